/*
 * Part of the OmniRetailerServices stand-in: OrderServices (createOrder, updateOrder) for the cart, OrdersServices
 * (getCustomerOrders, getOrderDetails, cancelOrder over REST and SOAP) for the order screens, FeedbackService
 * (createFeedback) and ProductRatingServices (createUserRating), on orders, feedback and ratings held in memory.
 * An order is draft until paid: "Pay Cash" orders are confirmed when created, online ones by updateOrder with the
 * payment; then Packed, Shipped, Delivered (set by the store: here by a test), or Cancelled before delivery.
 */
package omniretailer;

import com.cynezo.beans.Feedback;
import com.cynezo.beans.Order;
import com.cynezo.beans.OrderResponse;
import com.cynezo.beans.OrdersBean;
import com.cynezo.beans.ProductRating;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderServices {

    /** The orders by orderId, oldest first; a test may set a status (e.g. "Delivered") with setOrderStatus. */
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    public static final List<Feedback> feedbacks = new ArrayList<>();
    public static final List<ProductRating> ratings = new ArrayList<>();

    private static final List<String> FLOW = Arrays.asList("Confirmed", "Packed", "Shipped", "Delivered");

    static void register(OmniRetailerServer server) {
        orders.clear();
        feedbacks.clear();
        ratings.clear();
        server.on("OrderServices", "createOrder", json -> {
            Order order = server.gson.fromJson(json, Order.class);
            CustomerServices.customer(order.getMobile_num());
            if (order.getOrderedItemsList() == null || order.getOrderedItemsList().isEmpty()) {
                throw new OmniRetailerServer.Refusal("1", "The order has no items");
            }
            String orderId = "OD" + (1001 + orders.size());
            boolean cash = "Pay Cash".equals(server.gson.fromJson(json, Map.class).get("paymentMode"));
            order = server.bean(Order.class, order, "requestHeader", null, "orderId", orderId, "orderPlacedOn", now(),
                    "orderStatus", cash ? "Confirmed" : "draft", "confirmedDate", cash ? now() : null);
            orders.put(orderId, order);
            return reply(server, order);
        });
        // the app sends the whole order again, with the online payment's transaction
        server.on("OrderServices", "updateOrder", json -> {
            Order order = order(server.gson.fromJson(json, Order.class).getOrderId());
            if (!"draft".equals(order.getOrderStatus())) {
                throw new OmniRetailerServer.Refusal("1", "Order " + order.getOrderId() + " is already " + order.getOrderStatus());
            }
            boolean paid = false;
            for (Object transaction : (List<?>) server.gson.fromJson(json, Map.class).getOrDefault("orderTransactions", Collections.emptyList())) {
                Map<?, ?> t = (Map<?, ?>) transaction;
                paid |= "Pay Online".equals(t.get("modeOfPayment")) && t.get("couponNumber") != null && !"".equals(t.get("couponNumber"));
            }
            if (!paid) {
                throw new OmniRetailerServer.Refusal("1", "No payment for order " + order.getOrderId());
            }
            order = server.bean(Order.class, server.gson.fromJson(json, Order.class), "requestHeader", null,
                    "orderPlacedOn", order.getOrderPlacedOn(), "orderStatus", "Confirmed", "confirmedDate", now());
            orders.put(order.getOrderId(), order);
            return reply(server, order);
        });
        // newest first, drafts left out; startIndex and maxRecords (10 when not given) page them
        server.on("OrdersServices", "getCustomerOrders", json -> {
            Map<?, ?> request = server.gson.fromJson(json, Map.class);
            String phone = CustomerServices.customer((String) request.get("mobile_num")).getPhone();
            List<Order> list = new ArrayList<>();
            for (Order order : orders.values()) {
                if (phone.equals(order.getMobile_num()) && !"draft".equals(order.getOrderStatus())) {
                    list.add(0, order);
                }
            }
            int start = request.get("startIndex") == null ? 0 : Integer.parseInt((String) request.get("startIndex"));
            int max = request.get("maxRecords") == null ? 10 : Integer.parseInt((String) request.get("maxRecords"));
            if (start >= list.size()) {
                throw new OmniRetailerServer.Refusal("1", "No orders found");
            }
            return server.bean(OrderResponse.class, null, "totalOrders", String.valueOf(list.size()),
                    "ordersList", list.subList(start, Math.min(start + max, list.size())));
        });
        // the order with the statuses it went through and those to come, and the phone of the store it was sold from
        server.on("OrdersServices", "getOrderDetails", json -> {
            Order order = order(server.gson.fromJson(json, OrdersBean.class).getOrderId());
            int at = FLOW.indexOf(order.getOrderStatus());
            Object saleLocation = server.gson.fromJson(server.gson.toJson(order), Map.class).get("saleLocation");
            String phone = null;
            for (Seed.Store store : server.seed.stores) {
                if (store.locationId.equals(saleLocation)) {
                    phone = store.phone;
                }
            }
            order = server.bean(Order.class, order, "saleLocationPhNO", phone,
                    "previousActivityStatusList", at < 0 ? Collections.singletonList(order.getOrderStatus()) : FLOW.subList(0, at + 1),
                    "nextActivities", at < 0 ? new ArrayList<String>() : FLOW.subList(at + 1, FLOW.size()));
            return server.bean(OrderResponse.class, null, "order", order, "itemDetails", order.getOrderedItemsList());
        });
        // REST (TrackOrderActivity) and SOAP (OrderDetailsFragment) alike; the reply reads as OrderResponse and OrdersBean
        server.on("OrdersServices", "cancelOrder", json -> {
            Order order = order(server.gson.fromJson(json, OrdersBean.class).getOrderId());
            if ("Delivered".equals(order.getOrderStatus()) || "Cancelled".equals(order.getOrderStatus())) {
                throw new OmniRetailerServer.Refusal("1", "Order " + order.getOrderId() + " is " + order.getOrderStatus() + " and can't be cancelled");
            }
            order.setOrderStatus("Cancelled");
            return server.bean(OrdersBean.class, server.header("0", "Order " + order.getOrderId() + " cancelled"), "orderId", order.getOrderId());
        });
        // one feedback per order
        server.on("FeedbackService", "createFeedback", json -> {
            Order order = order((String) server.gson.fromJson(json, Map.class).get("order_ref"));
            if (order.isFeedBackSubmitted()) {
                throw new OmniRetailerServer.Refusal("1", "Feedback for order " + order.getOrderId() + " was already given");
            }
            feedbacks.add(server.gson.fromJson(json, Feedback.class));
            orders.put(order.getOrderId(), server.bean(Order.class, order, "feedBackSubmitted", true));
            return server.bean(Feedback.class, server.header("0", "Thank you for your feedback"));
        });
        server.on("ProductRatingServices", "createUserRating", json -> {
            List<?> list = (List<?>) server.gson.fromJson(json, Map.class).get("ratingList");
            if (list == null || list.isEmpty()) {
                throw new OmniRetailerServer.Refusal("1", "No ratings given");
            }
            List<ProductRating> given = new ArrayList<>();
            for (Object rating : list) {
                order((String) ((Map<?, ?>) rating).get("order_ref"));
                given.add(server.bean(ProductRating.class, rating));
            }
            ratings.addAll(given);
            return server.bean(Feedback.class, server.header("0", list.size() + " ratings saved"));
        });
    }

    static Order order(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new OmniRetailerServer.Refusal("1", "Order " + orderId + " not found");
        }
        return order;
    }

    /** What the cart reads of createOrder / updateOrder: the order's id and status. */
    static Order reply(OmniRetailerServer server, Order order) {
        return server.bean(Order.class, null, "orderId", order.getOrderId(), "orderStatus", order.getOrderStatus());
    }

    static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }
}
