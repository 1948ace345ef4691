/*
 * Shows the tracking status of one order, found by its order id. When the view is created it binds
 * the views, highlights the order tab in the shared bottom bar and hides all four status panels.
 * It then starts GetOrderDetails, which sends a request built from the stored mobile number and
 * the order id, parses the reply into an OrderResponse and passes it to setStatus to show one
 * panel. Both cancel links ask for confirmation first and then run CancelOrder, which reuses the
 * same request bean and toasts the server's message. The search toggle and autocomplete box work
 * through static views and lists held by CategoriesActivity and ProductsActivity.
 */
package com.cynezo.menuorders;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynezo.beans.OrderResponse;
import com.cynezo.beans.OrdersBean;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.ProductDetailsFragment;
import com.cynezo.categories.ProductsActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.CheckInternetConnectivityUtil;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

/**
 * A support-library Fragment, despite the Activity suffix. It must be shown with an order id in
 * its arguments, because onAttach reads it from there.
 */
public class TrackOrderActivity extends Fragment
{

    /**
     * Root view inflated in onCreateView. All the findViewById lookups below search inside it.
     */
    View view;
    /**
     * Step markers for the four stages. setStatus gives each reached stage the checked background,
     * and never resets a marker.
     */
    RadioButton radio_order_delivered, radio_order_onTheWay, radio_order_placed, radio_order_confirm;
    /**
     * One detail panel per stage. At most one is visible after setStatus, and all are hidden
     * before the reply arrives.
     */
    LinearLayout ll_order_Delivered, ll_order_Placed, ll_confirmed, ll_onTheWay;

    Context mContext;
    /**
     * Static, so each new instance of this fragment replaces it with the box from its own layout.
     * The listeners below read it through this field, not through a local.
     */
    public static DelayAutoCompleteTextView delayAutoCompleteTextView;
    /**
     * Static as well. The search toggle listener shows or hides whichever layout was bound last.
     */
    public static LinearLayout sarchItemsLinearLayout;

    private TextView mOrderPalced_orderNo, mOrderPalced_Date, mOrderPalced_TotalItem, mOrderPlaced_PayMethod;
    private TextView mOrderCnfPalced_orderNo, mOrderCnf_Date, mOrderCnf_TotalItem, mOrderCnf_PayMethod;
    private TextView mOtw_orderNo, mOtw_Date, mOtw_TotalItem, mOtw_PayMethod;
    private TextView mDelivered_orderNo, mDelivered_Date, mDelivered_TotalItem, mDelivered_PayMethod;
    private TextView mtxt_viewDetail, cancel_Order1, cancel_Order2,order_status;

    /**
     * Tracks whether the search panel is open. It starts false, so the first tap on the search
     * icon shows the panel.
     */
    private boolean layoutIsVisible = false;
    String orderId = "";
    String orderDetailsResponseStr = "";

    /**
     * Static, so it is shared by every instance. initialize resets it to an empty OrderResponse,
     * and GetOrderDetails then replaces it with the parsed reply.
     */
    static OrderResponse mOrderDetailsResponse;
    /**
     * Reply to a cancel request. Only CancelOrder sets it, and it stays null until the first
     * cancel completes.
     */
    OrderResponse mOrderResponse;
    /**
     * Request bean created in initialize. Both tasks fill and send this same instance, so
     * initialize must run before either task starts.
     */
    OrdersBean mOrderDetailsRequest;
    String mMobileNumberString;

    /**
     * Holds the player for the latest click sound. Each tap creates a new player that releases
     * itself when playback completes.
     */
    MediaPlayer mMediaPlayer;

