/*
 * Starts and resumes a payment checkout on Android, keeping the flow's state in static fields that
 * all calls share. In the signed flow, processPayment with a merchant backend runs
 * MerchantBackendTask with SIGN off the main thread. The response processor turns the backend's
 * reply into a request, which goes to the request-based processPayment; that method builds
 * custom-tab and browser checkout URLs and starts PWAINActivity. After the redirect,
 * resumeProcessPayment reports a cancel or passes the serialized response to PaymentResumer;
 * resumeSignAndProcessPayment first stores the backend and processor. verifySignature may send
 * response fields to the backend with VALIDATE. initialize must run before checkoutUrlFactory or
 * metricsRecorder are used, and it persists the current operation so getCurrentOperation can
 * recover it.
 */
package com.amazon.pwain.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.amazon.payments.hosted.mobile.ArgumentChecks;
import com.amazon.payments.hosted.mobile.CheckoutUrlFactory;
import com.amazon.payments.hosted.mobile.HttpUtils;
import com.amazon.payments.hosted.mobile.MetricsRecorder;
import com.amazon.payments.hosted.mobile.NetworkUtils;
import com.amazon.payments.hosted.mobile.PaymentOperation;
import com.amazon.payments.hosted.mobile.PaymentResumer;
import com.amazon.payments.hosted.mobile.PreferenceStore;
import com.amazon.payments.hosted.mobile.PwainLogger;
import com.amazon.payments.hosted.mobile.PwainSession;
import com.amazon.payments.hosted.mobile.SerializedPaymentResponse;
import com.amazon.pwain.sdk.PWAINMerchantBackend.Step;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.amazon.payments.hosted.mobile.BrowserConfig.BrowserType.BROWSER;
import static com.amazon.payments.hosted.mobile.BrowserConfig.BrowserType.CUSTOM_TAB;
import static com.amazon.payments.hosted.mobile.MetricsRecorder.Metric.LOW_MEMORY_FLOW;
import static com.amazon.payments.hosted.mobile.MetricsRecorder.Metric.MERCHANT_BACKEND_UNREACHABLE;
import static com.amazon.payments.hosted.mobile.MetricsRecorder.Metric.PWAIN_MERCHANT_BACKEND_TASK_ERROR;
import static com.amazon.payments.hosted.mobile.MetricsRecorder.Metric.PWAIN_PAYMENT_REQUEST_INITIALIZATION_ERROR;
import static com.amazon.payments.hosted.mobile.MetricsRecorder.Metric.PWAIN_SIGNATURE_VALIDATION_ERROR;
import static com.amazon.payments.hosted.mobile.PaymentOperation.PROCESS_PAYMENT;
import static com.amazon.payments.hosted.mobile.PaymentOperation.SIGN_AND_PROCESS_PAYMENT;
import static com.amazon.payments.hosted.mobile.PwainLogger.Level.DEBUG;
import static com.amazon.payments.hosted.mobile.PwainLogger.Level.ERROR;
import static com.amazon.payments.hosted.mobile.PwainLogger.Level.INFO;
import static com.amazon.pwain.sdk.PWAINMerchantBackend.Step.SIGN;
import static com.amazon.pwain.sdk.PWAINMerchantBackend.Step.VALIDATE;

/**
 * <p>
 * An application may enable an Amazon Pay payment either by:
 * <ul>
 * <li>Manually implementing a flow using {@link #processPayment(PWAINProcessPaymentRequest, Context, PWAINCallback, Intent)}</li>
 * <li>Or by using appropriate interfaces supplied to {@link #processPayment(PWAINMerchantBackend, Context, PWAINCallback, PWAINMerchantBackendResponseProcessor, Intent)}</li>
 * </ul>
 * </p>
 * */
public final class PayWithAmazon {

    /**
     * Key of the payment extra carried by the merchant intent; resumeProcessPayment removes this
     * extra before resuming.
     */
    public static final String EXTRA_NAME = "data";

