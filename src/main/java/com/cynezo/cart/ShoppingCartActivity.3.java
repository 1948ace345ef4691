package com.cynezo.cart;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.CartItems;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.main.R;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ShoppingCartActivity extends AppCompatActivity
        implements Animation.AnimationListener,PaymentResultListener {

	// Context declaration
	public static Context mContext;

	// boolean declaration
	boolean isAddressFill = false;

	static boolean hasshoplist;
	boolean isTimeSlot = false;


	// String declaration
	public String mOrderCategoryString;

	public static List<CartItems> shoppingCartItemsList;
	public float giftCouponDiscount = 0;
	public static TextView discount;

	RelativeLayout address_layout;


	/**
	 * *****************************************************************************
	 * <p>
	 * FUNCTION:     checkOut
	 * <p>
	 * DESCRIPTION: This method  is Send  Data to Be Services
	 * <p>
	 * *****************************************************************************
	 */

	public void checkOut() {
		try {
			if(discount.getText().toString()!=null && !discount.getText().toString().equalsIgnoreCase("")){
				giftCouponDiscount = Float.parseFloat(discount.getText().toString());
			}
			if (isAddressFill) {
				if (isTimeSlot) {
					if (shoppingCartItemsList != null && shoppingCartItemsList.size() > 0) {
						if(mOrderCategoryString.equalsIgnoreCase("Cash On Delivery")){
							new CreateOrder("Pay Cash").execute("");
						}else {
							try {
								new CreateOrder("Pay Online").execute("");
							} catch (Exception e) {
								e.printStackTrace();
							}                        }
					} else {
						Toast.makeText(mContext, getResources().getString(R.string.your_cart_empty), Toast.LENGTH_SHORT).show();
					}
				} else {
					new GetRouteMaster().execute("");
				}
			} else {
				Toast.makeText(mContext, getResources().getString(R.string.add_address), Toast.LENGTH_SHORT).show();
				address_layout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * *****************************************************************************
	 * <p>
	 * FUNCTION:     checkingNetworkConnection
	 * <p>
	 * **** DESCRIPTION/API: None
	 * <p>
	 * *****************************************************************************
	 */


	private boolean checkingNetworkConnection() {
		boolean isNetWorkAvailable = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
					networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				isNetWorkAvailable = true;
			}
		} else {
			isNetWorkAvailable = false;
		}

		return isNetWorkAvailable;
	}


	// read a xml file
	public void readXmlFile() {
		try {


			InputStream in = mContext.getAssets().open(getResources().getString(R.string.template1));

			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(in);

			Node itemNode = doc.getElementsByTagName(getResources().getString(R.string.CartPage)).item(0);
			NodeList nodeList = itemNode.getChildNodes();

			for (int k = 0 ; k < nodeList.getLength() ; k++) {
				Node n = nodeList.item(k);
				if(n.getNodeName().equalsIgnoreCase(getResources().getString(R.string.CartPage_Background_Info))){

					NamedNodeMap attributes = n.getAttributes();

					for (int i = 0 ; i < attributes.getLength() ;i++) {

						System.out.println(attributes.item(i).getNodeName() + " " + attributes.item(i).getNodeValue()+ ">>>>>>>>>>>>");
						attributes.item(i).getNodeName().equals(getResources().getString(R.string.backGround_color_code));
						System.out.println(attributes.item(i).getNodeName() + " " + attributes.item(i).getNodeValue());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	private void hasshop(Boolean hasshop) {
		hasshoplist = hasshop;
	}

	private boolean gethasshop() {
		return hasshoplist;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), CategoriesActivity.class);
		startActivity(i);
		finish();
	}


}
