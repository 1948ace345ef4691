/*
 * Holds the tax line for one item, keyed by its sku and plu codes, and offers only setters, so
 * nothing in the class reads the values back.
 */
package com.cynezo.beans;

public class OrderItemTaxes {
    private String sku_id;
    private String plu_code;
    private String tax_category;
    private String tax_code;
    private String tax_type;
    private float tax_rate;
    /**
     * The primitive tax_rate defaults to 0, but this boxed Float stays null until it is set, so an
     * unset tax value can be told apart from a zero one.
     */
    private Float tax_value;

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setPlu_code(String plu_code) {
        this.plu_code = plu_code;
    }

    public void setTax_category(String tax_category) {
        this.tax_category = tax_category;
    }

    public void setTax_code(String tax_code) {
        this.tax_code = tax_code;
    }

    public void setTax_type(String tax_type) {
        this.tax_type = tax_type;
    }

    public void setTax_rate(float tax_rate) {
        this.tax_rate = tax_rate;
    }

    public void setTax_value(Float tax_value) {
        this.tax_value = tax_value;
    }
}
