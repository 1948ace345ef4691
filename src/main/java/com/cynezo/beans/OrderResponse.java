/*
 * Carries an order reply through getters only: a response header, an order count held as a String,
 * a list of orders, one order and a list of ordered item lines.
 */
package com.cynezo.beans;

import java.util.List;

public class OrderResponse {
    private ResponseHeader responseHeader;
    private String totalOrders;
    private List<Order> ordersList;
    private Order order;
    private List<OrderedItemsList> itemDetails;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public String getTotalOrders() {
        return totalOrders;
    }

    public List<Order> getOrdersList() {
        return ordersList;
    }

    public Order getOrder() {
        return order;
    }

    public List<OrderedItemsList> getItemDetails() {
        return itemDetails;
    }
}