    //Makes sure we can't instantiate
    private PayWithAmazon() {
        // Throwing here also blocks creation through reflection, so the class is only used through
        // its static members.
        throw new AssertionError();
    }

    /**
     * Shared by the whole flow and replaced by each processPayment and resume call;
     * MerchantBackendTask, verifySignature and the catch blocks report errors through this field.
     */
    public static PWAINCallback callback;
    /**
     * Filled once by initialize from the context when null or blank, and needed before a
     * MetricsRecorder can be created.
     */
    static String packageName;
    static Intent merchantIntent;
    /**
     * Refreshed by every initialize call; processPayment needs it set before it builds the
     * checkout URLs.
     */
    public static CheckoutUrlFactory checkoutUrlFactory;
    /**
     * Checkout URL for a plain browser, built from the same request as customTabUrl just before
     * PWAINActivity is started.
     */
    static String browserUrl;
    static String customTabUrl;
    /**
     * Read by MerchantBackendTask for both SIGN and VALIDATE. verifySignature sets it back to null
     * after a validation that gets a reply or throws, so later verifications skip validation until
     * a backend is stored again.
     */
    static PWAINMerchantBackend merchantBackend;
    /**
     * In-memory copy of the operation that saveOperation persists; null until a flow sets it in
     * this process.
     */
    private static PaymentOperation currentOperation;
    /**
     * Turns backend replies into a payment request after SIGN, or into a validity flag after
     * VALIDATE.
     */
    static PWAINMerchantBackendResponseProcessor responseProcessor;
    /**
     * Created lazily, at most once, by initialize; every use checks for null because it may not
     * exist yet.
     */
    public static MetricsRecorder metricsRecorder;
    /**
     * Parameters for the VALIDATE call. They are kept in a static field because the task reads
     * them from here rather than taking them as arguments.
     */
    static Map<String, String> validationParameters;
    /**
     * Request id of the last request passed to the request-based processPayment.
     */
    public static String requestId;
    static Map<String, PwainSession> sessions = new HashMap<String, PwainSession>();
    /**
     * Start times keyed by operation name. The signed flow overwrites its entry, while the request
     * flow adds one only if absent. Example: a signed flow started at 1000 stores
     * SIGN_AND_PROCESS_PAYMENT=1000; the nested processPayment at 1500 finds the key and leaves
     * 1000.
     */
    public static Map<String, Long> operationTimestamps = new HashMap<String, Long>();

    /**
     * Returns whether no callback has been registered yet.
     * */
    static boolean isCallbackMissing() {
        return callback == null;
    }

    /**
     * Complete the {@code SignAndProcessPayment} flow. This method should be called after the Amazon Pay redirect obtained from
     * {@link #processPayment(PWAINMerchantBackend, Context, PWAINCallback, PWAINMerchantBackendResponseProcessor, Intent)} is complete.
     *
     * @param activityData An instance of Bundle from the activity that was started when the Browser was launched in the
     *                     {@link #processPayment(PWAINMerchantBackend, Context, PWAINCallback, PWAINMerchantBackendResponseProcessor, Intent)} method.
     * @param callback An instance of {@link PWAINCallback} to receive updates on the status of the flow.
     * @param context A reference to the current android application context.
     * @param pwainMerchantBackend An instance of {@link PWAINMerchantBackend}
     * @param pwainMerchantBackendResponseProcessor An instance of {@link PWAINMerchantBackendResponseProcessor}
     * @param merchantIntent An instance of {@link Intent}
     */
    public synchronized static void resumeSignAndProcessPayment(Bundle activityData, PWAINCallback callback, Context context,
                                                                PWAINMerchantBackend pwainMerchantBackend,
                                                                PWAINMerchantBackendResponseProcessor pwainMerchantBackendResponseProcessor, Intent merchantIntent) {
        // Both checks run before either static field is replaced.
        ArgumentChecks.checkNotNull(pwainMerchantBackend, "pwainMerchantBackend");
        ArgumentChecks.checkNotNull(pwainMerchantBackendResponseProcessor, "PWAINMerchantBackendResponseProcessor");
        // Stored statically because verifySignature and MerchantBackendTask read the backend and
        // processor from these fields, not from arguments.
        PayWithAmazon.merchantBackend = pwainMerchantBackend;
        PayWithAmazon.responseProcessor = pwainMerchantBackendResponseProcessor;
        // Setting the signed operation before delegating stops resumeProcessPayment from
        // defaulting to PROCESS_PAYMENT, so PaymentResumer receives the signed operation.
        currentOperation = SIGN_AND_PROCESS_PAYMENT;
        resumeProcessPayment(activityData, callback, context, merchantIntent);
    }

