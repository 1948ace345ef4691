/*
 * Read-only price-list row for one SKU. It holds the codes, the description and the measure range,
 * with the price kept as text. The only value a setter can change is the quantity in hand.
 */
package com.cynezo.beans;

public class SkuPriceList {
    private String skuId;
    private String pluCode;
    private String description;
    private String measureRange;
    private String price;
    /**
     * Boxed, so it reads as null until something sets it.
     */
    private Float quantityInHand;

    public String getSkuId() {
        return skuId;
    }

    public String getPluCode() {
        return pluCode;
    }

    public String getDescription() {
        return description;
    }

    public String getMeasureRange() {
        return measureRange;
    }

    public String getPrice() {
        return price;
    }

    public Float getQuantityInHand() {
        return quantityInHand;
    }

    public void setQuantityInHand(Float quantityInHand) {
        this.quantityInHand = quantityInHand;
    }
}
