// Stand-in for PwainLogger of Amazon's Pay with Amazon SDK (not served by any registry): writes to android.util.Log.
package com.amazon.payments.hosted.mobile;

import android.util.Log;

public final class PwainLogger {

    public enum Level { DEBUG, INFO, ERROR }

    private PwainLogger() {
    }

    public static void log(Level level, String tag, String message, Throwable error) {
        switch (level) {
            case DEBUG:
                Log.d(tag, message, error);
                break;
            case INFO:
                Log.i(tag, message, error);
                break;
            default:
                Log.e(tag, message, error);
                break;
        }
    }
}
