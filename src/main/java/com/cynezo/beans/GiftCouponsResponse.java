/*
 * Pairs a response header with one GiftCouponsMasterBean of coupon details, each read through a
 * getter.
 */
package com.cynezo.beans;

public class GiftCouponsResponse {
    private ResponseHeader responseHeader;
    private GiftCouponsMasterBean couponDetails;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public GiftCouponsMasterBean getCouponDetails() {
        return couponDetails;
    }
}
