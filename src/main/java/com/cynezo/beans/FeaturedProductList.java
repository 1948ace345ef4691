/*
 * Describes one featured product: id, brand, image, unit and price entries. All are read-only
 * because no setter or constructor assigns them, so a new instance returns null from every getter.
 */
package com.cynezo.beans;

import java.util.List;

public class FeaturedProductList {
    private String skuId;
    private String brandName;
    private String skuImage;
    private String uom;
    private List<SkuPriceList> priceList;

    public String getSkuId() {
        return skuId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public String getUom() {
        return uom;
    }

    public List<SkuPriceList> getPriceList() {
        return priceList;
    }
}
