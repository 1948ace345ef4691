/*
 * Carries the result of applying deals and offers: a response header, deal and offer lists, nested
 * per-item lists of available deals, offers and applied offers, and lists of flags, amounts and
 * text. It also holds a group turnover total and a map keyed by String. Only getters are declared,
 * and no constructor or setter assigns a field. On a plain new instance every getter therefore
 * returns null, except getGroupTurnOverOfferDiscount, which returns 0. Each list getter hands back
 * the stored list itself, so a caller that modifies it changes this object.
 */
package com.cynezo.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyDealOfferResponse {
    private ResponseHeader responseHeader;
    private List<Deal> dealsList;
    private List<Offer> offersList;
    /**
     * availableDeals and availableOffers are lists of lists: each outer element is itself a list,
     * and nothing here stops it being empty or null.
     */
    private List<List<Deal>> availableDeals;
    private List<List<Offer>> availableOffers;
    private List<ApplyOffer> appliedOffers;
    private List<ApplyOffer> comboList;
    private List<List<ApplyOffer>> mItemOffersList;
    private List<Boolean> isDealApplied;
    private List<Boolean> isComboApplied;
    private List<Boolean> repeatArrayList;
    private List<Boolean> mAllowMultipleDiscounts;
    private List<Float> dealDiscount;
    private List<Float> comboDiscount;
    private List<Float> mFreeQtyArrayList;
    private List<Float> mProductOfferPrice;
    private List<String> dealSkuListAll;
    private List<String> discountIdArrayList;
    private List<String> discountTypeArrayList;
    private List<String> mProductDealDescription;
    private List<String> mProductDealQty;
    private List<String> mProductOfferDescription;
    private List<String> mProductOfferType;
    /**
     * freeItemLists and freeItemQtyLists declare ArrayList as their element type, so each inner
     * element must be an ArrayList and not another List implementation.
     */
    private List<ArrayList<String>> freeItemLists;
    private List<ArrayList<Float>> freeItemQtyLists;
    /**
     * This is a primitive float, so it reads 0 when never assigned. The boxed Float values in the
     * lists and the map can be null instead.
     */
    private float groupTurnOverOfferDiscount;
    private Map<String, Float> groupTurnOverOffers;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public List<Deal> getDealsList() {
        return dealsList;
    }

    public List<Offer> getOffersList() {
        return offersList;
    }

    public List<List<Deal>> getAvailableDeals() {
        return availableDeals;
    }

    public List<List<Offer>> getAvailableOffers() {
        return availableOffers;
    }

    public List<ApplyOffer> getAppliedOffers() {
        return appliedOffers;
    }

    public List<ApplyOffer> getComboList() {
        return comboList;
    }

    public List<List<ApplyOffer>> getmItemOffersList() {
        return mItemOffersList;
    }

    public List<Boolean> getIsDealApplied() {
        return isDealApplied;
    }

    public List<Boolean> getIsComboApplied() {
        return isComboApplied;
    }

    public List<Boolean> getRepeatArrayList() {
        return repeatArrayList;
    }

    public List<Boolean> getmAllowMultipleDiscounts() {
        return mAllowMultipleDiscounts;
    }

    public List<Float> getDealDiscount() {
        return dealDiscount;
    }

    public List<Float> getComboDiscount() {
        return comboDiscount;
    }

    public List<Float> getmFreeQtyArrayList() {
        return mFreeQtyArrayList;
    }

    public List<Float> getmProductOfferPrice() {
        return mProductOfferPrice;
    }

    public List<String> getDealSkuListAll() {
        return dealSkuListAll;
    }

    public List<String> getDiscountIdArrayList() {
        return discountIdArrayList;
    }

    public List<String> getDiscountTypeArrayList() {
        return discountTypeArrayList;
    }

    public List<String> getmProductDealDescription() {
        return mProductDealDescription;
    }

    public List<String> getmProductDealQty() {
        return mProductDealQty;
    }

    public List<String> getmProductOfferDescription() {
        return mProductOfferDescription;
    }

    public List<String> getmProductOfferType() {
        return mProductOfferType;
    }

    public List<ArrayList<String>> getFreeItemLists() {
        return freeItemLists;
    }

    public List<ArrayList<Float>> getFreeItemQtyLists() {
        return freeItemQtyLists;
    }

    public float getGroupTurnOverOfferDiscount() {
        return groupTurnOverOfferDiscount;
    }

    /**
     * Values are boxed Float; unboxing the null that get returns for an absent key throws a
     * NullPointerException.
     */
    public Map<String, Float> getGroupTurnOverOffers() {
        return groupTurnOverOffers;
    }
}
