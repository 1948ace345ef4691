/*
 * Serves as both request and reply for a product lookup. Setters fill the request header, sku,
 * store location and search criteria, and getters return the response header and two product
 * lists.
 */
package com.cynezo.beans;

import java.util.List;

public class PrdctInf {
    private RequestHeader requestHeader;
    private ResponseHeader responseHeader;
    private String skuId;
    private String storeLocation;
    private String searchCriteria;
    /**
     * Both lists share the element type SkuPriceListDetails1 but are separate fields, so a reader
     * has to check which one holds data; either stays null if it is never filled.
     */
    private List<SkuPriceListDetails1> skuLists;
    private List<SkuPriceListDetails1> productsList;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setSearchCriteria(String searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    public List<SkuPriceListDetails1> getSkuLists() {
        return skuLists;
    }

    public List<SkuPriceListDetails1> getProductsList() {
        return productsList;
    }
}
