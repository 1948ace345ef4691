/*
 * Holds one order's payment outcome in static fields with static accessors, so the whole program
 * shares a single summary. It covers the amounts, discount, transaction id and payment mode. All
 * values are strings, stored as given with no parsing, and they stay until overwritten; there is
 * no reset here.
 */
package com.cynezo.beans;

public class OrderSummary {
    private static String orderAmount;
    private static String netOrderAmount;
    private static String orderDiscount;
    private static String transactionId;
    private static String orderId;
    private static String cartId;
    private static String paymentMode;

    /**
     * Kept apart from orderAmount and orderDiscount; nothing here computes it from them, so
     * callers set it themselves.
     */
    public static String getNetOrderAmount() {
        return netOrderAmount;
    }

    public static void setNetOrderAmount(String netOrderAmount) {
        OrderSummary.netOrderAmount = netOrderAmount;
    }

    public static String getOrderDiscount() {
        return orderDiscount;
    }

    public static void setOrderDiscount(String orderDiscount) {
        OrderSummary.orderDiscount = orderDiscount;
    }

    public static String getOrderId() {
        return orderId;
    }

    public static void setOrderId(String orderId) {
        OrderSummary.orderId = orderId;
    }

    public static String getOrderAmount() {
        return orderAmount;
    }

    public static void setOrderAmount(String orderAmount) {
        OrderSummary.orderAmount = orderAmount;
    }

    public static String getPaymentMode() {
        return paymentMode;
    }

    public static void setPaymentMode(String paymentMode) {
        OrderSummary.paymentMode = paymentMode;
    }

    public static String getTransactionId() {
        return transactionId;
    }

    public static void setTransactionId(String transactionId) {
        OrderSummary.transactionId = transactionId;
    }

    public static String getCartId() {
        return cartId;
    }

    public static void setCartId(String cartId) {
        OrderSummary.cartId = cartId;
    }

}
