/*
 * Shows and edits the signed-in customer's profile (name, mobile, email) and four delivery-address
 * slots, loading them from the customer web service and writing them back. onCreateView binds
 * every view, wires the listeners and starts GetCustomerDetails, whose result setTextToAllFields
 * copies into the form. Each locality field uses a BookAutoCompleteAdapter that geocodes the typed
 * text; the raw Address results are kept in the shared field addrList so the item-click listeners
 * can look them up by the chosen position and take coordinates and city from them. A per-slot save
 * validates that slot, raises its isSav flag and runs GetServiceArea; only when the coordinates
 * are accepted does BackgroundProcess send the whole profile with all four slots, and a rejected
 * slot is cleared instead. The delete buttons and the main save button run BackgroundProcess
 * directly, with no validation or service-area check.
 */
package com.cynezo.customer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.GetServiceAreaRequest;
import com.cynezo.categories.ProductDetailsFragment;
import com.cynezo.categories.ProductsActivity;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.DelayAutoCompleteTextView;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ViewProfileFragment extends Fragment implements View.OnFocusChangeListener {

    //Main Layout
    View view;
    SharedPreferences customerDetails;
    String webServiceResult;
    EditText et_name, et_mobile, et_email;
    LinearLayout profInfoLinearLayout;
    Button saveButton;
    Button cancelButton;
    LinearLayout addrInfoLinearLayout;
    Button btn_save;
    /**
     * Request body shared by GetCustomerDetails and BackgroundProcess. Each task replaces it in
     * onPreExecute and serializes it in doInBackground, so the body that is sent is the one built
     * by the task started most recently.
     */
    Customer createCustomerRequest;
    /**
     * Rebuilt by BackgroundProcess with exactly four entries, in slot order one to four.
     */
    ArrayList<CustomerAddress> addressList;
    /**
     * Reset to an empty OutletInfo when each service-area check starts, then replaced by the
     * parsed server reply, which is null if the call or the parse failed.
     */
    OutletInfo getServiceAreaResponse;
    /**
     * Raw geocoder results from the most recent locality lookup. It is written by whichever of the
     * four adapters filtered last and is read by position in every locality item-click listener.
     * It stays null until the first lookup has run.
     */
    List<Address> addrList = null;
    /**
     * Static so other classes can reach the product search field. It is reassigned on each
     * onCreateView, so it always points into the newest inflated view.
     */
    public static DelayAutoCompleteTextView delayAutoCompleteTextView;
    public static LinearLayout searchLinearLayout;
    private boolean isAddressOneValid = false;
    private boolean isAddressTwoValid = false;
    private boolean isAddressThreeValid = false;
    private boolean isAddressFourValid = false;

    //MEDIAPLAYER FOR CLICK SOUND...
    MediaPlayer mMediaPlayer;

    //Address Info ViewHolder
    FrameLayout fram2;
    FrameLayout fram3;
    FrameLayout fram4;
    DelayAutoCompleteTextView locality_one;
    DelayAutoCompleteTextView locality_two;
    DelayAutoCompleteTextView locality_three;
    DelayAutoCompleteTextView locality_four;
    /**
     * Coordinates for slots one to four are kept as strings. They come from the server in
     * setTextToAllFields or from a picked geocoder suggestion, are set to "" on delete or on a
     * rejected service area, and are sent unchanged in the update.
     */
    String longitude1;
    String longitude2;
    String longitude3;
    String longitude4;
    String latitude1;
    String latitude2;
    String latitude3;
    String latitude4;
    EditText city_one;
    EditText city_two;
    EditText city_three;
    EditText city_four;
    EditText address_one;
    EditText address_two;
    EditText address_three;
    EditText address_four;
    EditText landmark_one;
    EditText landmark_two;
    EditText landmark_three;
    EditText landmark_four;
    EditText phone_num_one;
    EditText phone_num_two;
    EditText phone_num_three;
    EditText phone_num_four;
    EditText house_type_one;
    EditText house_type_two;
    EditText house_type_three;
    EditText house_type_four;
    EditText name_one;
    EditText name_two;
    EditText name_three;
    EditText name_four;
    Button delete1, delete2, delete3, delete4;
    Button save1, save2, save3, save4;
    /**
     * Scratch value holding the feature name of the last suggestion picked in any slot.
     */
    String locality;


    /**
     * Tracks whether the search panel is showing, so one button can toggle it open and shut.
     */
    private boolean layoutIsVisible = false;
    String mFirstNameString, mLastNameString, mEmailString, mAgeString, mDateOfBirthString, mQualificationString, mFamilySizeString, mCountryString, mHobbiesString, mMobileNumberString, mGenderString, mRelationshipStatusString, mProfessionString;
    String mDoorNumberString, mStreetString, mLandmarkString, mLocalityString, mCityString, mStateString, mZipCodeString;

    ImageView personalInfoEditImageView, professionalInfoImageView, addressInfoImageView;
    LinearLayout personalInfoLinearLayout;

    FrameLayout frame;
    /**
     * Records which slot's save started the current GetServiceArea. That task reads the flags in
     * order one to four, so the lowest raised flag wins. The flag is lowered once the reply has
     * been handled.
     */
    private boolean isSav1 = false;
    private boolean isSav2 = false;
    private boolean isSav3 = false;
    private boolean isSav4 = false;
    /**
     * Set by the one-argument constructor or by onAttach. The adapters, dialogs and toasts all use
     * it.
     */
    Context mContext;
    /**
     * Filled from the text-field border colour attribute when readXmlFile parses the template.
     */
    int borderHighlightedColor;
    LinearLayout viewprofileLinearLayout;


    /**
     * Stores the context at construction, so it exists before the fragment is attached.
     */
    public ViewProfileFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Public no-argument constructor that Android needs in order to re-create the fragment itself.
     * In that case mContext is filled only by onAttach.
     */
    public ViewProfileFragment() {
    }

    /**
     * Replaces any constructor-supplied context with the one the fragment is actually attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    boolean profession = false, personal = false;

    /**
     * Inflates the layout, restyles the host activity's shared bottom bar, binds all profile and
     * address views, wires every listener and starts loading the customer. Everything runs inside
     * one try, so an exception in any step logs the error, skips the wiring after it and still
     * returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.view_profile_activity, container, false);
        try {
            // The cart icon, search button and tab icons are static views owned by
            // CategoriesActivity. This fragment changes them directly to show the profile tab as
            // selected.
            CategoriesActivity.cartImageView.setEnabled(true);
            CategoriesActivity.searchItems.setVisibility(View.INVISIBLE);

            et_name = (EditText) view.findViewById(R.id.activity_view_profile_et_name);

            et_mobile = (EditText) view.findViewById(R.id.activity_view_profile_et_mobile);

            et_email = (EditText) view.findViewById(R.id.activity_view_profile_et_email);

            // Every tab icon and label is set to black except profile, which uses the red icon and
            // the royal_red colour to mark the current tab.
            CategoriesActivity.mHomeIcon.setImageResource(R.drawable.home_black);
            CategoriesActivity.mCategoryIcon.setImageResource(R.drawable.category_black);
            CategoriesActivity.mCartIcon.setImageResource(R.drawable.cart_black);
            CategoriesActivity.mSearchIcon.setImageResource(R.drawable.order_list);
            CategoriesActivity.mProfileIcon.setImageResource(R.drawable.user_red);

            CategoriesActivity.homeText.setTextColor(this.getResources().getColor(R.color.black));
            CategoriesActivity.categoryText.setTextColor(this.getResources().getColor(R.color.black));
            CategoriesActivity.orderText.setTextColor(this.getResources().getColor(R.color.black));
            CategoriesActivity.profileText.setTextColor(this.getResources().getColor(R.color.royal_red));


            // Binds the four address slots. Each slot has the same set of fields: house type,
            // phone, locality, name, address, landmark and city.
            house_type_one = (EditText) view.findViewById(R.id.delivery_details_house_type);
            house_type_two = (EditText) view.findViewById(R.id.delivery_details_house_type_two);
            house_type_three = (EditText) view.findViewById(R.id.delivery_details_house_type_three);
            house_type_four = (EditText) view.findViewById(R.id.delivery_details_house_type_four);
            phone_num_one = (EditText) view.findViewById(R.id.delivery_details_phone_num);
            phone_num_two = (EditText) view.findViewById(R.id.delivery_details_phone_num_two);
            phone_num_three = (EditText) view.findViewById(R.id.delivery_details_phone_num_three);
            phone_num_four = (EditText) view.findViewById(R.id.delivery_details_phone_num_four);
            locality_one = (DelayAutoCompleteTextView) view.findViewById(R.id.delivery_details_locality);
            locality_two = (DelayAutoCompleteTextView) view.findViewById(R.id.delivery_details_locality_two);
            locality_three = (DelayAutoCompleteTextView) view.findViewById(R.id.delivery_details_locality_three);
            locality_four = (DelayAutoCompleteTextView) view.findViewById(R.id.delivery_details_locality_four);
            name_one = (EditText) view.findViewById(R.id.delivery_details_customer_firstname);
            name_two = (EditText) view.findViewById(R.id.delivery_details_customer_firstname_two);
            name_three = (EditText) view.findViewById(R.id.delivery_details_customer_firstname_three);
            name_four = (EditText) view.findViewById(R.id.delivery_details_customer_firstname_four);
            address_one = (EditText) view.findViewById(R.id.delivery_details_address);
            address_two = (EditText) view.findViewById(R.id.delivery_details_address_two);
            address_three = (EditText) view.findViewById(R.id.delivery_details_address_three);
            address_four = (EditText) view.findViewById(R.id.delivery_details_address_four);
            landmark_one = (EditText) view.findViewById(R.id.delivery_details_landmark);
            landmark_two = (EditText) view.findViewById(R.id.delivery_details_landmark_two);
            landmark_three = (EditText) view.findViewById(R.id.delivery_details_landmark_three);
            landmark_four = (EditText) view.findViewById(R.id.delivery_details_landmark_four);
            city_one = (EditText) view.findViewById(R.id.delivery_details_city);
            city_two = (EditText) view.findViewById(R.id.delivery_details_city_two);
            city_three = (EditText) view.findViewById(R.id.delivery_details_city_three);
            city_four = (EditText) view.findViewById(R.id.delivery_details_city_four);
            delete1 = (Button) view.findViewById(R.id.btn_delete_addr1);
            delete2 = (Button) view.findViewById(R.id.btn_delete_addr2);
            delete3 = (Button) view.findViewById(R.id.btn_delete_addr3);
            delete4 = (Button) view.findViewById(R.id.btn_delete_addr4);
            save1 = (Button) view.findViewById(R.id.btn_save_addr1);
            save2 = (Button) view.findViewById(R.id.btn_save_addr2);
            save3 = (Button) view.findViewById(R.id.btn_save_addr3);
            save4 = (Button) view.findViewById(R.id.btn_save_addr4);
            searchLinearLayout = (LinearLayout) view.findViewById(R.id.sarchItems_viewProfile);
            delayAutoCompleteTextView = (DelayAutoCompleteTextView) view.findViewById(R.id.delayAutoCompleteTextView);

            // The search button was set INVISIBLE a few lines above, so this check always makes it
            // VISIBLE again once setup reaches here.
            if (CategoriesActivity.searchItems.getVisibility() == View.INVISIBLE) {
                CategoriesActivity.searchItems.setVisibility(View.VISIBLE);
            }

            // Each tap plays the tick sound and flips the search panel between VISIBLE and GONE.
            // layoutIsVisible starts false, so the first tap opens the panel.
            CategoriesActivity.searchItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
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


            // Product search asks for suggestions only after three typed characters. Long-click is
            // disabled, and suggestions come from HomePageDisplay's adapter.
            delayAutoCompleteTextView.setLongClickable(false);
            delayAutoCompleteTextView.setThreshold(3);
            delayAutoCompleteTextView.setAdapter(new HomePageDisplay.BookAutoCompleteAdapter(mContext));

            delayAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    delayAutoCompleteTextView.requestFocus();
                }
            });

            // Opens the product that was picked. The list position is used as an index into
            // ProductsActivity's SKU and status lists, so those lists must match the order of the
            // suggestions shown.
            delayAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    delayAutoCompleteTextView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state rather than forcing a
                    // fixed one.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment(mContext, ProductsActivity.mCorrespondentSkuIDStringArray.get(position), ProductsActivity.statusList.get(position));
                    FragmentTransactionUtil.transaction(mContext, "productDetails", productDetailsFragment);
                    // Clears the query so the next search starts from an empty field.
                    delayAutoCompleteTextView.setText("");
                }
            });


            btn_save = (Button) view.findViewById(R.id.btn_save);

            // The load runs asynchronously; the fields stay empty until
            // GetCustomerDetails.onPostExecute calls setTextToAllFields.
            new GetCustomerDetails().execute("");

            // address 1

            frame = (FrameLayout) view.findViewById(R.id.et);
            // Every locality field gets its own adapter instance, a three-character threshold and
            // the progress bar from its own frame. All four adapters write to the same addrList.
            locality_one.setLongClickable(false);
            locality_one.setThreshold(3);
            locality_one.setAdapter(new BookAutoCompleteAdapter(mContext));
            locality_one.setLoadingIndicator((ProgressBar) frame.findViewById(R.id.pb_loading_indicator));

            // address 2

            fram2 = (FrameLayout) view.findViewById(R.id.et2);
            locality_two.setLongClickable(false);
            locality_two.setThreshold(3);
            locality_two.setAdapter(new BookAutoCompleteAdapter(mContext));
            locality_two.setLoadingIndicator(((ProgressBar) fram2.findViewById(R.id.pb_loading_indicator_2)));

            // address 3

            fram3 = (FrameLayout) view.findViewById(R.id.et3);
            locality_three.setLongClickable(false);
            locality_three.setThreshold(3);
            locality_three.setAdapter(new BookAutoCompleteAdapter(mContext));
            locality_three.setLoadingIndicator(((ProgressBar) fram3.findViewById(R.id.pb_loading_indicator_3)));

            // address 4

            fram4 = (FrameLayout) view.findViewById(R.id.et4);
            locality_four.setLongClickable(false);
            locality_four.setThreshold(3);
            locality_four.setAdapter(new BookAutoCompleteAdapter(mContext));
            locality_four.setLoadingIndicator(((ProgressBar) fram4.findViewById(R.id.pb_loading_indicator_4)));


            // Fills slot one from the picked suggestion. position indexes addrList, which lines up
            // with the strings shown because the adapter built both from the same geocoder result.
            // Coordinates become strings through concatenation, so a latitude of 12.5 is stored as
            // "12.5". The feature name becomes the locality text and the Address locality fills
            // the city field.
            locality_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    try {

                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        // addrList is null only when no lookup has run yet; the user then gets a
                        // "no location found" toast and no field changes.
                        if (addrList != null) {
                            Address address = addrList.get(position);
                            latitude1 = "" + address.getLatitude();
                            longitude1 = "" + address.getLongitude();
                            locality = "" + address.getFeatureName();
                            locality_one.setText(locality);
                            city_one.setText(address.getLocality());
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.No_location_found), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Slot two works like slot one, writing latitude2, longitude2 and the slot-two
            // locality and city fields.
            locality_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    try {

                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        if (addrList != null) {
                            Address address = addrList.get(position);
                            latitude2 = "" + address.getLatitude();
                            longitude2 = "" + address.getLongitude();
                            locality = "" + address.getFeatureName();
                            locality_two.setText(locality);
                            city_two.setText(address.getLocality());
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.No_location_found), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Slot three works like slot one, writing the slot-three coordinates and fields.
            locality_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    try {

                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        if (addrList != null) {
                            Address address = addrList.get(position);
                            latitude3 = "" + address.getLatitude();
                            longitude3 = "" + address.getLongitude();
                            locality = "" + address.getFeatureName();
                            locality_three.setText(locality);
                            city_three.setText(address.getLocality());
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.No_location_found), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Slot four works like slot one, writing the slot-four coordinates and fields.
            locality_four.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        if (addrList != null) {
                            Address address = addrList.get(position);
                            latitude4 = "" + address.getLatitude();
                            longitude4 = "" + address.getLongitude();
                            locality = "" + address.getFeatureName();
                            locality_four.setText(locality);
                            city_four.setText(address.getLocality());
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.No_location_found), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Empties slot one on screen and its coordinates, then sends the update straight away.
            // BackgroundProcess always sends all four slots, so slot one goes to the server as
            // empty strings. There is no confirmation step.
            delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    latitude1 = "";
                    longitude1 = "";
                    name_one.setText("");
                    phone_num_one.setText("");
                    landmark_one.setText("");
                    house_type_one.setText("");
                    address_one.setText("");
                    locality_one.setText("");
                    city_one.setText("");
                    new BackgroundProcess().execute();
                }
            });

            // Same as delete for slot one, applied to slot two.
            delete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    latitude2 = "";
                    longitude2 = "";
                    name_two.setText("");
                    phone_num_two.setText("");
                    landmark_two.setText("");
                    house_type_two.setText("");
                    address_two.setText("");
                    locality_two.setText("");
                    city_two.setText("");
                    new BackgroundProcess().execute();

                }
            });

            // Same as delete for slot one, applied to slot three.
            delete3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    latitude3 = "";
                    longitude3 = "";
                    name_three.setText("");
                    phone_num_three.setText("");
                    landmark_three.setText("");
                    house_type_three.setText("");
                    address_three.setText("");
                    locality_three.setText("");
                    city_three.setText("");
                    new BackgroundProcess().execute();

                }
            });

            // Same as delete for slot one, applied to slot four.
            delete4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    latitude4 = "";
                    longitude4 = "";
                    name_four.setText("");
                    phone_num_four.setText("");
                    landmark_four.setText("");
                    house_type_four.setText("");
                    address_four.setText("");
                    locality_four.setText("");
                    city_four.setText("");
                    new BackgroundProcess().execute();
                }
            });


            // Sends the profile fields and all four slots as they stand. Unlike the per-slot save
            // buttons, it runs no validation and no service-area check.
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    new BackgroundProcess().execute();
                }
            });


            // Validation comes first; only a valid slot raises isSav1 and starts the service-area
            // check. The update itself is sent later from GetServiceArea.onPostExecute, and only
            // if the area is accepted.
            save1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    if (validationAddressOne()) {
                        isSav1 = true;
                        new GetServiceArea().execute();
                    }
                }
            });


            // Per-slot save for slot two, using isSav2.
            save2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    if (validationAddressTwo()) {
                        isSav2 = true;
                        new GetServiceArea().execute();
                    }
                }
            });

            // Per-slot save for slot three, using isSav3.
            save3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    if (validationAddressThree()) {
                        isSav3 = true;
                        new GetServiceArea().execute();
                    }
                }
            });

            // Per-slot save for slot four, using isSav4.
            save4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    if (validationAddressFour()) {
                        isSav4 = true;
                        new GetServiceArea().execute();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Copies the name, phone and email, then entries 0 to 3 of the address list into slots one to
     * four in order. The try ends at the first failure, so a list with two entries fills slots one
     * and two and leaves slots three and four as they were. A null list leaves every slot
     * untouched but keeps the profile fields.
     */
    public void setTextToAllFields(Customer customer) {
        try {


            et_name.setText(customer.getName());
            et_mobile.setText(customer.getPhone());
            et_email.setText(customer.getEmail());


            // The field mapping is shipment contact to phone, door number to address and street
            // name to landmark. BackgroundProcess uses the same mapping when it builds the
            // request.
            phone_num_one.setText(customer.getAddressList().get(0).getShipmentContact());
            house_type_one.setText(customer.getAddressList().get(0).getHouse_type());
            locality_one.setText(customer.getAddressList().get(0).getLocality());
            name_one.setText(customer.getAddressList().get(0).getShipmentName());
            address_one.setText(customer.getAddressList().get(0).getDoorNumber());
            landmark_one.setText(customer.getAddressList().get(0).getStreetName());
            city_one.setText(customer.getAddressList().get(0).getCity());
            // Coordinates have no visible field; they are only carried through to the next update
            // request.
            latitude1 = customer.getAddressList().get(0).getLatitude();
            longitude1 = customer.getAddressList().get(0).getLongitude();

            phone_num_two.setText(customer.getAddressList().get(1).getShipmentContact());
            house_type_two.setText(customer.getAddressList().get(1).getHouse_type());
            locality_two.setText(customer.getAddressList().get(1).getLocality());
            name_two.setText(customer.getAddressList().get(1).getShipmentName());
            address_two.setText(customer.getAddressList().get(1).getDoorNumber());
            landmark_two.setText(customer.getAddressList().get(1).getStreetName());
            city_two.setText(customer.getAddressList().get(1).getCity());
            latitude2 = customer.getAddressList().get(1).getLatitude();
            longitude2 = customer.getAddressList().get(1).getLongitude();

            phone_num_three.setText(customer.getAddressList().get(2).getShipmentContact());
            house_type_three.setText(customer.getAddressList().get(2).getHouse_type());
            address_three.setText(customer.getAddressList().get(2).getDoorNumber());
            landmark_three.setText(customer.getAddressList().get(2).getStreetName());
            city_three.setText(customer.getAddressList().get(2).getCity());
            name_three.setText(customer.getAddressList().get(2).getShipmentName());
            locality_three.setText(customer.getAddressList().get(2).getLocality());
            latitude3 = customer.getAddressList().get(2).getLatitude();
            longitude3 = customer.getAddressList().get(2).getLongitude();

            phone_num_four.setText(customer.getAddressList().get(3).getShipmentContact());
            house_type_four.setText(customer.getAddressList().get(3).getHouse_type());
            name_four.setText(customer.getAddressList().get(3).getShipmentName());
            address_four.setText(customer.getAddressList().get(3).getDoorNumber());
            locality_four.setText(customer.getAddressList().get(3).getLocality());
            landmark_four.setText(customer.getAddressList().get(3).getStreetName());
            city_four.setText(customer.getAddressList().get(3).getCity());
            latitude4 = customer.getAddressList().get(3).getLatitude();
            longitude4 = customer.getAddressList().get(3).getLongitude();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the customer record. onPreExecute shows a dialog that cannot be cancelled and builds
     * the request from the stored mobile number. doInBackground POSTs it to getCustomerDetails and
     * parses a Customer. onPostExecute dismisses the dialog and either fills the form or shows the
     * server's message.
     */
    class GetCustomerDetails extends AsyncTask<String, Void, Void> {
        String mProcessType;
        private ProgressDialog mProgressDialog;
        Customer customerResponse;

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.show();
                // The message is set after show(). Because the dialog cannot be cancelled, the
                // user waits until onPostExecute dismisses it.
                mProgressDialog.setMessage(" Please Wait....");
                mProgressDialog.setCancelable(false);

                createCustomerRequest = new Customer();

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
                // The number comes from the CONFIGURATION_DETAILS preferences; when no number is
                // stored, the request carries "".
                mMobileNumberString = sharedPreferences.getString("customerMobile", "");
                createCustomerRequest.setMobileNumber(mMobileNumberString);
                createCustomerRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));

                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(String... voids) {
            try {
                // If the call or the parse throws, customerResponse stays null. onPostExecute then
                // fails inside its try after dismissing the dialog, so the form stays empty and no
                // message appears.
                String response = WebServiceAccess.connectToRestfulService("customerService", "getCustomerDetails", new Gson().toJson(createCustomerRequest), "phone", "POST");
                customerResponse = new Gson().fromJson(response, Customer.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                mProgressDialog.dismiss();
                // matches uses a regular expression that must match the whole string, so only a
                // code of exactly "0" counts as success.
                if (customerResponse.getResponseHeader().getResponseCode().matches("0")) {
                    setTextToAllFields(customerResponse);
                } else {
                    Toast.makeText(mContext, customerResponse.getResponseHeader().getResponseMessage(), 2000).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Swaps between the focused and normal background drawables for any view that has this
     * fragment set as its focus listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                v.setBackground(getResources().getDrawable(R.drawable.edit_text_focus_custom_background));
            } else {
                v.setBackground(getResources().getDrawable(R.drawable.edit_text_custom_background));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies styling from assets/template1.xml. It reads the first CustomerProfileView element
     * and looks at its children by name, ignoring case. The background child colours the
     * viewProfile layout; the button child sets font, size, text colour and background on both
     * buttons; the text-field child stores the border colour. Any exception, such as a missing
     * element, an unknown colour string or a non-numeric size, is logged and stops the rest of the
     * processing.
     */
    public void readXmlFile() {
        try {
            String KEY_BACKGROUND_INFO = "CustomerProfileView_Background_Info";
            String EDIT_HEADER_INFO = "CustomerProfileView_EditHeaders_Info";
            String TEXT_FIELD_INFO = "CustomerProfileView_TextField_Info";
            String BUTTON_FIELD_INFO = "CustomerProfileViewButton_Info";
            InputStream inputStream = mContext.getAssets().open("template1.xml");

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(inputStream);

            // item(0) returns null when the element is absent, and the call on it then ends the
            // method through the catch block.
            NodeList nodeList = doc.getElementsByTagName("CustomerProfileView").item(0).getChildNodes();

            //get all child nodes of element
            for (int i = 0; i < nodeList.getLength(); i++) {
                // Child nodes include whitespace text nodes; their names match no key, so they are
                // skipped.
                Node currentNode = nodeList.item(i);
                if (currentNode.getNodeName().equalsIgnoreCase(KEY_BACKGROUND_INFO)) {
                    NamedNodeMap nodeMap = currentNode.getAttributes();
                    viewprofileLinearLayout = (LinearLayout) view.findViewById(R.id.viewProfile);
                    for (int j = 0; j < nodeMap.getLength(); j++) {
                        if (nodeMap.item(j).getNodeName().equals("backGround_color_code")) {
                            viewprofileLinearLayout.setBackgroundColor(Color.parseColor(nodeMap.item(j).getNodeValue()));
                        }
                        System.out.println(nodeMap.item(j).getNodeName() + " " + nodeMap.item(j).getNodeValue());
                    }
                } else if (currentNode.getNodeName().equalsIgnoreCase(EDIT_HEADER_INFO)) {
                    NamedNodeMap nodeMap = currentNode.getAttributes();

                } else if (currentNode.getNodeName().equalsIgnoreCase(BUTTON_FIELD_INFO)) {
                    NamedNodeMap nodeMap = currentNode.getAttributes();
                    for (int j = 0; j < nodeMap.getLength(); j++) {
                        if (nodeMap.item(j).getNodeName().equals("font_name")) {
                            // The attribute value names a font file in assets: a value of "Roboto"
                            // loads "Roboto.ttf".
                            saveButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), nodeMap.item(j).getNodeValue() + ".ttf"));
                            cancelButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), nodeMap.item(j).getNodeValue() + ".ttf"));
                        }
                        if (nodeMap.item(j).getNodeName().equals("font_size")) {
                            // The size is read in scaled pixels, so "14" gives 14sp. A value that
                            // is not an integer throws NumberFormatException.
                            saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(nodeMap.item(j).getNodeValue()));
                            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(nodeMap.item(j).getNodeValue()));

                        }
                        if (nodeMap.item(j).getNodeName().equals("text_color_code")) {
                            saveButton.setTextColor(Color.parseColor(nodeMap.item(j).getNodeValue()));
                            cancelButton.setTextColor(Color.parseColor(nodeMap.item(j).getNodeValue()));

                        }
                        if (nodeMap.item(j).getNodeName().equals("backGround_color_code")) {
                            saveButton.setBackgroundColor(Color.parseColor(nodeMap.item(j).getNodeValue()));
                            cancelButton.setBackgroundColor(Color.parseColor(nodeMap.item(j).getNodeValue()));
                        }
                        System.out.println(nodeMap.item(j).getNodeName() + " " + nodeMap.item(j).getNodeValue());
                    }

                } else if (currentNode.getNodeName().equalsIgnoreCase(TEXT_FIELD_INFO)) {
                    NamedNodeMap nodeMap = currentNode.getAttributes();
                    for (int j = 0; j < nodeMap.getLength(); j++) {
                        if (nodeMap.item(j).getNodeName().equals("border_highlighted_color_code")) {
                            // Color.parseColor accepts forms such as "#RRGGBB" and throws
                            // IllegalArgumentException for any other text.
                            borderHighlightedColor = Color.parseColor(nodeMap.item(j).getNodeValue());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks slot one in a fixed order: house type, then phone, name, address and locality. At the
     * first failure it shows a toast, moves focus to that field and returns false. City and
     * landmark are not checked. Any exception also returns false, so the save is not started.
     */
    private boolean validationAddressOne() {
        try {
            final String phone_num_one_string = phone_num_one.getText().toString();
            // House type is tested without trim, so a value of only spaces passes. Name, address
            // and locality below are trimmed, so whitespace-only values fail.
            if (house_type_one.getText().toString().isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.house_type_err), 2000).show();
                house_type_one.requestFocus();
                return false;
            }
            if (phone_num_one_string.isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.phone_err), 2000).show();
                phone_num_one.requestFocus();
                return false;
            } else if (phone_num_one_string.length() < 10) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_phone_err), 2000).show();
                phone_num_one.requestFocus();
                return false;
            }
            if (name_one.getText().toString().trim().isEmpty() || name_one.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_name_err), 2000).show();
                name_one.requestFocus();
                return false;
            }
            if (address_one.getText().toString().trim().isEmpty() || address_one.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_addrs_err), 2000).show();
                address_one.requestFocus();
                return false;
            }
            if (locality_one.getText().toString().trim().isEmpty() || locality_one.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_locality_err), 2000).show();
                locality_one.requestFocus();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same checks, order and messages as slot one, applied to the slot-two fields.
     */
    private boolean validationAddressTwo() {
        try {
            final String phone_num_two_string = phone_num_two.getText().toString();
            if (house_type_two.getText().toString().isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.house_type_err), 2000).show();
                house_type_two.requestFocus();
                return false;
            }
            if (phone_num_two_string.isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.phone_err), 2000).show();
                phone_num_two.requestFocus();
                return false;
            } else if (phone_num_two_string.length() < 10) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_phone_err), 2000).show();
                phone_num_two.requestFocus();
                return false;

            }
            if (name_two.getText().toString().trim().isEmpty() || name_two.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_name_err), 2000).show();
                name_two.requestFocus();
                return false;
            }
            if (address_two.getText().toString().trim().isEmpty() || address_two.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_addrs_err), 2000).show();
                address_two.requestFocus();
                return false;
            }
            if (locality_two.getText().toString().trim().isEmpty() || locality_two.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_locality_err), 2000).show();
                locality_two.requestFocus();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same checks, order and messages as slot one, applied to the slot-three fields.
     */
    private boolean validationAddressThree() {
        try {
            final String phone_num_three_string = phone_num_three.getText().toString();
            if (house_type_three.getText().toString().isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.house_type_err), 2000).show();
                house_type_three.requestFocus();
                return false;
            }
            if (phone_num_three_string.isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.phone_err), 2000).show();
                phone_num_three.requestFocus();
                return false;
            } else if (phone_num_three_string.length() < 10) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_phone_err), 2000).show();
                phone_num_three.requestFocus();
                return false;
            }
            if (name_three.getText().toString().trim().isEmpty() || name_three.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_name_err), 2000).show();
                name_three.requestFocus();
                return false;
            }
            if (address_three.getText().toString().trim().isEmpty() || address_three.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_addrs_err), 2000).show();
                address_three.requestFocus();
                return false;
            }
            if (locality_three.getText().toString().trim().isEmpty() || locality_three.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_locality_err), 2000).show();
                locality_three.requestFocus();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same checks, order and messages as slot one, applied to the slot-four fields.
     */
    private boolean validationAddressFour() {
        try {
            final String phone_num_four_string = phone_num_four.getText().toString();
            if (house_type_four.getText().toString().isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.house_type_err), 2000).show();
                house_type_four.requestFocus();
                return false;
            }
            if (phone_num_four_string.isEmpty()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.phone_err), 2000).show();
                phone_num_four.requestFocus();
                return false;
            } else if (phone_num_four_string.length() < 10) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_phone_err), 2000).show();
                phone_num_four.requestFocus();
                return false;
            }
            if (name_four.getText().toString().trim().isEmpty() || name_four.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_name_err), 2000).show();
                name_four.requestFocus();
                return false;
            }
            if (address_four.getText().toString().trim().isEmpty() || address_four.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_addrs_err), 2000).show();
                address_four.requestFocus();
                return false;
            }
            if (locality_four.getText().toString().trim().isEmpty() || locality_four.getText().toString().equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_locality_err), 2000).show();
                locality_four.requestFocus();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Sends the whole profile. onPreExecute reads every field on the UI thread and builds a
     * Customer with exactly four addresses. doInBackground POSTs it to updateCustomer and parses a
     * ResponseStatus. onPostExecute reports success or failure. Empty slots are sent as empty
     * strings, and coordinates that were never filled are sent as null.
     */
    class BackgroundProcess extends AsyncTask<String, Void, Void> {
        String mProcessType;
        private ProgressDialog mProgressDialog;
        ResponseStatus responseStatus;

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.show();
                mProgressDialog.setMessage("Please Wait....");
                mProgressDialog.setCancelable(false);
                // A new list and request are built on every run, so no address from an earlier run
                // is carried over.
                addressList = new ArrayList<CustomerAddress>();
                createCustomerRequest = new Customer();

                CustomerAddress customerAddress1 = new CustomerAddress();
                // Slot one's field mapping mirrors setTextToAllFields, so data loaded from the
                // server and sent back unchanged keeps its fields in place.
                customerAddress1.setShipmentContact(phone_num_one.getText().toString());
                customerAddress1.setHouse_type(house_type_one.getText().toString());
                customerAddress1.setLocality(locality_one.getText().toString());
                customerAddress1.setShipmentName(name_one.getText().toString());
                customerAddress1.setDoorNumber(address_one.getText().toString());
                customerAddress1.setStreetName(landmark_one.getText().toString());
                customerAddress1.setCity(city_one.getText().toString());
                customerAddress1.setLatitude(latitude1);
                customerAddress1.setLongitude(longitude1);
                addressList.add(customerAddress1);

                CustomerAddress customerAddress2 = new CustomerAddress();
                customerAddress2.setShipmentContact(phone_num_two.getText().toString());
                customerAddress2.setHouse_type(house_type_two.getText().toString());
                customerAddress2.setLocality(locality_two.getText().toString());
                customerAddress2.setShipmentName(name_two.getText().toString());
                customerAddress2.setDoorNumber(address_two.getText().toString());
                customerAddress2.setStreetName(landmark_two.getText().toString());
                customerAddress2.setCity(city_two.getText().toString());
                customerAddress2.setLatitude(latitude2);
                customerAddress2.setLongitude(longitude2);
                addressList.add(customerAddress2);

                CustomerAddress customerAddress3 = new CustomerAddress();
                customerAddress3.setShipmentContact(phone_num_three.getText().toString());
                customerAddress3.setHouse_type(house_type_three.getText().toString());
                customerAddress3.setLocality(locality_three.getText().toString());
                customerAddress3.setShipmentName(name_three.getText().toString());
                customerAddress3.setDoorNumber(address_three.getText().toString());
                customerAddress3.setStreetName(landmark_three.getText().toString());
                customerAddress3.setCity(city_three.getText().toString());
                customerAddress3.setLatitude(latitude3);
                customerAddress3.setLongitude(longitude3);
                addressList.add(customerAddress3);

                CustomerAddress customerAddress4 = new CustomerAddress();
                customerAddress4.setShipmentContact(phone_num_four.getText().toString());
                customerAddress4.setHouse_type(house_type_four.getText().toString());
                customerAddress4.setLocality(locality_four.getText().toString());
                customerAddress4.setShipmentName(name_four.getText().toString());
                customerAddress4.setDoorNumber(address_four.getText().toString());
                customerAddress4.setStreetName(landmark_four.getText().toString());
                customerAddress4.setCity(city_four.getText().toString());
                customerAddress4.setLatitude(latitude4);
                customerAddress4.setLongitude(longitude4);
                addressList.add(customerAddress4);

                // The profile fields are read as they stand; the same email text goes into both
                // setEmail and setEmailId.
                createCustomerRequest.setPhone(et_mobile.getText().toString());
                createCustomerRequest.setName(et_name.getText().toString());
                createCustomerRequest.setEmail(et_email.getText().toString());
                createCustomerRequest.setEmailId(et_email.getText().toString());
                createCustomerRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
                createCustomerRequest.setAddressList(addressList);


                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(String... voids) {
            try {
                // On failure responseStatus stays null, and onPostExecute then fails inside its
                // try after dismissing the dialog, so no toast appears.
                String response = WebServiceAccess.connectToRestfulService("customerService", "updateCustomer", new Gson().toJson(createCustomerRequest), "customerDetails", "POST");
                responseStatus = new Gson().fromJson(response, ResponseStatus.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                mProgressDialog.dismiss();
                // Success means a response code of exactly "0"; any other code shows the generic
                // retry toast.
                if (responseStatus.getResponseHeader().getResponseCode().matches("0")) {
                    Toast.makeText(mContext, R.string.update_Successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Please try again later...!!!", 2000).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Suggestion adapter for the locality fields. Filtering geocodes the typed text; the display
     * strings go into resultList and the raw Address objects into the outer addrList, in the same
     * order, which is what lets a picked position find its coordinates.
     */
    public class BookAutoCompleteAdapter extends BaseAdapter
            implements Filterable {
        /**
         * Starts empty, so getCount is 0 until the first filter publishes results.
         */
        private List<String> resultList = new ArrayList<String>();

        /**
         * The adapter's own context field shadows the fragment's mContext inside this class.
         */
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

        /**
         * Reuses the recycled row when one is passed in and otherwise inflates sku_list_location,
         * then writes the suggestion string at position into its searchResult text view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.sku_list_location, parent, false);
            } else {
                view = convertView;
            }

            ((TextView) view.findViewById(R.id.searchResult)).setText(getItem(position));

            return view;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is created on every call; it keeps no state of its own between lookups.
            Filter filter = new Filter() {
                // Filter runs this method on a worker thread, so the blocking geocoder call stays
                // off the UI thread. A null constraint returns results with count 0 and no values.
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();

                    if (constraint != null) {
                        List<String> searchData = getSearchResult(constraint.toString());

                        // Assign the data to the FilterResults
                        filterResults.values = searchData;
                        filterResults.count = searchData.size();
                    }

                    return filterResults;
                }

                // Runs on the UI thread. The list is replaced only when the results are non-empty;
                // otherwise the old list is kept and the adapter is marked invalidated.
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

        // Geocodes the typed text into address suggestions
        private List<String> getSearchResult(String textName) {
            List<String> json = new ArrayList<>();

            if (textName != null) {

                try {
                    if (!textName.equals("")) {
                        final Geocoder geocoder = new Geocoder(mContext);
                        try {
                            // Replacing the shared addrList here is what the locality item-click
                            // listeners depend on. An IOException, for example when no geocoding
                            // service is reachable, is logged and an empty list is returned.
                            addrList = geocoder.getFromLocationName(textName, 20);

                            for (int i = 0; i < addrList.size(); i++) {
                                json.add(addrList.get(i).getAddressLine(0) + ", " + addrList.get(i).getAddressLine(1));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

    }

    /**
     * Checks whether the coordinates of the slot being saved fall in a served area. If they do, it
     * stores the first store's location id and sends the full update. If they do not, it shows the
     * server's message and clears that slot. It is started only by the per-slot save buttons,
     * after one isSav flag has been raised.
     */
    class GetServiceArea extends AsyncTask<String, String, String> {

        ProgressDialog mProgressDialog;
        GetServiceAreaRequest getServiceAreaRequest;
        String storeLocationAddressResponseStr;

        @Override
        protected void onPreExecute() {
            // The dialog message is set before show() here, and the dialog cannot be cancelled.
            super.onPreExecute();
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Wait.....");
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);

                getServiceAreaRequest = new GetServiceAreaRequest();
                getServiceAreaResponse = new OutletInfo();
                getServiceAreaRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));

                // The first raised flag chooses which coordinates to send. Appending "" turns a
                // null coordinate into the text "null", so a slot whose coordinates were never
                // filled sends "null".
                if (isSav1) {
                    getServiceAreaRequest.setGpsLatitude(latitude1 + "");
                    getServiceAreaRequest.setGpsLongitude(longitude1 + "");
                } else if (isSav2) {
                    getServiceAreaRequest.setGpsLatitude(latitude2 + "");
                    getServiceAreaRequest.setGpsLongitude(longitude2 + "");
                } else if (isSav3) {
                    getServiceAreaRequest.setGpsLatitude(latitude3 + "");
                    getServiceAreaRequest.setGpsLongitude(longitude3 + "");
                } else if (isSav4) {
                    getServiceAreaRequest.setGpsLatitude(latitude4 + "");
                    getServiceAreaRequest.setGpsLongitude(longitude4 + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // The service name, method and key all come from string resources, and the JSON
                // request is passed with the GET method.
                storeLocationAddressResponseStr = WebServiceAccess.connectToRestfulService(mContext.getResources().getString(R.string.appSettingsServices), mContext.getResources().getString(R.string.getServiceArea), new Gson().toJson(getServiceAreaRequest), mContext.getResources().getString(R.string.getServiceArea), "GET");
                Gson gson = new Gson();
                getServiceAreaResponse = gson.fromJson(storeLocationAddressResponseStr, OutletInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String outletInfo) {
            super.onPostExecute(outletInfo);
            try {
                mProgressDialog.dismiss();
                // Unlike the other tasks, the code is compared with equalsIgnoreCase("0").
                if (getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    SharedPreferences preferencesAppSettings = mContext.getSharedPreferences("AppSettingPreferance", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorAppSettings = preferencesAppSettings.edit();
                    // Takes the first store's location id. A null response or an empty store list
                    // throws here and is handled by the catch block below.
                    editorAppSettings.putString("location", getServiceAreaResponse.getStoresList().get(0).getLocationId());
                    // apply queues the write asynchronously and commit then writes the same edit
                    // synchronously; both persist the new location.
                    editorAppSettings.apply();
                    editorAppSettings.commit();
                    // The update sends all four slots, not just the one that was saved. The flag
                    // is lowered right after the task starts, so the next save begins from a clean
                    // state.
                    if (isSav1) {
                        new BackgroundProcess().execute();
                        isSav1 = false;
                    } else if (isSav2) {
                        new BackgroundProcess().execute();
                        isSav2 = false;
                    } else if (isSav3) {
                        new BackgroundProcess().execute();
                        isSav3 = false;
                    } else if (isSav4) {
                        new BackgroundProcess().execute();
                        isSav4 = false;
                    }
                } else {
                    // The rejected slot is cleared on screen and is not sent; whatever the server
                    // stored earlier for it stays unchanged.
                    if (isSav1) {
                        Toast.makeText(mContext, getServiceAreaResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        isSav1 = false;
                        clearTextField1();
                    } else if (isSav2) {
                        Toast.makeText(mContext, getServiceAreaResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        isSav2 = false;
                        clearTextField2();
                    } else if (isSav3) {
                        Toast.makeText(mContext, getServiceAreaResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        isSav3 = false;
                        clearTextField3();
                    } else if (isSav4) {
                        Toast.makeText(mContext, getServiceAreaResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        isSav4 = false;
                        clearTextField4();
                    }
                }
            } catch (Exception e) {
                // Any failure lowers every flag, so a later save is not routed to a stale slot.
                isSav1 = isSav2 = isSav3 = isSav4 = false;
                Toast.makeText(mContext, R.string.exception_msg, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

    }

    /**
     * Empties slot one and its coordinates on screen only. Unlike the delete button, it does not
     * send an update.
     */
    private void clearTextField1() {
        latitude1 = "";
        longitude1 = "";
        name_one.setText("");
        phone_num_one.setText("");
        landmark_one.setText("");
        house_type_one.setText("");
        address_one.setText("");
        locality_one.setText("");
        city_one.setText("");
    }

    /**
     * Empties slot two and its coordinates on screen only, without sending an update.
     */
    private void clearTextField2() {
        latitude2 = "";
        longitude2 = "";
        name_two.setText("");
        phone_num_two.setText("");
        landmark_two.setText("");
        house_type_two.setText("");
        address_two.setText("");
        locality_two.setText("");
        city_two.setText("");
    }

    /**
     * Empties slot three and its coordinates on screen only, without sending an update.
     */
    private void clearTextField3() {
        latitude3 = "";
        longitude3 = "";
        name_three.setText("");
        phone_num_three.setText("");
        landmark_three.setText("");
        house_type_three.setText("");
        address_three.setText("");
        locality_three.setText("");
        city_three.setText("");
    }

    /**
     * Empties slot four and its coordinates on screen only, without sending an update.
     */
    private void clearTextField4() {
        latitude4 = "";
        longitude4 = "";
        name_four.setText("");
        phone_num_four.setText("");
        landmark_four.setText("");
        house_type_four.setText("");
        address_four.setText("");
        locality_four.setText("");
        city_four.setText("");
    }
}
