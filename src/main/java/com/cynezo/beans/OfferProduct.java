/*
 * Holds one product's offer terms: sku id, discount type, reward value and minimum purchase
 * quantity. All are read-only, and the two floats read 0 on a new instance.
 */
package com.cynezo.beans;

public class OfferProduct {
    private String skuId;
    private String discountType;
    private float rewardValue;
    private float minPurchaseQty;

    public String getSkuId() {
        return skuId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public float getRewardValue() {
        return rewardValue;
    }

    public float getMinPurchaseQty() {
        return minPurchaseQty;
    }
}
