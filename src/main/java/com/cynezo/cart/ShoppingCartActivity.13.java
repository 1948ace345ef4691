package com.cynezo.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.CustomerShoppingItemsList;
import com.cynezo.beans.CustomerShoppingList;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.ShoppingItemsListResponse;
import com.cynezo.beans.SkuPriceListDetails1;
import com.cynezo.beans.SkuTax;
import com.cynezo.main.R;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shopping cart screen: location autocomplete, SKU detail lookup and
 * creation of shopping lists from the cart items.
 */
public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {
    static boolean hasshoplist;
    ArrayList<CustomerShoppingList> shoppingListsItemsList;
    public static Context mContext;

    String productDetailsResponseStr, skuId;
    ProgressDialog mProgressDialog;
    public static ArrayList<ArrayList<SkuTax>> skuTaxList = new ArrayList<ArrayList<SkuTax>>();

    public static ArrayList<Boolean> mProductTaxationonDiscount = new ArrayList<Boolean>();

    public static ArrayList<Boolean> mProductItemTaxExclusive = new ArrayList<Boolean>();
    ArrayList<SkuPriceListDetails1> skuList;
    CustomerShoppingItemsList customerShoppingItemsList;
    CustomerShoppingList shoppingListResponse, shoppingListsRequest,
            shoppingList, CustomerShoppingList;
    PrdctInf mProductDetailsRequest;
    PrdctInf mProductDetailsResponse;
    EditText shoppingListName;
    public ShoppingItemsListResponse shoppingListsResponse;

    int itemCount;
    int count = 0;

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
                if (mProductDetailsResponse.getResponseHeader()
                        .getResponseCode() != null
                        && mProductDetailsResponse
                        .getResponseHeader()
                        .getResponseCode()
                        .equals(mContext.getResources().getString(
                                R.string.start_index))) {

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

    class BackGroundShoppingList extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                List<CartItems> CartItems = AddToCartActivity.cartResponse
                        .getCartObj().getItemsList();

                List<CustomerShoppingItemsList> customerShoppingItemsLists = new ArrayList<CustomerShoppingItemsList>();

                for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj()
                        .getItemsList().size(); i++) {

                    customerShoppingItemsList = new CustomerShoppingItemsList();
                    customerShoppingItemsList.setSkuDescription(CartItems.get(i)
                            .getItemName());
                    customerShoppingItemsList.setOrderQty(CartItems.get(i)
                            .getQuantity());
                    customerShoppingItemsList
                            .setSkuId(CartItems.get(i).getSkuId());
                    customerShoppingItemsList
                            .setPluCode(CartItems.get(i).getPluCode());
                    customerShoppingItemsList.setSalePrice(CartItems.get(i).getItemPrice());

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
                if (serverName.equals("")) {
                    serverName = mContext.getResources().getString(
                            R.string.development_ip);
                }
                String srvrPort=preferences.getString("portNumber", "").trim();

                if(srvrPort.length()==0){
                    srvrPort=mContext.getResources().getString(
                            R.string.development_port);
                }
                String webSrvcNmspc = "http://" + serverName + ":"
                        + srvrPort + "/OmniRetailerServices/CustomerShoppingListService/createShoppingList";

                // Invoking Webservice
                String response = WebServiceAccess.postRestfullWithBody(
                        webSrvcNmspc.trim(),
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

    List<Address> addrList=null;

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

        private List<String> getSearchResult(String s) {
            List<String> book = new ArrayList<String>();
            if (s != null) {
                try {

                    if (!s.equals("")) {

                        Geocoder geocoder = new Geocoder(mContext);

                        try {
                            // Up to 20 matching locations
                            addrList = geocoder.getFromLocationName(s, 20);

                            for (int i=0;i<addrList.size();i++){
                                book.add(addrList.get(i).getAddressLine(0)+", "+addrList.get(i).getAddressLine(1));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return book;
        }

    }

}
