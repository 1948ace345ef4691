/*
 * Holds the cart's per-product details and the deal, offer, combo and free-item results as static
 * fields, so all callers in the process read and write one shared set of values rather than an
 * instance. Callers fill the lists through the setters, or assign the public fields directly, and
 * read them back through the getters, which hand out the stored list itself. clearAll is the only
 * reset: it empties the per-product lists in place but leaves the deal, offer, combo, free-item
 * and discount fields, turnOverOffer and applyDealOfferResponse as they were. No field is
 * initialised here, so each one stays null until something assigns it.
 */
package com.cynezo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the data is reached through the class name and is shared by all code
 * loaded through the same class loader. Nothing here locks, so coordinating access from several
 * threads is left to callers.
 */
public class FillDetailsForCart {
    /**
     * This field and the three after it are package-private, so code in other packages reaches
     * them only through their accessors. clearAll does not touch any of them.
     */
    static List<Float> mFreeQtyArrayList;
    static List<Boolean> repeatArrayList;
    static List<ApplyDeal> mItemSpecificDealsList;
    static List<List<ApplyOffer>> mItemSpecificOffersList;
    /**
     * A primitive float, so unlike the list fields it starts at 0 rather than null. clearAll
     * leaves it unchanged.
     */
    public static float turnOverOffer;
    /**
     * Keeps whatever response object was last set; clearAll does not reset it.
     */
    static ApplyDealOfferResponse applyDealOfferResponse;
    /**
     * Public, and reachable through two accessor pairs further down whose names differ only in
     * letter case. Both pairs read and write this same field.
     */
    public static ArrayList<Float> mProductOptionalDiscountArrayList;


    /**
     * Returns the stored list itself, so changes made through the result are seen by every other
     * reader. The same holds for each list getter in this class.
     */
    public static ArrayList<String> getmProductSnoArrayList() {
        return mProductSnoArrayList;
    }

    /**
     * Replaces the shared reference without copying, so the caller's list becomes the stored one.
     * If null is passed, a later clearAll stops when it reaches this field, and the lists it
     * clears after this one keep their contents.
     */
    public static void setmProductSnoArrayList(ArrayList<String> mProductSnoArrayList) {
        FillDetailsForCart.mProductSnoArrayList = mProductSnoArrayList;
    }

    /**
     * A list of lists of Deal; nothing in this class checks its length against any other list.
     */
    public static List<List<Deal>> getAvailableDeals() {
        return availableDeals;
    }

    public static void setAvailableDeals(List<List<Deal>> availableDeals) {
        FillDetailsForCart.availableDeals = availableDeals;
    }

    public static List<List<Offer>> getAvailableOffers() {
        return availableOffers;
    }

    public static void setAvailableOffers(List<List<Offer>> availableOffers) {
        FillDetailsForCart.availableOffers = availableOffers;
    }

    public static List<Float> getComboDiscount() {
        return comboDiscount;
    }

    public static void setComboDiscount(List<Float> comboDiscount) {
        FillDetailsForCart.comboDiscount = comboDiscount;
    }

    public static List<Float> getDealDiscount() {
        return dealDiscount;
    }

    public static void setDealDiscount(List<Float> dealDiscount) {
        FillDetailsForCart.dealDiscount = dealDiscount;
    }

    public static List<ApplyOffer> getAppliedOffers() {
        return appliedOffers;
    }

    public static void setAppliedOffers(List<ApplyOffer> appliedOffers) {
        FillDetailsForCart.appliedOffers = appliedOffers;
    }

    public static List<ApplyOffer> getComboList() {
        return comboList;
    }

    public static void setComboList(List<ApplyOffer> comboList) {
        FillDetailsForCart.comboList = comboList;
    }

    public static ArrayList<String> getDealSkuListAll() {
        return dealSkuListAll;
    }

    public static void setDealSkuListAll(ArrayList<String> dealSkuListAll) {
        FillDetailsForCart.dealSkuListAll = dealSkuListAll;
    }

    public static List<String> getDiscountTypeArrayList() {
        return discountTypeArrayList;
    }

    public static void setDiscountTypeArrayList(List<String> discountTypeArrayList) {
        FillDetailsForCart.discountTypeArrayList = discountTypeArrayList;
    }

    public static List<ArrayList<String>> getFreeItemLists() {
        return freeItemLists;
    }

    public static void setFreeItemLists(List<ArrayList<String>> freeItemLists) {
        FillDetailsForCart.freeItemLists = freeItemLists;
    }

    public static List<ArrayList<Float>> getFreeItemQtyLists() {
        return freeItemQtyLists;
    }

