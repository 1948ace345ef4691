package com.cynezo.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.ApplyCampaignsRequest;
import com.cynezo.beans.ApplyDealOfferResponse;
import com.cynezo.beans.ApplyOffer;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.Deal;
import com.cynezo.beans.Offer;
import com.cynezo.beans.SkuTax;
import com.cynezo.main.R;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import java.util.ArrayList;
import java.util.List;

/**
 * Class ShoppingCartActivity displays the cart products details.
 */
public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {

    public static List<ApplyOffer> appliedOffers;
    public static ApplyDealOfferResponse applyDealOfferResponse;
    public static List<List<Deal>> availableDeals;
    public static List<List<Offer>> availableOffers;
    public static List<Float> comboDiscount;
    public static List<ApplyOffer> comboList;
    public static List<Float> dealDiscount;
    public static ArrayList<String> dealSkuListAll;
    public static ArrayList<String> discountIdArrayList;
    public static List<String> discountTypeArrayList;
    public static List<ArrayList<String>> freeItemLists;
    public static List<ArrayList<Float>> freeItemQtyLists;
    public static List<Boolean> isComboApplied;
    public static List<Boolean> isDealApplied;
    public static List<Boolean> mAllowMultipleDiscounts;
    public static Context mContext;
    public static List<Float> mFreeQtyArrayList;
    public static List<List<ApplyOffer>> mItemSpecificOffersList;
    public static String mMobileNumberString;
    public static ArrayList<String> mProductDealDescription;
    public static ArrayList<String> mProductDealQty;
    public static ArrayList<String> mProductOfferDescription;
    public static ArrayList<Float> mProductOfferPrice;
    public static ArrayList<String> mProductOfferType;
    public static List<Boolean> repeatArrayList;
    public static List<Float> minSaleQtyList = new ArrayList<Float>();
    public static float mtotalBill = 0.0F;
    public static List<Float> unitPriceList = new ArrayList<Float>();
    public static List<Float> totalPriceList = new ArrayList<Float>();
    public static List<Float> quantityList = new ArrayList<Float>();
    public static List<Float> discountList = new ArrayList<Float>();
    public static List<String> skuIdList = new ArrayList<String>();
    public static List<String> statusList = new ArrayList<String>();
    public static List<String> plucodeList = new ArrayList<String>();
    public static String groupTurnoverId = "";
    public static ArrayList<ArrayList<SkuTax>> skuTaxList = new ArrayList<ArrayList<SkuTax>>();
    SharedPreferences.Editor edit;
    SharedPreferences.Editor editor;

    /**
     * Applies campaigns, offers and deals to the cart products.
     */
    public static class ApplyCampaigns extends AsyncTask<String, Void, Void> {
        ProgressDialog mProgressDialog;
        ApplyCampaignsRequest applyCampaignsRequest;

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.apply_campaigns));
                mProgressDialog.show();

                clearList();
                new GetProductsByLocationCamp().execute();

                for (int j = 0; j < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); j++) {

                    CartItems cartItemsListObj = AddToCartActivity.cartResponse.getCartObj().getItemsList().get(j);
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

                    SharedPreferences cartItemCount = mContext.getSharedPreferences("CART_COUNT", 0);
                    SharedPreferences.Editor editor = cartItemCount.edit();
                    editor.putString("cartCount", "" + AddToCartActivity.cartResponse.getCartObj().getItemsList().size());
                    editor.commit();

                }

                clearCalculatonVariables();

                mMobileNumberString = mContext.getSharedPreferences("CONFIGURATION_DETAILS", 0).getString("customerMobile", "");

                applyCampaignsRequest = new ApplyCampaignsRequest();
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

                new GetProductsByLocationTest().execute();
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
            super.onPostExecute(result);
        }

    }

}
