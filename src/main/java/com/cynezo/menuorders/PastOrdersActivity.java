package com.cynezo.menuorders;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderResponse;
import com.cynezo.beans.OrdersBean;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.ProductDetailsFragment;
import com.cynezo.categories.ProductsActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.CheckInternetConnectivityUtil;
import com.cynezo.utils.CustomerInfo;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.util.ArrayList;

public class PastOrdersActivity extends Fragment implements android.view.View.OnClickListener {
	Context mContext;
	ProgressDialog mProgressDialog;
	ListView newlist;
	static OrderResponse myOrdersResponse;
	OrdersBean myOrdersRequest;
	ArrayList<String> orderIdList;
	ArrayList<Float> orderPriceList;
	ArrayList<String> orderDateList;
	ArrayList<String> orderStatusList;
	ArrayList<String> orderDeliveryType;
	String mMobileNumberString;
	SharedPreferences mOmniRetailerSharedPreferences;
	SharedPreferences mMobiShoppingSharedPreferences;
	Button doorDeliveryButton;
	Button pickupButton;
	static int buttonId;
	OrdersListAdapter adapter;
	ArrayList<String> loadMoreOrderIdList;
	ArrayList<Float> loadMoreOrderPriceList;
	ArrayList<String> loadMoreOrderDateList;
	ArrayList<String> loadMoreOrderStatusList;
	ArrayList<String> loadMoreOrderdeliveryList;
	ArrayList<Order> orderList;
	int start = 0;
	boolean loadingMore = false;
	int count = 0;
	public static LinearLayout sarchItemsLinearLayout;
	private boolean layoutIsVisible = false;
	public static DelayAutoCompleteTextView delayAutoCompleteTextView;
	MediaPlayer mMediaPlayer;

	private ImageView shoppingListsImageView;
	private ImageView categoryImageView;
	private ImageView locationsImageView;
	private ImageView ordersImageView;
	private ImageView dealsImageView;
	TextView shoppingTextView;
	TextView categoriesTextView;
	TextView locationTextView;
	TextView odersTextView;
	TextView dealsTextView;

	BadgeView cartCountBadge;
	int cartItemsCount;
	View floatingCartView;
	View view;

	TableRow tablerow, tablerowtext;

	/**
	 * Keeps the caller's context. onAttach replaces it whenever the fragment is attached, so both
	 * constructors end up with a usable context.
	 */
	public PastOrdersActivity(Context mContext) {
		this.mContext = mContext;

	}

	/**
	 * The framework re-creates fragments through this no-argument constructor. mContext is then
	 * set only in onAttach.
	 */
	public PastOrdersActivity() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	/**
	 * Shows the cart item count on the badge. A response code other than "0" shows 0. Any
	 * exception, such as a missing cart response, is logged and leaves the badge as it was.
	 */
	void cartItemsNotification() {
		try {
			if (AddToCartActivity.cartResponse.getResponseHeader()
					.getResponseCode().equals("0")) {
				cartItemsCount = AddToCartActivity.cartResponse.getCartObj()
						.getItemsList().size();
			} else {
				cartItemsCount = 0;
			}
			cartCountBadge.setTextSize(14);
			cartCountBadge.setBadgePosition(2);
			cartCountBadge.setText("" + cartItemsCount);
			cartCountBadge.show();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setTitle(
				Html.fromHtml("<font color='#736e6f'>"
						+ getResources().getString(
								R.string.home_search_products_here)
						+ "</font>"));
		View view = inflater.inflate(R.layout.fragment_past_orders, container,
				false);
		try {
			// Hides the search items view before the list is set up. It is shown again after
			// initialize, so it always ends up visible.
			if (CategoriesActivity.searchItems.getVisibility() == view.VISIBLE) {
				CategoriesActivity.searchItems.setVisibility(view.INVISIBLE);
			}
			this.view = view;
			newlist = (ListView) view.findViewById(R.id.fragment_orders_list);
			if (CategoriesActivity.searchItems.getVisibility() == view.VISIBLE) {
				CategoriesActivity.searchItems.setVisibility(view.INVISIBLE);
			}

			initialize();
			if (CategoriesActivity.searchItems.getVisibility() == view.INVISIBLE) {
				CategoriesActivity.searchItems.setVisibility(view.VISIBLE);
			}

			sarchItemsLinearLayout = (LinearLayout) this.view
					.findViewById(R.id.sarchItems_products);

			CategoriesActivity.searchItems
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mMediaPlayer = MediaPlayer.create(mContext,
									R.raw.tick2);
							// Every tap creates a new player, so each one releases itself when
							// playback completes.
							mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
							mMediaPlayer.start();

							// toggles the search panel
							if (layoutIsVisible == false) {
								sarchItemsLinearLayout.setVisibility(View.VISIBLE);
								layoutIsVisible = true;
							} else if (layoutIsVisible == true) {
								sarchItemsLinearLayout.setVisibility(View.GONE);
								layoutIsVisible = false;

							}
						}
					});

