// Stand-in for PaymentOperation of Amazon's Pay with Amazon SDK (not served by any registry): the two payment flows.
package com.amazon.payments.hosted.mobile;

public enum PaymentOperation {
    PROCESS_PAYMENT,
    SIGN_AND_PROCESS_PAYMENT
}
