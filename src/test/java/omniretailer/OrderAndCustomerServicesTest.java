package omniretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.cynezo.beans.Cart;
import com.cynezo.beans.CartResponse;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.CustomerShoppingList;
import com.cynezo.beans.Feedback;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderResponse;
import com.cynezo.beans.OrderTransactions;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.beans.OrdersBean;
import com.cynezo.beans.ProductRating;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.ShoppingItemsListResponse;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.main.OtpRequest;
import com.cynezo.main.SplashScreenActivity;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import com.cynezo.webservice.WebServiceAccess1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cart, customer and order services of the stand-in server, driven by the app's own calls. */
@RunWith(RobolectricTestRunner.class)
public class OrderAndCustomerServicesTest {

    private static final String PHONE = "9876543210";
    private final Gson gson = new Gson();
    private OmniRetailerServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = OmniRetailerServer.start(0);
        context = RuntimeEnvironment.getApplication();
        SplashScreenActivity.mContext = context;
        context.getSharedPreferences("userAccountPreferences", 0).edit().putString("webServerDomain", "127.0.0.1")
                .putString("portNumber", String.valueOf(server.getPort())).commit();
        context.getSharedPreferences("CONFIGURATION_DETAILS", 0).edit().putString("customerMobile", PHONE).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void cartTasksAddSetAndRemoveItems() {
        AddToCartActivity cart = new AddToCartActivity();
        run(cart.new getCartItems(context), () -> AddToCartActivity.cartResponse != null);
        assertEquals(0, AddToCartActivity.cartResponse.getCartObj().getItemsList().size());

        String item = "Apples,120.0,SKU1,PLU1,%s,kg,1 kg,GST,Fruit,c,s,d,sd,b,st,ean,u,sec,hsn,scan,"
                + "false,true,false,false,false,false,false,Farm,M,Red,m,150,r,Fresh,1,0";
        run(cart.new AddToCartItems(context), () -> items() == 1, String.format(item, 2));
        String cartId = context.getSharedPreferences("CONFIGURATION_DETAILS", 0).getString("cartId", "");
        assertEquals(2f, CartServices.carts.get(cartId).getItemsList().get(0).getQuantity(), 0);
        // the app sends the item's new quantity: the server keeps what the request says
        run(cart.new AddToCartItems(context), () -> quantity() == 3f, String.format(item, 3));
        assertEquals(1, CartServices.carts.get(cartId).getItemsList().size());

        run(cart.new deleteItemFromCart(context), () -> ShadowToast.getTextOfLatestToast() != null, "7");
        assertEquals("No item [7] in cart " + cartId, ShadowToast.getTextOfLatestToast());
        run(cart.new deleteItemFromCart(context), () -> items() == 0, "1");
        assertTrue(CartServices.carts.get(cartId).getItemsList().isEmpty());

        Cart unknown = new Cart();
        unknown.setCartId("CART404");
        CartResponse refused = gson.fromJson(WebServiceAccess.connectToRestfulService("CartService", "getCartItems",
                gson.toJson(unknown), "getCartItems", "GET"), CartResponse.class);
        assertEquals("Cart CART404 not found", refused.getResponseHeader().getResponseMessage());
    }

    @Test
    public void otpLoginAndProfile() {
        Customer create = new Customer();
        create.setPhone(PHONE);
        create.setName("Asha");
        assertEquals("0", customerCall("createCustomer", create, "customerDetails").getResponseHeader().getResponseCode());
        OtpRequest otpRequest = new OtpRequest();
        otpRequest.setMobileNumber(PHONE);
        otpRequest.setPhone(PHONE);
        assertEquals("0", customerCall("generateOtp", otpRequest, "customerDetails").getResponseHeader().getResponseCode());
        String otp = CustomerServices.otps.get(PHONE);
        otpRequest.setOtpCode(otp.equals("00000") ? "11111" : "00000");
        assertEquals("Invalid OTP", customerCall("validateCustomerOtp", otpRequest, "otp").getResponseHeader().getResponseMessage());
        otpRequest.setOtpCode(otp);
        assertEquals("0", customerCall("validateCustomerOtp", otpRequest, "otp").getResponseHeader().getResponseCode());
        // the code is used up
        assertEquals("1", customerCall("validateCustomerOtp", otpRequest, "otp").getResponseHeader().getResponseCode());

        CustomerAddress home = new CustomerAddress();
        home.setHouse_type("Home");
        home.setLocality("MG Road");
        Customer update = new Customer();
        update.setPhone(PHONE);
        update.setName("Asha K");
        update.setEmail("asha@example.com");
        update.setAddressList(Arrays.asList(home, new CustomerAddress()));
        assertEquals("0", customerCall("updateCustomer", update, "customerDetails").getResponseHeader().getResponseCode());
        Customer details = customerDetails(PHONE);
        assertEquals("Asha K", details.getName());
        assertEquals("asha@example.com", details.getEmail());
        assertEquals("MG Road", details.getAddressList().get(0).getLocality());
        assertEquals(2, details.getAddressList().size());
        assertEquals("Customer 9000000000 not found", customerDetails("9000000000").getResponseHeader().getResponseMessage());
    }