    public static void setFreeItemQtyLists(List<ArrayList<Float>> freeItemQtyLists) {
        FillDetailsForCart.freeItemQtyLists = freeItemQtyLists;
    }

    /**
     * Entries are boxed Booleans, so an element may be null, and unboxing it into a boolean throws
     * NullPointerException.
     */
    public static List<Boolean> getIsDealApplied() {
        return isDealApplied;
    }

    public static void setIsDealApplied(List<Boolean> isDealApplied) {
        FillDetailsForCart.isDealApplied = isDealApplied;
    }

    public static List<Boolean> getIsComboApplied() {
        return isComboApplied;
    }

    public static void setIsComboApplied(List<Boolean> isComboApplied) {
        FillDetailsForCart.isComboApplied = isComboApplied;
    }

    public static List<Boolean> getmAllowMultipleDiscounts() {
        return mAllowMultipleDiscounts;
    }

    public static void setmAllowMultipleDiscounts(List<Boolean> mAllowMultipleDiscounts) {
        FillDetailsForCart.mAllowMultipleDiscounts = mAllowMultipleDiscounts;
    }

    public static List<Float> getmFreeQtyArrayList() {
        return mFreeQtyArrayList;
    }

    public static void setmFreeQtyArrayList(List<Float> mFreeQtyArrayList) {
        FillDetailsForCart.mFreeQtyArrayList = mFreeQtyArrayList;
    }

    public static List<Boolean> getRepeatArrayList() {
        return repeatArrayList;
    }

    public static void setRepeatArrayList(List<Boolean> repeatArrayList) {
        FillDetailsForCart.repeatArrayList = repeatArrayList;
    }

    public static List<ApplyDeal> getmItemSpecificDealsList() {
        return mItemSpecificDealsList;
    }

    public static void setmItemSpecificDealsList(List<ApplyDeal> mItemSpecificDealsList) {
        FillDetailsForCart.mItemSpecificDealsList = mItemSpecificDealsList;
    }

    public static List<List<ApplyOffer>> getmItemSpecificOffersList() {
        return mItemSpecificOffersList;
    }

    public static void setmItemSpecificOffersList(List<List<ApplyOffer>> mItemSpecificOffersList) {
        FillDetailsForCart.mItemSpecificOffersList = mItemSpecificOffersList;
    }

    public static float getTurnOverOffer() {
        return turnOverOffer;
    }

    public static void setTurnOverOffer(float turnOverOffer) {
        FillDetailsForCart.turnOverOffer = turnOverOffer;
    }

    public static ApplyDealOfferResponse getApplyDealOfferResponse() {
        return applyDealOfferResponse;
    }

    public static void setApplyDealOfferResponse(ApplyDealOfferResponse applyDealOfferResponse) {
        FillDetailsForCart.applyDealOfferResponse = applyDealOfferResponse;
    }

    public static ArrayList<Float> getmProductOptionalDiscountArrayList() {
        return mProductOptionalDiscountArrayList;
    }

    public static void setmProductOptionalDiscountArrayList(ArrayList<Float> mProductOptionalDiscountArrayList) {
        FillDetailsForCart.mProductOptionalDiscountArrayList = mProductOptionalDiscountArrayList;
    }

    /**
     * These fields are package-private, so code outside this package reaches them only through the
     * accessors above. clearAll empties none of them.
     */
    static List<Float> comboDiscount ;
    static  List<Float> dealDiscount;
    static List<ApplyOffer> appliedOffers ;
    static List<ApplyOffer> comboList ;
    static  ArrayList<String> dealSkuListAll;
    static List<String> discountTypeArrayList;
    static List<ArrayList<String>> freeItemLists;
    static List<ArrayList<Float>> freeItemQtyLists;
    static List<Boolean> isDealApplied ;
    static List<Boolean> isComboApplied ;
    static List<Boolean> mAllowMultipleDiscounts;

    /**
     * clearAll leaves both of these outer lists untouched, so earlier deals and offers survive a
     * reset unless they are replaced through their setters.
     */
    static List<List<Deal>> availableDeals;
    static List<List<Offer>> availableOffers ;


    /**
     * Reads the same field as getmProductOptionalDiscountArrayList, so the two accessor pairs
     * behave identically.
     */
    public static ArrayList<Float> getMProductOptionalDiscountArrayList() {
        return mProductOptionalDiscountArrayList;
    }

    public static void setMProductOptionalDiscountArrayList(ArrayList<Float> mProductOptionalDiscountArrayList) {
        FillDetailsForCart.mProductOptionalDiscountArrayList = mProductOptionalDiscountArrayList;
    }

