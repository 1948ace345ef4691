/*
 * Shows the products of one category and sub-category, and runs typed product searches whose
 * results feed a suggestion dropdown. The view setup starts GetProductsForSubCategory, which sends
 * a search request to the SKU web service. In browse mode the task fills many static lists indexed
 * by product, then starts GetOffer, which keeps active offers that have not expired and calls
 * setData to bind ProductsAdapter to the list view. In search mode, chosen by the static
 * searchCriteria field, the same task instead fills matched-text, SKU-id and status lists. Nearly
 * all state is static, so every instance and both tasks share one context, view, request and set
 * of lists.
 */
package com.cynezo.categories;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.devsmart.android.ui.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynezo.beans.ApplyCampaignsRequest;
import com.cynezo.beans.GetOfferResponse;
import com.cynezo.beans.GetProductsResponse;
import com.cynezo.beans.Offer;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.SearchProducts;
import com.cynezo.beans.SkuDetailsByCategory;
import com.cynezo.beans.SkuPriceListDetails1;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.CheckInternetConnectivityUtil;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class ProductsActivity extends Fragment {
	/**
	 * Last parsed product reply. initialize() resets it to an empty object and each
	 * GetProductsForSubCategory run overwrites it.
	 */
	static GetProductsResponse mGetProductsResponse;
	public static PrdctInf mProductDetailsResponse;
	TableRow tablerow, tablerowtext;
	public static String cartId = "";
	PrdctInf mProductDetailsRequest;
	/**
	 * Filled only in search mode, with the matched display text and the SKU id at the same index;
	 * they are read together with statusList when a suggestion is chosen.
	 */
	public static ArrayList<String> mMatchedItemsStringArray, 
			mCorrespondentSkuIDStringArray;
	public static LinearLayout sarchItemsLinearLayout;
	SharedPreferences mMobiShoppingSharedPreferences;
	DelayAutoCompleteTextView delayAutoCompleteTextView;
	static SearchProducts mSearchProductsRequest;
	/**
	 * Static, so every task and static method uses the context passed to the most recently
	 * constructed instance.
	 */
	static Context mContext, context_badge;
	/**
	 * Loading dialog created by initialize() and shown or hidden by showDialog() and hideDialog().
	 */
	public static Dialog mProdialog;
	String skuId, toastsource = "productsactivityfragment";
	static String searchProductsRequestStr, categoryName;
	/**
	 * Shared mode switch. Non-empty text means a search that fills the suggestion lists; empty or
	 * null means browsing the category and sub-category.
	 */
	public static String searchCriteria;
	/**
	 * Sent as the start index of browse requests; nothing in this class changes it from -1.
	 */
	static int startIndex = -1, cartItemsCount;
	public static GetOfferResponse getOfferResponse;
	public static List<Offer> offerList;
	TextView categoriesTextView, shoppingTextView, locationTextView, odersTextView, dealsTextView;
	ImageView categoryImageView, shoppingListsImageView, locationsImageView, ordersImageView, dealsImageView;
	// Dynamic_Category_Name
	TextView categoryNameTextView;
	/**
	 * Tracks whether the search bar layout is shown, so each tap on the search icon flips it.
	 */
	private boolean layoutIsVisible = false;
	static ProgressDialog mProgressDialog;
	MediaPlayer mMediaPlayer;
	static ProductsAdapter adapter;
	/**
	 * SKUs from the last reply after duplicate removal; setData passes them to ProductsAdapter.
	 */
	static ArrayList<SkuDetailsByCategory> mSkuDetailsList;
	/**
	 * Per-product lists filled in browse mode in mSkuDetailsList order; clearAll() empties them
	 * before each reply is processed.
	 */
	static ArrayList<String> skuIdList, productNamesList, productDescriptionList, imageList, categoryList;
	/**
	 * Gets an entry only for products that have a price, so it can be shorter than the other
	 * per-product lists.
	 */
	static ArrayList<Float> priceList;
	static ArrayList<String> individualQuantityList,TotalQuantityList,uomList,measurementRangeList,pluCodeList,totalPriceList,dealList,dealQtyList,dealDescriptionList,
			offerDescriptionList,OfferPriceList,offerTypeList,qty_qty;
	/**
	 * Root of the most recently created fragment view; setData looks up the product list inside
	 * it.
	 */
	static View view;
	static ListView productsList;
	static View floatingCartView;
	static BadgeView cartCountBadge;
	boolean taxFlag = false;
	static boolean qty_bool;
	/**
	 * Filled in both modes: one entry per product in browse mode, one per suggestion in search
	 * mode.
	 */
	public static ArrayList<String> statusList;
	public static HorizontalListView subCategoryListView;
	static ArrayList<ArrayList<SkuPriceListDetails1>> skuPriceLists;
	String subCategoryName;
	ArrayList<SkuPriceListDetails1> skuList;

	public ProductsActivity() {
	}

	/**
	 * Search constructor. this.searchCriteria writes the static field, so every later task runs in
	 * search mode until onCreateView resets it.
	 */
	public ProductsActivity(Context context, String searchCriteria) {
		mContext = context;
		context_badge = context;
		this.searchCriteria = searchCriteria;
	}

	/**
	 * Browse constructor. categoryName is static and read by the task, while subCategoryName stays
	 * with this instance and is handed to the tasks it starts.
	 */
	public ProductsActivity(Context context, String categoryName, String subCategoryName) {
		mContext = context;
		context_badge = context;
		this.categoryName = categoryName;
		this.subCategoryName = subCategoryName;
	}

	/**
	 * Replaces every shared list, request, response and dialog with new empty ones, dropping data
	 * from earlier runs. The dialogs need mContext, so a constructor that sets it must run first.
	 */
	private void initialize() {

		try {
			mProdialog = new Dialog(mContext);
			mSearchProductsRequest = new SearchProducts();
			mGetProductsResponse = new GetProductsResponse();
			mSkuDetailsList = new ArrayList<SkuDetailsByCategory>();
			skuIdList = new ArrayList<String>();
			productNamesList = new ArrayList<String>();
			productDescriptionList = new ArrayList<String>();
			priceList = new ArrayList<Float>();
			imageList = new ArrayList<String>();
			categoryList = new ArrayList<String>();
			individualQuantityList = new ArrayList<String>();
			TotalQuantityList = new ArrayList<String>();
			uomList = new ArrayList<String>();
			measurementRangeList = new ArrayList<String>();
			pluCodeList = new ArrayList<String>();
			totalPriceList = new ArrayList<String>();
			dealList = new ArrayList<String>();
			dealQtyList = new ArrayList<String>();
			dealDescriptionList = new ArrayList<String>();
			offerDescriptionList = new ArrayList<String>();
			OfferPriceList = new ArrayList<String>();
			offerTypeList = new ArrayList<String>();
			mProgressDialog = new ProgressDialog(mContext);
			skuPriceLists = new ArrayList<ArrayList<SkuPriceListDetails1>>();
			statusList = new ArrayList<String>();
			offerList = new ArrayList<Offer>();
			skuList = new ArrayList<SkuPriceListDetails1>();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Setting the player to null after release makes a repeated call do nothing.
	 */
	private void stopPlaying() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// When qty_bool is set, qty_qty is cleared once and the flag is reset.
		if (qty_bool) {
			qty_qty.clear();
			qty_bool = false;
		}
			// Setting_Actionbar_Title
		getActivity().setTitle(
				Html.fromHtml("<font color='#736e6f'>"
						+ getResources().getString(R.string.home_search_products_here)
						+ "</font>"));

		// Stored in the static view field so that setData, called after the offer task finishes,
		// can find the list inside it.
		view = inflater.inflate(R.layout.android_product_list_layout,
				container, false);

		try {
			initialize();
			
			subCategoryListView = (HorizontalListView)view.findViewById(R.id.subCategory_lv);
			// Arguments are required here. If getArguments() returns null, the exception goes to
			// the outer catch, the remaining setup is skipped, and the view is still returned.
			ArrayList<String> subCategoryNamesList = getArguments().getStringArrayList("sub_category_name"); 
			ProductSubCategoryAdapter mSubCategoryAdapter = new ProductSubCategoryAdapter(mContext, subCategoryNamesList);
			subCategoryListView.setAdapter(mSubCategoryAdapter);
			
			// Cleared before the task starts, so it runs in browse mode even if a suggestion
			// search left text in the shared field.
			searchCriteria = "";
			// Runs asynchronously. The task shows its own progress dialog and later chains
			// GetOffer and setData.
			new GetProductsForSubCategory(subCategoryName).execute("");
			
			mMobiShoppingSharedPreferences = mContext.getSharedPreferences("OMNI_RETAILER_SHARED_PREFERENCES", Context.MODE_PRIVATE);

			sarchItemsLinearLayout = (LinearLayout) view
					.findViewById(R.id.sarchItems_products);
			delayAutoCompleteTextView = (DelayAutoCompleteTextView) view
					.findViewById(R.id.delayAutoCompleteTextView);
			// Setting_Bottom_Bar_Icons
			CategoriesActivity.mHomeIcon.setImageResource(R.drawable.home_black);
			CategoriesActivity.mCategoryIcon
					.setImageResource(R.drawable.category_red);
			CategoriesActivity.mCartIcon.setImageResource(R.drawable.cart_black);
			CategoriesActivity.mSearchIcon.setImageResource(R.drawable.order_list);
			CategoriesActivity.mProfileIcon.setImageResource(R.drawable.user_black);
			// Setting_Home_Text_Color
			CategoriesActivity.homeText.setTextColor(getResources().getColor(R.color.black));
			CategoriesActivity.categoryText.setTextColor(getResources().getColor(R.color.royal_red));
			CategoriesActivity.orderText.setTextColor(getResources().getColor(R.color.black));
			CategoriesActivity.profileText.setTextColor(getResources().getColor(R.color.black));

			if(CategoriesActivity.searchItems.getVisibility() == View.INVISIBLE){
				CategoriesActivity.searchItems.setVisibility(View.VISIBLE);
			}
			
			// The search icon belongs to the host activity, so each new fragment view replaces its
			// listener.
			CategoriesActivity.searchItems.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Plays a click sound; the completion listener releases the player once
					// playback ends.
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
					mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
					mMediaPlayer.start();
						
					if (!layoutIsVisible) {
						sarchItemsLinearLayout.setVisibility(View.VISIBLE);
						layoutIsVisible = true;
					} else if (layoutIsVisible) {
						sarchItemsLinearLayout.setVisibility(View.GONE);
						layoutIsVisible = false;
					}
				}
			});

			delayAutoCompleteTextView.setLongClickable(false);

			// Suggestions are requested only after three characters have been typed.
			delayAutoCompleteTextView.setThreshold(3);
			delayAutoCompleteTextView
					.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));
			delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
					mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
					mMediaPlayer.start();
					
					delayAutoCompleteTextView.requestFocus();
				}
			});

			delayAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					delayAutoCompleteTextView.clearFocus();
					InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Toggles the soft keyboard, which is open while the user types, so that it
					// closes.
					inputMethodManager
							.toggleSoftInput(InputMethodManager.SHOW_FORCED,
									0);

					// position is used directly as an index into mCorrespondentSkuIDStringArray
					// and statusList, so both lists must be in the same order as the displayed
					// suggestions.
					ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment(
							mContext, mCorrespondentSkuIDStringArray.get(position), statusList.get(position));
					FragmentTransactionUtil.transaction(mContext,
							"productDetails", productDetailsFragment);
					// Clears the text so the field is empty when the user comes back.
					ProductsActivity.this.delayAutoCompleteTextView.setText("");
				}
			});
			
			// Dynamic_Category_Name
				categoryNameTextView = (TextView) view.findViewById(R.id.category_name_dynamic);
				try {
					String categoryNameTextViewValue = getArguments().getString(
							"category_name");
					// A missing category_name throws here and is caught locally, leaving the title
					// text unset.
					categoryNameTextView.setText(categoryNameTextViewValue.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

		} catch (Exception e) {
			e.printStackTrace();
		} 
		return view;
	}

	/**
	 * Runs a search synchronously. get() blocks the calling thread until the task's background
	 * work has finished, so the match lists are complete when this method returns. It returns the
	 * matched display texts; their SKU ids stay in mCorrespondentSkuIDStringArray at the same
	 * indexes.
	 */
	public ArrayList<String> searchProducts() {

		// initialize() runs first, so the task works on fresh lists and a new request object.
		initialize();

		// The match lists are recreated here, not in clearAll(), so each search starts from empty
		// lists.
		mMatchedItemsStringArray = new ArrayList<String>();
		mCorrespondentSkuIDStringArray = new ArrayList<String>();

		try {
			new GetProductsForSubCategory(subCategoryName).execute("").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		System.out.println(mMatchedItemsStringArray.toString());
		System.out.println(mCorrespondentSkuIDStringArray.toString());

		return mMatchedItemsStringArray;

	}

	/**
	 * Unlike initialize(), keeps the same list objects and only empties them. The search match
	 * lists are not touched here.
	 */
	public static void clearAll(){
		statusList.clear();
		productNamesList.clear();
		productDescriptionList.clear();
		priceList.clear();
		imageList.clear();
		skuIdList.clear();
		individualQuantityList.clear();
		TotalQuantityList.clear();
		totalPriceList.clear();
		uomList.clear();
		measurementRangeList.clear();
		pluCodeList.clear();
		dealList.clear();
		dealQtyList.clear();
		dealDescriptionList.clear();
		offerDescriptionList.clear();
		OfferPriceList.clear();
		offerTypeList.clear();
		skuPriceLists.clear();
	}
	
	/**
	 * Fetches products either for the shared search text or for categoryName and the sub-category
	 * given to the constructor. Flags set in doInBackground decide, in onPostExecute, whether
	 * offers are fetched or a message is shown.
	 */
	public static class GetProductsForSubCategory extends
			AsyncTask<String, Void, String> {
		
		/**
		 * Only one of productsAvailableFlag and productsNotFoundFlag can become true in a run,
		 * because they are set in opposite branches of the response-code check.
		 */
		boolean jsonExceptionFlag = false, exceptionFlag = false, productsNotFoundFlag = false, 
				productsAvailableFlag = false;
		
		String subCategoryName;
		
		public GetProductsForSubCategory(String subCategoryName) {
			this.subCategoryName = subCategoryName;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mSearchProductsRequest.setRequestHeader(RequestHeaderUtil
						.getRequestHeader(mContext));
				mSearchProductsRequest.setImagesRequired(true);
								
				SharedPreferences mAppSettingPreferance = mContext.getSharedPreferences(
						"AppSettingPreferance", Context.MODE_PRIVATE);
				// The store location defaults to the saved setting, or empty if none is saved.
				String mLocation = mAppSettingPreferance.getString("location", "");
				
				// A successful service-area reply, code "0", overrides the saved location with the
				// location id of its first store.
				if(CategoriesActivity.getServiceAreaResponse != null){
					if(CategoriesActivity.getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")){
						mLocation = CategoriesActivity.getServiceAreaResponse.getStoresList().get(0).getLocationId();
					}
				}
				
				mSearchProductsRequest.setStoreLocation(mLocation);

				// Search mode sends only the text, with start index -1, and shows no progress
				// dialog.
				if (searchCriteria != null
						&& !searchCriteria.equalsIgnoreCase("")) {
					mSearchProductsRequest.setStartIndex("-1");
					mSearchProductsRequest.setSearchCriteria(searchCriteria);
				} else {

					// Browse mode requests details for the category and this task's sub-category,
					// and shows a non-cancelable progress dialog that onPostExecute dismisses.
					mSearchProductsRequest.setStartIndex(String
							.valueOf(startIndex));
					mSearchProductsRequest.setSearchCriteria("");
					mSearchProductsRequest.setDetailsRequired(true);
					mSearchProductsRequest.setProductCategory(categoryName);
					mSearchProductsRequest.setProductSubCategory(subCategoryName);

					mProgressDialog = new ProgressDialog(mContext);
					mProgressDialog.setMessage(mContext.getResources()
							.getString(R.string.progress_dialog_wait));
					mProgressDialog.show();
					mProgressDialog.setCancelable(false);
				}
			} catch (Exception e) {
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// With no connectivity no request is sent and all flags stay false, so onPostExecute
			// shows no message and fetches no offers.
			if (CheckInternetConnectivityUtil.checkInternetConnectivity()) {
				try {
					// The request object is sent as JSON to the SkuServices getProductsByLocation
					// endpoint using GET.
					searchProductsRequestStr = WebServiceAccess
							.connectToRestfulService(
									"SkuServices",
									"getProductsByLocation",
									new Gson()
											.toJson(mSearchProductsRequest),
									"searchCriteria", "GET");
					// printing string
					System.out.println(searchProductsRequestStr);

					try {
						// A parse failure is only logged and leaves mGetProductsResponse
						// unchanged; the code check below then decides the outcome.
						mGetProductsResponse = new Gson().fromJson(
								searchProductsRequestStr,
								GetProductsResponse.class);
					} catch (Exception e) {
						e.printStackTrace();

					}
					try {
						// The lists are emptied before the response code is checked, so a failed
						// reply also leaves them empty.
						clearAll();
						// Success is a response code equal to the start_index string resource. Any
						// other code counts as products not found.
						if (mGetProductsResponse.getResponseHeader().getResponseCode() != null	&& mGetProductsResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index))) {

							mSkuDetailsList = (ArrayList<SkuDetailsByCategory>) mGetProductsResponse.getProductsList();

							// Removing_Duplicate_Skus
							for (int i = 0; i < mSkuDetailsList.size(); i++) {
								for (int j = i + 1; j < mSkuDetailsList.size(); j++) {
									if (mSkuDetailsList.get(i).getSkuID()
											.matches(mSkuDetailsList.get(j).getSkuID())) {
										mSkuDetailsList.remove(mSkuDetailsList.get(j));
										j--;
									}
								}
							}

							// Each SKU goes either to the suggestion lists or to the per-product
							// lists, depending on the shared searchCriteria.
							for (SkuDetailsByCategory productsDetails : mSkuDetailsList) {
								if (searchCriteria != null
										&& !searchCriteria
												.equalsIgnoreCase("")) {
									// The first field that contains the lowercased text, checked
									// in the order SKU id, description, EAN, decides what is
									// shown; if none match, the product name is shown, so every
									// returned SKU yields a suggestion. For the text "milk" and
									// the description "Fresh Milk", the description is shown with
									// that SKU's id.
									if (productsDetails.getSkuID() != null
											&& productsDetails
													.getSkuID()
													.toLowerCase(
															Locale.getDefault())
													.contains(
															searchCriteria
																	.toLowerCase(Locale
																			.getDefault()))) {
										mMatchedItemsStringArray
												.add(productsDetails.getSkuID());
										mCorrespondentSkuIDStringArray.add(productsDetails.getSkuID());
										statusList.add(productsDetails.getStatus());
									} else if (productsDetails.getDescription() != null
											&& productsDetails
													.getDescription()
													.toLowerCase(
															Locale.getDefault())
													.contains(
															searchCriteria
																	.toLowerCase(Locale
																			.getDefault()))) {
										mMatchedItemsStringArray.add(productsDetails.getDescription());
										mCorrespondentSkuIDStringArray.add(productsDetails.getSkuID());
										statusList.add(productsDetails.getStatus());
									} else if (productsDetails.getEan() != null
											&& productsDetails
													.getEan()
													.toLowerCase(
															Locale.getDefault())
													.contains(
															searchCriteria
																	.toLowerCase(Locale
																			.getDefault()))) {
										mMatchedItemsStringArray.add(productsDetails.getEan());
										mCorrespondentSkuIDStringArray.add(productsDetails.getSkuID());
										statusList.add(productsDetails.getStatus());
									} else {
										mMatchedItemsStringArray
												.add(productsDetails
														.getProductName());
										mCorrespondentSkuIDStringArray.add(productsDetails.getSkuID());
										statusList.add(productsDetails.getStatus());
									}
								} else {
									// Browse mode appends one entry per SKU to each per-product
									// list except priceList, keeping them index-aligned with
									// mSkuDetailsList.
									productNamesList.add(productsDetails.getProductName());
									categoryList.add(productsDetails.getCategory());
									productDescriptionList.add(productsDetails.getDescription());
									skuIdList.add(productsDetails.getSkuID());
									if (productsDetails.getPrice() != null && !productsDetails.getPrice().equals("")) {
										priceList.add(productsDetails.getPrice().floatValue());
									}

									statusList.add(productsDetails.getStatus());

									// Cleaning_Images
									String replace = null;
									// A picture path ending in \NA or \na leaves the entry null.
									// Otherwise spaces become %20 and backslashes become slashes,
									// so img\a b.jpg becomes img/a%20b.jpg. A null picture throws
									// and yields an empty string.
									try {
										if (productsDetails.getPicture1()
												.endsWith("\\NA")
												|| productsDetails
														.getPicture1()
														.endsWith("\\na")) {

										} else {
											replace = productsDetails
													.getPicture1()
													.replace(" ", "%20")
													.replace("\\", "/");
										}
									} catch (Exception e) {
										e.printStackTrace();
										replace = "";
									}

									imageList.add(replace);
									pluCodeList.add(productsDetails.getPluCode());
									// The shown quantity starts at 0 and is raised from the cart
									// below; the deal and offer fields start empty or zero.
									individualQuantityList.add("0");
									TotalQuantityList.add(""+productsDetails.getQuantityInHand());
									totalPriceList.add(""+productsDetails.getPrice());
									uomList.add(productsDetails.getSell_UOM() == null ? "" : productsDetails.getSell_UOM());
									measurementRangeList.add(productsDetails.getMeasurementRange() == null ? "" : productsDetails.getMeasurementRange());
									dealList.add("");
									dealQtyList.add("0");
									dealDescriptionList.add("");
									offerDescriptionList.add("");
									OfferPriceList.add("0");
									offerTypeList.add("");

									productsAvailableFlag = true;
								}
								
							}
							
							// Copies cart quantities onto every product whose PLU code matches,
							// rounded to a whole number; a cart quantity of 2.6 becomes "3".
							if(AddToCartActivity.cartResponse != null){
								if(AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0){
									for(int k=0; k < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); k++){
										for(int s=0; s < pluCodeList.size(); s++){
											if(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(k).getPluCode().matches(pluCodeList.get(s))){
												individualQuantityList.set(s, ""+Math.round(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(k).getQuantity()));
											}
										}
									}
								}
							}
							
							
						} else {
							productsNotFoundFlag = true;
						}

					} catch (JsonSyntaxException e) {
						jsonExceptionFlag = true;
					} catch (Exception e) {
						e.printStackTrace();
						exceptionFlag = true;
					}

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				
				// Dismissed in both modes; in search mode this is the dialog from initialize(),
				// which was never shown.
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				
				// Only browse mode updates the screen; in search mode the caller reads the match
				// lists directly.
				if(searchCriteria == null || searchCriteria.equalsIgnoreCase("")){
					if(productsAvailableFlag){
						// The offer task binds the adapter, so products appear only after the
						// offer request has finished.
						new GetOffer().execute();
					} else if (productsNotFoundFlag) {						
						Toast.makeText(mContext, R.string.progress_dialog_products_not_found, Toast.LENGTH_LONG).show();
						productsList.setAdapter(null);
					}
				}				
 
				if (jsonExceptionFlag) {
					Toast.makeText(mContext, R.string.json_exception, Toast.LENGTH_LONG).show();
				}

			} catch (JsonSyntaxException e) {
				Toast.makeText(mContext, R.string.json_exception, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Suggestion adapter whose filter runs a full product search for each query through a
	 * throwaway ProductsActivity, and shows the matched texts in sku_list rows.
	 */
	public static class BookAutoCompleteAdapter extends BaseAdapter implements
			Filterable {

		private List<String> resultList = new ArrayList<String>();

		private Context mContext;

		public BookAutoCompleteAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return resultList.size();
		}

		@Override
		public String getItem(int position) {
			return resultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.sku_list, parent, false);
			}
			((TextView) v.findViewById(R.id.searchResult))
					.setText(getItem(position));
			return v;
		}

		@Override
		public Filter getFilter() {
			// performFiltering runs on the filter's worker thread, so the blocking search in
			// getSearchResult does not hold up the main thread. A null constraint returns empty
			// results.
			Filter filter = new Filter() {
				@Override
				protected Filter.FilterResults performFiltering(
						CharSequence constraint) {
					Filter.FilterResults filterResults = new Filter.FilterResults();
					if (constraint != null) {
						List<String> searchResult = getSearchResult(constraint
								.toString());
						filterResults.values = searchResult;
						filterResults.count = searchResult.size();
					}
					return filterResults;
				}

				@Override
				protected void publishResults(CharSequence constraint,
						Filter.FilterResults results) {
					// Only a non-empty result replaces resultList; an empty one leaves the old
					// list in place and calls notifyDataSetInvalidated().
					if (results != null && results.count > 0) {
						resultList = (List<String>) results.values;
						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}
			};
			return filter;
		}

		/**
		 * Building the instance with the lowercased input sets the shared searchCriteria, which
		 * puts the task in search mode, and replaces the shared mContext with this adapter's
		 * context. Any failure yields an empty list.
		 */
		private List<String> getSearchResult(String input) {

			ArrayList<String> result = new ArrayList<String>();

			try {
				ProductsActivity productsActivity = new ProductsActivity(
						mContext, input.toString().toLowerCase(
								Locale.getDefault()));
				result = productsActivity.searchProducts();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}
	}

	/**
	 * Binds ProductsAdapter to the product list inside the last created view, using imageList and
	 * mSkuDetailsList from the last browse reply plus the given offers. It must run on the main
	 * thread after onCreateView has set view.
	 */
	public static void setData(List<Offer> offerList) {

		adapter = new ProductsAdapter(mContext, imageList,
				mSkuDetailsList,offerList);
		productsList = (ListView) view
				.findViewById(R.id.product_list);
		productsList.setAdapter(adapter);
	}
	
	/**
	 * Shows mProdialog with the R.raw.loading image, loaded by Glide with full disk caching and
	 * high priority; initialize() must have created mProdialog first.
	 */
	public static void showDialog(){
		mProdialog.setCancelable(false);
		mProdialog.setContentView(R.layout.custom_loading_layout);
		ImageView loadingImageView = (ImageView)mProdialog.findViewById(R.id.custom_loading_imageView);
		RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
		Glide.with(mContext).load(Glide.with(mContext).load(R.raw.loading)).thumbnail(Glide.with(mContext).load(R.raw.loading)).apply(requestOptions).into(loadingImageView);
		mProdialog.show();
	}
	
	public static void hideDialog(){
		mProdialog.dismiss();
	}
	
	/**
	 * Fetches offers and appends those that are ACTIVE and end after today to the shared
	 * offerList, then calls setData.
	 */
	public static class GetOffer extends AsyncTask<String, Void, Void> {

		ApplyCampaignsRequest getOfferRequest;

		@Override
		protected void onPreExecute() {
			try {
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage(mContext.getString(R.string.apply_campaigns));
				mProgressDialog.show();
				getOfferRequest = new ApplyCampaignsRequest();
				getOfferRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
				// Requests up to 100 offers from start index -1 for the B2C store location.
				getOfferRequest.setMaxRecords("100");
				getOfferRequest.setStoreLocation("B2C");
				getOfferRequest.setImagesRequired(true);
				getOfferRequest.setStartIndex("-1");

			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				// The reply is kept in the static getOfferResponse. On failure that field keeps
				// its earlier value, which starts as null.
				String getOfferStr = WebServiceAccess
						.connectToRestfulService(
								"OffersServices",
								"getOffer",
								new Gson().toJson(getOfferRequest),
								"offerID", "GET");
				
				getOfferResponse = new Gson().fromJson(getOfferStr,
						GetOfferResponse.class);

			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
			
			
			return null;
		}


		@Override
		protected void onPostExecute(Void result) {

			try {
				mProgressDialog.dismiss();
				
				// Formatting today's date and parsing it back drops the time of day, giving
				// midnight today, so the comparison is by calendar day.
				SimpleDateFormat inputDf = new SimpleDateFormat("MM/dd/yyyy");
                String date = inputDf.format(Calendar.getInstance().getTime());
                String ed;
         
        
                Date dateCompare=new SimpleDateFormat("MM/dd/yyyy").parse(date);
                Date comparingDate; 
                
				
				
			// A missing or non-numeric code throws and skips the filtering; setData still runs
			// below with offerList as it stands.
			if(Integer.valueOf(getOfferResponse.getResponseHeader().getResponseCode().trim()) == 0){
					
					// Keeping_Active_Offers_Not_Yet_Expired
					for(int i=0;i<getOfferResponse.getOfferList().size();i++){
						if(getOfferResponse.getOfferList().get(i).getOfferStatus().equals("ACTIVE")){
						// End dates are cut to midnight the same way. An offer ending today is
						// dropped because today is not before its end date, while one ending
						// tomorrow is kept.
						ed = inputDf.format(getOfferResponse.getOfferList().get(i).getEndDate());
                  
                        comparingDate = new SimpleDateFormat("MM/dd/yyyy").parse(ed);
                        if(dateCompare.before(comparingDate))
                        {
                			Log.e("Date Comparition", dateCompare + "    "+comparingDate);
                            offerList.add(getOfferResponse.getOfferList().get(i));
                        }
						}
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after the try block, so the product list is bound even when the offer request
			// or its filtering fails.
			setData(offerList);
			super.onPostExecute(result);
		}
	}

}
