package com.cynezo.cart;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.GetProductsResponse;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.SearchProducts;
import com.cynezo.beans.SkuDetailsByCategory;
import com.cynezo.beans.SkuTax;
import com.cynezo.beans.StoresList;
import com.cynezo.categories.BasicListAdapter;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.main.R;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShoppingCartActivity extends AppCompatActivity  implements Animation.AnimationListener,
        PaymentResultListener {
    public static TextView checkout;
    public static Context mContext;
    public static LinearLayout mCal_payLayout;
    public static ImageView empty_cart;
    public static TextView empty_cart_text;
    public static DrawerLayout drawer;
    public static ListView basicListView;
    public static RecyclerView cart_review;
    public static List<CartItems> shoppingCartItemsList;
    public static List<Float> quantityInHAndList = new ArrayList<>();
    public static List<Double> blockQuantityList = new ArrayList<>();
    public static List<Float> minSaleQtyList = new ArrayList<>();

    public static float mtotalBill = 0.0f;
    public static List<Float> unitPriceList = new ArrayList<>();
    public static List<Float> totalPriceList = new ArrayList<>();
    public static List<Float> quantityList = new ArrayList<>();
    public static List<Float> discountList = new ArrayList<>();
    public static List<String> skuIdList = new ArrayList<>();
    public static List<String> statusList = new ArrayList<>();
    public static List<String> plucodeList = new ArrayList<>();
    public static ArrayList<ArrayList<SkuTax>> skuTaxList = new ArrayList<>();
    static GetProductsResponse mGetProductsResponse;
    public static SearchProducts mSearchProductsRequest;
    public static String searchProductsRequestStr;
    public ArrayList<String> basicListArray;
    OutletInfo getServiceAreaResponse;
    TextView welcomeview;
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
        empty_cart.setVisibility(View.VISIBLE);
        empty_cart_text.setVisibility(View.VISIBLE);
        empty_cart_text.setVisibility(View.VISIBLE);
        mCal_payLayout.setVisibility(View.GONE);
        cart_review.setVisibility(View.GONE);
        checkout.setVisibility(View.GONE);
    }
    private MediaPlayer mMediaPlayer;

    private void initDrawer() {
        welcomeview = (TextView) findViewById(R.id.welcome_tv);
        String userFirstName = mContext.getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE).getString("customerName", "");
        welcomeview.setText(userFirstName);
        ShoppingCartActivity.drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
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
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.start();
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
                if (CategoriesActivity.getServiceAreaResponse != null && CategoriesActivity.getServiceAreaResponse.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                    locationId = ((StoresList) CategoriesActivity.getServiceAreaResponse.getStoresList().get(0)).getLocationId();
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
                        // Collect stock details for every cart item that matches a product by PLU code
                        for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {
                            for (int j = 0; j < mGetProductsResponse.getProductsList().size(); j++) {
                                if (((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i)).getPluCode().equalsIgnoreCase(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getPluCode())) {
                                    quantityInHAndList.add(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getQuantityInHand());
                                    blockQuantityList.add(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getBlockedQty());
                                    minSaleQtyList.add(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getMinSaleQty());
                                    ((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i)).setMinSaleQty(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getMinSaleQty());
                                }
                            }
                        }
                        shoppingCartItemsList = AddToCartActivity.cartResponse.getCartObj().getItemsList();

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
                cartBillCalculations();
            } catch (JsonSyntaxException e) {
                Toast.makeText(mContext, R.string.json_exception, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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
                    locationId = ((StoresList) CategoriesActivity.getServiceAreaResponse.getStoresList().get(0)).getLocationId();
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
                                if (((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i)).getPluCode().equalsIgnoreCase(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getPluCode())) {
                                    quantityInHAndList.add(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getQuantityInHand());
                                    blockQuantityList.add(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getBlockedQty());
                                    minSaleQtyList.add(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getMinSaleQty());
                                    ((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i)).setMinSaleQty(((SkuDetailsByCategory) mGetProductsResponse.getProductsList().get(j)).getMinSaleQty());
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
                cartBillCalculations();
            } catch (JsonSyntaxException e) {
                Toast.makeText(mContext, R.string.json_exception, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
