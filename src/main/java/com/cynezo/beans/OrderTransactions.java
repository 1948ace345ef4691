/*
 * Records one payment against an order, built up through setters only; nothing in the class reads
 * the fields back.
 */
package com.cynezo.beans;

import java.math.BigDecimal;

public class OrderTransactions {
    private String orderId;
    private String modeOfPayment;
    private String couponNumber;
    private String bankName;
    private String cardInfo;
    private String cardType;
    private String approvalCode;
    /**
     * The three amounts are BigDecimal, so they hold exact decimals and stay null until set. No
     * method here derives changeReturn from the other two, so paid 450, received 500 and change 50
     * take three separate setter calls.
     */
    private BigDecimal paidAmount;
    private BigDecimal receivedAmount;
    private BigDecimal changeReturn;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setReceivedAmount(BigDecimal receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public void setChangeReturn(BigDecimal changeReturn) {
        this.changeReturn = changeReturn;
    }
}
