/*
 * Builds a product search request through setters only: request header, store location, start
 * index, search text, category and subcategory, plus two flags for images and details.
 */
package com.cynezo.beans;

public class SearchProducts {
    private RequestHeader requestHeader;
    private String storeLocation;
    /**
     * startIndex is a String, so the paging offset is not checked for number or range here.
     */
    private String startIndex;
    private String searchCriteria;
    private String productCategory;
    private String productSubCategory;
    /**
     * Both flags are primitive booleans, so a search built without calling their setters leaves
     * both false.
     */
    private boolean imagesRequired;
    private boolean detailsRequired;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setSearchCriteria(String searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setImagesRequired(boolean imagesRequired) {
        this.imagesRequired = imagesRequired;
    }

    public void setDetailsRequired(boolean detailsRequired) {
        this.detailsRequired = detailsRequired;
    }
}
