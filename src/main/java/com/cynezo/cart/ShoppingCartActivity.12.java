package com.cynezo.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.GiftCouponsMasterBean;
import com.cynezo.beans.GiftCouponsResponse;
import com.cynezo.beans.Order;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.ShipmentRateMaster;
import com.cynezo.beans.ShipmentRateMasterResponse;
import com.cynezo.main.OrderSuccessActivity;
import com.cynezo.main.R;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShoppingCartActivity extends AppCompatActivity  implements Animation.AnimationListener, PaymentResultListener
{
	public static Context 			mContext;
	public static EditText 			coupon_code;
	public static EditText 			delivery_detail_city;
	public static TextView 			checkout;
	String							customerDetailsResponseStr;
	Customer 						customerDetailsResponse,customerDetails;
	String							cusStr;
	static TextView					totalAmount;
	SharedPreferences				customerInfo;
	ResponseStatus					responseStatus = new ResponseStatus();
	Order				orderResponse;
	Order                    		orderRequest;
	String 							orderStr;
	public static float				netPay;
	public static float				shipmentRate	= 0;
	public static float				giftCouponValu	= 0;
	TextView 						delivery_address;
	boolean 						shipmentFlag 	= false;
	String							shipmentStatus;
	ShipmentRateMaster				shipmentRateRequest;
	ShipmentRateMasterResponse		shipmentRateResponse;
	String							shipmentRateResponseStr;
	public static String			saleLocation;
	public static String			mMobileNumberString;
	TextView 						shipment_valu;
	public static GiftCouponsMasterBean      		giftCouponsMasterBean;
	public static GiftCouponsResponse     		giftCouponsResponse;
	String 							couponId = "";
	ProgressDialog					mProgressDialog;
    public static String			latitude,longitude;
	RelativeLayout 					address_layout;
	SharedPreferences.Editor editor;
	Customer createCustomerRequest;
	ArrayList<CustomerAddress>	addressList;
	SharedPreferences.Editor		edit;
	ArrayList<CustomerAddress> 		addr;
	ArrayList<CustomerAddress> 		shipmentAdderssList;

	class GetCouponDetails extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage(mContext.getResources()
						.getString(R.string.progress_dialog_wait));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);

				String customerMobile = mContext.getSharedPreferences("CONFIGURATION_DETAILS", 0).
							getString("customerMobile", "");

				giftCouponsMasterBean = new GiftCouponsMasterBean();
				giftCouponsMasterBean.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
				giftCouponsMasterBean.setCouponCode(coupon_code.getText().toString());
				giftCouponsMasterBean.setCouponProgramCode(coupon_code.getText().toString());
				giftCouponsMasterBean.setMobileNumber(customerMobile);
				giftCouponsMasterBean.setLocations("B2C");
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... urls) {

			try {
				String couponsResponse = WebServiceAccess.connectToRestfulService(
						"GiftCouponsService", "getCouponDetails",
						new Gson().toJson(giftCouponsMasterBean),"couponDetails","GET");
				giftCouponsResponse = new Gson().fromJson(couponsResponse, GiftCouponsResponse.class);

				if (giftCouponsResponse.getResponseHeader().getResponseCode().equals("0")) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								couponId = coupon_code.getText().toString();
								coupon_code.setText("");
								float sale_amt = Float.parseFloat(totalAmount.getText().toString());
								if(sale_amt >= Float.parseFloat(giftCouponsResponse.getCouponDetails().getMin_sale_amount())) {

									if(giftCouponsResponse.getCouponDetails().getDiscountType().equalsIgnoreCase("Flat")) {
										giftCouponValu = giftCouponsResponse.getCouponDetails().getUnitCashValue();
										cartBillCalculations();
									} else {
										giftCouponValu = (sale_amt * giftCouponsResponse.getCouponDetails().getUnitCashValue())/100f;
										cartBillCalculations();
									}
								} else {
									Toast.makeText(
											mContext,
											"Minimum Sale Amoumt is "+giftCouponsResponse.getCouponDetails().getMin_sale_amount(),
											Toast.LENGTH_SHORT).show();
									couponId = "";
								}


							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

				} else {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {

							Toast.makeText(
									mContext,
									giftCouponsResponse.getResponseHeader()
											.getResponseMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});

				}
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}

	}

	class GetCustomerDetails extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try
			{
				mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);


			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... args) {

			try
			{
				createCustomerRequest = new Customer();
				mMobileNumberString = mContext.getSharedPreferences("CONFIGURATION_DETAILS", 0).
						getString("customerMobile", "");
				createCustomerRequest.setMobileNumber(mMobileNumberString);
				createCustomerRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
				customerDetailsResponseStr = WebServiceAccess.connectToRestfulService("customerService", "getCustomerDetails", new Gson().toJson(createCustomerRequest),"phone","POST");
				customerDetailsResponse = new Gson().fromJson(customerDetailsResponseStr, Customer.class);
				addr = (ArrayList<CustomerAddress>) customerDetailsResponse.getAddressList();
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			try
			{
				mProgressDialog.dismiss();
				addressList = (ArrayList<CustomerAddress>) customerDetailsResponse.getAddressList();
				if(addressList != null && addressList.size()>0)
				{
					addressList.get(0).getLocality();
				}
				else
				{
					System.out.println("NOOO");
				}
				if (customerDetailsResponse.getResponseHeader().getResponseCode().equals("0"))
				{
					
							if(customerDetailsResponse.getAddressList() != null && customerDetailsResponse.getAddressList().size()>0)
							{
								shipmentAdderssList.clear();
								shipmentAdderssList.addAll(customerDetailsResponse.getAddressList());
								int postionOfAddress = mContext.getSharedPreferences("ADDRESS_PREFERANCE", 0)
										.getInt("addressPreference", 0);
								displayAdderssList(postionOfAddress);
								new GetShipmentRate().execute("");
								new GetServiceArea().execute();
							}



				} else {

					Toast.makeText(mContext, customerDetailsResponse.getResponseHeader()
							.getResponseMessage(), Toast.LENGTH_SHORT).show();
					delivery_address.setText(getResources().getString(R.string.add_delivery_address));
					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
			super.onPostExecute(result);
		}

	}


	class SetShipmentAddress extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try
			{
				mProgressDialog 	= new ProgressDialog(mContext);
				mProgressDialog.setMessage(getResources().getString(R.string.Saving_Shipment_Address));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... args) {

			try
			{
				customerDetails = new Customer();
				customerDetails.setPhone(customerDetailsResponse.getPhone());
				customerDetails.setName(customerDetailsResponse.getName());
				customerDetails.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
				customerDetails.setAddressList(shipmentAdderssList);

				cusStr = WebServiceAccess.connectToRestfulService("customerService", "updateCustomer", new Gson().toJson(customerDetails),"customerDetails","POST");
				responseStatus	= new Gson().fromJson(cusStr, ResponseStatus.class);

			
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}

			
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			try
			{
				mProgressDialog.dismiss();
				if (responseStatus.getResponseHeader().getResponseCode().equals("0"))
					
				{
					address_layout.setVisibility(View.GONE);
					address_layout.clearAnimation();
					new GetShipmentRate().execute("");
				} else {
					Toast.makeText(mContext, responseStatus
							.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}

	}

	class GetShipmentRate extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			try
			{
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);
				shipmentRateRequest	= new ShipmentRateMaster();
				shipmentRateRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
				shipmentRateRequest.setShipmentLatitude(latitude);
				shipmentRateRequest.setShipmentLongitude(longitude);
				shipmentRateRequest.setShipmentType("Normal");
				shipmentRateRequest.setShipmentMode("Road");
				shipmentRateRequest.setToLocationCity(delivery_detail_city.getText().toString());
				shipmentRateRequest.setOrderValue(Float.parseFloat(totalAmount.getText().toString()));
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			try
			{
				shipmentRateResponseStr		= WebServiceAccess.connectToRestfulService("ShipmentRateService", "getShipmentPrice", new Gson().toJson(shipmentRateRequest), "getCostDetails","GET");
				shipmentRateResponse		= new Gson().fromJson(shipmentRateResponseStr,ShipmentRateMasterResponse.class);
				if(shipmentRateResponse.getResponseHeader().getResponseCode().equals("0"))
				{
					shipmentFlag					= true;
					shipmentRate					= Float.parseFloat(shipmentRateResponse.getShipmentCost());
					shipmentStatus					= "";
					saleLocation					= shipmentRateResponse.getSaleLocation();
				} else {
					shipmentFlag					= false;
					shipmentStatus					= shipmentRateResponse.getResponseHeader().getResponseMessage();
				}
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
			return null;
		}
		
		@Override
	 	protected void onPostExecute(final String result) 
		{
			super.onPostExecute(result);
			try 
			{
				mProgressDialog.dismiss();

				if(shipmentFlag) {
					shipmentRate		= Float.parseFloat(shipmentRateResponse.getShipmentCost());
					shipment_valu.setText(shipmentRate+"");
					cartBillCalculations();
				} else {
					shipmentFailureAlert();
				}
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
		}
		
	}

	public class CreateOrder extends AsyncTask<String, Void, String> {
		final Activity activity = ShoppingCartActivity.this;

		String modeofPayment;

		@Override
		protected String doInBackground(String... arg0) {

			try {

				SharedPreferences webServerInfo = mContext.getSharedPreferences("userAccountPreferences", 0);
				String webServerIP = webServerInfo.getString("webServerDomain", "").trim();
				if (webServerIP.equals(""))
				{
					webServerIP = mContext.getResources().getString(R.string.development_ip);
				}
				
				String webServerPort = webServerInfo.getString("portNumber", "").trim();
				if(webServerPort.equals(""))
				{
					webServerPort = mContext.getResources().getString(R.string.development_port);
				}

				
				String urlWebService = "http://" + webServerIP + ":"+ webServerPort+"/OmniRetailerServices/OrderServices/createOrder";

				orderStr = WebServiceAccess.postRestfullWithBody(urlWebService
						.trim(),  new Gson().toJson(orderRequest));

				orderResponse = new Gson().fromJson(orderStr, Order.class);
			}

			catch (Exception ae) {
				mProgressDialog.dismiss();
				ae.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(String food) {
			super.onPostExecute(food);
			try {
			mProgressDialog.dismiss();
			if (orderResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
				editor = customerInfo.edit();


                if(modeofPayment.equalsIgnoreCase("Pay Online")) {

                    /**
                     * Instantiate Checkout
                     */
                    Checkout.preload(mContext);
                    Checkout checkout = new Checkout();

                    /**
                     * Pass your payment options to the Razorpay Checkout as a JSONObject
                     */
                    try {
                        JSONObject options = new JSONObject();

                        options.put("name", shipmentAdderssList.get(0).getShipmentName());
                        options.put("description", "Order Amount");
                        options.put("currency", "INR");

                        /**
                         * Amount is always passed in currency subunits
                         * Eg: "500" = INR 5.00
                         */
                        options.put("amount", (netPay+shipmentRate)*100f);
                        options.put("payment_capture",true);
						String customerMobile = "";
                        String customerEmail = "";
                         if(customerDetailsResponse.getEmail()==null||customerDetailsResponse.getEmail().equalsIgnoreCase(""))
                            customerEmail = "";
                         else
                            customerEmail = customerDetailsResponse.getEmail();
						SharedPreferences configPrefs = mContext.getSharedPreferences("CONFIGURATION_DETAILS",0);
                         customerMobile = configPrefs.getString("customerMobile","");
                        JSONObject preFill = new JSONObject();
                        preFill.put("email", customerEmail);
                        preFill.put("contact", customerMobile);
                        options.put("prefill", preFill);
                        JSONObject theme  = new JSONObject();
                        theme.put("color", "#ED1B24");
                        options.put("theme", theme);

                        checkout.open(activity, options);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Intent	intent	= new Intent(mContext,OrderSuccessActivity.class);
                    startActivity(intent);
                }


			} else {
			Toast.makeText(mContext, orderResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
				checkout.setEnabled(true);

			}
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}
	}

}
