/*
 * Holds a whole order: identifiers, status and date text, delivery slot, channel, shipment and
 * payment choices, amounts, three sets of address fields, coordinates, tax figures, and lists of
 * items, taxes, discounts, transactions and activity names. It carries no logic: each setter
 * stores its argument and each getter returns the stored value. Nothing is derived, validated or
 * kept consistent between fields. Some fields are set-only and some are get-only, which fixes what
 * other code can write and read back.
 */
package com.cynezo.beans;

import java.math.BigDecimal;
import java.util.List;

public class Order {
    private RequestHeader requestHeader;
    private ResponseHeader responseHeader;
    private String orderId;
    private String cartId;
    private String mobile_num;
    private String orderStatus;
    /**
     * All dates and slot times are kept as Strings. No format is parsed or checked here, and
     * comparing them as strings compares characters, not times.
     */
    private String orderDate;
    private String orderPlacedOn;
    private String confirmedDate;
    private String deliveryDate;
    /**
     * The slot start and end are independent; nothing checks that the end follows the start.
     */
    private String deliverySlotStartTime;
    private String deliverySlotEndTime;
    private String orderChannel;
    private String orderDeliveryType;
    private String shipmentMode;
    private String paymentType;
    private String paymentMode;
    /**
     * dueAmount and paidAmount are text, the totals and charges are float, and the tax and
     * subtotal figures are BigDecimal. Nothing converts between these types, so each setter only
     * takes its own declared type.
     */
    private String dueAmount;
    private String paidAmount;
    private String couponId;
    private String saleLocation;
    private String saleLocationPhNO;
    private String country;
    private String shipmentCountry;
    private String shipmentState;
    private String shipmentName;
    private String shipmentContact;
    /**
     * Billing, customer and shipment addresses are three separate groups of street, door number,
     * location and city, and setting one group never fills the others. The shipment group's
     * accessors use the shipement prefix.
     */
    private String billing_address_street;
    private String billing_address_doorNo;
    private String billing_address_location;
    private String billing_address_city;
    private String customer_address_street;
    private String customer_address_doorNo;
    private String customer_address_location;
    private String customer_address_city;
    private String shipement_address_street;
    private String shipement_address_doorNo;
    private String shipement_address_location;
    private String shipement_address_city;
    /**
     * Coordinates are text, not numbers, and are not range-checked.
     */
    private String latitude;
    private String longitude;
    /**
     * no_of_items is set on its own and is not counted from orderedItemsList, so the two can
     * differ.
     */
    private int no_of_items;
    private float orderTax;
    private float shipmentCharges;
    private float otherDiscounts;
    /**
     * orderTotalCost and totalOrderAmount are two independent floats: setting one leaves the other
     * as it was, which is 0 on a new order.
     */
    private float orderTotalCost;
    private float totalOrderAmount;
    /**
     * The BigDecimal tax amounts and the subtotal start as null, not zero, so calling arithmetic
     * on them before they are set throws a NullPointerException. They have setters only.
     */
    private BigDecimal cgstAmt;
    private BigDecimal sgstAmt;
    private BigDecimal isgstAmt;
    private BigDecimal subtotal;
    /**
     * feedBackSubmitted has no setter, so it reads false on an order built with new.
     */
    private boolean feedBackSubmitted;
    /**
     * The list setters store the caller's list itself, so changes made to that list after the call
     * are visible through this order.
     */
    private List<OrderedItemsList> orderedItemsList;
    private List<OrderItemTaxes> orderItemTaxesList;
    private List<OrderDiscounts> orderDiscountsList;
    private List<OrderTransactions> orderTransactions;
    /**
     * previousActivityStatusList and nextActivities have getters only and are null on a new order.
     */
    private List<String> previousActivityStatusList;
    private List<String> nextActivities;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    /**
     * The response header has no setter here, so it reads null on an order built with new.
     */
    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    /**
     * Stores the number as given; no format or length check is made.
     */
    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Order status is free text; no set of allowed values is enforced here.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderPlacedOn() {
        return orderPlacedOn;
    }

