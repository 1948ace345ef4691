/*
 * Serves both as the featured-products query and as its result. Setters take the header, store,
 * paging start, feature id and price-info flag, and a getter returns the product list.
 */
package com.cynezo.beans;

import java.util.List;

public class FeaturedProducts {
    private RequestHeader requestHeader;
    private String storeLocation;
    private String startIndex;
    private String featureId;
    private boolean priceInfoRequired;
    private List<FeaturedProductList> productList;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setPriceInfoRequired(boolean priceInfoRequired) {
        this.priceInfoRequired = priceInfoRequired;
    }

    /**
     * No setter assigns productList, so it is null on an object built with new.
     */
    public List<FeaturedProductList> getProductList() {
        return productList;
    }
}
