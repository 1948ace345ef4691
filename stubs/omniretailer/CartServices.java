/*
 * Part of the OmniRetailerServices stand-in: CartService (addItemToCart, deleteItemFromCart, getCartItems) on carts
 * held in memory; an added item carries its SKU's taxes from the seed.
 */
package omniretailer;

import com.cynezo.beans.Cart;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.CartResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CartServices {

    /** The carts by cartId. */
    public static final Map<String, Cart> carts = new HashMap<>();

    static void register(OmniRetailerServer server) {
        carts.clear();
        // a new cart when the request has no cartId; an item already in the cart takes the request's quantity
        server.on("CartService", "addItemToCart", json -> {
            Cart request = server.gson.fromJson(json, Cart.class);
            Cart cart;
            if (request.getCartId() == null || request.getCartId().isEmpty()) {
                cart = new Cart();
                cart.setCartId("CART" + (carts.size() + 1));
                cart.setUserId((String) server.gson.fromJson(json, Map.class).get("userId"));
                cart.setStatus("draft");
                cart.setItemsList(new ArrayList<CartItems>());
                carts.put(cart.getCartId(), cart);
            } else {
                cart = cart(request.getCartId());
            }
            List<CartItems> items = cart.getItemsList();
            for (CartItems item : request.getItemsList()) {
                // the item's taxes are its SKU's, by the SKU's taxCode
                Seed.Sku sku = server.seed.sku(item.getSkuId());
                item = server.bean(CartItems.class, item, "listOfTaxes", sku == null || sku.taxCode == null ? new ArrayList<>() : server.seed.taxes.get(sku.taxCode));
                int at = -1;
                int sno = 0;
                for (int i = 0; i < items.size(); i++) {
                    sno = Math.max(sno, items.get(i).getSno());
                    if (items.get(i).getSkuId().equals(item.getSkuId()) && Objects.equals(items.get(i).getPluCode(), item.getPluCode())) {
                        at = i;
                    }
                }
                if (at < 0) {
                    item.setSno(sno + 1);
                    items.add(item);
                } else {
                    item.setSno(items.get(at).getSno());
                    items.set(at, item);
                }
            }
            return reply(server, cart);
        });
        // removes the items whose sno is in itemsIds
        server.on("CartService", "deleteItemFromCart", json -> {
            Cart cart = cart(server.gson.fromJson(json, Cart.class).getCartId());
            List<?> snos = (List<?>) server.gson.fromJson(json, Map.class).get("itemsIds");
            List<Integer> ids = new ArrayList<>();
            for (Object sno : snos) {
                ids.add(((Number) sno).intValue());
            }
            if (!cart.getItemsList().removeIf(item -> ids.contains(item.getSno()))) {
                throw new OmniRetailerServer.Refusal("1", "No item " + ids + " in cart " + cart.getCartId());
            }
            return reply(server, cart);
        });
        // without a cartId (nothing added yet) an empty cart, which the app takes as its cartObj
        server.on("CartService", "getCartItems", json -> {
            String cartId = server.gson.fromJson(json, Cart.class).getCartId();
            if (cartId == null || cartId.isEmpty()) {
                Cart empty = new Cart();
                empty.setCartId("");
                empty.setStatus("draft");
                empty.setItemsList(new ArrayList<CartItems>());
                return reply(server, empty);
            }
            return reply(server, cart(cartId));
        });
    }

    static Cart cart(String cartId) {
        Cart cart = carts.get(cartId);
        if (cart == null) {
            throw new OmniRetailerServer.Refusal("1", "Cart " + cartId + " not found");
        }
        return cart;
    }

    static CartResponse reply(OmniRetailerServer server, Cart cart) {
        cart.setTotalItems(cart.getItemsList().size());
        return server.bean(CartResponse.class, null, "cartId", cart.getCartId(), "cartObj", cart,
                "cartList", Collections.singletonList(cart), "cartItemsSize", cart.getItemsList().size());
    }
}
