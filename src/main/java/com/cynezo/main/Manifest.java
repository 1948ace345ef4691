/*
 * Holds one permission name as a string constant under Manifest.permission.
 */
package com.cynezo.main;

public final class Manifest {

    public final static class permission {


        public static final String MAPS_RECEIVE = "com.example.googlemaps.permission.MAPS_RECEIVE";
    }
}
