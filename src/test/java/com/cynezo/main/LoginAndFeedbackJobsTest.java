package com.cynezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cynezo.beans.Customer;
import com.cynezo.beans.Feedback;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.categories.CategoriesActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import omniretailer.CustomerServices;
import omniretailer.OmniRetailerServer;
import omniretailer.OrderServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7 (issue 14): log in by OTP from the home page, and rate the last delivered order. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndFeedbackJobsTest {

    private static final String PHONE = "9876543210";

    private OmniRetailerServer server;

    @Before
    public void start() throws Exception {
        // The field is static, so it is reset here before each test.
        HomePageDisplay.imageBitmapList = null; // the OTP dialog and the order check follow the banner load
        server = AppRun.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginWithTheSmsOtpStoresTheCustomer() {
        AppRun.launch();
        Dialog otp = sendOtp();
        // The OTP the server made for PHONE, read from its own map.
        type(otp, CustomerServices.otps.get(PHONE));
        // No button is pressed: filling the five boxes is all that sends the check.
        assertTrue(AppRun.waitFor(() -> !otp.isShowing()));
        assertEquals(PHONE, prefs().getString("customerMobile", ""));
        assertEquals("Asha", prefs().getString("customerName", ""));
        assertEquals("Asha", CategoriesActivity.welcomeview.getText().toString());
        assertEquals("Asha", CustomerServices.customers.get(PHONE).getName());
    }

    @Test
    public void wrongOtpIsRefusedAndTheDialogStays() {
        AppRun.launch();
        Dialog otp = sendOtp();
        String right = CustomerServices.otps.get(PHONE);
        // Any code but the right one: "11111" if the right one is "00000", otherwise "00000".
        type(otp, right.equals("00000") ? "11111" : "00000");
        assertTrue(AppRun.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(otp.isShowing());
        // A wrong code stores no login.
        assertEquals("", prefs().getString("customerMobile", ""));
    }

    @Test
    public void deliveredOrderGetsItsFeedbackAndRatings() {
        Customer customer = new Customer();
        customer.setPhone(PHONE);
        CustomerServices.customers.put(PHONE, customer);
        // Logged in before launch, with a delivered order for this phone, so the feedback dialog
        // appears without any tap.
        prefs().edit().putString("customerMobile", PHONE).putString("customerName", "Asha").commit();
        Order order = new Order();
        order.setOrderId("OD1001");
        order.setMobile_num(PHONE);
        order.setOrderStatus("Delivered");
        order.setOrderedItemsList(Arrays.asList(item("Apples", "SKU1"), item("Milk", "SKU2")));
        OrderServices.orders.put("OD1001", order);

        AppRun.launch();
        assertTrue(AppRun.waitFor(() -> dialogWith(R.id.rv_productItem) != null));
        Dialog feedback = dialogWith(R.id.rv_productItem);
        RecyclerView items = (RecyclerView) feedback.findViewById(R.id.rv_productItem);
        // Two children once laid out, one per ordered item, in list order.
        assertTrue(AppRun.waitFor(() -> items.getChildCount() == 2));
        // The bars below map by position: child 0 (Apples, SKU1) gets 4 and child 1 (Milk, SKU2)
        // gets 2.
        assertEquals("Milk", ((TextView) items.getChildAt(1).findViewById(R.id.product_rating_item_name)).getText().toString());
        ((RatingBar) items.getChildAt(0).findViewById(R.id.product_rating_item_ratingBar)).setRating(4);
        ((RatingBar) items.getChildAt(1).findViewById(R.id.product_rating_item_ratingBar)).setRating(2);
        ((RatingBar) feedback.findViewById(R.id.deliveryRatingBar)).setRating(5);
        ((RatingBar) feedback.findViewById(R.id.qualityTypeRatingBar)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.experienceRatingBar)).setRating(3);
        ((EditText) feedback.findViewById(R.id.comments)).setText("Fresh");
        feedback.findViewById(R.id.continue_btn).performClick();

        String thanks = RuntimeEnvironment.getApplication().getString(R.string.feedback_sucess);
        assertTrue(AppRun.waitFor(() -> thanks.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!feedback.isShowing());
        assertTrue(OrderServices.orders.get("OD1001").isFeedBackSubmitted());
        // Experience 3 becomes onlineExp_rating, quality 4 becomes outlet_rating and delivery 5
        // becomes customer_rating. The comparison is on the string, so it also depends on the
        // field order Gson writes.
        assertEquals("{\"order_ref\":\"OD1001\",\"customer_mobileNo\":\"" + PHONE + "\",\"customerName\":\"Asha\",\"customerComments\":\"Fresh\","
                + "\"onlineExp_rating\":3,\"outlet_rating\":4,\"customer_rating\":5}", stored(OrderServices.feedbacks.get(0)));
        // One rating per SKU, in item order, each carrying the order reference.
        assertEquals("[{\"order_ref\":\"OD1001\",\"skuId\":\"SKU1\",\"rating\":4},{\"order_ref\":\"OD1001\",\"skuId\":\"SKU2\",\"rating\":2}]",
                new Gson().toJson(OrderServices.ratings));
    }

    @Test
    public void refusedFeedbackClosesItsProgressAndKeepsTheForm() {
        // createFeedback is refused; its message "Feedback not saved" is the toast the test waits
        // for.
        server.on("FeedbackService", "createFeedback", json -> {
            throw new OmniRetailerServer.Refusal("1", "Feedback not saved");
        });
        Customer customer = new Customer();
        customer.setPhone(PHONE);
        CustomerServices.customers.put(PHONE, customer);
        prefs().edit().putString("customerMobile", PHONE).putString("customerName", "Asha").commit();
        Order order = new Order();
        order.setOrderId("OD1002");
        order.setMobile_num(PHONE);
        order.setOrderStatus("Delivered");
        order.setOrderedItemsList(Arrays.asList(item("Apples", "SKU1")));
        OrderServices.orders.put("OD1002", order);

        AppRun.launch();
        assertTrue(AppRun.waitFor(() -> dialogWith(R.id.rv_productItem) != null));
        Dialog feedback = dialogWith(R.id.rv_productItem);
        RecyclerView items = (RecyclerView) feedback.findViewById(R.id.rv_productItem);
        assertTrue(AppRun.waitFor(() -> items.getChildCount() == 1));
        ((RatingBar) items.getChildAt(0).findViewById(R.id.product_rating_item_ratingBar)).setRating(4);
        for (int bar : new int[] {R.id.deliveryRatingBar, R.id.qualityTypeRatingBar, R.id.experienceRatingBar}) {
            ((RatingBar) feedback.findViewById(bar)).setRating(3);
        }
        ((EditText) feedback.findViewById(R.id.comments)).setText("Late");
        feedback.findViewById(R.id.continue_btn).performClick();

        assertTrue(AppRun.waitFor(() -> "Feedback not saved".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        // The form stays open with what was entered.
        assertTrue(feedback.isShowing());
    }

    /** The feedback as stored, without the request's header, paging and store fields. */
    private static String stored(Feedback feedback) {
        // Gson leaves out null fields, so fields never set are absent. The four removed here are
        // dropped so they play no part in the comparison.
        JsonObject json = new Gson().toJsonTree(feedback).getAsJsonObject();
        for (String field : new String[] {"requestHeader", "startIndex", "location", "storeLocation"}) {
            json.remove(field);
        }
        return json.toString();
    }

    private static OrderedItemsList item(String name, String skuId) {
        OrderedItemsList item = new OrderedItemsList();
        item.setItem_name(name);
        item.setSkuId(skuId);
        return item;
    }

    /** Waits for the login dialog, enters name and mobile number, sends: the server logs the OTP "SMS". */
    private static Dialog sendOtp() {
        assertTrue(AppRun.waitFor(() -> dialogWith(R.id.et_mobileNumber) != null));
        Dialog otp = dialogWith(R.id.et_mobileNumber);
        ((EditText) otp.findViewById(R.id.name)).setText("Asha");
        ((EditText) otp.findViewById(R.id.et_mobileNumber)).setText(PHONE);
        otp.findViewById(R.id.btn_sendOTP).performClick();
        assertTrue(AppRun.waitFor(() -> CustomerServices.otps.containsKey(PHONE)));
        return otp;
    }

    private static void type(Dialog otp, String code) {
        // code needs at least five characters, one per box; a shorter one throws.
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog counts. null means none yet, which waitFor treats as not yet.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static SharedPreferences prefs() {
        // The same preferences file and keys that AccountJobsTest writes the login into.
        return RuntimeEnvironment.getApplication().getSharedPreferences("CONFIGURATION_DETAILS", 0);
    }
}
