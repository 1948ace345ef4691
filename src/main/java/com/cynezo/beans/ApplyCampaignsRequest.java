/*
 * Holds the inputs of a campaign request: a request header, store and paging values, a customer
 * phone number, a purchase channel, a bill total and several per-item lists. Every member is a
 * setter that stores its argument as given, with no parsing, defaulting or checking. No getter is
 * declared.
 */
package com.cynezo.beans;

import java.util.List;

public class ApplyCampaignsRequest {
    private RequestHeader requestHeader;
    private String storeLocation;
    /**
     * startIndex, maxRecords and totalBillAmount are kept as text, so their number format is up to
     * the caller; nothing here converts or validates them.
     */
    private String startIndex;
    private String maxRecords;
    private boolean imagesRequired;
    private String phonenumber;
    private String purchaseChannel;
    private String totalBillAmount;
    /**
     * The item lists are independent fields: nothing here requires them to have the same length or
     * to line up by index.
     */
    private List<String> skuIdArrList;
    private List<String> pluCodeArrList;
    private List<String> itemStatusArrList;
    private List<Float> unitPriceArrList;
    private List<Float> qtyArrList;
    private List<Float> totalPriceArrList;
    private List<Float> productOptionalDiscountArr;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setMaxRecords(String maxRecords) {
        this.maxRecords = maxRecords;
    }

    public void setImagesRequired(boolean imagesRequired) {
        this.imagesRequired = imagesRequired;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    public void setTotalBillAmount(String totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setSkuIdArrList(List<String> skuIdArrList) {
        this.skuIdArrList = skuIdArrList;
    }

    public void setPluCodeArrList(List<String> pluCodeArrList) {
        this.pluCodeArrList = pluCodeArrList;
    }

    public void setItemStatusArrList(List<String> itemStatusArrList) {
        this.itemStatusArrList = itemStatusArrList;
    }

    public void setUnitPriceArrList(List<Float> unitPriceArrList) {
        this.unitPriceArrList = unitPriceArrList;
    }

    public void setQtyArrList(List<Float> qtyArrList) {
        this.qtyArrList = qtyArrList;
    }

    public void setTotalPriceArrList(List<Float> totalPriceArrList) {
        this.totalPriceArrList = totalPriceArrList;
    }

    public void setProductOptionalDiscountArr(List<Float> productOptionalDiscountArr) {
        this.productOptionalDiscountArr = productOptionalDiscountArr;
    }
}
