/*
 * Carries a subcategory listing reply: ProductSubcategoryMaster entries under productDetails, a
 * total record count and a response header. totalRecords is set separately, so nothing here makes
 * it equal productDetails.size().
 */
package com.cynezo.beans;

import java.util.List;

public class ProductSubCategoriesResponse
{
    private List<ProductSubcategoryMaster> productDetails;

    private ResponseHeader responseHeader;
    private int totalRecords;

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<ProductSubcategoryMaster> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ProductSubcategoryMaster> productDetails) {
        this.productDetails = productDetails;
    }

    public void setResponseHeader(ResponseHeader responseHeader) {
        this.responseHeader = responseHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }
}
