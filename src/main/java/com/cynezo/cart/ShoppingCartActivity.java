/*
 * Runs the cart checkout screen, keeping bill state in static lists indexed by cart position that
 * must stay aligned with the item order of AddToCartActivity.cartResponse. onCreate loads the
 * customer's addresses and, for a non-empty cart, starts ApplyCampaigns. That task fills stock
 * data, fetches discounts and hands off to GetProductsByLocationTest, so createItemDetailsLists
 * and cartBillCalculations recompute the totals. Four address slots share one form; choosing or
 * saving a slot runs GetServiceArea, SetShipmentAddress and GetShipmentRate. Checkout needs a
 * filled address, then a slot from GetRouteMaster's dialog, then CreateOrder posts a draft order;
 * online payment opens Razorpay, and onPaymentSuccess posts UpdateOrder to confirm the order.
 */
package com.cynezo.cart;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.ApplyCampaignsRequest;
import com.cynezo.beans.ApplyDeal;
import com.cynezo.beans.ApplyDealOfferResponse;
import com.cynezo.beans.ApplyOffer;
import com.cynezo.beans.BillingItemTaxes;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.CustomerShoppingItemsList;
import com.cynezo.beans.CustomerShoppingList;
import com.cynezo.beans.Deal;
import com.cynezo.beans.GetProductsResponse;
import com.cynezo.beans.GetSkuDetailsRequest;
import com.cynezo.beans.GiftCouponsMasterBean;
import com.cynezo.beans.GiftCouponsResponse;
import com.cynezo.beans.Offer;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderDiscounts;
import com.cynezo.beans.OrderInfo;
import com.cynezo.beans.OrderItemTaxes;
import com.cynezo.beans.OrderSummary;
import com.cynezo.beans.OrderTransactions;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.RouteMap;
import com.cynezo.beans.RouteMaster;
import com.cynezo.beans.SearchProducts;
import com.cynezo.beans.ShipmentRateMaster;
import com.cynezo.beans.ShipmentRateMasterResponse;
import com.cynezo.beans.ShoppingItemsListResponse;
import com.cynezo.beans.SkuPriceListDetails1;
import com.cynezo.beans.SkuTax;
import com.cynezo.beans.SubmitNewBillRequest;
import com.cynezo.beans.TaxSaleRanges;
import com.cynezo.categories.BasicListAdapter;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.GetServiceAreaRequest;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.OrderSuccessActivity;
import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;
import com.cynezo.utils.ApplicationVariables;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FontsUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class ShoppingCartActivity displays the cart products details.
 * Shopping cart screen: location autocomplete, SKU detail lookup and
 * creation of shopping lists from the cart items.
 */
