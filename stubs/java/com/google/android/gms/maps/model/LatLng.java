/*
 * Stand-in for Google Play services (location, maps, tasks): the real libraries need the Play
 * services app, which a JVM run does not have. Only the members that the project calls; the work
 * is done on this device's own means (LocationManager, a circle test for geofences, a map that
 * keeps its camera and markers without drawing tiles).
 */
package com.google.android.gms.maps.model;

/**
 * Unlike the real LatLng, no clamping, wrapping or equals.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
