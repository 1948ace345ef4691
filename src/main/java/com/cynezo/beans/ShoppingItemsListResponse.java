/*
 * Returns a reply listing a customer's shopping lists, with a response header and an int record
 * count that is held apart from the list itself.
 */
package com.cynezo.beans;

import java.util.List;

public class ShoppingItemsListResponse {
    private ResponseHeader responseHeader;
    private int totalRecords;
    private List<CustomerShoppingList> shoppingLists;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public List<CustomerShoppingList> getShoppingLists() {
        return shoppingLists;
    }
}
