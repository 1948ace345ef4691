package com.cynezo.cart;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.razorpay.PaymentResultListener;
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
import com.cynezo.beans.OrderItemTaxes;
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
import com.cynezo.main.R;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FontsUtil;
import java.util.ArrayList;
import java.util.List;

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
    public static List<Float> quantityInHAndList = new ArrayList<Float>();
    public static List<Double> blockQuantityList = new ArrayList<Double>();
    public static List<Float> minSaleQtyList = new ArrayList<Float>();
    public static float totalInvoiceValue = 0;

    public static boolean isClickFromShoppingCartList = false;
    public static float shipmentRate = 0;
    String skuId;
    public static float totalValue = 0;
    public static float final_value = 0;
    public static String cartId = " ";
    public static float totalOffer = 0;
    public static float giftCouponValu = 0;
    public static boolean title = false;

    ProgressDialog mProgressDialog;
    ProgressDialog mProgressDialog1;

    public static boolean addingItem = false;
    public static float mtotalBill = 0;

    public static List<Float> comboDiscount;

    public static List<List<Deal>> availableDeals;
    public static List<Float> dealDiscount;
    public static List<List<Offer>> availableOffers;
    public static List<Boolean> isComboApplied;
    public static List<Boolean> isDealApplied;
    public static List<Boolean> repeatArrayList;
    public static List<Boolean> mAllowMultipleDiscounts;
    public static ArrayList<Boolean> mDiscountedItem;
    public static List<Float> mFreeQtyArrayList;
    public static List<ArrayList<String>> freeItemLists;
    public static List<ArrayList<Float>> freeItemQtyLists;
    public static List<ApplyOffer> appliedOffers;
    public static List<ApplyOffer> comboList;
    public static List<List<ApplyOffer>> mItemSpecificOffersList;

    public static ArrayList<Float> mProductOptionalDiscount;

    public static TextView checkout;

    public static String toastmsg = "shoppingcart";
    public static List<Float> unitPriceList = new ArrayList<Float>();
    public static List<Float> totalPriceList = new ArrayList<Float>();
    public static List<Float> quantityList = new ArrayList<Float>();
    public static List<Float> discountList = new ArrayList<Float>();
    public static List<String> skuIdList = new ArrayList<String>();
    public static List<String> statusList = new ArrayList<String>();
    public static List<String> plucodeList = new ArrayList<String>();
    public static String groupTurnoverId = "";

    public static float turnOverMinPurchaseAmt=0;
    public static float totalDealDiscount=0;
    public static float totalBillDiscount=0;
    public static float turnOverOffer=0;
    public static float turnOverDeal=0;

    public static ArrayList<ArrayList<SkuTax>> skuTaxList = new ArrayList<ArrayList<SkuTax>>();
    public static ArrayList<ArrayList<BillingItemTaxes>> masterBillingItemTaxesList;

    public static ArrayList<Boolean> mProductTaxationonDiscount = new ArrayList<Boolean>();
    public static ArrayList<Boolean> mProductItemTaxExclusive = new ArrayList<Boolean>();

    public static float totalOfferDiscountGlobal =0;
    static boolean hasshoplist = false;


    // Array list of product details //

    public static ArrayList<String> mProductSkuIdArrayList;
    public static ArrayList<String> mProductNameArrayList;
    public static ArrayList<String> mProductDescriptionArrayList;
    public static ArrayList<String> mProductUnitPriceArrayList;
    public static ArrayList<String> mProductIndividualQtyArrayList;
    public static ArrayList<String> mProductTotalQtyArrayList;
    public static ArrayList<String> mProductTotalPriceArrayList;
    public static ArrayList<String> mProductUnitOfMeasurmentArrayList;
    public static ArrayList<String> mPluCodeArrayList;
    public static ArrayList<Float> mTaxValue;
    public static ArrayList<Float> mTaxPerItemValue;
    public static ArrayList<String> mProductDealQty, mProductOfferDescription, mProductOfferType;
    public static ArrayList<String> mProductDeal, mProductDealDescription;
    public static ArrayList<Float> mProductOfferPrice;
    public static ArrayList<String> voucherValue;
    public static ArrayList<String> couponValue;
    public static ArrayList<String> cardValue;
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

    public static double subTotal;
    public static double totalBill;
    public static String total;
    static int sNo;
    public static int imageId;

    //Dynamic layout reference
    private TableLayout taxTableLayout;

    private TextView offerDiscountTextView;
    public static ImageView logo_goodseeds;
    float loyaltyDiscount = 0, couponDiscount = 0, voucherDiscount = 0;
    boolean isAddressFill = false, isTimeSlot = false, shipmentFlag = false;
    List<Address> addrList = null;
    ResponseStatus responseStatus = new ResponseStatus();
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

    public static float netPay;

    public static DrawerLayout drawer;

    String orderStr;
    public static String saleLocation;
    private GetSkuDetailsRequest getSkuDetailsRequest;
    private SubmitNewBillRequest submitNewBillRequest;
    LinearLayout iv_edit_option;
    public static RecyclerView cart_review;
    public static ShoppingCartAdapter shoppingCartAdapter;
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
    public static int cartItemsCount;


    public static List<String> discountTypeArrayList;

    String order_name, order_number, order_address, order_city, order_locality, order_housetype, order_landmark;
    SharedPreferences customerInfo;
    public static LinearLayout mCal_payLayout;

    public static String searchProductsRequestStr;
    public static String latitude, longitude;
    public static String mMobileNumberString;
    int[] location;
    public static ApplyDealOfferResponse applyDealOfferResponse;

    public static ImageView logo_drawer;
    public static GiftCouponsResponse giftCouponsResponse;
    public static GiftCouponsMasterBean giftCouponsMasterBean;

    public static ArrayList<BillingItemTaxes> billingItemTaxesList;

    public float giftCouponDiscount = 0;
    String couponId = "";

    // Closes the progress dialog when a message arrives
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            progressDialog.dismiss();
        }
    };

    String customerMobileNum = "";
    int count = 0;
    AlertDialog dialog = null;
    ArrayList<String> startTimeList = new ArrayList<String>();
    ArrayList<String> endTimeList = new ArrayList<String>();
    ArrayList<Boolean> isAvailableList = new ArrayList<Boolean>();
    ArrayList<Boolean> tempIsAvailableList = new ArrayList<Boolean>();
    ArrayList<RouteMap> routeList = new ArrayList<RouteMap>();

    InputMethodManager imm;
    AutoCompleteTextView skuIdText;
    OutletInfo getServiceAreaResponse;

    int itemCount;

    String deliveryTime;
    String deliveryDate;
    ImageView deliveryImage;

    ArrayList<CustomerAddress> addr;

    SharedPreferences.Editor edit;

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

    public void initialize(){
        try
        {
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


            logo_drawer=(ImageView)findViewById(R.id.icon_drawer);

            basicListView = (ListView) findViewById(R.id.basic_list);
            logo_goodseeds=(ImageView)findViewById(R.id.logo_goodseeds);
            basicListArray = new ArrayList<String>();


            edit = mContext.getSharedPreferences("ADDRESS_PREFERANCE", MODE_PRIVATE).edit();
            customerInfo = mContext.getSharedPreferences("CONFIGURATION_DETAILS", MODE_PRIVATE);


            // Change font
            FontsUtil.changeFont(ShoppingCartActivity.this);

            getSkuDetailsRequest = new GetSkuDetailsRequest();

            taxTableLayout = (TableLayout) findViewById(R.id.taxTable);


            offerDiscountTextView = (TextView) findViewById(R.id.offerDiscount);

            mMediaPlayer = new MediaPlayer();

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

            delivery_details_customer_firstname.setId(0);

            btn_saveAddress = (LinearLayout) findViewById(R.id.btn_saveAddress);

            btn_cancel = (LinearLayout) findViewById(R.id.btn_cancel);

            submitNewBillRequest = new SubmitNewBillRequest();

            totalAmount = (TextView) findViewById(R.id.totalAmount);
            checkout = (TextView) findViewById(R.id.checkout);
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
            subtotal = (TextView) findViewById(R.id.subtotal);
            discount = (TextView) findViewById(R.id.discount);
            taxValue = (TextView) findViewById(R.id.gst);
            continueShopBtn = (Button) findViewById(R.id.continue_shop);

            mOrderCategoryRadioGroup = (RadioGroup) findViewById(R.id.billing_category);
            mOrderCategoryRadioButton = (RadioButton) findViewById(mOrderCategoryRadioGroup.getCheckedRadioButtonId());
            mOrderCategoryString = mOrderCategoryRadioButton.getText().toString();
            try {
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
        shipmentAdderssList.add(0, new CustomerAddress());
        shipmentAdderssList.add(1, new CustomerAddress());
        shipmentAdderssList.add(2, new CustomerAddress());
        shipmentAdderssList.add(3, new CustomerAddress());
    }



    public static void cartItemsNotification() {
        try {
        cartItemsCount = 0;
        if (AddToCartActivity.cartResponse != null && AddToCartActivity.cartResponse.getCartObj() != null) {
            cartItemsCount = AddToCartActivity.cartResponse.getResponseHeader().getResponseCode().equals("0") ? AddToCartActivity.cartResponse.getCartObj().getItemsList().size() : 0;
        } else if (AddToCartActivity.cartResponse.getCartItemsSize() != 0){
            cartItemsCount = AddToCartActivity.cartResponse.getResponseHeader().getResponseCode().equals("0") ? AddToCartActivity.cartResponse.getCartItemsSize() : 0;
        }


            addingItem = false;
            System.out.println("checkcartItemsCount:::::::::::::::::::::" +cartItemsCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
