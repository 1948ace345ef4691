package com.cynezo.menuorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynezo.beans.Customer;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.main.AppRun;
import com.cynezo.main.R;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.webservice.WebServiceAccess;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import omniretailer.CustomerServices;
import omniretailer.OmniRetailerServer;
import omniretailer.OrderServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 20-22: past orders with more pages, tracking and cancelling an order, order details with the SOAP cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    private static final String PHONE = "9876543210";
    private OmniRetailerServer server;
    private CategoriesActivity shell;

    @Before
    public void launchAsCustomer() throws Exception {
        server = AppRun.startServer();
        Customer customer = new Customer();
        customer.setPhone(PHONE);
        customer.setName("Asha");
        // The static customer map is filled before launch, under the phone number that the
        // preferences below give the app.
        CustomerServices.customers.put(PHONE, customer);
        // commit writes synchronously, so the shell finds the customer when it launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("CONFIGURATION_DETAILS", 0).edit()
                .putString("customerMobile", PHONE).putString("customerName", "Asha").commit();
        shell = AppRun.launch();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pastOrdersShowEveryPageWithTheSameFields() throws Exception {
        // Twelve orders give a first page of 10, then 2 more when the list reaches its end.
        placeOrders(12);
        OrderServices.orders.get("OD1011").setOrderStatus("Cancelled");
        shell.findViewById(R.id.img_search).performClick();
        ListView list = (ListView) screen(PastOrdersActivity.class).findViewById(R.id.fragment_orders_list);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 10));
        // Selecting the last row of the first page makes the list report its end and load the
        // second page.
        list.setSelection(9);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 12));
        list.setSelection(11);
        AppRun.settle(300);
        // the last page reads the order's cost and date as the first did; recycled rows get their own link
        assertEquals("xD1001 ₹100.0 10/12/2026 10:00:00 Confirmed Track order", row(list, list.getChildCount() - 1));
        // Scrolled to the end, the cancelled order near the top is out of view, so every visible
        // row is a confirmed one.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(row(list, i).endsWith("Confirmed Track order"));
        }
        list.setSelection(0);
        AppRun.settle(300);
        // Newest first. OD1012 is the i = 11 order: its cost is 100 + 11 = 111, and odd i gives
        // the "11" date. OD1011 is i = 10: cost 110 and the "10" date.
        assertEquals("xD1012 ₹111.0 11/12/2026 10:00:00 Confirmed Track order", row(list, 0));
        // A cancelled order's link reads "Order Details" instead of "Track order".
        assertEquals("xD1011 ₹110.0 10/12/2026 10:00:00 Cancelled Order Details", row(list, 1));
    }

    @Test
    public void trackingShowsTheOrdersStepAndCancelsOnlyOnce() throws Exception {
        placeOrders(1);
        shell.findViewById(R.id.img_search).performClick();
        ListView list = (ListView) screen(PastOrdersActivity.class).findViewById(R.id.fragment_orders_list);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).findViewById(R.id.txt_track_order).performClick();
        View track = screen(TrackOrderActivity.class);
        assertTrue(AppRun.waitFor(() -> text(track, R.id.orderConfirmed_orderNo).equals("OD1001")));
        assertEquals("ll_confirmed", shownStep(track));
        // The order cost and payment type: 100 for OD1001, paid COD.
        assertEquals("₹100.0-COD", text(track, R.id.orderConfirme_payMethod));
        // Each placed order has two items.
        assertEquals("2", text(track, R.id.orderConfirme_totalItem));

        for (String[] step : new String[][] {{"Shipped", "ll_onTheWay"}, {"Delivered", "ll_order_Delivered"}}) {
            OrderServices.orders.get("OD1001").setOrderStatus(step[0]);
            // A new screen for each status, so the order is read again rather than kept from the
            // last screen.
            FragmentTransactionUtil.transaction(shell, "orderDetails", new TrackOrderActivity(shell, "OD1001"));
            View view = screen(TrackOrderActivity.class);
            assertTrue(AppRun.waitFor(() -> !shownStep(view).isEmpty()));
            // The status is the failure message, naming the step that went wrong.
            assertEquals(step[0], step[1], shownStep(view));
        }

        OrderServices.orders.get("OD1001").setOrderStatus("Confirmed");
        FragmentTransactionUtil.transaction(shell, "orderDetails", new TrackOrderActivity(shell, "OD1001"));
        View view = screen(TrackOrderActivity.class);
        assertTrue(AppRun.waitFor(() -> shownStep(view).equals("ll_confirmed")));
        assertTrue(view.findViewById(R.id.cancel_order2).isShown());
        view.findViewById(R.id.cancel_order2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> "Order OD1001 cancelled".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Cancelled", OrderServices.orders.get("OD1001").getOrderStatus());
        // A second cancel on the same order is refused and the toast says why, so the order is
        // cancelled only once.
        view.findViewById(R.id.cancel_order2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> "Order OD1001 is Cancelled and can't be cancelled".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void orderDetailsListItemsTotalsAndCancelOverSoap() throws Exception {
        placeOrders(2);
        OrderServices.orders.get("OD1001").setOrderStatus("Shipped");
        // A third item, so both detail lists have rows 0 to 2 to scroll to.
        OrderServices.orders.get("OD1001").getOrderedItemsList().add(item("Basmati Rice", "SKU007", 1, 700, 650, 650));
        FragmentTransactionUtil.transaction(shell, "orderDetails", new TrackOrderActivity(shell, "OD1001"));
        View track = screen(TrackOrderActivity.class);
        assertTrue(AppRun.waitFor(() -> text(track, R.id.otw_orderNo).equals("OD1001")));
        track.findViewById(R.id.txt_viewDetail).performClick();
        View details = screen(OrderDetailsFragment.class);
        assertTrue(AppRun.waitFor(() -> text(details, R.id.order_details_tv_status).equals("Shipped :")));
        // rows as the list binds them, the second one into the first one's recycled view
        ListView items = (ListView) details.findViewById(R.id.order_detail_listView);
        View first = items.getAdapter().getView(0, null, items);
        // The total is 2 × 180 = 360, and the 200.0 shown is the MRP.
        assertEquals("Apple Shimla SKU001 2.0 200.0 ₹360.0", itemRow(first));
        // Binding into the first row's view checks that every field is set again rather than left
        // over from the apple row. Its total is 1 × 27 = 27.
        assertEquals("Toned Milk SKU005 1.0 28.0 ₹27.0", itemRow(items.getAdapter().getView(1, first, items)));
        ListView lines = (ListView) details.findViewById(R.id.order_details_lv_items);
        // on the default screen each list has room for whole rows, and its last row can be scrolled to
        for (ListView list : new ListView[] {items, lines}) {
            list.setSelection(2);
            assertTrue(AppRun.waitFor(() -> list.getLastVisiblePosition() == 2));
            View last = list.getChildAt(list.getChildCount() - 1);
            assertTrue(last.getTop() >= 0 && last.getBottom() <= list.getHeight());
        }
        View line = lines.getAdapter().getView(1, null, lines);
        assertEquals("Toned Milk 1.0 27.0 27.0", text(line, R.id.order_items_list_tv_item_name) + " " + text(line, R.id.order_items_list_tv_qty)
                + " " + text(line, R.id.order_items_list_tv_mrp) + " " + text(line, R.id.order_items_list_tv_cost));
        // These are shown as stored, not summed. OD1001 is i = 0, so its cost is 100 and its
        // amount 90, with charges of 40 and the discount of 10 shown negative.
        assertEquals("₹100.0 ₹40.0 -₹10.0 ₹90.0", text(details, R.id.order_details_tv_total_price) + " "
                + text(details, R.id.order_details_tv_delivery_charges) + " " + text(details, R.id.order_details_tv_discount)
                + " " + text(details, R.id.order_details_tv_final_price));
        assertEquals("Asha 12-3 Hyderabad", text(details, R.id.order_details_tv_customer_name) + " "
                + text(details, R.id.order_details_tv_door_no) + " " + text(details, R.id.order_details_tv_city));
        // the steps up to Shipped are joined, Delivered is not yet
        int done = RuntimeEnvironment.getApplication().getResources().getColor(R.color.theme_color);
        assertEquals(done, ((ColorDrawable) details.findViewById(R.id.order_details_v_shipped).getBackground()).getColor());
        assertTrue(done != ((ColorDrawable) details.findViewById(R.id.order_details_v_delivered).getBackground()).getColor());
        details.findViewById(R.id.order_details_btn_call).performClick();
        Intent call = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:04023110001", call.getDataString());

        details.findViewById(R.id.order_details_btn_cancel).performClick();
        // The cancel confirmation is a custom dialog, confirmed through its own alert_ok_button
        // rather than AlertDialog buttons.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok_button).performClick();
        // After a cancel the screen is replaced by a new details fragment, so the test waits for a
        // different instance that shows the new status.
        assertTrue(AppRun.waitFor(() -> screen(OrderDetailsFragment.class) != details
                && text(screen(OrderDetailsFragment.class), R.id.order_details_tv_status).equals("Cancelled :")));
        assertEquals("Cancelled", OrderServices.orders.get("OD1001").getOrderStatus());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, screen(OrderDetailsFragment.class).findViewById(R.id.order_details_btn_cancel).getVisibility());

        // an order cancelled meanwhile elsewhere: the server refuses and the screen stays as it was
        Fragment shown = new OrderDetailsFragment(shell, "OD1002");
        FragmentTransactionUtil.transaction(shell, "orderDetails", shown);
        assertTrue(AppRun.waitFor(() -> text(shown.getView(), R.id.order_details_tv_status).equals("Confirmed :")));
        OrderServices.orders.get("OD1002").setOrderStatus("Cancelled");
        shown.getView().findViewById(R.id.order_details_btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok_button).performClick();
        // A refusal brings no new screen to wait for, so a fixed pause gives the reply time to
        // arrive before checking that nothing changed.
        AppRun.settle(1500);
        // The same instance is still shown, not a replacement.
        assertSame(shown, shell.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertEquals("Confirmed :", text(shown.getView(), R.id.order_details_tv_status));
    }

    @Test
    public void ordersTrackingAndDetailsComeBackWhenTheSystemRecreatesThem() throws Exception {
        placeOrders(1);
        openTracking();
        // The saved state of the back stack must bring back each screen with its order id.
        shell = AppRun.recreate();
        // the shell opens its home page again; the screens of its back stack are made anew from their saved state
        FragmentManager fragments = shell.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag(shell.getString(R.string.orders)) instanceof PastOrdersActivity);
        assertEquals("OD1001", ((TrackOrderActivity) fragments.findFragmentByTag("orderDetails")).orderId);

        View track = openTracking();
        assertTrue(AppRun.waitFor(() -> text(track, R.id.orderConfirmed_orderNo).equals("OD1001")));
        track.findViewById(R.id.txt_viewDetail).performClick();
        // Waits for the details screen before recreating, so it is the one saved under
        // "orderDetails".
        screen(OrderDetailsFragment.class);
        shell = AppRun.recreate();
        assertEquals("OD1001", ((OrderDetailsFragment) shell.getSupportFragmentManager().findFragmentByTag("orderDetails")).orderId);
    }

    /** Opens the orders from the bottom bar, then the tracking of the first one. */
    private View openTracking() {
        shell.findViewById(R.id.img_search).performClick();
        ListView list = (ListView) screen(PastOrdersActivity.class).findViewById(R.id.fragment_orders_list);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).findViewById(R.id.txt_track_order).performClick();
        return screen(TrackOrderActivity.class);
    }

    @Test
    public void pastOrdersSearchTapsReleaseTheirSounds() {
        shell.findViewById(R.id.img_search).performClick();
        View orders = screen(PastOrdersActivity.class);
        List<MediaPlayer> players = AppRun.trackPlayers();
        // searchItems is a static view on the shell. Its tap must release its sound, as the orders
        // screen's own search field must.
        CategoriesActivity.searchItems.performClick();
        orders.findViewById(R.id.delayAutoCompleteTextView).performClick();
        assertTrue(AppRun.allReleased(players));
    }

    @Test
    public void pastOrdersTellAnUnreadableReplyAndLoadAFailedPageOnceOnTheNextScroll() throws Exception {
        placeOrders(22);
        HttpServer signIn = signInPage();
        usePort(signIn.getAddress().getPort());
        shell.findViewById(R.id.img_search).performClick();
        // The HTML reply cannot be read as orders, so the exception_msg toast is shown.
        assertTrue(AppRun.waitFor(() -> shell.getString(R.string.exception_msg).equals(ShadowToast.getTextOfLatestToast())));

        usePort(server.getPort());
        shell.findViewById(R.id.img_search).performClick();
        AppRun.settle(300);
        ListView list = (ListView) screen(PastOrdersActivity.class).findViewById(R.id.fragment_orders_list);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 10));
        // the list reports its end as it does while scrolled: the next page fails, and is asked again on the next
        // report; reported twice before its task has started (its work held until then), it comes once
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        usePort(signIn.getAddress().getPort());
        // First visible 0, 10 visible, 10 in all: the list's last row is on screen, which is the
        // end report that asks for the next page.
        scroll.onScroll(list, 0, 10, 10);
        AppRun.settle(1000);
        usePort(server.getPort());
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScroll(list, 0, 10, 10);
        // Restored before the held tasks run, so any task they start runs as usual.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The two reports above queued their tasks here instead of running them. Run only now,
        // they must bring the page once, which the id check below proves.
        held.forEach(Runnable::run);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() >= 20));
        // First visible 10 of 20 with 10 visible is again the end, so the third page, of 2 orders,
        // follows.
        scroll.onScroll(list, 10, 10, 20);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() >= 22));
        AppRun.settle(300);
        List<String> ids = new ArrayList<>();
        // The expected ids run from OD1022 down to OD1001 with no gap or repeat. This shows the
        // failed page was fetched again and the doubled report added nothing twice.
        for (int i = 1022; i > 1000; i--) {
            ids.add("OD" + i);
        }
        assertEquals(ids, ((OrdersListAdapter) list.getAdapter()).orderIdList);
        signIn.stop(0);
    }

    /** A sign-in page, which answers every call in place of the server (HTTP 200, not JSON). */
    public static HttpServer signInPage() throws IOException {
        // Port 0 lets the system pick a free port, which callers read from getAddress.
        HttpsServer page = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.setHttpsConfigurator(new HttpsConfigurator(OmniRetailerServer.TLS));
        page.createContext("/", exchange -> {
            byte[] html = "<html><body>Sign in to use this Wi-Fi</body></html>".getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 page, so the body is sent whole.
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        page.start();
        return page;
    }

    /** Points the app at the given port on 127.0.0.1 from its next call on. */
    public static void usePort(int port) {
        // commit rather than apply, so the port is stored before the next call reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userAccountPreferences", 0).edit()
                .putString("portNumber", String.valueOf(port)).commit();
    }

    /** Orders as the cart's CreateOrder places them ("Pay Cash"), each with two items; OD1001 first. */
    private void placeOrders(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            Order order = new Order();
            order.setMobile_num(PHONE);
            order.setPaymentType("COD");
            order.setPaymentMode("Pay Cash");
            order.setOrderDeliveryType("DoorDelivery");
            // Even i gets the "10" date and odd i the "11" one, so neighbouring orders differ in
            // date.
            order.setOrderDate((i % 2 == 0 ? "10" : "11") + "/12/2026 10:00:00");
            order.setSaleLocation("STORE-MDP");
            order.setShipmentName("Asha");
            order.setShipement_address_doorNo("12-3");
            order.setShipement_address_city("Hyderabad");
            order.setShipmentCharges(40);
            order.setOtherDiscounts(10);
            // Cost and amount grow by i, so each row shows which order it is: the first costs 100,
            // the twelfth 111.
            order.setOrderTotalCost(100 + i);
            order.setTotalOrderAmount(90 + i);
            // Line totals per order: 2 × 180 = 360 and 1 × 27 = 27.
            order.setOrderedItemsList(Arrays.asList(item("Apple Shimla", "SKU001", 2, 200, 180, 360), item("Toned Milk", "SKU005", 1, 28, 27, 27)));
            // Placed through the server's createOrder call, so the server gives ids in placing
            // order, starting with OD1001.
            WebServiceAccess.postRestfullWithBody("https://127.0.0.1:" + server.getPort()
                    + "/OmniRetailerServices/OrderServices/createOrder", new Gson().toJson(order));
        }
    }

    private static OrderedItemsList item(String name, String skuId, float quantity, int mrp, double price, double totalCost) {
        OrderedItemsList item = new OrderedItemsList();
        item.setItem_name(name);
        item.setSkuId(skuId);
        item.setOrdered_quantity(quantity);
        item.setMrp(new BigDecimal(mrp));
        item.setItem_price(price);
        item.setTotal_cost(totalCost);
        return item;
    }

    private View screen(Class<? extends Fragment> type) {
        // Waits until a fragment of that type fills the content frame before taking its view.
        AppRun.waitFor(() -> type.isInstance(shell.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** The one step block of the track screen that is shown, or "". */
    private String shownStep(View track) {
        String shown = "";
        for (int id : new int[] {R.id.ll_order_Placed, R.id.ll_confirmed, R.id.ll_onTheWay, R.id.ll_order_Delivered}) {
            if (track.findViewById(id).getVisibility() == View.VISIBLE) {
                shown += track.getResources().getResourceEntryName(id);
            }
        }
        return shown;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int i) {
        View row = list.getChildAt(i);
        return text(row, R.id.adapter_tv_order_id) + " " + text(row, R.id.adapter_tv_order_cost) + " "
                + text(row, R.id.adapter_tv_order_date) + " " + text(row, R.id.adapter_tv_order_status) + " "
                + text(row, R.id.txt_track_order);
    }

    private static String itemRow(View row) {
        return text(row, R.id.order_detail_item_name) + " " + text(row, R.id.order_detail_item_sku) + " "
                + text(row, R.id.order_detail_item_quantity) + " " + text(row, R.id.order_detail_item_Mrp_price) + " "
                + text(row, R.id.order_detail_item_totalPrice);
    }
}
