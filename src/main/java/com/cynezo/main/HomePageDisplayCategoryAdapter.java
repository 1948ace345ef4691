/*
 * Shows a grid of shop categories, each with a name and an image, and decides what happens when
 * the image is tapped. A tap plays a tick, collects the subcategories whose category name matches
 * the tile, and then takes one of three paths. If a locality is already saved, it opens the
 * products fragment at once. If addresses exist but no locality is saved, it first asks the user
 * to pick one of them. If there are no addresses at all, it only offers adding one. Picking an
 * address saves it and runs GetServiceArea with its coordinates, and only a successful response
 * opens the products fragment. The adapter fields carry the category, subcategory, subcategory
 * list and coordinates from the click handlers to that task, so they always hold the values of the
 * most recent tap.
 */
package com.cynezo.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cynezo.beans.Categories;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.ProductSubcategoryMaster;
import com.cynezo.beans.StoresList;
import com.cynezo.categories.GetServiceAreaRequest;
import com.cynezo.categories.ProductsActivity;
import com.cynezo.customer.ViewProfileFragment;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.MediaPlayerUtils;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.util.ArrayList;
import java.util.List;

public class HomePageDisplayCategoryAdapter extends RecyclerView.Adapter<HomePageDisplayCategoryAdapter.MyViewHolder> {

    /**
     * Kept from the constructor; onBindViewHolder takes image URLs from
     * Categories.getCategoryImageList() at the same position instead of from this list.
     */
    ArrayList<String> categoryImageList;
    ArrayList<String> mCategoryName;
    /**
     * One subcategory list per tile, indexed by the same position as mCategoryName; a list may
     * also hold entries of other categories, which the click handlers filter out.
     */
    ArrayList<List<ProductSubcategoryMaster>> mSubCategoryName;
    Context mContext;
    /**
     * Replaced on every tap; each player releases itself when its sound completes.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Name of the first subcategory in the tapped tile's list, or "" when that list is empty; read
     * later by GetServiceArea.onPostExecute.
     */
    String subCategory;
    /**
     * Subcategory names of the last tapped image, passed as the "sub_category_name" argument to
     * the products fragment.
     */
    ArrayList<String> mSubcatNameList;
    String categoryName;
    /**
     * Coordinates of the address picked in the dialog, copied into the service-area request in
     * onPreExecute.
     */
    String latitude, longitude;
    /**
     * Set by GetServiceArea after each response; nothing in this adapter reads it.
     */
    boolean isServicesArea;

