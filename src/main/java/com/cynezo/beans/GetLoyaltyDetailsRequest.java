/*
 * Carries a loyalty lookup request made of a phone number, a loyalty card number and a
 * RequestHeader. Each is set and read through plain accessors with no validation, so any of them
 * may be null.
 */
package com.cynezo.beans;

public class GetLoyaltyDetailsRequest {
    private String phoneNum;
    private String loyaltyCardNumber;
    private RequestHeader requestHeader;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public void setLoyaltyCardNumber(String loyaltyCardNumber) {
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
