package com.amazon.pwain.sdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.amazon.payments.hosted.mobile.HttpUtils;
import com.cynezo.main.AppRun;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example (README): Pay with Amazon's sign-and-process flow with a merchant backend on 127.0.0.1; this class plays
 * the shop and Amazon's checkout page. Run: mvn -o -q test -Dtest=PayWithAmazonExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayWithAmazonExample {

    /**
     * Both values go into the backend's signature; ORDER is also what the checkout redirect sends
     * back.
     */
    static final String ORDER = "order-1", AMOUNT = "100.00";

    /** The merchant's and Amazon's shared secret signs requests and responses. */
    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // One key signs requests and verifies responses, and the result is deterministic, so
            // tests can work out expected signatures with sign() themselves.
            mac.init(new SecretKeySpec("merchant-secret".getBytes(UTF_8), "HmacSHA256"));
            // The URL-safe alphabet (- and _ in place of + and /) lets a signature travel as a
            // query parameter.
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(text.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide HmacSHA256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** Merchant backend: /sign signs the order, /verify checks a response's signature. */
    static HttpServer startBackend() throws IOException {
        // Port 0 takes any free port; backend() reads the real one back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sign", exchange -> {
            Uri order = form(exchange);
            // The signed text is the id followed by the amount: "order-1" + "100.00" gives
            // "order-1100.00".
            answer(exchange, sign(order.getQueryParameter("sellerOrderId") + order.getQueryParameter("orderTotalAmount")));
        });
        server.createContext("/verify", exchange -> {
            Uri response = form(exchange);
            // Recomputed over id + status, so a signature made for another status fails; the
            // answer is the text "true" or "false".
            String expected = sign(response.getQueryParameter("sellerOrderId") + response.getQueryParameter("status"));
            answer(exchange, String.valueOf(expected.equals(response.getQueryParameter("signature"))));
        });
        server.start();
        return server;
    }

    static Uri form(HttpExchange exchange) throws IOException {
        // The "?" makes Uri read the form body as a query string, so getQueryParameter splits and
        // decodes it.
        return Uri.parse("?" + HttpUtils.readStream(exchange.getRequestBody()));
    }

    static void answer(HttpExchange exchange, String text) throws IOException {
        try {
            byte[] body = text.getBytes(UTF_8);
            // The length is known before writing, and the headers must be sent before the body;
            // the finally closes the exchange even if the write fails.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    static PWAINMerchantBackend backend(HttpServer server) throws IOException {
        // Read from the running server, so startBackend must come first.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        URL signUrl = new URL(base + "/sign"), verifyUrl = new URL(base + "/verify");
        Map<String, String> order = new HashMap<String, String>();
        order.put("sellerOrderId", ORDER);
        order.put("orderTotalAmount", AMOUNT);
        return new PWAINMerchantBackend() {
            public URL getSignatureUrl() { return signUrl; }
            public URL getValidationUrl() { return verifyUrl; }
            public Map<String, String> getParameters() { return order; }
            public RequestMethod getRequestMethod() { return RequestMethod.POST; }
        };
    }

    static final PWAINMerchantBackendResponseProcessor PROCESSOR = new PWAINMerchantBackendResponseProcessor() {
        // The backend's signature is used as the request, unchanged.
        public PWAINProcessPaymentRequest processSignAndEncryptResponse(String response) {
            return new PWAINProcessPaymentRequest(response);
        }

        public boolean processVerifySignatureResponse(String response) {
            // Only "true" passes; any other answer counts as a refused signature.
            return Boolean.parseBoolean(response);
        }
    };

    static class PrintingCallback implements PWAINCallback {
        /**
         * Kept in arrival order, so tests can compare the exact sequence of callbacks.
         */
        final List<String> heard = new ArrayList<String>();

        private void hear(String what) {
            System.out.println("callback: " + what);
            heard.add(what);
        }

        public void onSuccess(PWAINProcessPaymentResponse response) { hear("onSuccess " + response.getStatus()); }
        public void onFailure(String message) { hear("onFailure " + message); }
        public void onCancel() { hear("onCancel"); }
        public void onMobileSDKError(String message) { hear("onMobileSDKError " + message); }
        public void onNetworkUnavailable() { hear("onNetworkUnavailable"); }
        public void onMerchantBackendError(String message) { hear("onMerchantBackendError " + message); }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** processPayment signs in the background: the checkout opens once the merchant backend has answered. */
    static Intent checkoutOpened() {
        // processPayment returns before the backend has signed, hence the wait; peek leaves the
        // intent in place for nextStarted.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Amazon's checkout page sends the browser back to the redirect URL it was given, with what it has to say. */
    static Uri redirect(Uri checkoutPage, String status, String signature) {
        // The redirectUrl comes from the checkout page, so the response returns to wherever
        // PWAINActivity asked.
        return Uri.parse(checkoutPage.getQueryParameter("redirectUrl")).buildUpon()
                .appendQueryParameter("sellerOrderId", ORDER).appendQueryParameter("amazonOrderId", "S04-0000001")
                .appendQueryParameter("status", status).appendQueryParameter("signature", signature).build();
    }

    /** The redirect reaches a new PWAINActivity, which relaunches the merchant's intent. */
    static Intent redirectBack(Uri redirect) {
        // An ACTION_VIEW intent carrying the redirect as its data, the way a browser hands a URL
        // to an app.
        Robolectric.buildActivity(PWAINActivity.class, new Intent(Intent.ACTION_VIEW, redirect)).create();
        return nextStarted();
    }

    @Test
    public void run() throws Exception {
        HttpServer server = startBackend();
        PWAINMerchantBackend backend = backend(server);
        PrintingCallback callback = new PrintingCallback();
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        Intent merchantIntent = new Intent(shop, Activity.class);

        PayWithAmazon.processPayment(backend, shop, callback, PROCESSOR, merchantIntent);
        Intent pwain = checkoutOpened();
        System.out.println("processPayment opened " + pwain.getComponent().getShortClassName());
        // Setting up the activity starts the checkout page, whose URL is the next started intent's
        // data.
        Robolectric.buildActivity(PWAINActivity.class, pwain).setup();
        Uri checkoutPage = nextStarted().getData();
        System.out.println("PWAINActivity opened " + checkoutPage);

        // Signed over ORDER + "SUCCESS", matching what /verify recomputes, so this response
        // passes.
        Uri paid = redirect(checkoutPage, "SUCCESS", sign(ORDER + "SUCCESS"));
        System.out.println("checkout page redirects to " + paid);
        Intent back = redirectBack(paid);
        PayWithAmazon.resumeSignAndProcessPayment(back.getBundleExtra(PayWithAmazon.EXTRA_NAME), callback, shop, backend, PROCESSOR, back);

        // The bare redirect URL, with no status or signature.
        Uri cancelled = Uri.parse(checkoutPage.getQueryParameter("redirectUrl"));
        System.out.println("checkout page redirects to " + cancelled);
        back = redirectBack(cancelled);
        PayWithAmazon.resumeSignAndProcessPayment(back.getBundleExtra(PayWithAmazon.EXTRA_NAME), callback, shop, backend, PROCESSOR, back);
        // 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }
}
