package com.amazon.pwain.sdk;

import static com.amazon.pwain.sdk.PayWithAmazonExample.AMOUNT;
import static com.amazon.pwain.sdk.PayWithAmazonExample.ORDER;
import static com.amazon.pwain.sdk.PayWithAmazonExample.PROCESSOR;
import static com.amazon.pwain.sdk.PayWithAmazonExample.answer;
import static com.amazon.pwain.sdk.PayWithAmazonExample.checkoutOpened;
import static com.amazon.pwain.sdk.PayWithAmazonExample.nextStarted;
import static com.amazon.pwain.sdk.PayWithAmazonExample.redirect;
import static com.amazon.pwain.sdk.PayWithAmazonExample.redirectBack;
import static com.amazon.pwain.sdk.PayWithAmazonExample.sign;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.cynezo.main.AppRun;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Pay with Amazon's sign-and-process flow against the example's merchant backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class PayWithAmazonTest {

    private HttpServer server;
    private PWAINMerchantBackend backend;
    /**
     * JUnit makes a new instance for each test, so heard starts empty every time.
     */
    private final PayWithAmazonExample.PrintingCallback callback = new PayWithAmazonExample.PrintingCallback();
    private Activity shop;
    /**
     * Kept so a test can pause and resume the checkout activity.
     */
    private ActivityController<PWAINActivity> checkout;

    @Before
    public void setUp() throws Exception {
        server = PayWithAmazonExample.startBackend();
        backend = PayWithAmazonExample.backend(server);
        shop = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test gets its own server, port and handlers.
        server.stop(0);
    }

    private Uri openCheckout() {
        PayWithAmazon.processPayment(backend, shop, callback, PROCESSOR, new Intent(shop, Activity.class));
        // checkoutOpened waits out the background signing.
        checkout = Robolectric.buildActivity(PWAINActivity.class, checkoutOpened()).setup();
        return nextStarted().getData();
    }

    private void resume(Intent merchantIntent) {
        PayWithAmazon.resumeSignAndProcessPayment(merchantIntent.getBundleExtra(PayWithAmazon.EXTRA_NAME), callback, shop, backend, PROCESSOR, merchantIntent);
    }

    @Test
    public void signedPaymentComesBackVerifiedWithItsStatus() {
        Uri page = openCheckout();
        // The checkout's requestId is the backend's signature, sign("order-1100.00").
        assertEquals(sign(ORDER + AMOUNT), page.getQueryParameter("requestId"));
        resume(redirectBack(redirect(page, "SUCCESS", sign(ORDER + "SUCCESS"))));
        assertEquals(asList("onSuccess SUCCESS"), callback.heard);
    }

    @Test
    public void signatureTheBackendRefusesReachesOnFailure() {
        // Signed for FAILURE while the status says SUCCESS, so /verify answers false.
        resume(redirectBack(redirect(openCheckout(), "SUCCESS", sign(ORDER + "FAILURE"))));
        assertEquals(asList("onFailure The merchant backend refused the response signature"), callback.heard);
    }

    @Test
    public void processPaymentReturnsWhileTheBackendSignsThenOpensTheCheckout() {
        CountDownLatch signed = new CountDownLatch(1);
        // This handler blocks for up to 5 s until released, so a processPayment that waited for
        // signing would miss the 2000 ms bound.
        server.removeContext("/sign");
        server.createContext("/sign", exchange -> {
            try {
                signed.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer(exchange, sign(ORDER + AMOUNT));
        });
        long start = System.currentTimeMillis();
        PayWithAmazon.processPayment(backend, shop, callback, PROCESSOR, new Intent(shop, Activity.class));
        assertTrue(System.currentTimeMillis() - start < 2000);
        // Released only after timing the call, so the checkout can then open.
        signed.countDown();
        assertEquals(PWAINActivity.class.getName(), checkoutOpened().getComponent().getClassName());
    }

    @Test
    public void aRequestTheProcessorCannotBuildReachesOnMerchantBackendError() {
        PWAINMerchantBackendResponseProcessor cannotBuild = new PWAINMerchantBackendResponseProcessor() {
            // A null request must stop the flow before any checkout is started.
            public PWAINProcessPaymentRequest processSignAndEncryptResponse(String response) { return null; }
            public boolean processVerifySignatureResponse(String response) { return false; }
        };
        PayWithAmazon.processPayment(backend, shop, callback, cannotBuild, new Intent(shop, Activity.class));
        // The error is reported after the background signing, hence the wait.
        AppRun.waitFor(() -> !callback.heard.isEmpty());
        assertEquals(asList("onMerchantBackendError Unable to build request from merchant backend response"), callback.heard);
        assertNull(nextStarted());
    }

    @Test
    public void noNetworkReachesOnNetworkUnavailableAndOpensNoCheckout() {
        // With no active network the callback arrives during the call itself, without waiting.
        shadowOf((ConnectivityManager) shop.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PayWithAmazon.processPayment(backend, shop, callback, PROCESSOR, new Intent(shop, Activity.class));
        assertEquals(asList("onNetworkUnavailable"), callback.heard);
        assertNull(nextStarted());
    }

    @Test
    public void comingBackFromCheckoutWithoutAResultReachesOnCancel() {
        openCheckout();
        // Resuming without a redirect sends the merchant's intent back with no result in it.
        checkout.pause().resume();
        resume(nextStarted());
        assertEquals(asList("onCancel"), callback.heard);
    }
}
