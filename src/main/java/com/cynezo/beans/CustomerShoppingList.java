/*
 * Holds a customer's shopping list request and result: headers, phone number, paging start, list
 * name, country, category, status and the item entries. Only the response header and the list name
 * can be read back through getters.
 */
package com.cynezo.beans;

import java.util.List;

public class CustomerShoppingList {
    private RequestHeader requestHeader;
    private ResponseHeader responseHeader;
    private String customerPhNum;
    /**
     * startIndex is a String and is passed through without parsing.
     */
    private String startIndex;
    private String listName;
    private String country;
    private String customerCategory;
    private String status;
    private List<CustomerShoppingItemsList> itemsList;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setCustomerPhNum(String customerPhNum) {
        this.customerPhNum = customerPhNum;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the given list itself, so later edits to that list are seen here; passing null clears
     * it.
     */
    public void setItemsList(List<CustomerShoppingItemsList> itemsList) {
        this.itemsList = itemsList;
    }
}
