/*
 * Drives the shop's home tab: when its view is created it restyles the host activity's shared tab
 * views, fills a rotating banner flipper, loads product categories into a grid, and fetches the
 * customer's saved addresses. Once categories arrive, featured products and cart items are
 * requested. When banners load and no mobile number is stored, an OTP dialog runs CreateCustomer,
 * then generateOtp, then validateOtp. After validation, or with a stored number, GetOrderDetails
 * can open a feedback dialog whose submission runs CreateFeedback and then CreateProductRating.
 * The AsyncTasks pass data through instance and static fields written by one step and read by the
 * next, so their start order matters.
 */
package com.cynezo.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.cynezo.beans.Banner;
import com.cynezo.beans.Categories;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.FeaturedProductList;
import com.cynezo.beans.FeaturedProducts;
import com.cynezo.beans.FeaturedProductsResponse;
import com.cynezo.beans.Feedback;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderResponse;
import com.cynezo.beans.OrdersBean;
import com.cynezo.beans.ProductCategoriesResponse;
import com.cynezo.beans.ProductCategoryMaster;
import com.cynezo.beans.ProductSubcategoryMaster;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.SkuTax;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.ProductDetailsFragment;
import com.cynezo.categories.ProductsActivity;
import com.cynezo.utils.CheckInternetConnectivityUtil;
import com.cynezo.utils.CustomVolleyRequestQueue;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class is used to showing categories and its subcategories on main screen
 */
@SuppressWarnings("ALL")
public final class HomePageDisplay extends Fragment {

    private boolean isSuccess = false;
    /**
     * Static, so it holds the layout from the most recently created view and outlives any single
     * instance.
     */
    public static LinearLayout searchLinearLayout;
    int bannerHeight, bannerTime;

    public static DelayAutoCompleteTextView delayAutoCompleteTextView;


    Banner getBannerImagesRequest, getBannerImagesResponse;
    /**
     * imageList holds banner image paths whose status passed the filter; categoryImageList holds
     * one normalised image URL per category, kept index-aligned with mCategoryName.
     */
    ArrayList<String> imageList, categoryImageList, mCategory;
    ViewFlipper flipper1;
    static List<SkuTax> taxList;
    ArrayList<String> mCategoryName;
    /**
     * Banner URLs, despite the name. It is static and null until the first GetBannerImages run,
     * and onCreateView uses that null check to decide between fetching and reusing the cached
     * list.
     */
    static ArrayList<String> imageBitmapList;
    /**
     * One subcategory list per category, in the same order as mCategoryName, so index i in all
     * three category lists refers to the same category.
     */
    ArrayList<List<ProductSubcategoryMaster>> mSubCategoryName;
    ArrayList<ProductCategoryMaster> categoryList;
    String mCategoriesResponseStr;
    /**
     * Tracks whether the search panel is shown, because the search icon toggles it rather than
     * only opening it.
     */
    private boolean layoutIsVisible = false;
    /**
     * Featured-product state is static because GetFeatureProduct is a static nested class and can
     * reach only static members.
     */
    static FeaturedProductsResponse mProductDetailsResponse;
    /**
     * One dialog shared by getCategories, GetCustomerDetails and GetFeatureProduct; each task
     * either creates it or reuses the one already assigned.
     */
    static ProgressDialog mProgressDialog;
    boolean taxFlag = false;
    static String skuId, uom, productNames, pluCode, deal, dealDescription, OfferPrice, productDescription, totalPrice, individualQuantity, TotalQuantity, offerDescription, offerType, dealQty;
    static List<FeaturedProductList> skuList;
    static FeaturedProducts mProductDetailsRequest = new FeaturedProducts();
    static String productDetailsResponseStr;
    /**
     * Static context used by the static nested classes and by addToCart; it is set by the context
     * constructor and overwritten in onAttach.
     */
    static Context mContext;
    static Float price;
    /**
     * Static so the static GetFeatureProduct task can attach its adapter to productList_rv.
     */
    static RecyclerView categoryList_rv, productList_rv;
    ProductCategoryMaster mProductCategoryMaster;
    ProductCategoriesResponse mProductCategoriesResponse;
    MediaPlayer mMediaPlayer;
    /**
     * Panel shown and hidden by the search icon in the host activity.
     */
    public static LinearLayout sarchItemsLinearLayout;
    /**
     * Feedback dialog, kept as a field so CreateFeedback can dismiss it after a successful
     * submission.
     */
    AlertDialog dialog = null;

    SharedPreferences customerInfo;
    SharedPreferences.Editor editor;

    public static String cartId = "";

    /**
     * Raw JSON returned by the createCustomer call, before it is parsed into responseStatus.
     */
    String webServiceResult = "";

    /**
     * Filled from the OTP and feedback dialogs; validation and CreateFeedback read commentsStr,
     * and feedbackOrderId is sent as the order reference.
     */
    String commentsStr, customerName, feedbackOrderId;

    /**
     * Written by GetOrderDetails and read again by validation to count the items of the first
     * order.
     */
    OrderResponse myOrdersResponse;

    OrdersBean myOrdersRequest;

    Feedback productRatingRequest;

    Feedback productRatingResponce;

    private ResponseStatus responseStatus;

    private Customer createCustomerRequest;

    private OtpRequest otpRequest;

    private ResponseStatus otpResponse;
    /**
     * Set when the send-OTP button is pressed and read by CreateCustomer, generateOtp, validateOtp
     * and saveMobileNumber.
     */
    String phoneNo;

    /**
     * The three ratings are whole-star values taken from the rating bars; validation treats 0 as
     * not rated.
     */
    int deliveryRating;

    int qualityTypeRating;

    int experienceRating;

    /**
     * Custom loading dialog created by showDialog; hideDialog needs showDialog to have run first.
     */
    Dialog mProdialog;

