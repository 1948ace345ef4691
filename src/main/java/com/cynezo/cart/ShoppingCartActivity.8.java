package com.cynezo.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.GetProductsResponse;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.RouteMap;
import com.cynezo.beans.RouteMaster;
import com.cynezo.beans.SearchProducts;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.GetServiceAreaRequest;
import com.cynezo.main.R;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {

    public static RecyclerView cart_review;
    public static Button continueShopBtn;
    public static TextView checkout;
    public static EditText delivery_details_customer_firstname;
    public static SearchProducts mSearchProductsRequest;
    public static ImageView logo_drawer;
    public static Context mContext;

    SharedPreferences customerInfo;
    SharedPreferences.Editor edit;

    public static List<Float> quantityInHAndList = new ArrayList<>();
    public static List<Double> blockQuantityList = new ArrayList<>();
    public static List<Float> minSaleQtyList = new ArrayList<>();
    public static List<CartItems> shoppingCartItemsList;
    public static ShoppingCartAdapter shoppingCartAdapter;
    boolean isAddressFill = false;
    SharedPreferences.Editor editor;
    OutletInfo getServiceAreaResponse;
    public static String latitude, longitude;
    ArrayList<RouteMap> routeList = new ArrayList<>();
    RouteMaster routeMaster;
    RouteMaster routeMasterResponce;

    public static String searchProductsRequestStr;

    static GetProductsResponse mGetProductsResponse;

    public static ArrayList<Float> mProductOfferPrice;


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

                    ShoppingCartActivity.continueShopBtn.setEnabled(true);
                    ShoppingCartActivity.checkout.setEnabled(true);

                    SharedPreferences.Editor editor = mContext.getSharedPreferences("AppSettingPreferance", Activity.MODE_PRIVATE).edit();
                    editor.putString("location", getServiceAreaResponse.getStoresList().get(0).getLocationId());
                    editor.apply();
                    editor.commit();

                } else {
                    isAddressFill = false;
                    Toast.makeText(mContext, getServiceAreaResponse.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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
                routeMaster.setLatitude("10");
                routeMaster.setLongitude("90");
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

}
