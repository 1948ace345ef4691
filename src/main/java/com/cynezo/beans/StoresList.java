/*
 * Holds one store's location id, readable here but not settable.
 */
package com.cynezo.beans;

public class StoresList {
    private String locationId;

    public String getLocationId() {
        return locationId;
    }
}
