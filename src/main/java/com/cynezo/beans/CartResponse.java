/*
 * Wraps a cart lookup result: a response header, a cart id, one cart, a cart list and a count.
 * Only cartObj has a setter.
 */
package com.cynezo.beans;

import java.util.List;

public class CartResponse {
    private ResponseHeader responseHeader;
    private String cartId;
    private Cart cartObj;
    private List<Cart> cartList;
    private int cartItemsSize;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public String getCartId() {
        return cartId;
    }

    public Cart getCartObj() {
        return cartObj;
    }

    public void setCartObj(Cart cartObj) {
        this.cartObj = cartObj;
    }

    public List<Cart> getCartList() {
        return cartList;
    }

    /**
     * cartItemsSize is its own int, not computed from cartList or cartObj, and it reads 0 when
     * unset.
     */
    public int getCartItemsSize() {
        return cartItemsSize;
    }
}
