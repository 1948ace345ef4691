package com.cynezo.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynezo.beans.Cart;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.CartResponse;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.TaxSaleRanges;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.main.AppRun;
import com.cynezo.main.OrderSuccessActivity;
import com.cynezo.main.R;
import com.cynezo.webservice.WebServiceAccess;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import omniretailer.CartServices;
import omniretailer.CustomerServices;
import omniretailer.OmniRetailerServer;
import omniretailer.OrderServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 13-18: the cart screen as the shell opens it, against the stand-in server, for a customer in India (IST).
 * A screen tall enough to show all the cart's rows above its bill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CartJobsTest {

    /**
     * Key for CustomerServices.customers and shoppingLists, and the cart's userId.
     */
    private static final String PHONE = "9876543210";
    /**
     * Latitude/longitude pairs: INSIDE is served with a shipment rate of 40; OUTSIDE is refused.
     */
    private static final String[] INSIDE = {"17.4486", "78.3908"}, OUTSIDE = {"17.4399", "78.4983"};

    private OmniRetailerServer server;
    private TimeZone zone;
    private ShoppingCartActivity cart;

    @Before
    public void start() throws Exception {
        // Saved for stop(); the slot and delivery dates follow the default zone.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        server = AppRun.startServer();
        // These statics outlive a test, so one test's shipment rate, location or cart would
        // otherwise leak into the next.
        ShoppingCartActivity.shipmentRate = 0;
        ShoppingCartActivity.latitude = ShoppingCartActivity.longitude = null;
        AddToCartActivity.cartResponse = null;
    }

    @After
    public void stop() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void cartShowsItemsOffersTaxesAndTotal_removeUpdatesIt() throws Exception {
        // 2 x 450 + 180 = 1080 subtotal, less the 20 offer on the apples, is 1060; GST 42.86 is
        // the almonds' 900 at 5% inclusive: 900 x 5 / 105.
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 2), item("SKU001", "100001", "Apple Shimla", 180, 200, 1));
        assertEquals("Sale Price / Inclusive", prefs("discountCalculatedOn") + " / " + prefs("discountTaxation"));
        assertShows(R.id.totalAmount, "1060.00");
        assertEquals("[Almonds Californian x2, Apple Shimla x1]", rows());
        assertShows(R.id.subtotal, "1080.00");
        assertShows(R.id.discount, "20.0");
        assertShows(R.id.gst, "42.86");

        // Removing the apples takes their 20 offer with them: 900 total, 0.0 discount.
        rv().getChildAt(1).findViewById(R.id.remove_item).performClick();
        assertShows(R.id.totalAmount, "900.00");
        assertEquals(1, CartServices.carts.get(prefs("cartId")).getItemsList().size());
        assertEquals("[Almonds Californian x2]", rows());
        assertShows(R.id.discount, "0.0");
    }

    @Test
    public void rowTapsReleaseTheirClickSounds() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 2), item("SKU001", "100001", "Apple Shimla", 180, 200, 1));
        // Fetched before the taps, which change what the rows show.
        View decrease = rv().getChildAt(0).findViewById(R.id.fragment_iv_decrease_qty), increase = rv().getChildAt(0).findViewById(R.id.fragment_iv_increase_qty);
        List<MediaPlayer> players = AppRun.trackPlayers();
        decrease.performClick();
        // Each quantity change reaches the server in the background; waiting before the next tap
        // keeps the taps from overlapping.
        assertTrue(AppRun.waitFor(() -> serverItems().get(0).getQuantity() == 1f));
        increase.performClick();
        assertTrue(AppRun.waitFor(() -> serverItems().get(0).getQuantity() == 2f));
        rv().getChildAt(1).findViewById(R.id.remove_item).performClick();
        assertTrue(AppRun.waitFor(() -> serverItems().size() == 1));
        assertTrue(AppRun.allReleased(players));
    }

    @Test
    public void aSecondTapOnARemovedRowIsIgnored() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 2), item("SKU001", "100001", "Apple Shimla", 180, 200, 1));
        View remove = rv().getChildAt(1).findViewById(R.id.remove_item);
        // The second click lands on a row already removed; it must neither remove the other item
        // nor send another delete.
        remove.performClick();
        remove.performClick();
        assertShows(R.id.totalAmount, "900.00");
        assertEquals("[Almonds Californian x2]", rows());
        assertEquals(1, serverItems().size());
    }

    @Test
    public void onlyARowWithADiscountShowsTheStruckPrice() throws Exception {
        CartItems apple = item("SKU001", "100001", "Apple Shimla", 180, 200, 1);
        // Only the apples carry a discount, so they alone may show the struck and discounted
        // prices.
        apple.setDiscountPrice(20);
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 1), apple,
                item("SKU005", "100005", "Toned Milk", 27, 28, 1), item("SKU006", "100006", "Brown Eggs", 60, 66, 1));
        assertEquals("[Apple Shimla]", struck());
        // Removes the first row twice (almonds, then apples) and waits for 3, then 2 rows; rows is
        // a copy because the lambda needs an effectively final value.
        for (int left = 3; left > 1; left--) {
            int rows = left;
            rv().getChildAt(0).findViewById(R.id.remove_item).performClick();
            assertTrue(AppRun.waitFor(() -> serverItems().size() == rows && rv().getChildCount() == rows));
        }
        assertEquals("[Toned Milk x1, Brown Eggs x1]", rows());
        assertEquals("[]", struck());
    }

    @Test
    public void aTaxRangeWithoutARateGoesThroughAParcel() {
        // No tax rate is set, and the copy must keep it null rather than 0.
        TaxSaleRanges range = new TaxSaleRanges();
        range.setTaxCode("CGST");
        range.setSaleValueTo(1000);
        Parcel parcel = Parcel.obtain();
        range.writeToParcel(parcel, 0);
        // Rewind to read back what was just written.
        parcel.setDataPosition(0);
        TaxSaleRanges copy = TaxSaleRanges.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("CGST 1000.0 null", copy.getTaxCode() + " " + copy.getSaleValueTo() + " " + copy.getTaxRate());
    }

    @Test
    public void stockBoundsTheQuantity() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 25));
        assertShows(R.id.totalAmount, "11250.00");
        rv().getChildAt(0).findViewById(R.id.fragment_iv_increase_qty).performClick();
        assertEquals("OUT OF STOCK", ShadowToast.getTextOfLatestToast());
        assertEquals("[Almonds Californian x25]", rows());
        assertEquals(25f, CartServices.carts.get(prefs("cartId")).getItemsList().get(0).getQuantity(), 0);
    }

    @Test
    public void taxFollowsTheSaleRangeAndTheOutletsDiscountSettings() throws Exception {
        // CGST and SGST each: 2.5% for a net unit price up to 1000, 6% above; rice 650 has 10% off, the dal line is priced 1400
        open(customer(INSIDE), item("SKU007", "100007", "Basmati Rice", 650, 700, 1), item("SKU008", "100008", "Toor Dal 10 Kg", 1400, 1500, 1));
        // Rice 650 less 10% is 585, plus 1400 dal is 1985; GST 585 x 5 / 105 + 1400 x 12 / 112 =
        // 27.86 + 150 = 177.86.
        assertShows(R.id.totalAmount, "1985.00");
        assertShows(R.id.gst, "177.86");
        // Each remaining combination of discount base and taxation, with its GST; e.g. Original
        // Price / Exclusive is 5% of the rice's 650 before its offer plus 12% of 1400: 32.5 + 168
        // = 200.5.
        Object[][] cases = {{"Original Price", "Inclusive", 180.96}, {"Sale Price", "Exclusive", 197.24}, {"Original Price", "Exclusive", 200.5}};
        for (Object[] c : cases) {
            // Written straight to preferences and recomputed in place, without reopening the
            // screen.
            RuntimeEnvironment.getApplication().getSharedPreferences("CONFIGURATION_DETAILS", 0).edit()
                    .putString("discountCalculatedOn", (String) c[0]).putString("discountTaxation", (String) c[1]).commit();
            ShoppingCartActivity.cartBillCalculations();
            // 0.005 absorbs float rounding against the two-decimal text.
            assertEquals(c[0] + " / " + c[1], (double) c[2], Float.parseFloat(text(R.id.gst)), 0.005);
        }
    }

    @Test
    public void laterItemInNoSaleRangeIsTaxedAtItsTaxsOwnRate() throws Exception {
        // three rice at 1111.12 less their 10% offer (333.34) net 1000.0067 a unit: in neither of the seed's ranges
        // (up to 1000, from 1000.01), so CGST and SGST at their own 2.5%: 142.86 on 3000.02, after the almonds' 21.42
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 1), item("SKU007", "100007", "Basmati Rice", 1111.12f, 1200, 3));
        assertShows(R.id.gst, "164.28");
    }

    @Test
    public void cartWithNoItemListStillTakesCouponsAndContinue() throws Exception {
        AppRun.launch();
        // A cart object whose item list was never set.
        AddToCartActivity.cartResponse = new CartResponse();
        AddToCartActivity.cartResponse.setCartObj(new Cart());
        List<Runnable> held = hold(); // the screen's own cart read comes later
        // Built while the screen's own cart read is held, so the coupon and continue listeners
        // must not depend on items arriving.
        cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        assertTrue(cart.findViewById(R.id.apply).hasOnClickListeners());
        assertTrue(cart.findViewById(R.id.continue_shop).hasOnClickListeners());
        // Lets the held work run before the test ends.
        release(held);
    }

    @Test
    public void couponAppliesOnlyAboveItsMinimum() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 1));
        // 450 plus the 40 shipment for this address.
        assertShows(R.id.totalAmount, "490.00");
        coupon("SAVE10");
        // SAVE10's minimum is 500 and this cart's 450 falls below it, so the total is unchanged.
        assertEquals("Minimum Sale Amoumt is 500.0", ShadowToast.getTextOfLatestToast());
        assertShows(R.id.totalAmount, "490.00");
        coupon("FLAT50");
        // FLAT50 takes 50 off: 490 becomes 440.
        assertShows(R.id.totalAmount, "440.00");
        coupon("NOSUCH");
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
        // An unknown code leaves the earlier coupon applied.
        assertShows(R.id.totalAmount, "440.00");
    }

    @Test
    public void addressOutsideEveryServiceAreaIsRefused_anotherIsSavedWithItsShipmentRate() throws Exception {
        // The first address slot is outside every area, the second inside one.
        CustomerAddress outside = address("Secunderabad", OUTSIDE), inside = address("Madhapur", INSIDE);
        open(customer(outside, inside), item("SKU004", "100004", "Almonds Californian", 450, 500, 1));
        // The refusal comes after the first address is checked in the background, hence the wait.
        assertTrue(AppRun.waitFor(() -> "Sorry, we do not deliver to this location yet".equals(ShadowToast.getTextOfLatestToast())));
        cart.findViewById(R.id.checkout).performClick();
        // A refused address does not count as a delivery address, so checkout is blocked.
        assertEquals("Please add a delivery address", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.address_layout).getVisibility());

        cart.findViewById(R.id.addr2).performClick();
        // Picking the second address brings its shipment rate of 40; the total stays 450 + 40.
        assertShows(R.id.shipment_valu, "40.0");
        assertShows(R.id.totalAmount, "490.00");
        assertEquals(View.GONE, cart.findViewById(R.id.address_layout).getVisibility());

        cart.findViewById(R.id.iv_edit_option).performClick();
        // house_type and the phone field are static on the activity.
        ShoppingCartActivity.house_type.setText("");
        cart.findViewById(R.id.btn_saveAddress).performClick();
        assertEquals("Please enter the address type", ShadowToast.getTextOfLatestToast());
        ShoppingCartActivity.house_type.setText("Office");
        // Five digits are refused; the ten-digit number below is accepted.
        ShoppingCartActivity.delivery_details_phone_num.setText("98765");
        cart.findViewById(R.id.btn_saveAddress).performClick();
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        ShoppingCartActivity.delivery_details_phone_num.setText("9000000001");
        cart.findViewById(R.id.btn_saveAddress).performClick();
        // The edit lands in the second slot (index 1); the first slot keeps its address.
        assertTrue(AppRun.waitFor(() -> "Office".equals(CustomerServices.customers.get(PHONE).getAddressList().get(1).getHouse_type())));
        assertEquals("9000000001", CustomerServices.customers.get(PHONE).getAddressList().get(1).getShipmentContact());
        assertEquals("Secunderabad", CustomerServices.customers.get(PHONE).getAddressList().get(0).getLocality());
    }

    @Test
    public void secondAddressTabOfACustomerWithOneSavedAddressAsksForIt() throws Exception {
        Customer one = customer(INSIDE);
        // A list with a single entry rather than four slots, so the second tab has no address
        // behind it.
        one.setAddressList(new ArrayList<>(Collections.singletonList(address("Madhapur", INSIDE))));
        open(one, item("SKU004", "100004", "Almonds Californian", 450, 500, 1));
        assertShows(R.id.shipment_valu, "40.0");
        cart.findViewById(R.id.addr2).performClick();
        assertEquals("This address is not filled in yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartScreenTapsReleaseTheirClickSounds() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 1));
        List<MediaPlayer> players = AppRun.trackPlayers();
        cart.findViewById(R.id.addr1).performClick();
        cart.findViewById(R.id.iv_edit_option).performClick();
        cart.findViewById(R.id.apply).performClick();
        assertTrue(AppRun.allReleased(players));
    }

    @Test
    public void slotPickerOffersTheRoutesSlotsAndNeedsOne() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 1));
        Dialog slots = checkoutToSlots();
        RecyclerView grid = (RecyclerView) slots.findViewById(R.id.gridView);
        // The route has four slots; the first is 07:00-09:00.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("07:00 AM\n09:00 AM", ((TextView) grid.getChildAt(0).findViewById(R.id.adapter_tv_time_slots)).getText().toString());
        // A date without a slot is refused; the dialog stays open and no order is placed.
        slots.findViewById(R.id.et2).performClick();
        slots.findViewById(R.id.continue_btn).performClick();
        assertEquals("Please Select Time Slots", ShadowToast.getTextOfLatestToast());
        assertTrue(slots.isShowing());
        assertTrue(OrderServices.orders.isEmpty());
    }

    @Test
    public void cashOnDeliveryOrderReachesTheServerAndOpensTheSuccessScreen() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 2), item("SKU001", "100001", "Apple Shimla", 180, 200, 1));
        assertShows(R.id.totalAmount, "1060.00");
        pickSlotAndContinue(checkoutToSlots());
        JsonObject order = placedOrder();
        // Cash on delivery is confirmed at once for the full 1060.
        assertEquals("Confirmed Pay Cash 1060.0", order.get("orderStatus").getAsString() + " " + order.get("paymentMode").getAsString()
                + " " + order.get("totalOrderAmount").getAsFloat());
        assertEquals("SKU004 x2.0, SKU001 x1.0", items(order));
        // Only the almonds are taxed: 900 x 2.5 / 105 = 21.43 each for CGST and SGST.
        assertEquals("SKU004 CGST 21.43, SKU004 SGST 21.43", taxes(order));
        assertEquals("21.43 21.43", order.get("cgstAmt").getAsFloat() + " " + order.get("sgstAmt").getAsFloat());
        // dd/MM/yyyy in IST, the zone start() set.
        assertEquals(tomorrow() + " 09:00 AM-11:00 AM", order.get("deliveryDate").getAsString() + " "
                + order.get("deliverySlotStartTime").getAsString() + "-" + order.get("deliverySlotEndTime").getAsString());

        Activity success = next(cart, OrderSuccessActivity.class);
        success.findViewById(R.id.continue_btn).performClick();
        assertEquals(CategoriesActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The cart id is emptied once the order is placed.
        assertEquals("", prefs("cartId"));
    }

    @Test
    public void codOrderSendsTheCouponAsItsOwnPaymentBesideTheOffers_andNoEarlierTurnoverOffer() throws Exception {
        // A turnover id left from earlier must not add a Turnover offer to this order.
        ShoppingCartActivity.groupTurnoverId = "GTO1"; // left by an earlier order's campaigns
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 2), item("SKU001", "100001", "Apple Shimla", 180, 200, 1));
        coupon("FLAT50");
        // 1060 less FLAT50's 50.
        assertShows(R.id.totalAmount, "1010.00");
        pickSlotAndContinue(checkoutToSlots());
        JsonObject order = placedOrder();
        assertEquals(50f, order.get("otherDiscounts").getAsFloat(), 0);
        List<String> payments = new ArrayList<>();
        order.getAsJsonArray("orderTransactions").forEach(e -> payments.add(e.getAsJsonObject().get("modeOfPayment").getAsString()
                + " " + e.getAsJsonObject().get("paidAmount").getAsFloat()));
        // The coupon is its own transaction of 50, separate from the cash entry.
        assertEquals("[Coupon 50.0, Pay Cash 0.0]", payments.toString());
        assertFalse(order.get("orderDiscountsList").toString().contains("Turnover"));
    }

    @Test
    public void placingTheOrderReadsTheStockOffTheMainThread() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 1));
        Dialog slots = checkoutToSlots();
        slots.findViewById(R.id.et2).performClick();
        // Lets the date tap's work finish before the slot is tapped.
        AppRun.settle(200);
        ((RecyclerView) slots.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.adapter_tv_time_slots).performClick();
        AppRun.settle(300);
        // With background work held, a stock request built on the main thread during the click
        // would leave this non-null.
        ShoppingCartActivity.searchProductsRequestStr = null;
        List<Runnable> held = hold();
        slots.findViewById(R.id.continue_btn).performClick();
        assertNull(ShoppingCartActivity.searchProductsRequestStr);
        // Running the held work reads the stock and places the order.
        release(held);
        assertTrue(AppRun.waitFor(() -> !OrderServices.orders.isEmpty()));
        next(cart, OrderSuccessActivity.class);
    }

    @Test
    public void payOnlineOpensRazorpayAndThePaymentConfirmsTheOrder() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 2), item("SKU001", "100001", "Apple Shimla", 180, 200, 1));
        assertShows(R.id.totalAmount, "1060.00");
        // android.R.id.button2 here chooses paying online.
        cart.findViewById(android.R.id.button2).performClick();
        pickSlotAndContinue(checkoutToSlots());
        // An online order is saved as a draft until payment confirms it.
        assertEquals("draft", placedOrder().get("orderStatus").getAsString());
        assertTrue(AppRun.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null));
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // Called the way Razorpay reports back; after an error, a later success still confirms the
        // same order.
        cart.onPaymentError(0, "Payment cancelled by user");
        assertEquals("Payment failed: 0 Payment cancelled by user", ShadowToast.getTextOfLatestToast());
        cart.onPaymentSuccess("pay_TEST0001");
        assertTrue(AppRun.waitFor(() -> "Confirmed".equals(OrderServices.orders.values().iterator().next().getOrderStatus())));
        JsonObject order = placedOrder();
        assertEquals("Prepaid Pay Online", order.get("paymentType").getAsString() + " " + order.get("paymentMode").getAsString());
        // The payment id is stored as the transaction's couponNumber.
        assertTrue(order.get("orderTransactions").toString().contains("\"couponNumber\":\"pay_TEST0001\""));
        assertEquals("SKU004 CGST 21.43, SKU004 SGST 21.43", taxes(order));
        assertEquals("21.43 21.43", order.get("cgstAmt").getAsFloat() + " " + order.get("sgstAmt").getAsFloat());
        next(cart, OrderSuccessActivity.class);
        assertEquals("", prefs("cartId"));
    }

    @Test
    public void payOnlineWithShipping_checkoutAgainAfterClosingOrFailing_dateNeededAfterTheArrow_paidAsCharged() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 1));
        assertShows(R.id.shipment_valu, "40.0");
        cart.findViewById(android.R.id.button2).performClick();
        // Removing the slot dialog must re-enable checkout.
        checkoutToSlots().findViewById(R.id.remove).performClick();
        assertTrue(cart.findViewById(R.id.checkout).isEnabled());
        Dialog slots = checkoutToSlots();
        slots.findViewById(R.id.et2).performClick();
        AppRun.settle(200);
        ((RecyclerView) slots.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.adapter_tv_time_slots).performClick();
        AppRun.settle(200);
        // Moving the date on with the arrow clears the chosen date, so continue must refuse.
        slots.findViewById(R.id.right_btn).performClick();
        slots.findViewById(R.id.continue_btn).performClick();
        assertEquals("Please Select Delivery Date", ShadowToast.getTextOfLatestToast());
        assertTrue(OrderServices.orders.isEmpty());

        pickSlotAndContinue(slots);
        assertTrue(AppRun.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null));
        cart.onPaymentError(0, "Payment cancelled by user");
        // A failed payment re-enables checkout.
        assertTrue(cart.findViewById(R.id.checkout).isEnabled());
        cart.onPaymentSuccess("pay_TEST0002");
        assertTrue(AppRun.waitFor(() -> "Confirmed".equals(OrderServices.orders.values().iterator().next().getOrderStatus())));
        // Paid as charged: 450 + 40 shipment = 490.
        assertTrue(placedOrder().get("orderTransactions").toString().contains("\"paidAmount\":490"));
    }

    @Test
    public void cartIsSavedAsANamedShoppingListOnce() throws Exception {
        open(customer(INSIDE), item("SKU004", "100004", "Almonds Californian", 450, 500, 2), item("SKU001", "100001", "Apple Shimla", 180, 200, 1));
        saveList("Weekly");
        assertTrue(AppRun.waitFor(() -> "Shopping list created".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = new Gson().toJsonTree(CustomerServices.shoppingLists.get(PHONE).get(0)).getAsJsonObject();
        assertEquals("Weekly", saved.get("listName").getAsString());
        List<String> items = new ArrayList<>();
        saved.getAsJsonArray("itemsList").forEach(e -> items.add(e.getAsJsonObject().get("skuId").getAsString()
                + " x" + e.getAsJsonObject().get("orderQty").getAsString()));
        assertEquals("[SKU004 x2.0, SKU001 x1.0]", items.toString());
        // The same name is refused; a different one adds a second list.
        saveList("Weekly");
        assertTrue(AppRun.waitFor(() -> "A shopping list with this name already exists".equals(ShadowToast.getTextOfLatestToast())));
        saveList("Monthly");
        assertTrue(AppRun.waitFor(() -> "Shopping list created".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, CustomerServices.shoppingLists.get(PHONE).size());
    }

    // --- the customer, the cart and the screen

    private void saveList(String name) {
        // Cleared so the wait sees only this save's toast.
        ShadowToast.reset();
        ((TextView) cart.findViewById(R.id.shopping_list_name)).setText(name);
        cart.findViewById(R.id.shopping_lists_iv).performClick();
    }

    private static CustomerAddress address(String locality, String[] at) {
        CustomerAddress a = new CustomerAddress();
        a.setShipmentName("Ravi");
        a.setShipmentContact(PHONE);
        a.setHouse_type("Home");
        a.setDoorNumber("12-3");
        a.setStreetName("Main Road");
        a.setLocality(locality);
        a.setCity("Hyderabad");
        a.setLatitude(at[0]);
        a.setLongitude(at[1]);
        return a;
    }

    private static Customer customer(String[] at) {
        // The second slot is left empty.
        return customer(address("Madhapur", at), new CustomerAddress());
    }

    /** A logged-in customer whose profile holds four address slots, as the app saves them. */
    private static Customer customer(CustomerAddress first, CustomerAddress second) {
        Customer c = new Customer();
        c.setPhone(PHONE);
        c.setMobileNumber(PHONE);
        c.setName("Ravi");
        // Four slots; those not given are empty addresses.
        c.setAddressList(new ArrayList<>(Arrays.asList(first, second, new CustomerAddress(), new CustomerAddress())));
        return c;
    }

    private static CartItems item(String skuId, String pluCode, String name, float price, float mrp, float quantity) {
        CartItems i = new CartItems();
        i.setSkuId(skuId);
        i.setPluCode(pluCode);
        i.setItemName(name);
        i.setItemPrice(price);
        // new BigDecimal(float) keeps the float's binary value, so 1111.12f is not exactly
        // 1111.12.
        i.setSalePrice(new BigDecimal(price));
        i.setMrp(new BigDecimal(mrp));
        i.setQuantity(quantity);
        // e.g. 450 x 2 = 900.
        i.setTotalPrice(price * quantity);
        i.setUom("PKT");
        i.setMeasureRange("1");
        i.setCategory("Fruits");
        return i;
    }

    /** The customer's cart on the server (as addItemToCart keeps it), then the app from its start to the cart. */
    private void open(Customer customer, CartItems... items) throws Exception {
        CustomerServices.customers.put(PHONE, customer);
        Cart request = new Cart();
        request.setCartId("");
        request.setUserId(PHONE);
        request.setItemsList(Arrays.asList(items));
        String reply = WebServiceAccess.postRestfullWithBody("https://127.0.0.1:" + server.getPort()
                + "/OmniRetailerServices/CartService/addItemToCart", new Gson().toJson(request));
        // Clearing drops settings written by an earlier test, such as the discount options; the
        // cart id comes from the server's reply.
        RuntimeEnvironment.getApplication().getSharedPreferences("CONFIGURATION_DETAILS", 0).edit().clear()
                .putString("customerMobile", PHONE).putString("customerName", "Ravi")
                .putString("cartId", new Gson().fromJson(reply, JsonObject.class).get("cartId").getAsString()).commit();
        CategoriesActivity shell = AppRun.launch();
        // The badge showing the item count means the shell has read the cart.
        assertTrue(AppRun.waitFor(() -> String.valueOf(items.length).equals(CategoriesActivity.cartItemCountTextView.getText().toString())));
        shell.findViewById(R.id.img_cart).performClick();
        // Built from the intent the shell's cart tap started.
        cart = (ShoppingCartActivity) Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
        // The tall screen in @Config lets every row be laid out at once.
        assertTrue(AppRun.waitFor(() -> rv().getChildCount() == items.length));
    }

    private List<CartItems> serverItems() {
        return CartServices.carts.get(prefs("cartId")).getItemsList();
    }

    /** The rows that show a struck-through price with a discounted one. */
    private String struck() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv().getChildCount(); i++) {
            View row = rv().getChildAt(i);
            // Either the red line or the discounted price being visible counts.
            if (row.findViewById(R.id.redline).getVisibility() == View.VISIBLE || row.findViewById(R.id.discountedPriceId).getVisibility() == View.VISIBLE) {
                rows.add(((TextView) row.findViewById(R.id.cart_item_product_name)).getText().toString());
            }
        }
        return rows.toString();
    }

    /** Holds the app's background work (from now on) instead of running it. */
    private static List<Runnable> hold() {
        List<Runnable> held = new ArrayList<>();
        // held::add as the executor queues AsyncTasks instead of running them.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held background work, in its order. */
    private static void release(List<Runnable> held) {
        // The override is removed before running, so work these tasks start is not held again.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Runs them one at a time, in the order they were held.
        held.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
    }

    private RecyclerView rv() {
        return (RecyclerView) cart.findViewById(R.id.cart_review_rv);
    }

    private String rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv().getChildCount(); i++) {
            View row = rv().getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.cart_item_product_name)).getText() + " x"
                    + ((TextView) row.findViewById(R.id.fragment_tv_qty)).getText());
        }
        return rows.toString();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private void assertShows(int id, String expected) {
        // On timeout the assertion reports the view's resource name with the text it actually
        // shows.
        AppRun.waitFor(() -> expected.equals(text(id)));
        assertEquals(cart.getResources().getResourceEntryName(id), expected, text(id));
    }

    private static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CONFIGURATION_DETAILS", 0).getString(key, null);
    }

    private void coupon(String code) {
        ShoppingCartActivity.coupon_code.setText(code);
        cart.findViewById(R.id.apply).performClick();
        // Waits until the field is emptied or a toast appears; the settle lets the total update.
        AppRun.waitFor(() -> ShoppingCartActivity.coupon_code.getText().length() == 0 || ShadowToast.shownToastCount() > 0);
        AppRun.settle(300);
    }

    private Dialog checkoutToSlots() {
        // Waits until the bill shows the current shipment rate before checking out.
        assertShows(R.id.shipment_valu, String.valueOf(ShoppingCartActivity.shipmentRate));
        cart.findViewById(R.id.checkout).performClick();
        // The latest dialog may be another one, so wait for one holding the slot grid.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gridView) != null));
        Dialog slots = ShadowDialog.getLatestDialog();
        // The slot rows must be laid out before any is tapped.
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) slots.findViewById(R.id.gridView)).getChildCount() > 0));
        return slots;
    }

    /** Tomorrow, the second slot (09:00-11:00), continue. */
    private void pickSlotAndContinue(Dialog slots) {
        slots.findViewById(R.id.et2).performClick();
        AppRun.settle(200);
        ((RecyclerView) slots.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.adapter_tv_time_slots).performClick();
        AppRun.settle(200);
        slots.findViewById(R.id.continue_btn).performClick();
        assertTrue(AppRun.waitFor(() -> !OrderServices.orders.isEmpty()));
    }

    private static JsonObject placedOrder() {
        // Exactly one order, so the iterator's first value is that order.
        assertEquals(1, OrderServices.orders.size());
        return new Gson().toJsonTree(OrderServices.orders.values().iterator().next()).getAsJsonObject();
    }

    private static String items(JsonObject order) {
        List<String> items = new ArrayList<>();
        order.getAsJsonArray("orderedItemsList").forEach(e -> items.add(e.getAsJsonObject().get("skuId").getAsString()
                + " x" + e.getAsJsonObject().get("ordered_quantity").getAsString()));
        return String.join(", ", items);
    }

    private static String taxes(JsonObject order) {
        List<String> taxes = new ArrayList<>();
        order.getAsJsonArray("orderItemTaxesList").forEach(e -> taxes.add(e.getAsJsonObject().get("sku_id").getAsString() + " "
                + e.getAsJsonObject().get("tax_code").getAsString() + " " + e.getAsJsonObject().get("tax_value").getAsString()));
        return String.join(", ", taxes);
    }

    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        // Tomorrow in the default zone, IST from start().
        c.add(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        // peek leaves the intent in place for getNextStartedActivity below.
        assertTrue(AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())));
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
