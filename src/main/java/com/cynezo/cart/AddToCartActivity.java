/*
 * Keeps the shopping cart in sync with the cart web service through three background tasks that
 * share static state. AddToCartItems posts one item, deleteItemFromCart removes one by id, and
 * getCartItems reloads the cart. AddToCartItems after its reply, and deleteItemFromCart on code
 * "0", start getCartItems, which refreshes cartResponse, cartItemsCount and the cart views in
 * CategoriesActivity. The cart id lives in the CONFIGURATION_DETAILS preferences under "cartId".
 * AddToCartItems writes it after a successful add, and every task reads it before its request;
 * host and port come from userAccountPreferences, with string resources as fallback.
 */
package com.cynezo.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cynezo.beans.Cart;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.CartResponse;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.SkuTax;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.ProductDetailsFragment;
import com.cynezo.categories.ProductsAdapter;
import com.cynezo.main.R;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Not an Android Activity: instances serve only to create the inner tasks, while the cart id, last
 * response, item count and flags below are static and shared by every task instance.
 */
public class AddToCartActivity{

	Context mContext;
	public static String cartId = "";
	String customerMobile;
	String webServiceResult;
	CartResponse addtoCartResponce;
	 /**
	  * Last parsed cart reply, overwritten by deleteItemFromCart and getCartItems. AddToCartItems
	  * reads it to find an existing line, so it must be non-null before an add, or the add throws
	  * inside its catch block and no request is sent.
	  */
	 public static CartResponse  cartResponse;
	 /**
	  * Number of lines in the loaded cart, set only in getCartItems.onPostExecute from cartObj's
	  * item list.
	  */
	 public static int cartItemsCount;
	 BadgeView cartCountBadge;
	 public static boolean addingItem;
	 public static String sourcefortoast;
	 /**
	  * Call this before constructing AddToCartItems: each task copies sourcefortoast into
	  * toastsource when it is created, so later calls do not affect a task already built.
	  */
	 public void checksourcce(String source){
		 sourcefortoast=source;
	 }
	 /**
	  * Adds or updates one cart line. It is run with one comma-separated string: onPreExecute
	  * reads the stored cart id, doInBackground builds and posts the Cart, and onPostExecute saves
	  * the returned id and reloads the cart.
	  */
	 public class AddToCartItems extends AsyncTask<String,String, String>{
			Context mContext;
			private ProgressDialog mProgressDialog; 
			String cartID;
			PrdctInf mProductDetailsResponse;
			ArrayList<SkuTax> skuItemTaxes;
			int top,bottom;
			AddToCartActivity association = new AddToCartActivity();
			String toastsource=sourcefortoast;

			View view;
			ArrayList<CartItems> listCartItems;
			CartItems cartItems;

			/**
			 * Each constructor builds a dialog, but onPreExecute replaces it with a new one; apart
			 * from the context, the arguments are only stored on the task.
			 */
			public AddToCartItems(Context mContext) {
				try {
					this.mContext = mContext;
					mProgressDialog = new ProgressDialog(mContext);
					mProgressDialog.setCancelable(true);
					mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
				} catch (Exception e) {
					mProgressDialog.setMessage(this.mContext.getResources().getString(R.string.progress_dialog_wait));
					e.printStackTrace();
				}
			}

