/*
 * Exposes an outlet's location through a getter, with no setter.
 */
package com.cynezo.beans;

public class OutletDetails {
    private String location;

    public String getLocation() {
        return location;
    }
}
