// Stand-in for PWAINProcessPaymentResponse of Amazon's Pay with Amazon SDK (not served by any registry): the fields
// the checkout page's redirect carried, under the names verifySignature sends them.
package com.amazon.pwain.sdk;

import java.util.Map;

public class PWAINProcessPaymentResponse {

    private final Map<String, String> fields;

    public PWAINProcessPaymentResponse(Map<String, String> fields) {
        this.fields = fields;
    }

    public String getSignature() {
        return fields.get("signature");
    }

    public String getAmazonOrderId() {
        return fields.get("amazonOrderId");
    }

    public String getDescription() {
        return fields.get("description");
    }

    public String getReasonCode() {
        return fields.get("reasonCode");
    }

    public String getSellerOrderId() {
        return fields.get("sellerOrderId");
    }

    public String getStatus() {
        return fields.get("status");
    }

    public String getAmount() {
        return fields.get("orderTotalAmount");
    }

    public String getCurrencyCode() {
        return fields.get("orderTotalCurrencyCode");
    }

    public String getTransactionDate() {
        return fields.get("transactionDate");
    }

    public String getCustomInformation() {
        return fields.get("customInformation");
    }
}
