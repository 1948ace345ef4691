// Stand-in for PWAINActivity of Amazon's Pay with Amazon SDK (not served by any registry): opens the checkout URL in
// a custom tab or the browser; when the page redirects back it relaunches the merchant's intent with the result
// under extra "data", or with cancel=true when the user comes back without one. It never makes up a result.
package com.amazon.pwain.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.payments.hosted.mobile.SerializedPaymentResponse;

import java.util.HashMap;

public class PWAINActivity extends Activity {

    private boolean checkoutOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            returnToMerchant(getIntent().getData());
            return;
        }
        boolean customTab = PayWithAmazon.checkoutUrlFactory.isCustomTabSupported(this);
        Intent checkout = new Intent(Intent.ACTION_VIEW, Uri.parse(customTab ? PayWithAmazon.customTabUrl : PayWithAmazon.browserUrl));
        if (customTab) {
            // a VIEW intent carrying a session extra opens as a custom tab
            checkout.putExtra("android.support.customtabs.extra.SESSION", (Bundle) null);
        }
        startActivity(checkout);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        returnToMerchant(intent.getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkoutOpened && !isFinishing()) {
            returnToMerchant(null);
        }
        checkoutOpened = true;
    }

    private void returnToMerchant(Uri redirect) {
        Bundle data = new Bundle();
        if (redirect == null || redirect.getQueryParameter("status") == null) {
            data.putBoolean("cancel", true);
        } else {
            HashMap<String, String> fields = new HashMap<String, String>();
            for (String name : redirect.getQueryParameterNames()) {
                fields.put(name, redirect.getQueryParameter(name));
            }
            data.putSerializable("pwainResponse", new SerializedPaymentResponse(fields));
        }
        startActivity(new Intent(PayWithAmazon.merchantIntent).putExtra(PayWithAmazon.EXTRA_NAME, data));
        finish();
    }
}
