/*
 * Carries an order query: a request header, the customer's mobile number and email, an order id,
 * and paging bounds held as Strings. Only the response header and the order id can be read back.
 */
package com.cynezo.beans;

public class OrdersBean {
    private RequestHeader requestHeader;
    private ResponseHeader responseHeader;
    private String mobile_num;
    private String email_id;
    private String orderId;
    /**
     * startIndex and maxRecords are kept as text, so no number or range check happens here; a
     * value such as "abc" is stored unchanged.
     */
    private String startIndex;
    private String maxRecords;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setMaxRecords(String maxRecords) {
        this.maxRecords = maxRecords;
    }
}
