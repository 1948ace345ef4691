// Stand-in for PWAINProcessPaymentRequest of Amazon's Pay with Amazon SDK (not served by any registry): a signed
// payment request, named by its id.
package com.amazon.pwain.sdk;

public class PWAINProcessPaymentRequest {

    private final String requestId;

    public PWAINProcessPaymentRequest(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
