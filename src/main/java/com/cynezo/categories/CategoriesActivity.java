/*
 * Runs the app's main shell: a navigation drawer, a five-icon bottom bar, a draggable floating
 * cart button and a content frame in which screens are swapped as fragments. onCreate binds the
 * views, applies styling parsed from an XML asset into public static fields, picks the first
 * screen from the "activity" intent extra, and starts two background tasks. One task fetches
 * product categories and hands them to the Categories holder; the other fetches store details and
 * writes discount settings to shared preferences. Location runs as a chain: a permission result
 * builds the Google API client, its connection yields a location, and that location triggers a
 * service-area request. Many views and values are public static and are set only after onCreate
 * has run initialize and readXmlFile.
 */
package com.cynezo.categories;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cynezo.beans.Categories;
import com.cynezo.beans.CustomerLocations;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.ProductCategoriesResponse;
import com.cynezo.beans.ProductCategoryMaster;
import com.cynezo.beans.ProductDetails;
import com.cynezo.beans.ProductSubcategoryMaster;
import com.cynezo.cart.ShoppingCartActivity;
import com.cynezo.customer.ViewProfileFragment;
import com.cynezo.main.ContactUsFragment;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;
import com.cynezo.main.TermAndCondition;
import com.cynezo.menuorders.PastOrdersActivity;
import com.cynezo.utils.BadgeView;
import com.cynezo.utils.CheckInternetConnectivityUtil;
import com.cynezo.utils.CloseApplication;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.MediaPlayerUtils;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The activity itself implements the click, touch, location and Google API connection interfaces.
 * The same instance is therefore registered as the listener for the bottom icons, the draggable
 * cart, the API client and location updates.
 */
@SuppressWarnings("deprecation")
public class CategoriesActivity extends AppCompatActivity implements OnClickListener, LocationListener,OnTouchListener,ConnectionCallbacks,OnConnectionFailedListener
{
    private ActionBarDrawerToggle actionBarDrawerToggle;
    ListView basicListView;
    ArrayList<String> basicListArray;
    /**
     * Footer style values, filled by readXmlFile from the footer element of the template asset.
     * Width and height are stored in pixels after dp conversion, and each keeps its previous
     * value, or 0, when its attribute is absent.
     */
    public static int footeriImageWidth;
    public static int footerImageHeight;
    public static String cartId="";
    public static int footerBackGroundcolor;
    public static int footerTextColor;
    public static int footerFontSize;
    public static android.graphics.Typeface footerFontName;
    /**
     * Flow switches, parsed with Integer.parseInt from each section's flow_enabled attribute in
     * readXmlFile. They stay 0 when the section or attribute is missing.
     */
    public static	int categoriesFlowEnabled;
    public static	int locationsFlowEnabled;
    public static	int dealsFlowEnabled;
    public static	int ordersFlowEnabled;
    public static	int shoppingListFlowEnabled;
    /**
     * Popup colours, font and size, filled from the popup button, header and text elements of the
     * template by readXmlFile.
     */
    public static int popupBackGroundcolor;
    public static int popupButtonTextcolor;
    public static	android.graphics.Typeface popupFontName;
    public static	int popupFontSize;
    public static int popupHeaderBackGroundcolor;
    public static int popupHeaderTextColor;
    public static int popupTextBackGroundcolor;
    public static int popupTextColor;
    /**
     * Name of the shared preferences file that holds the customer's name and address, mobile
     * number, cart id and the discount settings written by GetB2CDetails.
     */
    private String serverConfig = "CONFIGURATION_DETAILS";
    SharedPreferences.Editor editor;
    RelativeLayout headerview;
    LinearLayout mBottomNavigation;
    private DrawerLayout drawer;
    public static ImageView mHomeIcon;
    public static ImageView mCategoryIcon, mCartIcon, mFlotingCart;
    public static ImageView mSearchIcon, mProfileIcon;
    public static BadgeView cartCountBadge;
    public static TextView txt_item_count;
    public static TextView homeText, categoryText, orderText, profileText;
    public static TextView welcomeview, userview, locationview;
    /**
     * Last scanned code, set in onActivityResult from the scan result extra.
     */
    public static String skuId="";
    public static ImageView cartImageView;
    public static TextView cartItemCountTextView;
    /**
     * Parsed from the cart badge text in initialize, so it reflects whatever number the layout
     * shows at start-up.
     */
    int cartItemCount =0;
    public static ImageView logo_goodseeds, logo_drawer;
    public static ImageView searchItems;
    /**
     * Read from the content frame in onCreate and used as the far bounds when onTouch computes the
     * right and bottom margins of the dragged cart.
     */
    int windowwidth;
    int windowheight;
    TextView profileNameTextView;
    TextView locationTextView;
    public static DelayAutoCompleteTextView searchAutoCompleteTextView;
    public static RelativeLayout drag_img_relative;
    private ViewGroup viewGroup;
    /**
     * Touch state for the floating cart: the time and position of the last ACTION_DOWN, which
     * onTouch uses to tell a tap from a drag.
     */
    private long lastTouchDown;
    private float oldXvalue;
    private float oldYvalue;
    /**
     * A press released within 200 ms counts as a tap on the floating cart; a longer one is treated
     * as a drag.
     */
    private static int CLICK_ACTION_THRESHHOLD = 200;
    public static LinearLayout bottom_navigation,main_linear_layout;
    public static RelativeLayout mainAppBar;
    /**
     * Latest device coordinates, set by handleNewLocation and sent as strings by GetServiceArea.
     */
    public static  double latitude, longitude;
    SharedPreferences customerInfo;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Set when onConnected has to ask for live updates. onLocationChanged handles one update and
     * clears it, so only the first fix after the request reaches handleNewLocation.
     */
    boolean isLocationCalled = false;
    /**
     * Static holders for store responses. GetServiceArea replaces the first with a fresh object
     * before its request and again with the parsed reply.
     */
    public static OutletInfo getServiceAreaResponse,storeLocationAddressResponse;
    /**
     * Request, response and working lists for the category download. getCategories fills them in
     * the background and publishes them to Categories on the UI thread.
     */
    String mCategoriesResponseStr;
    PrdctInf mProductDetailsRequest;
    ProductSubcategoryMaster mProductSubCategoryMaster;
    ProductCategoryMaster mProductCategoryMaster;
    ProductCategoriesResponse mProductCategoriesResponse;
    ArrayList<ProductCategoryMaster> categoryList;
    ArrayList<String> categoryImageList ;
    ArrayList<String> mCategoryName;
    ArrayList<String> mCategory;
    ArrayList<String> mCategoryDisc;
    ArrayList<String> mTotalProducts;
    ArrayList<ProductSubcategoryMaster> subCategoryList;
    ArrayList<String> mSubCategoryName;
    ArrayList<String> mSubCategoryCode;
    /**
     * One inner list per category, in the same order as mCategoryName: subcategory descriptions
     * here and subcategory names in mSubCategory. A category without subcategories still gets an
     * empty inner list, which keeps the indexes aligned.
     */
    ArrayList<ArrayList<String>> mSubCategoryList;
    ArrayList<ArrayList<String>> mSubCategory;
    MediaPlayer mMediaPlayer;
    ProgressDialog mProgressDialog;
    int previousgroup;
    Button changeButton;
    FrameLayout mRrootLayout;
    ArrayList<ProductDetails> mProductDetails;
    /**
     * Set to this activity in initialize. The inner tasks, the adapter's caller and the location
     * request all rely on it, and location updates cast it to LocationListener.
     */
    static Context mContext;
    LocationManager lManager;


