// Stand-in for SerializedPaymentResponse of Amazon's Pay with Amazon SDK (not served by any registry): the fields of
// the checkout page's redirect, as PWAINActivity hands them back under "pwainResponse".
package com.amazon.payments.hosted.mobile;

import java.io.Serializable;
import java.util.HashMap;

public class SerializedPaymentResponse implements Serializable {

    final HashMap<String, String> fields;

    public SerializedPaymentResponse(HashMap<String, String> fields) {
        this.fields = fields;
    }
}
