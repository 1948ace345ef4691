/*
 * Describes one sku: identity codes, descriptive attributes, tax and unit data, prices, stock
 * quantities and boolean flags. Every field has a getter, and discountPrice is the only field with
 * a setter, so it is the one value the class lets a caller change. Nothing here computes one field
 * from another, so stock, price and discount are stored independently.
 */
package com.cynezo.beans;

public class SkuDetailsByCategory {
    private String skuID;
    private String pluCode;
    private String ean;
    private String productName;
    private String description;
    private String status;
    private String category;
    private String subCategory;
    private String department;
    private String subDepartment;
    private String brand;
    private String size;
    private String color;
    private String model;
    private String productRange;
    private String productBatchNumber;
    private String styleRange;
    private String utility;
    private String section;
    private String hsnCode;
    private String taxCode;
    private String sell_UOM;
    private String measurementRange;
    private String picture1;
    /**
     * price is a boxed Float and can be null, while mrp is a primitive float that defaults to 0.
     * Reading a null getPrice result into a primitive float throws NullPointerException.
     */
    private Float price;
    private float mrp;
    private float minSaleQty;
    /**
     * quantityInHand is a float but blockedQty is a double, so any arithmetic between them first
     * widens the float to double. Nothing here subtracts blocked stock from stock in hand.
     */
    private float quantityInHand;
    private double blockedQty;
    /**
     * discountPrice starts at 0 and is kept apart from price and mrp, so calling setDiscountPrice
     * with 80 leaves a price of 100 unchanged.
     */
    private float discountPrice;
    /**
     * The flags default to false and have getters only, so each one reports the value already held
     * in its field.
     */
    private boolean manufacturedItem;
    private boolean packed;
    private boolean costPriceEditable;
    private boolean editable;
    private boolean zeroStock;
    private boolean trackingRequired;

    public String getSkuID() {
        return skuID;
    }

    public String getPluCode() {
        return pluCode;
    }

    public String getEan() {
        return ean;
    }

    public String getProductName() {
        return productName;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getDepartment() {
        return department;
    }

    public String getSubDepartment() {
        return subDepartment;
    }

    public String getBrand() {
        return brand;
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

    public String getProductBatchNumber() {
        return productBatchNumber;
    }

    public String getStyleRange() {
        return styleRange;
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

    public String getTaxCode() {
        return taxCode;
    }

    public String getSell_UOM() {
        return sell_UOM;
    }

    public String getMeasurementRange() {
        return measurementRange;
    }

    public String getPicture1() {
        return picture1;
    }

    public Float getPrice() {
        return price;
    }

    public float getMrp() {
        return mrp;
    }

    public float getMinSaleQty() {
        return minSaleQty;
    }

    public float getQuantityInHand() {
        return quantityInHand;
    }

    public double getBlockedQty() {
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

    public boolean isCostPriceEditable() {
        return costPriceEditable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isZeroStock() {
        return zeroStock;
    }

    public boolean isTrackingRequired() {
        return trackingRequired;
    }
}
