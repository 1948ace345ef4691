/*
 * Shows one product, chosen by SKU id, with its price, stock state, image and any item-specific
 * offer, and lets the user step its cart quantity up or down. onCreateView inflates the layout,
 * runs initialize and readXmlFile, and wires the search box and the two quantity buttons. It then
 * starts GetProductDetails, whose onPostExecute starts GetOffer, whose onPostExecute calls
 * setView, so setView can rely on skuList and offerList only because of that chain. The quantity
 * buttons build a comma-joined line from the first product of mProductDetailsResponse and pass it
 * to AddToCartActivity's AddToCartItems task, or delete the matching cart rows through
 * deleteItemFromCart when the count drops from 1 to 0. Much of the state is static and shared with
 * other screens: skuList, mProductDetailsResponse and mContext here, CategoriesActivity's views,
 * ProductsAdapter.position as the index into skuList, and AddToCartActivity.cartResponse as the
 * current cart.
 */
package com.cynezo.categories;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynezo.beans.ApplyCampaignsRequest;
import com.cynezo.beans.CartResponse;
import com.cynezo.beans.GetOfferResponse;
import com.cynezo.beans.Offer;
import com.cynezo.beans.OfferProduct;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.Sku;
import com.cynezo.beans.SkuPriceListDetails1;
import com.cynezo.beans.SkuTax;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.CheckInternetConnectivityUtil;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This Fragment class shows the Product Details of the selected product
 * together with its offers.
 */

public class ProductDetailsFragment extends Fragment {

    Bitmap bitmap = null;
    TextView quantityEditText;
    NetworkImageView fragment_iv_product_image;
    Sku mSkuDetails;
    List<SkuTax> taxList;
    int integer = 0;
    String imageURL = "";
    View view;
    boolean flag = true;

    /**
     * Request bean for the product lookup; initialize creates it and
     * GetProductDetails.onPreExecute fills in the SKU id, search criteria, header and store
     * location before it is serialized to JSON in doInBackground.
     */
    PrdctInf mProductDetailsRequest;

    /**
     * Dialog shown while the product lookup runs; initialize creates one, but
     * GetProductDetails.onPreExecute replaces it with a dialog bound to the activity whenever
     * taxFlag is false, and that replacement is the one onPostExecute dismisses.
     */
    ProgressDialog mProgressDialog;
    /**
     * Holds the most recent tick sound; each button press creates a new player and registers
     * MediaPlayer::release as its completion listener, so every player frees itself once its sound
     * has finished.
     */
    MediaPlayer mMediaPlayer;

    Spinner priceListSpinner;
    Button reviewsButton;

    Button productDescriptionButton;
    /**
     * These fields capture the first SKU of a successful lookup in
     * GetProductDetails.doInBackground; pluCode in particular is what setView matches against cart
     * items to restore the shown quantity.
     */
    String productNames;
    Float price;
    String individualQuantity;
    String TotalQuantity;
    String totalPrice;
    String pluCode;
    String uom;
    String productDescription;
    /**
     * Passed to AddToCartActivity.checksourcce before each add-to-cart task is created,
     * identifying this screen as the caller.
     */
    String toastmsg = "ProductDetailsFragment";
    /**
     * Static, so the context is shared by every instance of this fragment; it is set both in the
     * two-argument constructor and in onAttach, which keeps it current when the framework
     * recreates the fragment through the no-argument constructor.
     */
    static Context mContext;
    /**
     * When true, GetProductDetails shows no dialog, only refreshes taxList from the response, and
     * its onPostExecute does nothing, so GetOffer and setView do not run.
     */
    boolean taxFlag = false;
    int cartItemCount = 0;
    String skuId, status;
    TextView addToCartTextView;
    String productDetailsResponseStr;
    private TextView productNameTextView;
    private TextView productPriceTextView;
    private TextView productDiscountedPrice;
    private TextView productDescTextView;
    private TextView brandName;
    private TextView addtocartTextView;
    private TextView increaseTextView;
    private TextView decreaseTextView;
    /**
     * Products returned by the last successful lookup; initialize resets it to an empty list, and
     * the quantity buttons, stock check and image loader index it with ProductsAdapter.position,
     * which must therefore be a valid index into this list.
     */
    public static List<SkuPriceListDetails1> skuList;
    /**
     * Parsed response of the last lookup; the cart line and the offer discount are both read from
     * and written to its first product, so setView's discount is what the quantity buttons later
     * send to the cart.
     */
    static PrdctInf mProductDetailsResponse;
    private ImageView productImageView;
    private TextView priceTextView;
    private TextView brandNameTextView;
    private TextView fragment_add_tv;
    /**
     * Tracks whether the search row under the toolbar is shown, letting one click listener toggle
     * it open and closed.
     */
    private boolean layoutIsVisible = false;
    public static TextView shoppingCartItem_tv;
    public static DelayAutoCompleteTextView delayAutoCompleteTextView;
    public static LinearLayout searchLinearLayout;
    private RelativeLayout addToCartRelativeLayout;
    private RelativeLayout.LayoutParams params;
    RelativeLayout offerRelativeLayout, redline;
    String deal, dealQty, dealDescription, offerDescription, OfferPrice, offerType;
    TextView offerText;
    public static CartResponse cartResponse;
    public static GetOfferResponse getOfferResponse;
    public static String cartId = "";

