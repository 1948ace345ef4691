package com.cynezo.beans;

/*
 * The rating of one product of an order (feedback dialog, ProductRatingServices/createUserRating).
 */
public class ProductRating {
    private String order_ref;
    private String skuId;
    private int rating;

    public void setOrder_ref(String order_ref) {
        this.order_ref = order_ref;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