    /**
     * Resume the {@code processPayment} flow. This method should be called after the Amazon Pay redirect obtained from
     * {@link #processPayment(PWAINProcessPaymentRequest, Context, PWAINCallback, Intent)} is complete.
     *
     * @param activityData An instance of Bundle from the activity that was started when the Browser was launched in the
     *                     {@link #processPayment(PWAINProcessPaymentRequest, Context, PWAINCallback, Intent)} method.
     * @param callback An instance of {@link PWAINCallback} to receive updates on the status of the flow.
     * @param context A reference to the current android application context.
     * @param merchantIntent An instance of {@link Intent} which triggered this call.
     */
    public synchronized static void resumeProcessPayment(Bundle activityData, PWAINCallback callback, Context context, Intent merchantIntent) {
        ArgumentChecks.checkNotNull(activityData, "data bundle");
        ArgumentChecks.checkNotNull(callback, "PWAINCallback");
        ArgumentChecks.checkNotNull(context, "Context");
        ArgumentChecks.checkNotNull(merchantIntent, "merchantIntent");
        // With no operation in memory, for example after a process restart, the plain flow is
        // assumed rather than the persisted value being read.
        if (currentOperation == null) {
            currentOperation = PROCESS_PAYMENT;
        }
        // Persists the operation and re-obtains the URL factory and metrics recorder, which may be
        // absent in a restarted process.
        initialize(context, currentOperation);
        PayWithAmazon.callback = callback;
        // Drops the payment extra so the merchant intent no longer carries it.
        merchantIntent.removeExtra(EXTRA_NAME);
        // A cancel flag takes precedence over any response; a missing "cancel" key counts as not
        // cancelled.
        if (activityData.containsKey("cancel") && activityData.getBoolean("cancel")) {
            PayWithAmazon.callback.onCancel();
        } else if (currentOperation != null) {
            // The bundle's "pwainResponse" entry is cast to SerializedPaymentResponse, and the
            // operation tells PaymentResumer which flow it belongs to.
            new PaymentResumer().resume((SerializedPaymentResponse) activityData.getSerializable("pwainResponse"), currentOperation);
        } else {
            //If the current operation is not set yet, this means that we lost reference due to low memory conditions
            callback.onMobileSDKError("unable to resume operation due to state loss");
            if (metricsRecorder != null) {
                metricsRecorder.record(LOW_MEMORY_FLOW, PROCESS_PAYMENT);
            }
        }
    }

