/*
 * One tax entry for a SKU, holding a code, a type, a category, a float rate and a list of sale
 * ranges. All are read-only here, and the list comes back as stored.
 */
package com.cynezo.beans;

import java.util.List;

public class SkuTax {
    private String taxCode;
    private String taxType;
    private String taxCategory;
    private float taxRate;
    private List<TaxSaleRanges> saleRangesList;

    public String getTaxCode() {
        return taxCode;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTaxCategory() {
        return taxCategory;
    }

    public float getTaxRate() {
        return taxRate;
    }

    public List<TaxSaleRanges> getSaleRangesList() {
        return saleRangesList;
    }
}
