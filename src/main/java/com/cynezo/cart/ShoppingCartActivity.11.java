package com.cynezo.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.widget.EditText;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.BillingItemTaxes;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderDiscounts;
import com.cynezo.beans.OrderItemTaxes;
import com.cynezo.beans.OrderTransactions;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.beans.OutletInfo;
import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.RequestHeaderUtil;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShoppingCartActivity extends AppCompatActivity
		implements Animation.AnimationListener, PaymentResultListener {

	public static ArrayList<BillingItemTaxes> billingItemTaxesList;

	public static List<Float> dealDiscount;

	public static EditText delivery_detail_city;
	public static EditText delivery_details_address;
	public static EditText delivery_details_customer_firstname;
	public static EditText delivery_details_phone_num;

	public static ArrayList<String> discountIdArrayList;
	public static List<String> discountTypeArrayList;

	public static String latitude;
	public static String longitude;

	public static Context mContext;

	public static String mMobileNumberString;

	public static ArrayList<Float> mProductOfferPrice;

	public static float netPay;

	public static List<CartItems> shoppingCartItemsList;

	public static String tax;

	public static float shipmentRate = 0;
	public static float giftCouponValu = 0;
	public static String groupTurnoverId = "";

	String cartID;

	SharedPreferences customerInfo;

	String deliveryDate;
	String deliveryTime;

	DelayAutoCompleteTextView delivery_details_locality;

	OutletInfo getServiceAreaResponse;

	int[] location;

	ProgressDialog mProgressDialog;

	List<OrderDiscounts> orderDiscountList;
	OrderDiscounts orderDiscounts;
	List<OrderItemTaxes> orderItemTaxeList;
	OrderItemTaxes orderItemTaxes;
	Order orderRequest;
	List<OrderTransactions> orderTransactionList;
	OrderTransactions orderTransactions;
	OrderTransactions orderTransactions1;
	List<OrderedItemsList> orderedItemList;
	OrderedItemsList orderedItems;

	public float giftCouponDiscount = 0;
	String couponId = "";

	float cgstValue = 0;
	float sgstValue = 0;

	// Builds the order request from the cart contents and the delivery details.
	public class CreateOrder extends AsyncTask<String, Void, String> {

		String modeofPayment;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {

				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);

				GetProductsByLocationOrder getProductByLocationOrder = new GetProductsByLocationOrder();
				getProductByLocationOrder.execute();

				orderRequest = new Order();

				customerInfo = mContext.getSharedPreferences("CONFIGURATION_DETAILS", MODE_PRIVATE);

				cartID = customerInfo.getString("cartId", "");

				mMobileNumberString = customerInfo.getString("customerMobile", "");

				orderRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
				orderRequest.setCartId(cartID);
				orderRequest.setMobile_num(mMobileNumberString);
				orderRequest.setShipmentMode("Road");
				orderRequest.setCountry("India");

				orderRequest.setDueAmount("0");
				orderRequest.setOrderChannel("Mobile");
				orderRequest.setOrderDeliveryType("DoorDelivery");
				orderRequest.setOrderStatus("draft");
				String outletId = SplashScreenActivity.appSettingsResponse.getOutletDetails()[0].getLocation();

				// Falls back to the default outlet when no serving store was found.
				if (getServiceAreaResponse != null && getServiceAreaResponse.getStoresList() != null
						&& getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
					String OrganitztionId = getServiceAreaResponse.getStoresList().get(0).getLocationId();
					orderRequest.setSaleLocation(OrganitztionId);
				} else {
					orderRequest.setSaleLocation(outletId);
				}

				orderRequest.setOtherDiscounts(giftCouponDiscount);
				orderRequest.setCouponId(couponId);

				orderRequest.setShipmentContact(delivery_details_phone_num.getText().toString());
				if (orderRequest.getShipmentContact() == null || orderRequest.getShipmentContact().isEmpty()) {
					orderRequest.setShipmentContact(mMobileNumberString);
				}
				orderRequest.setBilling_address_street(delivery_details_address.getText().toString());
				orderRequest.setCustomer_address_street(delivery_details_address.getText().toString());
				orderRequest.setShipement_address_street(delivery_details_address.getText().toString());
				orderRequest.setBilling_address_location(delivery_details_locality.getText().toString());
				orderRequest.setCustomer_address_location(delivery_details_locality.getText().toString());
				orderRequest.setShipement_address_location(delivery_details_locality.getText().toString());
				orderRequest.setBilling_address_doorNo("");
				orderRequest.setShipement_address_doorNo("");
				orderRequest.setCustomer_address_doorNo("");

				orderRequest.setBilling_address_city(delivery_detail_city.getText().toString());
				orderRequest.setShipement_address_city(delivery_detail_city.getText().toString());
				orderRequest.setCustomer_address_city(delivery_detail_city.getText().toString());
				orderRequest.setShipmentName(delivery_details_customer_firstname.getText().toString());

				orderRequest.setIsgstAmt(BigDecimal.valueOf(0));
				orderRequest.setCgstAmt(BigDecimal.valueOf(0));
				orderRequest.setSgstAmt(BigDecimal.valueOf(0));
				orderRequest.setOrderTax(0.0f);

				orderRequest.setPaymentType("COD");
				orderRequest.setPaymentMode("Pay Cash");

				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				Date date = new Date();
				String orderDate = formatter.format(date);

				orderRequest.setOrderDate(orderDate);

				orderedItemList = new ArrayList<OrderedItemsList>();
				orderItemTaxeList = new ArrayList<OrderItemTaxes>();
				orderDiscountList = new ArrayList<OrderDiscounts>();

				for (int oi = 0; oi < shoppingCartItemsList.size(); oi++) {
					orderedItems = new OrderedItemsList();

					orderedItems.setItem_id(shoppingCartItemsList.get(oi).getSkuId());
					orderedItems.setItem_price(Double.valueOf(shoppingCartItemsList.get(oi).getItemPrice()));

					orderedItems.setOrdered_quantity(shoppingCartItemsList.get(oi).getQuantity()* shoppingCartItemsList.get(oi).getMinSaleQty());
					orderedItems.setItem_name(shoppingCartItemsList.get(oi).getItemName());
					orderedItems.setModel("");
					orderedItems.setDiscountType("");

					orderedItems.setDiscountId("");

					double number = shoppingCartItemsList.get(oi).getQuantity()* shoppingCartItemsList.get(oi).getMinSaleQty();
					number = number * Double.valueOf(shoppingCartItemsList.get(oi).getItemPrice());
					number = number - mProductOfferPrice.get(oi);
					number = number - dealDiscount.get(oi);

					number = (double) Math.round(number * 100) / 100;
					orderedItems.setTotal_cost(number);

					System.out.println(":::::::::::::number string ---" + number);

					orderedItems.setOrder_ref("");
					orderedItems.setSkuId(shoppingCartItemsList.get(oi).getSkuId());
					orderedItems.setuOM(shoppingCartItemsList.get(oi).getUom());
					orderedItems.setPluCode(shoppingCartItemsList.get(oi).getPluCode());
					orderedItems.setCategory(shoppingCartItemsList.get(oi).getCategory());
					orderedItems.setTaxValue(BigDecimal.valueOf(0));

					orderedItems.setMrp(shoppingCartItemsList.get(oi).getMrp());

					orderedItems.setCgstRate(BigDecimal.valueOf(0));
					orderedItems.setCgstValue(BigDecimal.valueOf(0));
					orderedItems.setSgstRate(BigDecimal.valueOf(0));
					orderedItems.setSgstValue(BigDecimal.valueOf(0));
					orderedItems.setIsgstRate(BigDecimal.valueOf(0));
					orderedItems.setIsgstValue(BigDecimal.valueOf(0));
					orderedItems.setOtherTaxRate(BigDecimal.valueOf(0));

					float minSale=shoppingCartItemsList.get(oi).getMinSaleQty();
					float productOffer=mProductOfferPrice.get(oi);
					float dealDiscounts=dealDiscount.get(oi);
					float quantity = shoppingCartItemsList.get(oi).getQuantity();

					float salePrice = (((shoppingCartItemsList.get(oi).getSalePrice() * minSale * quantity) - productOffer - dealDiscounts) / quantity);

					orderedItems.setSalePrice(new BigDecimal(salePrice));

					orderedItems.setDiscount(new BigDecimal(0));
					orderedItems.setTaxCode("NA");
					orderedItems.setMeasureRange(shoppingCartItemsList.get(oi).getMeasureRange());
					orderedItems.setProductRange("");
					orderedItems.setItemScanCode("");
					orderedItems.setManufacturedItem(shoppingCartItemsList.get(oi).isManufacturedItem());
					orderedItems.setPacked(shoppingCartItemsList.get(oi).isPacked());
					orderedItems.setEditPriceFlag(false);
					orderedItems.setEditableFlag(false);
					orderedItems.setVoidStatusFlag(false);
					orderedItems.setZeroStockFlag(false);
					orderedItems.setTrackingRequired(false);
					orderedItems.setColour("");
					orderedItems.setModel("");
					orderedItemList.add(orderedItems);

				}
				if (billingItemTaxesList != null && billingItemTaxesList.size() > 0) {
					for (int tax = 0; tax < billingItemTaxesList.size(); tax++) {
						orderItemTaxes = new OrderItemTaxes();
						orderItemTaxes.setSku_id(billingItemTaxesList.get(tax).getSku_id());
						orderItemTaxes.setPlu_code(billingItemTaxesList.get(tax).getPlu_code());
						orderItemTaxes.setTax_category(billingItemTaxesList.get(tax).getTax_category());
						orderItemTaxes.setTax_code(billingItemTaxesList.get(tax).getTax_code());
						orderItemTaxes.setTax_type(billingItemTaxesList.get(tax).getTax_type());

						orderItemTaxes.setTax_rate(billingItemTaxesList.get(tax).getTax_rate().floatValue());
						orderItemTaxes.setTax_value(billingItemTaxesList.get(tax).getTax_value());
						orderItemTaxeList.add(orderItemTaxes);

						if(billingItemTaxesList.get(tax).getTax_code().matches("CGST")){
							cgstValue =  cgstValue + billingItemTaxesList.get(tax).getTax_value();
						}
						if(billingItemTaxesList.get(tax).getTax_code().matches("SGST")){
							sgstValue = sgstValue + billingItemTaxesList.get(tax).getTax_value();

						}

					}
				}

				for (int os = 0; os < shoppingCartItemsList.size(); os++) {

					orderDiscounts = new OrderDiscounts();

					orderDiscounts.setDiscountType(discountTypeArrayList.get(os).replace(',',' ').trim());
					orderDiscounts.setDiscountId(discountIdArrayList.get(os).replace(',',' ').trim());
					orderDiscounts.setItemName(shoppingCartItemsList.get(os).getItemName());
					orderDiscounts.setSkuId(shoppingCartItemsList.get(os).getSkuId().replace(',',' ').trim());
					orderDiscounts.setPluCode(shoppingCartItemsList.get(os).getPluCode().replace(',',' ').trim());

					if(mProductOfferPrice.get(os) != null && (mProductOfferPrice.get(os)) > 0) {
						orderDiscounts.setDiscountPrice((mProductOfferPrice.get(os)));
					}else{
						orderDiscounts.setDiscountPrice(0.0f);
					}
					if(shoppingCartItemsList.get(os).getSalePrice()!= null ) {
						orderDiscounts.setItemPrice((shoppingCartItemsList.get(os).getSalePrice()));
					}else{
						orderDiscounts.setItemPrice(0);
					}
					orderDiscounts.setRemarks("");
					orderDiscounts.setEmployeeCode("");
					orderDiscountList.add(orderDiscounts);
				}

				if(groupTurnoverId !=""||!groupTurnoverId.equals("")) {

					for (int os = 0; os < shoppingCartItemsList.size(); os++) {

						orderDiscounts = new OrderDiscounts();

						orderDiscounts.setDiscountType("Turnover");
						orderDiscounts.setDiscountId(groupTurnoverId);
						orderDiscounts.setItemName(shoppingCartItemsList.get(os).getItemName());
						orderDiscounts.setSkuId(shoppingCartItemsList.get(os).getSkuId().replace(',',' ').trim());
						orderDiscounts.setPluCode(shoppingCartItemsList.get(os).getPluCode().replace(',',' ').trim());

						if(dealDiscount.get(os) != null && (dealDiscount.get(os)) > 0) {
							orderDiscounts.setDiscountPrice((dealDiscount.get(os)));
						}else{
							orderDiscounts.setDiscountPrice(0.0f);
						}
						if(shoppingCartItemsList.get(os).getSalePrice()!= null ) {
							orderDiscounts.setItemPrice((shoppingCartItemsList.get(os).getSalePrice()));
						}else{
							orderDiscounts.setItemPrice(0);
						}
						orderDiscounts.setRemarks("");
						orderDiscounts.setEmployeeCode("");
						orderDiscountList.add(orderDiscounts);
					}


				}

				if (orderRequest.getOtherDiscounts() > 0 &&  orderRequest.getCouponId()!="" && couponId !="") {
					orderTransactionList = new ArrayList<OrderTransactions>();
					orderTransactions = new OrderTransactions();

					orderTransactions.setModeOfPayment("Coupon");
					orderTransactions.setCouponNumber(couponId);
					orderTransactions.setBankName("");
					orderTransactions.setCardInfo(couponId);
					orderTransactions.setChangeReturn(new BigDecimal(0));
					orderTransactions.setApprovalCode("");
					orderTransactions.setCardType("");
					orderTransactions.setOrderId("");
					orderTransactions.setPaidAmount(BigDecimal.valueOf(giftCouponDiscount));
					orderTransactions.setReceivedAmount(BigDecimal.valueOf(giftCouponDiscount));

					orderTransactionList.add(orderTransactions);
					orderRequest.setOrderTransactions(orderTransactionList);
				} else {
					orderRequest.setOtherDiscounts(0);
				}
				orderTransactions1 = new OrderTransactions();

				if (modeofPayment.equalsIgnoreCase("Pay Cash")) {
						orderTransactionList = new ArrayList<OrderTransactions>();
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
						orderRequest.setOrderTransactions(orderTransactionList);
				} else {
					orderRequest.setPaymentType("Prepaid");
					orderRequest.setPaymentMode("Pay Online");
					orderRequest.setOrderStatus("draft");
				}
				orderRequest.setOrderedItemsList(orderedItemList);
				orderRequest.setOrderItemTaxesList(orderItemTaxeList);
				orderRequest.setOrderDiscountsList(orderDiscountList);
				orderRequest.setShipmentCharges(shipmentRate);
				orderRequest.setPaidAmount("0.0");
				orderRequest.setCgstAmt(BigDecimal.valueOf(cgstValue));
				orderRequest.setIsgstAmt(BigDecimal.valueOf(0));
				orderRequest.setSgstAmt(BigDecimal.valueOf(sgstValue));
				orderRequest.setSubtotal(new BigDecimal(netPay - Float.parseFloat(tax)));
				orderRequest.setOrderTotalCost(netPay +  giftCouponValu + shipmentRate);
				orderRequest.setTotalOrderAmount(netPay + shipmentRate);
				orderRequest.setOrderTax(Float.valueOf(tax));
				orderRequest.setLatitude(latitude);
				orderRequest.setLongitude(longitude);

				if (deliveryDate != null) {
					orderRequest.setDeliveryDate(deliveryDate);
				}else{
					orderRequest.setDeliveryDate(orderDate);
				}
				if (deliveryTime != null) {
					orderRequest.setDeliverySlotStartTime(deliveryTime.substring(0, 8));
					orderRequest.setDeliverySlotEndTime(deliveryTime.substring(9, 17));
				}

				orderRequest.setCountry("India");
				orderRequest.setShipmentCountry("India");

				orderRequest.setNo_of_items(shoppingCartItemsList.size());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
