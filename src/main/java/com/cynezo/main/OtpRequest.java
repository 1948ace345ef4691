/*
 * Write-only request holder with a request header, two separate phone-number strings and an OTP
 * code. It has setters but no getters, so mobileNumber and phone must each be set on their own.
 */
package com.cynezo.main;

import com.cynezo.beans.RequestHeader;

public class OtpRequest {
    private RequestHeader requestHeader;
    private String mobileNumber;
    private String phone;
    private String otpCode;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }
}
