// Stand-in for PaymentResumer of Amazon's Pay with Amazon SDK (not served by any registry): hands the redirect's
// response to the callback; in the sign-and-process flow only once the merchant backend has verified its signature.
package com.amazon.payments.hosted.mobile;

import com.amazon.pwain.sdk.PWAINProcessPaymentResponse;
import com.amazon.pwain.sdk.PayWithAmazon;

public class PaymentResumer {

    public void resume(SerializedPaymentResponse serializedResponse, PaymentOperation operation) {
        PWAINProcessPaymentResponse response = new PWAINProcessPaymentResponse(serializedResponse.fields);
        if (operation == PaymentOperation.SIGN_AND_PROCESS_PAYMENT) {
            Boolean valid = PayWithAmazon.verifySignature(response);
            if (valid == null) {
                return; // verifySignature has told the callback already
            }
            if (!valid) {
                PayWithAmazon.callback.onFailure("The merchant backend refused the response signature");
                return;
            }
        }
        PayWithAmazon.callback.onSuccess(response);
    }
}
