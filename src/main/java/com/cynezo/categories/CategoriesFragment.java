/*
 * Builds the categories screen inside CategoriesActivity. onCreateView inflates the layout, then
 * calls initialize to mark the category tab as active on the activity's static widgets. It then
 * loads the cart count and attaches a CategoryListAdapter, wires a search bar toggle and an
 * auto-complete product search that opens ProductDetailsFragment, and hides footer entries whose
 * flow flags are 0. GetSkuDetails is an AsyncTask that fetches one SKU from the SkuServices REST
 * service and copies its first entry into fragment fields. It then hands a comma-separated order
 * line to AddToCartActivity's AddToCartItems task. Several fields are static, so every instance
 * shares them, and the most recent assignment wins.
 */
package com.cynezo.categories;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.SkuPriceListDetails1;
import com.cynezo.beans.SkuTax;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends Fragment{


	PrdctInf mProductDetailsRequest, mProductDetailsResponse;
	MediaPlayer mMediaPlayer;
	ListView categoriesListView;
	TextView  categoriesTextView,locationTextView,odersTextView,shoppingTextView,dealsTextView;
	ImageView categoryImageView,locationsImageView,ordersImageView,shoppingListsImageView,dealsImageView;
	/**
	 * Empty by default; it is appended as the last field of the order line.
	 */
	public static String cartId="";
	public static LinearLayout searchLinearLayout;
	static int cartItemsCount;
	static BadgeView cartCountBadge;
	View view;
	/**
	 * Tracks whether the search bar is currently shown, and is flipped on each searchItems click.
	 */
	private boolean layoutIsVisible = false;
	RelativeLayout.LayoutParams params;
	/**
	 * Static and shared by every instance; it is set by the constructor and again by onAttach.
	 */
	static Context mContext;
	ProgressDialog mProgressDialog;
	ImageView scanImageview;
	static View floatingCartView;
	boolean isSearchItem = false;
	/**
	 * Filled from the first SKU in doInBackground and read in onPostExecute to build the order
	 * line.
	 */
	String productNames,productDescription,TotalQuantity,individualQuantity,totalPrice,uom,pluCode,deal,dealQty,dealDescription,offerDescription,OfferPrice,offerType;
	Float price;
	static SharedPreferences mMobiShoppingSharedPreferences;
	TableRow tablerow,tablerowtext;
	 public static DelayAutoCompleteTextView delayAutoCompleteTextView;

	String skuId;
	String productDetailsResponseStr;
	boolean taxFlag = false;
	List<SkuTax> taxList;
	ArrayList<SkuPriceListDetails1> skuList;
	String toastmsg= "Categoriesfragment";

	public CategoriesFragment(Context context) {
		mContext=context;
	}

	public CategoriesFragment() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// onAttach runs before onCreateView, so mContext is already set when initialize creates
		// the ProgressDialog.
		mContext = context;
	}

	/**
	 * Must run after view has been inflated, and relies on CategoriesActivity's static widgets
	 * already existing; a NullPointerException here is caught in onCreateView, which then skips
	 * the rest of its setup.
	 */
	public void initialize(){

		CategoriesActivity.cartImageView.setEnabled(true);
		// Hidden here, then made visible again in onCreateView once the list adapter is attached.
		CategoriesActivity.searchItems.setVisibility(View.INVISIBLE);
		mProgressDialog = new ProgressDialog(mContext);
		skuList=new ArrayList<SkuPriceListDetails1>();
		mProductDetailsRequest=new PrdctInf();
		mProductDetailsResponse=new PrdctInf();
		CategoriesActivity.mHomeIcon.setImageResource(R.drawable.home_black);
		// Red for the category icon and black for the others marks the category tab as the active
		// one.
		CategoriesActivity.mCategoryIcon.setImageResource(R.drawable.category_red);
		CategoriesActivity.mCartIcon.setImageResource(R.drawable.cart_black);
		CategoriesActivity.mSearchIcon.setImageResource(R.drawable.order_list);
		CategoriesActivity.mProfileIcon.setImageResource(R.drawable.user_black);
		CategoriesActivity.homeText.setTextColor(getResources().getColor(R.color.black));
		CategoriesActivity.categoryText.setTextColor(getResources().getColor(R.color.royal_red));
		CategoriesActivity.orderText.setTextColor(getResources().getColor(R.color.black));
		CategoriesActivity.profileText.setTextColor(getResources().getColor(R.color.black));

		searchLinearLayout=(LinearLayout) view.findViewById(R.id.sarchItems_ll);
		delayAutoCompleteTextView=(DelayAutoCompleteTextView) view.findViewById(R.id.delayAutoCompleteTextView);


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_categories, container, false);
		// The first exception in this block stops the remaining setup, but the view is still
		// returned, possibly half wired.
		try
		{
			setHasOptionsMenu(true);
			this.initialize();
			mMobiShoppingSharedPreferences=mContext.getSharedPreferences("OMNI_RETAILER_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			// Refreshes the static cartItemsCount from the last cart response before the screen is
			// shown.
			this.cartItemsNotification();

			categoriesListView = (ListView) view.findViewById(R.id.productList_rv);

			CategoryListAdapter categoryListAdapter=new CategoryListAdapter(mContext);
			categoriesListView.setAdapter(categoryListAdapter);
			if(CategoriesActivity.searchItems.getVisibility()== View.INVISIBLE)
				CategoriesActivity.searchItems.setVisibility(View.VISIBLE);

			CategoriesActivity.searchItems.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// A new MediaPlayer is made for each click and releases itself when the tick
					// sound finishes.
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
					mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
					mMediaPlayer.start();

					// Each click flips the search bar between VISIBLE and GONE and records the new
					// state in layoutIsVisible.
					if (!layoutIsVisible) {
						searchLinearLayout.setVisibility(View.VISIBLE);
						layoutIsVisible = true;
					}else if (layoutIsVisible) {
						searchLinearLayout.setVisibility(View.GONE);
						layoutIsVisible = false;
					}


				}
			});

			delayAutoCompleteTextView.setLongClickable(false);
			// Suggestions appear only after at least three characters are typed.
			delayAutoCompleteTextView.setThreshold(3);
			delayAutoCompleteTextView.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));//Auto complete Search Product
			delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					delayAutoCompleteTextView.requestFocus();
				}
			});
			delayAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					delayAutoCompleteTextView.clearFocus();
					// toggleSoftInput flips the keyboard state rather than only hiding it.
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

					// The suggestion's position is used as an index into ProductsActivity's SKU id
					// and status lists, so those lists must line up with the suggestions shown.
					Fragment productDetailsTesting = new ProductDetailsFragment(mContext, ProductsActivity.mCorrespondentSkuIDStringArray.get(position), ProductsActivity.statusList.get(position));
					FragmentTransactionUtil.transaction(mContext, "productDetails", productDetailsTesting);
					// Clears the box so it is empty when the user comes back to this screen.
					delayAutoCompleteTextView.setText("");
				}
			});

			categoriesTextView=(TextView)view.findViewById(R.id.footer_categories_tv);
			locationTextView=(TextView)view.findViewById(R.id.footer_locations_tv);
			odersTextView=(TextView)view.findViewById(R.id.footer_orders_tv);
			shoppingTextView=(TextView)view.findViewById(R.id.footer_shopping_lists_tv);
			dealsTextView=(TextView)view.findViewById(R.id.footer_deals_tv);
			categoryImageView=(ImageView)view.findViewById(R.id.footer_categories_iv);
			locationsImageView=(ImageView)view.findViewById(R.id.footer_locations_iv);
			ordersImageView=(ImageView)view.findViewById(R.id.footer_orders_iv);
			shoppingListsImageView=(ImageView)view.findViewById(R.id.footer_shopping_lists_iv);
			dealsImageView=(ImageView)view.findViewById(R.id.footer_deals_iv);
			// Footer labels take their font and size from the activity's static footer settings.
			categoriesTextView.setTypeface(CategoriesActivity.footerFontName);
			categoriesTextView.setTextSize(CategoriesActivity.footerFontSize);
			locationTextView.setTypeface(CategoriesActivity.footerFontName);
			locationTextView.setTextSize(CategoriesActivity.footerFontSize);
			odersTextView.setTypeface(CategoriesActivity.footerFontName);
			odersTextView.setTextSize(CategoriesActivity.footerFontSize);
			dealsTextView.setTypeface(CategoriesActivity.footerFontName);
			dealsTextView.setTextSize(CategoriesActivity.footerFontSize);
			shoppingTextView.setTypeface(CategoriesActivity.footerFontName);
			shoppingTextView.setTextSize(CategoriesActivity.footerFontSize);

			// A flow flag of 0 hides that footer icon and its label; any other value leaves both
			// visible.
			if(CategoriesActivity.categoriesFlowEnabled==0){
				categoryImageView.setVisibility(View.GONE);

				categoriesTextView.setVisibility(View.GONE);

			}
			if(CategoriesActivity.dealsFlowEnabled==0){
				dealsImageView.setVisibility(View.GONE);
				dealsTextView.setVisibility(View.GONE);
			}
			if(CategoriesActivity.locationsFlowEnabled==0){
				locationsImageView.setVisibility(View.GONE);
				locationTextView.setVisibility(View.GONE);
			}
			if(CategoriesActivity.ordersFlowEnabled==0){
				ordersImageView.setVisibility(View.GONE);
				odersTextView.setVisibility(View.GONE);
			}
			if(CategoriesActivity.shoppingListFlowEnabled==0){
				shoppingListsImageView.setVisibility(View.GONE);
				shoppingTextView.setVisibility(View.GONE);
			}

			tablerow=(TableRow)view.findViewById(R.id.cartRow);
			tablerowtext=(TableRow)view.findViewById(R.id.cartRowText);
			// Both cart rows get the same footer colour, so the icon row and the text row blend
			// together.
			tablerow.setBackgroundColor(CategoriesActivity.footerBackGroundcolor);
			tablerowtext.setBackgroundColor(CategoriesActivity.footerBackGroundcolor);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return view;
	}

	/**
	 * Places the view so its bottom-right corner sits at the touch's raw screen point; for
	 * example, a touch at (500, 800) on a 100x80 view gives margins left 400 and top 720.
	 */
	private void setViewPosition(View view, MotionEvent event) {
		try
		{
			final int X = (int) event.getRawX();
			final int Y = (int) event.getRawY();


			params.setMargins(X - view.getWidth() , Y - view.getHeight(), 0 ,0);
			view.setLayoutParams(params);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Down, up and move events all reposition scanImageview, whichever view was touched; returning
	 * true consumes the event, so the rest of the gesture keeps arriving here.
	 */
	public class MyTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setViewPosition( scanImageview , event);
					break;
				case MotionEvent.ACTION_UP:
					setViewPosition(  scanImageview , event);
					break;
				case MotionEvent.ACTION_MOVE:
					setViewPosition(  scanImageview , event);
					break;
			}
			return true;
		}

	}

	/**
	 * Static, so it can run without an instance. Starts from 0, then takes the size of the cart
	 * object's item list, or else getCartItemsSize when that is nonzero. Either count is used only
	 * when the response code is "0"; otherwise the count stays 0. A null response leaves 0, and an
	 * exception during the check also leaves 0.
	 */
	public static void cartItemsNotification(){

		try
		{
			cartItemsCount =0;
			if(AddToCartActivity.cartResponse!=null&&AddToCartActivity.cartResponse.getCartObj()!=null){
				cartItemsCount=(AddToCartActivity.cartResponse.getResponseHeader().getResponseCode().equals("0"))?AddToCartActivity.cartResponse.getCartObj().getItemsList().size():0;
			}
			else if(AddToCartActivity.cartResponse!=null&&AddToCartActivity.cartResponse.getCartItemsSize()!=0){
				cartItemsCount = (AddToCartActivity.cartResponse.getResponseHeader().getResponseCode().equals("0"))?AddToCartActivity.cartResponse.getCartItemsSize():0;
			}

			System.out.println("cartItemsCount:::::::::::::::::::::"+cartItemsCount);


		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public class GetSkuDetails extends AsyncTask<String, Void, String>{
		/**
		 * Set when the lookup fails in any way, and read by onPostExecute to choose between adding
		 * to the cart and showing a toast.
		 */
		boolean productNotFoundFlag = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// A new dialog is made each run; it is made non-cancelable after show so it stays
				// up until onPostExecute dismisses it.
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage(getResources().getString(R.string.progress_dialog_product_details));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);
				// skuId must already be set on the fragment before execute is called, because the
				// request reads it here.
				mProductDetailsRequest.setSkuId(skuId);
				mProductDetailsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));

				mProductDetailsRequest.setStoreLocation("B2C");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			try
			{

				// The request is sent as Gson JSON, and the raw response string is kept in a field
				// before parsing.
				productDetailsResponseStr = WebServiceAccess.connectToRestfulService("SkuServices", "getSkuDetails", new Gson().toJson(mProductDetailsRequest), "skuID", "GET");

				mProductDetailsResponse=new Gson().fromJson(productDetailsResponseStr, PrdctInf.class);
				// Success needs a non-null response code equal to the start_index string resource
				// and a non-empty SKU list; a missing header throws, and the catch below marks the
				// product as not found.
				if(mProductDetailsResponse.getResponseHeader().getResponseCode()!=null&&mProductDetailsResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index))&&!mProductDetailsResponse.getSkuLists().isEmpty()){
					skuList=(ArrayList<SkuPriceListDetails1>)mProductDetailsResponse.getSkuLists();
					System.out.println(skuList.toString()+"=================");
					productNames = skuList.get(0).getDescription();
					productDescription = skuList.get(0).getProductDescription();
					// price falls back to 0.0f when the first SKU has no sale price.
					if (skuList.get(0).getSalePrice() != null && !skuList.get(0).getSalePrice().equals("")) {
						price = skuList.get(0).getSalePrice();
					} else {
						price = 0.0f;
					}
					// One unit is always added, whatever stock quantity the SKU reports.
					individualQuantity = "1.0";
					TotalQuantity = skuList.get(0).getQuantity() + "";
					totalPrice = skuList.get(0).getSalePrice() +"";
					uom = skuList.get(0).getUom();
					pluCode = skuList.get(0).getPluCode();
					taxList = (skuList.size() > 0) ? skuList.get(0).getTax() : null;
					// Deal and offer fields are reset to empty or zero, so no promotion values
					// carry over from an earlier lookup.
					deal="";
					dealQty="0";
					dealDescription="";
					offerDescription="";
					OfferPrice="0";
					offerType="";
				}else{
					productNotFoundFlag  =true;
				}

			}catch (JsonSyntaxException e) {
				productNotFoundFlag = true;
				e.printStackTrace();
			} catch (Exception e) {
				productNotFoundFlag = true;
				e.printStackTrace();
			}
			// Results travel through the fragment's fields, so the returned value is always null.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				if(!productNotFoundFlag){
					// The fields join in a fixed order: name, price, totalPrice, skuId, pluCode,
					// quantity, uom, cartId. For example, "Milk,25.0,25.0,S1,P1,1.0,EA," has a
					// trailing comma when cartId is empty.
					String orderLine = productNames+","+price+","+totalPrice+","+skuId+","+pluCode+","+individualQuantity+","+uom+","+cartId;
					// Passes this fragment's source label to AddToCartActivity before the
					// add-to-cart task is started.
					new AddToCartActivity().checksourcce(toastmsg);
					new AddToCartActivity().new AddToCartItems(mContext).execute(orderLine);
				}else{
					// Shown for every failure path that set productNotFoundFlag, whether the cause
					// was parsing, the network or an empty SKU list.
					Toast.makeText(mContext, R.string.progress_dialog_products_not_found, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Any exception while dismissing or starting the cart task shows a general error
				// toast instead.
				Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
	}
}