    /**
     * Setters in this group require an ArrayList, while several earlier ones accept any List.
     */
    public static ArrayList<String> getmProductSkuIdArrayList() {
        return mProductSkuIdArrayList;
    }

    public static void setmProductSkuIdArrayList(ArrayList<String> mProductSkuIdArrayList) {
        FillDetailsForCart.mProductSkuIdArrayList = mProductSkuIdArrayList;
    }

    public static ArrayList<String> getmProductNameArrayList() {
        return mProductNameArrayList;
    }

    public static void setmProductNameArrayList(ArrayList<String> mProductNameArrayList) {
        FillDetailsForCart.mProductNameArrayList = mProductNameArrayList;
    }

    public static ArrayList<String> getmProductDescriptionArrayList() {
        return mProductDescriptionArrayList;
    }

    public static void setmProductDescriptionArrayList(ArrayList<String> mProductDescriptionArrayList) {
        FillDetailsForCart.mProductDescriptionArrayList = mProductDescriptionArrayList;
    }

    public static ArrayList<String> getmProductIndividualQtyArrayList() {
        return mProductIndividualQtyArrayList;
    }

    public static void setmProductIndividualQtyArrayList(ArrayList<String> mProductIndividualQtyArrayList) {
        FillDetailsForCart.mProductIndividualQtyArrayList = mProductIndividualQtyArrayList;
    }

    public static ArrayList<String> getmProductSpecialInstructions() {
        return mProductSpecialInstructions;
    }

    public static void setmProductSpecialInstructions(ArrayList<String> mProductSpecialInstructions) {
        FillDetailsForCart.mProductSpecialInstructions = mProductSpecialInstructions;
    }

    /**
     * Quantities and prices in this group are held as strings, so readers must parse them. Only
     * mProductOfferPrice and the optional-discount list store Float.
     */
    public static ArrayList<String> getmProductTotalQtyArrayList() {
        return mProductTotalQtyArrayList;
    }

    public static void setmProductTotalQtyArrayList(ArrayList<String> mProductTotalQtyArrayList) {
        FillDetailsForCart.mProductTotalQtyArrayList = mProductTotalQtyArrayList;
    }

    public static ArrayList<String> getmProductUnitPriceArrayList() {
        return mProductUnitPriceArrayList;
    }

    public static void setmProductUnitPriceArrayList(ArrayList<String> mProductUnitPriceArrayList) {
        FillDetailsForCart.mProductUnitPriceArrayList = mProductUnitPriceArrayList;
    }

    public static ArrayList<String> getmProductOfferDescription() {
        return mProductOfferDescription;
    }

    public static void setmProductOfferDescription(ArrayList<String> mProductOfferDescription) {
        FillDetailsForCart.mProductOfferDescription = mProductOfferDescription;
    }

    public static ArrayList<String> getmProductTotalPriceArrayList() {
        return mProductTotalPriceArrayList;
    }

    public static void setmProductTotalPriceArrayList(ArrayList<String> mProductTotalPriceArrayList) {
        FillDetailsForCart.mProductTotalPriceArrayList = mProductTotalPriceArrayList;
    }

    public static ArrayList<String> getmProductStatusArrayList() {
        return mProductStatusArrayList;
    }

    public static void setmProductStatusArrayList(ArrayList<String> mProductStatusArrayList) {
        FillDetailsForCart.mProductStatusArrayList = mProductStatusArrayList;
    }

    public static ArrayList<String> getmProductDealQty() {
        return mProductDealQty;
    }

    public static void setmProductDealQty(ArrayList<String> mProductDealQty) {
        FillDetailsForCart.mProductDealQty = mProductDealQty;
    }

    public static ArrayList<String> getmProductDealDescription() {
        return mProductDealDescription;
    }

    public static void setmProductDealDescription(ArrayList<String> mProductDealDescription) {
        FillDetailsForCart.mProductDealDescription = mProductDealDescription;
    }

    public static ArrayList<String> getmProductDeal() {
        return mProductDeal;
    }

    public static void setmProductDeal(ArrayList<String> mProductDeal) {
        FillDetailsForCart.mProductDeal = mProductDeal;
    }

    public static ArrayList<Float> getmProductOfferPrice() {
        return mProductOfferPrice;
    }

    public static void setmProductOfferPrice(ArrayList<Float> mProductOfferPrice) {
        FillDetailsForCart.mProductOfferPrice = mProductOfferPrice;
    }

    public static ArrayList<String> getmProductOfferType() {
        return mProductOfferType;
    }