    /**
     * Sets up the shell and chooses the first screen. The order of steps matters: initialize
     * creates the lists and sets mContext, initDrawer fills the drawer list that initialize
     * allocated, and readXmlFile assigns welcomeview, which is written at the end. Any exception
     * stops the remaining steps, and the catch only prints it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Hands the application context, rather than this activity, to the splash screen's static
        // field.
        SplashScreenActivity.mContext = getApplicationContext();
        try {

            setTitle(getResources().getString(R.string.search_products));
            setContentView(R.layout.activity_drawer_layout_test);

            initialize();
            initDrawer();
            readXmlFile(); // to parse xml through DOM parser
            getLocation();
            ShoppingCartActivity.isClickFromShoppingCartList = false;
            mRrootLayout = (FrameLayout) findViewById(R.id.content_frame);
            // The "activity" extra selects which fragment opens first. Matching is
            // case-insensitive, for example "Orders" selects the orders screen, and an unknown
            // value falls back to home.
            String activity = getIntent().getStringExtra("activity");
            // On recreation no fragment is added here, so the fragment manager restores the saved
            // screens instead of stacking a second copy.
            if (savedInstanceState != null)
            {
                // recreated: the fragment manager shows again the screens it saved
            }
            else if (activity!= null)
            {
                // Restores the badge text from the CART_COUNT preferences. This relies on mContext
                // having been set by initialize; when nothing is stored, the badge shows an empty
                // string.
                SharedPreferences cartCount = mContext.getSharedPreferences("CART_COUNT", Context.MODE_PRIVATE);
                String count = cartCount.getString("cartCount", "");
                txt_item_count.setText(count);
                // Each branch replaces the content frame and pushes onto the back stack, using the
                // same string as both tag and stack name. onBackPressed finds home by the
                // home_small tag, so that tag must stay as it is.
                if(activity!= null && activity.equalsIgnoreCase("orders"))
                {
                    PastOrdersActivity pastOrders = new PastOrdersActivity(mContext);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, pastOrders,
                            getResources().getString(R.string.orders)).addToBackStack(getResources().getString(R.string.orders));
                    ft.commit();

                }
                else if(activity!= null && activity.equalsIgnoreCase("category"))
                {
                    CategoriesFragment fragment = new CategoriesFragment(mContext);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, fragment,
                            getResources().getString(R.string.categories_in_samll)).addToBackStack(getResources().getString(R.string.categories_in_samll));
                    ft.commit();
                }
                else if(activity!= null && activity.equalsIgnoreCase("contactUs"))
                {
                    ContactUsFragment contactUS = new ContactUsFragment(mContext);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, contactUS,
                            getResources().getString(R.string.contactus)).addToBackStack(getResources().getString(R.string.contactus));
                    ft.commit();

                }
                else if(activity!= null && activity.equalsIgnoreCase("profile"))
                {
                    ViewProfileFragment myProfile = new ViewProfileFragment(mContext);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, myProfile,
                            getResources().getString(R.string.myprofile)).addToBackStack(getResources().getString(R.string.myprofile));
                    ft.commit();
                } else if (activity != null && activity.equalsIgnoreCase("product")) {
                    // The "position" extra indexes both static lists of ProductsActivity, so both
                    // lists must still hold that index when this activity starts. This branch goes
                    // through FragmentTransactionUtil rather than a direct transaction, and it
                    // clears the shopping cart's search box.
                    int pos = getIntent().getExtras().getInt("position");
                    ProductDetailsFragment fragment = new ProductDetailsFragment(mContext, ProductsActivity.mCorrespondentSkuIDStringArray.get(pos), ProductsActivity.statusList.get(pos));
                    FragmentTransactionUtil.transaction(mContext, "productDetails", fragment);
                    ShoppingCartActivity.delayAutoCompleteTextView.setText("");
                }
                else if(activity!= null && activity.equalsIgnoreCase("term"))
                {
                    TermAndCondition myProfile = new TermAndCondition(mContext);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, myProfile,
                            getResources().getString(R.string.terms_condition)).addToBackStack(getResources().getString(R.string.terms_condition));
                    ft.commit();
                }
                else
                {
                    HomePageDisplay mHomePage = new HomePageDisplay(mContext);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, mHomePage,
                            getResources().getString(R.string.home_small)).addToBackStack(getResources().getString(R.string.home_small));
                    ft.commit();
                }

            }else {
                // Without an extra, the home screen is shown under the home_small tag, which
                // onBackPressed later looks for.
                HomePageDisplay mHomePage = new HomePageDisplay(mContext);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.content_frame, mHomePage,
                        getResources().getString(R.string.home_small)).addToBackStack(getResources().getString(R.string.home_small));
                ft.commit();
            }


            profileNameTextView = (TextView) findViewById(R.id.user_name_tv);
            locationTextView = (TextView) findViewById(R.id.location_tv);

            viewGroup = (ViewGroup) findViewById(R.id.root);

            // The floating cart container receives this activity's onTouch, which makes it
            // draggable and tappable.
            drag_img_relative = (RelativeLayout) viewGroup.findViewById(R.id.drag_img_relative);
            drag_img_relative.setOnTouchListener(this);


            // Taken while onCreate is still running, so these hold whatever size the frame has at
            // this point; onTouch uses them only as margin bounds.
            windowwidth = mRrootLayout.getWidth();
            windowheight = mRrootLayout.getHeight();
            locationTextView.setSelected(true);
            // A local variable that hides the customerInfo field; the drawer's click handler uses
            // the field instead.
            SharedPreferences customerInfo = getSharedPreferences(serverConfig, Context.MODE_PRIVATE);

            String customerName = "";
            // Builds "first last" from preferences. First "F" and last "L" give "F L". With only a
            // last name the result is " L", with a leading space, and with neither it is empty.
            if (customerInfo.getString("customerName", "") != null && !customerInfo.getString("customerName", "").equals(""))
            {
                customerName = customerInfo.getString("customerName", "");
            }
            if (customerInfo.getString("customerLastName", "") != null && !customerInfo.getString("customerLastName", "").equals(""))
            {
                customerName = customerName+ " " +customerInfo.getString("customerLastName", "");
            }




            // Prepends each non-empty part in the order city, locality, street, door. Door "12",
            // street "Main St", locality "North" and city "Pune" give "12, Main St, North, Pune".
            // If the city is empty and the locality is "North", the result is "North, " with a
            // trailing separator.
            String locationName = "";
            if (customerInfo.getString("customerCity", "") != null && !customerInfo.getString("customerCity", "").equals(""))
            {
                locationName = customerInfo.getString("customerCity", "");
            }


            if(customerInfo.getString("customerLocality", "") != null && !customerInfo.getString("customerLocality", "").equals(""))
            {
                locationName =	customerInfo.getString("customerLocality", "") +", "+ locationName;
            }
            if(customerInfo.getString("customerStreet", "") != null && !customerInfo.getString("customerStreet", "").equals(""))
            {
                locationName =	customerInfo.getString("customerStreet", "") +", "+ locationName;
            }
            if(customerInfo.getString("customerDoorNumber", "") != null && !customerInfo.getString("customerDoorNumber", "").equals(""))
            {
                locationName = customerInfo.getString("customerDoorNumber", "")+", "+ locationName;
            }

            // Categories are fetched only while the shared holder is empty. Because getCategories
            // appends to its lists, fetching again would duplicate every entry.
            if(Categories.getCategoryName() == null || Categories.getCategoryName().size() == 0)
            {
                getCategories mGetCategories = new getCategories("");
                mGetCategories.execute();
            }
            // Store details are requested on every fresh onCreate, and each request rewrites the
            // discount preferences.
            new GetB2CDetails().execute();

            // welcomeview is assigned inside readXmlFile's header branch, so it is set only when
            // the template's header carries the text colour attribute.
            welcomeview.setText(customerName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This overload only delegates to the superclass; all of the shell's setup lives in the
     * single-argument onCreate.
     */
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super .onCreate(savedInstanceState, persistentState);

    }


    /**
     * Highlights one bottom icon and resets the other four. Views compare by identity, so only the
     * five icon fields select a branch, and any other view changes nothing. The orders icon uses
     * the order_list and red_order_list pair instead of a black and red pair.
     */
    private void changeBackground(ImageView imageType)
    {
        if (imageType.equals(mHomeIcon))
        {
            mHomeIcon.setImageResource(R.drawable.home_red);
            mCategoryIcon.setImageResource(R.drawable.category_black);
            mCartIcon.setImageResource(R.drawable.cart_black);
			mSearchIcon.setImageResource(R.drawable.order_list);
            mProfileIcon.setImageResource(R.drawable.user_black);


        }
        else if (imageType.equals(mCategoryIcon))
        {
            mCategoryIcon.setImageResource(R.drawable.category_red);
            mHomeIcon.setImageResource(R.drawable.home_black);
            mCartIcon.setImageResource(R.drawable.cart_black);
			mSearchIcon.setImageResource(R.drawable.order_list);
            mProfileIcon.setImageResource(R.drawable.user_black);
        }
        else if (imageType.equals(mCartIcon))
        {

            mCartIcon.setImageResource(R.drawable.cart_red);
            mHomeIcon.setImageResource(R.drawable.home_black);
            mCategoryIcon.setImageResource(R.drawable.category_black);
			mSearchIcon.setImageResource(R.drawable.order_list);
            mProfileIcon.setImageResource(R.drawable.user_black);
        }
        else if (imageType.equals(mSearchIcon))
        {

			mSearchIcon.setImageResource(R.drawable.red_order_list);
            mHomeIcon.setImageResource(R.drawable.home_black);
			mCategoryIcon.setImageResource(R.drawable.category_black);
            mCartIcon.setImageResource(R.drawable.cart_black);
            mProfileIcon.setImageResource(R.drawable.user_black);
        }
        else if (imageType.equals(mProfileIcon))
        {

            mProfileIcon.setImageResource(R.drawable.user_red);
            mHomeIcon.setImageResource(R.drawable.home_black);
            mCategoryIcon.setImageResource(R.drawable.category_black);
            mCartIcon.setImageResource(R.drawable.cart_black);
			mSearchIcon.setImageResource(R.drawable.order_list);
        }

    }

    /**
     * Handles taps on the five bottom icons. Each tap plays a tick sound, moves the highlight with
     * changeBackground, and opens the matching screen or the cart activity.
     */
    @Override
    public void onClick(View v)
    {
        // A new player is created on every tap and frees itself through the completion listener.
        // The mMediaPlayer field therefore always refers to the most recent sound only.
        mMediaPlayer = MediaPlayer.create(mContext,R.raw.tick2);
        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);

        switch (v.getId())
        {
            case R.id.img_home:
            {
                mMediaPlayer.start();
                changeBackground(mHomeIcon);
                HomePageDisplay HomePage = new HomePageDisplay(mContext);
                FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.home), HomePage);
                break;
            }
            case R.id.img_category:
            {
                mMediaPlayer.start();
                changeBackground(mCategoryIcon);
                CategoriesFragment categoryFrgment = new CategoriesFragment(mContext);
                FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.categories_in_samll), categoryFrgment);
                break;
            }
            case R.id.img_cart:
            {
                mMediaPlayer.start();
                changeBackground(mCartIcon);
                // The cart opens unless the badge text is exactly "0". Any other text, including
                // an empty string, opens it; "0" shows the empty-cart toast instead.
                if (!cartItemCountTextView.getText().toString().equalsIgnoreCase("0"))
                {
                    Intent myCartIntent = new Intent(mContext, ShoppingCartActivity.class);
                    startActivity(myCartIntent);
                }
                else
                {
                    Toast.makeText(mContext, getResources().getString(R.string.your_cart_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.img_search:
            {
                mMediaPlayer.start();
                changeBackground(mSearchIcon);
                PastOrdersActivity pastOrders = new PastOrdersActivity(mContext);
                FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.orders), pastOrders);
                break;
            }
            case R.id.img_profile:
            {
                mMediaPlayer.start();
                changeBackground(mProfileIcon);
                ViewProfileFragment mFragment = new ViewProfileFragment(mContext);
                FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.myprofile), mFragment);
                break;
            }

            default:
                break;
        }
    }


    /**
     * Runs once the Google API client connects. It builds a balanced-power request with a 1000 ms
     * interval and uses the cached location when there is one.
     */
    @Override
    public void onConnected(Bundle bundle)
    {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Without fine-location permission, nothing happens and no location is fetched.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // When no cached fix exists, live updates are requested with mContext as the listener.
            // This works because initialize set mContext to this activity, which implements
            // LocationListener.
            if (location == null) {
                isLocationCalled = true;
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, (LocationListener) mContext);
            } else {
                handleNewLocation(location);
            }

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {

    }

    @Override
    public void onLocationChanged(Location location)
    {

        // Only the first fix after a request is passed on. Later updates keep arriving but are
        // ignored until onConnected sets the flag again.
        if(isLocationCalled)
        {
            handleNewLocation(location);
            isLocationCalled = false;
        }
    }

    /**
     * Stores the fix in the static coordinates and starts the service-area lookup. A null location
     * throws here, and the catch only prints it.
     */
    public void handleNewLocation(Location location)
    {

        try
        {
            latitude = location.getLatitude();   // Here you will get your current latitude
            longitude = location.getLongitude();  // Here you will get your current longitude

            // Uses the thread-pool executor so this task does not wait behind getCategories and
            // GetB2CDetails, which use the default serial executor through execute(). The ""
            // argument is not read by doInBackground.
            GetServiceArea mGetServiceArea = new GetServiceArea();
            mGetServiceArea.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Binds the shell's views and allocates the working lists. mContext is set first because the
     * progress dialog and every later handler use it.
     */
    private void initialize()
    {
        try {
            mContext = this;
            mProgressDialog = new ProgressDialog(mContext);
            mProductCategoryMaster = new ProductCategoryMaster();
            mProductSubCategoryMaster = new ProductSubcategoryMaster();
            categoryList = new ArrayList<ProductCategoryMaster>();
            subCategoryList = new ArrayList<ProductSubcategoryMaster>();
            txt_item_count = (TextView) findViewById(R.id.item_count);
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            cartItemCountTextView = (TextView) findViewById(R.id.shoppingCartItem_tv);
            cartImageView = (ImageView) findViewById(R.id.shoppingCart);
            logo_goodseeds = (ImageView) findViewById(R.id.logo_goodseeds);
            logo_drawer = (ImageView) findViewById(R.id.icon_drawer);
            searchItems = (ImageView) findViewById(R.id.searchItems);
            mainAppBar = (RelativeLayout) findViewById(R.id.mainAppBar);
            bottom_navigation = (LinearLayout) findViewById(R.id.bottom_navigation);
            main_linear_layout = (LinearLayout) findViewById(R.id.main_linear_layout);
            mHomeIcon = (ImageView) findViewById(R.id.img_home);
            mCategoryIcon = (ImageView) findViewById(R.id.img_category);
            mCartIcon = (ImageView) findViewById(R.id.img_cart);
            mFlotingCart = (ImageView) findViewById(R.id.cart_black);
            mSearchIcon = (ImageView) findViewById(R.id.img_search);
            mProfileIcon = (ImageView) findViewById(R.id.img_profile);
            homeText = (TextView) findViewById(R.id.homeText);
            categoryText = (TextView) findViewById(R.id.categoryText);
            orderText = (TextView) findViewById(R.id.orderText);
            profileText = (TextView) findViewById(R.id.profileText);
            mBottomNavigation = (LinearLayout) findViewById(R.id.bottom_navigation);
            // Starts with home highlighted, matching the home screen that onCreate shows by
            // default.
            mHomeIcon.setImageResource(R.drawable.home_red);
            mCategoryIcon.setImageResource(R.drawable.category_black);
            mCartIcon.setImageResource(R.drawable.cart_black);
            mSearchIcon.setImageResource(R.drawable.order_list);
            mProfileIcon.setImageResource(R.drawable.user_black);
            mHomeIcon.setOnClickListener(this);
            mCategoryIcon.setOnClickListener(this);
            mCartIcon.setOnClickListener(this);
            mSearchIcon.setOnClickListener(this);
            mProfileIcon.setOnClickListener(this);
            // parseInt throws on non-numeric badge text. The catch below would then skip all later
            // steps, including the list allocations that initDrawer and getCategories depend on.
            cartItemCount = Integer.parseInt(cartItemCountTextView.getText().toString());

            // The header cart icon applies the same rule as the bottom cart: any badge text other
            // than "0" opens the cart.
            cartImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    if (!cartItemCountTextView.getText().toString().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.your_cart_empty), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Toggles the drawer. Openness is checked on the left edge and opening uses START,
            // which is the same edge in left-to-right layouts.
            logo_drawer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    if (!drawer.isDrawerOpen(Gravity.LEFT))
                    {
                        drawer.openDrawer(Gravity.START);
                    }
                    else
                    {
                        drawer.closeDrawer(Gravity.LEFT);
                    }
                }
            });

            // The logo returns to home with the tick1 sound, but unlike the home icon it does not
            // change the bottom-bar highlight.
            logo_goodseeds.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    HomePageDisplay HomePage = new HomePageDisplay(mContext);
                    FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.home), HomePage);
                }
            });

            // These lists are created once per activity, and getCategories only appends to them.
            mTotalProducts = new ArrayList<String>();
            mCategoryName = new ArrayList<String>();
            mSubCategoryName = new ArrayList<String>();
            mProductDetails = new ArrayList<ProductDetails>();
            mCategory = new ArrayList<String>();
            mSubCategoryList = new ArrayList<ArrayList<String>>();
            mSubCategory = new ArrayList<ArrayList<String>>();
            mCategoryDisc = new ArrayList<String>();
            basicListView = (ListView) findViewById(R.id.basic_list);
            basicListArray = new ArrayList<String>();
            categoryImageList = new ArrayList<String>();
            mProductDetailsRequest = new PrdctInf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the floating cart draggable and treats a short press as a tap. Returning true consumes
     * ACTION_DOWN, which is what lets the later MOVE and UP events reach this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == (MotionEvent.ACTION_DOWN))
        {
            oldXvalue = event.getX();
            oldYvalue = event.getY();
            lastTouchDown = System.currentTimeMillis();

        }
        else if (event.getAction() == (MotionEvent.ACTION_MOVE))
        {
            // Keeps the view's horizontal centre and its bottom edge under the finger. A 100x80
            // view touched at raw (300, 500) gets a left margin of 250 and a top margin of 420.
            // The right margin becomes 100 - 250 - windowwidth.
            RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    v.getWidth(), v.getHeight());
            layoutParams.leftMargin = (int) (event.getRawX() - (v.getWidth() / 2));
            layoutParams.topMargin = (int) (event.getRawY() - v.getHeight());
            layoutParams.rightMargin = v.getWidth()
                    - layoutParams.leftMargin - windowwidth;
            layoutParams.bottomMargin = v.getHeight()
                    - layoutParams.topMargin - windowheight;

            v.setLayoutParams(layoutParams);

        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Only elapsed time decides a tap, not distance. A 150 ms press opens the cart even if
            // the view moved, while a 250 ms press does nothing more than the drag.
            long now = System.currentTimeMillis();
            // a short touch counts as a click on the floating cart
            if (now - lastTouchDown < CLICK_ACTION_THRESHHOLD)
            {
                mMediaPlayer = MediaPlayer.create(mContext,R.raw.tick2);
                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mMediaPlayer.start();
                Intent myCartIntent = new Intent(mContext, ShoppingCartActivity.class);
                startActivity(myCartIntent);
            }
        }
        return true;
    }

    /**
     * Fills the drawer with eight labels in a fixed order and wires item taps to the matching
     * screens.
     */
    private void initDrawer()
    {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        basicListArray.add(getResources().getString(R.string.home));
        basicListArray.add(getResources().getString(R.string.categories));
        basicListArray.add(getResources().getString(R.string.orders_in_caps));
        basicListArray.add(getResources().getString(R.string.myaccount));
        basicListArray.add(getResources().getString(R.string.my_cart));
        basicListArray.add(getResources().getString(R.string.contactus));
        basicListArray.add(getResources().getString(R.string.terms_condition));
        basicListArray.add(getResources().getString(R.string.sign_out));
        basicListView.setAdapter(new BasicListAdapter(getApplicationContext(), basicListArray));
        basicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                try
                {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // The tapped position is looked up in the navigation_drawer_default_list
                    // array, not in basicListArray. That array must list the same strings at the
                    // same positions; an entry that matches no label does nothing except play the
                    // sound. Matching is case-insensitive.
                    if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.home)))
                    {
                        drawer.closeDrawer(Gravity.LEFT);
                        CategoriesActivity.this.setTitle(getResources().getString(R.string.home_search_products_here));
                        HomePageDisplay HomePage = new HomePageDisplay(mContext);
                        FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.home), HomePage);

                    }
                    else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.categories)))
                    {
                        drawer.closeDrawer(Gravity.LEFT);
                        CategoriesActivity.this.setTitle(getResources().getString(R.string.home_search_products_here));
                        CategoriesFragment fragment = new CategoriesFragment(mContext);
                        FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.categories_in_samll), fragment);

                    }
                    else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.orders_in_caps)))
                    {
                        drawer.closeDrawer(Gravity.LEFT);
                        CategoriesActivity.this.setTitle(getResources().getString(R.string.orders_search_orders_here));
                        PastOrdersActivity pastOrders = new PastOrdersActivity(mContext);
                        FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.orders), pastOrders);
                    }
                    else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.my_cart)))
                    {
                        drawer.closeDrawer(Gravity.LEFT);
                        Intent myCartIntent = new Intent(mContext, ShoppingCartActivity.class);
                        startActivity(myCartIntent);

                    }
                    else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.contactus)))
                    {
                        drawer.closeDrawer(Gravity.LEFT);
                        ContactUsFragment contactUS = new ContactUsFragment(mContext);
                        FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.contactus), contactUS);
                    }
                    else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.terms_condition)))
                    {
                        drawer.closeDrawer(Gravity.LEFT);
                        CategoriesActivity.this.setTitle(getResources().getString(R.string.shoppinglists_search_orders_here));

                        TermAndCondition myProfile = new TermAndCondition(mContext);
                        FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.terms_condition), myProfile);
                    }
                    else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.myaccount)))
                    {
                        // Reads the stored mobile number into a local before opening the profile
                        // screen; the screen opens whether or not a number is stored.
                        drawer.closeDrawer(Gravity.LEFT);

                        customerInfo = mContext.getSharedPreferences(serverConfig, Context.MODE_PRIVATE);
                        String number = customerInfo.getString("customerMobile", "");
                        ViewProfileFragment myProfile = new ViewProfileFragment(mContext);
                        FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.myprofile), myProfile);
                    }
                    else if (getResources().getStringArray(R.array.navigation_drawer_default_list)[position].equalsIgnoreCase(getResources().getString(R.string.sign_out)))
                    {
                        // Sign-out blanks the stored mobile number and cart id and commits
                        // synchronously, so the change is on disk before home is shown. Other
                        // preference keys, such as the name and address, are left as they are.
                        drawer.closeDrawer(Gravity.LEFT);
                        CategoriesActivity.this.setTitle(getResources().getString(R.string.shoppinglists_search_orders_here));
                        customerInfo = mContext.getSharedPreferences(serverConfig, Context.MODE_PRIVATE);
                        editor = customerInfo.edit();
                        editor.putString("customerMobile", "");
                        editor.putString("cartId", "");
                        editor.commit();

                        HomePageDisplay HomePage = new HomePageDisplay(mContext);
                        FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.home),HomePage );
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Handles the result of request code 0, a scan. Other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        if (requestCode == 0)
        {
            try {
                if (resultCode == RESULT_OK)
                {
                    // The scanned code is stored before the connectivity check, so skuId is
                    // updated even when the device is offline.
                    skuId = intent.getStringExtra("SCAN_RESULT");
                    if(CheckInternetConnectivityUtil.checkInternetConnectivity())
                    {
                        String id = intent.getStringExtra("SCAN_RESULT");
                        String format1 = intent.getStringExtra("SCAN_RESULT_FORMAT");
                        System.out.println(skuId + "===============");


                    }
                    else
                    {
                        Toast.makeText(mContext, R.string.enable_wifi, Toast.LENGTH_LONG).show();
                    }


                } else if (resultCode == RESULT_CANCELED)
                {
                    // A cancelled scan shows a long toast placed at the top, offset by 25
                    // horizontally and 400 vertically.
                    Toast toast = Toast.makeText(mContext, R.string.scan_cancel, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 25, 400);
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Back closes an open drawer first. Otherwise it shows home if no home-tagged fragment exists,
     * offers to exit if home is visible, and pops the back stack in every other case.
     */
    @Override
    public void onBackPressed()
    {
        try {
            if (drawer.isDrawerOpen(Gravity.LEFT))
            {
                drawer.closeDrawer(Gravity.LEFT);
                return;
            }

            HomePageDisplay fragment = new HomePageDisplay(mContext);

            // The lookup uses the home_small tag that onCreate applies to the home screen. If no
            // fragment has that tag, home is shown instead of leaving the activity.
            if(getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.home_small)) == null)
            {
                FragmentTransactionUtil.transaction(mContext, getResources().getString(R.string.home_small), fragment);
            }
            else if(getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.home_small)).isVisible())
            {
                // Confirming exit finishes the activity, sends the task to the back and calls
                // CloseApplication.killApp. Declining plays a sound and closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.do_you_want_to_exit);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        finish();
                        moveTaskToBack(true);
                        CloseApplication.killApp(true);
                    }
                });
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        MediaPlayerUtils.startSound();
                        dialog.cancel();
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
            else {
                // Any other visible screen goes back one back-stack entry.
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the styling template from assets with the DOM parser and copies attribute values into
     * views and static fields. Element names are compared case-insensitively and attribute names
     * case-sensitively. A bad colour, number or font throws, and the shared catch then skips every
     * remaining element.
     */
    public  void readXmlFile()
    {
        try
        {

            // The asset's file name and every element and attribute name come from string
            // resources, so renaming one requires changing the template to match.
            InputStream inputStream = mContext.getAssets().open(getResources().getString(R.string.template1));
            org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);

            // Only the first element with the navigation-controller name is read. If there is
            // none, item(0) is null, the next call throws, and no styling is applied.
            org.w3c.dom.NodeList nl = doc.getElementsByTagName(getResources().getString(R.string.CustomNavigationController));
            org.w3c.dom.Node node = nl.item(0);
            NodeList nodeList = node.getChildNodes();
            headerview = (RelativeLayout)findViewById(R.id.header_drawer);
            // Children include whitespace text nodes, whose names start with "#". These match no
            // branch and are skipped.
            for (int i = 0; i < nodeList.getLength(); i++)
            {
                Node currentElement = nodeList.item(i);
                if (currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.header)))
                {
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();

                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        System.out.println(namedNodeMap.item(j));
                        System.out.println(namedNodeMap.item(j).getNodeName());
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code)))
                        {
                            // The three header text views are assigned here, and only when the
                            // header has the text colour attribute. The colour is applied to the
                            // user and location views but not to welcomeview.
                            welcomeview = (TextView)findViewById(R.id.welcome_tv);
                            userview = (TextView)findViewById(R.id.user_name_tv);
                            userview.setTextColor(Color.parseColor(namedNodeMap.item(j).getNodeValue()));
                            locationview = (TextView)findViewById(R.id.location_tv);
                            locationview.setTextColor(Color.parseColor(namedNodeMap.item(j).getNodeValue()));
                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.body))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        // The body background colour goes straight onto the drawer list view.
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB".
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            basicListView.setBackgroundColor(Color.parseColor(namedNodeMap.item(j).getNodeValue()));
                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.footer))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();

                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            footerBackGroundcolor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }

                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code)))
                        {
                            footerTextColor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.image_width)))
                        {
                            // Converts dp to pixels using the display density. "24" at density 2.0
                            // gives 48.0, and the int cast truncates any fraction.
                            footeriImageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(namedNodeMap.item(j).getNodeValue()), getResources().getDisplayMetrics());
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.image_height)))
                        {
                            footerImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(namedNodeMap.item(j).getNodeValue()), getResources().getDisplayMetrics());
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.font_name)))
                        {
                            // The attribute holds a font name without an extension; ".ttf" is
                            // appended and the file is loaded from assets.
                            footerFontName = Typeface.createFromAsset(mContext.getAssets(), namedNodeMap.item(j).getNodeValue()+".ttf");
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.font_size)))
                        {
                            footerFontSize = Integer.parseInt(namedNodeMap.item(j).getNodeValue());
                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.Categories))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        // Each section's flow flag must be an integer string, and parseInt throws
                        // on anything else, such as "true".
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.flow_enabled)))
                        {
                            categoriesFlowEnabled = Integer.parseInt(namedNodeMap.item(j).getNodeValue());

                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.Locations))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.flow_enabled)))
                        {
                            locationsFlowEnabled = Integer.parseInt(namedNodeMap.item(j).getNodeValue());

                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.Deals))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.flow_enabled)))
                        {
                            dealsFlowEnabled = Integer.parseInt(namedNodeMap.item(j).getNodeValue());

                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.Order))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.flow_enabled)))
                        {
                            ordersFlowEnabled = Integer.parseInt(namedNodeMap.item(j).getNodeValue());

                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.ShoppingLists))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.flow_enabled)))
                        {
                            shoppingListFlowEnabled = Integer.parseInt(namedNodeMap.item(j).getNodeValue());

                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.PopUp_Buttons_Info))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.font_name)))
                        {
                            popupFontName = Typeface.createFromAsset(mContext.getAssets(), namedNodeMap.item(j).getNodeValue()+".ttf");
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.font_size)))
                        {
                            popupFontSize = Integer.parseInt(namedNodeMap.item(j).getNodeValue());
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code)))
                        {
                            popupButtonTextcolor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            popupBackGroundcolor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }
                        System.out.println(namedNodeMap.item(j).getNodeName()+" "+namedNodeMap.item(j).getNodeValue());
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.PopUp_Hedear_Info))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            popupHeaderBackGroundcolor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code)))
                        {
                            popupHeaderTextColor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }
                    }
                }else if(currentElement.getNodeName().equalsIgnoreCase(getResources().getString(R.string.PopUp_Text_Info))){
                    NamedNodeMap namedNodeMap =currentElement.getAttributes();
                    for (int j = 0; j < namedNodeMap.getLength(); j++)
                    {
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.backGround_color_code)))
                        {
                            popupTextBackGroundcolor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }
                        if(namedNodeMap.item(j).getNodeName().equals(getResources().getString(R.string.text_color_code)))
                        {
                            popupTextColor = Color.parseColor(namedNodeMap.item(j).getNodeValue());
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*************************************search filter Result*****************************************/

    public static class BookAutoCompleteAdapter extends BaseAdapter implements
            Filterable
    {
        /**
         * Suggestion adapter for product search. The Filter fills resultList, and getView shows
         * each entry as one row of the sku_list layout.
         */
        private List<String> resultList = new ArrayList<String>();
        private Context mContext;

        public BookAutoCompleteAdapter(Context context)
        {
            mContext = context;
        }

        @Override
        public int getCount()
        {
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

        /**
         * Reuses convertView when the list supplies one and inflates sku_list only for a new row;
         * either way only the searchResult text is set.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row = convertView;
            if (row == null)
            {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.sku_list, parent, false);
            }

            TextView searchResult = (TextView) row
                    .findViewById(R.id.searchResult);
            searchResult.setText(getItem(position));

            return row;
        }

        /**
         * performFiltering runs on the Filter's worker thread and may call the network-backed
         * search there. publishResults runs on the UI thread, and only there is resultList
         * replaced.
         */
        @Override
        public Filter getFilter() {
            Filter myFilter = new Filter()
            {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence)
                {
                    // A null query leaves count at 0, and publishResults then treats it like an
                    // empty result.
                    FilterResults filterResults = new FilterResults();

                    if (charSequence != null)
                    {
                        List<String> newList = getSearchResult(charSequence.toString());
                        filterResults.values = newList;
                        filterResults.count = newList.size();

                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence,
                                              FilterResults filterResults)
                {
                    // With no results, the old list is kept and the adapter is only invalidated.
                    // getCount still returns the previous size until a non-empty result arrives.
                    if (filterResults != null && filterResults.count > 0)
                    {
                        resultList = (List<String>) filterResults.values;
                        notifyDataSetChanged();
                    }
                    else
                    {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return myFilter;
        }

        /**
         * Lowercases the query with the default locale, so "Rice" becomes "rice", and passes it to
         * ProductsActivity. On any exception it returns an empty list.
         */
        private List<String> getSearchResult(String string)
        {
            ArrayList<String> resultLocationList = new ArrayList<String>();
            try
            {
                ProductsActivity mProductsActivity = new ProductsActivity(mContext, string.toString().toLowerCase(Locale.getDefault()));
                resultLocationList = mProductsActivity.searchProducts();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return resultLocationList;
        }
    }

    private void getLocation()
    {
    }

    /**
     * Builds the location client only when both of the first two returned permissions are granted.
     * The request code is not checked, so every permission result passes through this test.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
        {
            buildGoogleApiClient();
        }
    }

    /**
     * Registers this activity for connection success and failure and starts connecting. The
     * connection is asynchronous, and onConnected follows when it succeeds.
     */
    protected synchronized void buildGoogleApiClient()
    {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Returns true only for a connected active network of Wi-Fi or mobile type. No active network,
     * or another type such as Ethernet, gives false.
     */
    private boolean checkingNetworkConnection()
    {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager	.getActiveNetworkInfo();
        if (mWifi != null && mWifi.isConnected()) {
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI || mWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the current coordinates to the service-area method and stores the parsed reply in the
     * static getServiceAreaResponse. A non-cancellable dialog covers the call.
     */
    class GetServiceArea extends AsyncTask<String, String, String>
    {
        String storeLocationAddressResponseStr;
        GetServiceAreaRequest getServiceAreaRequest;
        ProgressDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try
            {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Wait.....");
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
                getServiceAreaRequest = new GetServiceAreaRequest();
                // Replaced before the call, so until parsing ends any reader sees an empty
                // OutletInfo instead of the previous reply.
                getServiceAreaResponse = new OutletInfo();
                getServiceAreaRequest.setRequestHeader(RequestHeaderUtil
                        .getRequestHeader(mContext));
                // String concatenation turns the doubles into their decimal text, for example
                // 12.97 becomes "12.97".
                getServiceAreaRequest.setGpsLatitude(""+latitude);
                getServiceAreaRequest.setGpsLongitude(""+longitude);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        @Override
        protected String doInBackground(String... params) {
            try
            {
                storeLocationAddressResponseStr = WebServiceAccess.connectToRestfulService(
                        mContext.getResources().getString(R.string.appSettingsServices),
                        mContext.getResources().getString(R.string.getServiceArea),
                        new Gson().toJson(getServiceAreaRequest),
                        mContext.getResources().getString(R.string.getServiceArea), "GET");

                // If the service returns null, Gson returns null, and the static response becomes
                // null.
                getServiceAreaResponse = new Gson().fromJson(storeLocationAddressResponseStr, OutletInfo.class);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try
            {
                mProgressDialog.dismiss();

            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }


    /**
     * Fetches the store list for the location named by the b2clocation string and saves the first
     * outlet's discount settings to preferences.
     */
    class GetB2CDetails extends AsyncTask<String, String, String>
    {
        String storeLocationAddressResponseStr;
        CustomerLocations storeLocationAddressRequest;
        /**
         * Hides the activity's static field of the same name. Only this task's own copy receives
         * the parsed reply.
         */
        OutletInfo storeLocationAddressResponse;
        ArrayList<OutletInfo> storeLocationDetails;
        ProgressDialog mProgressDialog;

        public GetB2CDetails() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try
            {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Wait.....");
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
                storeLocationAddressRequest = new CustomerLocations();
                storeLocationAddressResponse = new OutletInfo();
                storeLocationDetails = new ArrayList<>();
                storeLocationAddressRequest.setRequestHeader(RequestHeaderUtil
                        .getRequestHeader(mContext));
                // The request uses the "all records" start index and the same b2clocation string
                // as both location id and location, restricted by the store status flag.
                storeLocationAddressRequest
                        .setStartIndex(getResources().getString(
                                R.string.start_index_all_records));
                storeLocationAddressRequest
						.setLocationId(getResources().getString(
								R.string.b2clocation));
                storeLocationAddressRequest.setStoreStatus(true);
                storeLocationAddressRequest
                        .setLocation(getResources().getString(
                                R.string.b2clocation));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        @Override
        protected String doInBackground(String... params) {
            try
            {
                storeLocationAddressResponseStr = WebServiceAccess.connectToRestfulService(
                        mContext.getResources().getString(
                                R.string.web_service_storeServices), mContext
                                .getResources().getString(
                                        R.string.method_getStores),
                        new Gson().toJson(storeLocationAddressRequest),
                        mContext.getResources().getString(
                                R.string.key_layoutDetails), "GET");

                storeLocationAddressResponse = new Gson().fromJson(storeLocationAddressResponseStr, OutletInfo.class);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try
            {
                SharedPreferences sharedPrefs = getSharedPreferences(serverConfig, Context.MODE_PRIVATE);
                editor = sharedPrefs.edit();
                // Only the first outlet is used. A null reply or an empty outlet list throws here;
                // the catch leaves the stored settings unchanged, and the dialog is still
                // dismissed below.
                editor.putString("discountCalculatedOn", storeLocationAddressResponse.getOutlets().get(0).getDiscountCalculatedOn());
                editor.putString("discountTaxation", storeLocationAddressResponse.getOutlets().get(0).getDiscountTaxation());
                editor.commit();

            }catch (Exception e)
            {
                e.printStackTrace();
            }


            if(mProgressDialog != null || mProgressDialog.isShowing())

            {
                mProgressDialog.dismiss();
            }
        }
    }

    /****************************************to get categories****************************************/
    class getCategories extends AsyncTask<String, Void, String>
    {
        /**
         * Held from the constructor. onCreate passes "" for it.
         */
        String mCategoryList= "";
        public getCategories(String categryList)
        {
            mCategoryList = categryList;
        }

        /**
         * Runs only when CheckInternetConnectivityUtil reports a connection. Offline,
         * mProductCategoriesResponse stays unset, so onPostExecute's lookup throws and its generic
         * exception toast is shown.
         */
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // Serializes mProductCategoryMaster, which onPreExecute has already filled on the
                // UI thread; that order is what makes the request complete.
                if (CheckInternetConnectivityUtil.checkInternetConnectivity())
                {
                    try {
                        mCategoriesResponseStr = WebServiceAccess
                                .connectToRestfulService(
                                        getResources().getString(R.string.web_service_UtilityMasterServices),
                                        getResources().getString(R.string.method_getCategories),
                                        new Gson().toJson(mProductCategoryMaster),
                                        getResources().getString(R.string.method_GetCategories), "GET");
                        mProductCategoriesResponse = new Gson().fromJson(mCategoriesResponseStr, ProductCategoriesResponse.class);
                        // Success means the response code equals the start_index string resource.
                        // Any other code leaves the lists untouched, and onPostExecute shows the
                        // server's message.
                        if (mProductCategoriesResponse.getResponseHeader().getResponseCode().equals(getResources().getString(R.string.start_index)))
                        {
                            categoryList = mProductCategoriesResponse.getCategories();
                            for(ProductCategoryMaster productCate : categoryList)
                            {
                                // Makes the image path URL-friendly: "cat\veg oil.png" becomes
                                // "cat/veg%20oil.png". A null image adds "", so this list stays
                                // index-aligned with the names.
                                categoryImageList.add(productCate.getImage() != null ? productCate.getImage().replace(" ","%20").replace("\\", "/") : "");

                                mCategoryName.add(productCate.getCategoryName());
                                // The name goes into two separate lists, which onPostExecute
                                // publishes as the category list and the category-name list.
                                mCategory.add(productCate.getCategoryName());
                                mTotalProducts.add(String.valueOf(productCate.getTotalProducts()));
                                mCategoryDisc.add(productCate.getCategoryDescription());
                                // New inner lists for each category keep one category's
                                // subcategories from leaking into the next. For two categories,
                                // where the first has subcategories a, b, c and the second has
                                // none, mSubCategoryList ends as [[a, b, c], []].
                                mSubCategoryName = new ArrayList<>();
                                mSubCategoryCode = new ArrayList<>();

                                if(productCate.getSubCategories() != null )
                                {
                                    subCategoryList =  (ArrayList<ProductSubcategoryMaster>) productCate.getSubCategories();
                                    for(ProductSubcategoryMaster pro : subCategoryList)
                                    {
                                        mSubCategoryName.add(pro.getSubcategoryDescription());
                                        mSubCategoryCode.add(pro.getSubcategoryName());
                                    }
                                    mSubCategoryList.add(mSubCategoryName);
                                    mSubCategory.add(mSubCategoryCode);

                                }
                                else
                                {
                                    mSubCategoryList.add(mSubCategoryName);
                                    mSubCategory.add(mSubCategoryCode);
                                }
                            }
                        }
                    } catch (JsonParseException jsonParseError) {
                        jsonParseError.printStackTrace();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
        /**
         * Shows a non-cancellable dialog and fills the request with all records, the max_records
         * limit, the request header and the products-required flag before doInBackground
         * serializes it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mProgressDialog = new ProgressDialog(CategoriesActivity.this);
                mProgressDialog.setMessage(getResources().getString(R.string.progress_dialog_text));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);
                mProductCategoryMaster.setStartIndex(getResources().getString(R.string.start_index_all_records));
                mProductCategoryMaster.setMaxRecords(getResources().getString(R.string.max_records));
                mProductCategoryMaster.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mProductCategoryMaster.setProductsRequired(true);
            } catch (Exception e) {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
        /**
         * Closes the dialog, then publishes the lists on success or shows the server's message on
         * failure. Any other exception shows a generic toast.
         */
        @Override
        protected void onPostExecute(String result) {

            try
            {
                if(mProgressDialog.isShowing())
                {
                    mProgressDialog.dismiss();
                }


                // On success, the lists go to the static Categories holder. This is what stops
                // onCreate from fetching again while the holder is not empty.
                if (mProductCategoriesResponse.getResponseHeader().getResponseCode().equals(getResources().getString(R.string.start_index)))
                {
                    Categories.setCategory(mCategoryName);
                    Categories.setSubCategories(mSubCategoryList);
                    Categories.setCategoryName(mCategory);
                    Categories.setSubCategoryName(mSubCategory);
                    Categories.setCategoryImageList(categoryImageList);
                    Categories.setTotalProducts(mTotalProducts);
                    Categories.setCategoriesDiscription(mCategoryDisc);
                    System.out.println("categories response---> "+mProductCategoriesResponse.toString());
                }
                else
                {
                    // The failure message comes from the response header, so a reply without a
                    // header throws here and the generic exception toast is shown instead.
                    Toast.makeText(mContext, mProductCategoriesResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_LONG).show();
                }
                super.onPostExecute(result);
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }catch (Exception e) {
                Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }
    }
}