    /**
     * Stores the order id in the fragment arguments as well as in the field. The framework then
     * keeps it when it recreates the fragment, and onAttach reads it back.
     */
    public TrackOrderActivity(Context context, String orderId)
    {
        this.mContext = context;
        this.orderId = orderId;
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderId);
        setArguments(arguments);
    }

    /**
     * Used by the framework when it recreates the fragment. The order id then comes only from the
     * saved arguments.
     */
    public TrackOrderActivity()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
        // Requires arguments set by the two-argument constructor. getArguments() returns null for
        // a fragment built with the no-argument constructor that never had arguments set.
        orderId = getArguments().getString("orderId");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.track_order_details, container, false);
        try
        {
            radio_order_delivered = (RadioButton) view.findViewById(R.id.radio_order_delivered);
            radio_order_onTheWay = (RadioButton) view.findViewById(R.id.radio_order_onTheWay);
            radio_order_placed = (RadioButton) view.findViewById(R.id.radio_order_placed);
            radio_order_confirm = (RadioButton) view.findViewById(R.id.radio_order_confirm);

            ll_order_Placed = (LinearLayout) view.findViewById(R.id.ll_order_Placed);
            ll_confirmed = (LinearLayout) view.findViewById(R.id.ll_confirmed);
            ll_onTheWay = (LinearLayout) view.findViewById(R.id.ll_onTheWay);
            ll_order_Delivered = (LinearLayout) view.findViewById(R.id.ll_order_Delivered);

            mOrderPalced_orderNo = (TextView) view.findViewById(R.id.orderPlaced_orderNo);
            mOrderPalced_Date = (TextView) view.findViewById(R.id.orderPlaced_orderDate);
            mOrderPalced_TotalItem = (TextView) view.findViewById(R.id.orderPlaced_totalItem);
            mOrderPlaced_PayMethod = (TextView) view.findViewById(R.id.orderPlaced_payMethod);

            mOrderCnfPalced_orderNo = (TextView) view.findViewById(R.id.orderConfirmed_orderNo);
            mOrderCnf_Date = (TextView) view.findViewById(R.id.orderConfirmed_orderDate);
            mOrderCnf_TotalItem = (TextView) view.findViewById(R.id.orderConfirme_totalItem);
            mOrderCnf_PayMethod = (TextView) view.findViewById(R.id.orderConfirme_payMethod);

            mOtw_orderNo = (TextView) view.findViewById(R.id.otw_orderNo);
            mOtw_Date = (TextView) view.findViewById(R.id.otw_orderDate);
            mOtw_TotalItem = (TextView) view.findViewById(R.id.otw_totalItem);
            mOtw_PayMethod = (TextView) view.findViewById(R.id.otw_payMethod);

            mDelivered_orderNo = (TextView) view.findViewById(R.id.delivered_orderNo);
            mDelivered_Date = (TextView) view.findViewById(R.id.delivered_orderDate);
            mDelivered_TotalItem = (TextView) view.findViewById(R.id.delivered_totalItem);
            mDelivered_PayMethod = (TextView) view.findViewById(R.id.delivered_payMethod);

            mtxt_viewDetail = (TextView) view.findViewById(R.id.txt_viewDetail);
            cancel_Order1 = (TextView) view.findViewById(R.id.cancel_order1);
            cancel_Order2 = (TextView) view.findViewById(R.id.cancel_order2);
            order_status=(TextView)view.findViewById(R.id.order_status);

            // Runs after every view is bound, because it changes the panels' visibility. It must
            // also come before the GetOrderDetails call at the end, since that task fills the
            // request bean created here.
            initialize();

            mtxt_viewDetail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Plays the tick sound, then opens the full order details for the same
                        // order id through the shared transaction helper.
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        OrderDetailsFragment mOrderDetailsFragment = new OrderDetailsFragment(mContext, orderId);
                        FragmentTransactionUtil.transaction(mContext, mContext.getResources().getString(R.string.orderDetails), mOrderDetailsFragment);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // The search icon belongs to the host activity and may have been hidden by another
            // screen. It is made visible again here.
            if (CategoriesActivity.searchItems.getVisibility() == View.INVISIBLE)
            {
                CategoriesActivity.searchItems.setVisibility(View.VISIBLE);

            }

            sarchItemsLinearLayout = (LinearLayout) view.findViewById(R.id.sarchItems_products);

            // Replaces any earlier listener on the shared icon, so taps now toggle this fragment's
            // search panel.
            CategoriesActivity.searchItems.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!layoutIsVisible)
                    {
                        sarchItemsLinearLayout.setVisibility(View.VISIBLE);
                        layoutIsVisible = true;
                    }
                    else
                    {
                        // Reached only when layoutIsVisible is true, so this check always passes.
                        if (layoutIsVisible)
                        {
                            sarchItemsLinearLayout.setVisibility(View.GONE);
                            layoutIsVisible = false;
                        }
                    }

                }
            });

            delayAutoCompleteTextView = (DelayAutoCompleteTextView) view.findViewById(R.id.delayAutoCompleteTextView);
            delayAutoCompleteTextView.setLongClickable(false);
            // Suggestions are requested only once at least three characters are typed.
            delayAutoCompleteTextView.setThreshold(3);
            delayAutoCompleteTextView.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));

            delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    delayAutoCompleteTextView.requestFocus();
                }
            });
            // The adapter's row position is used as the index into ProductsActivity's static SKU
            // and status lists. Those lists must be in the same order as the suggestions shown.
            delayAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    delayAutoCompleteTextView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's state, so when the keyboard is open
                    // after typing, this call closes it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    ProductDetailsFragment mProductDetailsFragment = new ProductDetailsFragment(mContext, ProductsActivity.mCorrespondentSkuIDStringArray.get(position), ProductsActivity.statusList.get(position));
                    FragmentTransactionUtil.transaction(mContext, "productDetails", mProductDetailsFragment);
                    // Clears the query so the box is empty when the user comes back to this
                    // screen.
                    delayAutoCompleteTextView.setText("");
                }
            });

            // Both cancel links build the same confirmation dialog. Only a "Yes" answer sends the
            // cancel request.
            cancel_Order1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    try
                    {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("We hope to serve you better. Do you really want to Cancel the order?");
                        builder.setTitle("Cancel Order");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mMediaPlayer.start();
                                // A new task object is created on each confirmation, because an
                                // AsyncTask instance can be executed only once.
                                new CancelOrder().execute("");
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mMediaPlayer.start();
                                // "No" only closes the dialog. No request is sent and no state
                                // changes.
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();

                        alert.show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Same flow as cancel_Order1. The order of the title and message calls makes no
            // difference to the dialog.
            cancel_Order2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Cancel Order");
                        builder.setMessage("We hope to serve you better. Do you really want to Cancel the order?");


                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mMediaPlayer.start();
                                new CancelOrder().execute("");
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mMediaPlayer.start();
                                dialog.cancel();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            // Starts loading the order once all listeners are in place. The panels stay hidden
            // until the reply is handled in onPostExecute.
            new GetOrderDetails().execute("");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The view is returned even if setup threw partway through, so some listeners or texts may
        // not be set.
        return view;
    }
    
    /**
     * Colours the host's bottom bar so that only the orders icon and label are red and the rest
     * are black. It also resets the request and response objects and hides all status panels.
     */
    private void initialize()
    {
        try
        {
            CategoriesActivity.mHomeIcon.setImageResource(R.drawable.home_black);
            CategoriesActivity.mCategoryIcon.setImageResource(R.drawable.category_black);
            CategoriesActivity.mCartIcon.setImageResource(R.drawable.cart_black);
            CategoriesActivity.mSearchIcon.setImageResource(R.drawable.red_order_list);
            CategoriesActivity.mProfileIcon.setImageResource(R.drawable.user_black);

            CategoriesActivity.homeText.setTextColor(getResources().getColor(R.color.black));
            CategoriesActivity.categoryText.setTextColor(getResources().getColor(R.color.black));
            CategoriesActivity.orderText.setTextColor(getResources().getColor(R.color.royal_red));
            CategoriesActivity.profileText.setTextColor(getResources().getColor(R.color.black));
            mOrderDetailsRequest = new OrdersBean();
            // Starts from an empty response, so a failed or skipped fetch never shows an earlier
            // order's data.
            mOrderDetailsResponse = new OrderResponse();

            ll_order_Placed.setVisibility(View.GONE);
            ll_confirmed.setVisibility(View.GONE);
            ll_onTheWay.setVisibility(View.GONE);
            ll_order_Delivered.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Picks the panel from the order status, compared without regard to case. "Ordered" marks one
     * step, "Confirmed" two, "Shipped" three, and any other value marks all four and shows the
     * delivered panel. For example, "SHIPPED" matches the third branch, shows the on-the-way panel
     * and checks the placed, confirmed and on-the-way markers. Markers checked by an earlier call
     * are never cleared.
     */
    private void setStatus(OrderResponse orderDetailsResponse)
    {
        try
        {
            if (orderDetailsResponse.getOrder().getOrderStatus().equalsIgnoreCase("Ordered"))
            {
                radio_order_placed.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));

                ll_order_Placed.setVisibility(View.VISIBLE);
                ll_confirmed.setVisibility(View.GONE);
                ll_onTheWay.setVisibility(View.GONE);
                ll_order_Delivered.setVisibility(View.GONE);

                mOrderPalced_orderNo.setText(orderDetailsResponse.getOrder().getOrderId());
                // Keeps only the text before the first space. A value made of a date, a space and
                // a time shows just the date, while a value with no space is shown whole.
                String[] splited = orderDetailsResponse.getOrder().getOrderDate().split(" ");

                mOrderPalced_Date.setText(splited[0]);
                // The item count is the size of the item-details list, not the sum of the item
                // quantities.
                mOrderPalced_TotalItem.setText("" + orderDetailsResponse.getItemDetails().size());
                // Built as the rupee string, then the total cost, a hyphen and the payment type. A
                // total of 250 with type COD gives the rupee sign followed by "250-COD".
                mOrderPlaced_PayMethod.setText(mContext.getResources().getString(R.string.rupee) + orderDetailsResponse.getOrder().getOrderTotalCost() + "-" + orderDetailsResponse.getOrder().getPaymentType());
            }
            else if (orderDetailsResponse.getOrder().getOrderStatus().equalsIgnoreCase("Confirmed"))
            {
                ll_order_Placed.setVisibility(View.GONE);
                ll_confirmed.setVisibility(View.VISIBLE);
                ll_onTheWay.setVisibility(View.GONE);
                ll_order_Delivered.setVisibility(View.GONE);

                radio_order_placed.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
                radio_order_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));

                mOrderCnfPalced_orderNo.setText(orderDetailsResponse.getOrder().getOrderId());
                // The confirmed panel shows the delivery date. The shipped and final panels show
                // the confirmed date instead.
                mOrderCnf_Date.setText(orderDetailsResponse.getOrder().getDeliveryDate());
                mOrderCnf_TotalItem.setText("" + orderDetailsResponse.getItemDetails().size());
                mOrderCnf_PayMethod.setText(mContext.getResources().getString(R.string.rupee) + orderDetailsResponse.getOrder().getOrderTotalCost() + "-" + orderDetailsResponse.getOrder().getPaymentType());
            }
            else if (orderDetailsResponse.getOrder().getOrderStatus().equalsIgnoreCase("Shipped"))
            {
                ll_order_Placed.setVisibility(View.GONE);
                ll_confirmed.setVisibility(View.GONE);
                ll_onTheWay.setVisibility(View.VISIBLE);
                ll_order_Delivered.setVisibility(View.GONE);

                radio_order_placed.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
                radio_order_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
                radio_order_onTheWay.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));

                mOtw_orderNo.setText(orderDetailsResponse.getOrder().getOrderId());
                mOtw_Date.setText(orderDetailsResponse.getOrder().getConfirmedDate());
                mOtw_TotalItem.setText("" + orderDetailsResponse.getItemDetails().size());
                mOtw_PayMethod.setText(mContext.getResources().getString(R.string.rupee) + orderDetailsResponse.getOrder().getOrderTotalCost() + "-" + orderDetailsResponse.getOrder().getPaymentType());
            }
            else
            {
                ll_order_Placed.setVisibility(View.GONE);
                ll_confirmed.setVisibility(View.GONE);
                ll_onTheWay.setVisibility(View.GONE);
                ll_order_Delivered.setVisibility(View.VISIBLE);

                // Any status other than the three matched above lands here and is shown as the
                // server sent it, so a value such as "Cancelled" also appears in the delivered
                // panel.
                order_status.setText(orderDetailsResponse.getOrder().getOrderStatus());
                radio_order_placed.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
                radio_order_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
                radio_order_onTheWay.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
                radio_order_delivered.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));

                mDelivered_orderNo.setText(orderDetailsResponse.getOrder().getOrderId());
                mDelivered_Date.setText(orderDetailsResponse.getOrder().getConfirmedDate());
                mDelivered_TotalItem.setText("" + orderDetailsResponse.getItemDetails().size());
                mDelivered_PayMethod.setText(mContext.getResources().getString(R.string.rupee) + orderDetailsResponse.getOrder().getOrderTotalCost() + "-" + orderDetailsResponse.getOrder().getPaymentType());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Sends a cancel request for this fragment's order and toasts the server's reply. It does not
     * reload the order, so the status panels keep showing the state from before the cancel.
     */
    class CancelOrder extends AsyncTask<String, Void, String>
    {
        ProgressDialog mProgressDialog;
        boolean productNotFoundFlag = false;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                // The dialog cannot be dismissed by the user. Only onPostExecute closes it.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getResources().getString(R.string.progress_dialog_products));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);

                // Reads the customer's mobile number from the shared settings, with an empty
                // string as the default when none is stored.
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
                mMobileNumberString = sharedPreferences.getString("customerMobile", "");

                mOrderDetailsRequest.setMobile_num(mMobileNumberString);
                mOrderDetailsRequest.setOrderId(orderId);
                mOrderDetailsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                // The start index comes from a string resource. The same resource is later
                // compared with the reply's response code.
                mOrderDetailsRequest.setStartIndex(getResources().getString(R.string.start_index));
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            // With no connectivity nothing is sent, and mOrderResponse keeps its earlier value,
            // which is null before the first cancel.
            if (CheckInternetConnectivityUtil.checkInternetConnectivity())
            {
                try
                {

                    // The request bean is serialized with Gson and sent to the cancel method of
                    // the orders service. The raw reply goes into the field shared with
                    // GetOrderDetails.
                    orderDetailsResponseStr = WebServiceAccess.connectToRestfulService(mContext.getResources().getString(R.string.web_service_OrdersServices), mContext.getResources().getString(R.string.method_cancelOrder), new Gson().toJson(mOrderDetailsRequest), "orderDetails", "GET");
                    mOrderResponse = new Gson().fromJson(orderDetailsResponseStr, OrderResponse.class);

                }
                catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // The result is always null. onPostExecute reads the parsed reply from the field
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            try
            {
                mProgressDialog.dismiss();
                // The toast is the same on both branches: the server's message is shown whatever
                // the response code is.
                if (mOrderResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index)))
                {
                    Toast.makeText(mContext, (mOrderResponse.getResponseHeader().getResponseMessage()), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(mContext, (mOrderResponse.getResponseHeader().getResponseMessage()), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e)
            {
                // Reached when any step above throws, for example when no reply was parsed and
                // mOrderResponse is still null.
                Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_LONG).show();
                e.printStackTrace();

            }
        }
    }

    /**
     * Loads the order's details and, if the server reports success, passes them to setStatus.
     * Otherwise it toasts the server's message.
     */
    class GetOrderDetails extends AsyncTask<String, Void, String>
    {
        ProgressDialog mProgressDialog;
        boolean productNotFoundFlag = false;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                // Same setup as in CancelOrder, filling the same shared request bean. Only the
                // service method called in doInBackground differs.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getResources().getString(R.string.progress_dialog_products));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
                mMobileNumberString = sharedPreferences.getString("customerMobile", "");

                mOrderDetailsRequest.setMobile_num(mMobileNumberString);
                mOrderDetailsRequest.setOrderId(orderId);
                mOrderDetailsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mOrderDetailsRequest.setStartIndex(getResources().getString(R.string.start_index));
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            // With no connectivity no request is made, and mOrderDetailsResponse stays the empty
            // object set in initialize.
            if (CheckInternetConnectivityUtil.checkInternetConnectivity())
            {
                try
                {

                    orderDetailsResponseStr = WebServiceAccess.connectToRestfulService(mContext.getResources().getString(R.string.web_service_OrdersServices), mContext.getResources().getString(R.string.method_getOrderDetails), new Gson().toJson(mOrderDetailsRequest), "orderDetails", "GET");
                    // Overwrites the static response, so any other instance of this fragment
                    // reading that field now sees this order.
                    mOrderDetailsResponse = new Gson().fromJson(orderDetailsResponseStr, OrderResponse.class);

                }
                catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            try
            {
                mProgressDialog.dismiss();
                // The response code is checked for null before equals, so a missing code falls
                // through to the message toast instead of throwing at this comparison.
                if (mOrderDetailsResponse.getResponseHeader().getResponseCode() != null && mOrderDetailsResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index)))
                {
                    // Runs on the UI thread, which setStatus needs because it changes views.
                    setStatus(mOrderDetailsResponse);
                }
                else
                {
                    Toast.makeText(mContext, (mOrderDetailsResponse.getResponseHeader().getResponseMessage()), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e)
            {
                // Any exception here, including one thrown from setStatus's own checks or from
                // reading an empty response, ends with the generic exception message.
                Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_LONG).show();
                e.printStackTrace();

            }
        }
    }

}
