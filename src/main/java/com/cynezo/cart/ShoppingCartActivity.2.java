package com.cynezo.cart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.ApplicationVariables;
import com.cynezo.utils.DelayAutoCompleteTextView;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {

    public static Context mContext;
    public static ShoppingCartAdapter shoppingCartAdapter;
    public static List<CartItems> shoppingCartItemsList;
    public static EditText coupon_code, delivery_details_customer_firstname, delivery_details_address, delivery_detail_city;
    public static TextView checkout, err_txt_name, err_txt_addr, err_txt_locality, discount;
    public static Button applyBtn, continueShopBtn;
    public static ImageView home_address_1_iv, home_address_2_iv, home_address_3_iv, home_address_4_iv;
    ImageView remove_img;
    public static TextView txt_one, txt_two, txt_three, txt_four;
    public static View view1, view2, view3, view4;
    public static DelayAutoCompleteTextView delayAutoCompleteTextView;
    public static LinearLayout searchLinearLayout;
    DelayAutoCompleteTextView delivery_details_locality;
    public static float totalInvoiceValue = 0f;
    public static float totalValue = 0f;
    public static List<Float> quantityInHAndList = new ArrayList<>();
    public static List<Double> blockQuantityList = new ArrayList<>();
    public static List<Float> minSaleQtyList = new ArrayList<>();
    RelativeLayout address_layout;
    LinearLayout btn_cancel, btn_saveAddress, iv_edit_option;
    public static RecyclerView cart_review;
    public static DrawerLayout drawer;
    ArrayList<EditText> qtyedt;
    private ImageView searchItems;
    public static ImageView logo_drawer, logo_goodseeds;
    private MediaPlayer mMediaPlayer;
    int itemCount;
    boolean isAddressFill = false;
    boolean isTimeSlot = false;
    SharedPreferences.Editor edit;
    public static ArrayList<Float> mProductOfferPrice;
    public static String latitude, longitude;
    List<android.location.Address> addrList = null;
    private RadioGroup mOrderCategoryRadioGroup;
    private RadioButton mOrderCategoryRadioButton;
    public String mOrderCategoryString;
    private boolean layoutIsVisible = false;
    Customer customerDetailsResponse;
    ArrayList<CustomerAddress> addressList;
    public float giftCouponDiscount = 0f;
    private TextView txtAddr1;
    private TextView txtAddr2;
    private TextView txtAddr3;
    private TextView txtAddr4;
    String couponId = "";
    ArrayList<CustomerAddress> shipmentAdderssList;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            setContentView(R.layout.shopping_cart_activity);
            mContext = this;
            if (!ApplicationVariables.isFromShoppingCart()) {
                new AddToCartActivity().new getCartItems(mContext).execute("");
            } else {
                ApplicationVariables.setIsFromShoppingCart(false);
            }
            initialize();
            initDrawer();
            try {
                if (AddToCartActivity.cartResponse.getCartObj().getItemsList() != null && AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                    new ApplyCampaigns().execute("");
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.your_cart_empty), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            new GetCustomerDetails().execute();
            searchItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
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
            delayAutoCompleteTextView.setThreshold(3);
            delayAutoCompleteTextView.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));
            delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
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
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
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
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.start();
                    startActivity(new Intent(mContext, CategoriesActivity.class));
                }
            });

            delivery_details_locality = (DelayAutoCompleteTextView) findViewById(R.id.delivery_details_locality);
            FrameLayout et2 = (FrameLayout) findViewById(R.id.et2);
            delivery_details_locality.setLongClickable(false);
            delivery_details_locality.setThreshold(3);
            delivery_details_locality.setAdapter(new BookAutoCompleteAdapter(mContext));
            delivery_details_locality.setLoadingIndicator(
                    (android.widget.ProgressBar) et2.findViewById(R.id.pb_loading_indicator2));

            delivery_details_locality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {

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
            view1 = (View) findViewById(R.id.view1);
            view2 = (View) findViewById(R.id.view2);
            view3 = (View) findViewById(R.id.view3);
            view4 = (View) findViewById(R.id.view4);
            txt_one = (TextView) findViewById(R.id.txt_add_one);
            txt_two = (TextView) findViewById(R.id.txt_add_two);
            txt_three = (TextView) findViewById(R.id.txt_add_three);
            txt_four = (TextView) findViewById(R.id.txt_add_four);

            txtAddr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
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
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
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
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.adderss_err), 1).show();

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
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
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
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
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
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.start();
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
                        saveAdderssList(delivery_details_customer_firstname.getId());
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 0) {
                            latitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(0)).getLatitude();
                            longitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(0)).getLongitude();
                        }
                        if (shipmentAdderssList.get(0).getShipmentContact().equalsIgnoreCase("") || shipmentAdderssList.get(0).getShipmentName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(0).getHouse_type().equalsIgnoreCase("") || shipmentAdderssList.get(0).getDoorNumber().equalsIgnoreCase("")
                                || shipmentAdderssList.get(0).getLocality().equalsIgnoreCase("") || shipmentAdderssList.get(0).getStreetName().equalsIgnoreCase("")
                                || shipmentAdderssList.get(0).getCity().equalsIgnoreCase("")) {
                            isAddressFill = false;
                        } else {
                            isAddressFill = true;
                        }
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

                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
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
                        saveAdderssList(delivery_details_customer_firstname.getId());
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 0) {
                            latitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(1)).getLatitude();
                            longitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(1)).getLongitude();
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
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.start();
                        home_address_3_iv.setImageResource(R.drawable.delivery_on);
                        home_address_1_iv.setImageResource(R.drawable.delivery_off);
                        home_address_2_iv.setImageResource(R.drawable.delivery_off);
                        home_address_4_iv.setImageResource(R.drawable.delivery_off);
                        edit.putInt("addressPreference", 2);
                        edit.apply();
                        saveAdderssList(delivery_details_customer_firstname.getId());

                        view1.setVisibility(View.INVISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        txt_one.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_two.setTextColor(getResources().getColor(R.color.txt_color_off));
                        txt_three.setTextColor(getResources().getColor(R.color.txt_color));
                        txt_four.setTextColor(getResources().getColor(R.color.txt_color_off));
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 0) {
                            latitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(2)).getLatitude();
                            longitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(2)).getLongitude();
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
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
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
                        saveAdderssList(delivery_details_customer_firstname.getId());
                        if (customerDetailsResponse.getAddressList() != null && addressList.size() > 0) {
                            latitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(3)).getLatitude();
                            longitude = ((CustomerAddress) customerDetailsResponse.getAddressList().get(3)).getLongitude();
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
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.start();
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
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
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
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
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
            itemCount = 0;
            checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkout.setEnabled(false);
                    try {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.start();
                        // get selected radio button from radioGroup
                        int selectedId = mOrderCategoryRadioGroup.getCheckedRadioButtonId();

                        // find the radiobutton by returned id
                        mOrderCategoryRadioButton = (RadioButton) findViewById(selectedId);
                        mOrderCategoryString = mOrderCategoryRadioButton.getText().toString();
                        if (discount.getText().toString() != null && !discount.getText().toString().equalsIgnoreCase("")) {
                            giftCouponDiscount = Float.parseFloat(discount.getText().toString());
                        }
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
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
                    address_layout.setVisibility(View.VISIBLE);
                    footerAnimation();
                    CategoriesActivity.logo_drawer.setEnabled(false);
                    continueShopBtn.setEnabled(false);
                    checkout.setEnabled(false);
                }
            });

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
            totalValue = 0f;
            for (int i = 0; i < shoppingCartItemsList.size(); i++) {
                totalValue = totalValue + shoppingCartItemsList.get(i).getTotalPrice();
            }
            totalInvoiceValue = totalValue;
            qtyedt = new ArrayList<>();
            applyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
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
                    if (isAddressFill) {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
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

}