    @Test
    public void ordersArePlacedPagedAndCancelled() {
        register();
        Order online = order("Pay Online");
        Order placed = gson.fromJson(post("OrderServices/createOrder", online), Order.class);
        assertEquals("draft", placed.getOrderStatus());
        online.setOrderId(placed.getOrderId());
        assertEquals("No payment for order " + placed.getOrderId(), header(post("OrderServices/updateOrder", online)));
        OrderTransactions payment = new OrderTransactions();
        payment.setModeOfPayment("Pay Online");
        payment.setCouponNumber("pay_123");
        online.setOrderTransactions(Collections.singletonList(payment));
        assertEquals("Confirmed", gson.fromJson(post("OrderServices/updateOrder", online), Order.class).getOrderStatus());
        for (int i = 0; i < 10; i++) {
            assertEquals("Confirmed", gson.fromJson(post("OrderServices/createOrder", order("Pay Cash")), Order.class).getOrderStatus());
        }
        String newest = "OD1011";

        OrderResponse page = customerOrders(null, null);
        assertEquals("11", page.getTotalOrders());
        assertEquals(10, page.getOrdersList().size());
        assertEquals(newest, page.getOrdersList().get(0).getOrderId());
        OrderResponse more = customerOrders("10", "10");
        assertEquals(1, more.getOrdersList().size());
        assertEquals(placed.getOrderId(), more.getOrdersList().get(0).getOrderId());

        OrdersBean request = new OrdersBean();
        request.setMobile_num(PHONE);
        request.setOrderId(newest);
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        OrderResponse details = orders("getOrderDetails", request);
        assertEquals("Confirmed", details.getOrder().getOrderStatus());
        assertEquals("Apples", details.getItemDetails().get(0).getItem_name());
        assertEquals(Arrays.asList("Packed", "Shipped", "Delivered"), details.getOrder().getNextActivities());

        OrdersBean soapCancel = gson.fromJson(WebServiceAccess1.connectJsonWebService1("OrdersServices", "cancelOrder",
                gson.toJson(request), "orderDetails"), OrdersBean.class);
        assertEquals("0", soapCancel.getResponseHeader().getResponseCode());
        assertEquals(newest, soapCancel.getOrderId());
        assertEquals("Order " + newest + " is Cancelled and can't be cancelled",
                orders("cancelOrder", request).getResponseHeader().getResponseMessage());
        OrderServices.orders.get("OD1002").setOrderStatus("Delivered");
        request.setOrderId("OD1002");
        assertEquals("1", orders("cancelOrder", request).getResponseHeader().getResponseCode());
        request.setOrderId("OD9999");
        assertEquals("Order OD9999 not found", orders("getOrderDetails", request).getResponseHeader().getResponseMessage());
        assertEquals("Customer " + PHONE + "0 not found", header(post("OrderServices/createOrder", order("Pay Cash", PHONE + "0"))));
    }

    @Test
    public void deliveredOrderTakesOneFeedbackAndItsRatings() {
        register();
        String orderId = gson.fromJson(post("OrderServices/createOrder", order("Pay Cash")), Order.class).getOrderId();
        OrderServices.orders.get(orderId).setOrderStatus("Delivered");
        Order last = customerOrders(null, null).getOrdersList().get(0);
        assertEquals("Delivered", last.getOrderStatus());
        assertFalse(last.isFeedBackSubmitted());

        Feedback feedback = new Feedback();
        feedback.setOrder_ref(orderId);
        feedback.setCustomer_mobileNo(PHONE);
        feedback.setCustomerComments("Fresh");
        feedback.setOnlineExp_rating(5);
        assertEquals("0", header(post("FeedbackService/createFeedback", feedback), true));
        ProductRating rating = new ProductRating();
        rating.setOrder_ref(orderId);
        rating.setSkuId("SKU1");
        rating.setRating(4);
        Feedback ratings = new Feedback();
        ratings.setRatingList(Collections.singletonList(rating));
        assertEquals("0", header(post("ProductRatingServices/createUserRating", ratings), true));
        assertEquals(4, OrderServices.ratings.get(0).getRating());
        assertTrue(customerOrders(null, null).getOrdersList().get(0).isFeedBackSubmitted());

        assertEquals("Feedback for order " + orderId + " was already given", header(post("FeedbackService/createFeedback", feedback)));
        rating.setOrder_ref("OD9999");
        assertEquals("Order OD9999 not found", header(post("ProductRatingServices/createUserRating", ratings)));
        assertEquals(1, OrderServices.feedbacks.size());
    }

