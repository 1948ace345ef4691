/*
 * Holds one range row of a deal as strings, with no parsing or checks. The fields are the deal id,
 * serial number, range, deal quantity, and minimum purchase quantity and amount.
 */
package com.cynezo.beans;

public class RangeList {
    private String dealQuantity;
    private String minimumPurchaseQuantity;
    private String range;
    private String sNo;
    private String minimumPurchaseamount;
    private String dealId;

    public String getDealQuantity() {
        return dealQuantity;
    }
    public void setDealQuantity(String dealQuantity) {
        this.dealQuantity = dealQuantity;
    }
    public String getMinimumPurchaseQuantity() {
        return minimumPurchaseQuantity;
    }
    public void setMinimumPurchaseQuantity(String minimumPurchaseQuantity) {
        this.minimumPurchaseQuantity = minimumPurchaseQuantity;
    }
    public String getRange() {
        return range;
    }
    public void setRange(String range) {
        this.range = range;
    }
    /**
     * The accessors for the sNo field are named getSNo and setSNo.
     */
    public String getSNo() {
        return sNo;
    }
    public void setSNo(String sNo) {
        this.sNo = sNo;
    }
    public String getMinimumPurchaseamount() {
        return minimumPurchaseamount;
    }
    public void setMinimumPurchaseamount(String minimumPurchaseamount) {
        this.minimumPurchaseamount = minimumPurchaseamount;
    }

    public String getDealId() {
        return dealId;
    }
    public void setDealId(String dealId) {
        this.dealId = dealId;
    }
    /**
     * Lists all six fields in a fixed order, and unset fields print as null. For dealQuantity "2"
     * with the rest unset, it gives "ClassPojo [dealQuantity = 2, minimumPurchaseQuantity = null,
     * range = null, sNo = null, minimumPurchaseamount = null, dealId = null]".
     */
    @Override
    public String toString() {
        return
                "ClassPojo [dealQuantity = " + dealQuantity + ", minimumPurchaseQuantity = "
                        + minimumPurchaseQuantity + ", range = " + range + ", " +
                        "sNo = " + sNo + ", minimumPurchaseamount = " + minimumPurchaseamount + ", " +
                        "dealId = " + dealId + "]";
    }

}
