/*
 * Describes one cart line: identifiers, name, price and quantity figures, classification text,
 * descriptive attributes, item flags and a list of taxes. It has no logic, so every value is
 * either what a setter last stored or the Java default: null for objects, 0 for floats and false
 * for booleans. Most fields have a getter and setter pair. A few are write-only or read-only,
 * which decides what other code can read back or assign.
 */
package com.cynezo.beans;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CartItems {
    /**
     * sno is a boxed Integer, so unlike the float and boolean fields it can be null, and it is
     * null on a new object. Unboxing it to int then throws a NullPointerException.
     */
    private Integer sno;
    private String skuId;
    private String pluCode;
    private String itemName;
    /**
     * itemDescription has a getter but no setter, so it reads null on a new object.
     */
    private String itemDescription;
    /**
     * itemPrice, quantity and totalPrice are separate fields with no link between them. After
     * setItemPrice(10) and setQuantity(3) on a new object, getTotalPrice still returns 0 until
     * setTotalPrice is called.
     */
    private float itemPrice;
    private float quantity;
    private float totalPrice;
    /**
     * minSaleQty is only stored. setQuantity does not compare against it, so a quantity of 0.5 is
     * accepted even when minSaleQty is 1.
     */
    private float minSaleQty;
    private float discountPrice;
    /**
     * mrp and salePrice are BigDecimal while the other prices are float. They start as null rather
     * than 0, so calling arithmetic methods on them before they are set throws a
     * NullPointerException.
     */
    private BigDecimal mrp;
    private BigDecimal salePrice;
    private String uom;
    private String measureRange;
    private String taxCode;
    private String category;
    private String subCategory;
    /**
     * productClass and subClass, like itemScanCode, editPriceFlag and voidStatusFlag, have setters
     * but no getters. Their values can be stored but not read back through this class's methods.
     */
    private String productClass;
    private String subClass;
    private String department;
    private String subDepartment;
    private String batch;
    private String style;
    private String ean;
    private String utility;
    private String section;
    private String hsnCode;
    private String itemScanCode;
    private String brand;
    private String size;
    private String color;
    private String model;
    private String productRange;
    /**
     * The boolean flags all default to false, so an item built without calling their setters reads
     * false for each one.
     */
    private boolean manufacturedItem;
    private boolean packed;
    private boolean editPriceFlag;
    private boolean editableFlag;
    private boolean voidStatusFlag;
    private boolean zeroStockFlag;
    private boolean trackingRequired;
    /**
     * The tax list is declared as ArrayList and has only a getter, which returns the stored list
     * itself. It is null on a new object, so code that iterates it must allow for that.
     */
    private ArrayList<SkuTax> listOfTaxes;

    public Integer getSno() {
        return sno;
    }

    /**
     * Accepts null, which replaces any earlier number.
     */
    public void setSno(Integer sno) {
        this.sno = sno;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public float getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
    }

    public float getQuantity() {
        return quantity;
    }

    /**
     * Stores the float as given; zero and negative values are not rejected.
     */
    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getMinSaleQty() {
        return minSaleQty;
    }

    public void setMinSaleQty(float minSaleQty) {
        this.minSaleQty = minSaleQty;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public BigDecimal getMrp() {
        return mrp;
    }

    public void setMrp(BigDecimal mrp) {
        this.mrp = mrp;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getMeasureRange() {
        return measureRange;
    }

    public void setMeasureRange(String measureRange) {
        this.measureRange = measureRange;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSubDepartment() {
        return subDepartment;
    }

    public void setSubDepartment(String subDepartment) {
        this.subDepartment = subDepartment;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public String getUtility() {
        return utility;
    }

    public void setUtility(String utility) {
        this.utility = utility;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public void setItemScanCode(String itemScanCode) {
        this.itemScanCode = itemScanCode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProductRange() {
        return productRange;
    }

    public void setProductRange(String productRange) {
        this.productRange = productRange;
    }

    public boolean isManufacturedItem() {
        return manufacturedItem;
    }

    public void setManufacturedItem(boolean manufacturedItem) {
        this.manufacturedItem = manufacturedItem;
    }

    public boolean isPacked() {
        return packed;
    }

    public void setPacked(boolean packed) {
        this.packed = packed;
    }

    public void setEditPriceFlag(boolean editPriceFlag) {
        this.editPriceFlag = editPriceFlag;
    }

    public boolean isEditableFlag() {
        return editableFlag;
    }

    public void setEditableFlag(boolean editableFlag) {
        this.editableFlag = editableFlag;
    }

    public void setVoidStatusFlag(boolean voidStatusFlag) {
        this.voidStatusFlag = voidStatusFlag;
    }

    public boolean isZeroStockFlag() {
        return zeroStockFlag;
    }

    public void setZeroStockFlag(boolean zeroStockFlag) {
        this.zeroStockFlag = zeroStockFlag;
    }

    public boolean isTrackingRequired() {
        return trackingRequired;
    }

    public void setTrackingRequired(boolean trackingRequired) {
        this.trackingRequired = trackingRequired;
    }

    public ArrayList<SkuTax> getListOfTaxes() {
        return listOfTaxes;
    }
}