    /**
     * Addresses filled by GetCustomerDetails; it is replaced only when the server returns a
     * non-empty list, otherwise the earlier contents stay.
     */
    public static ArrayList<CustomerAddress> shipmentAdderssList = new ArrayList<CustomerAddress>();

    /**
     * Reused across GetCustomerDetails runs; only its mobile number and header are reset before
     * each call.
     */
    Customer getCustomerRequest = new Customer();

    Customer customerDetailsResponse = new Customer();

    Feedback feedbackRequest, feedbackResponce;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one is
     * kept alongside the context constructor.
     */
    public HomePageDisplay() {

    }

    /**
     * Stores the context in the static field; onAttach later replaces it with the context the
     * fragment is actually attached to.
     */
    public HomePageDisplay(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshes the static context on each attach, so tasks started afterwards show dialogs
        // and toasts on the current host.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Everything after inflation runs inside one try, so a failure part way returns a partly
        // wired view, or null if inflation itself failed.
        View view = null;
        try {


            view = inflater.inflate(R.layout.home_page_display, container,
                    false);
            // The host activity exposes its tab icons and labels as static fields; this screen
            // sets the home tab red and every other tab black.
            CategoriesActivity.cartImageView.setEnabled(true);
            // highlight the home tab
            CategoriesActivity.mHomeIcon.setImageResource(R.drawable.home_red);
            CategoriesActivity.mCategoryIcon.setImageResource(R.drawable.category_black);
            CategoriesActivity.mCartIcon.setImageResource(R.drawable.cart_black);
            CategoriesActivity.mSearchIcon.setImageResource(R.drawable.order_list);
            CategoriesActivity.mProfileIcon.setImageResource(R.drawable.user_black);
            CategoriesActivity.homeText.setTextColor(getResources().getColor(R.color.red));
            CategoriesActivity.categoryText.setTextColor(getResources().getColor(R.color.black));
            CategoriesActivity.orderText.setTextColor(getResources().getColor(R.color.black));
            CategoriesActivity.profileText.setTextColor(getResources().getColor(R.color.black));

            // Restores the search icon if another screen left it invisible.
            if (CategoriesActivity.searchItems.getVisibility() == View.INVISIBLE) {
                CategoriesActivity.searchItems.setVisibility(View.VISIBLE);
            }

            sarchItemsLinearLayout = (LinearLayout) view.findViewById(R.id.sarchItems_products);
            // Replaces any earlier listener on the shared search icon, so the toggle below acts on
            // this instance's panel.
            CategoriesActivity.searchItems.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A new player is created for each click and frees itself through the
                    // completion listener, so clicks never share one player.
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    // Flips the panel between VISIBLE and GONE and keeps layoutIsVisible in step,
                    // so the next click does the opposite.
                    if (!layoutIsVisible) {
                        sarchItemsLinearLayout.setVisibility(View.VISIBLE);
                        layoutIsVisible = true;
                    } else if (layoutIsVisible) {
                        sarchItemsLinearLayout.setVisibility(View.GONE);
                        layoutIsVisible = false;
                    }
                }
            });

            categoryList_rv = (RecyclerView) view.findViewById(R.id.categoryList);
            productList_rv = (RecyclerView) view.findViewById(R.id.productList);
            delayAutoCompleteTextView = (DelayAutoCompleteTextView) view.findViewById(R.id.delayAutoCompleteTextView);
            searchLinearLayout = (LinearLayout) view.findViewById(R.id.sarchItems_ll);

            //-------------------For advertisement images ------------------------
            imageList = new ArrayList<String>();
            flipper1 = (ViewFlipper) view.findViewById(R.id.viewFlipper1);
            flipper1.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            // With a cached list the flipper is filled straight away and GetBannerImages is not
            // run, which also means the order check or OTP dialog that follows a banner load does
            // not run on that path.
            if (imageBitmapList == null) {

                new GetBannerImages().execute();
            } else {
                setFlipperImage();
            }


            // getCategories must be executed before GetCustomerDetails: AsyncTask runs
            // onPreExecute on the calling thread, so getCategories creates the static
            // mProgressDialog that GetCustomerDetails.onPreExecute then reuses.
            new getCategories().execute("");
            new GetCustomerDetails().execute("");


            // for auto retrieving searched items from server
            delayAutoCompleteTextView.setLongClickable(false);
            // Suggestions are requested only once at least three characters are typed; "ri" gives
            // none, "ric" starts a search.
            delayAutoCompleteTextView.setThreshold(3);
            delayAutoCompleteTextView.setAdapter(new BookAutoCompleteAdapter(mContext));

            //Click on the search field
            delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    delayAutoCompleteTextView.requestFocus();
                }
            });


            // The tapped position indexes ProductsActivity.mCorrespondentSkuIDStringArray and
            // statusList, so those lists have to line up with the suggestions shown.
            delayAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    delayAutoCompleteTextView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before the details screen is opened.
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    ProductDetailsFragment mProductDetailsFragment = new ProductDetailsFragment(mContext,
                            ProductsActivity.mCorrespondentSkuIDStringArray.get(position), ProductsActivity.statusList.get(position));
                    // Opens the product details screen under the tag "productDetails".
                    FragmentTransactionUtil.transaction(mContext, "productDetails",
                            mProductDetailsFragment);

                    // Clearing the text leaves the field empty for the next search when the user
                    // returns.
                    delayAutoCompleteTextView.setText("");


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Static adapter for the search field; its Filter loads matches off the UI thread and swaps
     * them in as resultList, and getView shows each string in the sku_list row.
     */
    public static class BookAutoCompleteAdapter extends BaseAdapter implements
            Filterable {

        private Context mContext;
        private List<String> resultList = new ArrayList<String>();


        public BookAutoCompleteAdapter(Context context) {
            mContext = context;
        }


        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position doubles as the id.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Inflates a row only when the list has no recycled view to reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.sku_list, parent, false);
            }
            ((TextView) view.findViewById(R.id.searchResult)).setText(getItem(position));
            return view;
        }

        @Override
        public Filter getFilter() {
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread,
            // so the blocking search call below stays off the UI thread.
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    // With no results, resultList is left as it was and notifyDataSetInvalidated
                    // is sent instead of a data change.
                    if (results != null && results.count > 0) {
                        resultList = (List<String>) results.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint returns empty results with count 0, which publishResults
                    // treats as no results.
                    if (constraint != null) {
                        List<String> searchData = getSearchResult(constraint.toString());
                        // Assign the data to the FilterResults
                        filterResults.values = searchData;
                        filterResults.count = searchData.size();
                    }
                    return filterResults;
                }
            };
            return filter;
        }


        /**
         * Lower-cases the typed text with the default locale (for example "Rice" becomes "rice")
         * and asks ProductsActivity.searchProducts for matches; any exception yields an empty
         * list.
         */
        private List<String> getSearchResult(String prefix) {
            ArrayList<String> resultList = new ArrayList<String>();
            try {
                ProductsActivity mAc = new ProductsActivity(mContext, prefix.toString()
                        .toLowerCase(Locale.getDefault()));
                resultList = mAc.searchProducts();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultList;
        }


    }

    /**
     * For each non-null URL, adds a NetworkImageView fed by the shared Volley ImageLoader, with
     * no_product as both loading and error image. Flipping interval, animations and start are set
     * inside the loop, so with an empty list the flipper is never started.
     */
    private void setFlipperImage() {
        for (int i = 0; i < imageBitmapList.size(); i++) {
            try {
                if (imageBitmapList.get(i) != null) {
                    NetworkImageView imageView = new NetworkImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader mImageLoader = CustomVolleyRequestQueue.getInstance(mContext).getImageLoader();
                    // The explicit get call and setImageUrl both go through the same loader, so
                    // the request can be served from its cache.
                    mImageLoader.get(imageBitmapList.get(i), ImageLoader.getImageListener(imageView, R.drawable.no_product, R.drawable.no_product));
                    imageView.setImageUrl(imageBitmapList.get(i), mImageLoader);
                    flipper1.addView(imageView);
                }

                // Each banner stays for 5000 ms, that is five seconds, before the next slides in
                // from the right.
                flipper1.setFlipInterval(5000);
                flipper1.setInAnimation(mContext, R.anim.view_transition_in_left);
                flipper1.setOutAnimation(mContext, R.anim.view_transition_out_left);
                flipper1.startFlipping();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an AddToCartActivity only to create its inner AddToCartItems task with the static
     * context; the method returns null in every case.
     */
    public static String addToCart(String sku) {
        (new AddToCartActivity()).new AddToCartItems(mContext).execute(sku);
        return null;
    }


    /**
     * Collects name and a ten-digit number, then shows five one-digit boxes. Sending runs
     * CreateCustomer, which chains generateOtp; filling the fifth box starts validateOtp with this
     * dialog.
     */
    public void show_OTP_dialog() {
        try {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflate the dialog layout
            final View dialogView = inflater.inflate(R.layout.otp_dialog, null);
            // Build the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(dialogView);

            final EditText phoneNumber = (EditText) dialogView.findViewById(R.id.et_mobileNumber);
            final EditText name = (EditText) dialogView.findViewById(R.id.name);
            final ImageView btn_SendOTP = (ImageView) dialogView.findViewById(R.id.btn_sendOTP);
            final RelativeLayout enter_OTP_layout = (RelativeLayout) dialogView.findViewById(R.id.enter_OTP_layout);
            final EditText et1 = (EditText) dialogView.findViewById(R.id.et1);
            final EditText et2 = (EditText) dialogView.findViewById(R.id.et2);
            final EditText et3 = (EditText) dialogView.findViewById(R.id.et3);
            final EditText et4 = (EditText) dialogView.findViewById(R.id.et4);
            final EditText et5 = (EditText) dialogView.findViewById(R.id.et5);
            final TextView resend_otp = (TextView) dialogView.findViewById(R.id.txt_resend_otp);
            // The OTP boxes and resend link stay hidden until the send button is pressed.
            resend_otp.setVisibility(View.INVISIBLE);
            enter_OTP_layout.setVisibility(View.GONE);
            final AlertDialog dialog = builder.create();
            // Not cancelable, so in this code the dialog closes only when validateOtp succeeds.
            dialog.setCancelable(false);
            dialog.show();


                    // The box watchers form a chain: one character moves focus to the next box and
                    // deleting the character moves focus back; et1 has no box before it.
                    et1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() == 1) {
                                et2.requestFocus();
                            }
                        }
                    });

                    et2.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() == 1) {
                                et3.requestFocus();
                            } else {
                                if (s.length() == 0) {
                                    et1.requestFocus();
                                }
                            }
                        }
                    });
                    et3.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() == 1) {
                                et4.requestFocus();
                            } else {
                                if (s.length() == 0) {
                                    et2.requestFocus();
                                }
                            }
                        }
                    });
                    et4.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() == 1) {
                                et5.requestFocus();
                            } else {
                                if (s.length() == 0) {
                                    et3.requestFocus();
                                }
                            }
                        }
                    });

                    /*
                     * This stage for Validating the OTP with server
					 */
                    et5.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The fifth digit joins all five boxes into Otp; boxes holding 1, 2,
                            // 3, 4 and 5 give "12345", and validateOtp is started.
                            if (s.length() == 1) {
                                Otp = et1.getText().toString()
                                        + et2.getText().toString() + et3.getText().toString() + et4.getText().toString() + et5.getText().toString();
                                new validateOtp(dialog).execute();


                            } else {
                                if (s.length() == 0) {
                                    et4.requestFocus();
                                }
                            }
                        }
                    });

                    phoneNumber.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                            // The send button is visible only at exactly ten characters; nine or
                            // eleven hide it again.
                            if (s.length() == 10) {
                                btn_SendOTP.setVisibility(View.VISIBLE);
                            } else {
                                btn_SendOTP.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });


                    btn_SendOTP.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mMediaPlayer.start();

                                // The number and name are stored in fields before CreateCustomer
                                // runs, because its onPreExecute reads them to build the request.
                                phoneNo = phoneNumber.getText().toString();
                                customerName = name.getText().toString();  //Customer Name
                                // the OTP is requested from CreateCustomer once it finishes
                                new CreateCustomer().execute();
                                // The OTP boxes appear at once, without waiting for the server to
                                // accept the customer.
                                enter_OTP_layout.setVisibility(View.VISIBLE);
                                resend_otp.setVisibility(View.VISIBLE);
                                et1.requestFocus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assembled by the fifth OTP box's watcher and read by validateOtp when it builds its request.
     */
    String Otp;

    /**
     * Sends the typed OTP; on success it saves the number and name, closes the dialog it was
     * given, and looks up the customer's orders.
     */
    class validateOtp extends AsyncTask<String, Void, Void> {
        private ProgressDialog mProgressDialog;
        ResponseStatus otpResponse = new ResponseStatus();
        AlertDialog dialog;

        public validateOtp(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog
                        .setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // The request lives in the shared otpRequest field and is built on the UI thread
                // before the background call; the number goes into both its mobile and phone
                // fields.
                otpRequest = new OtpRequest();
                otpRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                otpRequest.setMobileNumber(phoneNo);
                otpRequest.setPhone(phoneNo);

                otpRequest.setOtpCode(Otp);

                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }


        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // POSTs the request to customerService/validateCustomerOtp with the "otp" key.
                String response = WebServiceAccess.connectToRestfulService("customerService", "validateCustomerOtp", new Gson().toJson(otpRequest), "otp", "POST");

                otpResponse = new Gson().fromJson(response, ResponseStatus.class);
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
                // A response code of "0" is treated as success; any other code only shows the
                // server's message and leaves the dialog open for another try.
                if (otpResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    // Saving first means the number is already stored when the order and customer
                    // lookups read the preferences.
                    saveMobileNumber();
                    Toast.makeText(mContext, otpResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    new GetOrderDetails(phoneNo).execute("");

                } else {
                    Toast.makeText(mContext, otpResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }

        }
    }

    /**
     * Asks the server to send an OTP to phoneNo; started only after CreateCustomer succeeds, and
     * it shows a message only when the request fails.
     */
    class generateOtp extends AsyncTask<String, Void, Void> {
        private ProgressDialog mProgressDialog;
        ResponseStatus otpResponse = new ResponseStatus();

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog
                        .setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                otpRequest = new OtpRequest();
                otpRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                otpRequest.setMobileNumber(phoneNo);
                otpRequest.setPhone(phoneNo);
                super.onPreExecute();
            } catch (Exception e) {
                mProgressDialog.dismiss();
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                // POSTs to customerService/generateOtp with the "customerDetails" key.
                String response = WebServiceAccess.connectToRestfulService("customerService", "generateOtp", new Gson().toJson(otpRequest), "customerDetails", "POST");
                otpResponse = new Gson().fromJson(response, ResponseStatus.class);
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
                if (!otpResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    Toast.makeText(mContext, otpResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Registers the entered name and number; a "0" response starts generateOtp, any other code
     * shows the server's message and no OTP is requested.
     */
    class CreateCustomer extends AsyncTask<String, Void, Void> {
        private ProgressDialog mProgressDialog;
        ResponseStatus loginResponse = new ResponseStatus();


        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                createCustomerRequest = new Customer();
                createCustomerRequest.setPhone(phoneNo);
                createCustomerRequest.setName(customerName);
                createCustomerRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                super.onPreExecute();
            } catch (Exception e) {
                mProgressDialog.dismiss();
                e.printStackTrace();
            }


        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Keeps the raw reply in webServiceResult and the parsed status in the
                // responseStatus field that onPostExecute reads.
                webServiceResult = WebServiceAccess.connectToRestfulService("customerService", "createCustomer", new Gson().toJson(createCustomerRequest), "customerDetails", "POST");

                responseStatus = new Gson().fromJson(webServiceResult, ResponseStatus.class);
            } catch (Exception e) {
                mProgressDialog.dismiss();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                mProgressDialog.dismiss();
                if (!responseStatus.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    Toast.makeText(mContext, responseStatus.getResponseHeader().getResponseMessage(), Toast.LENGTH_LONG).show();
                } else {
                    new generateOtp().execute();
                }

            } catch (Exception e) {
                mProgressDialog.dismiss();
                e.printStackTrace();
            }

        }
    }


    /**
     * Stores number and name under CONFIGURATION_DETAILS, then reads the name back to show it in
     * the host's welcome view; the stored number decides later whether the OTP dialog is shown.
     */
    public void saveMobileNumber() {
        try {
            customerInfo = mContext
                    .getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
            editor = customerInfo.edit();
            editor.putString("customerMobile", phoneNo);
            editor.putString("customerName", customerName);
            // commit writes synchronously, so the read just below already sees the new name.
            editor.commit();
            String customerNameStr = mContext
                    .getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE).getString("customerName", "");

            CategoriesActivity.welcomeview.setText(customerNameStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the orders for the given number and opens the feedback dialog when the first order
     * qualifies; it then starts GetCustomerDetails.
     */
    class GetOrderDetails extends AsyncTask<String, Void, String> {
        String number;

        public GetOrderDetails(String number) {
            this.number = number;
        }

        @Override
        protected void onPreExecute() {

            try {
                myOrdersRequest = new OrdersBean();
                myOrdersRequest.setMobile_num(number);
                myOrdersRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                // The start index comes from a string resource; the same resource is used by
                // CreateFeedback.
                myOrdersRequest.setStartIndex(getResources().getString(R.string.start_index));

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // Service, method and key names come from string resources; the call uses GET.
                String webServiceResultStr = WebServiceAccess.connectToRestfulService(getResources().getString(R.string.web_service_OrdersServices), getResources().getString(R.string.method_getCustomerOrders), new Gson().toJson(myOrdersRequest), getResources().getString(R.string.key_customerDetails), "GET");

                myOrdersResponse = new Gson().fromJson(webServiceResultStr, OrderResponse.class);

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
                // Only the first order in the list is checked: it needs a "0" response, a
                // non-empty list, status "Delivered" in any case, and no feedback submitted yet.
                if (myOrdersResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0") && !myOrdersResponse.getOrdersList().isEmpty()) {
                    if (myOrdersResponse.getOrdersList().get(0).getOrderStatus().equalsIgnoreCase("Delivered")) {

                        if (!myOrdersResponse.getOrdersList().get(0).isFeedBackSubmitted()) {
                            showFeedBackDialog(myOrdersResponse.getOrdersList().get(0).getOrderId(), myOrdersResponse.getOrdersList().get(0));
                        }
                    }
                }
                // Inside the same try as the checks above, so an exception there skips the
                // customer-details refresh.
                new GetCustomerDetails().execute("");

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);

        }
    }

    /**
     * Shows ratings per product through ProductRaitingAdapter plus delivery, quality and
     * experience bars and a comment box; the continue button validates and then submits through
     * CreateFeedback.
     */
    public void showFeedBackDialog(String orderID, Order order) {
        try {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflate the dialog layout
            final View dialogView = inflater.inflate(R.layout.feedback_dialog, null);
            // Build the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(dialogView);

            RecyclerView mProductItem_rv = (RecyclerView) dialogView.findViewById(R.id.rv_productItem);

            final RatingBar deliveryRatingBar = (RatingBar) dialogView.findViewById(R.id.deliveryRatingBar);
            final RatingBar qualityTypeRatingBar = (RatingBar) dialogView.findViewById(R.id.qualityTypeRatingBar);
            final RatingBar experienceRatingBar = (RatingBar) dialogView.findViewById(R.id.experienceRatingBar);
            final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
            Button continue_btn = (Button) dialogView.findViewById(R.id.continue_btn);

            // Kept in a field because CreateFeedback sends it later as the order reference.
            feedbackOrderId = orderID;

            continue_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // Ratings are cast to int, so 3.5 stars becomes 3 and 0.5 becomes 0, which
                    // validation treats as missing.
                    deliveryRating = (int) deliveryRatingBar.getRating();
                    qualityTypeRating = (int) qualityTypeRatingBar.getRating();
                    experienceRating = (int) experienceRatingBar.getRating();
                    commentsStr = comments.getText().toString();

                    if (validation()) {
                        new CreateFeedback().execute("");

                    }
                }
            });

            mProductItem_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mProductItem_rv.setAdapter(new ProductRaitingAdapter(mContext, order));
            // Assigned to the field, not a local, so CreateFeedback can dismiss it after a
            // successful save.
            dialog = builder.create();
            // Transparent window background, so only the inflated layout's own shape is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks run in a fixed order and the first failure shows its message and returns false; if a
     * check throws, the exception is printed and the method returns true.
     */
    public boolean validation() {

        try {
            // ratingList is a static list on ProductRaitingAdapter, filled as the user rates
            // products in the dialog.
            if (ProductRaitingAdapter.ratingList.size() == 0) {
                Toast.makeText(mContext, R.string.product_rating, Toast.LENGTH_SHORT).show();
                return false;
            }

            // Every ordered item needs a rating; with three items and two rated, the
            // all_product_rating message is shown.
            if (ProductRaitingAdapter.ratingList.size() != myOrdersResponse.getOrdersList().get(0).getOrderedItemsList().size()) {
                Toast.makeText(mContext, R.string.all_product_rating, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (deliveryRating == 0) {
                Toast.makeText(mContext, R.string.delivery_rating, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (qualityTypeRating == 0) {
                Toast.makeText(mContext, R.string.quality_rating, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (experienceRating == 0) {
                Toast.makeText(mContext, R.string.experience_rating, Toast.LENGTH_SHORT).show();
                return false;
            }

            // Only an exactly empty comment is rejected; a comment of spaces passes.
            if (commentsStr.equalsIgnoreCase("")) {
                Toast.makeText(mContext, R.string.comments, Toast.LENGTH_SHORT).show();
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Sends the product ratings collected in ProductRaitingAdapter.ratingList; started only after
     * CreateFeedback succeeds.
     */
    class CreateProductRating extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            try {
                productRatingRequest = new Feedback();
                productRatingRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                productRatingRequest.setRatingList(ProductRaitingAdapter.ratingList);

            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // Host and port come from userAccountPreferences; a blank value after trimming
                // falls back to the development resources, so " " becomes "" and selects
                // development_ip.
                SharedPreferences settings = mContext.getSharedPreferences("userAccountPreferences", Context.MODE_PRIVATE);
                String webServerDomain = settings.getString("webServerDomain", "");
                webServerDomain = webServerDomain.trim();


                if (webServerDomain.equals("")) {
                    webServerDomain = mContext.getResources().getString(R.string.development_ip);
                }
                String portNumber = settings.getString("portNumber", "");
                portNumber = portNumber.trim();

                if (portNumber.length() == 0) {
                    portNumber = mContext.getResources().getString(R.string.development_port);
                }

                // The rating endpoint sits under a fixed path on the configured host and port over
                // https.
                String productRatingURL = "https://" + webServerDomain + ":" + portNumber + "/OmniRetailerServices/ProductRatingServices/createUserRating";
                String webServiceResultStr = WebServiceAccess.postRestfullWithBody(productRatingURL.trim(), new Gson().toJson(productRatingRequest));

                productRatingResponce = new Gson().fromJson(webServiceResultStr, Feedback.class);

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
                // On success the list is cleared so the next feedback dialog starts with no
                // ratings; on failure nothing is shown.
                if (productRatingResponce.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    Toast.makeText(mContext, R.string.feedback_sucess, Toast.LENGTH_SHORT).show();
                    ProductRaitingAdapter.ratingList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Submits the order feedback; on a "0" response it starts CreateProductRating and closes the
     * feedback dialog.
     */
    class CreateFeedback extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {

            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(getResources().getString(R.string.Wait));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);

                customerInfo = mContext
                        .getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE);

                // Name and number are read from the saved preferences rather than the fields; the
                // local customerName hides the field of the same name.
                String customerMobileNumber = customerInfo.getString("customerMobile", "");
                String customerName = customerInfo.getString("customerName", "");


                feedbackRequest = new Feedback();
                feedbackRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                feedbackRequest.setStartIndex(getResources().getString(R.string.start_index));

                feedbackRequest.setOrder_ref(feedbackOrderId);
                feedbackRequest.setCustomer_mobileNo(customerMobileNumber);
                feedbackRequest.setCustomerName(customerName);
                feedbackRequest.setCustomerComments(commentsStr);
                // The bars map as: experience to onlineExp_rating, quality to outlet_rating,
                // delivery to customer_rating.
                feedbackRequest.setOnlineExp_rating(experienceRating);
                feedbackRequest.setOutlet_rating(qualityTypeRating);
                feedbackRequest.setCustomer_rating(deliveryRating);

                // Location and store location are both set to the fixed value "B2C".
                feedbackRequest.setLocation("B2C");
                feedbackRequest.setStoreLocation("B2C");

            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SharedPreferences settings = mContext.getSharedPreferences("userAccountPreferences", Context.MODE_PRIVATE);
                String webServerDomain = settings.getString("webServerDomain", "");
                webServerDomain = webServerDomain.trim();


                if (webServerDomain.equals("")) {
                    webServerDomain = mContext.getResources().getString(R.string.development_ip);
                }
                String portNumber = settings.getString("portNumber", "");
                portNumber = portNumber.trim();

                if (portNumber.length() == 0) {
                    portNumber = mContext.getResources().getString(R.string.development_port);
                }

                String feedbackURL = "https://" + webServerDomain + ":" + portNumber + "/OmniRetailerServices/FeedbackService/createFeedback";

                String webServiceResultStr = WebServiceAccess.postRestfullWithBody(feedbackURL.trim(), new Gson().toJson(feedbackRequest));

                feedbackResponce = new Gson().fromJson(webServiceResultStr, Feedback.class);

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
        protected void onPostExecute(String result) {
            try {
                mProgressDialog.dismiss();
                // On failure the server's message is shown and the dialog stays open, so the user
                // can press continue again.
                if (feedbackResponce.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    // submit the product ratings once the feedback is saved
                    new CreateProductRating().execute();

                    dialog.dismiss();
                } else {
                    Toast.makeText(mContext, feedbackResponce.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the customer stored under customerMobile and refreshes shipmentAdderssList; it creates
     * no dialog of its own and uses the static one already assigned.
     */
    class GetCustomerDetails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            try {
                mProgressDialog.setMessage(mContext.getResources()
                        .getString(R.string.progress_dialog_wait));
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
                // Reads the stored number in the background; with no saved number the request is
                // sent with an empty mobile.
                String customerMobile = mContext.getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE)
                        .getString("customerMobile", "");
                getCustomerRequest.setMobileNumber(customerMobile);
                getCustomerRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                String webServiceResultStr = WebServiceAccess.connectToRestfulService("customerService", "getCustomerDetails", new Gson().toJson(getCustomerRequest), "phone", "POST");
                customerDetailsResponse = new Gson().fromJson(webServiceResultStr, Customer.class);
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                mProgressDialog.dismiss();
                if (customerDetailsResponse.getResponseHeader().getResponseCode().equals("0")) {
                    // A null or empty address list leaves the existing addresses in place.
                    if (customerDetailsResponse.getAddressList() != null && customerDetailsResponse.getAddressList().size() > 0) {
                        shipmentAdderssList.clear();
                        shipmentAdderssList.addAll(customerDetailsResponse.getAddressList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Shows a non-cancelable, title-less dialog whose image view is filled by Glide from the raw
     * loader_image, with full disk caching and high priority.
     */
    public void showDialog() {
        mProdialog = new Dialog(mContext);
        mProdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProdialog.setCancelable(false);
        mProdialog.setContentView(R.layout.custom_loading_layout);
        ImageView gifImageview = (ImageView) mProdialog.findViewById(R.id.custom_loading_imageView);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(mContext).load(Glide.with(mContext).load(R.raw.loader_image)).thumbnail(Glide.with(mContext).load(R.raw.loader_image)).apply(requestOptions).into(gifImageview);
        mProdialog.show();
    }

    /**
     * Dismisses the dialog built by showDialog; calling it before showDialog has run has no dialog
     * to dismiss.
     */
    public void hideDialog() {
        mProdialog.dismiss();
    }


    //Get banners from server

    class GetBannerImages extends AsyncTask<String, Void, Void> {

        Bitmap bitmap;
        /**
         * Set when the banner service returns a non-zero code, and it stops onPostExecute from
         * filling the flipper or going on to the order check.
         */
        boolean responseNotFoundFlag = false;
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(getResources().getString(
                        R.string.Wait));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            System.out.println("GetBannerImages doInBackground");
            try {
                // The request is built in the background with fixed display flags and image data
                // requested.
                getBannerImagesRequest = new Banner();
                getBannerImagesRequest.setRequestHeader(RequestHeaderUtil
                        .getRequestHeader(mContext));
                getBannerImagesRequest.setDealsDisplay("0");
                getBannerImagesRequest.setTotalRecords("0");
                getBannerImagesRequest.setStatus("1");
                getBannerImagesRequest.setOfferDisplay("0");
                getBannerImagesRequest.setBannerImageItalic("0");
                getBannerImagesRequest.setBannerImageStrike("0");
                getBannerImagesRequest.setBannerImageBold("0");
                getBannerImagesRequest.setBannerPriority("0");
                getBannerImagesRequest.setImageRequired(true);
                // Replaced with an empty list before the network call, so after this point it is
                // never null again and onCreateView will reuse it rather than refetch.
                imageBitmapList = new ArrayList<String>();

                SharedPreferences settings = mContext
                        .getSharedPreferences("userAccountPreferences",
                                Context.MODE_PRIVATE);
                String webServerDomain = settings.getString(
                        "webServerDomain", "");
                webServerDomain = webServerDomain.trim();

                if (webServerDomain.equals("")) {
                    webServerDomain = mContext.getResources().getString(
                            R.string.development_ip);
                }
                String portNumber = settings.getString("portNumber", "");
                portNumber = portNumber.trim();

                if (portNumber.length() == 0) {
                    portNumber = mContext.getResources().getString(
                            R.string.development_port);
                }
                // Banner URL: https, the configured host and port, then three path parts from
                // string resources.
                String getBannerImages = "https://"
                        + webServerDomain
                        + ":"
                        + portNumber
                        + "/"
                        + getResources().getString(
                        R.string.omniRetailerServices)
                        + "/"
                        + getResources().getString(
                        R.string.banner_service)
                        + "/" + getResources().getString(R.string.getBanners);


                String webServiceResultStr = WebServiceAccess
                        .postRestfullWithBody(
                                getBannerImages, new Gson()
                                        .toJson(getBannerImagesRequest));
                System.out.println("GetBannerImages doInBackground " + "2 ");

                getBannerImagesResponse = new Gson().fromJson(webServiceResultStr, Banner.class);

                // The response code is parsed as an integer; a non-numeric code throws, is caught,
                // and leaves responseNotFoundFlag false.
                if (Integer.valueOf(getBannerImagesResponse.getResponseHeader().getResponseCode()) == 0) {
                    imageList = new ArrayList<String>();

                    for (int i = 0; i < getBannerImagesResponse.getBannerList()
                            .size(); i++) {
                        // Only banners whose status string is "1" are kept.
                        if (getBannerImagesResponse.getBannerList().get(i)
                                .getStatusStr().equalsIgnoreCase("1")) {
                            imageList.add(getBannerImagesResponse.getBannerList()
                                    .get(i).getBannerImage());

                        }
                    }
                    for (int j = 0; j < imageList.size(); j++) {
                        // Normalises each path into a URL: "img\\new banner.jpg" becomes
                        // "img/new%20banner.jpg".
                        imageBitmapList.add(imageList.get(j).replace(" ", "%20").replace("\\", "/"));
                    }
                } else {
                    responseNotFoundFlag = true;
                }
            } catch (Exception e) {
                mProgressDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                mProgressDialog.dismiss();
                // After a good banner response the flow continues: a stored mobile number leads to
                // the order check, no number opens the OTP dialog.
                if (!responseNotFoundFlag) {
                    setFlipperImage();//call this method if banner images are available

                    customerInfo = mContext
                            .getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
                    String customerMobileNo = customerInfo.getString("customerMobile", "");

                    if (!customerMobileNo.equalsIgnoreCase("")) {
                        new GetOrderDetails(customerMobileNo).execute("");
                    } else {
                        show_OTP_dialog();
                    }

                } else {
                    // With a non-zero response only a message is shown; neither the order check
                    // nor the OTP dialog runs.
                    Toast.makeText(mContext, getResources().getString(R.string.no_banners), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                mProgressDialog.dismiss();
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Loads featured products into productList_rv; it is static and works only with static fields,
     * replacing the shared mProgressDialog with its own.
     */
    @SuppressWarnings("ALL")
    static public class GetFeatureProduct extends AsyncTask<String, Void, String> {
        String category;
        boolean productNotFoundFlag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                // Fresh request, response and list on every run, so a previous run's data is not
                // reused.
                mProductDetailsResponse = new FeaturedProductsResponse();

                mProductDetailsRequest = new FeaturedProducts();

                skuList = new ArrayList<FeaturedProductList>();

                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext
                        .getResources().getString(
                                R.string.progress_dialog_product_details));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);


                mProductDetailsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mProductDetailsRequest.setStoreLocation(mContext.getResources().getString(R.string.b2clocation));
                mProductDetailsRequest.setStartIndex("-1");


                mProductDetailsRequest.setFeatureId("FPtest");
                mProductDetailsRequest.setPriceInfoRequired(true);

            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }


        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Cleared in the background, so if the call fails the grid below gets an empty
                // list.
                skuList.clear();

                // Raw reply kept in the static productDetailsResponseStr before parsing; the call
                // uses GET.
                productDetailsResponseStr = WebServiceAccess.connectToRestfulService("FeaturedProductsService", "getFeaturedProducts", new Gson().toJson(mProductDetailsRequest), "getProductRequest", "GET");
                mProductDetailsResponse = new Gson().fromJson(productDetailsResponseStr, FeaturedProductsResponse.class);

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

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // matches("0") is a regex over the whole string, so only exactly "0" counts as
                // success.
                if (mProductDetailsResponse.getResponseHeader().getResponseCode().matches("0")) {
                    if (productNotFoundFlag == false) {
                        skuList = mProductDetailsResponse.getProductObj().getProductList();
                        // Products with no price entries are dropped: price-list sizes [2, 0, 0,
                        // 1] leave the products with sizes 2 and 1.
                        for (int i = 0; i < skuList.size(); i++) {

                            if (skuList.get(i).getPriceList().size() == 0) {

                                skuList.remove(i);
                                // recheck the element that moved into this index
                                i--;
                            }
                        }
                    } else {
                        Toast.makeText(mContext, R.string.progress_dialog_products_not_found, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, mProductDetailsResponse.getResponseHeader().getResponseMessage().toString(), Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            } catch (Exception e) {
                mProgressDialog.dismiss();
                e.printStackTrace();
            }


            // Built outside the try, so the grid is set up even when the request or parsing
            // failed, using whatever skuList holds.
            HomePageDisplayAdapter mFeaturedProductAdapter_rvProduct = new HomePageDisplayAdapter(skuList, mContext);
            // Two columns, with the specials_border drawable as both vertical and horizontal
            // divider.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
            Drawable verticalDivider = ContextCompat.getDrawable(mContext, R.drawable.specials_border);
            Drawable horizontalDivider = ContextCompat.getDrawable(mContext, R.drawable.specials_border);
            productList_rv.addItemDecoration(new GridDividerItemDecoration(verticalDivider, horizontalDivider, 2));
            productList_rv.setLayoutManager(mGridLayoutManager);
            productList_rv.setAdapter(mFeaturedProductAdapter_rvProduct);
        }

    }

    //To GET Product Categories from the server
    class getCategories extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // With no connectivity no request is made, and mProductCategoriesResponse keeps its
            // previous value for onPostExecute.
            if (CheckInternetConnectivityUtil.checkInternetConnectivity()) {
                try {
                    mCategoriesResponseStr = WebServiceAccess.connectToRestfulService(getResources()
                                    .getString(R.string.web_service_UtilityMasterServices),
                            getResources().getString(R.string.method_getCategories), new Gson()
                                    .toJson(mProductCategoryMaster),
                            getResources().getString(R.string.method_GetCategories), "GET");
                    mProductCategoriesResponse = new Gson().fromJson(mCategoriesResponseStr,
                            ProductCategoriesResponse.class);

                    // Success is decided by comparing the response code with the start_index
                    // string resource.
                    if (mProductCategoriesResponse.getResponseHeader().getResponseCode().equals(getResources().getString(R.string.start_index))) {
                        categoryList = mProductCategoriesResponse.getCategories();
                        for (ProductCategoryMaster categoryDetails : categoryList) {

                            // A missing image becomes "" rather than being skipped, so image, name
                            // and subcategory lists keep the same length and order.
                            categoryImageList
                                    .add(categoryDetails.getImage() != null ? categoryDetails
                                            .getImage().replace(" ", "%20").replace("\\", "/") : "");

                            mCategoryName.add(categoryDetails.getCategoryName());
                        }
                        // Adds subcategories in category order, giving the third parallel list the
                        // adapter indexes alongside the first two.
                        for (int j = 0; j < categoryList.size(); j++) {
                            List<ProductSubcategoryMaster> name = categoryList.get(j)
                                    .getSubCategories();
                            mSubCategoryName.add(name);
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The lists are recreated on the UI thread before the background step appends to
                // them, so each run starts empty.
                categoryImageList = new ArrayList<String>();
                mCategoryName = new ArrayList<String>();
                mSubCategoryName = new ArrayList<List<ProductSubcategoryMaster>>();
                // Creates the shared static dialog that GetCustomerDetails, started just after
                // this task, reuses.
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(getResources().getString(
                        R.string.progress_dialog_text));
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);

                mProductCategoryMaster = new ProductCategoryMaster();
                // Start index and record limit come from string resources, and products are
                // requested with the categories.
                mProductCategoryMaster
                        .setStartIndex(getResources().getString(R.string.start_index_all_records));
                mProductCategoryMaster.setMaxRecords(getResources().getString(R.string.max_records));
                mProductCategoryMaster.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                mProductCategoryMaster.setProductsRequired(true);
            } catch (Exception e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext,
                        R.string.exception_msg, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (mProductCategoriesResponse.getResponseHeader().getResponseCode()
                        .equals(getResources().getString(R.string.start_index))) {


                    // Publishes the names and image URLs through static setters on Categories for
                    // other screens.
                    Categories.setCategory(mCategoryName);

                    Categories.setCategoryImageList(categoryImageList);

                    System.out.println("categories response---> " + mProductCategoriesResponse.toString());

                } else {
                    Toast.makeText(mContext, mProductCategoriesResponse
                            .getResponseHeader().getResponseMessage(), Toast.LENGTH_LONG).show();
                }


                // Receives the three parallel lists, so they must stay the same length.
                HomePageDisplayCategoryAdapter mHomePageDisplayCategoryAdapter = new HomePageDisplayCategoryAdapter(categoryImageList, mCategoryName, mSubCategoryName, mContext);
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);

                // With an even number of categories a plain two-column grid with dividers is used;
                // with an odd number the last tile spans both columns, so five categories give two
                // rows of pairs and a full-width fifth tile.
                if (mCategoryName.size() % 2 == 0) {
                    mGridLayoutManager = new GridLayoutManager(mContext, 2);
                    Drawable verticalDivider = ContextCompat.getDrawable(mContext, R.drawable.specials_border);
                    Drawable horizontalDivider = ContextCompat.getDrawable(mContext, R.drawable.specials_border);
                    categoryList_rv.addItemDecoration(new GridDividerItemDecoration(verticalDivider, horizontalDivider, 2));
                } else {
                    mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (position == mCategoryName.size() - 1) {
                                return 2;
                            } else {
                                return 1;
                            }
                        }
                    });
                }

                categoryList_rv.setLayoutManager(mGridLayoutManager);
                categoryList_rv.setAdapter(mHomePageDisplayCategoryAdapter);
                // featured products below the categories, once these are in (both tasks use mProgressDialog)
                new GetFeatureProduct().execute("");

                (new AddToCartActivity()).new getCartItems(mContext).execute("");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any failure here, including a missing response, shows the generic exception
                // message.
                Toast.makeText(mContext,
                        R.string.exception_msg, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }




}