    /**
     * This method will start a full signAndprocessPayment flow which will create the request and response from the merchant backend.
     * @param pwainMerchantBackend An instance of {@link PWAINMerchantBackend}
     * @param context A reference to the current android application context.
     * @param callback An instance of {@link PWAINCallback} to receive updates on the status of the flow.
     * @param pwainMerchantBackendResponseProcessor An instance of {@link PWAINMerchantBackendResponseProcessor}
     * @param merchantIntent An instance of {@link Intent}
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized static void processPayment(PWAINMerchantBackend pwainMerchantBackend, final Context context, final PWAINCallback callback, PWAINMerchantBackendResponseProcessor pwainMerchantBackendResponseProcessor, Intent merchantIntent) {
        try {
            PwainLogger.log(DEBUG, "PWAIN", "Starting Sign And Process Payment call.", null);
            // Connectivity is checked before the arguments, so with no network the given callback
            // is used before its null check.
            if (!NetworkUtils.isConnected(context)) {
                PwainLogger.log(ERROR, "PWAIN", "Network connectivity unavailable", null);
                callback.onNetworkUnavailable();
                return;
            }
            ArgumentChecks.checkNotNull(callback, "PWAINCallback");
            ArgumentChecks.checkNotNull(pwainMerchantBackendResponseProcessor, "PWAINMerchantBackendResponseProcessor");
            ArgumentChecks.checkNotNull(pwainMerchantBackend, "PWAINMerchantBackend");
            PayWithAmazon.callback = callback;
            // Set before initialize so that initialize persists the signed operation to shared
            // preferences.
            currentOperation = SIGN_AND_PROCESS_PAYMENT;
            PayWithAmazon.responseProcessor = pwainMerchantBackendResponseProcessor;

            // Overwrites any earlier entry, so each new signed flow restarts its timing.
            if(PayWithAmazon.operationTimestamps != null){
                if(currentOperation != null) {
                    PayWithAmazon.operationTimestamps.put(currentOperation.name(), System.currentTimeMillis());
                }
            }
            initialize(context, currentOperation);
            // Stored after initialize but before the task runs, because sendRequest reads the
            // backend from this field on the worker thread.
            PayWithAmazon.merchantBackend = pwainMerchantBackend;
            // AsyncTask calls onPostExecute on the main thread with the string sendRequest
            // returned, which is null when the call failed or the body was blank.
            MerchantBackendTask task = new MerchantBackendTask() {
                @Override
                protected void onPostExecute(String signedRequestResponse) {
                    try {
                        PWAINProcessPaymentRequest request = responseProcessor.processSignAndEncryptResponse(signedRequestResponse);
                        if (request == null) {
                            PwainLogger.log(ERROR, "PWAIN", "Unable to build request from merchant backend response", null);
                            callback.onMerchantBackendError("Unable to build request from merchant backend response");
                        } else {
                            // currentOperation is still SIGN_AND_PROCESS_PAYMENT here, so the
                            // request-based overload keeps that operation and its original
                            // timestamp.
                            processPayment(request, context, callback, merchantIntent);
                        }
                    } catch (Exception e) {
                        PwainLogger.log(ERROR, "PWAIN", "Failure in merchant backend background process", e);
                        PayWithAmazon.callback.onMobileSDKError("Failure in merchant backend background process");
                    }
                }
            };
            // SIGN makes sendRequest use the backend's signature URL and its own parameters.
            task.execute(SIGN);
        } catch (Exception e) {
            PwainLogger.log(ERROR, "PWAIN", "Failure in merchant backend background process", e);
            PayWithAmazon.callback.onMobileSDKError("Failure in merchant backend background process");
        }
    }

    /**
     * This method will start a full processPayment flow.
     * @param processPaymentRequest An instance of {@link PWAINProcessPaymentRequest}
     * @param context A reference to the current android application context.
     * @param callback An instance of {@link PWAINCallback} to receive updates on the status of the flow.
     * @param merchantIntent An instance of {@link Intent}
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized static void processPayment(final PWAINProcessPaymentRequest processPaymentRequest, final Context context, final PWAINCallback callback, Intent merchantIntent) {
        try {
            if (!NetworkUtils.isConnected(context)) {
                PwainLogger.log(ERROR, "PWAIN", "Network connectivity unavailable", null);
                callback.onNetworkUnavailable();
                return;
            }

            // Set only when empty, so a signed flow calling in through its task keeps
            // SIGN_AND_PROCESS_PAYMENT.
            if (currentOperation == null) {
                PwainLogger.log(DEBUG, "PWAIN", "Starting Process Payment call.", null);
                currentOperation = PROCESS_PAYMENT;
            }

            // Adds a start time only if this operation has none, so a chained signed flow keeps
            // the time recorded when signing began.
            if (PayWithAmazon.operationTimestamps != null && !PayWithAmazon.operationTimestamps.containsKey(currentOperation.name())) {
                PayWithAmazon.operationTimestamps.put(currentOperation.name(), System.currentTimeMillis());
            }
            // These checks come after the connectivity check and operation setup, so a null
            // request still leaves currentOperation and the timestamp set.
            ArgumentChecks.checkNotNull(processPaymentRequest, "PWAINProcessPaymentRequest");
            ArgumentChecks.checkNotNull(callback, "PWAINCallback");
            PayWithAmazon.callback = callback;
            PayWithAmazon.requestId = processPaymentRequest.getRequestId();
            // Must precede the URL building below, because initialize assigns checkoutUrlFactory.
            initialize(context, currentOperation);

            Intent pwainIntent = new Intent(context, PWAINActivity.class);
            // Both URLs come from the same request, one for each browser type, and are kept in
            // static fields.
            customTabUrl = checkoutUrlFactory.buildUrl(processPaymentRequest, context, CUSTOM_TAB);
            browserUrl = checkoutUrlFactory.buildUrl(processPaymentRequest, context, BROWSER);
            // Without custom tab support, NO_HISTORY keeps PWAINActivity off the back stack once
            // the user leaves it.
            if(!checkoutUrlFactory.isCustomTabSupported(context)) {
                pwainIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            // Kept statically because no reference to the merchant intent is passed along with the
            // PWAINActivity intent.
            PayWithAmazon.merchantIntent = merchantIntent;
            context.startActivity(pwainIntent);
        } catch (Exception exception) {
            PwainLogger.log(ERROR, "PWAIN", "Something Went Wrong while making a process payment request", exception);
            if (metricsRecorder != null) {
                metricsRecorder.record(PWAIN_PAYMENT_REQUEST_INITIALIZATION_ERROR, currentOperation);
            }
            PayWithAmazon.callback.onMobileSDKError("Something Went Wrong while making a process payment request");
        }
    }

    // Falls back to the operation persisted in shared preferences when none is held in memory
    public static PaymentOperation getCurrentOperation(Context context){
        // The in-memory value wins; shared preferences are read only when it is null.
        if(currentOperation != null){
            return currentOperation;
        } else {
            PreferenceStore store = new PreferenceStore(context.getSharedPreferences("PWAINInstanceSharedPref", Context.MODE_PRIVATE));
            if(store.contains("CurrentPWAINOperation")){
                // valueOf turns the stored name back into the enum and throws
                // IllegalArgumentException if the name matches no constant.
                return PaymentOperation.valueOf(store.getString("CurrentPWAINOperation"));
            } else {
                return null;
            }
        }
    }

    /**
     * Writes both the in-memory and the persisted copy; a null operation would throw a
     * NullPointerException at name().
     */
    static void saveOperation(PaymentOperation operation, Context context){
        currentOperation = operation;
        PreferenceStore store = new PreferenceStore(context.getSharedPreferences("PWAINInstanceSharedPref", Context.MODE_PRIVATE));
        store.putString("CurrentPWAINOperation", currentOperation.name());
    }