    public String getConfirmedDate() {
        return confirmedDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliverySlotStartTime(String deliverySlotStartTime) {
        this.deliverySlotStartTime = deliverySlotStartTime;
    }

    public void setDeliverySlotEndTime(String deliverySlotEndTime) {
        this.deliverySlotEndTime = deliverySlotEndTime;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getOrderDeliveryType() {
        return orderDeliveryType;
    }

    public void setOrderDeliveryType(String orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    public void setShipmentMode(String shipmentMode) {
        this.shipmentMode = shipmentMode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * couponId is stored as text and is not checked against any coupon.
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setSaleLocation(String saleLocation) {
        this.saleLocation = saleLocation;
    }

    /**
     * saleLocationPhNO is get-only while saleLocation is set-only, so the phone number cannot be
     * assigned through this class's methods.
     */
    public String getSaleLocationPhNO() {
        return saleLocationPhNO;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setShipmentCountry(String shipmentCountry) {
        this.shipmentCountry = shipmentCountry;
    }

    /**
     * shipmentState has a getter but no setter, while shipmentCountry has only a setter.
     */
    public String getShipmentState() {
        return shipmentState;
    }

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public String getShipmentContact() {
        return shipmentContact;
    }

    public void setShipmentContact(String shipmentContact) {
        this.shipmentContact = shipmentContact;
    }

    public void setBilling_address_street(String billing_address_street) {
        this.billing_address_street = billing_address_street;
    }

    public void setBilling_address_doorNo(String billing_address_doorNo) {
        this.billing_address_doorNo = billing_address_doorNo;
    }

    public void setBilling_address_location(String billing_address_location) {
        this.billing_address_location = billing_address_location;
    }

    public void setCustomer_address_location(String customer_address_location) {
        this.customer_address_location = customer_address_location;
    }

    public void setShipement_address_location(String shipement_address_location) {
        this.shipement_address_location = shipement_address_location;
    }

    public void setBilling_address_city(String billing_address_city) {
        this.billing_address_city = billing_address_city;
    }

    public void setCustomer_address_street(String customer_address_street) {
        this.customer_address_street = customer_address_street;
    }

    public void setCustomer_address_doorNo(String customer_address_doorNo) {
        this.customer_address_doorNo = customer_address_doorNo;
    }

    public void setCustomer_address_city(String customer_address_city) {
        this.customer_address_city = customer_address_city;
    }

    public void setShipement_address_street(String shipement_address_street) {
        this.shipement_address_street = shipement_address_street;
    }

    public String getShipement_address_doorNo() {
        return shipement_address_doorNo;
    }

    public void setShipement_address_doorNo(String shipement_address_doorNo) {
        this.shipement_address_doorNo = shipement_address_doorNo;
    }

    public String getShipement_address_location() {
        return shipement_address_location;
    }

    public String getShipement_address_city() {
        return shipement_address_city;
    }

    public void setShipement_address_city(String shipement_address_city) {
        this.shipement_address_city = shipement_address_city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Any int is accepted, including zero or negative counts.
     */
    public void setNo_of_items(int no_of_items) {
        this.no_of_items = no_of_items;
    }

    public void setOrderTax(float orderTax) {
        this.orderTax = orderTax;
    }

    public float getShipmentCharges() {
        return shipmentCharges;
    }

    /**
     * Shipment charges are a float that defaults to 0; negative values are not rejected.
     */
    public void setShipmentCharges(float shipmentCharges) {
        this.shipmentCharges = shipmentCharges;
    }

    public float getOtherDiscounts() {
        return otherDiscounts;
    }

    /**
     * otherDiscounts is stored as given and is not subtracted from any total here.
     */
    public void setOtherDiscounts(float otherDiscounts) {
        this.otherDiscounts = otherDiscounts;
    }

    public float getOrderTotalCost() {
        return orderTotalCost;
    }

    public void setOrderTotalCost(float orderTotalCost) {
        this.orderTotalCost = orderTotalCost;
    }

    public float getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(float totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public void setCgstAmt(BigDecimal cgstAmt) {
        this.cgstAmt = cgstAmt;
    }

    public void setSgstAmt(BigDecimal sgstAmt) {
        this.sgstAmt = sgstAmt;
    }

    public void setIsgstAmt(BigDecimal isgstAmt) {
        this.isgstAmt = isgstAmt;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public boolean isFeedBackSubmitted() {
        return feedBackSubmitted;
    }

    /**
     * Returns the stored list itself, so callers that add or remove items change the order's list
     * directly.
     */
    public List<OrderedItemsList> getOrderedItemsList() {
        return orderedItemsList;
    }

    public void setOrderedItemsList(List<OrderedItemsList> orderedItemsList) {
        this.orderedItemsList = orderedItemsList;
    }

    public void setOrderItemTaxesList(List<OrderItemTaxes> orderItemTaxesList) {
        this.orderItemTaxesList = orderItemTaxesList;
    }

    public void setOrderDiscountsList(List<OrderDiscounts> orderDiscountsList) {
        this.orderDiscountsList = orderDiscountsList;
    }

    public void setOrderTransactions(List<OrderTransactions> orderTransactions) {
        this.orderTransactions = orderTransactions;
    }

    public List<String> getPreviousActivityStatusList() {
        return previousActivityStatusList;
    }

    public List<String> getNextActivities() {
        return nextActivities;
    }
}
