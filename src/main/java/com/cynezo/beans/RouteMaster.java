/*
 * Serves as request and reply for a route query. It takes a request header, a start index and a
 * position given as latitude and longitude Strings, and returns a response header and a list of
 * RouteMap entries.
 */
package com.cynezo.beans;

import java.util.List;

public class RouteMaster {
    private RequestHeader requestHeader;
    private ResponseHeader responseHeader;
    private String startIndex;
    private String latitude;
    private String longitude;
    private List<RouteMap> routeList;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<RouteMap> getRouteList() {
        return routeList;
    }
}
