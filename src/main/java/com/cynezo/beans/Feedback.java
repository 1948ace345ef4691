/*
 * Holds order feedback: an order reference, the customer's phone, name and comments, three integer
 * ratings, two locations, a rating list and headers. Values enter only through setters, and only
 * the response header has a getter.
 */
package com.cynezo.beans;

import java.util.List;

public class Feedback {
    private RequestHeader requestHeader;
    private ResponseHeader responseHeader;
    private String startIndex;
    private String order_ref;
    private String customer_mobileNo;
    private String customerName;
    private String customerComments;
    private int onlineExp_rating;
    /**
     * The ratings are int and default to 0. The setters accept any int, so no scale or range is
     * enforced here.
     */
    private int outlet_rating;
    private int customer_rating;
    /**
     * location and storeLocation are two independent fields.
     */
    private String location;
    private String storeLocation;
    /**
     * ratingList uses the raw List type, so its elements are Object and the compiler checks
     * nothing about them; a reader must cast each element.
     */
    private List ratingList;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setOrder_ref(String order_ref) {
        this.order_ref = order_ref;
    }

    public void setCustomer_mobileNo(String customer_mobileNo) {
        this.customer_mobileNo = customer_mobileNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerComments(String customerComments) {
        this.customerComments = customerComments;
    }

    public void setOnlineExp_rating(int onlineExp_rating) {
        this.onlineExp_rating = onlineExp_rating;
    }

    public void setOutlet_rating(int outlet_rating) {
        this.outlet_rating = outlet_rating;
    }

    public void setCustomer_rating(int customer_rating) {
        this.customer_rating = customer_rating;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setRatingList(List ratingList) {
        this.ratingList = ratingList;
    }
}
