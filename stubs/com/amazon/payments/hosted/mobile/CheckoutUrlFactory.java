// Stand-in for CheckoutUrlFactory of Amazon's Pay with Amazon SDK (not served by any registry): the checkout page URL
// for a request (Amazon's page is not reachable here: it points at 127.0.0.1), with the redirect that brings the
// result back to PWAINActivity (see its intent filter in the manifest).
package com.amazon.payments.hosted.mobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.pwain.sdk.PWAINProcessPaymentRequest;

import java.util.HashMap;
import java.util.Map;

public class CheckoutUrlFactory {

    static final String CHECKOUT_URL = "http://127.0.0.1/pwain/checkout";

    public static CheckoutUrlFactory getInstance(Context context) {
        return new CheckoutUrlFactory();
    }

    public String buildUrl(PWAINProcessPaymentRequest request, Context context, BrowserConfig.BrowserType browserType) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("requestId", request.getRequestId());
        parameters.put("redirectUrl", "pwain://" + context.getPackageName());
        return HttpUtils.appendParameters(Uri.parse(CHECKOUT_URL), parameters).toString();
    }

    public boolean isCustomTabSupported(Context context) {
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        return !context.getPackageManager().queryIntentServices(service, 0).isEmpty();
    }
}
