/*
 * Write-only request holder with a request header plus GPS latitude and longitude kept as strings.
 * Each is set through a setter, and there are no getters.
 */
package com.cynezo.categories;

import com.cynezo.beans.RequestHeader;

public class GetServiceAreaRequest {
    private RequestHeader requestHeader;
    private String gpsLatitude;
    private String gpsLongitude;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }
}
