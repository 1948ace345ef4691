/*
 * Holds one shopping-list entry: item ids, description, ordered quantity and sale price. Each
 * value is assigned only through a setter.
 */
package com.cynezo.beans;

public class CustomerShoppingItemsList {
    private String skuId;
    private String pluCode;
    private String skuDescription;
    /**
     * Both numbers are float and default to 0; no range check applies.
     */
    private float orderQty;
    private float salePrice;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public void setSkuDescription(String skuDescription) {
        this.skuDescription = skuDescription;
    }

    public void setOrderQty(float orderQty) {
        this.orderQty = orderQty;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }
}
