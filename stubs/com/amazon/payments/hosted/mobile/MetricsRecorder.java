// Stand-in for MetricsRecorder of Amazon's Pay with Amazon SDK (not served by any registry): counts each metric per
// operation in the preference store and logs it; nothing is sent anywhere.
package com.amazon.payments.hosted.mobile;

import static com.amazon.payments.hosted.mobile.PwainLogger.Level.INFO;

public class MetricsRecorder {

    public enum Metric {
        LOW_MEMORY_FLOW,
        MERCHANT_BACKEND_UNREACHABLE,
        PWAIN_MERCHANT_BACKEND_TASK_ERROR,
        PWAIN_PAYMENT_REQUEST_INITIALIZATION_ERROR,
        PWAIN_SIGNATURE_VALIDATION_ERROR
    }

    private final PreferenceStore store;
    private final String packageName;

    public MetricsRecorder(PreferenceStore store, String packageName) {
        this.store = store;
        this.packageName = packageName;
    }

    public void record(Metric metric, PaymentOperation operation) {
        String key = metric + "/" + operation;
        int count = store.contains(key) ? Integer.parseInt(store.getString(key)) + 1 : 1;
        store.putString(key, String.valueOf(count));
        PwainLogger.log(INFO, "PWAIN", packageName + ": " + key + " x" + count, null);
    }
}