			public AddToCartItems(Context productDetails, CartItems cItems) {
				try {
					this.mContext = productDetails;
					mProgressDialog = new ProgressDialog(mContext);
					mProgressDialog.setCancelable(true);
					mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
					this.cartItems=cItems;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public AddToCartItems(Context context, View viewObj, int scrollBarUpperLimit, int scrollBarLowerLimit)
			{
				try
				 {
				       mContext = context;
				       view = viewObj;
				       top = scrollBarLowerLimit;
				       bottom = scrollBarUpperLimit;
				       mProgressDialog = new ProgressDialog(mContext);
				       mProgressDialog.setCancelable(true);
				       mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
				 }
				 catch (Exception ex)
				 {
				       ex.printStackTrace();
				 }
			}

			

			public AddToCartItems(Context checkOutLoginPageActivity, ArrayList<CartItems> listCartItems2) {
				try {
					this.mContext = checkOutLoginPageActivity;
					mProgressDialog = new ProgressDialog(mContext);
					mProgressDialog.setCancelable(true);
					mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
					this.listCartItems=listCartItems2;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				try {


					// The new dialog is made non-cancelable so it stays up while the request runs.
					mProgressDialog = new ProgressDialog(mContext);
					mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
					mProgressDialog.show();
					mProgressDialog.setCancelable(false);
					addingItem=true;


					// This is read on the UI thread before doInBackground starts. An empty value
					// sends an empty cart id, and onPostExecute then stores whatever id the server
					// returns.
					SharedPreferences configDetails = mContext.getSharedPreferences("CONFIGURATION_DETAILS",0);		         
					cartID=configDetails.getString("cartId", "");

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected String doInBackground(String... params) {
				Cart cart = new Cart();
				List<CartItems> list = new ArrayList<CartItems>();
				try {
					
					boolean flag = true;
					CartItems cartItems = new CartItems();

					// Fields by index: 0 name, 1 unit price, 2 SKU id, 3 PLU code, 4 quantity,
					// 5–33 item attributes, 34 a third factor of the total, 35 discount. With
					// fewer than 36 fields an index exception is thrown and caught before any
					// request is sent.
					String[] parts = params[0].split(",");
					
					cartItems.setItemName(parts[0]);
					cartItems.setItemPrice(Float.parseFloat(parts[1]));
					cartItems.setSkuId(parts[2]);
					cartItems.setPluCode(parts[3]);

					// Looks for an existing line for this item. On a match the request carries
					// that line's Sno, and the quantity is replaced by parts[4], not added to it.
					if(cartResponse.getCartList()!=null &&cartResponse.getCartObj()!=null){
						// When the first cart in cartList has items, a line matches only if both
						// SKU id and PLU code are equal; the loop's bound is taken from cartObj's
						// item count.
						if(cartResponse.getCartList()!=null && cartResponse.getCartList().get(0).getItemsList()!=null){
							 List<CartItems> cItems = cartResponse.getCartList().get(0).getItemsList();
							for(int i=0;i<cartResponse.getCartObj().getItemsList().size();i++){
							if(cItems.get(i).getSkuId().equals(parts[2])  && cItems.get(i).getPluCode().equals(parts[3]) ) {
								flag = false;
								cartItems.setSno(cItems.get(i).getSno());
								cartItems.setQuantity(Float.parseFloat(parts[4]));
								// Total is unit price × quantity × parts[34]; for example "50",
								// "3" and "1" give 150.0.
								cartItems.setTotalPrice( Float.parseFloat(parts[1])* Float.parseFloat(parts[4]) *Float.parseFloat(parts[34]));
								break;
							}
						}
					}else{
						 List<CartItems> cItems = cartResponse.getCartObj().getItemsList();
						 for(int i=0;i<cartResponse.getCartObj().getItemsList().size();i++)
						 {
							 if(cItems.get(i).getSkuId().equals(parts[2]) || cItems.get(i).getPluCode().equals(parts[3])){
								 flag = false;
								 cartItems.setSno(cItems.get(i).getSno());
								 cartItems.setQuantity(Float.parseFloat(parts[4]));
								 cartItems.setTotalPrice(Float.parseFloat(parts[1])* Float.parseFloat(parts[4]) *Float.parseFloat(parts[34]));
								 break;
						 }
					 } 
					}
					
					}
					// With no matching line the item is sent without a Sno, using the same
					// quantity and total formula.
					if(flag){
						cartItems.setQuantity(Float.parseFloat(parts[4]));
						cartItems.setTotalPrice(Float.parseFloat(parts[1])* Float.parseFloat(parts[4]) *Float.parseFloat(parts[34]));
					}


					cartItems.setUom(parts[5]);
					cartItems.setMeasureRange(parts[6]);
					//tax comes here
					cartItems.setTaxCode(parts[7]);
					cartItems.setSubCategory(parts[8]);
					cartItems.setProductClass(parts[9]);
					cartItems.setSubClass(parts[10]);
					cartItems.setDepartment(parts[11]);
					cartItems.setSubDepartment(parts[12]);
					cartItems.setBatch(parts[13]);
					cartItems.setStyle(parts[14]);
					cartItems.setEan(parts[15]);
					cartItems.setUtility(parts[16]);
					cartItems.setSection(parts[17]);
					cartItems.setHsnCode(parts[18]);
					cartItems.setItemScanCode(parts[19]);
					cartItems.setManufacturedItem(Boolean.parseBoolean(parts[20]));
					cartItems.setPacked(Boolean.parseBoolean(parts[21]));
					cartItems.setEditPriceFlag(Boolean.parseBoolean(parts[22]));
					cartItems.setEditableFlag(Boolean.parseBoolean(parts[23]));
					cartItems.setVoidStatusFlag(Boolean.parseBoolean(parts[24]));
					cartItems.setZeroStockFlag(Boolean.parseBoolean(parts[25]));
					cartItems.setTrackingRequired(Boolean.parseBoolean(parts[26]));
					cartItems.setBrand(parts[27]);
					cartItems.setSize(parts[28]);
					cartItems.setColor(parts[29]);
					cartItems.setModel(parts[30]);
					cartItems.setMrp(new BigDecimal(parts[31]));
					cartItems.setSalePrice(new BigDecimal(parts[1]));
					cartItems.setProductRange(parts[32]);
					cartItems.setCategory(parts[33]);
					// An empty discount field sends 0; any other value must parse as a float or
					// the add is dropped.
					if(parts[35]==null || parts[35].isEmpty()){
					cartItems.setDiscountPrice(0);}
					else 
						cartItems.setDiscountPrice(Float.parseFloat(parts[35]));
					list.add(cartItems);
				

					cart.setItemsList(list);    

					// The user id is the stored customer mobile, or empty when none is saved.
					SharedPreferences configDetails = mContext.getSharedPreferences("CONFIGURATION_DETAILS",0);		         
					customerMobile=configDetails.getString("customerMobile", "");		         

					cart.setUserId(customerMobile); 
					cart.setUserType("login");               
					cart.setStartIndex(0);
					cart.setStatus("draft");
					cart.setItemsRequired(true);
					cart.setSaleChannel("online");
					cart.setLocation("B2C");

					cart.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
					
					cart.setCartId(cartID);

					// Blank saved host or port values fall back to the development host and port
					// in string resources; the address is built with https.
					SharedPreferences sharedPreferences_ = mContext.getSharedPreferences("userAccountPreferences", 0);
					String serverCallIP = sharedPreferences_.getString("webServerDomain", "").trim();
					if(serverCallIP.equals(""))
						serverCallIP = mContext.getResources().getString(R.string.development_ip);
					String portNumberString = sharedPreferences_.getString("portNumber", "").trim();
					if(portNumberString.length() == 0)
						portNumberString = mContext.getResources().getString(R.string.development_port);
					//web service call address
					     String webServiceCallAddress = "https://" + serverCallIP + ":" + portNumberString + "/OmniRetailerServices/CartService/addItemToCart";
					
					webServiceCallAddress = webServiceCallAddress.trim();
					String requestJson = new Gson().toJson(cart);
					String webServiceResult = WebServiceAccess.postRestfullWithBody(webServiceCallAddress, requestJson);
					Gson gson = new Gson(); 
					// A null reply body gives null here, so the next line throws and the catch
					// block runs.
					addtoCartResponce= gson.fromJson(webServiceResult, CartResponse.class);
					addtoCartResponce.getCartList();

					mProgressDialog.dismiss();
					
				} catch (Exception e) {
					mProgressDialog.dismiss();
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {

				try {
					// Closing the dialog first ensures it goes away even if the response checks
					// below throw.
					mProgressDialog.dismiss();
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();

					// Only response code "0" saves the returned cart id, so the next add, delete
					// or reload uses that cart. commit() writes it synchronously. A null response
					// throws here, and the catch then skips the reload.
					if (addtoCartResponce.getResponseHeader().getResponseCode().equals("0")) {
						System.out.println(addtoCartResponce);
						SharedPreferences configDetails = mContext.getSharedPreferences("CONFIGURATION_DETAILS",0);
						SharedPreferences.Editor configEditor = configDetails.edit();
						configEditor.putString("cartId", addtoCartResponce.getCartId());
						configEditor.commit();  


					} 		
					// The reload also runs for non-zero codes, refreshing cartResponse and the
					// count views.
					new getCartItems(mContext).execute("");
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onPostExecute(result);
			}
		}
	 /**
	  * Removes one cart line. The first comma-separated field of the argument is an integer id
	  * sent in itemsIds, the stored cart id selects the cart, and code "0" in the reply triggers
	  * getCartItems.
	  */
	 public class deleteItemFromCart  extends AsyncTask<String,String, String>  
		{
			Context mContext;
			private ProgressDialog mProgressDialog; 
			int itemPosition;
			public deleteItemFromCart(Context mContext)
			{
				try
				      {
				             this.mContext=mContext;
				             mProgressDialog = new ProgressDialog(mContext);
				             mProgressDialog.setCancelable(true);
				             mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
				      }
				      catch (Exception ex)
				      {
				             ex.printStackTrace();
				      }
			}
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				try
				{
				       mProgressDialog = new ProgressDialog(mContext);
				       mProgressDialog.setMessage("Wait...");
				       mProgressDialog.show();
				       mProgressDialog.setCancelable(false);
				}
				catch (Exception ex)
				{
				       ex.printStackTrace();
				}          
			}

			@Override
			protected String doInBackground(String... params)
			{
				Cart cart = new Cart();

				String savedCartId;
				try
				{
					      SharedPreferences configDetails = mContext.getSharedPreferences("CONFIGURATION_DETAILS",0);
					      // Empty when no cart was saved; the request then carries an empty cart
					      // id.
					      savedCartId = configDetails.getString("cartId", "");
					      String[] parts = params[0].split(",");

					    List<Integer> listCartItems = new ArrayList<Integer>();
					      // Only the first field is used; a non-integer value throws
					      // NumberFormatException and no request is sent.
					      listCartItems.add(Integer.parseInt(parts[0]));
					      cart.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
					      cart.setStatus("draft");
					      cart.setTotalTax(0);
					      cart.setTotalTax(0);
					      cart.setCartId(savedCartId);
					      cart.setItemsIds(listCartItems);
					      cart.setUserId("");
					      cart.setSno(0);
					      cart.setTotalDiscounts(0);
					      cart.setTotalItems(0);
					      cart.setUserType("login"); 
					      cart.setItemsRequired(true);
					      cart.setSaleChannel("online");

					SharedPreferences sharedPreferences_ = mContext.getSharedPreferences("userAccountPreferences", 0);
					      String serverCallIP = sharedPreferences_.getString("webServerDomain", "").trim();
					      if(serverCallIP.equals(""))
					             serverCallIP = mContext.getResources().getString(R.string.development_ip);
					      String portNumberString = sharedPreferences_.getString("portNumber", "").trim();
					      if(portNumberString.length() == 0)
					             portNumberString = mContext.getResources().getString(R.string.development_port);
					         //web service call address
					      String webServiceCallAddress = "https://" + serverCallIP + ":" + portNumberString + "/OmniRetailerServices/CartService/deleteItemFromCart";
					      webServiceCallAddress = webServiceCallAddress.trim();
					      String requestJson = new Gson().toJson(cart);
					      String webSerResult = WebServiceAccess.postRestfullWithBody(webServiceCallAddress, requestJson);
					       
					      // The delete reply overwrites the shared cartResponse; after code "0",
					      // getCartItems replaces it again.
					      cartResponse = new Gson().fromJson(webSerResult, CartResponse.class);
				      
				}
				catch (Exception ex)
				{
				       ex.printStackTrace();
				}
				return webServiceResult;     
			}

			@Override
			protected void onPostExecute(String result)
			{
				try
				{
				       if (mProgressDialog.isShowing())
				       {
				              mProgressDialog.dismiss();
				       }
				       // Code "0" reloads the cart; any other code shows the server's message as a
				       // short toast.
				       if(cartResponse.getResponseHeader().getResponseCode().equals("0")){
				        System.out.println(cartResponse);
				         new getCartItems(mContext).execute("");
				       }
				       else{
				           Toast.makeText(mContext, cartResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
				       }
					       
				}
				catch(Exception e)
				{
				       e.printStackTrace();
				}
				super.onPostExecute(result);
			}
		}	
	 /**
	  * Reloads the current cart into the shared cartResponse. On the UI thread it then updates the
	  * item count, count views and cart animations in CategoriesActivity and ShoppingCartActivity.
	  */
	 public class getCartItems extends AsyncTask<String,String, String> 
	 {
	     String customerMobile;
	     private ProgressDialog mProgressDialog; 
	     String webServiceResult;
	     Context mContext;
	     /**
	      * Only the context is stored; the dialog is created in onPreExecute, which AsyncTask runs
	      * before onPostExecute dismisses it.
	      */
	     public getCartItems(Context mContext)
	     {
	            try
	            {
	                   this.mContext=mContext;
	            }
	            catch (Exception e)
	            {
	                   e.printStackTrace();
	            }
	     }

	     @Override
	     protected void onPreExecute()
	     {
	            super.onPreExecute();
	            try
	            {

		   				Log.e("check: ", "-- get cart onPreExecute");
	                   mProgressDialog = new ProgressDialog(mContext);
	                   mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
	                   mProgressDialog.show();
	                   mProgressDialog.setCancelable(false);
	            }
	            catch (Exception ex)
	            {
	                   ex.printStackTrace();
	            }          
	     }

	     @Override
	     protected String doInBackground(String... params)
	     {
	    	       	 Log.e("check: ", "-- get cart doInBackground");
				final Cart cart = new Cart();	                   
                final List<CartItems> listCartItems = new ArrayList<CartItems>();
                try
                {
                       SharedPreferences configDetails = mContext.getSharedPreferences("CONFIGURATION_DETAILS",0);
                       customerMobile = configDetails.getString("customerMobile", "");
                       // An empty stored id is sent as is; the branch below then adopts the
                       // server's first cart.
                       String cartid=configDetails.getString("cartId", "");

                       cart.setCartId(cartid);
                       cart.setItemsList(listCartItems);
                       cart.setUserId("");
                       
                       cart.setUserType("login");
                       cart.setStartIndex(0);
                       cart.setSaleChannel("online");
                       cart.setStatus("draft");
                       cart.setLocation("B2C");
                       cart.setItemsRequired(true);
                       cart.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                       
                       String getCartRequest = new Gson().toJson(cart);
                       // Unlike the add and delete calls, this goes through
                       // connectToRestfulService with the GET method instead of a built https
                       // address.
                       String getCartResult = WebServiceAccess.connectToRestfulService("CartService", "getCartItems", getCartRequest, "getCartItems", "GET");
                       
                       cartResponse = new Gson().fromJson(getCartResult, CartResponse.class);
                       
                       System.out.println(cartResponse);
                       // Code "0" keeps the result; any other code clears the cart id held by
                       // ProductDetailsFragment, ProductsAdapter and ShoppingCartActivity.
                       if(cartResponse.getResponseHeader().getResponseCode().equals("0"))
                       {
                              if(cartResponse.getCartList() != null && cartResponse.getCartList().size() > 0)
                              {
                                     cartResponse.getCartList().indexOf(0);
                                     List<CartItems> ItemsList;
                                     // Only when no id was stored, the first cart becomes cartObj
                                     // and its id is copied into the three screen cartId fields;
                                     // it is not written to preferences here. With a stored id,
                                     // cartObj is whatever the parsed reply holds.
                                     if(cartid ==null || cartid.equals(""))
                                     {
                                     cartResponse.setCartObj(cartResponse.getCartList().get(0));
                                     ProductDetailsFragment.cartId=cartResponse.getCartObj().getCartId();
                                     ProductsAdapter.cartId=cartResponse.getCartObj().getCartId();
                                     ShoppingCartActivity.cartId = cartResponse.getCartObj().getCartId();
                                     System.out.println("---------------------cart Id from get.--------------"+ShoppingCartActivity.sNo);
                                     System.out.println("---------------------cart Id from get.--------------"+ProductsAdapter.cartId);
                                     System.out.println("---------------------cart Id from get.--------------"+ProductDetailsFragment.cartId);
                                     }
                                     for(int itemCount = 0; itemCount < cartResponse.getCartObj().getItemsList().size(); itemCount++)
                                     {
                                         ItemsList = cartResponse.getCartObj().getItemsList();
                                            Map<String, String> listItems = new HashMap<String, String>();
                                            listItems.put("ItemName", ItemsList.get(itemCount).getItemName());
                                            listItems.put("mSkuId", ItemsList.get(itemCount).getSkuId());
                                            listItems.put("mItemPrice", String.valueOf(ItemsList.get(itemCount).getItemPrice()));
                                            listItems.put("mUnitOfMeasureRange", ItemsList.get(itemCount).getUom());
                                            listItems.put("mItemQuantity", String.valueOf(ItemsList.get(itemCount).getQuantity()));
                                            listItems.put("mTotalPrice", String.valueOf(ItemsList.get(itemCount).getTotalPrice()));
                                            listItems.put("mItemDescription", ItemsList.get(itemCount).getItemDescription());
                                     }
                              }
                       }
                       else
                       {
                    	   ProductDetailsFragment.cartId="";
                              ProductsAdapter.cartId="";
                              ShoppingCartActivity.cartId = "";
                       }
                }
                catch (Exception ex)
                {
                       ex.printStackTrace();
                }
                return webServiceResult;         
}

	     @Override
	     protected void onPostExecute(String result)
	     {
	            try
	            {
					Log.e("check: ", "-- get cart onPostExecute");
	                   // The dialog is dismissed before anything else so it closes even when
	                   // cartObj is missing and the count below throws.
	                   if (mProgressDialog.isShowing())
	                   {
	                          mProgressDialog.dismiss();
	                   }
	                   // Counts lines, not units: two lines with quantities 3 and 1 give 2. A null
	                   // cartObj throws here and skips every view update below.
	                   cartItemsCount = cartResponse.getCartObj().getItemsList().size();
	                   CategoriesActivity.cartItemCountTextView.setText(""+cartItemsCount);
	                   CategoriesActivity.txt_item_count.setText(""+cartItemsCount);
	                   if(cartItemsCount==0)
	                	   ShoppingCartActivity.emptyCart();
	                   Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shakeanimation);
					   CategoriesActivity.mFlotingCart.startAnimation(anim);
					   // Campaigns are re-applied only for reloads started from the shopping cart
					   // list. The flag is cleared right after the task starts, so the next reload
					   // does not apply them again.
					   if(ShoppingCartActivity.isClickFromShoppingCartList)
					   {
						   new ShoppingCartActivity.ApplyCampaigns().execute("");
						   ShoppingCartActivity.isClickFromShoppingCartList = false;
					   }
					   // A non-empty cart makes the cart icon blink: opacity goes from 0 to 1 over
					   // 200 ms after a 20 ms offset, then reverses, repeating without end.
					   if(cartItemsCount> 0)
					   {
						   Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
						   anim1.setDuration(200);	//You can manage the time of the blink with this parameter
						   anim1.setStartOffset(20); 
						   anim1.setRepeatMode(Animation.REVERSE);
						   anim1.setRepeatCount(Animation.INFINITE);
						   CategoriesActivity.cartImageView .startAnimation(anim1);
					   }
	            }
	            catch(Exception e)
	            {
	                   e.printStackTrace();
	            }
	            super.onPostExecute(result);
	     }
	}
}
