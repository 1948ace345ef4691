/*
 * Carries a response header and a list of SkuDetailsByCategory entries, both readable only through
 * getters.
 */
package com.cynezo.beans;

import java.util.List;

public class GetProductsResponse {
    private ResponseHeader responseHeader;
    private List<SkuDetailsByCategory> productsList;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public List<SkuDetailsByCategory> getProductsList() {
        return productsList;
    }
}
