// Stand-in for PWAINCallback of Amazon's Pay with Amazon SDK (not served by any registry): the caller's listener.
// onSuccess gets a response the checkout redirect carried (its status says how the payment went); onFailure is told
// when the merchant backend refuses the response's signature.
package com.amazon.pwain.sdk;

public interface PWAINCallback {

    void onSuccess(PWAINProcessPaymentResponse response);

    void onFailure(String message);

    void onCancel();

    void onMobileSDKError(String message);

    void onNetworkUnavailable();

    void onMerchantBackendError(String message);
}
