/*
 * Holds an offer-settings response made of boxed Boolean flags, int counters and codes, the Offer
 * list and a ResponseHeader. Each field has a getter and setter that store and return the value
 * exactly as given. Unset flags read as null, and unboxing one into a boolean throws
 * NullPointerException. Unset int fields read as 0. No method combines fields or checks them
 * against each other, so keeping them consistent is up to whoever fills the object.
 */
package com.cynezo.beans;

import java.util.List;

public class GetOfferResponse {
    private Boolean combo;
    private Boolean lowestPriceItem;
    private Boolean priceBasedConfigurationFlag;
    private Boolean applyForAllItems;
    private Boolean allowExchanges;
    private Boolean allowReturns;
    private Boolean itemSpecificTurnover;
    /**
     * The accessors for this field are named getCustomerSpecific and setCustomerSpecific, so the
     * JavaBeans property derived from them is customerSpecific, not isCustomerSpecific.
     */
    private Boolean isCustomerSpecific;
    private Boolean productSpecificFlag;
    private Boolean webSiteRequest;
    private Boolean offerImageFlag;
    private Boolean employeeSpecific;
    /**
     * Primitive ints read 0 when never set, which cannot be told apart from a value explicitly set
     * to 0.
     */
    private int totalRecords;
    private int accessSequenceNum;
    /**
     * Held as an int, so setPrice accepts only whole numbers and any fractional amount must be
     * converted by the caller before it is stored.
     */
    private int price ;
    private int priority_int ;
    private int offerStatus_int ;

    /**
     * The accessor names keep the field suffixes, so the JavaBeans property names are
     * priority_int, offerStatus_int, claimCoupons_int, claimLoyaltypoints_intl and
     * claimgiftvouchers_int.
     */
    public int getPriority_int() {
        return priority_int;
    }

    public void setPriority_int(int priority_int) {
        this.priority_int = priority_int;
    }

    public int getOfferStatus_int() {
        return offerStatus_int;
    }

    public void setOfferStatus_int(int offerStatus_int) {
        this.offerStatus_int = offerStatus_int;
    }

    public int getClaimCoupons_int() {
        return claimCoupons_int;
    }

    public void setClaimCoupons_int(int claimCoupons_int) {
        this.claimCoupons_int = claimCoupons_int;
    }

    public int getClaimLoyaltypoints_intl() {
        return claimLoyaltypoints_intl;
    }

    public void setClaimLoyaltypoints_intl(int claimLoyaltypoints_intl) {
        this.claimLoyaltypoints_intl = claimLoyaltypoints_intl;
    }

    public int getClaimgiftvouchers_int() {
        return claimgiftvouchers_int;
    }

    public void setClaimgiftvouchers_int(int claimgiftvouchers_int) {
        this.claimgiftvouchers_int = claimgiftvouchers_int;
    }

    /**
     * These three ints are also primitives, so they default to 0 until their setters are called.
     */
    private int claimCoupons_int;
    private int claimLoyaltypoints_intl;
    private int claimgiftvouchers_int;

    public Boolean getCombo() {
        return combo;
    }

    public void setCombo(Boolean combo) {
        this.combo = combo;
    }

    public Boolean getLowestPriceItem() {
        return lowestPriceItem;
    }

    public void setLowestPriceItem(Boolean lowestPriceItem) {
        this.lowestPriceItem = lowestPriceItem;
    }

    public Boolean getPriceBasedConfigurationFlag() {
        return priceBasedConfigurationFlag;
    }

    public void setPriceBasedConfigurationFlag(Boolean priceBasedConfigurationFlag) {
        this.priceBasedConfigurationFlag = priceBasedConfigurationFlag;
    }

    public Boolean getApplyForAllItems() {
        return applyForAllItems;
    }

    public void setApplyForAllItems(Boolean applyForAllItems) {
        this.applyForAllItems = applyForAllItems;
    }

    public Boolean getAllowExchanges() {
        return allowExchanges;
    }

    public void setAllowExchanges(Boolean allowExchanges) {
        this.allowExchanges = allowExchanges;
    }

    public Boolean getAllowReturns() {
        return allowReturns;
    }

    public void setAllowReturns(Boolean allowReturns) {
        this.allowReturns = allowReturns;
    }

    public Boolean getItemSpecificTurnover() {
        return itemSpecificTurnover;
    }

    public void setItemSpecificTurnover(Boolean itemSpecificTurnover) {
        this.itemSpecificTurnover = itemSpecificTurnover;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getAccessSequenceNum() {
        return accessSequenceNum;
    }

    public void setAccessSequenceNum(int accessSequenceNum) {
        this.accessSequenceNum = accessSequenceNum;
    }

    public Boolean getCustomerSpecific() {
        return isCustomerSpecific;
    }

    public void setCustomerSpecific(Boolean customerSpecific) {
        isCustomerSpecific = customerSpecific;
    }

    public Boolean getProductSpecificFlag() {
        return productSpecificFlag;
    }

    public void setProductSpecificFlag(Boolean productSpecificFlag) {
        this.productSpecificFlag = productSpecificFlag;
    }

    public Boolean getWebSiteRequest() {
        return webSiteRequest;
    }

    public void setWebSiteRequest(Boolean webSiteRequest) {
        this.webSiteRequest = webSiteRequest;
    }

    public Boolean getOfferImageFlag() {
        return offerImageFlag;
    }

    public void setOfferImageFlag(Boolean offerImageFlag) {
        this.offerImageFlag = offerImageFlag;
    }

    public Boolean getEmployeeSpecific() {
        return employeeSpecific;
    }

    public void setEmployeeSpecific(Boolean employeeSpecific) {
        this.employeeSpecific = employeeSpecific;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this response.
     */
    public List<Offer> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<Offer> offerList) {
        this.offerList = offerList;
    }

    /**
     * Null until setOfferList is called. totalRecords is a separate field and is not updated from
     * this list's size.
     */
    private List<Offer> offerList;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeader responseHeader) {
        this.responseHeader = responseHeader;
    }

    private ResponseHeader responseHeader;




}
