/*
 * Keeps category data in static lists shared by the whole process, so every getter and setter
 * reads or replaces one global copy rather than per-instance state. Nothing here links the lists
 * to one another or checks that their sizes match; each setter swaps only its own reference, and
 * every list is null until it is set.
 */
package com.cynezo.beans;

import java.util.ArrayList;

public class Categories {
    private static ArrayList<String> category;
    private static ArrayList<String> CategoryName;
    /**
     * Nested list holding one inner list per outer entry, returned by reference, so a caller that
     * modifies it changes the shared copy that every other caller sees.
     */
    private static ArrayList<ArrayList<String>> subCategories;
    private static ArrayList<ArrayList<String>> subCategoryName;
    private static ArrayList<String> totalProducts;
    private static ArrayList<String> categoriesDiscription;
    private static ArrayList<String> categoryImageList;

    public static ArrayList<String> getCategoryImageList() {
        return categoryImageList;
    }

    public static void setCategoryImageList(ArrayList<String> categoryImageList) {
        Categories.categoryImageList = categoryImageList;
    }

    public static ArrayList<String> getCategory() {
        return category;
    }

    public static void setCategory(ArrayList<String> category) {
        Categories.category = category;
    }

    public static ArrayList<ArrayList<String>> getSubCategories() {
        return subCategories;
    }

    public static void setSubCategories(ArrayList<ArrayList<String>> subCategories) {
        Categories.subCategories = subCategories;
    }

    public static ArrayList<String> getCategoryName() {
        return CategoryName;
    }

    /**
     * The parameter differs from the field CategoryName only in case, so the plain assignment
     * reaches the static field without a class prefix.
     */
    public static void setCategoryName(ArrayList<String> categoryName) {
        CategoryName = categoryName;
    }

    public static ArrayList<ArrayList<String>> getSubCategoryName() {
        return subCategoryName;
    }

    public static void setSubCategoryName(ArrayList<ArrayList<String>> subCategoryName) {
        Categories.subCategoryName = subCategoryName;
    }

    public static ArrayList<String> getTotalProducts() {
        return totalProducts;
    }

    public static void setTotalProducts(ArrayList<String> totalProducts) {
        Categories.totalProducts = totalProducts;
    }

    public static ArrayList<String> getCategoriesDiscription() {
        return categoriesDiscription;
    }

    public static void setCategoriesDiscription(ArrayList<String> categoriesDiscription) {
        Categories.categoriesDiscription = categoriesDiscription;
    }
}
