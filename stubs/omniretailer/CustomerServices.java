/*
 * Part of the OmniRetailerServices stand-in: customerService (createCustomer, generateOtp, validateCustomerOtp,
 * getCustomerDetails, updateCustomer) and CustomerShoppingListService (getShoppingLists, createShoppingList) on
 * customers, OTPs and shopping lists held in memory. The OTP is "sent" by writing it to the server's log.
 */
package omniretailer;

import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.CustomerShoppingList;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.ShoppingItemsListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CustomerServices {

    /** The customers by phone number. */
    public static final Map<String, Customer> customers = new HashMap<>();
    /** The OTP last sent to each phone number, until it is validated. */
    public static final Map<String, String> otps = new HashMap<>();
    /** The shopping lists of each customer, by phone number. */
    public static final Map<String, List<CustomerShoppingList>> shoppingLists = new HashMap<>();

    private static final Random random = new Random();

    static void register(OmniRetailerServer server) {
        customers.clear();
        otps.clear();
        shoppingLists.clear();
        // registers a new phone number; a known one keeps its details
        server.on("customerService", "createCustomer", json -> {
            Customer request = server.gson.fromJson(json, Customer.class);
            if (request.getPhone() == null || request.getPhone().isEmpty()) {
                throw new OmniRetailerServer.Refusal("1", "A phone number is needed");
            }
            if (customers.containsKey(request.getPhone())) {
                return status(server, "Customer " + request.getPhone() + " is already registered");
            }
            Customer customer = new Customer();
            customer.setPhone(request.getPhone());
            customer.setMobileNumber(request.getPhone());
            customer.setName(request.getName());
            customer.setAddressList(new ArrayList<CustomerAddress>());
            customers.put(request.getPhone(), customer);
            return status(server, "Customer created");
        });
        server.on("customerService", "generateOtp", json -> {
            String phone = customer(phone(server, json)).getPhone();
            String otp = String.format("%05d", random.nextInt(100000));
            otps.put(phone, otp);
            OmniRetailerServer.log("SMS to " + phone + ": your OTP is " + otp);
            return status(server, "OTP sent to " + phone);
        });
        server.on("customerService", "validateCustomerOtp", json -> {
            String phone = phone(server, json);
            String otp = otps.get(phone);
            if (otp == null || !otp.equals(server.gson.fromJson(json, Map.class).get("otpCode"))) {
                throw new OmniRetailerServer.Refusal("1", "Invalid OTP");
            }
            otps.remove(phone);
            return status(server, "OTP verified");
        });
        server.on("customerService", "getCustomerDetails", json -> customer(phone(server, json)));
        // the fields the request carries replace the stored ones (the cart sends no email)
        server.on("customerService", "updateCustomer", json -> {
            Customer request = server.gson.fromJson(json, Customer.class);
            Customer customer = customer(phone(server, json));
            if (request.getName() != null) {
                customer.setName(request.getName());
            }
            if (request.getEmail() != null) {
                customer.setEmail(request.getEmail());
                customer.setEmailId(request.getEmail());
            }
            if (request.getAddressList() != null) {
                customer.setAddressList(request.getAddressList());
            }
            return status(server, "Customer " + customer.getPhone() + " updated");
        });
        server.on("CustomerShoppingListService", "getShoppingLists", json -> {
            String phone = customer((String) server.gson.fromJson(json, Map.class).get("customerPhNum")).getPhone();
            return lists(server, phone, null);
        });
        // list names are unique per customer
        server.on("CustomerShoppingListService", "createShoppingList", json -> {
            CustomerShoppingList list = server.gson.fromJson(json, CustomerShoppingList.class);
            String phone = customer((String) server.gson.fromJson(json, Map.class).get("customerPhNum")).getPhone();
            List<CustomerShoppingList> lists = shoppingLists.computeIfAbsent(phone, p -> new ArrayList<>());
            for (CustomerShoppingList old : lists) {
                if (old.getListName().equalsIgnoreCase(list.getListName())) {
                    throw new OmniRetailerServer.Refusal("1", "A shopping list named " + list.getListName() + " exists");
                }
            }
            lists.add(list);
            return lists(server, phone, "Shopping list " + list.getListName() + " created");
        });
    }

    /** The phone number of a customer request: phone, else mobileNumber. */
    static String phone(OmniRetailerServer server, String json) {
        Map<?, ?> request = server.gson.fromJson(json, Map.class);
        return (String) (request.get("phone") != null ? request.get("phone") : request.get("mobileNumber"));
    }

    static Customer customer(String phone) {
        Customer customer = customers.get(phone);
        if (customer == null) {
            throw new OmniRetailerServer.Refusal("1", "Customer " + phone + " not found");
        }
        return customer;
    }

    static ResponseStatus status(OmniRetailerServer server, String message) {
        return server.bean(ResponseStatus.class, server.header("0", message));
    }

    static ShoppingItemsListResponse lists(OmniRetailerServer server, String phone, String message) {
        List<CustomerShoppingList> lists = shoppingLists.getOrDefault(phone, new ArrayList<CustomerShoppingList>());
        return server.bean(ShoppingItemsListResponse.class, message == null ? null : server.header("0", message),
                "totalRecords", lists.size(), "shoppingLists", lists);
    }
}
