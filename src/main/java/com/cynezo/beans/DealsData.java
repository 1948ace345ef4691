/*
 * Groups deal state for one product id: lists of cart quantities, minimum purchase quantities,
 * free quantities, costs and SKU ids, a boolean flag array and one discount total, each handed in
 * and out by reference. Nothing here checks that the lists and the array have equal lengths, or
 * relates one entry to another; any arithmetic on them happens in callers.
 */
package com.cynezo.beans;

import java.util.ArrayList;

public class DealsData {
    /**
     * The fields have package access, so code in the same package can read or change them without
     * the accessors; the product id starts empty, the total starts at 0.0, and the rest start
     * null.
     */
    String mProductId = "";
    ArrayList<Integer> mQtyInCart;
    ArrayList<Integer> mMinimumPurchaseQtyArrayList;
    ArrayList<Integer> mFreeQtyArrayList;
    ArrayList<Double> mProductCostArrayList = null;
    ArrayList<String> mDealsSkuIdArrayList = null;
    boolean[] mDealIsActive;
    double mTotalDealDiscount;

    public String getmProductId() {
        return mProductId;
    }

    public void setmProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    /**
     * The accessor name ends in ArrayList, but the field is mQtyInCart; both names refer to the
     * same list.
     */
    public ArrayList<Integer> getmQtyInCartArrayList() {
        return mQtyInCart;
    }

    public void setmQtyInCartArrayList(ArrayList<Integer> mQtyInCart) {
        this.mQtyInCart = mQtyInCart;
    }

    public ArrayList<Integer> getmMinimumPurchaseQtyArrayList() {
        return mMinimumPurchaseQtyArrayList;
    }

    public void setmMinimumPurchaseQtyArrayList(ArrayList<Integer> mMinimumPurchaseQtyArrayList) {
        this.mMinimumPurchaseQtyArrayList = mMinimumPurchaseQtyArrayList;
    }

    public ArrayList<Integer> getmFreeQtyArrayList() {
        return mFreeQtyArrayList;
    }

    public void setmFreeQtyArrayList(ArrayList<Integer> mFreeQtyArrayList) {
        this.mFreeQtyArrayList = mFreeQtyArrayList;
    }

    public ArrayList<Double> getmProductCostArrayList() {
        return mProductCostArrayList;
    }

    public void setmProductCostArrayList(ArrayList<Double> mProductCostArrayList) {
        this.mProductCostArrayList = mProductCostArrayList;
    }

    public ArrayList<String> getmDealsSkuIdArrayList() {
        return mDealsSkuIdArrayList;
    }

    public void setmDealsSkuIdArrayList(ArrayList<String> mDealsSkuIdArrayList) {
        this.mDealsSkuIdArrayList = mDealsSkuIdArrayList;
    }

    public boolean[] getmDealIsActive() {
        return mDealIsActive;
    }

    public void setmDealIsActive(boolean[] mDealIsActive) {
        this.mDealIsActive = mDealIsActive;
    }

    public double getmTotalDealDiscount() {
        return mTotalDealDiscount;
    }

    public void setmTotalDealDiscount(double mTotalDealDiscount) {
        this.mTotalDealDiscount = mTotalDealDiscount;
    }
}
