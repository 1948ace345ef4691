// Stand-in for ArgumentChecks of Amazon's Pay with Amazon SDK (not served by any registry): rejects missing arguments.
package com.amazon.payments.hosted.mobile;

public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static void checkNotNull(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
