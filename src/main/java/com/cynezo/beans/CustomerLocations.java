/*
 * Collects location-lookup inputs: a request header, a paging start, a location id, a location
 * name and a store-status flag. Each is written only through a setter.
 */
package com.cynezo.beans;

public class CustomerLocations {
    private RequestHeader requestHeader;
    private String startIndex;
    private String locationId;
    private String location;
    /**
     * A primitive boolean, so it is false unless setStoreStatus(true) is called.
     */
    private boolean storeStatus;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStoreStatus(boolean storeStatus) {
        this.storeStatus = storeStatus;
    }
}