    /**
     * Stores skuId and status in the argument bundle as well as in fields, because onCreateView
     * reads them back from getArguments and the bundle is what survives when the framework
     * recreates the fragment.
     */
    public ProductDetailsFragment(Context context, String skuId, String status) {
        mContext = context;
        this.skuId = skuId;
        this.status = status;
        Bundle arguments = new Bundle();
        arguments.putString("skuId", skuId);
        arguments.putString("status", status);
        setArguments(arguments);
    }

    /**
     * Used by the framework when it recreates the fragment; the values then come from the saved
     * arguments, not from this constructor.
     */
    public ProductDetailsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshes the static context on every attach so later calls to mContext use the host the
        // fragment is attached to now.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This method initialize the Objects and variable of this Fragment.
     */

    private void initialize() {
        // Must run after the layout is inflated, because it looks up views on the view field; it
        // also replaces skuList and offerList with empty lists, so each new view starts with no
        // products and no offers before the fetch chain adds to them.
        try {
            // Hides the shared bottom navigation for this screen; onResume hides it again when
            // returning, and onStop makes it visible before another screen takes over.
            CategoriesActivity.bottom_navigation.setVisibility(View.GONE);
            CategoriesActivity.cartImageView.setEnabled(true);

            // Together with the check at the end of this block the net effect is that the search
            // icon ends up visible whenever this method completes without an exception.
            CategoriesActivity.searchItems.setVisibility(View.INVISIBLE);

            mProductDetailsRequest = new PrdctInf();
            mProductDetailsResponse = new PrdctInf();
            mSkuDetails = new Sku();
            mProgressDialog = new ProgressDialog(mContext);
            skuList = new ArrayList<>();
            shoppingCartItem_tv = (TextView) view.findViewById(R.id.shoppingCartItem_tv);
            searchLinearLayout = (LinearLayout) view.findViewById(R.id.sarchItems_productDetail);
            delayAutoCompleteTextView = (DelayAutoCompleteTextView) view.findViewById(R.id.delayAutoCompleteTextView);
            // GetOffer.onPostExecute appends to this list, so it has to exist before that task
            // finishes or the add would throw and setView would receive null.
            offerList = new ArrayList<Offer>();
            if (CategoriesActivity.searchItems.getVisibility() == View.INVISIBLE) {
                CategoriesActivity.searchItems.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_details, container, false);
        // Arguments are expected to come from the two-argument constructor; a fragment created
        // with the no-argument constructor and no bundle has no arguments to read here.
        skuId = getArguments().getString("skuId");
        status = getArguments().getString("status");

        try {
            initialize();
            // Each click on the shared search icon flips layoutIsVisible and shows or hides this
            // fragment's search row accordingly.
            CategoriesActivity.searchItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!layoutIsVisible) {
                        searchLinearLayout.setVisibility(View.VISIBLE);
                        layoutIsVisible = true;
                    } else if (layoutIsVisible) {
                        searchLinearLayout.setVisibility(View.GONE);
                        layoutIsVisible = false;
                    }
                }
            });
            delayAutoCompleteTextView.setLongClickable(false);
            // Suggestions from HomePageDisplay's adapter appear only after three characters have
            // been typed, and long press is disabled on the field.
            delayAutoCompleteTextView.setThreshold(3);
            delayAutoCompleteTextView.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));
            delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delayAutoCompleteTextView.requestFocus();
                }
            });
            // Opens a fresh details screen for the chosen suggestion, taking its SKU id and status
            // from ProductsActivity's lists at the same index i, so those lists must line up with
            // the adapter's rows; the field is then cleared for the next search.
            delayAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    delayAutoCompleteTextView.clearFocus();
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                    ProductDetailsFragment pdf = new ProductDetailsFragment(mContext, ProductsActivity.mCorrespondentSkuIDStringArray.get(i), ProductsActivity.statusList.get(i));
                    FragmentTransactionUtil.transaction(mContext, "productDetails", pdf);
                    delayAutoCompleteTextView.setText("");
                }
            });
            readXmlFile();
            productDescTextView = (TextView) view.findViewById(R.id.fragment_tv_product_desc);
            productPriceTextView = (TextView) view.findViewById(R.id.fragment_tv_product_price);

            productNameTextView = (TextView) view.findViewById(R.id.fragment_tv_product_name);
            brandName = (TextView) view.findViewById(R.id.brandName);
            priceListSpinner = (Spinner) view.findViewById(R.id.fragment_item_umo_sp);

            priceTextView = (TextView) view.findViewById(R.id.fragment_item_umo_tv);
            productImageView = (ImageView) view.findViewById(R.id.fragment_iv_product_image);


            decreaseTextView = (TextView) view.findViewById(R.id.fragment_iv_decrease_qty);
            increaseTextView = (TextView) view.findViewById(R.id.fragment_iv_increase_qty);
            quantityEditText = (TextView) view.findViewById(R.id.fragment_tv_qty);
            fragment_add_tv = (TextView) view.findViewById(R.id.fragment_add_tv);
            // At 1 the press resets the display to 0, swaps the stepper for the add label and
            // deletes each cart row whose PLU matches the current SKU; above 1 it decrements and
            // resends the full cart line with the new count; at 0 neither branch matches and
            // nothing changes.
            decreaseTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        if (Integer.parseInt(quantityEditText.getText().toString()) == 1) {
                            decreaseTextView.setVisibility(View.INVISIBLE);
                            quantityEditText.setVisibility(View.INVISIBLE);
                            fragment_add_tv.setVisibility(View.VISIBLE);
                            quantityEditText.setText("0");

                            // Every cart row with a matching PLU is deleted, each by its own
                            // deleteItemFromCart task on the thread pool, using the row's sno as
                            // the key.
                            if (AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                                for (int j = 0; j < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); j++) {
                                    if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(j).getPluCode().equalsIgnoreCase(skuList.get(ProductsAdapter.position).getPluCode())) {
                                        String sno = AddToCartActivity.cartResponse.getCartObj().getItemsList().get(j).getSno().toString();
                                        AddToCartActivity activity = new AddToCartActivity();
                                        AddToCartActivity.deleteItemFromCart deleteItems = activity.new deleteItemFromCart(mContext);
                                        deleteItems.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sno);
                                    }
                                }
                            }
                        } else if (Integer.parseInt(quantityEditText.getText().toString()) >= 1) {
                            int totalQuantityStringValue = Integer.parseInt(quantityEditText.getText().toString());
                            quantityEditText.setText(String.valueOf(totalQuantityStringValue - 1));

                            try {
                                if (skuList.get(ProductsAdapter.position).getSalePrice() != null && !skuList.get(ProductsAdapter.position).getSalePrice().equals("")) {
                                    skuList.get(ProductsAdapter.position).getSalePrice().floatValue();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // The price label shows unit price times minimum sale quantity, not
                            // times the selected count; with price 25.5 and minimum sale quantity
                            // 2 it shows 51.00, and the 00.00 pattern pads small values, so 5
                            // becomes 05.00.
                            String totalAmount = new DecimalFormat("00.00").format(mProductDetailsResponse.getProductsList().get(0).getPrice() * mProductDetailsResponse.getProductsList().get(0).getMinSaleQty());
                            productPriceTextView.setText(mContext.getResources().getString(R.string.rupee) + totalAmount);

                            // The cart line is a fixed sequence of comma-separated fields taken
                            // from the first product: description, price, SKU id, PLU, the current
                            // count read from the quantity view, UOM and so on, three single-space
                            // placeholders, price again, and finally the discount price set by
                            // setView. The increase handler builds the same sequence, so any
                            // change to the order or count has to be made in both.
                            StringBuilder strCart = new StringBuilder();
                            strCart.append(mProductDetailsResponse.getProductsList().get(0).getDescription())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getPrice())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getSkuId())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getPluCode())
                                    .append(",")
                                    .append(quantityEditText.getText().toString())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getSell_UOM())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getMeasurementRange())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getTaxCode())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getSubCategory())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getProductClass())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getProductSubClass())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getPrimaryDepartment())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getSecondaryDepartment())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getProductBatchNo())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getStyleRange())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getEan())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getUtility())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getSection())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getHsnCode())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getItemScanCode())
                                    .append(",")
                                    .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isManufacturedItem()))
                                    .append(",")
                                    .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isPacked()))
                                    .append(",")
                                    .append(" ")
                                    .append(",")
                                    .append(" ")
                                    .append(",")
                                    .append(" ")
                                    .append(",")
                                    .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isZeroStock()))
                                    .append(",")
                                    .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isTrackingRequired()))
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getBrandCode())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getSize())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getColor())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getModel())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getPrice())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getProductRange())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getCategory())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getMinSaleQty())
                                    .append(",")
                                    .append(mProductDetailsResponse.getProductsList().get(0).getDiscountPrice());
                            // A new AddToCartActivity instance is created only to build its inner
                            // AddToCartItems task, which runs on the thread pool with the cart
                            // line as its single parameter.
                            AddToCartActivity addToCartActivity = new AddToCartActivity();
                            addToCartActivity.checksourcce(toastmsg);
                            AddToCartActivity.AddToCartItems addToCartItems = addToCartActivity.new AddToCartItems(mContext);
                            addToCartItems.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strCart.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // The count starts at 0; setView later replaces it with the quantity already in the
            // cart when a cart row matches this product's PLU.
            quantityEditText.setText("0");
            // Each press plays the tick, then checks stock before incrementing; the count is
            // capped by available units divided by minimum sale quantity, and a passing press
            // increments, shows the stepper and resends the whole cart line with the new count.
            increaseTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        float blockedQty;
                        double stockqty, qty1, qty;
                        // Available steps are (quantity in hand minus blocked) divided by minimum
                        // sale quantity; with 10 in hand, 2 blocked and a minimum of 2 this gives
                        // 4, so when the display already shows 4 the next press computes 5 greater
                        // than 4 and only shows the out of stock toast.
                        blockedQty = skuList.get(ProductsAdapter.position).getBlockedQty();
                        stockqty = skuList.get(ProductsAdapter.position).getQuantityInHand();
                        qty = skuList.get(ProductsAdapter.position).getMinSaleQty();
                        qty1 = (stockqty - blockedQty) / qty;
                        try {
                            // The label check covers products that setView or the code below
                            // marked as out of stock, where the label text was changed to Out Of
                            // Stock.
                            if (fragment_add_tv.getText().toString().equalsIgnoreCase("Out Of Stock") || ((Float.parseFloat(quantityEditText.getText().toString()) + 1) > qty1)) {
                                Toast.makeText(mContext, "Out of Stock", Toast.LENGTH_SHORT).show();
                            } else {
                                decreaseTextView.setVisibility(View.VISIBLE);
                                quantityEditText.setVisibility(View.VISIBLE);
                                fragment_add_tv.setVisibility(View.INVISIBLE);

                                view.getId();
                                // The counter text is a whole number written by these handlers, so
                                // parseInt succeeds and the increment reads and writes the same
                                // view the decrease handler uses.
                                if (Integer.parseInt(quantityEditText.getText().toString()) >= 0) {
                                    int totalQuantityStringValue = Integer.parseInt(quantityEditText.getText().toString());
                                    quantityEditText.setText(String.valueOf(totalQuantityStringValue + 1));
                                    if (skuList.get(ProductsAdapter.position).getSalePrice() != null && !skuList.get(ProductsAdapter.position).getSalePrice().equals("")) {
                                        skuList.get(ProductsAdapter.position).getSalePrice().floatValue();
                                    }


                                    String totalAmount = new DecimalFormat("00.00").format(mProductDetailsResponse.getProductsList().get(0).getPrice() * mProductDetailsResponse.getProductsList().get(0).getMinSaleQty());
                                    productPriceTextView.setText(mContext.getResources().getString(R.string.rupee) + totalAmount);

                                    StringBuilder strCart = new StringBuilder();
                                    strCart.append(mProductDetailsResponse.getProductsList().get(0).getDescription())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getPrice())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getSkuId())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getPluCode())
                                            .append(",")
                                            .append(quantityEditText.getText().toString())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getSell_UOM())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getMeasurementRange())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getTaxCode())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getSubCategory())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getProductClass())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getProductSubClass())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getPrimaryDepartment())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getSecondaryDepartment())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getProductBatchNo())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getStyleRange())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getEan())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getUtility())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getSection())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getHsnCode())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getItemScanCode())
                                            .append(",")
                                            .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isManufacturedItem()))
                                            .append(",")
                                            .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isPacked()))
                                            .append(",")
                                            .append(" ")
                                            .append(",")
                                            .append(" ")
                                            .append(",")
                                            .append(" ")
                                            .append(",")
                                            .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isZeroStock()))
                                            .append(",")
                                            .append(String.valueOf(mProductDetailsResponse.getProductsList().get(0).isTrackingRequired()))
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getBrandCode())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getSize())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getColor())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getModel())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getPrice())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getProductRange())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getCategory())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getMinSaleQty())
                                            .append(",")
                                            .append(mProductDetailsResponse.getProductsList().get(0).getDiscountPrice());
                                    AddToCartActivity addToCartActivity = new AddToCartActivity();
                                    addToCartActivity.checksourcce(toastmsg);
                                    AddToCartActivity.AddToCartItems addToCartItems = addToCartActivity.new AddToCartItems(mContext);
                                    addToCartItems.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strCart.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            try {
                // Starts the fetch chain; the offer fetch and setView run only after this lookup's
                // onPostExecute. The cart items task started next fills the cart state that
                // setView reads to restore the shown count.
                new GetProductDetails().execute("");
                AddToCartActivity activity = new AddToCartActivity();
                AddToCartActivity.getCartItems getCartItems = activity.new getCartItems(mContext);
                getCartItems.execute("");


            } catch (Exception e) {
                e.printStackTrace();
            }
            // TotalQuantity is filled by GetProductDetails in the background, so this check only
            // sees a value set before this point; setView repeats the stock check once the product
            // data has arrived.
            if (TotalQuantity != null && TotalQuantity.equalsIgnoreCase("0.0")) {
                decreaseTextView.setVisibility(View.INVISIBLE);
                increaseTextView.setVisibility(View.INVISIBLE);
                quantityEditText.setVisibility(View.INVISIBLE);
                fragment_add_tv.setVisibility(View.VISIBLE);
                fragment_add_tv.setText("Out Of Stock");
                fragment_add_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * This method is called once the offers have been fetched (with none when they could not be read).
     * It updates the UI with the product details and the matching offers.
     */


    public void setView(List<Offer> offerList) {

        // Runs from GetOffer.onPostExecute even when the offer fetch failed, with whatever offers
        // were kept; it needs at least one entry in skuList, otherwise the first get(0) throws and
        // the outer catch skips the whole update.
        try {
            getActivity().setTitle(getResources().getString(R.string.categories_search_products_here));
            productDescTextView = (TextView) view.findViewById(R.id.fragment_tv_product_desc);
            productPriceTextView = (TextView) view.findViewById(R.id.fragment_tv_product_price);
            // The discounted price, offer banner and red strike line are only looked up here,
            // because they are only touched when an offer matches.
            productDiscountedPrice = (TextView) view.findViewById(R.id.fragment_tv_discounted_price);
            productNameTextView = (TextView) view.findViewById(R.id.fragment_tv_product_name);
            brandName = (TextView) view.findViewById(R.id.brandName);
            priceListSpinner = (Spinner) view.findViewById(R.id.fragment_item_umo_sp);

            productImageView = (ImageView) view.findViewById(R.id.fragment_iv_product_image);
            decreaseTextView = (TextView) view.findViewById(R.id.fragment_iv_decrease_qty);
            increaseTextView = (TextView) view.findViewById(R.id.fragment_iv_increase_qty);
            quantityEditText = (TextView) view.findViewById(R.id.fragment_tv_qty);
            offerRelativeLayout = (RelativeLayout) view.findViewById(R.id.offer_layout);
            redline = (RelativeLayout) view.findViewById(R.id.redline);
            offerText = (TextView) view.findViewById(R.id.offerText);

            productNameTextView.setText(skuList.get(0).getDescription());
            brandName.setText(skuList.get(0).getBrandCode());
            productDescTextView.setText(skuList.get(0).getItemDesc());
            // Uses the same price times minimum sale quantity formula as the quantity buttons, so
            // the label matches what they later redisplay.
            String totalAmount = new DecimalFormat("00.00").format(skuList.get(0).getPrice() * skuList.get(0).getMinSaleQty());
            productPriceTextView.setText(mContext.getResources().getString(R.string.rupee) + totalAmount);
            try {
                // Restores the count from the cart: for each cart row whose PLU matches pluCode
                // the rounded quantity is shown and the stepper replaces the add label.
                // String.matches treats pluCode as a regular expression over the whole cart PLU,
                // and a row quantity of 2.0 becomes the text 2.
                if (AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                    for (int j = 0; j < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); j++) {
                        if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(j).getPluCode().matches(pluCode)) {
                            quantityEditText.setText("" + Math.round(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(j).getQuantity()));
                            decreaseTextView.setVisibility(View.VISIBLE);
                            quantityEditText.setVisibility(View.VISIBLE);
                            fragment_add_tv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The product counts as out of stock when quantity in hand prints as 0.0 or when in
            // hand minus blocked is zero or less; for example 5 in hand with 5 blocked gives 0, so
            // the stepper and the increase button are hidden and the label reads Out Of Stock.
            double qtyhand = skuList.get(ProductsAdapter.position).getQuantityInHand();
            float blockedQty = skuList.get(ProductsAdapter.position).getBlockedQty();
            try {
                if (String.valueOf(skuList.get(ProductsAdapter.position).getQuantityInHand()).equalsIgnoreCase("0.0") || (qtyhand-blockedQty)<=0) {
                    fragment_add_tv.setText("Out Of Stock");
                    fragment_add_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    decreaseTextView.setVisibility(View.INVISIBLE);
                    quantityEditText.setVisibility(View.INVISIBLE);
                    increaseTextView.setVisibility(View.INVISIBLE);
                }

                // Only item_specific offers are considered, and within them only offer products
                // whose SKU id equals getSkuID of the first product; the loop does not stop at the
                // first match, so when several match, the last one decides the shown price and the
                // stored discount.
                for (int i = 0; i < offerList.size(); i++) {
                    OfferProduct offerProduct = null;
                    if (offerList.get(i).getOfferCategory().equalsIgnoreCase("item_specific")) {
                        for (int j = 0; j < offerList.get(i).getOfferProducts().size(); j++) {
                            offerProduct = offerList.get(i).getOfferProducts().get(j);
                            if (offerProduct.getSkuId().equalsIgnoreCase(mProductDetailsResponse.getProductsList().get(0).getSkuID())) {
                                if (offerList.get(i).getOfferProducts().get(j).getDiscountType().equalsIgnoreCase("flat_rate")) {
                                    Log.e("This is offer Disc", "offers loop ");


                                    offerRelativeLayout.setVisibility(View.VISIBLE);
                                    offerText.setText(offerList.get(i).getOfferDescription());

                                    productPriceTextView.setTextColor(mContext.getResources().getColor(R.color.black));
                                    redline.setVisibility(View.VISIBLE);
                                    productDiscountedPrice.setVisibility(View.VISIBLE);
                                    // For flat_rate the shown price is MRP times minimum sale
                                    // quantity minus the reward value, printed without the rupee
                                    // sign; with MRP 50, minimum 2 and reward 15 it shows 85.0,
                                    // and the reward value itself is stored as the product's
                                    // discount price for the cart line.
                                    float totalDiscount =
                                            ((mProductDetailsResponse.getProductsList().get(0).getMrp() * (mProductDetailsResponse.getProductsList().get(0).getMinSaleQty()) -
                                                    (offerList.get(i).getOfferProducts().get(j).getRewardValue())));
                                    productDiscountedPrice.setText("" + totalDiscount);
                                    Log.e("This is offer Disc", "" + totalDiscount);
                                    (mProductDetailsResponse.getProductsList().get(0)).setDiscountPrice((offerList.get(i).getOfferProducts().get(j).getRewardValue()));

                                } else if (offerList.get(i).getOfferProducts().get(j).getDiscountType().equalsIgnoreCase("percentage")) {

                                    offerRelativeLayout.setVisibility(View.VISIBLE);
                                    offerText.setText(offerList.get(i).getOfferDescription());

                                    productPriceTextView.setTextColor(mContext.getResources().getColor(R.color.black));
                                    redline.setVisibility(View.VISIBLE);
                                    productDiscountedPrice.setVisibility(View.VISIBLE);
                                    // For percentage the discount is MRP times minimum sale
                                    // quantity, multiplied by reward value divided by minimum
                                    // purchase quantity and then by 100; the label shows that
                                    // total minus the discount with the rupee sign, and the
                                    // discount amount is stored as the product's discount price.
                                    float totalDiscount =
                                            ((mProductDetailsResponse.getProductsList().get(0).getMrp() * (mProductDetailsResponse.getProductsList().get(0).getMinSaleQty())) *
                                                    ((offerList.get(i).getOfferProducts().get(j).getRewardValue() / offerList.get(i).getOfferProducts().get(j).getMinPurchaseQty()) / 100));
                                    productDiscountedPrice.setText(mContext.getResources().getString(R.string.rupee) + ((mProductDetailsResponse.getProductsList().get(0).getMrp() * (mProductDetailsResponse.getProductsList().get(0).getMinSaleQty())) - totalDiscount));
                                    (mProductDetailsResponse.getProductsList().get(0)).setDiscountPrice(totalDiscount);
                                    Log.e("This is offer Disc", "" + totalDiscount);

                                }
                            }
                        }
                    }
                }

                try {
                    String productImageUrl;
                    // A picture path ending in a literal backslash followed by NA or na means no
                    // image; other paths have spaces turned into %20 and backslashes into forward
                    // slashes so they form a usable URL.
                    if (!skuList.get(ProductsAdapter.position).getPicture1().endsWith("\\NA") && !skuList.get(ProductsAdapter.position).getPicture1().endsWith("\\na")) {
                        productImageUrl = skuList.get(ProductsAdapter.position).getPicture1().replace(" ", "%20").replace("\\", "/");
                    } else {
                        productImageUrl = null;
                    }
                    if(skuList.get(ProductsAdapter.position).getPicture1()!=null) {
                        // Glide shows no_product as placeholder and on error, caches both source
                        // and result on disk, and loads at high priority; a null URL from the NA
                        // case counts as a failed load, so no_product appears there as well.
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.no_product)
                                .error(R.drawable.no_product)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH);

                        Glide.with(mContext)
                                .load(productImageUrl)
                                .apply(requestOptions)
                                .into(productImageView);
                    }else {
                        productImageView.setImageResource(R.drawable.no_product);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The spinner is hidden and a fixed label shows minimum sale quantity followed by
                // the sell UOM, which is also captured into uom.
                priceListSpinner.setVisibility(View.GONE);
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText(skuList.get(ProductsAdapter.position).getMinSaleQty() + skuList.get(ProductsAdapter.position).getSell_UOM());
                uom = priceTextView.getText().toString();

                List<String> measurementList = new ArrayList<>();
                for (SkuPriceListDetails1 sku : skuList) {
                    measurementList.add(sku.getMeasurementRange() + " | " + getResources().getString(R.string.rupee) + String.valueOf(sku.getPrice()).replaceAll("\\.?0*$", ""));
                }
                priceListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            decreaseTextView.setVisibility(View.INVISIBLE);
                            quantityEditText.setVisibility(View.INVISIBLE);
                            fragment_add_tv.setVisibility(View.VISIBLE);
                            productNameTextView.setText(skuList.get(i).getDescription());
                            brandName.setText(skuList.get(0).getBrandCode());
                            productDescTextView.setText(skuList.get(i).getItemDesc());
                            String totalAmount = new DecimalFormat("00.00").format(skuList.get(i).getPrice() * skuList.get(i).getMinSaleQty());
                            productPriceTextView.setText(mContext.getResources().getString(R.string.rupee) + totalAmount);
                            productNames = skuList.get(i).getDescription();
                            productDescription = skuList.get(i).getProductDescription();
                            if (skuList.get(i).getPrice() != null && !skuList.get(i).getPrice().equals("")) {
                                price = skuList.get(i).getPrice();
                            } else {
                                price = 0.0f;
                            }
                            individualQuantity = "1.0";
                            TotalQuantity = "" + skuList.get(i).getQuantityInHand();
                            totalPrice = "" + skuList.get(i).getPrice();
                            uom = adapterView.getSelectedItem().toString();
                            pluCode = skuList.get(i).getPluCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method reads the XML template from the assets.
     * It will update the UI based on the XML file.
     */

    public void readXmlFile() {
        // Styles the screen from an asset XML template whose file name comes from a string
        // resource. Only the first element with the Products_View tag is used; its children are
        // matched case-insensitively by name, while attribute names must match exactly. A missing
        // element, a bad colour for Color.parseColor, a missing font asset or a non-integer size
        // throws, and the catch then abandons all remaining styling.
        try {
            AssetManager assetManager = mContext.getAssets();
            InputStream inputStream = assetManager.open(getResources().getString(R.string.template1));
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(inputStream);


            NodeList catgeoryScreen = document.getElementsByTagName(getResources().getString(R.string.Products_View));
            Node nNode = catgeoryScreen.item(0);
            NodeList catgeoryViewChildNodes = nNode.getChildNodes();
            for (int i = 0; i < catgeoryViewChildNodes.getLength(); i++) {
                Node childNode = catgeoryViewChildNodes.item(i);
                // Background children set only the root view's colour, so this must run after the
                // layout has been inflated into view.
                if (childNode.getNodeName().equalsIgnoreCase(getResources().getString(R.string.ProductView_Background_Info))) {
                    NamedNodeMap attr = childNode.getAttributes();
                    for (int j = 0; j < attr.getLength(); j++) {
                        System.out.println(attr.item(j).getNodeName() + " " + attr.item(j).getNodeValue() + ">>>>>>>>>>>>");
                        if (attr.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code))) {
                            view.setBackgroundColor(Color.parseColor(attr.item(j).getNodeValue()));
                        }
                        System.out.println(attr.item(j).getNodeName() + " " + attr.item(j).getNodeValue());
                    }
                } else if (childNode.getNodeName().equalsIgnoreCase(getResources().getString(R.string.Product_Name_Info))) {
                    NamedNodeMap attr = childNode.getAttributes();
                    // The text views are looked up here because onCreateView calls this method
                    // before it looks them up itself.
                    productNameTextView = (TextView) view.findViewById(R.id.fragment_tv_product_name);
                    for (int j = 0; j < attr.getLength(); j++) {
                        if (attr.item(j).getNodeName().equals(getResources().getString(R.string.font_name))) {
                            // The font name attribute is a file name without extension; .ttf is
                            // appended and the font is loaded from the assets folder.
                            productNameTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), attr.item(j).getNodeValue() + ".ttf"));
                        }

                        if (attr.item(j).getNodeName().equals(getResources().getString(R.string.font_size))) {
                            // Sizes are whole numbers in scaled pixels, so a value such as 16
                            // becomes 16sp while 16.5 fails parsing.
                            productNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(attr.item(j).getNodeValue()));
                        }

                        if (attr.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code))) {
                            productNameTextView.setTextColor(Color.parseColor(attr.item(j).getNodeValue()));
                        }
                        System.out.println(attr.item(j).getNodeName() + " " + attr.item(j).getNodeValue());
                    }

                } else if (childNode.getNodeName().equalsIgnoreCase(getResources().getString(R.string.AddToCart_Info))) {
                    childNode.getAttributes();
                } else if (childNode.getNodeName().equalsIgnoreCase(getResources().getString(R.string.ProductDesc_Info))) {
                    NamedNodeMap attr = childNode.getAttributes();
                    productDescTextView = (TextView) view.findViewById(R.id.fragment_tv_product_desc);
                    for (int j = 0; j < attr.getLength(); j++) {
                        if (attr.item(j).getNodeName().equals(getResources().getString(R.string.font_name))) {
                            productDescTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), attr.item(j).getNodeValue() + ".ttf"));
                        }

                        if (attr.item(j).getNodeName().equals(getResources().getString(R.string.font_size))) {
                            productDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(attr.item(j).getNodeValue()));
                        }

                        if (attr.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code))) {
                            productDescTextView.setTextColor(Color.parseColor(attr.item(j).getNodeValue()));
                        }
                        System.out.println(attr.item(j).getNodeName() + " " + attr.item(j).getNodeValue());
                    }

                } else if (childNode.getNodeName().equalsIgnoreCase(getResources().getString(R.string.Reviews_Info))) {
                    childNode.getAttributes();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Async Task class gets the details of the selected product.
     */

    class GetProductDetails extends AsyncTask<String, Void, String> {
        /**
         * Set only when the service answers with a response code other than the start_index
         * resource value; when the device is offline or the response cannot be parsed it stays
         * false, so onPostExecute still starts GetOffer.
         */
        boolean productNotFoundFlag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The dialog is not cancelable, so the user waits until onPostExecute dismisses
                // it.
                if (!taxFlag) {
                    mProgressDialog = new ProgressDialog(getActivity());
                    mProgressDialog.setMessage(getResources().getString(R.string.progress_dialog_product_details));
                    mProgressDialog.show();
                    mProgressDialog.setCancelable(false);
                }
                mProductDetailsRequest.setSkuId(skuId);
                mProductDetailsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                // The SKU id is sent both as the id and as the search criteria.
                mProductDetailsRequest.setSearchCriteria(skuId);
                String location = mContext.getSharedPreferences("AppSettingPreferance", Context.MODE_PRIVATE).getString("location", "");
                String putLocation;
                // The store location is the first store's location id when the service area lookup
                // exists and returned code 0, otherwise the location saved under the location key
                // in AppSettingPreferance, which defaults to an empty string.
                if (CategoriesActivity.getServiceAreaResponse != null) {
                    if (CategoriesActivity.getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                        putLocation = CategoriesActivity.getServiceAreaResponse.getStoresList().get(0).getLocationId();
                    } else {
                        putLocation = location;
                    }
                } else {
                    putLocation = location;
                }
                mProductDetailsRequest.setStoreLocation(putLocation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            if (CheckInternetConnectivityUtil.checkInternetConnectivity()) {
                try {
                    // Sends the request JSON as a GET to getProductsByLocation of SkuServices with
                    // searchCriteria as the parameter name, then parses the body back into a
                    // PrdctInf that replaces the static response.
                    productDetailsResponseStr = WebServiceAccess.connectToRestfulService("SkuServices", "getProductsByLocation", new Gson().toJson(mProductDetailsRequest), "searchCriteria", "GET");
                    mProductDetailsResponse = new Gson().fromJson(productDetailsResponseStr, PrdctInf.class);
                    if (mProductDetailsResponse.getResponseHeader().getResponseCode() != null && mProductDetailsResponse.getResponseHeader().getResponseCode().equals(mContext.getResources().getString(R.string.start_index))) {
                        if (!taxFlag) {
                            // The whole product list becomes skuList, and the first product
                            // supplies name, description, price, stock and PLU; a null price falls
                            // back to 0.0.
                            skuList = (mProductDetailsResponse.getProductsList());
                            productNames = skuList.get(0).getDescription();
                            productDescription = skuList.get(0).getProductDescription();
                            if (skuList.get(0).getPrice() != null && !skuList.get(0).getPrice().equals("")) {
                                price = skuList.get(0).getPrice();
                            } else {
                                price = 0.0f;
                            }
                            individualQuantity = "1.0";
                            // Stock is kept as text, so a quantity in hand of 0 becomes 0.0, the
                            // form onCreateView and setView compare against.
                            TotalQuantity = "" + skuList.get(0).getQuantityInHand();
                            totalPrice = "" + skuList.get(0).getPrice();
                            uom = skuList.get(0).getUom();
                            pluCode = skuList.get(0).getPluCode();

                            if (skuList.size() > 0) {
                                taxList = skuList.get(0).getTax();
                            } else {
                                taxList = null;
                            }
                            deal = "";
                            dealQty = "0";
                            dealDescription = "";
                            offerDescription = "";
                            OfferPrice = "0";
                            offerType = "";

                            try {
                                // The image URL follows the same NA and slash rules as setView,
                                // with null and empty paths also giving an empty URL.
                                if (skuList.get(0).getPicture1() != null && !skuList.get(0).getPicture1().equals("") && !skuList.get(0).getPicture1().endsWith("\\na") && !skuList.get(0).getPicture1().endsWith("\\NA")) {
                                    imageURL = skuList.get(0).getPicture1().replace(" ", "%20").replace("\\", "/");
                                } else {
                                    imageURL = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // In tax mode only taxList is refreshed from the first product, and
                            // the product fields shown on screen are left unchanged.
                            if (skuList.size() > 0) {
                                taxList = skuList.get(0).getTax();
                            } else {
                                taxList = null;
                            }
                        }
                    } else {
                        productNotFoundFlag = true;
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
                // The offer fetch is chained here so that setView, which runs after it, sees a
                // filled skuList; in tax mode nothing is chained.
                if (!taxFlag) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (!productNotFoundFlag) {
                        GetOffer getOffer = new GetOffer();
                        getOffer.execute();

                    } else {
                        Toast.makeText(mContext, R.string.progress_dialog_products_not_found, Toast.LENGTH_LONG).show();


                    }
                }
            } catch (Exception e) {
                // Any failure while finishing shows a generic message and dismisses the dialog so
                // the screen is not left blocked.
                Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_LONG).show();
                mProgressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers that are active and not yet expired; GetOffer appends to the list created by
     * initialize and hands it to setView.
     */
    public List<Offer> offerList;

    public class GetOffer extends AsyncTask<String, Void, Void> {
        ApplyCampaignsRequest getOfferRequest;
        /**
         * A separate dialog for the offer fetch, distinct from the fragment's own mProgressDialog
         * used by the product lookup.
         */
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getString(R.string.apply_campaigns));
                mProgressDialog.show();
                // Requests up to 100 offers for the B2C store location with images, starting at
                // index -1.
                getOfferRequest = new ApplyCampaignsRequest();

                getOfferRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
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
        protected Void doInBackground(String... arg0) {
            try {
                // Sends the request as a GET to getOffer of OffersServices with offerID as the
                // parameter name and stores the parsed result in the static getOfferResponse.
                String getOffersResponse = WebServiceAccess.connectToRestfulService("OffersServices", "getOffer", new Gson().toJson(getOfferRequest), "offerID", "GET");
                getOfferResponse = new Gson().fromJson(getOffersResponse, GetOfferResponse.class);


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

                // Formatting and reparsing with MM/dd/yyyy drops the time of day, so today and
                // each end date are compared as whole days.
                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                String currentDateText = inputFormat.format(Calendar.getInstance().getTime());
                Date currentDate = new SimpleDateFormat("MM/dd/yyyy").parse(currentDateText);

                // The response code is trimmed and parsed as an integer and must equal 0; a
                // missing response or non-numeric code throws, is caught, and setView still runs
                // with the offers kept so far.
                if (Integer.valueOf(getOfferResponse.getResponseHeader().getResponseCode().trim()) == 0) {
                    for (int i = 0; i < getOfferResponse.getOfferList().size(); i++) {
                        if (getOfferResponse.getOfferList().get(i).getOfferStatus().equals("ACTIVE")) {
                            String endDate = new SimpleDateFormat("MM/dd/yyyy").format(getOfferResponse.getOfferList().get(i).getEndDate());
                            Date offerEndDate = new SimpleDateFormat("MM/dd/yyyy").parse(endDate);
                            // Only ACTIVE offers whose end day is strictly after today are kept;
                            // an offer ending today is dropped, while one ending tomorrow is kept.
                            if (currentDate.before(offerEndDate)) {
                                offerList.add(getOfferResponse.getOfferList().get(i));
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called outside the try, so the product view is filled whether or not the offers
            // could be read.
            setView(offerList);
            super.onPostExecute(result);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the shared bottom navigation that initialize and onResume hide while this
        // screen is active.
        CategoriesActivity.bottom_navigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation again when the screen returns to the foreground after onStop showed
        // it.
        CategoriesActivity.bottom_navigation.setVisibility(View.GONE);

    }
}