    public static void setmProductOfferType(ArrayList<String> mProductOfferType) {
        FillDetailsForCart.mProductOfferType = mProductOfferType;
    }


    public static ArrayList<String> getMbillId() {
        return mbillId;
    }

    public static void setMbillId(ArrayList<String> mbillId) {
        FillDetailsForCart.mbillId = mbillId;
    }


    public static ArrayList<String> getmProductUnitOfMeasurmentArrayList() {
        return mProductUnitOfMeasurmentArrayList;
    }

    public static void setmProductUnitOfMeasurmentArrayList(ArrayList<String> mProductUnitOfMeasurmentArrayList) {
        FillDetailsForCart.mProductUnitOfMeasurmentArrayList = mProductUnitOfMeasurmentArrayList;
    }

    public static ArrayList<String> getmPluCodeArrayList() {
        return mPluCodeArrayList;
    }

    public static void setmPluCodeArrayList(ArrayList<String> mPluCodeArrayList) {
        FillDetailsForCart.mPluCodeArrayList = mPluCodeArrayList;
    }

    public static ArrayList<String> getmItemStatusArrayList() {
        return mItemStatusArrayList;
    }

    public static void setmItemStatusArrayList(ArrayList<String> mItemStatusArrayList) {
        FillDetailsForCart.mItemStatusArrayList = mItemStatusArrayList;
    }

    /**
     * Each entry is itself a List of SkuTax. clearAll empties only this outer list; the inner
     * lists it held are not cleared, so anyone still holding a reference to one sees it unchanged.
     */
    public static ArrayList<List<SkuTax>> getmSkuTaxListArrayList() {
        return mSkuTaxListArrayList;
    }

    public static void setmSkuTaxListArrayList(ArrayList<List<SkuTax>> mSkuTaxListArrayList) {
        FillDetailsForCart.mSkuTaxListArrayList = mSkuTaxListArrayList;
    }

    /**
     * These public fields can be assigned directly as well as through the setters. clearAll
     * empties exactly this block of lists, from mProductSkuIdArrayList through mProductOfferType.
     */
    public static ArrayList<String> mProductSkuIdArrayList;
    public static ArrayList<String> mProductNameArrayList;
    public static ArrayList<String> mProductDescriptionArrayList;
    public static ArrayList<String> mProductIndividualQtyArrayList;
    public static ArrayList<String> mProductSpecialInstructions;
    public static ArrayList<String> mProductTotalQtyArrayList;
    public static ArrayList<String> mProductUnitPriceArrayList;
    public static ArrayList<String> mProductOfferDescription;
    public static ArrayList<String> mProductTotalPriceArrayList;
    public static ArrayList<String> mProductStatusArrayList;
    public static ArrayList<String> mProductDealQty;
    public static ArrayList<String> mProductDealDescription;
    public static ArrayList<String> mProductDeal;
    public static ArrayList<String> mProductSnoArrayList;
    public static ArrayList<String> mbillId;
    public static ArrayList<List<SkuTax>> mSkuTaxListArrayList;
    public static ArrayList<String> mProductUnitOfMeasurmentArrayList;
    public static ArrayList<String> mPluCodeArrayList;
    public static ArrayList<String> mItemStatusArrayList;

    public static ArrayList<Float> mProductOfferPrice;
    public static ArrayList<String> mProductOfferType;

    /**
     * Empties each per-product list in place with clear(), so references obtained earlier through
     * the getters also see empty lists. Each list must already be assigned, because clear() is
     * called on every one without a null check.
     */
    public static void clearAll() {

        // A single try covers all the calls, so the first null list stops the sequence at that
        // point. For example, if mPluCodeArrayList were null, the seven lists cleared before it
        // would end up empty and every list after it would keep its entries.
        try {
            mProductSkuIdArrayList.clear();
            mProductNameArrayList.clear();
            mProductDescriptionArrayList.clear();
            mProductUnitOfMeasurmentArrayList.clear();
            mProductIndividualQtyArrayList.clear();
            mProductTotalQtyArrayList.clear();
            mProductUnitPriceArrayList.clear();
            mPluCodeArrayList.clear();
            mProductTotalPriceArrayList.clear();
            mProductSnoArrayList.clear();
            mSkuTaxListArrayList.clear();
            mProductOfferDescription.clear();
            mProductDeal.clear();
            mProductDealQty.clear();
            mProductDealDescription.clear();
            mProductOfferDescription.clear();
            mProductOfferPrice.clear();
            mProductOfferType.clear();
            mProductSpecialInstructions.clear();
            mProductStatusArrayList.clear();
            mItemStatusArrayList.clear();
            mbillId.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
