/*
 * Holds one discount entry for an ordered item. The object is filled field by field through
 * setters, and nothing in the class reads the values back, so a caller sets what it needs and
 * passes the object on.
 */
package com.cynezo.beans;

public class OrderDiscounts {
    private String discountType;
    private String discountId;
    private String itemName;
    private String skuId;
    private String pluCode;
    private String remarks;
    private String employeeCode;
    /**
     * Both prices are primitive floats, so a price that was never set reads as 0 rather than null,
     * and stored values carry float rounding.
     */
    private float discountPrice;
    private float itemPrice;

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setItemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
    }
}
