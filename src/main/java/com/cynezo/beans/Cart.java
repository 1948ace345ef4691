/*
 * Holds a cart's identity, owner, status, sale channel, location, paging start, item count, money
 * totals and item lines. Most members are setters that store the argument unchanged; only cartId
 * and itemsList can also be read back.
 */
package com.cynezo.beans;

import java.util.List;

public class Cart {
    private RequestHeader requestHeader;
    private String cartId;
    private String userId;
    private String userType;
    private String status;
    private String saleChannel;
    private String location;
    /**
     * Unlike the String startIndex in several other beans, here it is an int that defaults to 0.
     */
    private int startIndex;
    private boolean itemsRequired;
    private int sno;
    /**
     * totalItems, totalTax and totalDiscounts are stored exactly as given. Setting itemsList does
     * not recompute them, so they can disagree with the list unless they are set together.
     */
    private int totalItems;
    private float totalTax;
    private float totalDiscounts;
    private List<Integer> itemsIds;
    private List<CartItems> itemsList;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setItemsRequired(boolean itemsRequired) {
        this.itemsRequired = itemsRequired;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalTax(float totalTax) {
        this.totalTax = totalTax;
    }

    public void setTotalDiscounts(float totalDiscounts) {
        this.totalDiscounts = totalDiscounts;
    }

    public void setItemsIds(List<Integer> itemsIds) {
        this.itemsIds = itemsIds;
    }

    public List<CartItems> getItemsList() {
        return itemsList;
    }

    /**
     * Stores the given list reference, so items added to that list later appear in this cart.
     */
    public void setItemsList(List<CartItems> itemsList) {
        this.itemsList = itemsList;
    }
}