    /**
     * Safe to call repeatedly: the package name is filled only when null or blank, the URL factory
     * is fetched each time, and the metrics recorder is created only once.
     */
    static synchronized void initialize(Context context, PaymentOperation paymentOperation) {
        if (packageName == null || packageName.trim().length() < 1) {
            packageName = context.getPackageName();
        }
        saveOperation(paymentOperation, context);
        PayWithAmazon.checkoutUrlFactory = CheckoutUrlFactory.getInstance(context);
        // Metrics go to their own preference file, separate from the one that holds the current
        // operation.
        if (PayWithAmazon.metricsRecorder == null && packageName != null) {
            PayWithAmazon.metricsRecorder = new MetricsRecorder(new PreferenceStore(context.getSharedPreferences("PWAINMetricSharedPref", Context.MODE_PRIVATE)), packageName);
        }
    }

    // Returns null when the merchant backend could not validate the signature
    public static synchronized Boolean verifySignature(PWAINProcessPaymentResponse processPaymentResponse) {
        // Returns true without any network call when there is no backend, or its validation URL is
        // null or blank once trimmed.
        if (merchantBackend == null || merchantBackend.getValidationUrl() == null || merchantBackend.getValidationUrl().toString().trim().length() < 1) {
            PwainLogger.log(INFO, "PWAIN", "No validation URL was provided. Skipping signature validation", null);
            return true;
        } else {
            PwainLogger.log(DEBUG, "PWAIN", "Starting response signature validation", null);
            // Every field is put even when its value is null, except customInformation, which is
            // added only when present.
            validationParameters = new HashMap<String, String>() {{
                put("signature", processPaymentResponse.getSignature());
                put("amazonOrderId", processPaymentResponse.getAmazonOrderId());
                put("description", processPaymentResponse.getDescription());
                put("reasonCode", processPaymentResponse.getReasonCode());
                put("sellerOrderId", processPaymentResponse.getSellerOrderId());
                put("status", processPaymentResponse.getStatus());
                put("orderTotalAmount", processPaymentResponse.getAmount());
                put("orderTotalCurrencyCode", processPaymentResponse.getCurrencyCode());
                put("transactionDate", processPaymentResponse.getTransactionDate());
                if (processPaymentResponse.getCustomInformation() != null) {
                    put("customInformation", processPaymentResponse.getCustomInformation());
                }
            }};
            try {
                MerchantBackendTask task = new MerchantBackendTask();
                // execute starts the task and get() waits on the calling thread, so this method
                // blocks until the backend call finishes.
                String verificationStatus = task.execute(VALIDATE).get();
                // A null status means sendRequest already reported the error; control falls to
                // return null and merchantBackend stays set.
                if (verificationStatus != null) {
                    // The response processor decides validity from the raw backend body.
                    boolean isValid = responseProcessor.processVerifySignatureResponse(verificationStatus);
                    merchantBackend = null;
                    return isValid;
                }
            } catch (Exception e) {
                // The log line and metric are written only when a recorder exists; the error
                // callback is always sent.
                if (metricsRecorder != null) {
                    PwainLogger.log(ERROR, "PWAIN", "Error performing signature validation", e);
                    metricsRecorder.record(PWAIN_SIGNATURE_VALIDATION_ERROR, currentOperation);
                }
                callback.onMobileSDKError("Error performing signature validation");
                merchantBackend = null;
            }
            // Null distinguishes "could not validate" from a checked signature that is false.
            return null;
        }
    }

