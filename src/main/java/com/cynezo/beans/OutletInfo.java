/*
 * Holds an outlet reply read through getters: a response header, a store list, two discount
 * settings as text, and a list of nested OutletInfo objects, so each outlet entry can carry
 * further outlets.
 */
package com.cynezo.beans;

import java.util.List;

public class OutletInfo {
    private ResponseHeader responseHeader;
    private List<StoresList> storesList;
    private List<OutletInfo> outlets;
    private String discountCalculatedOn;
    private String discountTaxation;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public List<StoresList> getStoresList() {
        return storesList;
    }

    public List<OutletInfo> getOutlets() {
        return outlets;
    }

    public String getDiscountCalculatedOn() {
        return discountCalculatedOn;
    }

    public String getDiscountTaxation() {
        return discountTaxation;
    }
}
