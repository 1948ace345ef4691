/*
 * Holds customer contact details, a list of addresses and request and response headers. Setters
 * supply the input, and getters return the fields that are read back.
 */
package com.cynezo.beans;

import java.util.List;

public class Customer {
    private RequestHeader requestHeader;
    private ResponseHeader responseHeader;
    /**
     * mobileNumber and phone are separate fields, as are email and emailId. Setting one field of a
     * pair does not change the other, and getPhone and getEmail read only phone and email.
     */
    private String mobileNumber;
    private String phone;
    private String name;
    private String email;
    private String emailId;
    private List<CustomerAddress> addressList;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public List<CustomerAddress> getAddressList() {
        return addressList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear here.
     */
    public void setAddressList(List<CustomerAddress> addressList) {
        this.addressList = addressList;
    }
}