    /**
     * Keeps the lists by reference; getItemCount uses mCategoryName, so the subcategory list and
     * Categories' image list must be at least as long for every position.
     */
    HomePageDisplayCategoryAdapter(ArrayList<String> categoryImageList, ArrayList<String> mCategoryName, ArrayList<List<ProductSubcategoryMaster>> mSubCategoryName, Context mContext) {
        this.categoryImageList = categoryImageList;
        this.mCategoryName = mCategoryName;
        this.mSubCategoryName = mSubCategoryName;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means layout_ attributes on the item's root are not resolved
        // against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_display_category, null);

        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomePageDisplayCategoryAdapter.MyViewHolder holder, final int position) {
        try {
            holder.category_txtView.setText(mCategoryName.get(position));

            // Loads the image only for a non-empty URL; a null or empty entry shows the no_product
            // placeholder directly.
            if (Categories.getCategoryImageList().get(position) != null && Categories.getCategoryImageList().get(position).length() > 0) {
                RequestOptions requestOptions = new RequestOptions().error(R.drawable.no_product).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
                // The raw loader image is shown as a thumbnail until the real image arrives, and
                // no_product is shown if loading fails.
                Glide.with(mContext).load(Categories.getCategoryImageList().get(position)).thumbnail(Glide.with(mContext).load(R.raw.loader_image)).apply(requestOptions).into(holder.category_image_view);

            } else {
                holder.category_image_view.setImageResource(R.drawable.no_product);
            }

            holder.category_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        mSubcatNameList = new ArrayList<>();
                        ArrayList<String> houseTypes = new ArrayList<>();
                        // Keeps only the entries whose category name equals the tile's name,
                        // ignoring case; for example, tile "Fruits" with entries Fruits/Apple and
                        // Dairy/Milk yields ["Apple"].
                        for (int loopCounter = 0; loopCounter < mSubCategoryName.get(position).size(); loopCounter++) {
                            if (mSubCategoryName.get(position).get(loopCounter).getCategoryName().equalsIgnoreCase(mCategoryName.get(position))) {
                                mSubcatNameList.add(mSubCategoryName.get(position).get(loopCounter).getSubcategoryName());
                            }
                        }
                        // Unlike the filtered list, this takes the first entry without checking
                        // its category, so in the example above it would be "Apple" even if a
                        // Dairy entry came first.
                        if (mSubCategoryName.get(position).size() == 0) {
                            subCategory = "";
                        } else {
                            subCategory = mSubCategoryName.get(position).get(0).getSubcategoryName();
                        }

                        // Stored in a field because the save button's task reads it after this
                        // click handler has returned.
                        categoryName = mCategoryName.get(position);
                        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("CONFIGURATION_DETAILS", mContext.MODE_PRIVATE);
                        String customerMobile = mSharedPreferences.getString("customerMobile", "");
                        SharedPreferences mSharedPreferencesAdress = mContext.getSharedPreferences("ADDRESS_PREFERANCE", Context.MODE_PRIVATE);
                        String locality = mSharedPreferencesAdress.getString("locality", "");
                        // Captured by the save listener below, which writes the chosen locality
                        // and index through it.
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("ADDRESS_PREFERANCE", mContext.MODE_PRIVATE).edit();

                        // With saved addresses present, an empty locality means no address has
                        // been chosen yet, so the user must pick one before browsing.
                        if (HomePageDisplay.shipmentAdderssList.size() > 0) {
                            if (locality.equals("")) {


                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                final View addressView = inflater.inflate(R.layout.adderss_dialog, null);
                                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                alertDialog.setView(addressView);
                                final RadioGroup radioGroup = addressView.findViewById(R.id.radiogroup);
                                final TextView mEmpAddress1 = addressView.findViewById(R.id.empty_add1);
                                final TextView mEmpAddress2 = addressView.findViewById(R.id.empty_add2);
                                final Button saveAddress = addressView.findViewById(R.id.saveAdderssBtn);
                                final Button newAddress = addressView.findViewById(R.id.newadderssBtn);
                                final ImageView remove = addressView.findViewById(R.id.remove);
                                mEmpAddress1.setVisibility(View.GONE);
                                mEmpAddress2.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.VISIBLE);

                                // houseTypes is built one-to-one with shipmentAdderssList, so
                                // index j identifies the same address in both lists.
                                for (int j = 0; j < HomePageDisplay.shipmentAdderssList.size(); j++) {
                                    houseTypes.add(HomePageDisplay.shipmentAdderssList.get(j).getHouse_type());
                                }

                                for (int j = 0; j < houseTypes.size(); j++) {
                                    // Addresses with an empty house type get no radio button, but
                                    // later ids still keep their original index.
                                    if (houseTypes.get(j).equals("")) {
                                        continue;
                                    }
                                    radioGroup.setOrientation(RadioGroup.VERTICAL);
                                    final RadioButton radioButton = new RadioButton(mContext);
                                    radioButton.setText(houseTypes.get(j));
                                    radioButton.setTextSize(14);
                                    // A RadioGroup keeps only one button checked, so the last
                                    // button added ends up as the default selection.
                                    radioButton.setChecked(true);

                                    // The button id is the address index; for house types ["Home",
                                    // "", "Office"] the ids are 0 and 2, and choosing Office later
                                    // reads entry 2.
                                    radioButton.setId(j);
                                    radioButton.setTag(houseTypes.get(j));
                                    radioGroup.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
                                }
                                final AlertDialog dialog = alertDialog.create();
                                // Not cancelable, so only the close icon, the new-address button
                                // or a service-area response dismisses it.
                                dialog.setCancelable(false);
                                dialog.show();
                                remove.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MediaPlayerUtils.startSound();
                                        dialog.dismiss();
                                    }
                                });
                                newAddress.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MediaPlayerUtils.startSound();
                                        // Sends the user to the profile screen to add an address
                                        // instead of continuing to the products.
                                        ViewProfileFragment mViewProfileFragment = new ViewProfileFragment(mContext);
                                        FragmentTransactionUtil.transaction(mContext, mContext.getResources().getString(R.string.myprofile), mViewProfileFragment);
                                        dialog.dismiss();
                                    }
                                });
                                saveAddress.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MediaPlayerUtils.startSound();
                                        int selectedId = radioGroup.getCheckedRadioButtonId();
                                        // -1 means no button is checked; the dialog then stays
                                        // open with nothing saved.
                                        if (selectedId == -1) {
                                            return;
                                        }
                                        RadioButton radioButton = addressView.findViewById(selectedId);
                                        // The id equals the address index set when the button was
                                        // built.
                                        int selectedPosition = radioButton.getId();
                                        String tag = radioButton.getTag().toString();
                                        String fullAdderss = HomePageDisplay.shipmentAdderssList.get(selectedPosition).getLocality();
                                        editor.putString("locality", fullAdderss);
                                        // Saves the chosen index alongside the locality, so later
                                        // taps skip this dialog because the locality is no longer
                                        // empty.
                                        editor.putInt("addressPreference", selectedPosition);
                                        editor.apply();
                                        editor.commit();
                                        // Saved in fields because the task reads them in
                                        // onPreExecute.
                                        latitude = HomePageDisplay.shipmentAdderssList.get(selectedPosition).getLatitude();
                                        longitude = HomePageDisplay.shipmentAdderssList.get(selectedPosition).getLongitude();
                                        try {
                                            // The address dialog is handed to the task, which
                                            // closes it only when the response arrives.
                                            GetServiceArea serviceAreaTask = new GetServiceArea(dialog);
                                            serviceAreaTask.execute("");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // A locality is already saved, so this path opens the products
                                // right away without checking the service area.
                                Fragment mProductsFragment = new ProductsActivity(mContext, mCategoryName.get(position), subCategory);
                                Bundle bundle = new Bundle();
                                bundle.putString("category_name", mCategoryName.get(position));
                                bundle.putStringArrayList("sub_category_name", mSubcatNameList);
                                mProductsFragment.setArguments(bundle);
                                // Clears any search text left over from an earlier search so the
                                // fragment lists the category itself.
                                ProductsActivity.searchCriteria = "";
                                FragmentTransactionUtil.transaction(mContext, mContext.getResources().getString(R.string.categories_in_samll), mProductsFragment);
                            }
                        } else {

                            // With no saved addresses at all, the same dialog layout is shown
                            // without the radio list and save button, leaving only the add-address
                            // and close actions.
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            final View addressView = inflater.inflate(R.layout.adderss_dialog, null);
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setView(addressView);

                            final AlertDialog dialog = alertDialog.create();
                            final RadioGroup radioGroup = addressView.findViewById(R.id.radiogroup);
                            final TextView mEmpAddress1 = addressView.findViewById(R.id.empty_add1);
                            final TextView mEmpAddress2 = addressView.findViewById(R.id.empty_add2);
                            final Button saveAddress = addressView.findViewById(R.id.saveAdderssBtn);
                            final Button newAddress = addressView.findViewById(R.id.newadderssBtn);
                            final ImageView remove = addressView.findViewById(R.id.remove);
                            radioGroup.setVisibility(View.GONE);
                            saveAddress.setVisibility(View.GONE);
                            newAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MediaPlayerUtils.startSound();
                                    ViewProfileFragment mViewProfileFragment = new ViewProfileFragment(mContext);
                                    FragmentTransactionUtil.transaction(mContext, mContext.getResources().getString(R.string.myprofile), mViewProfileFragment);
                                    dialog.dismiss();
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MediaPlayerUtils.startSound();
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the name only plays the tick and recomputes subCategory; it opens no screen.
            holder.category_txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();

                        // This local list shadows the mSubcatNameList field, so the field set by
                        // the last image tap is left unchanged.
                        ArrayList<String> mSubcatNameList = new ArrayList<>();
                        for (int loopCounter = 0; loopCounter < mSubCategoryName.get(position).size(); loopCounter++) {
                            if (mSubCategoryName.get(position).get(loopCounter).getCategoryName().equalsIgnoreCase(mCategoryName.get(position))) {
                                mSubcatNameList.add(mSubCategoryName.get(position).get(loopCounter).getSubcategoryName());
                            }
                        }
                        if (mSubCategoryName.get(position).size() == 0) {
                            subCategory = "";
                        } else {
                            subCategory = mSubCategoryName.get(position).get(0).getSubcategoryName();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the category names alone.
        return mCategoryName.size();
    }

    /**
     * Holds the image and name views of one tile so binding does not repeat the view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView category_txtView;
        ImageView category_image_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            // define views
            category_image_view = (ImageView) itemView.findViewById(R.id.idProductImage);
            category_txtView = (TextView) itemView.findViewById(R.id.idProductName);

        }


    }

    /**
     * Checks whether the picked address lies in a served area and, if it does, saves the outlet
     * location and opens the category's products. It must be created after the save listener has
     * set latitude and longitude and after the image tap has set categoryName, subCategory and
     * mSubcatNameList.
     */
    class GetServiceArea extends AsyncTask<String, String, String> {

        GetServiceAreaRequest getServiceAreaRequest;
        OutletInfo getServiceAreaResponse;
        String storeLocationAddressResponseStr;
        ProgressDialog mProgressDialog;
        AlertDialog dialog;

        public GetServiceArea(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                //Progress Bar Started
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Wait.....");
                mProgressDialog.show();
                mProgressDialog.setCancelable(false);

                //Create Objects and Set Header
                getServiceAreaRequest = new GetServiceAreaRequest();
                getServiceAreaResponse = new OutletInfo();
                // Every request carries the common header built from the context.
                getServiceAreaRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));

                //Set the Parameters
                getServiceAreaRequest.setGpsLatitude("" + latitude);
                getServiceAreaRequest.setGpsLongitude("" + longitude);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... param) {
            try {

                // Sends the request serialized as JSON to the getServiceArea endpoint with the GET
                // method, off the main thread.
                storeLocationAddressResponseStr = WebServiceAccess.connectToRestfulService(mContext.getResources().getString(R.string.appSettingsServices), mContext.getResources().getString(R.string.getServiceArea),
                        new Gson().toJson(getServiceAreaRequest), mContext.getResources().getString(R.string.getServiceArea), "GET");
                //Parse String response to Java Object using GSON

                getServiceAreaResponse = new Gson().fromJson(storeLocationAddressResponseStr, OutletInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result travels through fields, not through the return value.
            return null;
        }

        //Display The Response
        @Override
        protected void onPostExecute(String temp) {
            super.onPostExecute(temp);
            try {
                // Both dialogs close before the result is checked, so a failed check also closes
                // the address picker.
                dialog.dismiss();
                mProgressDialog.dismiss();
                // A response code of "0" is treated as success; any other code shows the server's
                // message as a toast.
                if (getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {

                    SharedPreferences mAppSettingsPrefs = mContext.getSharedPreferences("AppSettingPreferance", mContext.MODE_PRIVATE);
                    SharedPreferences.Editor outletEditor = mAppSettingsPrefs.edit();
                    // Uses the location id of the first store in the response as the current
                    // outlet for later requests that read "location".
                    outletEditor.putString("location", getServiceAreaResponse.getStoresList().get(0).getLocationId());
                    outletEditor.apply();
                    outletEditor.commit();

                    isServicesArea = true;

                    // Opens the products with the category and subcategory values saved when the
                    // image was tapped.
                    Fragment mProductsFragment = new ProductsActivity(mContext, categoryName, subCategory);
                    Bundle bundle = new Bundle();
                    bundle.putString("category_name", categoryName);
                    bundle.putStringArrayList("sub_category_name", mSubcatNameList);
                    mProductsFragment.setArguments(bundle);
                    ProductsActivity.searchCriteria = "";
                    FragmentTransactionUtil.transaction(mContext, mContext.getResources().getString(R.string.categories_in_samll), mProductsFragment);
                } else {

                    // The address chosen above stays saved even though this area is not served.
                    isServicesArea = false;
                    Toast.makeText(mContext, getServiceAreaResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

}