    @Test
    public void shoppingListNamesAreUniquePerCustomer() {
        CustomerShoppingList request = new CustomerShoppingList();
        request.setCustomerPhNum(PHONE);
        request.setStartIndex("-1");
        assertEquals("Customer " + PHONE + " not found", shoppingLists(request).getResponseHeader().getResponseMessage());
        register();
        request.setListName("Weekly");
        request.setItemsList(new ArrayList<>());
        assertEquals("0", header(post("CustomerShoppingListService/createShoppingList", request), true));
        assertEquals("A shopping list named Weekly exists", header(post("CustomerShoppingListService/createShoppingList", request)));
        ShoppingItemsListResponse lists = shoppingLists(request);
        assertEquals(1, lists.getTotalRecords());
        assertEquals("Weekly", lists.getShoppingLists().get(0).getListName());
    }

    /** Runs one of the app's tasks and the main looper until the condition holds. */
    private void run(AsyncTask<String, ?, ?> task, BooleanSupplier condition, String... params) {
        ShadowToast.reset();
        task.execute(params);
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        throw new AssertionError("the task didn't get there");
    }

    private int items() {
        return AddToCartActivity.cartResponse.getCartObj().getItemsList().size();
    }

    private float quantity() {
        return AddToCartActivity.cartResponse.getCartObj().getItemsList().get(0).getQuantity();
    }

    private void register() {
        Customer create = new Customer();
        create.setPhone(PHONE);
        create.setName("Asha");
        customerCall("createCustomer", create, "customerDetails");
    }

    private ResponseStatus customerCall(String method, Object request, String param) {
        return gson.fromJson(WebServiceAccess.connectToRestfulService("customerService", method, gson.toJson(request), param, "POST"),
                ResponseStatus.class);
    }

    private Customer customerDetails(String phone) {
        Customer request = new Customer();
        request.setMobileNumber(phone);
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        return gson.fromJson(WebServiceAccess.connectToRestfulService("customerService", "getCustomerDetails", gson.toJson(request), "phone", "POST"),
                Customer.class);
    }

    private Order order(String modeOfPayment) {
        return order(modeOfPayment, PHONE);
    }

    /** An order as ShoppingCartActivity.CreateOrder builds it, with one item. */
    private Order order(String modeOfPayment, String phone) {
        Order order = new Order();
        order.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        order.setMobile_num(phone);
        order.setOrderStatus("draft");
        order.setOrderDate("10/12/2026 10:00:00");
        order.setPaymentType(modeOfPayment.equals("Pay Cash") ? "COD" : "Prepaid");
        order.setPaymentMode(modeOfPayment);
        OrderedItemsList item = new OrderedItemsList();
        item.setItem_name("Apples");
        item.setSkuId("SKU1");
        item.setOrdered_quantity(2);
        item.setTotal_cost(240);
        order.setOrderedItemsList(Collections.singletonList(item));
        order.setOrderTotalCost(240);
        return order;
    }

    private String post(String path, Object request) {
        try {
            return WebServiceAccess.postRestfullWithBody("http://127.0.0.1:" + server.getPort() + "/OmniRetailerServices/" + path, gson.toJson(request));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String header(String reply) {
        return header(reply, false);
    }

    /** The reply's responseMessage, or its responseCode. */
    private String header(String reply, boolean code) {
        ResponseStatus status = gson.fromJson(reply, ResponseStatus.class);
        return code ? status.getResponseHeader().getResponseCode() : status.getResponseHeader().getResponseMessage();
    }

    /** As PastOrdersActivity: page 1 without maxRecords, later pages with startIndex and maxRecords. */
    private OrderResponse customerOrders(String startIndex, String maxRecords) {
        OrdersBean request = new OrdersBean();
        request.setMobile_num(PHONE);
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setStartIndex(startIndex == null ? "0" : startIndex);
        request.setMaxRecords(maxRecords);
        return orders("getCustomerOrders", request);
    }

    private OrderResponse orders(String method, OrdersBean request) {
        return gson.fromJson(WebServiceAccess.connectToRestfulService("OrdersServices", method, gson.toJson(request),
                method.equals("getCustomerOrders") ? "customerDetails" : "orderDetails", "GET"), OrderResponse.class);
    }

    private ShoppingItemsListResponse shoppingLists(CustomerShoppingList request) {
        return gson.fromJson(WebServiceAccess.connectToRestfulService("CustomerShoppingListService", "getShoppingLists",
                gson.toJson(request), "itemDetails", "GET"), ShoppingItemsListResponse.class);
    }
}
