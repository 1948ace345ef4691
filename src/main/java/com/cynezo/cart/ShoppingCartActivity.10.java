package com.cynezo.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.BillingItemTaxes;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderDiscounts;
import com.cynezo.beans.OrderItemTaxes;
import com.cynezo.beans.OrderTransactions;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.beans.OutletInfo;
import com.cynezo.main.OrderSuccessActivity;
import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShoppingCartActivity extends AppCompatActivity implements
		Animation.AnimationListener, PaymentResultListener {

	public static Context mContext;

	public static List<CartItems> shoppingCartItemsList;
	public static List<String> discountTypeArrayList;
	public static List<Float> dealDiscount;
	public static ArrayList<String> discountIdArrayList;

	SharedPreferences customerInfo;

	public static TextView checkout;
	ProgressDialog mProgressDialog;

	// Discount amount from an applied gift coupon
	public float giftCouponDiscount = 0.0f;
	String couponId = "";
	float cgstValue = 0, sgstValue = 0;

	// delivery address street
	public static EditText delivery_details_address;

	public static EditText delivery_detail_city;

	// address delivery_details_customer_firstname
	public static EditText delivery_details_customer_firstname;

	DelayAutoCompleteTextView delivery_details_locality;

	// address phone num
	public static EditText delivery_details_phone_num;

	String cartID, deliveryDate, deliveryTime;

	public static String mMobileNumberString;
	public static String tax;
	public static float netPay;

	OutletInfo getServiceAreaResponse;
	int[] location;

	List<OrderedItemsList> orderedItemList;
	OrderedItemsList orderedItems;

	List<OrderDiscounts> orderDiscountList;
	List<OrderTransactions> orderTransactionList;

	OrderDiscounts orderDiscounts;

	OrderTransactions orderTransactions;
	OrderTransactions orderTransactions1;

	List<OrderItemTaxes> orderItemTaxeList;
	OrderItemTaxes orderItemTaxes;

	public static String latitude;
	public static String longitude;

	Order orderRequest;

	Order orderResponse;

	String orderStr;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor edit;

	public static float shipmentRate = 0;

	public static float giftCouponValu = 0;

	public static String groupTurnoverId = "";
	static public ArrayList<Float> mProductOfferPrice;
	static public ArrayList<BillingItemTaxes> billingItemTaxesList;

	// Builds the order request from the form fields and cart data, then posts it as an order update.
	public class UpdateOrder extends AsyncTask<String, Void, String> {
		String modeofPayment;
		String txnID;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog
						.setMessage(mContext.getResources().getString(
								R.string.progress_dialog_wait));

				mProgressDialog.show();
				mProgressDialog.setCancelable(false);
				String orderID = orderResponse.getOrderId();
				new GetProductsByLocationOrder().execute();

				orderRequest = new Order();

				customerInfo = mContext.getSharedPreferences(
						"CONFIGURATION_DETAILS",
						Context.MODE_PRIVATE);

				cartID = customerInfo.getString("cartId", "");
				mMobileNumberString = customerInfo.getString(
						"customerMobile", "");

				orderRequest.setRequestHeader(RequestHeaderUtil
						.getRequestHeader(mContext));
				orderRequest.setCartId(cartID);
				orderRequest.setMobile_num(mMobileNumberString);
				orderRequest.setShipmentMode("Road");
				orderRequest.setCountry("India");
				orderRequest.setDueAmount("0");
				orderRequest.setOrderChannel("Mobile");
				orderRequest.setOrderDeliveryType("DoorDelivery");
				orderRequest.setOrderId(orderID);
				orderRequest.setOrderStatus("Confirmed");
				String location = SplashScreenActivity.appSettingsResponse
						.getOutletDetails()[0].getLocation();
				if (getServiceAreaResponse != null) {
					if (getServiceAreaResponse.getStoresList() != null) {
						if (getServiceAreaResponse.getResponseHeader()
								.getResponseCode().equalsIgnoreCase("0")) {
							location = getServiceAreaResponse.getStoresList()
									.get(0).getLocationId();
							orderRequest.setSaleLocation(location);
						} else {
							orderRequest.setSaleLocation(location);
						}
					} else {
						orderRequest.setSaleLocation(location);
					}
				} else {
					orderRequest.setSaleLocation(location);
				}
				orderRequest.setOtherDiscounts(giftCouponDiscount);
				orderRequest.setCouponId(couponId);
				orderRequest.setShipmentContact(delivery_details_phone_num
						.getText().toString());
				if (orderRequest.getShipmentContact() == null
						|| orderRequest.getShipmentContact().isEmpty()) {
					orderRequest.setShipmentContact(mMobileNumberString);
				}
				orderRequest.setBilling_address_street(delivery_details_address
						.getText().toString());
				orderRequest
						.setCustomer_address_street(delivery_details_address
								.getText().toString());
				orderRequest.setShipement_address_street(delivery_details_address
						.getText().toString());

				orderRequest
						.setBilling_address_location(delivery_details_locality
								.getText().toString());
				orderRequest
						.setCustomer_address_location(delivery_details_locality
								.getText().toString());
				orderRequest
						.setShipement_address_location(delivery_details_locality
								.getText().toString());
				orderRequest.setBilling_address_doorNo("");
				orderRequest.setShipement_address_doorNo("");
				orderRequest.setCustomer_address_doorNo("");

				orderRequest.setBilling_address_city(delivery_detail_city
						.getText().toString());
				orderRequest.setShipement_address_city(delivery_detail_city
						.getText().toString());
				orderRequest.setCustomer_address_city(delivery_detail_city
						.getText().toString());

				orderRequest.setShipmentName(delivery_details_customer_firstname
						.getText().toString());

				orderRequest.setIsgstAmt(BigDecimal.valueOf(0));
				orderRequest.setCgstAmt(BigDecimal.valueOf(0));
				orderRequest.setSgstAmt(BigDecimal.valueOf(0));
				orderRequest.setOrderTax(0f);
				orderRequest.setPaymentType("COD");
				orderRequest.setPaymentMode("Pay Cash");
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"dd/MM/yyyy HH:mm:ss");
				String date = dateFormat.format(new Date());
				orderRequest.setOrderDate(date);

				orderedItemList = new ArrayList<OrderedItemsList>();
				orderItemTaxeList = new ArrayList<OrderItemTaxes>();
				orderDiscountList = new ArrayList<OrderDiscounts>();
				orderTransactionList = new ArrayList<OrderTransactions>();
				for (int i = 0; i < shoppingCartItemsList.size(); i++) {
					orderedItems = new OrderedItemsList();
					orderedItems.setItem_id(shoppingCartItemsList.get(i)
							.getSkuId());
					orderedItems.setItem_price(Double
							.valueOf(shoppingCartItemsList.get(i)
									.getItemPrice()));

					orderedItems.setOrdered_quantity(shoppingCartItemsList.get(
							i).getQuantity()
							* shoppingCartItemsList.get(i).getMinSaleQty());
					orderedItems.setItem_name(shoppingCartItemsList.get(i)
							.getItemName());
					orderedItems.setModel("");
					orderedItems.setDiscountType("");
					orderedItems.setDiscountId("");

					Double total_cost = (shoppingCartItemsList.get(i)
							.getQuantity() * shoppingCartItemsList.get(i)
							.getMinSaleQty()) * Double.valueOf(shoppingCartItemsList.get(i)
							.getItemPrice());

					total_cost = total_cost-mProductOfferPrice.get(i)-dealDiscount.get(i);
					// round to two decimal places
					total_cost=Math.round(total_cost * 100) / 100.0;

					orderedItems.setTotal_cost(total_cost);
					System.out.println(":::::::::::::number string ---"
							+ total_cost);

					orderedItems.setOrder_ref("");
					orderedItems.setSkuId(shoppingCartItemsList.get(i)
							.getSkuId());
					orderedItems.setuOM(shoppingCartItemsList.get(i).getUom());
					orderedItems.setPluCode(shoppingCartItemsList.get(i)
							.getPluCode());
					orderedItems.setCategory(shoppingCartItemsList.get(i)
							.getCategory());
					orderedItems.setTaxValue(BigDecimal.valueOf(0));
					orderedItems.setMrp(shoppingCartItemsList.get(i).getMrp());
					orderedItems.setCgstRate(BigDecimal.valueOf(0));
					orderedItems.setCgstValue(BigDecimal.valueOf(0));
					orderedItems.setSgstRate(BigDecimal.valueOf(0));
					orderedItems.setSgstValue(BigDecimal.valueOf(0));
					orderedItems.setIsgstRate(BigDecimal.valueOf(0));
					orderedItems.setIsgstValue(BigDecimal.valueOf(0));
					orderedItems.setOtherTaxRate(BigDecimal.valueOf(0));
					// per-unit sale price after offer and deal discounts
					orderedItems.setSalePrice((shoppingCartItemsList
							.get(i).getSalePrice()
							.multiply(new BigDecimal(shoppingCartItemsList
									.get(i).getMinSaleQty()))
							.multiply(new BigDecimal(shoppingCartItemsList.get(
									i).getQuantity()))
							.subtract(new BigDecimal(mProductOfferPrice.get(i)))
							.subtract(new BigDecimal(dealDiscount.get(i)))
							.divide(new BigDecimal(shoppingCartItemsList.get(i)
									.getQuantity())).setScale(2,
							BigDecimal.ROUND_HALF_EVEN)));
					orderedItems.setDiscount(new BigDecimal(0));
					orderedItems.setTaxCode("NA");
					orderedItems.setMeasureRange(shoppingCartItemsList.get(i)
							.getMeasureRange());
					orderedItems.setProductRange("");
					orderedItems.setItemScanCode("");
					orderedItems.setManufacturedItem(shoppingCartItemsList.get(
							i).isManufacturedItem());
					orderedItems.setPacked(shoppingCartItemsList.get(i)
							.isPacked());
					orderedItems.setEditPriceFlag(false);
					orderedItems.setEditableFlag(false);
					orderedItems.setVoidStatusFlag(false);
					orderedItems.setZeroStockFlag(false);
					orderedItems.setTrackingRequired(false);
					orderedItems.setColour("");
					orderedItems.setModel("");

					orderedItemList.add(orderedItems);
				}
				// taxes
				if (billingItemTaxesList != null
						&& billingItemTaxesList.size() > 0) {
					for (int k = 0; k < billingItemTaxesList.size(); k++) {
						orderItemTaxes = new OrderItemTaxes();
						orderItemTaxes.setSku_id(billingItemTaxesList.get(k)
								.getSku_id());
						orderItemTaxes.setPlu_code(billingItemTaxesList.get(k)
								.getPlu_code());
						orderItemTaxes.setTax_category(billingItemTaxesList
								.get(k).getTax_category());
						orderItemTaxes.setTax_code(billingItemTaxesList.get(k)
								.getTax_code());
						orderItemTaxes.setTax_type(billingItemTaxesList.get(k)
								.getTax_type());
						orderItemTaxes.setTax_rate(billingItemTaxesList.get(k)
								.getTax_rate().floatValue());
						orderItemTaxes.setTax_value(billingItemTaxesList
								.get(k).getTax_value());
						orderItemTaxeList.add(orderItemTaxes);

						if (billingItemTaxesList.get(k).getTax_code()
								.matches("CGST"))
							cgstValue = cgstValue
									+ billingItemTaxesList.get(k)
											.getTax_value();
						if (billingItemTaxesList.get(k).getTax_code()
								.matches("SGST"))
							sgstValue = sgstValue
									+ billingItemTaxesList.get(k)
											.getTax_value();

					}

				}

				// per-item discounts
				for (int i = 0; i < shoppingCartItemsList.size(); i++) {
					orderDiscounts = new OrderDiscounts();
					orderDiscounts.setDiscountType(discountTypeArrayList.get(i)
							.replace(',', ' ').trim());
					orderDiscounts.setDiscountId(discountIdArrayList.get(i)
							.replace(',', ' ').trim());
					orderDiscounts
							.setItemName(shoppingCartItemsList.get(i).getItemName());
					orderDiscounts
							.setSkuId(shoppingCartItemsList.get(i).getSkuId()
									.replace(',', ' ').trim());
					orderDiscounts
							.setPluCode(shoppingCartItemsList.get(i).getPluCode()
									.replace(',', ' ').trim());
					if (mProductOfferPrice.get(i) != null
							&& mProductOfferPrice.get(i) > 0) {
						orderDiscounts.setDiscountPrice(mProductOfferPrice
								.get(i));
					} else {
						orderDiscounts.setDiscountPrice(0f);
					}
					if (shoppingCartItemsList.get(i).getSalePrice() != null) {
						orderDiscounts.setItemPrice(shoppingCartItemsList.get(i)
								.getSalePrice().floatValue());
					} else {
						orderDiscounts.setItemPrice(0f);
					}

					orderDiscounts.setRemarks("");
					orderDiscounts.setEmployeeCode("");

					orderDiscountList.add(orderDiscounts);
				}
				if (groupTurnoverId != "" || !groupTurnoverId.equals("")) {
					for (int i = 0; i < shoppingCartItemsList.size(); i++) {
						orderDiscounts = new OrderDiscounts();
						orderDiscounts.setDiscountType("Turnover");
						orderDiscounts.setDiscountId(groupTurnoverId);
						orderDiscounts
								.setItemName(shoppingCartItemsList.get(i).getItemName());
						orderDiscounts.setSkuId(shoppingCartItemsList.get(i)
								.getSkuId().replace(',', ' ').trim());
						orderDiscounts.setPluCode(shoppingCartItemsList.get(i)
								.getPluCode().replace(',', ' ').trim());
						if (dealDiscount.get(i) != null && dealDiscount.get(i) > 0) {
							orderDiscounts.setDiscountPrice(dealDiscount.get(i));
						} else {
							orderDiscounts.setDiscountPrice(0f);
						}
						if (shoppingCartItemsList.get(i).getSalePrice() != null) {
							orderDiscounts
									.setItemPrice(shoppingCartItemsList.get(i)
											.getSalePrice().floatValue());
						} else {
							orderDiscounts.setItemPrice(0f);
						}

						orderDiscounts.setRemarks("");
						orderDiscounts.setEmployeeCode("");

						orderDiscountList.add(orderDiscounts);
					}
				}

				orderTransactionList = new ArrayList<OrderTransactions>();

				if (orderRequest.getOtherDiscounts() > 0
						&& orderRequest.getCouponId() != ""
						&& couponId != "") {
					orderTransactions = new OrderTransactions();
					orderTransactions.setModeOfPayment("Coupon");
					orderTransactions.setCouponNumber(couponId);
					orderTransactions.setBankName("");
					orderTransactions.setCardInfo(couponId);
					orderTransactions.setChangeReturn(new BigDecimal(0));
					orderTransactions.setApprovalCode("");
					orderTransactions.setCardType("");
					orderTransactions.setOrderId("");
					orderTransactions.setPaidAmount(BigDecimal
							.valueOf(giftCouponDiscount));
					orderTransactions.setReceivedAmount(BigDecimal
							.valueOf(giftCouponDiscount));

					orderTransactionList.add(orderTransactions);
				} else {
					orderRequest.setOtherDiscounts(0);
				}
				orderTransactions1 = new OrderTransactions();

				if (modeofPayment.equalsIgnoreCase("Pay Cash")) {
					orderTransactions1 = new OrderTransactions();

					orderTransactions1.setModeOfPayment("Pay Cash");
					orderTransactions1.setCouponNumber("");
					orderTransactions1.setBankName("");
					orderTransactions1.setCardInfo("");
					orderTransactions1.setChangeReturn(new BigDecimal(0));
					orderTransactions1.setApprovalCode("");
					orderTransactions1.setCardType("");
					orderTransactions1.setOrderId("");
					orderTransactions1.setPaidAmount(BigDecimal.valueOf(0));
					orderTransactions1.setReceivedAmount(BigDecimal.valueOf(0));

					orderTransactionList.add(orderTransactions1);
				} else {
					orderTransactions1.setModeOfPayment("Pay Online");
					orderTransactions1.setCouponNumber(txnID);
					orderTransactions1.setBankName("");
					orderTransactions1.setCardInfo(txnID);
					orderTransactions1.setChangeReturn(new BigDecimal(0));
					orderTransactions1.setApprovalCode("");
					orderTransactions1.setCardType("");
					orderTransactions1.setOrderId("");
					orderTransactions1.setPaidAmount(new BigDecimal(netPay));
					orderTransactions1
							.setReceivedAmount(new BigDecimal(netPay));

					orderRequest.setPaymentType("Prepaid");
					orderRequest.setPaymentMode("Pay Online");
					orderRequest.setOrderStatus("Confirmed");

					orderTransactionList.add(orderTransactions1);
				}
				orderRequest.setOrderedItemsList(orderedItemList);
				orderRequest.setOrderItemTaxesList(orderItemTaxeList);
				orderRequest.setOrderDiscountsList(orderDiscountList);
				orderRequest.setOrderTransactions(orderTransactionList);
				orderRequest.setShipmentCharges(shipmentRate);
				orderRequest.setPaidAmount("0.0");
				orderRequest.setCgstAmt(BigDecimal.valueOf(cgstValue));
				orderRequest.setIsgstAmt(BigDecimal.valueOf(00));
				orderRequest.setSgstAmt(BigDecimal.valueOf(sgstValue));

				orderRequest.setSubtotal(new BigDecimal(netPay
						- Float.parseFloat(tax)));
				orderRequest.setOrderTotalCost(netPay + giftCouponValu
						+ shipmentRate);
				orderRequest.setTotalOrderAmount(netPay + shipmentRate);
				orderRequest.setOrderTax(Float.valueOf(tax));

				orderRequest.setLatitude(latitude);
				orderRequest.setLongitude(longitude);
				if (deliveryDate != null) {
					orderRequest.setDeliveryDate(deliveryDate);
				} else {
					orderRequest.setDeliveryDate(date);
				}
				if (deliveryTime != null) {
					orderRequest.setDeliverySlotStartTime(deliveryTime
							.substring(0, 8));
					orderRequest
							.setDeliverySlotEndTime(deliveryTime.substring(9, 17));
				}
				orderRequest.setCountry("India");
				orderRequest.setShipmentCountry("India");
				orderRequest.setNo_of_items(shoppingCartItemsList.size());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				SharedPreferences userAcctPrefs = mContext
						.getSharedPreferences("userAccountPreferences", Context.MODE_PRIVATE);
				String ipString = userAcctPrefs.getString(
						"webServerDomain", "").trim();
				if (ipString.equals("")) {
					ipString = mContext.getResources().getString(
							R.string.development_ip);
				}
				String portString = userAcctPrefs.getString(
						"portNumber", "");
						portString = (portString.trim().length() == 0) ? mContext
							.getResources().getString(R.string.development_port)
							: portString.trim();
				String updateOrderUrl = "http://" + ipString
						+ ":" + portString
						+ "/OmniRetailerServices/OrderServices/updateOrder";

				orderStr = WebServiceAccess.postRestfullWithBody(
						updateOrderUrl.trim(),
						new Gson().toJson(orderRequest));

				orderResponse = new Gson().fromJson(orderStr, Order.class);
			} catch (Exception e) {
				mProgressDialog.dismiss();

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {
				mProgressDialog.dismiss();
				if (orderResponse.getResponseHeader().getResponseCode()
						.equalsIgnoreCase("0") ) {
					editor = customerInfo.edit();
					editor.putString("cartId", "");
					editor.commit();

					Intent mIntent = new Intent(mContext,
							OrderSuccessActivity.class);
					startActivity(mIntent);
					finish();

				} else {

					Toast.makeText(mContext,
							orderResponse.getResponseHeader()
									.getResponseMessage(), Toast.LENGTH_SHORT)
							.show();
					ShoppingCartActivity.checkout.setEnabled(true);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public class CreateOrder extends AsyncTask<String, Void, String> {
		final Activity activity;
		String modeofPayment;

		public CreateOrder(String modeofPyament) {
			activity = ShoppingCartActivity.this;
			this.modeofPayment = modeofPyament;
		}
	}

}