    /**
     * Makes one HTTP call to the merchant backend per execution, with URL and parameters chosen by
     * the step and read from static fields.
     */
    static class MerchantBackendTask extends AsyncTask<Step, Void, String> {

        private MerchantBackendTask() {
        }

        /**
         * Runs on an AsyncTask worker thread, so the PWAINCallback methods called in sendRequest
         * run off the main thread.
         */
        protected String doInBackground(Step... actions) {
            return sendRequest(actions);
        }

        protected String sendRequest(Step... actions) {
            HttpURLConnection connection;
            URL url = null;
            Map<String, String> parameters = null;
            // Only the first step is used; any further steps are ignored.
            Step action = actions[0];
            String response = null;
            try {
                switch (action) {
                    case SIGN:
                        PwainLogger.log(INFO, "PWAIN", "Making a sign and encrypt call", null);
                        url = merchantBackend.getSignatureUrl();
                        parameters = merchantBackend.getParameters();
                        break;
                    case VALIDATE:
                        PwainLogger.log(INFO, "PWAIN", "Making a validate signature call", null);
                        url = merchantBackend.getValidationUrl();
                        parameters = validationParameters;
                        break;
                }

                // GET appends the parameters to the URL query, while POST sends them form-encoded
                // in the body; the backend chooses which.
                switch (merchantBackend.getRequestMethod()) {
                    case GET:
                        Uri getUri = Uri.parse(url.toString());
                        URL getUrl = new URL(HttpUtils.appendParameters(getUri, parameters).toString());
                        PwainLogger.log(ERROR, "PWAIN", String.format("Making GET request to: %s", getUrl.toString()), null);
                        connection = (HttpURLConnection) getUrl.openConnection();
                        break;
                    case POST:
                        String postParameters = HttpUtils.encodeParameters(parameters);
                        // String.getBytes uses the platform default charset.
                        byte[] data = postParameters.getBytes();
                        PwainLogger.log(DEBUG, "PWAIN", String.format("Making POST request to: %s", url.toString()), null);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("charset", "utf-8");
                        // The length counts bytes rather than characters, for example "a=é" is 3
                        // characters but 4 bytes in UTF-8.
                        connection.setRequestProperty("Content-Length", Integer.toString(data.length));
                        connection.setUseCaches(false);
                        // The body must be fully written and closed before the response code is
                        // read below.
                        DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                        wr.write(data);
                        wr.flush();
                        wr.close();
                        break;
                    default:
                        connection = null;
                        break;
                }


                // Reading the response code sends a pending request if it has not been sent and
                // waits for the reply.
                int responseCode = connection.getResponseCode();
                PwainLogger.log(DEBUG, "PWAIN", String.format(Locale.ENGLISH, "Obtained the following status code from merchant backend: %d", connection.getResponseCode()), null);

                // Only 200 counts as success; any other code, including another 2xx such as 204,
                // reports a backend error and leaves response null.
                switch (responseCode) {
                    case HttpURLConnection.HTTP_OK:
                        InputStream stream = connection.getInputStream();
                        response = HttpUtils.readStream(stream);
                        stream.close();
                        // A blank body is treated like no body: the error is reported and null is
                        // returned.
                        if (response.trim().length() < 1) {
                            PwainLogger.log(ERROR, "PWAIN", "Received a null response from merchant backend", null);
                            callback.onMerchantBackendError("Received a null response from merchant backend");
                            response = null;
                        }
                        break;
                    default:
                        if (metricsRecorder != null) {
                            metricsRecorder.record(MERCHANT_BACKEND_UNREACHABLE, currentOperation);
                        }
                        PwainLogger.log(ERROR, "PWAIN", String.format(Locale.ENGLISH, "Obtained the following status code from merchant backend: %d for action %s", connection.getResponseCode(), action.name()), null);
                        callback.onMerchantBackendError(String.format(Locale.ENGLISH, "Obtained the following status code from merchant backend: %d for action %s", connection.getResponseCode(), action.name()));
                        break;
                }
                connection.disconnect();
            } catch (MalformedURLException e) {
                PwainLogger.log(ERROR, "PWAIN", "The provided merchant backend url is invalid", e);
                if (metricsRecorder != null) {
                    metricsRecorder.record(MERCHANT_BACKEND_UNREACHABLE, currentOperation);
                }
                callback.onMerchantBackendError("The merchant backend URL is malformed");
            } catch (IOException e) {
                PwainLogger.log(ERROR, "PWAIN", "Unable to make http request to merchant backend", e);
                if (metricsRecorder != null) {
                    metricsRecorder.record(MERCHANT_BACKEND_UNREACHABLE, currentOperation);
                }
                callback.onMobileSDKError("Unable to make http request to merchant backend");
            } catch (Exception err) {
                PwainLogger.log(ERROR, "PWAIN", "Error while executing merchant backend task", err);
                if (metricsRecorder != null) {
                    metricsRecorder.record(PWAIN_MERCHANT_BACKEND_TASK_ERROR, currentOperation);
                }
            }
            // Null on every failure path, so callers treat null as "already reported or failed".
            return response;
        }
    }

}