public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {

    public static List<CartItems> ItemsList;
    public static List<ApplyDeal> mItemSpecificDealsList;

    Animation animBounce;

    private static final int SCANNER_REQUEST_CODE = 0;

    public static View view1;
    public static View view2;
    public static View view3;
    public static View view4;

    public static TextView txt_one;
    public static TextView txt_two;
    public static TextView txt_three;
    public static TextView txt_four;

    TextView welcomeview;
    /**
     * Stock details from the product catalogue. The GetProductsByLocation tasks append one entry
     * per cart item whose PLU code matches a product, in cart order. ShoppingCartAdapter receives
     * these lists and ApplyCampaigns reads minSaleQtyList by cart index, so a PLU that matches no
     * product, or matches two, shifts every later index.
     */
    public static List<Float> quantityInHAndList = new ArrayList<Float>();
    public static List<Double> blockQuantityList = new ArrayList<Double>();
    public static List<Float> minSaleQtyList = new ArrayList<Float>();
    /**
     * Sum of every cart item's total price, computed once in onCreate after the cart list is set
     * up.
     */
    public static float totalInvoiceValue = 0;

    public static boolean isClickFromShoppingCartList = false;
    /**
     * Delivery charge from GetShipmentRate. cartBillCalculations adds it to netPay for the payable
     * amount, and the order tasks add it to the order totals and to the online payment amount. It
     * stays 0 until a rate arrives.
     */
    public static float shipmentRate = 0;
    String skuId;
    public static float totalValue = 0;
    /**
     * Payable amount shown in totalAmount: netPay plus shipmentRate, so 225 net with 40 shipping
     * shows 265.
     */
    public static float final_value = 0;
    public static String cartId = " ";
    /**
     * Sum of mProductOfferPrice, recomputed from zero on each cartBillCalculations call.
     */
    public static float totalOffer = 0;
    /**
     * Coupon amount from GetCouponDetails, either a flat value or a percentage of the payable
     * amount. cartBillCalculations subtracts it from netPay and initialize resets it to 0. When
     * the discount view shows a value, checkout copies it into giftCouponDiscount.
     */
    public static float giftCouponValu = 0;
    public static boolean title = false;

    ProgressDialog mProgressDialog;
    ProgressDialog mProgressDialog1;

    public static boolean addingItem = false;
    /**
     * Bill total sent to the campaign service. ApplyCampaigns sums it from the per-item totals and
     * clearList resets it to 0.
     */
    public static float mtotalBill = 0;

    public static List<Float> comboDiscount;

    /**
     * Campaign results copied from applyDealOfferResponse in ApplyCampaigns.onPostExecute; the
     * per-item lists follow the order of the items sent in the request, which is the cart order.
     */
    public static List<List<Deal>> availableDeals;
    /**
     * Deal discount per cart item. cartBillCalculations sums it into totalDealDiscount and
     * subtracts it from an item's taxable amount. The order tasks subtract it from each line's
     * cost and report it in Turnover discount lines.
     */
    public static List<Float> dealDiscount;
    public static List<List<Offer>> availableOffers;
    public static List<Boolean> isComboApplied;
    public static List<Boolean> isDealApplied;
    public static List<Boolean> repeatArrayList;
    public static List<Boolean> mAllowMultipleDiscounts;
    public static ArrayList<Boolean> mDiscountedItem;
    /**
     * Free quantity per item from the campaign response; flat-rate taxes are charged only on the
     * quantity left after these free units.
     */
    public static List<Float> mFreeQtyArrayList;
    public static List<ArrayList<String>> freeItemLists;
    public static List<ArrayList<Float>> freeItemQtyLists;
    public static List<ApplyOffer> appliedOffers;
    public static List<ApplyOffer> comboList;
    public static List<List<ApplyOffer>> mItemSpecificOffersList;

    /**
     * Optional discount per item. When discounts are not computed on the original price,
     * cartBillCalculations subtracts it from the item's taxable amount, and it adds every entry to
     * totalBillDiscount. initialize starts the list empty.
     */
    public static ArrayList<Float> mProductOptionalDiscount;

    public static TextView checkout;

    public static String toastmsg = "shoppingcart";
    /**
     * Parallel request lists for ApplyCampaigns, one entry per cart item in cart order; clearList
     * empties them before each rebuild so repeated runs do not append twice.
     */
    public static List<Float> unitPriceList = new ArrayList<Float>();
    public static List<Float> totalPriceList = new ArrayList<Float>();
    public static List<Float> quantityList = new ArrayList<Float>();
    public static List<Float> discountList = new ArrayList<Float>();
    public static List<String> skuIdList = new ArrayList<String>();
    public static List<String> statusList = new ArrayList<String>();
    public static List<String> plucodeList = new ArrayList<String>();
    /**
     * Id of the group turnover offer chosen by ApplyCampaigns, or the empty string when none
     * applies; a non-empty id makes the order tasks add a Turnover discount line for every item.
     */
    public static String groupTurnoverId = "";

    /**
     * Turnover values used by cartBillCalculations and reset by clearCalculatonVariables.
     * turnOverDeal is granted only if the total left after taking it off is still at least
     * turnOverMinPurchaseAmt; otherwise it is set back to 0.
     */
    public static float turnOverMinPurchaseAmt=0;
    public static float totalDealDiscount=0;
    public static float totalBillDiscount=0;
    public static float turnOverOffer=0;
    public static float turnOverDeal=0;

    /**
     * Tax definitions per cart item, in cart order, filled by ApplyCampaigns from each item's tax
     * list or appended by GetSkuDetails. A null entry marks an untaxed item. cartBillCalculations
     * walks this list by index and reads the price and quantity lists at the same index.
     */
    public static ArrayList<ArrayList<SkuTax>> skuTaxList = new ArrayList<ArrayList<SkuTax>>();
    /**
     * One entry per cart item written by cartBillCalculations: null for untaxed items, otherwise a
     * reference to billingItemTaxesList as it stands after that item.
     */
    public static ArrayList<ArrayList<BillingItemTaxes>> masterBillingItemTaxesList;

    /**
     * Per-SKU tax flags appended by GetSkuDetails and cleared together with skuTaxList by
     * clearLists.
     */
    public static ArrayList<Boolean> mProductTaxationonDiscount = new ArrayList<Boolean>();
    public static ArrayList<Boolean> mProductItemTaxExclusive = new ArrayList<Boolean>();

    /**
     * Offer discount on the whole bill, the sum of item offers and turnOverOffer.
     * cartBillCalculations sets it and counts it into totalBillDiscount.
     */
    public static float totalOfferDiscountGlobal =0;
    /**
     * Set when the typed shopping list name already exists. It is static so that the short-lived
     * instances created in GetShoppingLists all share it.
     */
    static boolean hasshoplist = false;


    // Array list of product details //

    public static ArrayList<String> mProductSkuIdArrayList;
    public static ArrayList<String> mProductNameArrayList;
    public static ArrayList<String> mProductDescriptionArrayList;
    /**
     * Unit price, quantity and total price of each cart item as strings, rebuilt by
     * createItemDetailsLists. cartBillCalculations parses each one with Float.valueOf, so entries
     * must be plain numbers in the cart's index order.
     */
    public static ArrayList<String> mProductUnitPriceArrayList;
    public static ArrayList<String> mProductIndividualQtyArrayList;
    public static ArrayList<String> mProductTotalQtyArrayList;
    public static ArrayList<String> mProductTotalPriceArrayList;
    public static ArrayList<String> mProductUnitOfMeasurmentArrayList;
    public static ArrayList<String> mPluCodeArrayList;
    /**
     * Per-item tax amounts rebuilt on every cartBillCalculations call. mTaxPerItemValue gets one
     * entry per skuTaxList entry holding the item's summed tax, while mTaxValue receives only the
     * 0 entries for untaxed items.
     */
    public static ArrayList<Float> mTaxValue;
    public static ArrayList<Float> mTaxPerItemValue;
    public static ArrayList<String> mProductDealQty, mProductOfferDescription, mProductOfferType;
    public static ArrayList<String> mProductDeal, mProductDealDescription;
    /**
     * Offer discount per cart item from the campaign response. The order tasks read it by cart
     * index for line cost, sale price and discount lines, so it needs an entry for every cart
     * item.
     */
    public static ArrayList<Float> mProductOfferPrice;
    public static ArrayList<String> voucherValue;
    public static ArrayList<String> couponValue;
    public static ArrayList<String> cardValue;
    /**
     * Discount ids per item from the campaign response; order discount lines use them with commas
     * replaced by spaces.
     */
    public static ArrayList<String> discountIdArrayList;

    ArrayList<SkuPriceListDetails1> skuList;
    public static DelayAutoCompleteTextView delayAutoCompleteTextView;
    //Customer request object
    Customer customerDetails;
    Customer customerDetailsResponse;
    Customer createCustomerRequest;

    CustomerShoppingItemsList customerShoppingItemsList;


    SharedPreferences.Editor editor;

    public static ListView basicListView;
    ProgressDialog progressDialog;
    ArrayList<CustomerAddress> addressList;
    ArrayList<CustomerAddress> shipmentAdderssList;

    /**
     * Totals written by cartBillCalculations: subTotal is the discounted total less per-item tax,
     * totalBill is the undiscounted sum of item totals, and total is that sum formatted with two
     * decimals.
     */
    public static double subTotal;
    public static double totalBill;
    public static String total;
    static int sNo;
    public static int imageId;

    //Dynamic layout reference
    private TableLayout taxTableLayout;

    private TextView offerDiscountTextView;
    public static ImageView logo_goodseeds;
    /**
     * Extra discounts shown in the confirmation dialog and taken off its grand total; they start
     * at 0.
     */
    float loyaltyDiscount = 0, couponDiscount = 0, voucherDiscount = 0;
    /**
     * Checkout gates. isAddressFill means the active slot has all seven address fields filled,
     * isTimeSlot means a delivery date and slot were chosen, and shipmentFlag means the last
     * shipment rate lookup succeeded.
     */
    boolean isAddressFill = false, isTimeSlot = false, shipmentFlag = false;
    /**
     * Raw geocoder results from the latest locality search. The adapter builds its suggestions
     * from this list in the same order, so the item click handler can read coordinates by
     * position.
     */
    List<Address> addrList = null;
    ResponseStatus responseStatus = new ResponseStatus();
    /**
     * Whether the product search bar is shown; each tap on the search icon flips it.
     */
    private boolean layoutIsVisible = false;

    public static Context mContext;

    public static SearchProducts mSearchProductsRequest;
    Order orderRequest;
    Order orderResponse;
    RouteMaster routeMaster;
    RouteMaster routeMasterResponce;

    List<OrderedItemsList> orderedItemList;
    OrderedItemsList orderedItems;

    List<OrderDiscounts> orderDiscountList;
    OrderDiscounts orderDiscounts;

    List<OrderTransactions> orderTransactionList;
    OrderTransactions orderTransactions;
    OrderTransactions orderTransactions1;

    List<OrderItemTaxes> orderItemTaxeList;
    OrderItemTaxes orderItemTaxes;

    ImageView remove_img;

    static int bottom;
    static int top;

    /**
     * Amount due before shipping: the discounted bill total less the coupon value.
     * cartBillCalculations sets it, and the order totals and the online payment amount use it.
     */
    public static float netPay;

    public static DrawerLayout drawer;

    String orderStr;
    /**
     * Sale location reported by the last successful shipment rate lookup.
     */
    public static String saleLocation;
    private GetSkuDetailsRequest getSkuDetailsRequest;
    private SubmitNewBillRequest submitNewBillRequest;
    LinearLayout iv_edit_option;
    public static RecyclerView cart_review;
    public static ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Cart items shown in the list. The GetProductsByLocation tasks point it at the cart
     * response's own item list, so it is the same list object.
     */
    public static List<CartItems> shoppingCartItemsList;
    static TextView totalAmount;
    private Button addMoreButton;
    public static ArrayList<String> dealSkuListAll;
    private MediaPlayer mMediaPlayer;
    private TextView totalBillView;

    private ImageView searchItems;
    public static EditText delivery_details_phone_num;
    public static EditText house_type;
    public static EditText delivery_details_customer_firstname;
    public static EditText delivery_details_address;
    public static EditText delivery_details_landmark;
    public static EditText delivery_detail_city;
    DelayAutoCompleteTextView delivery_details_locality;
    TextView delivery_address;
    private TextView txtAddr1;
    private TextView txtAddr2;
    private TextView txtAddr3;
    private TextView txtAddr4;
    public static TextView err_txt_name;
    public static TextView err_txt_addr;
    public static TextView err_txt_locality;

    private SharedPreferences.Editor mMobiShoppingSharedPreferencesEditor;
    String cusStr;
    private TableLayout tableLayout;
    private ImageView categoryImageView;
    private ImageView dealsImageView;
    private ImageView locationsImageView;
    private ImageView ordersImageView;
    private ImageView shoppingListsImageView;
    ImageView scanImageView;

    public static LinearLayout searchLinearLayout;
    ImageView saveListImageView;
    ImageView deliveryImageView;
    ImageView expressImageView;


    private Button mAddItemsButton;
    ArrayList<String> shoppingListNameArrayList;
    TableRow tablerowtext, tablerow;

    ImageView clearAllBillingImageView;
    String shipmentStatus;

    CustomerShoppingList shoppingList;
    CustomerShoppingList shoppingListResponse;
    CustomerShoppingList shoppingListsRequest;
    public ShoppingItemsListResponse shoppingListsResponse;
    ArrayList<CustomerShoppingList> shoppingListsItemsList;
    CustomerShoppingList CustomerShoppingList;
    static GetProductsResponse mGetProductsResponse;
    public String amount = "0";
    EditText shoppingListName;

    LinearLayout btn_saveAddress, btn_cancel;
    private RadioGroup mOrderCategoryRadioGroup;

    private RadioButton mOrderCategoryRadioButton;
    public String mOrderCategoryString;
    public String email;
    String customerDetailsResponseStr;
    public ArrayList<String> mProductStatusArrayList, mProductScannedItemCode, mProductPluCode, basicListArray, mbillId;
    /**
     * Address form panel, shown to add or edit an address and hidden once the address is saved or
     * the form is closed.
     */
    RelativeLayout address_layout;

    PrdctInf mProductDetailsRequest;
    PrdctInf mProductDetailsResponse;
    String productDetailsResponseStr;

    String cartID;

    ShipmentRateMaster shipmentRateRequest;
    ShipmentRateMasterResponse shipmentRateResponse;

    String shipmentRateResponseStr;

    //Float variables to hold the value
    float cgstValue = 0;
    /**
     * CGST and SGST totals, summed from billingItemTaxesList while an order request is built and
     * then sent as the order's tax amounts.
     */
    float sgstValue = 0;

    TextView locationTextView;
    TextView categoriesTextView;
    TextView dealsTextView;
    TextView odersTextView;
    TextView shoppingTextView;
    public static TextView taxValue;

    public static String tax;
    static TextView subtotal;
    public static TextView discount;
    TextView shipment_valu;
    TextView selected_address;
    public static EditText coupon_code;
    public static Button applyBtn, continueShopBtn;

    public static BadgeView cartCountBadge;
    public static ImageView empty_cart;
    public static TextView empty_cart_text;
    private static ImageView cartCountView;
    /**
     * Number of items in the cart, set by cartItemsNotification.
     */
    public static int cartItemsCount;


    public static List<String> discountTypeArrayList;

    String order_name, order_number, order_address, order_city, order_locality, order_housetype, order_landmark;
    SharedPreferences customerInfo;
    public static LinearLayout mCal_payLayout;

    public static String searchProductsRequestStr;
    /**
     * Coordinates of the chosen delivery address as strings. They come from a geocoder suggestion,
     * from the server's saved address or from the displayed slot, and the service area, route,
     * shipment rate and order requests all send them.
     */
    public static String latitude, longitude;
    public static String mMobileNumberString;
    int[] location;
    public static ApplyDealOfferResponse applyDealOfferResponse;

    public static ImageView logo_drawer;
    public static GiftCouponsResponse giftCouponsResponse;
    public static GiftCouponsMasterBean giftCouponsMasterBean;

    /**
     * Every tax line of every item from the last cartBillCalculations call, in one flat list. The
     * order tasks copy each line into an order tax line and sum the CGST and SGST values.
     */
    public static ArrayList<BillingItemTaxes> billingItemTaxesList;

    /**
     * Coupon amount copied from giftCouponValu at checkout when the discount view shows a value;
     * it is sent as the order's other discounts and as the coupon transaction amount.
     */
    public float giftCouponDiscount = 0;
    /**
     * Code of the last coupon accepted by GetCouponDetails; the apply button refuses to resubmit
     * the same code. It returns to empty when the coupon fails the minimum sale check.
     */
    String couponId = "";

    // Closes the progress dialog when a message arrives
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            mProgressDialog.dismiss();
        }
    };

    String customerMobileNum = "";
    int count = 0;
    AlertDialog dialog = null;
    /**
     * Delivery slot data for showFeedBackDialog: start and end times per route formatted as hh:mm
     * a, and whether each slot is still open today. tempIsAvailableList keeps today's flags
     * because isAvailableList is cleared whenever a later date is shown.
     */
    ArrayList<String> startTimeList = new ArrayList<String>();
    ArrayList<String> endTimeList = new ArrayList<String>();
    ArrayList<Boolean> isAvailableList = new ArrayList<Boolean>();
    ArrayList<Boolean> tempIsAvailableList = new ArrayList<Boolean>();
    /**
     * Routes returned by GetRouteMaster, one per delivery slot.
     */
    ArrayList<RouteMap> routeList = new ArrayList<RouteMap>();

    InputMethodManager imm;
    AutoCompleteTextView skuIdText;
    OutletInfo getServiceAreaResponse;

    /**
     * Index of the next cart item whose SKU details callGetSku should fetch; onCreate resets it to
     * 0.
     */
    int itemCount;

    /**
     * Text of the selected slot: start time, a line separator, then the end time, as the slot
     * adapter shows it. The order tasks take characters 0 to 8 as the start and 9 to 17 as the
     * end, so 09:00 AM, a newline and 11:00 AM split into 09:00 AM and 11:00 AM.
     */
    String deliveryTime;
    /**
     * Chosen delivery date in dd/MM/yyyy form; empty means no date is selected, and the slot
     * dialog then refuses to continue.
     */
    String deliveryDate;
    ImageView deliveryImage;

    ArrayList<CustomerAddress> addr;

    SharedPreferences.Editor edit;

    /**
     * Icons for the four delivery address slots; tapping one saves the form into the slot being
     * edited and loads the tapped slot.
     */
    public static ImageView home_address_1_iv, home_address_2_iv, home_address_3_iv, home_address_4_iv;
    RelativeLayout.LayoutParams params;
    ArrayList<CustomerShoppingList> getShoppingList;

    View cartBig;
    View cartSmall;
    ImageView mCartImageBigView;
    BadgeView cartBigBadge;
    BadgeView cartSmallBadge;

    ArrayList<EditText> qtyedt;


    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing to do when the animation ends.
    }

    /**
     * Binds views and creates the per-screen lists. It needs mContext set and the layout inflated
     * first, so onCreate calls it after setContentView. The payment radio group must have a
     * checked button, because its label is read at once. Exceptions in the first block are only
     * logged, so a missing view stops the remaining lookups in that block, while the shopping list
     * and address objects below are still created.
     */
    public void initialize(){
        try
        {
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


            logo_drawer=(ImageView)findViewById(R.id.icon_drawer);

            basicListView = (ListView) findViewById(R.id.basic_list);
            logo_goodseeds=(ImageView)findViewById(R.id.logo_goodseeds);
            basicListArray = new ArrayList<String>();


            // Editor for the stored slot choice. addressPreference holds the selected slot index,
            // 0 to 3, and displayAdderssList reads it back to decide which slot is highlighted and
            // whether the address counts as filled.
            edit = mContext.getSharedPreferences("ADDRESS_PREFERANCE", MODE_PRIVATE).edit();
            customerInfo = mContext.getSharedPreferences("CONFIGURATION_DETAILS", MODE_PRIVATE);


            // Change font
            FontsUtil.changeFont(ShoppingCartActivity.this);

            getSkuDetailsRequest = new GetSkuDetailsRequest();

            taxTableLayout = (TableLayout) findViewById(R.id.taxTable);


            offerDiscountTextView = (TextView) findViewById(R.id.offerDiscount);

            //Instantiating array list object for holding product details //
            mProductSkuIdArrayList = new ArrayList<String>();
            mProductNameArrayList = new ArrayList<String>();
            mProductDescriptionArrayList = new ArrayList<String>();
            mProductUnitPriceArrayList = new ArrayList<String>();
            mProductIndividualQtyArrayList = new ArrayList<String>();
            mProductTotalQtyArrayList = new ArrayList<String>();
            mProductTotalPriceArrayList = new ArrayList<String>();
            mProductUnitOfMeasurmentArrayList = new ArrayList<String>();
            mPluCodeArrayList = new ArrayList<String>();
            voucherValue = new ArrayList<String>();
            couponValue = new ArrayList<String>();
            cardValue = new ArrayList<String>();

            skuList = new ArrayList<SkuPriceListDetails1>();
            discountIdArrayList = new ArrayList<String>();
            mProductDealQty = new ArrayList<String>();
            mProductDealDescription = new ArrayList<String>();
            mProductOfferDescription = new ArrayList<String>();
            mProductDeal = new ArrayList<String>();
            mProductOfferPrice = new ArrayList<Float>();
            mProductOfferType = new ArrayList<String>();
            dealDiscount = new ArrayList<Float>();
            mProductStatusArrayList = new ArrayList<String>();
            getShoppingList = new ArrayList<CustomerShoppingList>();

            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            mProductOptionalDiscount =new ArrayList<Float>();
            giftCouponValu = 0;

            delivery_address = (TextView) findViewById(R.id.delivery_address);
            selected_address = (TextView) findViewById(R.id.textView4);
            shipment_valu = (TextView) findViewById(R.id.shipment_valu);

            totalBillView = (TextView) findViewById(R.id.totalBillValue);

            address_layout = (RelativeLayout) findViewById(R.id.address_layout);
            searchItems = (ImageView) findViewById(R.id.searchItems);
            searchLinearLayout = (LinearLayout) findViewById(R.id.sarchItems_cart);
            delayAutoCompleteTextView = (DelayAutoCompleteTextView) findViewById(R.id.delayAutoCompleteTextView);

            delivery_details_phone_num = (EditText) findViewById(R.id.delivery_details_phone_num);
            house_type = (EditText) findViewById(R.id.house_type);
            delivery_details_customer_firstname = (EditText) findViewById(R.id.delivery_details_customer_firstname);
            delivery_details_address = (EditText) findViewById(R.id.delivery_details_address);
            delivery_details_landmark = (EditText) findViewById(R.id.delivery_details_landmark);
            delivery_detail_city = (EditText) findViewById(R.id.delivery_detail_city_TextView);

            txtAddr1 = (TextView) findViewById(R.id.addr1);
            txtAddr2 = (TextView) findViewById(R.id.addr2);
            txtAddr3 = (TextView) findViewById(R.id.addr3);
            txtAddr4 = (TextView) findViewById(R.id.addr4);
            err_txt_name = (TextView) findViewById(R.id.err_txt_name);
            remove_img = (ImageView) findViewById(R.id.remove_img);
            err_txt_addr = (TextView) findViewById(R.id.err_txt_addr);
            err_txt_locality = (TextView) findViewById(R.id.err_txt_locality);

            // The form fields' view ids double as the index of the slot being edited.
            // displayAdderssList sets them to the shown slot and callers pass getId to
            // saveAdderssList, so starting at 0 makes the first save write slot 0.
            delivery_details_customer_firstname.setId(0);

            btn_saveAddress = (LinearLayout) findViewById(R.id.btn_saveAddress);

            btn_cancel = (LinearLayout) findViewById(R.id.btn_cancel);

            submitNewBillRequest = new SubmitNewBillRequest();

            totalAmount = (TextView) findViewById(R.id.totalAmount);
            checkout = (TextView) findViewById(R.id.checkout);
            // Checkout starts enabled; it is disabled while the address form is open or while an
            // order is being placed.
            checkout.setEnabled(true);
            iv_edit_option = (LinearLayout) findViewById(R.id.iv_edit_option);

            cart_review = (RecyclerView) findViewById(R.id.cart_review_rv);
            empty_cart = (ImageView) findViewById(R.id.empty_cart);
            empty_cart_text = (TextView) findViewById(R.id.empty_cart_text);
            mCal_payLayout = (LinearLayout) findViewById(R.id.ll);
            ItemsList = new ArrayList<CartItems>();
            shoppingCartItemsList = new ArrayList<CartItems>();
            shoppingListsResponse = new ShoppingItemsListResponse();
            mProgressDialog = new ProgressDialog(mContext);
            mProductDetailsRequest = new PrdctInf();
            mProductDetailsResponse = new PrdctInf();
            coupon_code = (EditText) findViewById(R.id.coupon_code);
            applyBtn = (Button) findViewById(R.id.apply);
            shoppingListName = (EditText) findViewById(R.id.shopping_list_name);
            shoppingListsImageView = (ImageView) findViewById(R.id.shopping_lists_iv);
            // The shopping lists icon first checks whether the typed list name already exists and,
            // if it does not, creates a list from the cart.
            shoppingListsImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GetShoppingLists().execute("");
                }
            });
            subtotal = (TextView) findViewById(R.id.subtotal);
            discount = (TextView) findViewById(R.id.discount);
            taxValue = (TextView) findViewById(R.id.gst);
            continueShopBtn = (Button) findViewById(R.id.continue_shop);

            mOrderCategoryRadioGroup = (RadioGroup) findViewById(R.id.billing_category);
            // Reads the preselected payment option now; the checkout handler reads the checked
            // option again just before ordering.
            mOrderCategoryRadioButton = (RadioButton) findViewById(mOrderCategoryRadioGroup.getCheckedRadioButtonId());
            mOrderCategoryString = mOrderCategoryRadioButton.getText().toString();
            try {
                // Refreshes the cart item count from the current cart response.
                cartItemsNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        shoppingListsRequest = new CustomerShoppingList();
        shoppingListsResponse = new ShoppingItemsListResponse();
        shoppingListsItemsList = new ArrayList<CustomerShoppingList>();
        shoppingListNameArrayList = new ArrayList<String>();
        CustomerShoppingList = new CustomerShoppingList();

        mProgressDialog = new ProgressDialog(mContext);
        addressList = new ArrayList<CustomerAddress>();
        shipmentAdderssList = new ArrayList<CustomerAddress>();
        // Four empty slots, so each address button can index 0 to 3 before GetCustomerDetails
        // replaces them with saved addresses.
        shipmentAdderssList.add(0, new CustomerAddress());
        shipmentAdderssList.add(1, new CustomerAddress());
        shipmentAdderssList.add(2, new CustomerAddress());
        shipmentAdderssList.add(3, new CustomerAddress());
    }



    /**
     * Sets cartItemsCount from AddToCartActivity.cartResponse. It uses the item list size when a
     * cart object exists and the response code is 0, else the stored cart item size when that is
     * nonzero and the code is 0, and otherwise 0. Any exception, such as a null response reaching
     * the second check, is logged and leaves the count at 0.
     */
    public static void cartItemsNotification() {
        try {
        cartItemsCount = 0;
        if (AddToCartActivity.cartResponse != null && AddToCartActivity.cartResponse.getCartObj() != null) {
            cartItemsCount = AddToCartActivity.cartResponse.getResponseHeader().getResponseCode().equals("0") ? AddToCartActivity.cartResponse.getCartObj().getItemsList().size() : 0;
        } else if (AddToCartActivity.cartResponse.getCartItemsSize() != 0){
            cartItemsCount = AddToCartActivity.cartResponse.getResponseHeader().getResponseCode().equals("0") ? AddToCartActivity.cartResponse.getCartItemsSize() : 0;
        }


            // Clears addingItem once the count is refreshed.
            addingItem = false;
            System.out.println("checkcartItemsCount:::::::::::::::::::::" +cartItemsCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Allows network calls on the main thread. GetProductsByLocationCamp fetches products
            // inside onPreExecute, which runs on this thread, and ApplyCampaigns relies on that
            // fetch being finished before it reads minSaleQtyList.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            setContentView(R.layout.shopping_cart_activity);
            // mContext must be set before initialize runs, because initialize uses it for
            // preferences and dialogs.
            mContext = this;
            // When arriving from another screen, the cart is reloaded through AddToCartActivity's
            // task; when coming back from the cart itself, the one-shot flag is cleared instead.
            if (!ApplicationVariables.isFromShoppingCart()) {
                new AddToCartActivity().new getCartItems(mContext).execute("");
            } else {
                ApplicationVariables.setIsFromShoppingCart(false);
            }
            // initialize must run before initDrawer, which appends its labels to the
            // basicListArray created in initialize.
            initialize();
            initDrawer();
            try {
                // Campaigns are applied only to a non-empty cart; an empty cart just shows a
                // toast.
                if (AddToCartActivity.cartResponse.getCartObj().getItemsList() != null && AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                    new ApplyCampaigns().execute("");
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.your_cart_empty), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Loads the saved addresses; on success it also fetches the shipment rate and checks
            // the service area.
            new GetCustomerDetails().execute();
            searchItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click plays a short tick sound; the completion listener releases the
                    // player, so repeated clicks do not leave players open.
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Shows or hides the search bar and records the new state.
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
            // Product suggestions start after three typed characters.
            delayAutoCompleteTextView.setThreshold(3);
            delayAutoCompleteTextView.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));
            delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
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
                    ((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    Intent i = new Intent(mContext, CategoriesActivity.class);
                    i.putExtra("activity", "product");
                    i.putExtra("position", position);
                    startActivity(i);
                }
            });

            logo_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Opens the drawer when it is closed and closes it when it is open.
                    if (!drawer.isDrawerOpen(Gravity.LEFT)) {
                        drawer.openDrawer(Gravity.START);
                    } else {
                        drawer.closeDrawer(Gravity.LEFT);
                    }
                }
            });

            logo_goodseeds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    startActivity(new Intent(mContext, CategoriesActivity.class));
                }
            });

            delivery_details_locality = (DelayAutoCompleteTextView) findViewById(R.id.delivery_details_locality);
            FrameLayout et2 = (FrameLayout) findViewById(R.id.et2);
            delivery_details_locality.setLongClickable(false);
            delivery_details_locality.setThreshold(3);
            // The locality box uses this class's geocoder-backed adapter, while the search box
            // above uses the product adapter from HomePageDisplay.
            delivery_details_locality.setAdapter(new BookAutoCompleteAdapter(mContext));
            delivery_details_locality.setLoadingIndicator(
                    (android.widget.ProgressBar) et2.findViewById(R.id.pb_loading_indicator2));

            delivery_details_locality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        // addrList holds the results behind the shown suggestions, so position
                        // selects the same place. Its coordinates are kept for the service area
                        // and shipment requests, and its feature name and locality fill the form.
                        if (addrList != null) {
                            android.location.Address selectedAddress = addrList.get(position);
                            latitude = "" + selectedAddress.getLatitude();
                            longitude = "" + selectedAddress.getLongitude();
                            delivery_details_locality.setText(selectedAddress.getFeatureName());
                            delivery_detail_city.setText(selectedAddress.getLocality());
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.No_location_found), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            home_address_1_iv = (ImageView) findViewById(R.id.home_address_1_iv);
            home_address_2_iv = (ImageView) findViewById(R.id.home_address_2_iv);
            home_address_3_iv = (ImageView) findViewById(R.id.home_address_3_iv);
            home_address_4_iv = (ImageView) findViewById(R.id.home_address_4_iv);
            view1 = findViewById(R.id.view1);
            view2 = findViewById(R.id.view2);
            view3 = findViewById(R.id.view3);
            view4 = findViewById(R.id.view4);
            txt_one = (TextView) findViewById(R.id.txt_add_one);
            txt_two = (TextView) findViewById(R.id.txt_add_two);
            txt_three = (TextView) findViewById(R.id.txt_add_three);
            txt_four = (TextView) findViewById(R.id.txt_add_four);

            txtAddr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Marks slot 1 as selected, stores preference 0 and clicks its icon, which
                    // saves the form into the slot being edited and loads slot 0. A slot without a
                    // house type only shows a warning; otherwise the form is validated and
                    // GetServiceArea confirms the location, then saves and uploads the address.
                    txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red));
                    txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr1.setTextColor(getResources().getColor(R.color.white));
                    txtAddr2.setTextColor(getResources().getColor(R.color.black));
                    txtAddr3.setTextColor(getResources().getColor(R.color.black));
                    txtAddr4.setTextColor(getResources().getColor(R.color.black));
                    edit.putInt("addressPreference", 0);
                    edit.apply();
                    home_address_1_iv.performClick();
                    displayAdderssList(0);
                    if (shipmentAdderssList.get(0).getHouse_type().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.adderss_err), 2000).show();
                    } else {
                        if (validation()) {
                            new GetServiceArea().execute();
                        }
                    }
                }
            });

            txtAddr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Same flow as the first slot button, for slot index 1.
                    txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red));
                    txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr1.setTextColor(getResources().getColor(R.color.black));
                    txtAddr2.setTextColor(getResources().getColor(R.color.white));
                    txtAddr3.setTextColor(getResources().getColor(R.color.black));
                    txtAddr4.setTextColor(getResources().getColor(R.color.black));
                    edit.putInt("addressPreference", 1);
                    edit.apply();
                    home_address_2_iv.performClick();

                    displayAdderssList(1);
                    if (shipmentAdderssList.get(1).getHouse_type().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.adderss_err), Toast.LENGTH_LONG).show();

                    } else {
                        if (validation()) {
                            new GetServiceArea().execute();
                        }
                    }
                }
            });
            txtAddr3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Same flow as the first slot button, for slot index 2.
                    txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red));
                    txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr1.setTextColor(getResources().getColor(R.color.black));
                    txtAddr2.setTextColor(getResources().getColor(R.color.black));
                    txtAddr3.setTextColor(getResources().getColor(R.color.white));
                    txtAddr4.setTextColor(getResources().getColor(R.color.black));
                    edit.putInt("addressPreference", 2);
                    edit.apply();
                    home_address_3_iv.performClick();

                    displayAdderssList(2);
                    if (shipmentAdderssList.get(2).getHouse_type().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.adderss_err), Toast.LENGTH_SHORT).show();

                    } else {
                        if (validation()) {
                            new GetServiceArea().execute();
                        }
                    }
                }
            });
            txtAddr4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Same flow as the first slot button, for slot index 3.
                    txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                    txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red));
                    txtAddr1.setTextColor(getResources().getColor(R.color.black));
                    txtAddr2.setTextColor(getResources().getColor(R.color.black));
                    txtAddr3.setTextColor(getResources().getColor(R.color.black));
                    txtAddr4.setTextColor(getResources().getColor(R.color.white));
                    edit.putInt("addressPreference", 3);
                    edit.apply();
                    home_address_4_iv.performClick();
                    displayAdderssList(3);
                    if (shipmentAdderssList.get(3).getHouse_type().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.adderss_err), Toast.LENGTH_LONG).show();

                    } else {
                        if (validation()) {
                            new GetServiceArea().execute();
                        }
                    }
                }
            });
            home_address_1_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        // Highlights the tapped slot's icon, marker and label, and stores the slot
                        // as the preferred one.
                        home_address_1_iv.setImageResource(R.drawable.delivery_on);
                        home_address_2_iv.setImageResource(R.drawable.delivery_off);
                        home_address_3_iv.setImageResource(R.drawable.delivery_off);
                        home_address_4_iv.setImageResource(R.drawable.delivery_off);
                        edit.putInt("addressPreference", 0);
                        edit.apply();

                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        view3.setVisibility(View.INVISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        txt_one.setTextColor(getResources().getColor(R.color.txt_color));
                        txt_two.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_three.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_four.setTextColor(getResources().getColor(R.color.txt_color_off));
                        // Saves the form into the slot named by the form's view id, which is the
                        // slot shown before this tap, before slot 0 replaces the fields.
                        saveAdderssList(delivery_details_customer_firstname.getId());
                        // Coordinates come from the server's saved address at this index, when the
                        // customer has that many addresses.
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 0) {
                            latitude = customerDetailsResponse.getAddressList().get(0).getLatitude();
                            longitude = customerDetailsResponse.getAddressList().get(0).getLongitude();
                        }
                        // The slot counts as filled only when contact, name, house type, door
                        // number, locality, street and city are all non-empty; any empty field
                        // blocks checkout.
                        if (shipmentAdderssList.get(0).getShipmentContact().equalsIgnoreCase("") || shipmentAdderssList.get(0).getShipmentName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(0).getHouse_type().equalsIgnoreCase("") || shipmentAdderssList.get(0).getDoorNumber().equalsIgnoreCase("")
                                || shipmentAdderssList.get(0).getLocality().equalsIgnoreCase("") || shipmentAdderssList.get(0).getStreetName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(0).getCity().equalsIgnoreCase("")) {
                            isAddressFill = false;
                        } else {
                            isAddressFill = true;
                        }
                        // Loads slot 0 into the form and points the form's view ids at it.
                        displayAdderssList(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            home_address_2_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        home_address_2_iv.setImageResource(R.drawable.delivery_on);
                        home_address_1_iv.setImageResource(R.drawable.delivery_off);
                        home_address_3_iv.setImageResource(R.drawable.delivery_off);
                        home_address_4_iv.setImageResource(R.drawable.delivery_off);
                        edit.putInt("addressPreference", 1);
                        edit.apply();

                        view1.setVisibility(View.INVISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.INVISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        txt_one.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_two.setTextColor(getResources().getColor(R.color.txt_color));
                        txt_three.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_four.setTextColor(getResources().getColor(R.color.txt_color_off));
                        // Same save, coordinate and fill check as the first icon, for slot index
                        // 1.
                        saveAdderssList(delivery_details_customer_firstname.getId());
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 1) {
                            latitude = customerDetailsResponse.getAddressList().get(1).getLatitude();
                            longitude = customerDetailsResponse.getAddressList().get(1).getLongitude();
                        }
                        if (shipmentAdderssList.get(1).getShipmentContact().equalsIgnoreCase("") || shipmentAdderssList.get(1).getShipmentName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(1).getHouse_type().equalsIgnoreCase("") || shipmentAdderssList.get(1).getDoorNumber().equalsIgnoreCase("")
                                || shipmentAdderssList.get(1).getLocality().equalsIgnoreCase("") || shipmentAdderssList.get(1).getStreetName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(1).getCity().equalsIgnoreCase("")) {
                            isAddressFill = false;
                        } else {
                            isAddressFill = true;
                        }
                        displayAdderssList(1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            home_address_3_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        home_address_3_iv.setImageResource(R.drawable.delivery_on);
                        home_address_1_iv.setImageResource(R.drawable.delivery_off);
                        home_address_2_iv.setImageResource(R.drawable.delivery_off);
                        home_address_4_iv.setImageResource(R.drawable.delivery_off);
                        edit.putInt("addressPreference", 2);
                        edit.apply();
                        // Same save, coordinate and fill check as the first icon, for slot index
                        // 2.
                        saveAdderssList(delivery_details_customer_firstname.getId());

                        view1.setVisibility(View.INVISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        txt_one.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_two.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_three.setTextColor(getResources().getColor(R.color.txt_color));
                        txt_four.setTextColor(getResources().getColor(R.color.txt_color_off));
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 2) {
                            latitude = customerDetailsResponse.getAddressList().get(2).getLatitude();
                            longitude = customerDetailsResponse.getAddressList().get(2).getLongitude();
                        }
                        if (shipmentAdderssList.get(2).getShipmentContact().equalsIgnoreCase("") || shipmentAdderssList.get(2).getShipmentName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(2).getHouse_type().equalsIgnoreCase("") || shipmentAdderssList.get(2).getDoorNumber().equalsIgnoreCase("")
                                || shipmentAdderssList.get(2).getLocality().equalsIgnoreCase("") || shipmentAdderssList.get(2).getStreetName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(2).getCity().equalsIgnoreCase("")) {
                            isAddressFill = false;
                        } else {
                            isAddressFill = true;
                        }
                        displayAdderssList(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            home_address_4_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        home_address_4_iv.setImageResource(R.drawable.delivery_on);
                        home_address_1_iv.setImageResource(R.drawable.delivery_off);
                        home_address_2_iv.setImageResource(R.drawable.delivery_off);
                        home_address_3_iv.setImageResource(R.drawable.delivery_off);
                        edit.putInt("addressPreference", 3);
                        edit.apply();

                        view1.setVisibility(View.INVISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        view3.setVisibility(View.INVISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        txt_one.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_two.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_three.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_four.setTextColor(getResources().getColor(R.color.txt_color));
                        // Same save, coordinate and fill check as the first icon, for slot index
                        // 3.
                        saveAdderssList(delivery_details_customer_firstname.getId());
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 3) {
                            latitude = customerDetailsResponse.getAddressList().get(3).getLatitude();
                            longitude = customerDetailsResponse.getAddressList().get(3).getLongitude();
                        }

                        if (shipmentAdderssList.get(3).getShipmentContact().equalsIgnoreCase("") || shipmentAdderssList.get(3).getShipmentName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(3).getHouse_type().equalsIgnoreCase("") || shipmentAdderssList.get(3).getDoorNumber().equalsIgnoreCase("")
                                || shipmentAdderssList.get(3).getLocality().equalsIgnoreCase("") || shipmentAdderssList.get(3).getStreetName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(3).getCity().equalsIgnoreCase("")) {
                            isAddressFill = false;
                        } else {
                            isAddressFill = true;
                        }

                        displayAdderssList(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            delivery_details_customer_firstname.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // Typing in a field hides its validation message.
                    err_txt_name.setVisibility(View.INVISIBLE);

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            delivery_details_address.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    err_txt_addr.setVisibility(View.INVISIBLE);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            delivery_details_locality.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    err_txt_locality.setVisibility(View.INVISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            btn_saveAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        // Saving validates the form first; GetServiceArea then confirms the
                        // location and, on success, saves and uploads the address.
                        if (validation()) {
                            new GetServiceArea().execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        // Closing the form hides it and enables the buttons that were disabled
                        // when it was opened.
                        address_layout.setVisibility(View.GONE);
                        address_layout.clearAnimation();
                        continueShopBtn.setEnabled(true);
                        checkout.setEnabled(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        address_layout.setVisibility(View.GONE);
                        address_layout.clearAnimation();
                        continueShopBtn.setEnabled(true);
                        checkout.setEnabled(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Resets the SKU detail chain to the first cart item.
            itemCount = 0;
            checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once so that repeated taps cannot start a second order; a
                    // payment error, a failed order or closing the slot dialog enables it again.
                    checkout.setEnabled(false);
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        // get selected radio button from radioGroup
                        int selectedId = mOrderCategoryRadioGroup.getCheckedRadioButtonId();

                        // find the radiobutton by returned id
                        mOrderCategoryRadioButton = (RadioButton) findViewById(selectedId);
                        // Reads the currently checked payment option; its label decides between
                        // cash and online payment.
                        mOrderCategoryString = mOrderCategoryRadioButton.getText().toString();
                        // A value in the discount view means a coupon may apply, so the coupon
                        // amount is captured for the order.
                        if (discount.getText().toString() != null && !discount.getText().toString().equalsIgnoreCase("")) {
                            giftCouponDiscount = giftCouponValu;
                        }
                        // Checkout gates, in order: without a filled address the form opens, and
                        // without a delivery slot GetRouteMaster opens the slot dialog. Only then
                        // is an order created, Pay Cash for cash on delivery and Pay Online for
                        // every other option.
                        if (isAddressFill) {
                            if (isTimeSlot) {
                                if (shoppingCartItemsList != null && shoppingCartItemsList.size() > 0) {
                                    if (mOrderCategoryString.equalsIgnoreCase("Cash On Delivery")) {
                                        new CreateOrder("Pay Cash").execute("");
                                    } else {
                                        try {
                                            new CreateOrder("Pay Online").execute("");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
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
            });

            iv_edit_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    address_layout.setVisibility(View.VISIBLE);
                    // Opening the form animates it and disables navigation and checkout until the
                    // address is saved or the form is closed.
                    footerAnimation();
                    // CategoriesActivity.logo_drawer is a static view from that screen; a
                    // successful GetServiceArea enables it again.
                    CategoriesActivity.logo_drawer.setEnabled(false);
                    continueShopBtn.setEnabled(false);
                    checkout.setEnabled(false);
                }
            });

            // When the cart has an item list, stock data is fetched first and the adapter is built
            // afterwards; otherwise the adapter is bound directly, without stock data.
            if (AddToCartActivity.cartResponse.getCartObj().getItemsList() != null) {
                new GetProductsByLocation().execute();
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                cart_review.setLayoutManager(layoutManager);
                shoppingCartItemsList = AddToCartActivity.cartResponse.getCartObj().getItemsList();
                shoppingCartAdapter = new ShoppingCartAdapter(mContext, shoppingCartItemsList, quantityInHAndList, blockQuantityList, minSaleQtyList, mProductOfferPrice);
                cart_review.setAdapter(shoppingCartAdapter);
                shoppingCartAdapter.notifyDataSetChanged();
            }
            // Sums the item totals, so items priced 100 and 50 give 150; the loop guard tolerates
            // a null list.
            totalValue = 0f;
            for (int i = 0; shoppingCartItemsList != null && i < shoppingCartItemsList.size(); i++) {
                totalValue = totalValue + shoppingCartItemsList.get(i).getTotalPrice();
            }
            totalInvoiceValue = totalValue;
            qtyedt = new ArrayList<>();
            applyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Only a code different from the last accepted one is sent for checking.
                    if (!couponId.equalsIgnoreCase(coupon_code.getText().toString())) {
                        new GetCouponDetails().execute("");
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.coupon_validation), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            continueShopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shopping can continue only with a filled address; otherwise the address form
                    // is shown.
                    if (isAddressFill) {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        Intent intent = new Intent(getApplicationContext(), CategoriesActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Please Add address", Toast.LENGTH_SHORT).show();
                        address_layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
		// Applies the same gating as the checkout button, without disabling it. The slot dialog's
		// continue button calls this after setting isTimeSlot, so with a filled address it goes
		// straight to creating the order.
		try {
			if(discount.getText().toString()!=null && !discount.getText().toString().equalsIgnoreCase("")){
				giftCouponDiscount = giftCouponValu;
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
		// True only for a connected Wi-Fi or mobile network; no active network, or any other
		// connection type, gives false.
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
		// Parses the XML template asset and logs every attribute of the cart page's background
		// element; no view is changed.
		try {


			InputStream in = mContext.getAssets().open(getResources().getString(R.string.template1));

			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(in);

			// Only the first element with the cart page tag is read.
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




	/**
	 * Writes and reads the static flag, so a value set through one instance is seen through any
	 * other instance.
	 */
	private void hasshop(Boolean hasshop) {
		hasshoplist = hasshop;
	}

	private boolean gethasshop() {
		return hasshoplist;
	}


	@Override
	public void onBackPressed() {
		// Back always leads to CategoriesActivity and finishes this screen.
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), CategoriesActivity.class);
		startActivity(i);
		finish();
	}

    /**
     * Recomputes the whole bill from the static per-item lists and writes the subtotal, discount,
     * tax and payable views. Offers, deals and turnover amounts come from the campaign lists, item
     * totals from mProductTotalPriceArrayList and taxes from skuTaxList, all indexed in cart
     * order. It also fills billingItemTaxesList and the OrderSummary amounts that the order tasks
     * and the confirmation dialog read, so it must run again whenever items, discounts, the coupon
     * or shipping change.
     */
    public static void cartBillCalculations() {
        int i;
        SharedPreferences configDetails;
        String discountCalculatedOn = "";
        String discountTaxation = "";
        try {
            totalOfferDiscountGlobal=0;
            totalDealDiscount = 0;
            // discountCalculatedOn chooses whether percentage taxes use the discounted price or
            // the original price. discountTaxation chooses between exclusive tax, added on top of
            // the price, and inclusive tax, taken out of it.
            configDetails = mContext.getSharedPreferences("CONFIGURATION_DETAILS", 0);
            configDetails.edit();
            discountCalculatedOn = configDetails.getString("discountCalculatedOn", "");
            discountTaxation = configDetails.getString("discountTaxation", "");

            float totalTax = 0, subTotalCal = 0;

            totalDealDiscount = 0;

            // Deal discounts and offer prices are summed from zero on each call, so repeated calls
            // do not accumulate.
            for (Float offerPrice :dealDiscount) {
                totalDealDiscount = totalDealDiscount + offerPrice;
            }
            totalOffer = 0;
            for (Float offerPrice : mProductOfferPrice) {
                totalOffer = totalOffer + (offerPrice);

            }
            totalOfferDiscountGlobal=totalOffer+turnOverOffer;
            // Starts the running total at minus all discounts, then adds each item total. Item
            // totals of 200 and 100, with offers of 20, a turnover offer of 0 and deals of 10,
            // give 270, while subTotalCal keeps the undiscounted 300.
            float totalCal = 0 - (totalOffer+turnOverOffer );
            totalCal = totalCal - totalDealDiscount;

            for (String str : mProductTotalPriceArrayList) {
                totalCal = totalCal + Float.valueOf(str);
                subTotalCal = subTotalCal + Float.valueOf(str);
                Log.e("check: cal Bill price ", "" + str);
            }
            // The per-item tax lists are recreated on every call.
            mDiscountedItem = new ArrayList();
            mTaxValue = new ArrayList();
            mTaxPerItemValue = new ArrayList();
            float totalVatValue;
            int q;
            String vatValue;

            try {
                ArrayList<String> vatNameList = new ArrayList<>();
                ArrayList<String> arrayList = new ArrayList<>();
                  // Both tax line lists start empty on each call, so the order tasks always see
                  // the taxes of the latest calculation.
                  billingItemTaxesList=new ArrayList<>();
                  masterBillingItemTaxesList=new ArrayList<>();

                // One pass per item. The index also selects the item's price, quantity, discounts
                // and cart entry, so all those lists must be in the same order.
                for (int i2 = 0; i2 < skuTaxList.size(); i2++) {



                    // Untaxed items still get placeholder entries, which keeps the per-item lists
                    // aligned.
                    if (skuTaxList.get(i2) == null) {
                        masterBillingItemTaxesList.add(null);
                        mTaxValue.add(0f);
                        mDiscountedItem.add(false);
                        mTaxPerItemValue.add(0f);
                    } else if (skuTaxList.get(i2).size() > 0) {

                        Float netPerItemAmount = 0.0f, perItemTax = 0.0f;
                        vatValue = "0";

                        for (SkuTax vatObj : skuTaxList.get(i2)) {
                            if (vatObj.getTaxType() != null && vatObj.getTaxType().toLowerCase().contains("percentage")) {
                                Float perItemTaxAmount = 0.0f;
                                // Unless discounts are computed on the original price, the taxable
                                // amount is unit price times quantity less the item's offer, deal
                                // and optional discounts, and the net per unit picks the tax slab.
                                // Price 50, quantity 2 and an offer of 10 give 90 taxable and 45
                                // per unit.
                                if (discountCalculatedOn == null || !discountCalculatedOn.equalsIgnoreCase("Original Price")) {
                                    perItemTaxAmount = Float.valueOf(mProductUnitPriceArrayList.get(i2)) * Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                    perItemTaxAmount = perItemTaxAmount + (float) 0;
                                    if (mProductOfferPrice.size() > i2)
                                        perItemTaxAmount -= mProductOfferPrice.get(i2);
                                    if (dealDiscount.size() > i2)
                                        perItemTaxAmount -= dealDiscount.get(i2);
                                    if (mProductOptionalDiscount.size() > i2)
                                        perItemTaxAmount -= mProductOptionalDiscount.get(i2);
                                    netPerItemAmount = perItemTaxAmount / Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                } else {
                                    // In original-price mode the full price is taxed: the unit
                                    // price picks the slab, and unit price times quantity is the
                                    // taxable amount.
                                    netPerItemAmount = 0.0f;
                                    if(mProductUnitPriceArrayList.size()>i2) {
                                        netPerItemAmount = Float.valueOf(mProductUnitPriceArrayList.get(i2));
                                        perItemTaxAmount = Float.valueOf(mProductUnitPriceArrayList.get(i2));
                                        perItemTaxAmount = perItemTaxAmount + (float) 0;
                                    }
                                    if (mProductIndividualQtyArrayList.size() > i2)
                                        perItemTaxAmount = perItemTaxAmount * Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                }
                                // Discounts larger than the price are floored here, so they never
                                // produce negative tax.
                                if (perItemTaxAmount < 0) {
                                    perItemTaxAmount = 0.0f;
                                }
                                if (vatObj != null) {
                                    if (vatObj.getSaleRangesList() != null) {
                                            for (TaxSaleRanges vatSalesObj : vatObj.getSaleRangesList()) {
                                                // Slab bounds are inclusive at both ends. The first
                                                // slab that contains the net per unit sets the rate,
                                                // and the break below ends the search.
                                                if (netPerItemAmount >= vatSalesObj.getSaleValueFrom() && netPerItemAmount <= vatSalesObj.getSaleValueTo()) {


                                                        // Exclusive tax is a percentage added on top: 100
                                                        // taxable at rate 6 gives 06.00.
                                                        if (discountTaxation != null && discountTaxation.equalsIgnoreCase("Exclusive")) {
                                                            vatValue = new DecimalFormat("00.00").format(Float.valueOf(perItemTaxAmount * (vatSalesObj.getTaxRate() / 100)));
                                                        } else {

                                                            // Inclusive tax takes out the tax contained at twice
                                                            // this rate and halves it. 112 at rate 6 gives 112
                                                            // less 112/112*100, which is 12, and halving it
                                                            // gives 06.00.
                                                            vatValue = new DecimalFormat("00.00").format(Float.valueOf(((perItemTaxAmount - ((perItemTaxAmount / ((2 * vatSalesObj.getTaxRate()) + 100)) * 100)) / 2)));
                                                        }




                                                    try {
                                                        // Records a billing tax line for this item and tax,
                                                        // tagged with the cart item's PLU code and SKU.
                                                        BillingItemTaxes billingItemTaxes1 = new BillingItemTaxes();
                                                        billingItemTaxes1.setPlu_code(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2).getPluCode());
                                                        billingItemTaxes1.setSku_id(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2).getSkuId());
                                                        billingItemTaxes1.setTax_category(vatObj.getTaxCategory());
                                                        billingItemTaxes1.setTax_code(vatObj.getTaxCode());
                                                        billingItemTaxes1.setTax_rate(vatSalesObj.getTaxRate());
                                                        billingItemTaxes1.setTax_type(vatObj.getTaxType());
                                                        // A tax string that cannot be parsed leaves the
                                                        // line's tax value unset and does not stop the
                                                        // calculation.
                                                        if(vatValue!=null&&!"".equals(vatValue)) {
                                                            try {
                                                                billingItemTaxes1.setTax_value(Float.valueOf(vatValue));
                                                            } catch (Exception e5) {
                                                                e5.printStackTrace();
                                                            }
                                                        }
                                                        billingItemTaxesList.add(billingItemTaxes1);
                                                    } catch (Exception e4) {
                                                        e4.printStackTrace();
                                                    }

                                                    perItemTax = perItemTax + Float.valueOf(vatValue);
                                                    // Keeps a total per tax code: the first occurrence
                                                    // adds a new entry, and later ones replace it with
                                                    // the running sum, so CGST of 06.00 on each of two
                                                    // items becomes 12.0.
                                                    if (vatNameList.indexOf(vatObj.getTaxCode()) == -1) {
                                                        vatNameList.add(vatObj.getTaxCode());
                                                        arrayList.add(vatValue);
                                                    } else {
                                                        totalVatValue = Float.valueOf(arrayList.get(vatNameList.indexOf(vatObj.getTaxCode()))) + Float.valueOf(vatValue);
                                                        arrayList.remove(vatNameList.indexOf(vatObj.getTaxCode()));
                                                        arrayList.add(vatNameList.indexOf(vatObj.getTaxCode()), "" + totalVatValue);
                                                    }
                                                    break;
                                            }
                                            }


                                    }
                                }
                                totalTax = (float) (totalTax + Double.valueOf(vatValue));
                                // no tax found yet for this item: fall back to twice the tax's own rate
                                if (perItemTax == 0) {
                                    // For example, an exclusive rate of 6 on 100 taxable gives
                                    // 12.00 here; the inclusive branch below uses the same split
                                    // formula as the slabs.
                                    if (discountTaxation != null && discountTaxation.equalsIgnoreCase("Exclusive")) {
                                        vatValue = new DecimalFormat("00.00").format(Float.valueOf(perItemTaxAmount * ((vatObj.getTaxRate() * 2) / 100)));
                                    } else {

                                        vatValue = new DecimalFormat("00.00").format(Float.valueOf((perItemTaxAmount - (perItemTaxAmount / ((2 * vatObj.getTaxRate()) + 100)) * 100) / 2));
                                    }
                                    totalTax = (float) (totalTax + Double.valueOf(vatValue));

                                    try {
                                        BillingItemTaxes billingItemTaxes = new BillingItemTaxes();
                                        billingItemTaxes.setPlu_code(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2).getPluCode());
                                        billingItemTaxes.setSku_id(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2).getSkuId());
                                        billingItemTaxes.setTax_category(vatObj.getTaxCategory());
                                        billingItemTaxes.setTax_code(vatObj.getTaxCode());
                                        billingItemTaxes.setTax_rate(vatObj.getTaxRate());
                                        billingItemTaxes.setTax_type(vatObj.getTaxType());
                                        if(vatValue!=null&&!"".equals(vatValue)) {
                                            try {
                                                billingItemTaxes.setTax_value(Float.valueOf(vatValue));
                                            } catch (Exception e5) {
                                                e5.printStackTrace();
                                            }
                                        }
                                        billingItemTaxesList.add(billingItemTaxes);
                                    } catch (Exception e4) {
                                        e4.printStackTrace();
                                    }

                                    perItemTax = perItemTax + Float.valueOf(vatValue);
                                    if (vatNameList.indexOf(vatObj.getTaxCode()) == -1) {
                                        vatNameList.add(vatObj.getTaxCode());
                                        arrayList.add(vatValue);
                                    } else {
                                        totalVatValue = Float.valueOf(arrayList.get(vatNameList.indexOf(vatObj.getTaxCode()))) + Float.valueOf(vatValue);
                                        arrayList.remove(vatNameList.indexOf(vatObj.getTaxCode()));
                                        arrayList.add(vatNameList.indexOf(vatObj.getTaxCode()), "" + totalVatValue);
                                    }
                                }
                            } else {
                                // flat tax charged per unit, free units excluded
                                float taxableQty = Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                // Free quantity exists only when the campaign response lists one
                                // for this item. Rate 2 on a quantity of 5 with 1 free gives
                                // 08.00.
                                if (mFreeQtyArrayList.size() > i2)
                                    taxableQty -= mFreeQtyArrayList.get(i2);
                                vatValue = new DecimalFormat("00.00").format(vatObj.getTaxRate() * taxableQty);
                                totalTax = vatObj.getTaxRate() * taxableQty + totalTax;
                                perItemTax = perItemTax + vatObj.getTaxRate() * taxableQty;

                                try {
                                    BillingItemTaxes billingItemTaxes2 = new BillingItemTaxes();
                                    billingItemTaxes2.setPlu_code(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2).getPluCode());
                                    billingItemTaxes2.setSku_id(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2).getSkuId());
                                    billingItemTaxes2.setTax_category(vatObj.getTaxCategory());
                                    billingItemTaxes2.setTax_code(vatObj.getTaxCode());
                                    billingItemTaxes2.setTax_rate(vatObj.getTaxRate());
                                    billingItemTaxes2.setTax_type(vatObj.getTaxType());
                                    if(vatValue!=null&&!"".equals(vatValue)) {
                                        try {
                                            billingItemTaxes2.setTax_value(Float.valueOf(vatValue));
                                        } catch (Exception e5) {
                                            e5.printStackTrace();
                                        }
                                    }
                                    billingItemTaxesList.add(billingItemTaxes2);
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }

                                if (vatNameList.indexOf(vatObj.getTaxCode()) == -1) {
                                    vatNameList.add(vatObj.getTaxCode());
                                    arrayList.add(vatValue);
                                } else {
                                    totalVatValue = Float.valueOf(arrayList.get(vatNameList.indexOf(vatObj.getTaxCode()))) + Float.valueOf(vatValue);
                                    arrayList.remove(vatNameList.indexOf(vatObj.getTaxCode()));
                                    arrayList.add(vatNameList.indexOf(vatObj.getTaxCode()), "" + totalVatValue);
                                }
                            }
                        }
                        // Stores the reference to the tax lines and this item's summed tax;
                        // mDiscountedItem gets false for every item.
                        masterBillingItemTaxesList.add(billingItemTaxesList);
                        mDiscountedItem.add(false);
                        mTaxPerItemValue.add(perItemTax);
                    } else {
                        masterBillingItemTaxesList.add(null);
                        mTaxValue.add(0f);
                        mDiscountedItem.add(false);
                        mTaxPerItemValue.add(0f);
                    }
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }


                // subTotal starts from the discounted total. Every mDiscountedItem entry is false,
                // so each item's tax is subtracted, giving a figure before tax.
                subTotal = totalCal;
                for (i = 0; i < mDiscountedItem.size(); i++) {
                    if (mDiscountedItem.get(i) && discountTaxation != null && discountTaxation.equalsIgnoreCase("Exclusive")) {


                        if (mTaxPerItemValue.size() > i) {
                            subTotalCal += mTaxPerItemValue.get(i);
                            totalCal=totalCal+mTaxPerItemValue.get(i);//bill amount
                        }
                    } else {
                        subTotal = subTotal - mTaxPerItemValue.get(i);
                    }
                }
                // tax is the bill's total tax as a plain float string; the order tasks parse it
                // later.
                tax = totalTax + "";
                // totalBill is the undiscounted sum of items. The payable total is floored at 0
                // before turnover deals apply.
                totalBill = Double.valueOf(subTotalCal);
                if (totalCal < 0) {
                    totalCal = 0;
                }
                totalBillDiscount = totalOfferDiscountGlobal + totalDealDiscount;
                // A turnover deal applies only if the remaining total still meets its minimum
                // purchase. A total of 270 with a deal of 20 and a minimum of 250 becomes 250,
                // while a minimum of 260 cancels the deal.
                if (turnOverDeal > 0 && totalCal - turnOverDeal >= turnOverMinPurchaseAmt) {
                    totalBillDiscount = totalBillDiscount + turnOverDeal;
                    totalCal = totalCal - turnOverDeal;
                } else {
                    turnOverDeal = 0;
                }
                // Every optional discount counts toward the displayed discount.
                for (i = 0; i < mProductOptionalDiscount.size(); i++) {
                    totalBillDiscount = totalBillDiscount + mProductOptionalDiscount.get(i);
                }
                // Amounts are formatted with at least two integer digits, so 5 shows as 05.00.
                total = new DecimalFormat("00.00").format(totalBill);

                vatValue = new DecimalFormat("00.00").format(Double.valueOf(totalCal));
                if (subTotal < 0) {
                    subTotal = 0;
                }
                // netPay is the floored total less the coupon: 250 with a 25 coupon gives 225, and
                // 40 of shipping then makes the shown total 265.
                netPay = totalCal - giftCouponValu;
                for (q = 0; q < mProductIndividualQtyArrayList.size(); q++) {
                    Float.parseFloat(mProductIndividualQtyArrayList.get(q));
                }

                // OrderSummary keeps the gross amount, the total discount and the discounted
                // amount for the confirmation dialog.
                OrderSummary.setOrderAmount(String.valueOf(total));
                OrderSummary.setOrderDiscount(String.valueOf(totalBillDiscount));
                OrderSummary.setNetOrderAmount(vatValue);
                subtotal.setText("" + total);
                // Shipping is added only for the displayed total; netPay excludes it.
                final_value = netPay + shipmentRate;
                totalAmount.setText("" + new DecimalFormat("00.00").format(final_value));
                // The displayed discount is totalBillDiscount rounded half-even to two places,
                // plus the coupon value.
                discount.setText("" + (new BigDecimal(BigDecimal.ZERO.add(new BigDecimal(totalBillDiscount)).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue() + giftCouponValu));
                taxValue.setText(tax);
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    /**
     * Rebuilds the unit price, quantity and total price strings for each item. The loop length
     * comes from the cart response's item list while the values come from cartItemList, so the
     * caller must pass a list at least that long; the GetProductsByLocation tasks make
     * shoppingCartItemsList that same list.
     */
    public static void createItemDetailsLists(List<CartItems> cartItemList){

        final ArrayList<String> list = new ArrayList<String>();

        mProductUnitPriceArrayList.clear();
        mProductIndividualQtyArrayList.clear();
        mProductTotalPriceArrayList.clear();


        for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {

            mProductUnitPriceArrayList.add(String.valueOf(cartItemList.get(i).getItemPrice()));
            mProductIndividualQtyArrayList.add(String.valueOf(cartItemList.get(i).getQuantity()));

            //TOTAL PRICE OF THE ITEM MULTIPLIED BY ITS MINIMUM SALE QUANTITY

            mProductTotalPriceArrayList.add(String.valueOf(cartItemList.get(i).getTotalPrice() * (cartItemList.get(i).getMinSaleQty())));
            Log.e("check: min saleqty ",""+(cartItemList.get(i).getMinSaleQty()));
            Log.e("check: min TotalPrice. ",""+(cartItemList.get(i).getTotalPrice() * (cartItemList.get(i).getMinSaleQty())));
        }
    }

    /**
     * Fetches SKU details one item at a time. GetSkuDetails calls back with the next index on
     * success, and once the index passes the last item of the first cart in getCartList,
     * ApplyCampaigns runs.
     */
    void callGetSku(int i) {
        if (i < AddToCartActivity.cartResponse.getCartList().get(0).getItemsList().size()) {
            skuId = AddToCartActivity.cartResponse.getCartList().get(0).getItemsList().get(i).getSkuId();
            new GetSkuDetails().execute();
        } else {
            new ApplyCampaigns().execute("");
        }
    }

    void clearLists() {
        // Empties the tax list and the two per-SKU flag lists that GetSkuDetails fills.
        skuTaxList.clear();
        mProductTaxationonDiscount.clear();
        mProductItemTaxExclusive.clear();
    }

    /**
     * Resets the discount and turnover totals before a new campaign response. Nothing is reset
     * while dealDiscount is empty, as it is before the first response.
     */
    public static void clearCalculatonVariables() {
        if (dealDiscount.size() > 0) {
            dealDiscount.clear();
            mProductOfferPrice.clear();
            totalDealDiscount = 0;
            totalBillDiscount = 0;
            turnOverMinPurchaseAmt = 0;
            turnOverOffer = 0;
            turnOverDeal = 0;
            netPay = 0;
            masterBillingItemTaxesList.clear();
        }
    }

    //HIDE THE KEYBOARD
    public static void hideKeyboard(Context mContext) {
        // The context must be an Activity. The window is told to keep the keyboard hidden, and an
        // open keyboard is closed only when a focused view with a window token exists.
        try {
            ((Activity) mContext).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (((Activity) mContext).getCurrentFocus() != null && ((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        ((Activity) mContext).getCurrentFocus()
                                .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //SHOW KEYBOARD
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //SAVE THE ADDRESS FORM INTO THE SHIPMENT ADDRESS LIST
    private void saveAdderssList(int addressId) {

        // Copies every form field and the current coordinates into slot addressId, which callers
        // take from the form's view id, and caches the same values in the order fields. An index
        // outside the slot list is logged and nothing is saved.
        try {
            shipmentAdderssList.get(addressId).setShipmentName(delivery_details_customer_firstname.getText().toString());
            shipmentAdderssList.get(addressId).setShipmentContact(delivery_details_phone_num.getText().toString());
            shipmentAdderssList.get(addressId).setHouse_type(house_type.getText().toString());
            shipmentAdderssList.get(addressId).setDoorNumber(delivery_details_address.getText().toString());
            shipmentAdderssList.get(addressId).setLocality(delivery_details_locality.getText().toString());
            shipmentAdderssList.get(addressId).setCity(delivery_detail_city.getText().toString());
            shipmentAdderssList.get(addressId).setStreetName(delivery_details_landmark.getText().toString());
            shipmentAdderssList.get(addressId).setLatitude(latitude);
            shipmentAdderssList.get(addressId).setLongitude(longitude);

            order_number = delivery_details_phone_num.getText().toString();
            order_name = delivery_details_customer_firstname.getText().toString();
            order_housetype = house_type.getText().toString();
            order_address = delivery_details_address.getText().toString();
            order_locality = delivery_details_locality.getText().toString();
            order_city = delivery_detail_city.getText().toString();
            order_landmark = delivery_details_landmark.getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //DISPLAY ADDRESS FROM THE SHIPMENT ADDRESS LIST
    private void displayAdderssList(int addressId) {
        try {
            // Retargets every form field's id at this slot, so the next save writes back here,
            // then fills the fields and coordinates from the slot.
            delivery_details_customer_firstname.setId(addressId);
            delivery_details_phone_num.setId(addressId);
            house_type.setId(addressId);
            delivery_details_address.setId(addressId);
            delivery_details_locality.setId(addressId);
            delivery_details_landmark.setId(addressId);
            delivery_detail_city.setId(addressId);

            delivery_details_customer_firstname.setText(shipmentAdderssList.get(addressId).getShipmentName());
            delivery_details_phone_num.setText(shipmentAdderssList.get(addressId).getShipmentContact());
            house_type.setText(shipmentAdderssList.get(addressId).getHouse_type());
            delivery_details_address.setText(shipmentAdderssList.get(addressId).getDoorNumber());
            delivery_details_locality.setText(shipmentAdderssList.get(addressId).getLocality());
            delivery_detail_city.setText(shipmentAdderssList.get(addressId).getCity());
            delivery_details_landmark.setText(shipmentAdderssList.get(addressId).getStreetName());

            latitude = shipmentAdderssList.get(addressId).getLatitude();
            longitude = shipmentAdderssList.get(addressId).getLongitude();

            // The fill state and the highlight follow the stored preference, not addressId;
            // callers store the preference before calling, so the two match. A slot counts as
            // filled only when all seven fields are non-empty.
            int oldAddressPreference = mContext.getSharedPreferences("ADDRESS_PREFERANCE", MODE_PRIVATE).getInt("addressPreference", 0);

            if(!shipmentAdderssList.get(oldAddressPreference).getShipmentContact().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getShipmentName().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getHouse_type().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getDoorNumber().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getLocality().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getStreetName().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getCity().equalsIgnoreCase("")){
                isAddressFill = true;
            }else {
                isAddressFill =  false;
            }

            // Highlights the circle for the stored slot; any other value leaves all four circles
            // unhighlighted.
            if (oldAddressPreference == 0) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.white));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));

            } else if (oldAddressPreference == 1) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.white));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));

            } else if (oldAddressPreference == 2) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.white));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));

            } else if (oldAddressPreference == 3) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.white));

            } else {
                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //VALIDATE FORM INPUTS
    private boolean validation() {
        // Checks run in this order and stop at the first failure, focusing the failed field: house
        // type, phone present, phone of at least 10 characters, then name, address and locality,
        // which show inline error labels. City and landmark are not checked.
        if (house_type.getText().toString().isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.house_type_err), 2000).show();
            house_type.requestFocus();
            return false;
        }
        if (delivery_details_phone_num.getText().toString().isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.phone_err), 2000).show();
            delivery_details_phone_num.requestFocus();
            return false;
        }
        if (delivery_details_phone_num.getText().toString().length() < 10) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_phone_err), 2000).show();
            delivery_details_phone_num.requestFocus();
            return false;
        }
        if (delivery_details_customer_firstname.getText().toString().trim().isEmpty() ||
                delivery_details_customer_firstname.getText().toString().equals("")) {
            err_txt_name.setVisibility(View.VISIBLE);
            delivery_details_customer_firstname.requestFocus();
            return false;
        }
        if (delivery_details_address.getText().toString().trim().isEmpty() ||
                delivery_details_address.getText().toString().equals("")) {
            err_txt_addr.setVisibility(View.VISIBLE);
            delivery_details_address.requestFocus();
            return false;
        }
        if (delivery_details_locality.getText().toString().trim().isEmpty() ||
                delivery_details_locality.getText().toString().equals("")) {
            err_txt_locality.setVisibility(View.VISIBLE);
            delivery_details_locality.requestFocus();
            return false;
        }
        return true;
    }

    //shipment failure alert dialog for shipmentstatus in updateorder
    public void shipmentFailureAlert() {

        // Shows the message that GetShipmentRate stored in shipmentStatus, styled with the popup
        // colours and font from CategoriesActivity.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.alert_shipment_address_failure, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(view);

        Button okButton = (Button) view.findViewById(R.id.alert_ok_button);
        okButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
        okButton.setTextSize(CategoriesActivity.popupFontSize);
        okButton.setTypeface(CategoriesActivity.popupFontName);
        okButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);

        TextView shipmentStatusHeadText = (TextView)view.findViewById(R.id.alert_tv_order_status);
        TextView shipmentStatusText= (TextView)view.findViewById(R.id.alert_shipment_status);


        shipmentStatusText.setText(shipmentStatus);
        shipmentStatusHeadText.setBackgroundColor(CategoriesActivity.popupHeaderBackGroundcolor);
        shipmentStatusHeadText.setTextColor(CategoriesActivity.popupHeaderTextColor);

        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mMediaPlayer.start();

                dialog.dismiss();

            }
        });
    }

    //order confirmation dialog for checkout
    public void orderConfirmationAlert() {

        // Summarises the order: the shown payable amount, the three extra discounts, shipping and
        // a grand total. The grand total and the increased discount are written to OrderInfo and
        // OrderSummary, and OK uploads the address when the name field is enabled.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.alert_order_confirmation, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(view);

        TextView orderValue = (TextView) view.findViewById(R.id.alert_order_value);
        TextView orderStatus = (TextView) view.findViewById(R.id.alert_tv_order_status);

        orderStatus.setBackgroundColor(CategoriesActivity.popupHeaderBackGroundcolor);
        orderStatus.setTextColor(CategoriesActivity.popupHeaderTextColor);

        TextView giftCouponValue = (TextView) view.findViewById(R.id.alert_gift_coupon_value);
        TextView giftVoucherValue = (TextView) view.findViewById(R.id.alert_gift_voucher_value);
        TextView loyaltyValue = (TextView) view.findViewById(R.id.alert_loyalty_value);
        TextView shipmentRateValue = (TextView) view.findViewById(R.id.alert_shipment_rate_value);
        TextView finalAmountValue = (TextView) view.findViewById(R.id.alert_final_amount_value);

        //alert display textview titles
        TextView textOrderAmount = (TextView)view.findViewById(R.id.alert_order_amount);
        TextView textGiftCoupon = (TextView)view.findViewById(R.id.alert_gift_coupon);
        TextView textGiftVoucher = (TextView)view.findViewById(R.id.alert_gift_voucher);
        TextView textLoyalty = (TextView)view.findViewById(R.id.alert_loyalty);
        TextView textShipment = (TextView)view.findViewById(R.id.alert_shipment_rate);
        TextView textfinalAmount = (TextView)view.findViewById(R.id.alert_final_amount);

        //alert display title textview background color
        textOrderAmount.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textGiftCoupon.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textLoyalty.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textShipment.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textfinalAmount.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textGiftVoucher.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);

        //alert display title textview text color
        textGiftVoucher.setTextColor(CategoriesActivity.popupTextColor);
        textOrderAmount.setTextColor(CategoriesActivity.popupTextColor);
        textGiftCoupon.setTextColor(CategoriesActivity.popupTextColor);
        textLoyalty.setTextColor(CategoriesActivity.popupTextColor);
        textShipment.setTextColor(CategoriesActivity.popupTextColor);
        textfinalAmount.setTextColor(CategoriesActivity.popupTextColor);

        Button okButton = (Button) view.findViewById(R.id.alert_ok_button);
        Button cancelButton = (Button) view.findViewById(R.id.alert_cancel_button);

        okButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
        okButton.setTextSize(CategoriesActivity.popupFontSize);
        okButton.setTypeface(CategoriesActivity.popupFontName);
        okButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);

        cancelButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
        cancelButton.setTextSize(CategoriesActivity.popupFontSize);
        cancelButton.setTypeface(CategoriesActivity.popupFontName);
        cancelButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);
        try {
            String currency = getResources().getString(R.string.rupee);

            // The dialog's order value is the text of the payable view.
            orderValue.setText(currency + totalAmount.getText().toString());
            giftCouponValue.setText(currency + couponDiscount);
            giftVoucherValue.setText(currency + voucherDiscount);
            loyaltyValue.setText(currency + loyaltyDiscount);
            shipmentRateValue.setText(currency + shipmentRate);

            // The grand total is the net order amount from cartBillCalculations, less the extra
            // discounts, plus shipping: 250.00 net with 40 of shipping and no discounts gives
            // 290.0. Each call adds the extra discounts to the stored order discount again.
            Float grandTotal = Float.parseFloat(OrderSummary.getNetOrderAmount()) - couponDiscount - voucherDiscount - loyaltyDiscount + shipmentRate;


            OrderInfo.setGrandTotal("" + grandTotal);
            OrderSummary.setOrderDiscount("" + (Float.parseFloat(OrderSummary.getOrderDiscount()) + couponDiscount + voucherDiscount + loyaltyDiscount));

            finalAmountValue.setText(currency + grandTotal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    dialog.dismiss();

                    mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));

                    // Only an editable form has an address to upload.
                    if (delivery_details_customer_firstname.isEnabled()) {
                        mProgressDialog.dismiss();
                        new SetShipmentAddress().execute("");
                    } else {
                        mProgressDialog.dismiss();
                    }


                } catch (NumberFormatException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mMediaPlayer.start();
                dialog.dismiss();
            }
        });
    }

    public void footerAnimation() {
        // Plays the hide animation on the address panel.
        try {
            Animation animFadein = null;
            animFadein = AnimationUtils.loadAnimation(mContext,
                    R.anim.hide);
            address_layout.startAnimation(animFadein);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //PAYMENT GATEWAY API - RAZOR PAY
    @Override
    public void onPaymentSuccess(String s) {
        // Razorpay calls this with the payment id. UpdateOrder stores that id as the reference of
        // the online transaction while confirming the draft order.
        try {
            Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
            new UpdateOrder("Pay Online", s).execute("");
        } catch (Exception e) {
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // A failed payment shows the code and message and enables checkout again.
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
            checkout.setEnabled(true);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the delivery slot picker: four date labels starting today, a three-column grid of
     * route slots, arrows that move the dates and a continue button. It writes deliveryDate and,
     * through the slot adapter, deliveryTime; continue sets isTimeSlot and calls checkOut. The
     * dialog cannot be cancelled, so only the close icon or continue closes it.
     */
    public void showFeedBackDialog() {
        try {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_slots_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setView(view);
            // Date labels use a pattern with four spaces between fields; getNextDate and every
            // parse here must use the same pattern.
            SimpleDateFormat dft = new SimpleDateFormat("MMM    dd    yyyy");
            Date expDate1 = new Date();
            final String currentDate = dft.format(expDate1);

            final Button button = (Button) view.findViewById(R.id.continue_btn);
            final Button leftBtn = (Button) view.findViewById(R.id.left_btn);
            final Button rightBtn = (Button) view.findViewById(R.id.right_btn);
            final TextView currentDate1 = (TextView) view.findViewById(R.id.et1);
            final TextView nextdate2 = (TextView) view.findViewById(R.id.et2);
            final TextView nextdate3 = (TextView) view.findViewById(R.id.et3);
            final TextView nextdate4 = (TextView) view.findViewById(R.id.et4);

            currentDate1.setText(currentDate.toString());
            nextdate2.setText(getNextDate(currentDate, 1));
            nextdate3.setText(getNextDate(currentDate, 2));
            nextdate4.setText(getNextDate(currentDate, 3));

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM    dd    yyyy");
            Date d = dateFormat.parse(currentDate1.getText().toString());
            // Today's label parses to midnight, so the current time is after it and the back arrow
            // starts disabled.
            if (expDate1.after(d)) {
                leftBtn.setEnabled(false);
            }
            // Earliest deliverable time: now plus 90 minutes
            String givenDateString = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
            // The time is parsed again without a date, so the comparisons below are by time of day
            // only.
            Date mDate = sdf2.parse(givenDateString);
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            c.add(Calendar.MINUTE, 90);
            String earliestTime = sdf2.format(c.getTime());

            // The slot lists are rebuilt from routeList each time the dialog opens.
            endTimeList.clear();
            startTimeList.clear();

            // Slot times from each route are formatted as hh:mm a in the device locale.
            for (int i = 0; i < routeList.size(); i++) {
                Date startTime = new Date(routeList.get(i).getStartTime());
                Date endTime = new Date(routeList.get(i).getEndTime());
                SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String startTimeText = sdf1.format(startTime);
                String endTimeText = sdf1.format(endTime);

                startTimeList.add(startTimeText);
                endTimeList.add(endTimeText);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
            isAvailableList.clear();
            tempIsAvailableList.clear();
            // A slot is open today only if it ends after the earliest time. At 10:00 AM the
            // earliest time is 11:30 AM, so a slot ending at 11:00 AM is closed and one ending at
            // 12:00 PM is open.
            for (int i = 0; i < endTimeList.size(); i++) {
                Date d2 = simpleDateFormat.parse(endTimeList.get(i));
                if (simpleDateFormat.parse(earliestTime).before(d2)) {
                    isAvailableList.add(true);
                    tempIsAvailableList.add(true);
                } else {
                    isAvailableList.add(false);
                    tempIsAvailableList.add(false);
                }
            }

            final ImageView removeView = (ImageView) view.findViewById(R.id.remove);
            final RecyclerView gridView = (RecyclerView) view.findViewById(R.id.gridView);
            currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
            currentDate1.setTextColor(getResources().getColor(R.color.red));
            nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
            nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
            nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
            nextdate2.setTextColor(getResources().getColor(R.color.black));
            nextdate3.setTextColor(getResources().getColor(R.color.black));
            nextdate4.setTextColor(getResources().getColor(R.color.black));
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            // Today is preselected: its label is parsed again and stored in dd/MM/yyyy form.
            deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));
            CategoryListAdapter adapter2;

            // The grid starts with today's availability flags.
            adapter2 = new CategoryListAdapter(mContext, this.startTimeList, this.endTimeList, this.isAvailableList);
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            gridView.setLayoutManager(manager);
            gridView.setAdapter(adapter2);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM    dd    yyyy");

                        Date d1 = new Date();
                        // When the first label is today or earlier, the dates do not move back;
                        // today is selected again with its availability, and a toast asks for a
                        // date.
                        if (d1.after((dateFormat.parse(currentDate1.getText().toString())))) {
                            currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                            currentDate1.setTextColor(getResources().getColor(R.color.red));
                            nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                            nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                            nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                            nextdate2.setTextColor(getResources().getColor(R.color.black));
                            nextdate3.setTextColor(getResources().getColor(R.color.black));
                            nextdate4.setTextColor(getResources().getColor(R.color.black));

                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                            deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));

                            CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, tempIsAvailableList);
                            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                            gridView.setLayoutManager(manager);
                            gridView.setAdapter(adapter2);
                            Toast.makeText(mContext, "Please Select Delivery Date", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Otherwise the four labels shift one day back, and no date stays
                        // highlighted.
                        nextdate4.setText(nextdate3.getText().toString());
                        nextdate3.setText(nextdate2.getText().toString());
                        nextdate2.setText(currentDate1.getText().toString());
                        currentDate1.setText(getNextDate(currentDate1.getText().toString(), -1));
                        currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        currentDate1.setTextColor(getResources().getColor(R.color.black));
                        nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate2.setTextColor(getResources().getColor(R.color.black));
                        nextdate3.setTextColor(getResources().getColor(R.color.black));
                        nextdate4.setTextColor(getResources().getColor(R.color.black));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    // Forward shifts the labels one day on and enables the back arrow. It clears
                    // the flags, so every slot is shown as selectable, and clears deliveryDate, so
                    // a date must be tapped.
                    leftBtn.setEnabled(true);
                    currentDate1.setText(nextdate2.getText().toString());
                    nextdate2.setText(nextdate3.getText().toString());
                    nextdate3.setText(nextdate4.getText().toString());
                    nextdate4.setText(getNextDate(nextdate4.getText().toString(), 1));
                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));

                    nextdate2.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setTextColor(getResources().getColor(R.color.black));

                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);
                    deliveryDate = "";

                }
            });
            currentDate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    // Tapping the first label selects it; if that label is today, only today's
                    // open slots can be chosen, otherwise every slot can.
                    if (currentDate.matches(currentDate1.getText().toString())) {
                        currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        currentDate1.setTextColor(getResources().getColor(R.color.red));
                        nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate2.setTextColor(getResources().getColor(R.color.black));
                        nextdate3.setTextColor(getResources().getColor(R.color.black));
                        nextdate4.setTextColor(getResources().getColor(R.color.black));

                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));

                        CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, tempIsAvailableList);
                        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                        gridView.setLayoutManager(manager);
                        gridView.setAdapter(adapter2);

                    } else {
                        currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        currentDate1.setTextColor(getResources().getColor(R.color.red));
                        nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate2.setTextColor(getResources().getColor(R.color.black));
                        nextdate3.setTextColor(getResources().getColor(R.color.black));
                        nextdate4.setTextColor(getResources().getColor(R.color.black));

                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));
                        isAvailableList.clear();
                        CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                        gridView.setLayoutManager(manager);
                        gridView.setAdapter(adapter2);

                    }

                }
            });
            nextdate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    // Selecting a later date clears the flags, which makes every slot selectable.
                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                    nextdate2.setTextColor(getResources().getColor(R.color.red));
                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setTextColor(getResources().getColor(R.color.black));

                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    deliveryDate = (format.format(Date.parse(nextdate2.getText().toString())));


                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);

                }
            });
            nextdate3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();


                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate2.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                    nextdate3.setTextColor(getResources().getColor(R.color.red));


                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    deliveryDate = (format.format(Date.parse(nextdate3.getText().toString())));


                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);
                }
            });
            nextdate4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate2.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                    nextdate4.setTextColor(getResources().getColor(R.color.red));

                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    deliveryDate = (format.format(Date.parse(nextdate4.getText().toString())));


                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);

                }
            });
            removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Closing the dialog enables checkout again without choosing a slot.
                    dialog.dismiss();
                    checkout.setEnabled(true);
                }

            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Continue needs both a date and a slot; checkOut then goes on to create the
                    // order.
                    if (deliveryDate == null || deliveryDate.equals("")) {
                        Toast.makeText(mContext, "Please Select Delivery Date", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (deliveryTime == null) {
                        Toast.makeText(mContext, "Please Select Time Slots", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isTimeSlot = true;
                    dialog.dismiss();

                    checkOut();

                }
            });


            dialog = builder.create();
            // The transparent window background lets the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shifts a date label by the given number of days, negative for earlier dates, rolling over
     * months and years as needed; a label that cannot be parsed yields an empty string.
     */
    public static String getNextDate(String curDate, int days) {
        String modifiedDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM    dd    yyyy");
            Date input = dateFormat.parse(curDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(input);
            cal.add(Calendar.DAY_OF_YEAR, days);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM    dd    yyyy");
            modifiedDate = sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modifiedDate;
    }
    public static void emptyCart() {
        // Shows the empty cart state and hides the totals, the item list and the checkout button.
        empty_cart.setVisibility(View.VISIBLE);
        empty_cart_text.setVisibility(View.VISIBLE);
        empty_cart_text.setVisibility(View.VISIBLE);
        mCal_payLayout.setVisibility(View.GONE);
        cart_review.setVisibility(View.GONE);
        checkout.setVisibility(View.GONE);
    }

    private void initDrawer() {
        welcomeview = (TextView) findViewById(R.id.welcome_tv);
        // The welcome text is the stored customer name.
        String userFirstName = mContext.getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE).getString("customerName", "");
        welcomeview.setText(userFirstName);
        ShoppingCartActivity.drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Drawer labels in display order. The click handler looks up
        // navigation_drawer_default_list at the tapped position, so that array must list the same
        // entries in the same order.
        basicListArray.add(getResources().getString(R.string.home));
        basicListArray.add(getResources().getString(R.string.categories));
        basicListArray.add(getResources().getString(R.string.orders_in_caps));
        basicListArray.add(getResources().getString(R.string.myaccount));
        basicListArray.add(getResources().getString(R.string.my_cart));
        basicListArray.add(getResources().getString(R.string.contactus));
        basicListArray.add(getResources().getString(R.string.terms_condition));
        basicListView.setAdapter(new BasicListAdapter(getApplicationContext(), basicListArray));
        basicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                try {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Each label opens CategoriesActivity with a matching activity extra; My
                    // account also finishes this screen, and My cart only closes the drawer.
                    if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.home))) {
                        drawer.closeDrawer(Gravity.LEFT);
                        Intent intent = new Intent(mContext, CategoriesActivity.class);
                        startActivity(intent);
                    } else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.categories))) {
                        drawer.closeDrawer(Gravity.LEFT);
                        Intent intent = new Intent(mContext, CategoriesActivity.class);
                        intent.putExtra("activity", "category");
                        startActivity(intent);
                    } else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.orders_in_caps))) {
                        drawer.closeDrawer(Gravity.LEFT);
                        Intent intent = new Intent(mContext, CategoriesActivity.class);
                        intent.putExtra("activity", "orders");
                        startActivity(intent);
                    } else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.contactus))) {
                        drawer.closeDrawer(Gravity.LEFT);
                        Intent intent = new Intent(mContext, CategoriesActivity.class);
                        intent.putExtra("activity", "contactUs");
                        startActivity(intent);
                    } else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.terms_condition))) {
                        drawer.closeDrawer(Gravity.LEFT);
                        Intent intent = new Intent(mContext, CategoriesActivity.class);
                        intent.putExtra("activity", "term");
                        startActivity(intent);
                    } else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.myaccount))) {
                        drawer.closeDrawer(Gravity.LEFT);
                        Intent intent = new Intent(mContext, CategoriesActivity.class);
                        intent.putExtra("activity", "profile");
                        startActivity(intent);
                        finish();
                    } else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.my_cart))) {
                        drawer.closeDrawer(Gravity.LEFT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empties the campaign request lists and skuTaxList and zeroes mtotalBill, so ApplyCampaigns
     * can rebuild them.
     */
    public static void clearList() {
        unitPriceList.clear();
        totalPriceList.clear();
        quantityList.clear();
        discountList.clear();
        skuIdList.clear();
        statusList.clear();
        plucodeList.clear();
        mtotalBill=0.0f;
        skuTaxList.clear();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Refreshes stock data for the cart and then recalculates the bill. The order tasks start it
     * at the beginning of their own onPreExecute, but the fetch completes later, so each order
     * request is built from the values present at that time.
     */
    public static class GetProductsByLocationOrder extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mSearchProductsRequest = new SearchProducts();
                mSearchProductsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mSearchProductsRequest.setImagesRequired(true);
                String locationId = mContext.getSharedPreferences("AppSettingPreferance", Context.MODE_PRIVATE).getString("location", "");
                // The store from a successful service-area lookup overrides the saved location
                // preference.
                if (CategoriesActivity.getServiceAreaResponse != null && CategoriesActivity.getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    locationId = CategoriesActivity.getServiceAreaResponse.getStoresList().get(0).getLocationId();
                }
                mSearchProductsRequest.setStoreLocation(locationId);
                mSearchProductsRequest.setStartIndex("-1");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setDetailsRequired(true);
                mSearchProductsRequest.setProductCategory("");
                mSearchProductsRequest.setProductSubCategory("");
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_products));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                searchProductsRequestStr = WebServiceAccess.connectToRestfulService("SkuServices", "getProductsByLocation",
                        new Gson().toJson(mSearchProductsRequest), "searchCriteria", "GET");
                mGetProductsResponse = new Gson().fromJson(searchProductsRequestStr, GetProductsResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                mProgressDialog.dismiss();
                // Response code 0 means success, as for every service call in this class.
                if (mGetProductsResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    quantityInHAndList.clear();
                    blockQuantityList.clear();
                    minSaleQtyList.clear();
                    // Collect stock details for every cart item that matches a product by PLU code
                    for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {
                        // A cart item with no matching PLU adds nothing, and one matched by two
                        // products adds two, so these lists stay aligned with the cart only when
                        // each PLU matches exactly once. Each match also copies the product's
                        // minimum sale quantity onto the cart item.
                        for (int j = 0; j < mGetProductsResponse.getProductsList().size(); j++) {
                            if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getPluCode().equalsIgnoreCase(mGetProductsResponse.getProductsList().get(j).getPluCode())) {
                                quantityInHAndList.add(mGetProductsResponse.getProductsList().get(j).getQuantityInHand());
                                blockQuantityList.add(mGetProductsResponse.getProductsList().get(j).getBlockedQty());
                                minSaleQtyList.add(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                                AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).setMinSaleQty(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                            }
                        }
                    }
                    shoppingCartItemsList = AddToCartActivity.cartResponse.getCartObj().getItemsList();

                } else {
                    Toast.makeText(mContext, mGetProductsResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
            try {
                // The bill is recalculated even after a failed lookup, using whatever lists are
                // present.
                cartBillCalculations();
            } catch (JsonSyntaxException e) {
                Toast.makeText(mContext, R.string.json_exception, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches stock data inside onPreExecute, on the calling thread, and leaves doInBackground
     * empty. ApplyCampaigns.onPreExecute starts this task and reads minSaleQtyList right away,
     * which works because execute runs onPreExecute before it returns; the StrictMode policy set
     * in onCreate permits the network call there.
     */
    public static class GetProductsByLocationCamp extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mSearchProductsRequest = new SearchProducts();
                mSearchProductsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mSearchProductsRequest.setImagesRequired(true);
                String locationId = mContext.getSharedPreferences("AppSettingPreferance", Context.MODE_PRIVATE).getString("location", "");
                if (CategoriesActivity.getServiceAreaResponse != null && CategoriesActivity.getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    locationId = CategoriesActivity.getServiceAreaResponse.getStoresList().get(0).getLocationId();
                }
                mSearchProductsRequest.setStoreLocation(locationId);
                mSearchProductsRequest.setStartIndex("-1");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setDetailsRequired(true);
                mSearchProductsRequest.setProductCategory("");
                mSearchProductsRequest.setProductSubCategory("");
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_products));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
                try {
                    searchProductsRequestStr = WebServiceAccess.connectToRestfulService("SkuServices", "getProductsByLocation",
                            new Gson().toJson(mSearchProductsRequest), "searchCriteria", "GET");
                    mGetProductsResponse = new Gson().fromJson(searchProductsRequestStr, GetProductsResponse.class);
                    mProgressDialog.dismiss();
                    if (mGetProductsResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                        quantityInHAndList.clear();
                        blockQuantityList.clear();
                        minSaleQtyList.clear();
                        for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {
                            for (int j = 0; j < mGetProductsResponse.getProductsList().size(); j++) {
                                if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getPluCode().equalsIgnoreCase(mGetProductsResponse.getProductsList().get(j).getPluCode())) {
                                    quantityInHAndList.add(mGetProductsResponse.getProductsList().get(j).getQuantityInHand());
                                    blockQuantityList.add(mGetProductsResponse.getProductsList().get(j).getBlockedQty());
                                    minSaleQtyList.add(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                                    AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).setMinSaleQty(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                                }
                            }
                        }
                    } else {
                        Toast.makeText(mContext, mGetProductsResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The bill is recalculated once the task completes, with the lists as they stand.
                cartBillCalculations();
            } catch (JsonSyntaxException e) {
                Toast.makeText(mContext, R.string.json_exception, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First stock lookup for the screen: matches cart items to products by PLU code, builds the
     * cart list adapter with the stock lists and offer prices, then recalculates the bill.
     */
    public static class GetProductsByLocation extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            try {

                mSearchProductsRequest = new SearchProducts();
                mSearchProductsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mSearchProductsRequest.setImagesRequired(true);

                SharedPreferences preferences = mContext.getSharedPreferences("AppSettingPreferance", Activity.MODE_PRIVATE);
                String location = preferences.getString("location", "");

                String locationID = null;
                // Uses the service-area store when the last lookup succeeded, and the saved
                // location otherwise.
                if (CategoriesActivity.getServiceAreaResponse != null &&
                        CategoriesActivity.getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    locationID = CategoriesActivity.getServiceAreaResponse.getStoresList().get(0).getLocationId();
                } else {
                    locationID = location;
                }
                mSearchProductsRequest.setStoreLocation(locationID);
                mSearchProductsRequest.setStartIndex("-1");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setDetailsRequired(true);
                mSearchProductsRequest.setProductCategory("");
                mSearchProductsRequest.setProductSubCategory("");


                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_products));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                searchProductsRequestStr = WebServiceAccess.connectToRestfulService(
                        "SkuServices", "getProductsByLocation",
                        new Gson().toJson(mSearchProductsRequest), "searchCriteria",
                        "GET");

                mGetProductsResponse = new Gson().fromJson(searchProductsRequestStr, GetProductsResponse.class);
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                mProgressDialog.dismiss();
                if (mGetProductsResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {

                    quantityInHAndList.clear();
                    blockQuantityList.clear();
                    minSaleQtyList.clear();
                    for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {
                        for (int j = 0; j < mGetProductsResponse.getProductsList().size(); j++) {
                            if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getPluCode().
                                    equalsIgnoreCase(mGetProductsResponse.getProductsList().get(j).getPluCode())) {

                                quantityInHAndList.add(mGetProductsResponse.getProductsList().get(j).getQuantityInHand());
                                blockQuantityList.add(mGetProductsResponse.getProductsList().get(j).getBlockedQty());
                                minSaleQtyList.add(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                                AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).setMinSaleQty(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                            }
                        }
                    }

                    // shopping cart recycler view
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    cart_review.setLayoutManager(layoutManager);
                    shoppingCartItemsList = AddToCartActivity.cartResponse.getCartObj().getItemsList();

                    // The adapter receives the shared stock lists and the current offer price
                    // list.
                    shoppingCartAdapter = new ShoppingCartAdapter(mContext, shoppingCartItemsList, quantityInHAndList, blockQuantityList, minSaleQtyList, mProductOfferPrice
                    );
                    cart_review.setAdapter(shoppingCartAdapter);

                    shoppingCartAdapter.notifyDataSetChanged();

                    cartBillCalculations();

                } else {
                    Toast.makeText(mContext, mGetProductsResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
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
     * Runs after ApplyCampaigns. It refreshes stock data and minimum sale quantities, rebuilds the
     * per-item price strings and recalculates the bill, so discounts and quantities come from the
     * new campaign response.
     */
    public static class GetProductsByLocationTest extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            try {

                mSearchProductsRequest = new SearchProducts();
                mSearchProductsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mSearchProductsRequest.setImagesRequired(true);

                SharedPreferences preferences = mContext.getSharedPreferences("AppSettingPreferance", Activity.MODE_PRIVATE);
                String location = preferences.getString("location", "");

                String locationID = null;
                if (CategoriesActivity.getServiceAreaResponse != null &&
                        CategoriesActivity.getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    locationID = CategoriesActivity.getServiceAreaResponse.getStoresList().get(0).getLocationId();
                } else {
                    locationID = location;
                }
                mSearchProductsRequest.setStoreLocation(locationID);
                mSearchProductsRequest.setStartIndex("-1");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setSearchCriteria("");
                mSearchProductsRequest.setDetailsRequired(true);
                mSearchProductsRequest.setProductCategory("");
                mSearchProductsRequest.setProductSubCategory("");


                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_products));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                searchProductsRequestStr = WebServiceAccess.connectToRestfulService(
                        "SkuServices", "getProductsByLocation",
                        new Gson().toJson(mSearchProductsRequest), "searchCriteria",
                        "GET");

                mGetProductsResponse = new Gson().fromJson(searchProductsRequestStr, GetProductsResponse.class);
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                mProgressDialog.dismiss();
                if (mGetProductsResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {

                    quantityInHAndList.clear();
                    blockQuantityList.clear();
                    minSaleQtyList.clear();
                    for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {
                        for (int j = 0; j < mGetProductsResponse.getProductsList().size(); j++) {
                            if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getPluCode().
                                    equalsIgnoreCase(mGetProductsResponse.getProductsList().get(j).getPluCode())) {

                                quantityInHAndList.add(mGetProductsResponse.getProductsList().get(j).getQuantityInHand());
                                blockQuantityList.add(mGetProductsResponse.getProductsList().get(j).getBlockedQty());
                                minSaleQtyList.add(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                                AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).setMinSaleQty(mGetProductsResponse.getProductsList().get(j).getMinSaleQty());
                            }
                        }
                    }

                    // The price lists must be rebuilt before the calculation, because minimum sale
                    // quantities may have changed.
                    createItemDetailsLists(shoppingCartItemsList);
                    cartBillCalculations();

                } else {
                    Toast.makeText(mContext, mGetProductsResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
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
     * Checks that the delivery coordinates fall in a served area. On success it saves the form
     * into its slot, uploads the addresses, enables navigation and checkout again and stores the
     * first store's location id for later product lookups. On failure the address counts as
     * unfilled.
     */
    class GetServiceArea extends AsyncTask<String, String, String> {
        GetServiceAreaRequest getServiceAreaRequest;
        String storeLocationAddressResponseStr;
        ProgressDialog mProgressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Wait.....");
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
                getServiceAreaRequest = new GetServiceAreaRequest();
                // A fresh empty response replaces the previous one until the lookup returns.
                getServiceAreaResponse = new OutletInfo();
                getServiceAreaRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                getServiceAreaRequest.setGpsLatitude("" + latitude);
                getServiceAreaRequest.setGpsLongitude("" + longitude);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                storeLocationAddressResponseStr = WebServiceAccess.connectToRestfulService(mContext.getResources().getString
                                (R.string.appSettingsServices),
                        mContext.getResources().getString(R.string.getServiceArea), new Gson().toJson
                                (getServiceAreaRequest),
                        mContext.getResources().getString(R.string.getServiceArea), "GET");
                getServiceAreaResponse = new Gson().fromJson(storeLocationAddressResponseStr, OutletInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                mProgressDialog.dismiss();
                if (getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    CategoriesActivity.logo_drawer.setEnabled(true);
                    saveAdderssList(delivery_details_customer_firstname.getId());
                    new SetShipmentAddress().execute("");

                    // Buttons disabled when the form was opened are enabled again.
                    ShoppingCartActivity.continueShopBtn.setEnabled(true);
                    ShoppingCartActivity.checkout.setEnabled(true);

                    SharedPreferences.Editor editor = mContext.getSharedPreferences("AppSettingPreferance", Activity.MODE_PRIVATE).edit();
                    // The saved location is what the product lookups use when no service area
                    // response is available.
                    editor.putString("location", getServiceAreaResponse.getStoresList().get(0).getLocationId());
                    editor.apply();
                    editor.commit();

                } else {
                    // Blocks checkout until a served address is chosen.
                    isAddressFill = false;
                    Toast.makeText(mContext, getServiceAreaResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches delivery routes for the current coordinates. Each route becomes a slot in the
     * picker, which opens only on a successful response.
     */
    class GetRouteMaster extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {

                customerInfo = mContext.getSharedPreferences("CONFIGURATION_DETAILS", Activity.MODE_PRIVATE);
                String customerMobile = customerInfo.getString("customerMobile", "");
                String customerName = customerInfo.getString("customerName", "");

                routeMaster = new RouteMaster();
                routeMaster.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                routeMaster.setStartIndex("-1");
                routeMaster.setLatitude(latitude);
                routeMaster.setLongitude(longitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String responceStr;
            try {
                responceStr = WebServiceAccess.connectToRestfulService("RoutingService", "getRouteCoordinates",
                        (new Gson()).toJson(routeMaster), "routeDetails",
                        "GET");
                routeMasterResponce = new Gson().fromJson(responceStr, RouteMaster.class);


            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                routeList.clear();
                // The previous routes are dropped before the new ones are added.
                if (routeMasterResponce.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    routeList.addAll(routeMasterResponce.getRouteList());
                    showFeedBackDialog();
                } else {
                    Toast.makeText(ShoppingCartActivity.mContext, routeMasterResponce.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Grid adapter for delivery slots. index holds the selected position, -1 for none; selecting a
     * row rebinds all rows, and the selected row stores its text in deliveryTime. A non-empty
     * availability list marks closed slots and refuses them, while an empty list makes every slot
     * selectable.
     */
    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyAdapter> {
        Context hcontext;
        ArrayList<String> startTimeList;
        ArrayList<String> endTimeList;
        ArrayList<Boolean> isAvailableList;
        int index = -1;

        public CategoryListAdapter(Context hcontext, ArrayList<String> startTimeList, ArrayList<String> endTimeList, ArrayList<Boolean> isAvailableList) {
            this.hcontext = hcontext;
            this.startTimeList = startTimeList;
            this.endTimeList = endTimeList;
            this.isAvailableList = isAvailableList;
        }

        @Override
        public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_timeslots_list, null);
            return new MyAdapter(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapter holder, final int position) {

            try {
                // Tapping a closed slot shows a toast and leaves it unselected.
                if (isAvailableList.size() > 0) {
                    holder.timeSlots.setText(startTimeList.get(position));
                    holder.timeSlots.append(System.getProperty("line.separator"));
                    holder.timeSlots.append(endTimeList.get(position));
                    holder.timeSlots.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            if (!isAvailableList.get(holder.getAdapterPosition())) {
                                Toast.makeText(mContext, "Please select valid time slot", Toast.LENGTH_SHORT).show();
                            } else {

                                index = holder.getAdapterPosition();
                                notifyDataSetChanged();
                            }
                        }
                    });

                    if (index == holder.getAdapterPosition()) {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.red));
                        // deliveryTime follows the highlighted row and is set while that row is
                        // bound.
                        deliveryTime = holder.timeSlots.getText().toString();
                    } else {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.black));
                        // Closed slots are greyed out; open ones are shown with a dark border.
                        if (!isAvailableList.get(position)) {
                            holder.timeSlots.setBackground(getResources().getDrawable(R.drawable.background_border));
                            holder.timeSlots.setTextColor(getResources().getColor(R.color.bg));
                        } else {
                            holder.timeSlots.setBackground(getResources().getDrawable(R.drawable.border_black));
                            holder.timeSlots.setTextColor(getResources().getColor(R.color.t_black));
                        }
                    }
                } else {
                    holder.timeSlots.setText(startTimeList.get(position));
                    holder.timeSlots.append(System.getProperty("line.separator"));
                    holder.timeSlots.append(endTimeList.get(position));
                    holder.timeSlots.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            index = holder.getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    });

                    if (index == holder.getAdapterPosition()) {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.red));
                        deliveryTime = holder.timeSlots.getText().toString();
                    } else {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.border_black));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.black));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the end time list, which has one entry per route, like the
            // other two lists.
            return endTimeList.size();
        }

        /**
         * Holds the slot's text view.
         */
        public class MyAdapter extends RecyclerView.ViewHolder {

            TextView timeSlots;

            public MyAdapter(View itemView) {
                super(itemView);
                timeSlots = (TextView) itemView.findViewById(R.id.adapter_tv_time_slots);

            }
        }
    }

	// Builds the order request from the form fields and cart data, then posts it as an order update.
	public class UpdateOrder extends AsyncTask<String, Void, String> {
		/**
		 * Pay Cash records a zero cash payment; any other mode records an online payment that
		 * carries txnID as its reference.
		 */
		String modeofPayment;
		String txnID;

        public UpdateOrder(String modeofPayment, String txnID) {
            this.modeofPayment = modeofPayment;
            this.txnID = txnID;
        }

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog
						.setMessage(mContext.getResources().getString(
								R.string.progress_dialog_wait));

				mProgressDialog.show();
				mProgressDialog.setCancelable(false);
				// The order id comes from the response to CreateOrder, so that order must have
				// been created first.
				String orderID = orderResponse.getOrderId();
				// Starts a stock refresh that recalculates the bill after this request has been
				// built.
				new GetProductsByLocationOrder().execute();

				orderRequest = new Order();

				customerInfo = mContext.getSharedPreferences(
						"CONFIGURATION_DETAILS",
						Context.MODE_PRIVATE);

				cartID = customerInfo.getString("cartId", "");
				mMobileNumberString = customerInfo.getString(
						"customerMobile", "");

				orderRequest.setRequestHeader(RequestHeaderUtil
						.getRequestHeader(mContext));
				orderRequest.setCartId(cartID);
				orderRequest.setMobile_num(mMobileNumberString);
				orderRequest.setShipmentMode("Road");
				orderRequest.setCountry("India");
				orderRequest.setDueAmount("0");
				orderRequest.setOrderChannel("Mobile");
				orderRequest.setOrderDeliveryType("DoorDelivery");
				orderRequest.setOrderId(orderID);
				orderRequest.setOrderStatus("Confirmed");
				// The default sale location is the first outlet from the app settings; a
				// successful service-area lookup with stores replaces it.
				String location = SplashScreenActivity.appSettingsResponse
						.getOutletDetails()[0].getLocation();
				if (getServiceAreaResponse != null) {
					if (getServiceAreaResponse.getStoresList() != null) {
						if (getServiceAreaResponse.getResponseHeader()
								.getResponseCode().equalsIgnoreCase("0")) {
							location = getServiceAreaResponse.getStoresList()
									.get(0).getLocationId();
							orderRequest.setSaleLocation(location);
						} else {
							orderRequest.setSaleLocation(location);
						}
					} else {
						orderRequest.setSaleLocation(location);
					}
				} else {
					orderRequest.setSaleLocation(location);
				}
				// The coupon amount goes in as other discounts; below, it is reset to 0 unless a
				// coupon transaction is added.
				orderRequest.setOtherDiscounts(giftCouponDiscount);
				orderRequest.setCouponId(couponId);
				orderRequest.setShipmentContact(delivery_details_phone_num
						.getText().toString());
				// An empty contact field falls back to the customer's stored mobile number.
				if (orderRequest.getShipmentContact() == null
						|| orderRequest.getShipmentContact().isEmpty()) {
					orderRequest.setShipmentContact(mMobileNumberString);
				}
				orderRequest.setBilling_address_street(delivery_details_address
						.getText().toString());
				orderRequest
						.setCustomer_address_street(delivery_details_address
								.getText().toString());
				orderRequest.setShipement_address_street(delivery_details_address
						.getText().toString());

				orderRequest
						.setBilling_address_location(delivery_details_locality
								.getText().toString());
				orderRequest
						.setCustomer_address_location(delivery_details_locality
								.getText().toString());
				orderRequest
						.setShipement_address_location(delivery_details_locality
								.getText().toString());
				orderRequest.setBilling_address_doorNo("");
				orderRequest.setShipement_address_doorNo("");
				orderRequest.setCustomer_address_doorNo("");

				orderRequest.setBilling_address_city(delivery_detail_city
						.getText().toString());
				orderRequest.setShipement_address_city(delivery_detail_city
						.getText().toString());
				orderRequest.setCustomer_address_city(delivery_detail_city
						.getText().toString());

				orderRequest.setShipmentName(delivery_details_customer_firstname
						.getText().toString());

				// Tax and payment fields get defaults here. The tax amounts are replaced after the
				// tax lines are summed, and online payment overrides the type and mode.
				orderRequest.setIsgstAmt(BigDecimal.valueOf(0));
				orderRequest.setCgstAmt(BigDecimal.valueOf(0));
				orderRequest.setSgstAmt(BigDecimal.valueOf(0));
				orderRequest.setOrderTax(0f);
				orderRequest.setPaymentType("COD");
				orderRequest.setPaymentMode("Pay Cash");
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"dd/MM/yyyy HH:mm:ss");
				String date = dateFormat.format(new Date());
				orderRequest.setOrderDate(date);

				orderedItemList = new ArrayList<OrderedItemsList>();
				orderItemTaxeList = new ArrayList<OrderItemTaxes>();
				orderDiscountList = new ArrayList<OrderDiscounts>();
				orderTransactionList = new ArrayList<OrderTransactions>();
				for (int i = 0; i < shoppingCartItemsList.size(); i++) {
					orderedItems = new OrderedItemsList();
					orderedItems.setItem_id(shoppingCartItemsList.get(i)
							.getSkuId());
					orderedItems.setItem_price(Double
							.valueOf(shoppingCartItemsList.get(i)
									.getItemPrice()));

					// Ordered quantity is cart quantity times minimum sale quantity, so 3 packs of
					// 0.5 give 1.5.
					orderedItems.setOrdered_quantity(shoppingCartItemsList.get(
							i).getQuantity()
							* shoppingCartItemsList.get(i).getMinSaleQty());
					orderedItems.setItem_name(shoppingCartItemsList.get(i)
							.getItemName());
					orderedItems.setModel("");
					orderedItems.setDiscountType("");
					orderedItems.setDiscountId("");

					// Line cost is that quantity times the item price, less the item's offer and
					// deal discounts: 1.5 at 40, less an offer of 5, gives 55.
					Double total_cost = (shoppingCartItemsList.get(i)
							.getQuantity() * shoppingCartItemsList.get(i)
							.getMinSaleQty()) * Double.valueOf(shoppingCartItemsList.get(i)
							.getItemPrice());

					total_cost = total_cost-mProductOfferPrice.get(i)-dealDiscount.get(i);
					// round to two decimal places
					total_cost=Math.round(total_cost * 100) / 100.0;

					orderedItems.setTotal_cost(total_cost);
					System.out.println(":::::::::::::number string ---"
							+ total_cost);

					orderedItems.setOrder_ref("");
					orderedItems.setSkuId(shoppingCartItemsList.get(i)
							.getSkuId());
					orderedItems.setuOM(shoppingCartItemsList.get(i).getUom());
					orderedItems.setPluCode(shoppingCartItemsList.get(i)
							.getPluCode());
					orderedItems.setCategory(shoppingCartItemsList.get(i)
							.getCategory());
					orderedItems.setTaxValue(BigDecimal.valueOf(0));
					orderedItems.setMrp(shoppingCartItemsList.get(i).getMrp());
					orderedItems.setCgstRate(BigDecimal.valueOf(0));
					orderedItems.setCgstValue(BigDecimal.valueOf(0));
					orderedItems.setSgstRate(BigDecimal.valueOf(0));
					orderedItems.setSgstValue(BigDecimal.valueOf(0));
					orderedItems.setIsgstRate(BigDecimal.valueOf(0));
					orderedItems.setIsgstValue(BigDecimal.valueOf(0));
					orderedItems.setOtherTaxRate(BigDecimal.valueOf(0));
					// per-unit sale price after offer and deal discounts
					orderedItems.setSalePrice((shoppingCartItemsList
							.get(i).getSalePrice()
							.multiply(new BigDecimal(shoppingCartItemsList
									.get(i).getMinSaleQty()))
							.multiply(new BigDecimal(shoppingCartItemsList.get(
									i).getQuantity()))
							.subtract(new BigDecimal(mProductOfferPrice.get(i)))
							.subtract(new BigDecimal(dealDiscount.get(i)))
							.divide(new BigDecimal(shoppingCartItemsList.get(i)
									.getQuantity()), 2, BigDecimal.ROUND_HALF_EVEN).setScale(2,
							BigDecimal.ROUND_HALF_EVEN)));
					// The sale price set above divides by cart quantity, not by ordered quantity:
					// a sale price of 40, a minimum of 0.5, a quantity of 3 and an offer of 5 give
					// (60 - 5) / 3 = 18.33.
					orderedItems.setDiscount(new BigDecimal(0));
					orderedItems.setTaxCode("NA");
					orderedItems.setMeasureRange(shoppingCartItemsList.get(i)
							.getMeasureRange());
					orderedItems.setProductRange("");
					orderedItems.setItemScanCode("");
					orderedItems.setManufacturedItem(shoppingCartItemsList.get(
							i).isManufacturedItem());
					orderedItems.setPacked(shoppingCartItemsList.get(i)
							.isPacked());
					orderedItems.setEditPriceFlag(false);
					orderedItems.setEditableFlag(false);
					orderedItems.setVoidStatusFlag(false);
					orderedItems.setZeroStockFlag(false);
					orderedItems.setTrackingRequired(false);
					orderedItems.setColour("");
					orderedItems.setModel("");

					orderedItemList.add(orderedItems);
				}
				// taxes
				cgstValue = sgstValue = 0;
				// Each billing tax line becomes an order tax line. Lines whose code is exactly
				// CGST or SGST add to those totals, so CGST 6.00 and SGST 6.00 on one item give 6
				// each.
				if (billingItemTaxesList != null
						&& billingItemTaxesList.size() > 0) {
					for (int k = 0; k < billingItemTaxesList.size(); k++) {
						orderItemTaxes = new OrderItemTaxes();
						orderItemTaxes.setSku_id(billingItemTaxesList.get(k)
								.getSku_id());
						orderItemTaxes.setPlu_code(billingItemTaxesList.get(k)
								.getPlu_code());
						orderItemTaxes.setTax_category(billingItemTaxesList
								.get(k).getTax_category());
						orderItemTaxes.setTax_code(billingItemTaxesList.get(k)
								.getTax_code());
						orderItemTaxes.setTax_type(billingItemTaxesList.get(k)
								.getTax_type());
						orderItemTaxes.setTax_rate(billingItemTaxesList.get(k)
								.getTax_rate().floatValue());
						orderItemTaxes.setTax_value(billingItemTaxesList
								.get(k).getTax_value());
						orderItemTaxeList.add(orderItemTaxes);

						if (billingItemTaxesList.get(k).getTax_code()
								.matches("CGST"))
							cgstValue = cgstValue
									+ billingItemTaxesList.get(k)
											.getTax_value();
						if (billingItemTaxesList.get(k).getTax_code()
								.matches("SGST"))
							sgstValue = sgstValue
									+ billingItemTaxesList.get(k)
											.getTax_value();

					}

				}

				// per-item discounts
				for (int i = 0; i < shoppingCartItemsList.size(); i++) {
					// One discount line per cart item. Its type and id come from the campaign
					// lists with commas turned into spaces, so OFF1,OFF2 becomes OFF1 OFF2, and
					// its discount is the item's offer price or 0.
					orderDiscounts = new OrderDiscounts();
					orderDiscounts.setDiscountType(discountTypeArrayList.get(i)
							.replace(',', ' ').trim());
					orderDiscounts.setDiscountId(discountIdArrayList.get(i)
							.replace(',', ' ').trim());
					orderDiscounts
							.setItemName(shoppingCartItemsList.get(i).getItemName());
					orderDiscounts
							.setSkuId(shoppingCartItemsList.get(i).getSkuId()
									.replace(',', ' ').trim());
					orderDiscounts
							.setPluCode(shoppingCartItemsList.get(i).getPluCode()
									.replace(',', ' ').trim());
					if (mProductOfferPrice.get(i) != null
							&& mProductOfferPrice.get(i) > 0) {
						orderDiscounts.setDiscountPrice(mProductOfferPrice
								.get(i));
					} else {
						orderDiscounts.setDiscountPrice(0f);
					}
					if (shoppingCartItemsList.get(i).getSalePrice() != null) {
						orderDiscounts.setItemPrice(shoppingCartItemsList.get(i)
								.getSalePrice().floatValue());
					} else {
						orderDiscounts.setItemPrice(0f);
					}

					orderDiscounts.setRemarks("");
					orderDiscounts.setEmployeeCode("");

					orderDiscountList.add(orderDiscounts);
				}
				// When a group turnover id is set, every item also gets a Turnover line carrying
				// its deal discount.
				if (groupTurnoverId != "" || !groupTurnoverId.equals("")) {
					for (int i = 0; i < shoppingCartItemsList.size(); i++) {
						orderDiscounts = new OrderDiscounts();
						orderDiscounts.setDiscountType("Turnover");
						orderDiscounts.setDiscountId(groupTurnoverId);
						orderDiscounts
								.setItemName(shoppingCartItemsList.get(i).getItemName());
						orderDiscounts.setSkuId(shoppingCartItemsList.get(i)
								.getSkuId().replace(',', ' ').trim());
						orderDiscounts.setPluCode(shoppingCartItemsList.get(i)
								.getPluCode().replace(',', ' ').trim());
						if (dealDiscount.get(i) != null && dealDiscount.get(i) > 0) {
							orderDiscounts.setDiscountPrice(dealDiscount.get(i));
						} else {
							orderDiscounts.setDiscountPrice(0f);
						}
						if (shoppingCartItemsList.get(i).getSalePrice() != null) {
							orderDiscounts
									.setItemPrice(shoppingCartItemsList.get(i)
											.getSalePrice().floatValue());
						} else {
							orderDiscounts.setItemPrice(0f);
						}

						orderDiscounts.setRemarks("");
						orderDiscounts.setEmployeeCode("");

						orderDiscountList.add(orderDiscounts);
					}
				}

				orderTransactionList = new ArrayList<OrderTransactions>();

				// A coupon transaction is added only with a positive coupon amount and a non-empty
				// code; otherwise other discounts are set to 0.
				if (orderRequest.getOtherDiscounts() > 0
						&& orderRequest.getCouponId() != ""
						&& couponId != "") {
					orderTransactions = new OrderTransactions();
					orderTransactions.setModeOfPayment("Coupon");
					orderTransactions.setCouponNumber(couponId);
					orderTransactions.setBankName("");
					orderTransactions.setCardInfo(couponId);
					orderTransactions.setChangeReturn(new BigDecimal(0));
					orderTransactions.setApprovalCode("");
					orderTransactions.setCardType("");
					orderTransactions.setOrderId("");
					orderTransactions.setPaidAmount(BigDecimal
							.valueOf(giftCouponDiscount));
					orderTransactions.setReceivedAmount(BigDecimal
							.valueOf(giftCouponDiscount));

					orderTransactionList.add(orderTransactions);
				} else {
					orderRequest.setOtherDiscounts(0);
				}
				orderTransactions1 = new OrderTransactions();

				// Cash records a zero payment. Online records the payment id and the amount netPay
				// plus shipping, and marks the order as prepaid.
				if (modeofPayment.equalsIgnoreCase("Pay Cash")) {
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
				} else {
					orderTransactions1.setModeOfPayment("Pay Online");
					orderTransactions1.setCouponNumber(txnID);
					orderTransactions1.setBankName("");
					orderTransactions1.setCardInfo(txnID);
					orderTransactions1.setChangeReturn(new BigDecimal(0));
					orderTransactions1.setApprovalCode("");
					orderTransactions1.setCardType("");
					orderTransactions1.setOrderId("");
					orderTransactions1.setPaidAmount(new BigDecimal(netPay + shipmentRate));
					orderTransactions1
							.setReceivedAmount(new BigDecimal(netPay + shipmentRate));

					orderRequest.setPaymentType("Prepaid");
					orderRequest.setPaymentMode("Pay Online");
					orderRequest.setOrderStatus("Confirmed");

					orderTransactionList.add(orderTransactions1);
				}
				orderRequest.setOrderedItemsList(orderedItemList);
				orderRequest.setOrderItemTaxesList(orderItemTaxeList);
				orderRequest.setOrderDiscountsList(orderDiscountList);
				orderRequest.setOrderTransactions(orderTransactionList);
				orderRequest.setShipmentCharges(shipmentRate);
				orderRequest.setPaidAmount("0.0");
				orderRequest.setCgstAmt(BigDecimal.valueOf(cgstValue));
				orderRequest.setIsgstAmt(BigDecimal.valueOf(00));
				orderRequest.setSgstAmt(BigDecimal.valueOf(sgstValue));

				// Subtotal is netPay less tax, total cost adds the coupon back plus shipping, and
				// total amount is netPay plus shipping. netPay 225, tax 12, coupon 25 and shipping
				// 40 give 213, 290 and 265.
				orderRequest.setSubtotal(new BigDecimal(netPay
						- Float.parseFloat(tax)));
				orderRequest.setOrderTotalCost(netPay + giftCouponValu
						+ shipmentRate);
				orderRequest.setTotalOrderAmount(netPay + shipmentRate);
				orderRequest.setOrderTax(Float.valueOf(tax));

				orderRequest.setLatitude(latitude);
				orderRequest.setLongitude(longitude);
				// Without a chosen date, the order date and time string is sent as the delivery
				// date; slot times are cut from deliveryTime as described for that field.
				if (deliveryDate != null) {
					orderRequest.setDeliveryDate(deliveryDate);
				} else {
					orderRequest.setDeliveryDate(date);
				}
				if (deliveryTime != null) {
					orderRequest.setDeliverySlotStartTime(deliveryTime
							.substring(0, 8));
					orderRequest
							.setDeliverySlotEndTime(deliveryTime.substring(9, 17));
				}
				orderRequest.setCountry("India");
				orderRequest.setShipmentCountry("India");
				orderRequest.setNo_of_items(shoppingCartItemsList.size());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			// The server address and port come from the stored account preferences, defaulting to
			// the development values in resources, and the order JSON is posted over HTTPS.
			try {
				SharedPreferences userAcctPrefs = mContext
						.getSharedPreferences("userAccountPreferences", Context.MODE_PRIVATE);
				String ipString = userAcctPrefs.getString(
						"webServerDomain", "").trim();
				if (ipString.equals("")) {
					ipString = mContext.getResources().getString(
							R.string.development_ip);
				}
				String portString = userAcctPrefs.getString(
						"portNumber", "");
						portString = (portString.trim().length() == 0) ? mContext
							.getResources().getString(R.string.development_port)
							: portString.trim();
				String updateOrderUrl = "https://" + ipString
						+ ":" + portString
						+ "/OmniRetailerServices/OrderServices/updateOrder";

				orderStr = WebServiceAccess.postRestfullWithBody(
						updateOrderUrl.trim(),
						new Gson().toJson(orderRequest));

				orderResponse = new Gson().fromJson(orderStr, Order.class);
			} catch (Exception e) {
				mProgressDialog.dismiss();

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {
				mProgressDialog.dismiss();
				// Success clears the stored cart id and moves to the success screen; failure shows
				// the server message and enables checkout again.
				if (orderResponse.getResponseHeader().getResponseCode()
						.equalsIgnoreCase("0") ) {
					editor = customerInfo.edit();
					editor.putString("cartId", "");
					editor.commit();

					Intent mIntent = new Intent(mContext,
							OrderSuccessActivity.class);
					startActivity(mIntent);
					finish();

				} else {

					Toast.makeText(mContext,
							orderResponse.getResponseHeader()
									.getResponseMessage(), Toast.LENGTH_SHORT)
							.show();
					ShoppingCartActivity.checkout.setEnabled(true);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// Builds the order request from the cart contents and the delivery details.
	public class CreateOrder extends AsyncTask<String, Void, String> {
		/**
		 * The activity is kept so that onPostExecute can open the Razorpay checkout.
		 */
		final Activity activity;
		String modeofPayment;

		public CreateOrder(String modeofPyament) {
			activity = ShoppingCartActivity.this;
			this.modeofPayment = modeofPyament;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {

				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
				mProgressDialog.show();
				mProgressDialog.setCancelable(false);

				// A stock refresh is started, but this order is built from the values present now.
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
				// The order starts as a draft; for online payment, UpdateOrder later sends it
				// again as Confirmed.
				orderRequest.setOrderStatus("draft");
				String outletId = SplashScreenActivity.appSettingsResponse.getOutletDetails()[0].getLocation();

				// Falls back to the default outlet when no serving store was found.
				if (getServiceAreaResponse != null && getServiceAreaResponse.getStoresList() != null
						&& getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
					String storeLocationId = getServiceAreaResponse.getStoresList().get(0).getLocationId();
					orderRequest.setSaleLocation(storeLocationId);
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

				// Lines are built as in UpdateOrder: ordered quantity is cart quantity times
				// minimum sale quantity, and line cost is that quantity times the price less the
				// offer and deal discounts.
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

					// Rounds to two places: 55.456 becomes 5546 hundredths, which is 55.46.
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

					// Sale price per cart unit after discounts, kept as a float without rounding;
					// 40, 0.5, 3 and an offer of 5 give about 18.33.
					float salePrice = (((shoppingCartItemsList.get(oi).getSalePrice().floatValue() * minSale * quantity) - productOffer - dealDiscounts) / quantity);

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
				cgstValue = sgstValue = 0;
				if (billingItemTaxesList != null && billingItemTaxesList.size() > 0) {
					for (int k = 0; k < billingItemTaxesList.size(); k++) {
						orderItemTaxes = new OrderItemTaxes();
						orderItemTaxes.setSku_id(billingItemTaxesList.get(k).getSku_id());
						orderItemTaxes.setPlu_code(billingItemTaxesList.get(k).getPlu_code());
						orderItemTaxes.setTax_category(billingItemTaxesList.get(k).getTax_category());
						orderItemTaxes.setTax_code(billingItemTaxesList.get(k).getTax_code());
						orderItemTaxes.setTax_type(billingItemTaxesList.get(k).getTax_type());

						orderItemTaxes.setTax_rate(billingItemTaxesList.get(k).getTax_rate().floatValue());
						orderItemTaxes.setTax_value(billingItemTaxesList.get(k).getTax_value());
						orderItemTaxeList.add(orderItemTaxes);

						// The code must equal CGST or SGST exactly to count toward those totals.
						if(billingItemTaxesList.get(k).getTax_code().matches("CGST")){
							cgstValue =  cgstValue + billingItemTaxesList.get(k).getTax_value();
						}
						if(billingItemTaxesList.get(k).getTax_code().matches("SGST")){
							sgstValue = sgstValue + billingItemTaxesList.get(k).getTax_value();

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
						orderDiscounts.setItemPrice((shoppingCartItemsList.get(os).getSalePrice().floatValue()));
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
							orderDiscounts.setItemPrice((shoppingCartItemsList.get(os).getSalePrice().floatValue()));
						}else{
							orderDiscounts.setItemPrice(0);
						}
						orderDiscounts.setRemarks("");
						orderDiscounts.setEmployeeCode("");
						orderDiscountList.add(orderDiscounts);
					}


				}

				orderTransactionList = new ArrayList<OrderTransactions>();
				// Same coupon rule as in UpdateOrder. The transaction list is attached to the
				// request only here or in the cash branch.
				if (orderRequest.getOtherDiscounts() > 0 &&  orderRequest.getCouponId()!="" && couponId !="") {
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
					// Online orders get no payment transaction yet; UpdateOrder sends the
					// transaction carrying the payment id.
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

		@Override
		protected String doInBackground(String... arg0) {

			try {

				// The server address and port come from the stored account preferences, with
				// development defaults.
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

				
				String urlWebService = "https://" + webServerIP + ":"+ webServerPort+"/OmniRetailerServices/OrderServices/createOrder";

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
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
			mProgressDialog.dismiss();
			// On success, an online order opens Razorpay, while a cash order clears the stored
			// cart id and opens the success screen.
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

                        // The checkout shows the name from the first address slot.
                        options.put("name", shipmentAdderssList.get(0).getShipmentName());
                        options.put("description", "Order Amount");
                        options.put("currency", "INR");

                        /**
                         * Amount is always passed in currency subunits
                         * Eg: "500" = INR 5.00
                         */
                        options.put("amount", (netPay+shipmentRate)*100f);
                        // A payable amount of 265.00 is sent as 26500.0 subunits; payment_capture
                        // is set to true.
                        options.put("payment_capture",true);
						String customerMobile = "";
                        String customerEmail = "";
                         // The email prefill is empty when the customer has no email; the contact
                         // comes from the stored mobile number.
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

                        // Razorpay reports the outcome to this activity's onPaymentSuccess or
                        // onPaymentError.
                        checkout.open(activity, options);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    editor.putString("cartId", "").commit();
                    Intent	intent	= new Intent(mContext,OrderSuccessActivity.class);
                    startActivity(intent);
                }


			} else {
			Toast.makeText(mContext, orderResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
				// Failure enables checkout again.
				checkout.setEnabled(true);

			}
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}
	}

	/**
	 * Validates the typed coupon. The service result is handled on the main thread by a posted
	 * runnable, which sets giftCouponValu and recalculates the bill.
	 */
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
				// The typed text is sent as both the coupon code and the programme code, together
				// with the customer's mobile number and B2C as the location.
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
								// Remembers the code and clears the field before checking the
								// minimum.
								couponId = coupon_code.getText().toString();
								coupon_code.setText("");
								// The minimum sale check uses the shown payable amount, shipping
								// included.
								float sale_amt = Float.parseFloat(totalAmount.getText().toString());
								if(sale_amt >= Float.parseFloat(giftCouponsResponse.getCouponDetails().getMin_sale_amount())) {

									// Flat coupons give their cash value; other coupons give a
									// percentage of that amount, so 20 on 500 gives 100.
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
									// Clearing the remembered code lets the same coupon be tried
									// again.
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

	/**
	 * Loads the customer's profile and addresses by the stored mobile number, using the progress
	 * dialog created in initialize.
	 */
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
				// addressList holds the server's addresses; the slot icons check its size before
				// reading saved coordinates.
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
								// Saved addresses replace the slots, and empty slots pad the list
								// to four, so two saved addresses leave slots 2 and 3 empty. The
								// stored slot is then shown, and the shipment rate and service
								// area are fetched for its coordinates.
								shipmentAdderssList.clear();
								shipmentAdderssList.addAll(customerDetailsResponse.getAddressList());
								while (shipmentAdderssList.size() < 4) {
									shipmentAdderssList.add(new CustomerAddress());
								}
								int postionOfAddress = mContext.getSharedPreferences("ADDRESS_PREFERANCE", 0)
										.getInt("addressPreference", 0);
								displayAdderssList(postionOfAddress);
								new GetShipmentRate().execute("");
								new GetServiceArea().execute();
							}



				} else {

					Toast.makeText(mContext, customerDetailsResponse.getResponseHeader()
							.getResponseMessage(), Toast.LENGTH_SHORT).show();
					// On failure the empty slots stay, and the screen prompts for a delivery
					// address.
					delivery_address.setText(getResources().getString(R.string.add_delivery_address));
					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				mProgressDialog.dismiss();
			}
			super.onPostExecute(result);
		}

	}


	/**
	 * Uploads the customer's phone, name and all address slots to the customer record; it needs
	 * GetCustomerDetails to have loaded customerDetailsResponse. On success the form closes and
	 * the shipment rate is fetched again.
	 */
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

	/**
	 * Gets the delivery charge for the current coordinates, city and order value, the last parsed
	 * from the shown payable amount. Success stores shipmentRate and the sale location, shows the
	 * rate and recalculates the bill; failure keeps the server message and shows it through
	 * shipmentFailureAlert.
	 */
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
				// The order value includes any shipping already added to the shown total.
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

				// shipmentFlag, set in the background, decides the outcome here.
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

    /**
     * Fetches one SKU's details for skuId at the store location from resources. On success it
     * appends the first SKU entry's tax list and tax flags and advances the callGetSku chain; on
     * failure it shows the server message and the chain stops.
     */
    class GetSkuDetails extends AsyncTask<String, Void, String> {

        boolean productNotFoundFlag = false;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mProductDetailsRequest.setSkuId(skuId);
                mProductDetailsRequest
                        .setRequestHeader(RequestHeaderUtil
                                .getRequestHeader(mContext));
                mProductDetailsRequest.setStoreLocation(getResources()
                        .getString(R.string.b2clocation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                productDetailsResponseStr = WebServiceAccess
                        .connectToRestfulService(
                                "SkuServices",
                                "getSkuDetails",
                                new Gson()
                                        .toJson(mProductDetailsRequest),
                                "skuID",
                                "GET");

                mProductDetailsResponse = new Gson().fromJson(
                        productDetailsResponseStr, PrdctInf.class);
                // Success is a response code equal to the start_index string resource.
                if (mProductDetailsResponse.getResponseHeader()
                        .getResponseCode() != null
                        && mProductDetailsResponse
                        .getResponseHeader()
                        .getResponseCode()
                        .equals(mContext.getResources().getString(
                                R.string.start_index))) {

                    // skuList keeps every entry, but only the first entry is used afterwards.
                    skuList = (ArrayList<SkuPriceListDetails1>) mProductDetailsResponse.getSkuLists();
                    System.out.println(skuList.toString() + "=================");
                } else {
                    productNotFoundFlag = true;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String resp) {
            super.onPostExecute(resp);

            try {
                if (!productNotFoundFlag) {
                    skuTaxList.add(mProductDetailsResponse.getSkuLists().get(0)
                            .getTax()); // SKU TAX //
                    mProductTaxationonDiscount.add(mProductDetailsResponse
                            .getSkuLists().get(0).isTaxationonDiscountPrice());
                    mProductItemTaxExclusive.add(mProductDetailsResponse
                            .getSkuLists().get(0).isItemTaxExclusive());
                    itemCount++;
                    callGetSku(itemCount);

                } else {
                    Toast.makeText(
                            mContext,
                            mProductDetailsResponse.getResponseHeader()
                                    .getResponseMessage(), Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception e) {
                Toast.makeText(mContext,
                        R.string.exception_msg, Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Checks the typed shopping list name against the customer's lists. An exact, case-sensitive
     * match shows a toast; otherwise, or when the lists do not come back with a success code,
     * BackGroundShoppingList creates a list from the cart.
     */
    public class GetShoppingLists extends AsyncTask<String, Void, String> {

        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(
                        mContext);
                mProgressDialog.setMessage("Wait...");
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
                // The static flag is reset before each check.
                hasshoplist = false;
                shoppingListsRequest = new CustomerShoppingList();

                SharedPreferences uiPreferences = mContext.getSharedPreferences(
                        "CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
                String mobileNumber = uiPreferences
                        .getString("customerMobile", "");
                shoppingListsRequest.setCustomerPhNum(mobileNumber);
                shoppingListsRequest.setStartIndex("-1");
                shoppingListsRequest
                        .setRequestHeader(RequestHeaderUtil
                                .getRequestHeader(mContext));
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                shoppingListsResponse = new ShoppingItemsListResponse();
                String responseStr = WebServiceAccess.connectToRestfulService(
                        getResources().getString(
                                R.string.web_service_CustomerShoppingListService),
                        getResources().getString(
                                R.string.method_getShoppingLists),
                        new Gson().toJson(shoppingListsRequest),
                        getResources().getString(R.string.key_itemDetails),
                        "GET");
                shoppingListsResponse = new Gson().fromJson(responseStr,
                        ShoppingItemsListResponse.class);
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
        protected void onPostExecute(String resp) {
            try {
                mProgressDialog.dismiss();
                if (shoppingListsResponse.getResponseHeader()
                        .getResponseCode() != null
                        &&
                        shoppingListsResponse
                                .getResponseHeader()
                                .getResponseCode()
                                .equals(getResources().getString(
                                        R.string.start_index))) {

                    totalCount = shoppingListsResponse.getTotalRecords();
                    System.out.println(totalCount + " total count");

                    shoppingListsItemsList = (ArrayList<CustomerShoppingList>) shoppingListsResponse
                            .getShoppingLists();
                    int size = shoppingListsItemsList.size();
                    System.out.println(size + " count");
                    for (CustomerShoppingList s : shoppingListsItemsList) {
                        if(shoppingListName.getText().toString().equals(s.getListName())){
                            // The new instances only reach the static hasshoplist, so the check
                            // below sees the value set here.
                            new ShoppingCartActivity(); hasshoplist = true;
                            new ShoppingCartActivity().hasshop(true);

                        }

                    }
                    if(new ShoppingCartActivity().gethasshop()==false)
                        new BackGroundShoppingList().execute("");
                    else{   Toast.makeText(mContext, R.string.shoppinglist_name_exists, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    new BackGroundShoppingList().execute("");
                }

            } catch (Exception e) {
                e.printStackTrace();

                mProgressDialog.dismiss();
            }
            super.onPostExecute(resp);
        }

    }

    /**
     * Creates a shopping list from the cart items, with the typed name and the customer's mobile
     * number, and posts it to the server. onPreExecute supplies fresh request and response objects
     * before doInBackground fills them.
     */
    class BackGroundShoppingList extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                List<CartItems> cartItems = AddToCartActivity.cartResponse
                        .getCartObj().getItemsList();

                List<CustomerShoppingItemsList> customerShoppingItemsLists = new ArrayList<CustomerShoppingItemsList>();

                // Each cart item becomes a list line with its name, quantity, SKU, PLU code and
                // item price.
                for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj()
                        .getItemsList().size(); i++) {

                    customerShoppingItemsList = new CustomerShoppingItemsList();
                    customerShoppingItemsList.setSkuDescription(cartItems.get(i)
                            .getItemName());
                    customerShoppingItemsList.setOrderQty(cartItems.get(i)
                            .getQuantity());
                    customerShoppingItemsList
                            .setSkuId(cartItems.get(i).getSkuId());
                    customerShoppingItemsList
                            .setPluCode(cartItems.get(i).getPluCode());
                    customerShoppingItemsList.setSalePrice(cartItems.get(i).getItemPrice());

                    customerShoppingItemsLists.add(customerShoppingItemsList);
                }

                shoppingList.setItemsList(customerShoppingItemsLists);
                shoppingList.setRequestHeader(RequestHeaderUtil
                        .getRequestHeader(mContext));

                shoppingList.setListName(shoppingListName.getText().toString());
                SharedPreferences uiPreferences = mContext.getSharedPreferences(
                        "CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
                String mobileNumber = uiPreferences
                        .getString("customerMobile", "");
                shoppingList.setCustomerPhNum(mobileNumber);
                shoppingList.setCountry("india");
                shoppingList.setCustomerCategory("NORMAL");
                shoppingList.setStatus("1");

                // omniRetailerServices
                SharedPreferences preferences = mContext
                        .getSharedPreferences("userAccountPreferences",
                                Context.MODE_PRIVATE);
                String serverName = preferences.getString("webServerDomain",
                        "").trim();
                // The server address and port default to the development values in resources when
                // the stored ones are empty.
                if (serverName.equals("")) {
                    serverName = mContext.getResources().getString(
                            R.string.development_ip);
                }
                String srvrPort=preferences.getString("portNumber", "").trim();

                if(srvrPort.length()==0){
                    srvrPort=mContext.getResources().getString(
                            R.string.development_port);
                }
                String createShoppingListUrl = "https://" + serverName + ":"
                        + srvrPort + "/OmniRetailerServices/CustomerShoppingListService/createShoppingList";

                // Invoking Webservice
                String response = WebServiceAccess.postRestfullWithBody(
                        createShoppingListUrl.trim(),
                        new Gson().toJson(shoppingList));

                shoppingListResponse = new Gson().fromJson(response,
                        CustomerShoppingList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                if (shoppingListResponse.getResponseHeader().getResponseCode()
                        .equals("0")) {
                    Toast.makeText(mContext,
                            R.string.shoppingList_created, Toast.LENGTH_LONG).show();
                    System.out.println(shoppingListResponse.getResponseHeader()
                            .getResponseMessage());
                } else {
                    Toast.makeText(
                            mContext,

                            shoppingListResponse.getResponseHeader()
                                    .getResponseMessage(), Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            try {
                shoppingList = new CustomerShoppingList();
                shoppingListResponse = new CustomerShoppingList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }
    }

    /**
     * Locality suggestions from the platform Geocoder. Filtering runs off the main thread, and
     * results replace the list only when there is at least one match, so a search with no match
     * keeps the old suggestions. Inside this class, its own mContext field shadows the activity's
     * static one.
     */
    public class BookAutoCompleteAdapter extends BaseAdapter implements Filterable {
        private List<String> resultList = new ArrayList<String>();

        private Context mContext;

        public BookAutoCompleteAdapter(Context context) {
            this.mContext = context;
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
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.sku_list_location, parent,
                        false);
            }

            TextView t=(TextView)convertView.findViewById(R.id.searchResult);
            String searchText = getItem(position);
            t.setText(searchText);

            return convertView;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        // Looks up places for the typed text; each suggestion is the first two
                        // address lines joined by a comma.
                        List<String> searchData = getSearchResult(constraint.toString());
                        filterResults.values = searchData;
                        filterResults.count = searchData.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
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
         * Null or empty text gives no suggestions. The raw results are also stored in addrList so
         * the locality click handler can read the chosen place's coordinates; an IOException
         * leaves the suggestion list empty.
         */
        private List<String> getSearchResult(String s) {
            List<String> addressLines = new ArrayList<String>();
            if (s != null) {
                try {

                    if (!s.equals("")) {

                        Geocoder geocoder = new Geocoder(mContext);

                        try {
                            // Up to 20 matching locations
                            addrList = geocoder.getFromLocationName(s, 20);

                            for (int i=0;i<addrList.size();i++){
                                addressLines.add(addrList.get(i).getAddressLine(0)+", "+addrList.get(i).getAddressLine(1));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return addressLines;
        }

    }

    /**
     * Applies campaigns, offers and deals to the cart products.
     */
    public static class ApplyCampaigns extends AsyncTask<String, Void, Void> {
        /**
         * Each run uses its own progress dialog.
         */
        ProgressDialog mProgressDialog;
        ApplyCampaignsRequest applyCampaignsRequest;

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.apply_campaigns));
                mProgressDialog.show();

                // The request lists are emptied first so this run does not append to the previous
                // one.
                clearList();
                // The product lookup finishes inside execute, because it runs in onPreExecute, so
                // minSaleQtyList is filled before the loop reads it by cart index.
                new GetProductsByLocationCamp().execute();

                for (int j = 0; j < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); j++) {

                    CartItems cartItemsListObj = AddToCartActivity.cartResponse.getCartObj().getItemsList().get(j);
                    // With stock data, quantity and total are scaled by the minimum sale quantity:
                    // price 40, minimum 0.5 and 3 packs give a quantity of 1.5 and a total of 60.
                    // Without stock data, the cart's own quantity and total are used.
                    if (minSaleQtyList.size() > 0) {
                        quantityList.add(cartItemsListObj.getQuantity() * minSaleQtyList.get(j));
                        unitPriceList.add(cartItemsListObj.getItemPrice());
                        totalPriceList.add(cartItemsListObj.getItemPrice() * minSaleQtyList.get(j) * cartItemsListObj.getQuantity());

                        mtotalBill = mtotalBill + (cartItemsListObj.getItemPrice() * minSaleQtyList.get(j) * cartItemsListObj.getQuantity());
                    } else {
                        quantityList.add(cartItemsListObj.getQuantity());
                        unitPriceList.add(cartItemsListObj.getItemPrice());
                        totalPriceList.add(cartItemsListObj.getTotalPrice());

                        mtotalBill = mtotalBill + cartItemsListObj.getTotalPrice();
                    }

                    discountList.add(cartItemsListObj.getDiscountPrice());
                    skuIdList.add(cartItemsListObj.getSkuId());
                    statusList.add("");
                    plucodeList.add(cartItemsListObj.getPluCode());
                    skuTaxList.add(cartItemsListObj.getListOfTaxes());

                    // The stored cart count is rewritten on each pass with the same total item
                    // count.
                    SharedPreferences cartItemCount = mContext.getSharedPreferences("CART_COUNT", 0);
                    SharedPreferences.Editor editor = cartItemCount.edit();
                    editor.putString("cartCount", "" + AddToCartActivity.cartResponse.getCartObj().getItemsList().size());
                    editor.commit();

                }

                // Discount totals are reset before the new response arrives.
                clearCalculatonVariables();

                mMobileNumberString = mContext.getSharedPreferences("CONFIGURATION_DETAILS", 0).getString("customerMobile", "");

                applyCampaignsRequest = new ApplyCampaignsRequest();
                // The phone number is sent only when it has at least ten characters.
                if ((mMobileNumberString != null) && (mMobileNumberString.length() > 9)) {
                    applyCampaignsRequest.setPhonenumber(mMobileNumberString);
                }
                applyCampaignsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                applyCampaignsRequest.setUnitPriceArrList(unitPriceList);
                applyCampaignsRequest.setTotalPriceArrList(totalPriceList);
                applyCampaignsRequest.setItemStatusArrList(statusList);//status
                applyCampaignsRequest.setTotalBillAmount("" + mtotalBill);//billamount
                applyCampaignsRequest.setSkuIdArrList(skuIdList);//skuid
                applyCampaignsRequest.setQtyArrList(quantityList);// qty
                applyCampaignsRequest.setPluCodeArrList(plucodeList);//plucode
                applyCampaignsRequest.setProductOptionalDiscountArr(discountList);//optionaldict
                // The purchase channel is the app_name string, resolved through the payment
                // library's resource class.
                applyCampaignsRequest.setPurchaseChannel(mContext.getResources().getString(com.razorpay.R.string.app_name));
                applyCampaignsRequest.setStoreLocation(mContext.getResources().getString(R.string.b2clocation));

            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();

            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... uri) {

            try {

                String apiResponse = "";
                apiResponse = WebServiceAccess.connectToRestfulService("DealServices", "applyCampaigns"
                        , new Gson().toJson(applyCampaignsRequest), "dealDetails", "GET");
                applyDealOfferResponse = new Gson().fromJson(apiResponse, ApplyDealOfferResponse.class);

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

                // The response code is trimmed and parsed as an integer, so surrounding spaces are
                // tolerated. On 0, every campaign list is replaced with the response's lists,
                // which are aligned with the items sent.
                if (Integer.valueOf(applyDealOfferResponse.getResponseHeader().getResponseCode().trim()) == 0) {
                    appliedOffers = applyDealOfferResponse.getAppliedOffers();
                    availableDeals = applyDealOfferResponse.getAvailableDeals();
                    availableOffers = applyDealOfferResponse.getAvailableOffers();
                    comboDiscount = applyDealOfferResponse.getComboDiscount();
                    comboList = applyDealOfferResponse.getComboList();
                    dealDiscount = applyDealOfferResponse.getDealDiscount();
                    dealSkuListAll = (ArrayList<String>) applyDealOfferResponse.getDealSkuListAll();
                    discountIdArrayList = (ArrayList<String>) applyDealOfferResponse.getDiscountIdArrayList();
                    discountTypeArrayList = applyDealOfferResponse.getDiscountTypeArrayList();
                    freeItemLists = applyDealOfferResponse.getFreeItemLists();
                    freeItemQtyLists = applyDealOfferResponse.getFreeItemQtyLists();
                    isComboApplied = applyDealOfferResponse.getIsComboApplied();
                    isDealApplied = applyDealOfferResponse.getIsDealApplied();
                    System.out.println(isDealApplied.toString() + "..................................");
                    mAllowMultipleDiscounts = applyDealOfferResponse.getmAllowMultipleDiscounts();
                    mFreeQtyArrayList = applyDealOfferResponse.getmFreeQtyArrayList();
                    mItemSpecificOffersList = applyDealOfferResponse.getmItemOffersList();
                    mProductDealDescription = (ArrayList<String>) applyDealOfferResponse.getmProductDealDescription();
                    mProductDealQty = (ArrayList<String>) applyDealOfferResponse.getmProductDealQty();

                    mProductOfferPrice = (ArrayList<Float>) applyDealOfferResponse.getmProductOfferPrice();
                    mProductOfferDescription = (ArrayList<String>) applyDealOfferResponse.getmProductOfferDescription();
                    mProductOfferType = (ArrayList<String>) applyDealOfferResponse.getmProductOfferType();
                    repeatArrayList = applyDealOfferResponse.getRepeatArrayList();
                    System.out.println("......................applyDealOfferResponse::::::::" + new Gson().toJson(applyDealOfferResponse));


                    // groupTurnoverId is cleared first, so a response without a group turnover
                    // discount leaves it empty.
                    groupTurnoverId = "";
                    if (applyDealOfferResponse.getGroupTurnOverOfferDiscount() > 0) {
                        // the last group turnover offer key becomes the applied group turnover id
                        for (String key : applyDealOfferResponse.getGroupTurnOverOffers().keySet()) {
                            System.out.println(":::::::::group turnover Key:::::" + key);

                            groupTurnoverId = key;
                        }
                    }
                    applyDealOfferResponse.getDealsList();
                    applyDealOfferResponse.getOffersList();
                }

                // Stock and price lists are refreshed and the bill recalculated whether or not the
                // campaigns applied.
                new GetProductsByLocationTest().execute();
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
            super.onPostExecute(result);
        }

    }
}
