/*
 * Carries a category listing reply: a list of ProductCategoryMaster entries, a total record count
 * and a response header. totalRecords is set separately, and nothing here ties it to
 * categories.size().
 */
package com.cynezo.beans;

import java.util.ArrayList;

public class ProductCategoriesResponse {


    private ArrayList<ProductCategoryMaster> categories;
    private int totalRecords;
    private ResponseHeader responseHeader;

    public ArrayList<ProductCategoryMaster> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<ProductCategoryMaster> categories) {
        this.categories = categories;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setResponseHeader(ResponseHeader responseHeader) {
        this.responseHeader = responseHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }
}
