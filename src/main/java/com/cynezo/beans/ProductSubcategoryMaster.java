/*
 * Describes one product subcategory under a named category, with getters for its names and
 * description and no setters.
 */
package com.cynezo.beans;

public class ProductSubcategoryMaster {
    private String categoryName;
    private String subcategoryName;
    private String subcategoryDescription;

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public String getSubcategoryDescription() {
        return subcategoryDescription;
    }
}
