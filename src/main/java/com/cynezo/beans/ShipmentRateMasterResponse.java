/*
 * Returns a shipment rate reply through getters: a response header, the cost as a String and the
 * sale location.
 */
package com.cynezo.beans;

public class ShipmentRateMasterResponse {
    private ResponseHeader responseHeader;
    private String shipmentCost;
    private String saleLocation;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public String getShipmentCost() {
        return shipmentCost;
    }

    public String getSaleLocation() {
        return saleLocation;
    }
}
