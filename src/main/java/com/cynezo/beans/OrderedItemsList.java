/*
 * Describes one ordered item line: identity and catalogue codes, descriptive attributes, price and
 * quantity, per-item tax and discount amounts, and a set of boolean flags. Most fields are
 * write-only through setters. Only the name, sku, measure range, price, quantity, total cost,
 * minimum sale quantity and MRP can be read back. Nothing here computes one field from another, so
 * the total cost and the tax values hold whatever the caller stores.
 */
package com.cynezo.beans;

import java.math.BigDecimal;

public class OrderedItemsList {
    private String order_ref;
    private String item_id;
    private String item_name;
    private String skuId;
    private String pluCode;
    private String uOM;
    private String category;
    private String model;
    private String colour;
    private String measureRange;
    private String productRange;
    private String itemScanCode;
    private String taxCode;
    private String discountType;
    private String discountId;
    /**
     * item_price is a boxed Double and can be null, while ordered_quantity and total_cost are
     * primitives that default to 0. The widths differ: quantity is a float and cost is a double.
     */
    private Double item_price;
    private float ordered_quantity;
    private double total_cost;
    /**
     * This field has a getter but no setter, so the class itself never assigns it and it starts at
     * 0.
     */
    private float minSaleQty;
    /**
     * The price, discount and tax amounts use BigDecimal for exact decimals and start as null.
     * Each tax kind's rate and value are stored on their own, so no rate is multiplied into its
     * value here.
     */
    private BigDecimal mrp;
    private BigDecimal salePrice;
    private BigDecimal discount;
    private BigDecimal taxValue;
    private BigDecimal cgstRate;
    private BigDecimal cgstValue;
    private BigDecimal sgstRate;
    private BigDecimal sgstValue;
    private BigDecimal isgstRate;
    private BigDecimal isgstValue;
    private BigDecimal otherTaxRate;
    /**
     * The boolean flags default to false, so an item whose flag setters were never called holds
     * false for each flag.
     */
    private boolean manufacturedItem;
    private boolean packed;
    private boolean editPriceFlag;
    private boolean editableFlag;
    private boolean voidStatusFlag;
    private boolean zeroStockFlag;
    private boolean trackingRequired;

    public void setOrder_ref(String order_ref) {
        this.order_ref = order_ref;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public void setuOM(String uOM) {
        this.uOM = uOM;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getMeasureRange() {
        return measureRange;
    }

    public void setMeasureRange(String measureRange) {
        this.measureRange = measureRange;
    }

    public void setProductRange(String productRange) {
        this.productRange = productRange;
    }

    public void setItemScanCode(String itemScanCode) {
        this.itemScanCode = itemScanCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    /**
     * Returns the boxed price as it is; assigning a null result to a primitive double throws
     * NullPointerException.
     */
    public Double getItem_price() {
        return item_price;
    }

    public void setItem_price(Double item_price) {
        this.item_price = item_price;
    }

    public float getOrdered_quantity() {
        return ordered_quantity;
    }

    public void setOrdered_quantity(float ordered_quantity) {
        this.ordered_quantity = ordered_quantity;
    }

    /**
     * The total is stored exactly as given by setTotal_cost and is not derived. For 2 units at
     * 45.5 it stays 0 unless the caller sets 91.0.
     */
    public double getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(double total_cost) {
        this.total_cost = total_cost;
    }

    public float getMinSaleQty() {
        return minSaleQty;
    }

    public BigDecimal getMrp() {
        return mrp;
    }

    public void setMrp(BigDecimal mrp) {
        this.mrp = mrp;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setTaxValue(BigDecimal taxValue) {
        this.taxValue = taxValue;
    }

    public void setCgstRate(BigDecimal cgstRate) {
        this.cgstRate = cgstRate;
    }

    public void setCgstValue(BigDecimal cgstValue) {
        this.cgstValue = cgstValue;
    }

    public void setSgstRate(BigDecimal sgstRate) {
        this.sgstRate = sgstRate;
    }

    public void setSgstValue(BigDecimal sgstValue) {
        this.sgstValue = sgstValue;
    }

    public void setIsgstRate(BigDecimal isgstRate) {
        this.isgstRate = isgstRate;
    }

    public void setIsgstValue(BigDecimal isgstValue) {
        this.isgstValue = isgstValue;
    }

    public void setOtherTaxRate(BigDecimal otherTaxRate) {
        this.otherTaxRate = otherTaxRate;
    }

    public void setManufacturedItem(boolean manufacturedItem) {
        this.manufacturedItem = manufacturedItem;
    }

    public void setPacked(boolean packed) {
        this.packed = packed;
    }

    public void setEditPriceFlag(boolean editPriceFlag) {
        this.editPriceFlag = editPriceFlag;
    }

    public void setEditableFlag(boolean editableFlag) {
        this.editableFlag = editableFlag;
    }

    public void setVoidStatusFlag(boolean voidStatusFlag) {
        this.voidStatusFlag = voidStatusFlag;
    }

    public void setZeroStockFlag(boolean zeroStockFlag) {
        this.zeroStockFlag = zeroStockFlag;
    }

    public void setTrackingRequired(boolean trackingRequired) {
        this.trackingRequired = trackingRequired;
    }
}
