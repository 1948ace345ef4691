/*
 * Shows one customer order: it fetches the order from a REST service on a background task, then
 * fills header text, an item list and a row of status steps. onAttach restores the order id from
 * the arguments, and onCreateView calls initialize, wires the search controls and starts
 * GetOrderDetails. After a successful fetch, onPostExecute fills the header and item adapter, then
 * calls setView, which binds the rest of the screen and the call and cancel buttons. Cancelling
 * asks for confirmation, runs cancelOrder, and on success swaps in a fresh fragment so the order
 * reloads. State passes between the background task and the UI thread through fields such as
 * mOrderDetails, mItemDetails and the static mOrderDetailsResponse, so setView and cancelOrder
 * only work once a fetch has succeeded.
 */
package com.cynezo.menuorders;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderResponse;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.beans.OrdersBean;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.ProductDetailsFragment;
import com.cynezo.categories.ProductsActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.CheckInternetConnectivityUtil;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.OrderStatusUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import com.cynezo.webservice.WebServiceAccess1;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Deprecated drawable and colour lookups, the unchecked list cast in doInBackground and possible
 * null dereferences are silenced for the whole fragment.
 */
@SuppressWarnings({"ConstantConditions", "deprecation", "unchecked", "ResourceType"})
public class OrderDetailsFragment extends Fragment
{
    // view is the inflated root layout that setView and readXmlFile search. The other views are
    // the connector lines between the step circles that setView colours.
    View view, confirmedView, orderedView, deliveredView, shippedView, packedView, returnedView, pendingView, floatingCartView;
    // Starts as an empty list in initialize and is replaced with the service's item list after a
    // successful fetch; setView hands it to the OrderItemsList adapter.
    ArrayList<OrderedItemsList> mItemDetails;
    ProgressDialog mProgressDialog;
    RelativeLayout workFlowButtonLayout, workFlowTextLayout;
    RadioButton confirmedRadioButton, orderedRadioButton, deliveredRadioButton, shippedRadioButton, packedRadioButton, returnedRadioButton, pendingRadioButton;
    TextView orderIdTextView, orderDateTextView, deleveryDateTextView, phoneNoTextView, orderStatusTextView, totalPriceTextView, deliveryChargesTextView, discountTextView, customerNameTextView, customerDoorNoTextView, customerLocalityTextView, customerCityTextView,
            customerStatePinCodeTextView, emailTextView, phoneNumberTextView, locationTextView, finalPriceTextView;
    Button callButton, cancelButton, trackButton;
    LinearLayout workFlow;
    TextView snoTextView, itemnameTextView, quantityTextView, mrpTextView, salepriceTextView, costTextView;
    TableRow tablerowtext, tablerow;
    int count = 0;
    // orderId is set by the constructor and read again from the arguments in onAttach.
    // orderDetailsResponseStr holds the raw JSON from the last fetch.
    String orderId = "", orderDetailsResponseStr = "";
    ListView orderDetailListView, itemDetailsListView;
    TextView orderDetailsStatus;
    // Parallel lists that hold one entry per ordered item at the same index. They are rebuilt on
    // each successful fetch and passed together to OrderDetailsAdapter.
    ArrayList<String> item_nameList, measure_rangeList, sku_idList;
    ArrayList<Float> orderquantityList, minSaleQtyList;
    ArrayList<Double> total_costList;
    ArrayList<BigDecimal> mrp_PriceList;
    OrderDetailsAdapter detailsAdapter;
    Context mContext;
    ArrayList<OrderedItemsList> itemDetails;
    MediaPlayer mMediaPlayer;
    // Tracks whether the search panel is shown. It starts false, so the first tap on the search
    // button opens the panel.
    private boolean layoutIsVisible = false;
    // Static, so the views of the most recently created fragment replace any earlier ones for
    // every instance.
    public static LinearLayout sarchItemsLinearLayout;
    public static DelayAutoCompleteTextView delayAutoCompleteTextView;

    private ImageView categoryImageView, locationsImageView, shoppingListsImageView, ordersImageView, dealsImageView;
    TextView shoppingTextView, categoriesTextView, dealsTextView, odersTextView;
    // Static because cartItemsNotification is static. The badge's count is recomputed from the
    // cart response each time setView runs.
    static SharedPreferences mMobiShoppingSharedPreferences;
    static int cartItemsCount;
    static BadgeView cartCountBadge;
    String mMobileNumberString;
    // Set only when the service replies with the success code. setView, the call button and
    // cancelOrder all dereference it without a null check.
    Order mOrderDetails;
    OrdersBean mOrderDetailsRequest;
    // Static and shared across instances. initialize resets it, doInBackground replaces it from a
    // worker thread, and onPostExecute and both workflow builders read it on the UI thread.
    static OrderResponse mOrderDetailsResponse;

