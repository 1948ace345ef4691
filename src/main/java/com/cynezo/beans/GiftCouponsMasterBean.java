/*
 * Carries a coupon lookup. Setters take the header, coupon code, program code, mobile number and
 * locations, while getters return the discount type, minimum sale amount and unit cash value.
 */
package com.cynezo.beans;

public class GiftCouponsMasterBean {
    private RequestHeader requestHeader;
    private String couponCode;
    private String couponProgramCode;
    private String mobileNumber;
    private String locations;
    private String discountType;
    /**
     * min_sale_amount is a String while unitCashValue is a float that defaults to 0, so comparing
     * the two requires parsing the String first.
     */
    private String min_sale_amount;
    private float unitCashValue;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponProgramCode(String couponProgramCode) {
        this.couponProgramCode = couponProgramCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getMin_sale_amount() {
        return min_sale_amount;
    }

    public float getUnitCashValue() {
        return unitCashValue;
    }
}
