/*
 * Detailed SKU record holding identity and scan codes, catalogue grouping, variant attributes,
 * prices, stock quantities, flags and a list of tax entries. Every field is exposed through a
 * getter. Only the discount price also has a setter, so it is the one value callers can replace on
 * an existing record.
 */
package com.cynezo.beans;

import java.util.ArrayList;

public class SkuPriceListDetails1 {
    private String skuId;
    private String pluCode;
    private String description;
    private String productDescription;
    private String itemDesc;
    private String uom;
    private String sell_UOM;
    private String measurementRange;
    private String brandCode;
    private String picture1;
    private String category;
    private String subCategory;
    private String productClass;
    private String productSubClass;
    private String primaryDepartment;
    private String secondaryDepartment;
    private String productBatchNo;
    private String styleRange;
    private String ean;
    private String utility;
    private String section;
    private String hsnCode;
    private String itemScanCode;
    private String taxCode;
    private String size;
    private String color;
    private String model;
    private String productRange;
    /**
     * Price and sale price are boxed Floats, so each reads as null when absent, whereas mrp and
     * the quantities below are primitives that read as 0 when absent; callers that unbox these two
     * must allow for null.
     */
    private Float price;
    private Float salePrice;
    private float mrp;
    private float minSaleQty;
    private float quantity;
    private float quantityInHand;
    /**
     * Kept beside quantityInHand, but no available figure is derived from the two here, so any
     * such subtraction is left to callers.
     */
    private float blockedQty;
    /**
     * The only field with a setter; changing it leaves price, salePrice and mrp as they were.
     */
    private float discountPrice;
    /**
     * Like all primitive booleans, these flags read as false when never set.
     */
    private boolean manufacturedItem;
    private boolean packed;
    private boolean zeroStock;
    private boolean trackingRequired;
    private boolean taxationonDiscountPrice;
    private boolean itemTaxExclusive;
    /**
     * One SkuTax per tax entry, each with its own code, rate and sale ranges; null until filled.
     */
    private ArrayList<SkuTax> tax;

    public String getSkuId() {
        return skuId;
    }

    /**
     * A second accessor for the same skuId field, differing from getSkuId only in the case of its
     * last letter. Both always return the same value, so renaming the field means updating both.
     */
    public String getSkuID() {
        return skuId;
    }

    public String getPluCode() {
        return pluCode;
    }

    public String getDescription() {
        return description;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getUom() {
        return uom;
    }

    public String getSell_UOM() {
        return sell_UOM;
    }

    public String getMeasurementRange() {
        return measurementRange;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getProductClass() {
        return productClass;
    }

    public String getProductSubClass() {
        return productSubClass;
    }

    public String getPrimaryDepartment() {
        return primaryDepartment;
    }

    public String getSecondaryDepartment() {
        return secondaryDepartment;
    }

    public String getProductBatchNo() {
        return productBatchNo;
    }

    public String getStyleRange() {
        return styleRange;
    }

    public String getEan() {
        return ean;
    }

    public String getUtility() {
        return utility;
    }

    public String getSection() {
        return section;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public String getItemScanCode() {
        return itemScanCode;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getModel() {
        return model;
    }

    public String getProductRange() {
        return productRange;
    }

    public Float getPrice() {
        return price;
    }

    public Float getSalePrice() {
        return salePrice;
    }

    public float getMrp() {
        return mrp;
    }

    public float getMinSaleQty() {
        return minSaleQty;
    }

    public float getQuantity() {
        return quantity;
    }

    public float getQuantityInHand() {
        return quantityInHand;
    }

    public float getBlockedQty() {
        return blockedQty;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isManufacturedItem() {
        return manufacturedItem;
    }

    public boolean isPacked() {
        return packed;
    }

    public boolean isZeroStock() {
        return zeroStock;
    }

    public boolean isTrackingRequired() {
        return trackingRequired;
    }

    public boolean isTaxationonDiscountPrice() {
        return taxationonDiscountPrice;
    }

    public boolean isItemTaxExclusive() {
        return itemTaxExclusive;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this record.
     */
    public ArrayList<SkuTax> getTax() {
        return tax;
    }
}
