/*
 * Builds a shipment rate request through setters only: request header, destination coordinates as
 * Strings, shipment type and mode, destination city and the order value.
 */
package com.cynezo.beans;

public class ShipmentRateMaster {
    private RequestHeader requestHeader;
    private String shipmentLatitude;
    private String shipmentLongitude;
    private String shipmentType;
    private String shipmentMode;
    private String toLocationCity;
    /**
     * orderValue is a primitive float, so it defaults to 0 and carries float rounding; 1234.56 is
     * stored as the nearest float, not as that exact decimal.
     */
    private float orderValue;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setShipmentLatitude(String shipmentLatitude) {
        this.shipmentLatitude = shipmentLatitude;
    }

    public void setShipmentLongitude(String shipmentLongitude) {
        this.shipmentLongitude = shipmentLongitude;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public void setShipmentMode(String shipmentMode) {
        this.shipmentMode = shipmentMode;
    }

    public void setToLocationCity(String toLocationCity) {
        this.toLocationCity = toLocationCity;
    }

    public void setOrderValue(float orderValue) {
        this.orderValue = orderValue;
    }
}
