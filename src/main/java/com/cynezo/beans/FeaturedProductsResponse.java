/*
 * Pairs a response header with a FeaturedProducts object; both are readable only through getters.
 */
package com.cynezo.beans;

public class FeaturedProductsResponse {
    private ResponseHeader responseHeader;
    private FeaturedProducts productObj;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public FeaturedProducts getProductObj() {
        return productObj;
    }
}
