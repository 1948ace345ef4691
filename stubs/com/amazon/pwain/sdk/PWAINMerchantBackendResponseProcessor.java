// Stand-in for PWAINMerchantBackendResponseProcessor of Amazon's Pay with Amazon SDK (not served by any registry):
// handed in by the caller, it reads the merchant backend's answers.
package com.amazon.pwain.sdk;

public interface PWAINMerchantBackendResponseProcessor {

    PWAINProcessPaymentRequest processSignAndEncryptResponse(String response);

    boolean processVerifySignatureResponse(String response);
}