			delayAutoCompleteTextView = (DelayAutoCompleteTextView) this.view
					.findViewById(R.id.delayAutoCompleteTextView);
			delayAutoCompleteTextView.setLongClickable(false);
			// Suggestions appear only after three characters are typed.
			delayAutoCompleteTextView.setThreshold(3);
			delayAutoCompleteTextView
					.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));
			delayAutoCompleteTextView
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							mMediaPlayer = MediaPlayer.create(mContext,
									R.raw.tick2);
							mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
							mMediaPlayer.start();
							delayAutoCompleteTextView.requestFocus();

						}
					});

			delayAutoCompleteTextView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							delayAutoCompleteTextView.clearFocus();
							((InputMethodManager) getActivity()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE))
									.toggleSoftInput(
											InputMethodManager.HIDE_NOT_ALWAYS,
											0);

							// The position indexes ProductsActivity's SKU and status lists. It
							// only points at the right product if those lists match the suggestion
							// order.
							ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment(
									mContext, ProductsActivity.mCorrespondentSkuIDStringArray
											.get(position),ProductsActivity.statusList
											.get(position));
							FragmentTransactionUtil.transaction(mContext,"productDetails",productDetailsFragment);
							delayAutoCompleteTextView.setText("");
						}
					});

			// Must run after initialize, because onPreExecute fills the request object created
			// there.
			new GetOrderDetails().execute("");

		} catch (Exception e) {

			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Highlights the orders tab in the bottom bar and resets the request, the shared response and
	 * all per-order lists.
	 */
	private void initialize() {
		
				CategoriesActivity.mHomeIcon
						.setImageResource(R.drawable.home_black);
				CategoriesActivity.mCategoryIcon
						.setImageResource(R.drawable.category_black);
				CategoriesActivity.mCartIcon
						.setImageResource(R.drawable.cart_black);
				CategoriesActivity.mSearchIcon
						.setImageResource(R.drawable.red_order_list);
				CategoriesActivity.mProfileIcon
						.setImageResource(R.drawable.user_black);

				CategoriesActivity.homeText.setTextColor(getResources()
						.getColor(R.color.black));
				CategoriesActivity.categoryText.setTextColor(getResources()
						.getColor(R.color.black));
				CategoriesActivity.orderText.setTextColor(getResources()
						.getColor(R.color.royal_red));
				CategoriesActivity.profileText.setTextColor(getResources()
						.getColor(R.color.black));

				CategoriesActivity.cartImageView.setEnabled(true);
		

		mOmniRetailerSharedPreferences = mContext.getSharedPreferences(
				"userAccountPreferences", Context.MODE_PRIVATE);
		mMobiShoppingSharedPreferences = mContext.getSharedPreferences(
				"OMNI_RETAILER_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		myOrdersRequest = new OrdersBean();
		myOrdersResponse = new OrderResponse();
		orderIdList = new ArrayList<String>();
		orderPriceList = new ArrayList<Float>();
		orderDateList = new ArrayList<String>();
		orderList = new ArrayList<Order>();
		orderStatusList = new ArrayList<String>();
		orderDeliveryType = new ArrayList<String>();
	}

	@Override
	public void onClick(View v) {

	}

	class GetOrderDetails extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			try {
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage(getResources().getString(
						R.string.Loading_orders));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);
				SharedPreferences myPrefs = mContext
						.getSharedPreferences("CONFIGURATION_DETAILS",
								Context.MODE_PRIVATE);
				// With no stored number, an empty string is sent.
				mMobileNumberString = myPrefs.getString("customerMobile", "");
				myOrdersRequest.setMobile_num(mMobileNumberString);
				myOrdersRequest.setRequestHeader(RequestHeaderUtil
						.getRequestHeader(mContext));
				myOrdersRequest.setStartIndex(getResources().getString(
						R.string.start_index));
			} catch (Exception e) {

				e.printStackTrace();
			}
			// A fresh load restarts paging, so the first load-more request asks for index 10.
			start = 0;
			super.onPreExecute();
		}

		int totalCount = 0;

		@Override
		protected String doInBackground(String... params) {
			try {
				String OrdersServiceResponse = WebServiceAccess
						.connectToRestfulService(
								getResources().getString(
										R.string.web_service_OrdersServices),
								getResources().getString(
										R.string.method_getCustomerOrders),
								new Gson().toJson(myOrdersRequest),
								getResources().getString(
										R.string.key_customerDetails), "GET");

				// On a failed request or bad JSON, the response keeps its previous value.
				// onPostExecute then works from that value.
				myOrdersResponse = new Gson().fromJson(
						OrdersServiceResponse, OrderResponse.class);

			} catch (JsonSyntaxException e) {

				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				mProgressDialog.dismiss();
				if (myOrdersResponse.getResponseHeader().getResponseCode()
						.equalsIgnoreCase("0")) {

					// A null or non-numeric total throws. The catch below shows the error toast,
					// and the list is left without the new adapter.
					totalCount = Integer.parseInt(myOrdersResponse
							.getTotalOrders());
					System.out.println(totalCount + " total count");
					orderIdList = new ArrayList<String>();
					orderPriceList = new ArrayList<Float>();
					orderDateList = new ArrayList<String>();
					orderStatusList = new ArrayList<String>();
					orderDeliveryType = new ArrayList<String>();
					orderList = (ArrayList<Order>) myOrdersResponse
							.getOrdersList();
					// Number of orders loaded so far. Paging stops once it reaches totalCount.
					count = orderList.size();
					System.out.println(count + " --count");
					for (Order orderListObject : orderList) {
						orderIdList.add(orderListObject.getOrderId());

						orderPriceList.add(Float.valueOf(orderListObject.getOrderTotalCost()));
						orderDateList.add(orderListObject.getOrderDate());
						orderStatusList.add(orderListObject.getOrderStatus());
						orderDeliveryType.add(orderListObject
								.getOrderDeliveryType());
						Log.e("ORDER TYPE",
								orderListObject.getOrderDeliveryType());
					}

					adapter = new OrdersListAdapter(mContext, orderIdList,
							orderPriceList, orderDateList, orderStatusList,
							orderDeliveryType);
					newlist.setAdapter(adapter);
					newlist.setCacheColorHint(Color.TRANSPARENT);
					newlist.setOnScrollListener(new AbsListView.OnScrollListener() {

						@Override
						public void onScrollStateChanged(AbsListView view,
								int scrollState) {

						}

						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
							// loads the next page once the end of the list is reached
							if ((count < totalCount)
									&& (firstVisibleItem + visibleItemCount == totalItemCount)
									&& loadingMore != true
									&& CheckInternetConnectivityUtil
											.checkInternetConnectivity()) {

								// Set before starting the task, so repeated onScroll calls while
								// the request is running don't start duplicate pages.
								loadingMore = true;
								new LoadMoreNewAsyntask().execute("");
							}

						}
					});
				} else {
					// Clears any earlier list so old orders aren't shown next to the not-found
					// message.
					newlist.setAdapter(null);
					Toast.makeText(mContext, R.string.orders_not_found,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {

				Toast.makeText(mContext, R.string.exception_msg,
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

	}

	class LoadMoreNewAsyntask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			try {
				myOrdersRequest.setMobile_num(CustomerInfo.getmMobileNumber());
				myOrdersRequest.setEmail_id(CustomerInfo.getmEmail());
				SharedPreferences myPrefs = mContext
						.getSharedPreferences("CONFIGURATION_DETAILS",
								Context.MODE_PRIVATE);
				// This replaces the number set from CustomerInfo above, so the stored
				// customerMobile value is the one sent.
				myOrdersRequest.setMobile_num(myPrefs.getString(
						"customerMobile", ""));
				myOrdersRequest.setRequestHeader(RequestHeaderUtil
						.getRequestHeader(mContext));
				// Requests the page after the last one loaded. With start at 0 this asks for index
				// 10. After that page succeeds, start becomes 10 and the next request asks for 20.
				myOrdersRequest.setStartIndex(String.valueOf(start + 10));
				myOrdersRequest.setMaxRecords(getResources().getString(
						R.string.max_records));
				super.onPreExecute();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// Reset first, so a failed request can't leave the previous page in place to be
				// appended again.
				myOrdersResponse = new OrderResponse();
				String OrdersServiceResponse = WebServiceAccess
						.connectToRestfulService(
								getResources().getString(
										R.string.web_service_OrdersServices),
								getResources().getString(
										R.string.method_getCustomerOrders),
								new Gson().toJson(myOrdersRequest),
								getResources().getString(
										R.string.key_customerDetails), "GET");

				myOrdersResponse = new Gson().fromJson(
						OrdersServiceResponse, OrderResponse.class);

			} catch (JsonSyntaxException e) {

				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Cleared before the result is checked, so a failed page still lets the next scroll
			// try again.
			loadingMore = false;
			try {
				// The null check comes first because equals is called on the code.
				if (myOrdersResponse.getResponseHeader().getResponseCode() != null
						&& myOrdersResponse
								.getResponseHeader()
								.getResponseCode()
								.equals(getResources().getString(
										R.string.start_index))) {
					orderList = (ArrayList<Order>) myOrdersResponse
							.getOrdersList();
					// For example, with 25 orders in total, count goes from 10 to 20 to 25. Then
					// the count < totalCount check in onScroll stops further requests.
					count += orderList.size();
					// start advances only when a page succeeds, so a failed page is requested
					// again at the same index.
					start = start + 10;
					loadMoreOrderIdList = new ArrayList<String>();
					loadMoreOrderPriceList = new ArrayList<Float>();
					loadMoreOrderDateList = new ArrayList<String>();
					loadMoreOrderStatusList = new ArrayList<String>();
					loadMoreOrderdeliveryList = new ArrayList<String>();

					for (Order orderListObject : orderList) {
						loadMoreOrderIdList.add(orderListObject.getOrderId());

						loadMoreOrderPriceList.add(Float.valueOf(orderListObject
								.getOrderTotalCost()));

						loadMoreOrderDateList.add(orderListObject
								.getOrderDate());
						loadMoreOrderStatusList.add(orderListObject
								.getOrderStatus());
						loadMoreOrderdeliveryList.add(orderListObject
								.getOrderDeliveryType());
					}
					// Appends to the existing adapter instead of replacing it, so rows already
					// loaded stay in place.
					adapter.addAll(loadMoreOrderIdList, loadMoreOrderPriceList,
							loadMoreOrderDateList, loadMoreOrderStatusList,
							loadMoreOrderdeliveryList);
					adapter.notifyDataSetChanged();
				}
			} catch (JsonSyntaxException e) {

				Toast.makeText(mContext, R.string.json_exception,
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

}
