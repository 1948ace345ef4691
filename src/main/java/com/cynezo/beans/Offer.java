/*
 * Describes an offer: its status, category, description, end date and the products it covers. All
 * of these are exposed only by getters.
 */
package com.cynezo.beans;

import java.util.Date;
import java.util.List;

public class Offer {
    private String offerStatus;
    private String offerCategory;
    private String offerDescription;
    private Date endDate;
    private List<OfferProduct> offerProducts;

    public String getOfferStatus() {
        return offerStatus;
    }

    public String getOfferCategory() {
        return offerCategory;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    /**
     * Returns the stored Date itself, which is mutable, so a caller that calls setTime on it
     * changes this offer's end date.
     */
    public Date getEndDate() {
        return endDate;
    }

    public List<OfferProduct> getOfferProducts() {
        return offerProducts;
    }
}