    // Besides keeping the values in fields, it copies the id into the arguments bundle. onAttach
    // can then restore it when the framework recreates the fragment through the no-argument
    // constructor.
    public OrderDetailsFragment(Context context, String orderIdRequest)
    {
        this.mContext = context;
        this.orderId = orderIdRequest;
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderIdRequest);
        setArguments(arguments);
    }

    // Used by the framework on re-creation. onAttach calls getArguments() without a null check, so
    // an instance built here directly needs a bundle holding "orderId" before it is attached.
    public OrderDetailsFragment()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
        // onAttach runs before onCreateView, so orderId and mContext are ready before
        // GetOrderDetails builds its request.
        orderId = getArguments().getString("orderId");
    }

    // Marks the orders tab as current in the host activity's static bottom bar, then creates fresh
    // request and response holders. It must run before GetOrderDetails starts, because
    // onPreExecute writes into mOrderDetailsRequest.
    public void initialize()
    {

        CategoriesActivity.mHomeIcon.setImageResource(R.drawable.home_black);
        CategoriesActivity.mCategoryIcon.setImageResource(R.drawable.category_black);
        CategoriesActivity.mCartIcon.setImageResource(R.drawable.cart_black);
        // The icon slot held in mSearchIcon gets the red order-list image, matching orderText
        // below, which is the only label turned royal red.
        CategoriesActivity.mSearchIcon.setImageResource(R.drawable.red_order_list);
        CategoriesActivity.mProfileIcon.setImageResource(R.drawable.user_black);
        CategoriesActivity.homeText.setTextColor(getResources().getColor(R.color.black));
        CategoriesActivity.categoryText.setTextColor(getResources().getColor(R.color.black));
        CategoriesActivity.orderText.setTextColor(getResources().getColor(R.color.royal_red));
        CategoriesActivity.profileText.setTextColor(getResources().getColor(R.color.black));
        mItemDetails = new ArrayList<OrderedItemsList>();
        mOrderDetailsRequest = new OrdersBean();
        // Each time the view is created, the shared static response is replaced, so data from an
        // earlier fragment is not shown while the new fetch runs.
        mOrderDetailsResponse = new OrderResponse();

    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
    {
        getActivity().setTitle(Html.fromHtml("<font color='#736e6f'>" + getResources().getString(R.string.home_search_products_here) + "</font>"));
        View rootView = inflator.inflate(R.layout.menu_order_details_demo, container, false);
        // One try covers the whole setup. If any step fails, the error is printed and rootView is
        // still returned, but the fetch may never start.
        try
        {
            view = rootView;
            initialize();

            // Overwrites the title set at the top of this method, so only the view_order text
            // remains.
            getActivity().setTitle(getResources().getString(R.string.view_order));

            orderIdTextView = (TextView) view.findViewById(R.id.order_details_tv_order_id);
            orderDateTextView = (TextView) view.findViewById(R.id.order_details_tv_order_date);
            deleveryDateTextView = (TextView) view.findViewById(R.id.order_details_tv_delevery_date);
            phoneNoTextView = (TextView) view.findViewById(R.id.order_details_tv_phone_no);
            orderDetailListView = (ListView) view.findViewById(R.id.order_detail_listView);
            orderDetailsStatus = (TextView) view.findViewById(R.id.order_details_tv_status);

            // Shows the host's search button in case an earlier screen left it invisible.
            if (CategoriesActivity.searchItems.getVisibility() == View.INVISIBLE)
            {
                CategoriesActivity.searchItems.setVisibility(View.VISIBLE);
            }
            sarchItemsLinearLayout = (LinearLayout) view.findViewById(R.id.sarchItems_products);
            // The button belongs to the host activity, so each new fragment view replaces its
            // listener. Each tap flips the panel between VISIBLE and GONE.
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
                    else if (layoutIsVisible)
                    {
                        sarchItemsLinearLayout.setVisibility(View.GONE);
                        layoutIsVisible = false;
                    }
                }
            });
            delayAutoCompleteTextView = (DelayAutoCompleteTextView) view.findViewById(R.id.delayAutoCompleteTextView);
            delayAutoCompleteTextView.setLongClickable(false);
            // Suggestions appear only after three characters have been typed.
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
            // The chosen position is also used as an index into ProductsActivity's sku id and
            // status lists, so those lists must stay aligned with the suggestions the adapter
            // shows.
            delayAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                {
                    delayAutoCompleteTextView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's state: it hides the keyboard if shown
                    // and shows it if hidden.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                            0);
                    ProductDetailsFragment productsFragment = new ProductDetailsFragment(mContext, ProductsActivity.mCorrespondentSkuIDStringArray.get(position), ProductsActivity.statusList.get(position));
                    // Insert the fragment by replacing any existing fragment
                    FragmentTransactionUtil.transaction(mContext, "productDetails", productsFragment);
                    // Clears the field so the same suggestions do not pop up again when the user
                    // returns.
                    delayAutoCompleteTextView.setText("");
                }
            });

            // The string argument is ignored by doInBackground. All request data is set up in
            // onPreExecute.
            new GetOrderDetails().execute("");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rootView;
    }

    // Binds the views for the second half of the screen, attaches the item adapter and button
    // actions, writes the order fields, updates the cart badge and fills the status steps. It is
    // called only from onPostExecute after a success code, when mOrderDetails is set.
    public void setView()
    {

        orderIdTextView = (TextView) view.findViewById(R.id.order_details_tv_order_id);
        orderDateTextView = (TextView) view.findViewById(R.id.order_details_tv_order_date);
        orderDetailsStatus = (TextView) view.findViewById(R.id.order_details_tv_status);
        itemDetailsListView = (ListView) view.findViewById(R.id.order_details_lv_items);
        cancelButton = (Button) view.findViewById(R.id.order_details_btn_cancel);
        callButton = (Button) view.findViewById(R.id.order_details_btn_call);
        trackButton = (Button) view.findViewById(R.id.order_details_btn_track);
        orderStatusTextView = (TextView) view.findViewById(R.id.order_details_tv_order_status);
        totalPriceTextView = (TextView) view.findViewById(R.id.order_details_tv_total_price);
        deliveryChargesTextView = (TextView) view.findViewById(R.id.order_details_tv_delivery_charges);
        discountTextView = (TextView) view.findViewById(R.id.order_details_tv_discount);
        finalPriceTextView = (TextView) view.findViewById(R.id.order_details_tv_final_price);
        customerNameTextView = (TextView) view.findViewById(R.id.order_details_tv_customer_name);
        customerDoorNoTextView = (TextView) view.findViewById(R.id.order_details_tv_door_no);
        customerLocalityTextView = (TextView) view.findViewById(R.id.order_details_tv_locality);
        customerCityTextView = (TextView) view.findViewById(R.id.order_details_tv_city);
        customerStatePinCodeTextView = (TextView) view.findViewById(R.id.order_details_tv_state_pincode);
        emailTextView = (TextView) view.findViewById(R.id.order_details_tv_email);
        phoneNumberTextView = (TextView) view.findViewById(R.id.order_details_tv_store_phone);
        workFlowButtonLayout = (RelativeLayout) view.findViewById(R.id.order_details_rl_workflow_buttons);
        workFlowTextLayout = (RelativeLayout) view.findViewById(R.id.order_details_rl_workflow_text);
        orderedRadioButton = (RadioButton) view.findViewById(R.id.order_details_rb_ordered);
        confirmedRadioButton = (RadioButton) view.findViewById(R.id.order_details_rb_confirmed);
        pendingRadioButton = (RadioButton) view.findViewById(R.id.order_details_rb_pending);
        packedRadioButton = (RadioButton) view.findViewById(R.id.order_details_rb_packed);
        shippedRadioButton = (RadioButton) view.findViewById(R.id.order_details_rb_shipped);
        deliveredRadioButton = (RadioButton) view.findViewById(R.id.order_details_rb_delivered);
        returnedRadioButton = (RadioButton) view.findViewById(R.id.order_details_rb_returned);
        confirmedView = view.findViewById(R.id.order_details_v_confirmed);
        pendingView = view.findViewById(R.id.order_details_v_pending);
        packedView = view.findViewById(R.id.order_details_v_packed);
        shippedView = view.findViewById(R.id.order_details_v_shipped);
        deliveredView = view.findViewById(R.id.order_details_v_delivered);
        returnedView = view.findViewById(R.id.order_details_v_returned);
        // Shows the items from the last successful response.
        OrderItemsList itemAdapter = new OrderItemsList(mContext, mItemDetails);
        itemDetailsListView.setAdapter(itemAdapter);

        // The confirmation dialog has Yes and No buttons. Yes plays a tick, starts cancelOrder and
        // closes the dialog; No plays a tick and closes it.
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                LayoutInflater inflate = LayoutInflater.from(mContext);
                final View alertView = inflate.inflate(R.layout.alert_shipment_address_failure, null);
                // The look of the popup comes from static colour, font and size values held by
                // CategoriesActivity.
                AlertDialog.Builder alertOrderConfirmationDialog = new AlertDialog.Builder(mContext);
                alertOrderConfirmationDialog.setView(alertView);
                final Button alertOkButton = (Button) alertView.findViewById(R.id.alert_ok_button);
                final Button alertCancelButton = (Button) alertView.findViewById(R.id.alert_cancel_button);
                View alertviewView = alertView.findViewById(R.id.alert_view);

                alertOkButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
                alertOkButton.setTextSize(CategoriesActivity.popupFontSize);
                alertOkButton.setTypeface(CategoriesActivity.popupFontName);
                alertOkButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);

                alertCancelButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
                alertCancelButton.setTextSize(CategoriesActivity.popupFontSize);
                alertCancelButton.setTypeface(CategoriesActivity.popupFontName);
                alertCancelButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);

                // The reused alert layout is made two-button here by showing its cancel button and
                // the separator view.
                alertCancelButton.setVisibility(View.VISIBLE);
                alertviewView.setVisibility(View.VISIBLE);

                alertCancelButton.setText(R.string.no);
                alertOkButton.setText(R.string.yes);
                TextView alertOrderStatusTextview = (TextView) alertView.findViewById(R.id.alert_tv_order_status);
                alertOrderStatusTextview.setText(R.string.order_cancellation);
                alertOrderStatusTextview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                TextView alertShipmentStatus = (TextView) alertView.findViewById(R.id.alert_shipment_status);
                alertShipmentStatus.setText(R.string.do_you_want_to_cancel_order);

                alertOrderStatusTextview.setBackgroundColor(CategoriesActivity.popupHeaderBackGroundcolor);
                alertOrderStatusTextview.setTextColor(CategoriesActivity.popupHeaderTextColor);

                // The dialog is created before the listeners are attached so that both listeners
                // can dismiss this same instance.
                final AlertDialog alertOrderConfirmationDialog1 = alertOrderConfirmationDialog.create();
                alertOrderConfirmationDialog1.show();
                // on clicking ok button
                alertOkButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        // Each click creates a new player that releases itself when the sound
                        // ends. The field only keeps a reference to the latest one.
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start(); // no need to call prepare(); create() does that for you
                        new cancelOrder().execute("");
                        alertOrderConfirmationDialog1.dismiss();
                    }
                });
                // on clicking cancel
                alertCancelButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start(); // no need to call prepare(); create() does that for you
                        alertOrderConfirmationDialog1.dismiss();

                    }
                });

            }
        });

        // ACTION_CALL dials the store at once, without the dialer asking first. Only
        // ActivityNotFoundException is handled, with a toast.
        callButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The number is the sale location's phone from the loaded order, read when the
                // button is pressed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrderDetails.getSaleLocationPhNO()));
                try
                {


                    startActivity(intent);

                }
                catch (ActivityNotFoundException activityNotFoundException)
                {
                    Toast.makeText(mContext, getResources().getString(R.string.Activity_not_founded), Toast.LENGTH_SHORT).show();
                }
            }
        });

        orderIdTextView.setText(mOrderDetails.getOrderId());
        // The status plus a trailing colon acts as a label. orderStatusTextView below shows the
        // bare status.
        orderDetailsStatus.setText(mOrderDetails.getOrderStatus() + " :");
        orderDateTextView.setText(mOrderDetails.getOrderDate());
        orderStatusTextView.setText(mOrderDetails.getOrderStatus());
        // Amounts are shown with the rupee string as a prefix. The discount line adds a leading
        // minus, so a discount of 20 reads as minus, rupee sign, 20.
        totalPriceTextView.setText(getResources().getString(R.string.rupee) + mOrderDetails.getOrderTotalCost());
        deliveryChargesTextView.setText(getResources().getString(R.string.rupee) + mOrderDetails.getShipmentCharges());
        discountTextView.setText("-" + getResources().getString(R.string.rupee) + mOrderDetails.getOtherDiscounts());
        customerNameTextView.setText(mOrderDetails.getShipmentName());
        // Each address part is hidden (GONE) instead of left blank when it is null or empty. An
        // order with an empty city, for example, drops the city line and the lines below move up.
        if (mOrderDetails.getShipement_address_doorNo() != null && !mOrderDetails.getShipement_address_doorNo().equals(""))
        {
            customerDoorNoTextView.setText(mOrderDetails.getShipement_address_doorNo());
        }
        else
        {
            customerDoorNoTextView.setVisibility(View.GONE);
        }
        if (mOrderDetails.getShipement_address_location() != null && !mOrderDetails.getShipement_address_location().equals(""))
        {
            customerLocalityTextView.setText(mOrderDetails.getShipement_address_location());
        }
        else
        {
            customerLocalityTextView.setVisibility(View.GONE);
        }
        if (mOrderDetails.getShipement_address_city() != null && !mOrderDetails.getShipement_address_city().equals(""))
        {
            customerCityTextView.setText(mOrderDetails.getShipement_address_city());
        }
        else
        {
            customerCityTextView.setVisibility(View.GONE);
        }
        // Despite the view's name, only the shipment state is written here.
        if (mOrderDetails.getShipmentState() != null && !mOrderDetails.getShipmentState().equals(""))
        {
            customerStatePinCodeTextView.setText(mOrderDetails.getShipmentState());
        }
        else
        {
            customerStatePinCodeTextView.setVisibility(View.GONE);
        }

        // The email line shows a fixed string resource, not data from the order.
        emailTextView.setText(R.string.mail_siva_pothuluru);
        phoneNumberTextView.setText(mOrderDetails.getSaleLocationPhNO());
        finalPriceTextView.setText(mContext.getResources().getString(R.string.rupee) + mOrderDetails.getTotalOrderAmount());

        // The preferences are stored in the static field before the badge refresh that follows.
        mMobiShoppingSharedPreferences = mContext.getSharedPreferences("OMNI_RETAILER_SHARED_PREFERENCES", mContext.MODE_PRIVATE);
        cartItemsNotification();

        // The helper turns the status text into a step index. The code below treats -1 as "no step
        // to highlight".
        OrderStatusUtil statusUtils = new OrderStatusUtil(mContext, mOrderDetails.getOrderStatus());
        int status = statusUtils.getStatus();

        // A cancelled order hides the step row, its labels and all three buttons. INVISIBLE keeps
        // their space in the layout.
        if (mOrderDetails.getOrderStatus().equalsIgnoreCase("cancelled"))
        {
            workFlowButtonLayout.setVisibility(View.INVISIBLE);
            workFlowTextLayout.setVisibility(View.INVISIBLE);
            cancelButton.setVisibility(View.INVISIBLE);
            trackButton.setVisibility(View.INVISIBLE);
            callButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            // There are seven circles in order (ordered through returned) and six connectors.
            // Connector k joins circle k to circle k+1, which is why the list of views starts with
            // confirmedView.
            ArrayList<View> vArrayList = new ArrayList<View>();
            ArrayList<RadioButton> radioButtonsArrayList = new ArrayList<RadioButton>();


            vArrayList.add(confirmedView);
            vArrayList.add(pendingView);
            vArrayList.add(packedView);
            vArrayList.add(shippedView);
            vArrayList.add(deliveredView);
            vArrayList.add(returnedView);

            radioButtonsArrayList.add(orderedRadioButton);
            radioButtonsArrayList.add(confirmedRadioButton);
            radioButtonsArrayList.add(pendingRadioButton);
            radioButtonsArrayList.add(packedRadioButton);
            radioButtonsArrayList.add(shippedRadioButton);
            radioButtonsArrayList.add(deliveredRadioButton);
            radioButtonsArrayList.add(returnedRadioButton);
            // Circles 0 through status are filled and connectors 0 through status-1 are coloured.
            // For status 2, the ordered, confirmed and pending circles fill, and the confirmed and
            // pending connectors turn the theme colour. A status above 6 would overrun the circle
            // list.
            if (status != -1)
            {
                for (int i = 0; i <= status; i++)
                {
                    radioButtonsArrayList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
                }
                for (int i = 0; i < status; i++)
                {
                    vArrayList.get(i).setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                }
            }

        }
    }

    // Shows the cart item count on the shared badge. The count is the size of the cart's item list
    // when the cart response code is "0", and 0 otherwise. Any exception, for example before a
    // cart response exists, is printed and the badge is left as it was.
    static void cartItemsNotification()
    {
        try
        {
            if (AddToCartActivity.cartResponse.getResponseHeader().getResponseCode().equals("0"))
            {
                cartItemsCount = AddToCartActivity.cartResponse.getCartObj().getItemsList().size();
            }
            else
            {
                cartItemsCount = 0;
            }
            cartCountBadge.setTextSize(14);
            cartCountBadge.setBadgePosition(2);
            cartCountBadge.setText(cartItemsCount + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Styles the screen from an XML template in the app's assets. It takes the first element named
    // by the OrderDetailsView string and checks its child nodes. Child names are matched without
    // regard to case, but attribute names must match exactly. The root view, the six header text
    // views and the three buttons must be bound first. Any failure, such as a missing asset, a bad
    // colour or a non-numeric size, is printed and stops all styling after that point.
    public void readXmlFile()
    {
        try
        {

            InputStream inputstream = mContext.getAssets().open(getResources().getString(R.string.template1));

            DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
            Document doc = docBuilder.parse(inputstream);
            // If no element has that name, item(0) returns null and getChildNodes throws, which
            // the catch below absorbs.
            NodeList nodeList = doc.getElementsByTagName(getResources().getString(R.string.OrderDetailsView)).item(0).getChildNodes();

            for (int i = 0; i < nodeList.getLength(); i++)
            {
                Node node = nodeList.item(i);

                // Background block: only a background colour attribute is applied, to the root
                // view.
                if (node.getNodeName().equalsIgnoreCase(getResources().getString(R.string.OrderDetails_Background_Info)))
                {
                    NamedNodeMap map = node.getAttributes();
                    for (int j = 0; j < map.getLength(); j++)
                    {
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            // Color.parseColor accepts forms such as "#RRGGBB" and throws on
                            // anything it cannot parse.
                            view.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                        }
                        System.out.println(map.item(j).getNodeName() + " " + map.item(j).getNodeValue());
                    }
                }
                else if (node.getNodeName().equalsIgnoreCase(getResources().getString(R.string.OrderedItemsDeatils_Table_Header_Info)))
                {
                    NamedNodeMap map = node.getAttributes();
                    for (int j = 0; j < map.getLength(); j++)
                    {
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.font_name)))
                        {
                            // The attribute gives a font file name without its extension. A value
                            // "header" loads the asset "header.ttf".
                            snoTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                            itemnameTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                            quantityTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                            mrpTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                            salepriceTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                            costTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                        }
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.font_size)))
                        {
                            // The size is parsed as a whole number of scaled pixels, so "14" gives
                            // 14sp. A value such as "14.5" throws.
                            snoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                            itemnameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                            quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                            mrpTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                            salepriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                            costTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                        }
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code)))
                        {
                            snoTextView.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                            itemnameTextView.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                            quantityTextView.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                            mrpTextView.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                            salepriceTextView.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                            costTextView.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                        }
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            snoTextView.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                            itemnameTextView.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                            quantityTextView.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                            mrpTextView.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                            salepriceTextView.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                            costTextView.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                        }
                        System.out.println(map.item(j).getNodeName() + " " + map.item(j).getNodeValue());
                    }
                }
                else if (node.getNodeName().equalsIgnoreCase(getResources().getString(R.string.OrderButton_Info)))
                {
                    NamedNodeMap map = node.getAttributes();
                    for (int j = 0; j < map.getLength(); j++)
                    {
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            cancelButton.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                            trackButton.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                            callButton.setBackgroundColor(Color.parseColor(map.item(j).getNodeValue()));
                        }
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.font_name)))
                        {
                            cancelButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                            trackButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                            callButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), map.item(j).getNodeValue() + ".ttf"));
                        }
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.font_size)))
                        {
                            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                            trackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                            callButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(map.item(j).getNodeValue()));
                        }
                        if (map.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code)))
                        {
                            cancelButton.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                            trackButton.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                            callButton.setTextColor(Color.parseColor(map.item(j).getNodeValue()));
                        }

                        System.out.println(map.item(j).getNodeName() + " " + map.item(j).getNodeValue());
                    }
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    //set work flow
    public void setWorkFlow()
    {
        Log.e("check : ", "--->setWorkFlow");
        Log.e("check : ", "--->count" + workFlow.getChildCount());
        RadioButton statusRadioButton;
        TextView statusTextView;
        View statuLeftView, statusRightView;
        // Clearing first keeps repeated calls from stacking duplicate steps.
        if (workFlow.getChildCount() > 0)
        {
            workFlow.removeAllViews();
        }

        for (int i = 0; i < mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().size(); i++)
        {
            LinearLayout statusLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.radio_button_workflow, null);

            statusRightView = statusLinearLayout.findViewById(R.id.v_right_line);
            statuLeftView = statusLinearLayout.findViewById(R.id.v_left_line);
            statusRadioButton = (RadioButton) statusLinearLayout.findViewById(R.id.rb_status_radio_button);
            statusTextView = (TextView) statusLinearLayout.findViewById(R.id.tv_status);

            Log.e("check : ", "--->setWorkFlow view loop entry");
            Log.e("check : ", "--->status ==" + mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().get(i));
            // Only the first step has its left connector hidden, so the row starts without a
            // dangling line.
            if (i == 0)
            {
                Log.e("check : ", "--->left first");
                statuLeftView.setVisibility(View.GONE);
            }

            //set drawables
            if (mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().get(i).equalsIgnoreCase("Cancelled"))
            {
                statusRadioButton.setBackground(mContext.getResources().getDrawable(R.drawable.circle_red));
            }
            else
            {
                statusRadioButton.setBackground(mContext.getResources().getDrawable(R.drawable.checked_radio_button_round));
            }

            // Both branches make the right line visible, so even the last completed step keeps a
            // line toward the upcoming steps. Only a Cancelled entry hides it below.
            if (i == mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().size() - 1)
            {
                Log.e("check : ", "--->last");
                statusRightView.setVisibility(View.VISIBLE);
            }
            else
            {
                Log.e("check : ", "--->not last");
                statusRightView.setVisibility(View.VISIBLE);
            }

            if (mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().get(i).equalsIgnoreCase("Cancelled"))
            {
                statusRightView.setVisibility(View.GONE);
            }
            statusTextView.setText(mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().get(i));
            workFlow.addView(statusLinearLayout);
        }

        // This reads the last previous entry, so the previous-status list must hold at least one
        // entry. The upcoming steps are skipped once the order is cancelled.
        if (!mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().get(mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().size() - 1).equalsIgnoreCase("Cancelled"))
        {
            for (int i = 0; i < mOrderDetailsResponse.getOrder().getNextActivities().size(); i++)
            {
                LinearLayout statusLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.radio_button_workflow, null);

                statusRightView = statusLinearLayout.findViewById(R.id.v_right_line);
                statuLeftView = statusLinearLayout.findViewById(R.id.v_left_line);
                statusRadioButton = (RadioButton) statusLinearLayout.findViewById(R.id.rb_status_radio_button);
                statusTextView = (TextView) statusLinearLayout.findViewById(R.id.tv_status);

                Log.e("check : ", "--->setWorkFlow view loop entry");
                Log.e("check : ", "--->status ==" + mOrderDetailsResponse.getOrder().getNextActivities().get(i));

                statusRadioButton.setBackground(mContext.getResources().getDrawable(R.drawable.circle));


                // The last upcoming step drops its right line so the row ends cleanly. With
                // previous [Ordered, Confirmed] and next [Packed, Shipped], this code hides only
                // Ordered's left line and Shipped's right line.
                if (i == mOrderDetailsResponse.getOrder().getNextActivities().size() - 1)
                {
                    Log.e("check : ", "--->last");
                    statusRightView.setVisibility(View.GONE);
                }
                else
                {
                    Log.e("check : ", "--->not last");
                    statusRightView.setVisibility(View.VISIBLE);
                }

                statusTextView.setText(mOrderDetailsResponse.getOrder().getNextActivities().get(i));
                workFlow.addView(statusLinearLayout);
            }
        }

    }

    // Builds the status row in code, without inflated layouts. For each previous status, it adds a
    // horizontal strip of divider, circle and divider, plus a text line below it, to a vertical
    // container. Cancelled entries get the red circle.
    public void setWorkFlow2()
    {
        Log.e("check : ", "--->setWorkFlow");
        Log.e("check : ", "--->count" + workFlow.getChildCount());
        if (workFlow.getChildCount() > 0)
        {
            workFlow.removeAllViews();
        }
        mOrderDetailsResponse.getItemDetails();
        LinearLayout workFlowMainLinearLayout;
        workFlowMainLinearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        workFlowMainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        workFlowMainLinearLayout.setLayoutParams(mainLayoutParams);

        for (int i = 0; i < mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().size(); i++)
        {
            LinearLayout statusMainLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams statusMainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            statusMainLayout.setOrientation(LinearLayout.HORIZONTAL);
            statusMainLayout.setLayoutParams(statusMainLayoutParams);
            // Layout sizes given as plain ints are raw pixels: dividers are 20 by 8 and circles 50
            // by 50. The same parameters are reused for the leading and trailing dividers.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(20, 8);
            lineParams.setMargins(0, 0, 0, 0);
            lineParams.gravity = Gravity.CENTER_VERTICAL;
            // The first strip has no leading divider, and the last one (checked below) has no
            // trailing divider. Lines therefore appear only between steps.
            if (i != 0)
            {
                View divider = new View(mContext);
                divider.setBackgroundColor(mContext.getResources().getColor(R.color.darker_gray));
                divider.setLayoutParams(lineParams);
                statusMainLayout.addView(divider);
            }


            Log.e("check : ", "--->setWorkFlow view loop entry");
            LinearLayout.LayoutParams rviewParams = new LinearLayout.LayoutParams(50, 50);
            rviewParams.setMargins(0, 0, 0, 0);
            rviewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            TextView statusView = new TextView(mContext);
            statusView.setLayoutParams(rviewParams);
            if (mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().get(i).equalsIgnoreCase("Cancelled"))
            {
                statusView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_red));
            }
            else
            {
                statusView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.checked_radio_button_round));
            }
            statusMainLayout.addView(statusView);
            if (i == mOrderDetailsResponse.getOrder().getPreviousActivityStatusList().size() - 1)
            {
                Log.e("check : ", "--->last");
            }
            else
            {
                Log.e("check : ", "--->not last");
                View divider = new View(mContext);
                divider.setBackgroundColor(mContext.getResources().getColor(R.color.darker_gray));
                divider.setLayoutParams(lineParams);
                statusMainLayout.addView(divider);
            }
            // The text line fills the container's width and uses the app's text colour.
            LinearLayout.LayoutParams tviewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tviewParams.setMargins(0, 0, 0, 0);
            tviewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            TextView txtView = new TextView(mContext);
            txtView.setLayoutParams(tviewParams);
            txtView.setTextColor(mContext.getResources().getColor(R.color.text_color));

            workFlowMainLinearLayout.addView(statusMainLayout);
            workFlowMainLinearLayout.addView(txtView);

            workFlow.addView(workFlowMainLinearLayout);
        }
    }


    // Loads the order. onPreExecute runs on the UI thread: it shows a progress dialog that cannot
    // be cancelled and fills the request. doInBackground calls the service and parses the reply.
    // onPostExecute closes the dialog and, on success, fills the screen and calls setView.
    class GetOrderDetails extends AsyncTask<String, Void, String>
    {

        /**
         * Set when the service replies with any code other than the success code.
         */
        boolean productNotFoundFlag = false;

        //before task execute
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getResources().getString(R.string.progress_dialog_products));
                mProgressDialog.show();
                // Called after show(), but it still applies, so back presses cannot close the
                // dialog while loading.
                mProgressDialog.setCancelable(false);
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("CONFIGURATION_DETAILS", mContext.MODE_PRIVATE);
                // The customer's mobile number comes from the configuration preferences and is
                // empty when none has been saved.
                mMobileNumberString = sharedPreferences.getString("customerMobile", "");
                mOrderDetailsRequest.setMobile_num(mMobileNumberString);
                mOrderDetailsRequest.setOrderId(orderId);
                mOrderDetailsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                // The start_index string is both the request's start index and the response code
                // treated as success in the checks below.
                mOrderDetailsRequest.setStartIndex(getResources().getString(R.string.start_index));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        //doing task in background
        @Override
        protected String doInBackground(String... params)
        {
            // With no connection nothing is fetched, and onPostExecute works with the empty
            // response left by initialize.
            if (CheckInternetConnectivityUtil.checkInternetConnectivity())
            {
                try
                {
                    // The request is sent as JSON with the GET method through the shared web
                    // service helper, tagged "orderDetails".
                    orderDetailsResponseStr = WebServiceAccess.connectToRestfulService(mContext.getResources().getString(R.string.web_service_OrdersServices), mContext.getResources().getString(R.string.method_getOrderDetails), new Gson().toJson(mOrderDetailsRequest), "orderDetails", "GET");
                    // This replaces the static response from the worker thread. The UI thread
                    // reads it only in onPostExecute, which runs after this method returns.
                    mOrderDetailsResponse = new Gson().fromJson(orderDetailsResponseStr, OrderResponse.class);
                    if (mOrderDetailsResponse.getResponseHeader().getResponseCode() != null && mOrderDetailsResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index)))
                    {
                        // The cast relies on Gson building List fields as ArrayList, which it does
                        // by default.
                        mItemDetails = (ArrayList<OrderedItemsList>) mOrderDetailsResponse.getItemDetails();
                        mOrderDetails = mOrderDetailsResponse.getOrder();
                    }
                    else
                    {
                        productNotFoundFlag = true;
                    }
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

        //after completion of task
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            try
            {
                // Dismissed first so the dialog closes on every path, including when the checks
                // below throw.
                mProgressDialog.dismiss();
                // The success test is repeated on the UI thread. A missing header throws here and
                // ends in the exception toast.
                if (mOrderDetailsResponse.getResponseHeader().getResponseCode() != null && mOrderDetailsResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index)))
                {
                    orderIdTextView.setText(mOrderDetailsResponse.getOrder().getOrderId());
                    phoneNoTextView.setText(mOrderDetailsResponse.getOrder().getMobile_num());
                    orderDetailsStatus.setText(mOrderDetailsResponse.getOrder().getOrderStatus() + " :");
                    try
                    {
                        // Only the text before the first space is shown, so a date followed by a
                        // time shows just the date part. The inner try keeps a null date from
                        // stopping the rest of the fill.
                        String str = mOrderDetailsResponse.getOrder().getOrderDate();
                        String[] strarray = str.split(" ");

                        orderDateTextView.setText(strarray[0]);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    deleveryDateTextView.setText(mOrderDetailsResponse.getOrder().getDeliveryDate());


                    // Fresh lists on each run, so a reload never appends to the previous order's
                    // items.
                    item_nameList = new ArrayList<String>();
                    measure_rangeList = new ArrayList<String>();
                    sku_idList = new ArrayList<String>();
                    total_costList = new ArrayList<Double>();
                    orderquantityList = new ArrayList<Float>();
                    mrp_PriceList = new ArrayList<BigDecimal>();
                    minSaleQtyList = new ArrayList<Float>();

                    // Copies each item's name, measure range, sku, total, quantity, MRP and
                    // minimum sale quantity into the parallel lists at the item's own index.
                    for (int i = 0; i < mOrderDetailsResponse.getItemDetails().size(); i++)
                    {
                        item_nameList.add(mOrderDetailsResponse.getItemDetails().get(i).getItem_name());
                        measure_rangeList.add(mOrderDetailsResponse.getItemDetails().get(i).getMeasureRange());
                        sku_idList.add(mOrderDetailsResponse.getItemDetails().get(i).getSkuId());
                        total_costList.add(mOrderDetailsResponse.getItemDetails().get(i).getTotal_cost());
                        orderquantityList.add(mOrderDetailsResponse.getItemDetails().get(i).getOrdered_quantity());
                        mrp_PriceList.add(mOrderDetailsResponse.getItemDetails().get(i).getMrp());
                        minSaleQtyList.add(mOrderDetailsResponse.getItemDetails().get(i).getMinSaleQty());
                    }
                    detailsAdapter = new OrderDetailsAdapter(mContext,
                            item_nameList, sku_idList, measure_rangeList, total_costList, orderquantityList, mrp_PriceList, minSaleQtyList);
                    orderDetailListView.setAdapter(detailsAdapter);
                    // Called last, after the header and item list are filled, because it reads
                    // mOrderDetails and binds the remaining views.
                    setView();
                }
            }
            catch (Exception e)
            {
                Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }
    }

    // Cancels the shown order on the service. On success it replaces this fragment with a new one
    // for the order id the service returns, so the screen reloads with the updated status. A
    // failure only logs the service's message.
    class cancelOrder extends AsyncTask<String, Void, String>
    {
        OrdersBean cancelOrderRequest = new OrdersBean();
        OrdersBean cancelOrderResponse = new OrdersBean();
        String cancelOrderResponseStr = "";

        //before executing
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Reads mOrderDetails on the UI thread. This is reached only from the cancel button
            // that setView wires up, after a successful fetch.
            cancelOrderRequest.setOrderId(mOrderDetails.getOrderId());
            cancelOrderRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
        }

        // executing in back ground
        @Override
        protected String doInBackground(String... strings)
        {
            // The blocking service call and JSON parse run here, on the worker thread.
            cancelOrderResponseStr = WebServiceAccess1.connectJsonWebService1("OrdersServices", "cancelOrder", new Gson().toJson(cancelOrderRequest), "orderDetails");
            cancelOrderResponse = new Gson().fromJson(cancelOrderResponseStr, OrdersBean.class);
            return null;
        }

        // after completion of execution
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // The header null check guards only the header; success means its code equals the
            // start_index string.
            if (cancelOrderResponse.getResponseHeader() != null && cancelOrderResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index)))
            {
                // The replacement fragment uses the order id from the cancel response and gets the
                // activity as its context.
                OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment(getActivity(), cancelOrderResponse.getOrderId());
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The inclusive pop removes the "orderDetails" entry and everything above it. It
                // is queued before the commit, so afterwards the back stack holds a single entry
                // of that name, for the new fragment.
                getActivity().getSupportFragmentManager().popBackStack("orderDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.replace(R.id.content_frame, orderDetailsFragment, "orderDetails").addToBackStack("orderDetails");
                transaction.commit();
            }
            else if (cancelOrderResponse.getResponseHeader() != null)
            {
                // On failure the service message goes only to standard output. The screen stays
                // unchanged.
                System.out.println(cancelOrderResponse.getResponseHeader().getResponseMessage());
            }

        }
    }
}
