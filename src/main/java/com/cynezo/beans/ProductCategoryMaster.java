/*
 * Describes one product category along with paging and request data. It holds a name, description,
 * image and flag, the subcategories and product count, a request header, a start index, a maximum
 * record count and a products-required switch. Each field is a plain property with a getter and
 * setter and no checks. The paging values are strings, so parsing them is left to callers.
 */
package com.cynezo.beans;

import java.util.List;

public class ProductCategoryMaster {

    /**
     * The explicit null matches the default, so getCategoryName returns null until it is set.
     */
    private String categoryName = null;
    private String categoryDescription;
    private RequestHeader requestHeader;
    private String flag;
    private String image;

    private String maxRecords;

    private List<ProductSubcategoryMaster> subCategories;



    private int totalProducts;

    /**
     * A raw List with no element type, so callers must cast the items they read and the compiler
     * does not check what is added.
     */
    private List categoryList;


    private String startIndex;
    private boolean isProductsRequired;
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ProductSubcategoryMaster> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<ProductSubcategoryMaster> subCategories) {
        this.subCategories = subCategories;
    }

    public List getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List categoryList) {
        this.categoryList = categoryList;
    }


    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMaxRecords() {
        return maxRecords;
    }

    public void setMaxRecords(String maxRecords) {
        this.maxRecords = maxRecords;
    }

    /**
     * The boolean uses a bean-style pair, isProductsRequired and setProductsRequired, and reads
     * false until set.
     */
    public boolean isProductsRequired() {
        return isProductsRequired;
    }

    public void setProductsRequired(boolean isProductsRequired) {
        this.isProductsRequired = isProductsRequired;
    }

    public int getTotalProducts() {
        return totalProducts;
    }

    public void setTotalProducts(int totalProducts) {
        this.totalProducts = totalProducts;
    }


}
