/*
 * Holds the details of one current order as static fields behind static getters and setters:
 * contact, shipment address, totals and identifiers. Any part of the program reads and writes the
 * same values without passing an object around. Amounts such as grandTotal, subTotal and tax are
 * kept as strings, and nothing here parses or checks them; shippingRate alone is a float and reads
 * 0.0 until set. Values persist until overwritten, as there is no reset method.
 */
package com.cynezo.beans;

public class OrderInfo {
    private static float shippingRate;
    private static String mobileNumber;
    private static String email;
    private static String orderId;
    private static String salesLocation;
    private static String salesExecutive;
    private static String orderType;
    private static String shipmentAddress1;
    private static String shipmentContact;
    private static String shipmentAddress2;
    private static  String shipmentAddress3;
    private static String shipmentAddress4;
    /**
     * This is the only field whose accessors are instance methods, yet the field itself is static.
     * Calling setResponseHeader on any OrderInfo object changes the value that every other object
     * and caller sees.
     */
    private static ResponseHeader responseHeader;
    private static String grandTotal;
    /**
     * The only field given an initial value; the other strings read null until their setters are
     * called.
     */
    private static String orderReference = "";
    private static String deliveryType;
    private static String status;
    private static String shipmentName;
    private static String cartId;
    private static String state;
    private static String country;

    private static String subTotal;
    private static String tax;


    /**
     * Returns 0.0 when setShippingRate was never called, since a static float defaults to zero.
     */
    public static float getShippingRate() {
        return shippingRate;
    }

    public static String getShipmentName() {
        return shipmentName;
    }

    public static void setShipmentName(String shipmentName) {
        OrderInfo.shipmentName = shipmentName;
    }

    public static String getState() {
        return state;
    }

    public static void setState(String state) {
        OrderInfo.state = state;
    }

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        OrderInfo.country = country;
    }

    public static void setShippingRate(float shippingRate) {
        OrderInfo.shippingRate = shippingRate;
    }

    public static String getShipmentAddress3() {
        return shipmentAddress3;
    }

    public static void setShipmentAddress3(String shipmentAddress3) {
        OrderInfo.shipmentAddress3 = shipmentAddress3;
    }

    public static String getShipmentAddress4() {
        return shipmentAddress4;
    }

    public static void setShipmentAddress4(String shipmentAddress4) {
        OrderInfo.shipmentAddress4 = shipmentAddress4;
    }

    public static String getDeliveryType() {
        return deliveryType;
    }

    public static void setDeliveryType(String deliveryType) {
        OrderInfo.deliveryType = deliveryType;
    }

    /**
     * Needs an instance to call, even though it returns shared static state.
     */
    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    /**
     * Writes through this to a static field, so the value is not per-object and the last call from
     * any instance wins.
     */
    public void setResponseHeader(ResponseHeader responseHeader) {
        this.responseHeader = responseHeader;
    }

    public  static String getOrderId() {
        return orderId;
    }

    public static void setOrderId(String orderId) {
        OrderInfo.orderId = orderId;
    }

    public static  String getStatus() {
        return status;
    }

    public static void setStatus(String status) {
        OrderInfo.status = status;
    }

    /**
     * Returns the initial value rather than null until setOrderReference is called; passing null
     * later makes it null.
     */
    public static String getOrderReference() {
        return orderReference;
    }

    public static void setOrderReference(String orderReference) {
        OrderInfo.orderReference = orderReference;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        OrderInfo.email = email;
    }

    public static String getMobileNumber() {
        return mobileNumber;
    }

    public static void setMobileNumber(String mobileNumber) {
        OrderInfo.mobileNumber = mobileNumber;
    }

    public static String getSalesExecutive() {
        return salesExecutive;
    }

    public static void setSalesExecutive(String salesExecutive) {
        OrderInfo.salesExecutive = salesExecutive;
    }

    public static String getOrderType() {
        return orderType;
    }

    public static void setOrderType(String orderType) {
        OrderInfo.orderType = orderType;
    }

    public static String getShipmentAddress1() {
        return shipmentAddress1;
    }

    public static void setShipmentAddress1(String shipmentAddress1) {
        OrderInfo.shipmentAddress1 = shipmentAddress1;
    }

    public static String getShipmentAddress2() {
        return shipmentAddress2;
    }

    public static void setShipmentAddress2(String shipmentAddress2) {
        OrderInfo.shipmentAddress2 = shipmentAddress2;
    }

    public static String getShipmentContact() {
        return shipmentContact;
    }

    public static void setShipmentContact(String shipmentContact) {
        OrderInfo.shipmentContact = shipmentContact;
    }

    public static String getSalesLocation() {
        return salesLocation;
    }

    public static void setSalesLocation(String salesLocation) {
        OrderInfo.salesLocation = salesLocation;
    }


    public static String getSubTotal() {
        return subTotal;
    }

    public static void setSubTotal(String subTotal) {
        OrderInfo.subTotal = subTotal;
    }

    public static String getTax() {
        return tax;
    }

    public static void setTax(String tax) {
        OrderInfo.tax = tax;
    }



    /**
     * Returns the string exactly as set; no sum of subTotal, tax and shippingRate is computed
     * here.
     */
    public static String getGrandTotal() {
        return grandTotal;
    }

    public static void setGrandTotal(String grandTotal) {
        OrderInfo.grandTotal = grandTotal;
    }

    /**
     * cartId and orderId here are separate from the same-named fields in OrderSummary, so setting
     * one class's value does not change the other.
     */
    public static String getCartId() {
        return cartId;
    }

    public static void setCartId(String cartId) {
        OrderInfo.cartId = cartId;
    }
}
