/*
 * Exposes one route entry's start and end times as long values, through getters only.
 */
package com.cynezo.beans;

public class RouteMap {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
