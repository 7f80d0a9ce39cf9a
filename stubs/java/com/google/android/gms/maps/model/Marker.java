/*
 * Stand-in for Google Play services (location, maps, tasks): the real libraries need the Play
 * services app, which a JVM run does not have. Only the members that the project calls; the work
 * is done on this device's own means (LocationManager, a circle test for geofences, a map that
 * keeps its camera and markers without drawing tiles).
 */
package com.google.android.gms.maps.model;

import java.util.List;

/** A pin on the map; removing it takes it off the map's list. */
public final class Marker {
    private final List<Marker> onMap;
    private LatLng position;
    private boolean infoWindowShown;

    public Marker(List<Marker> onMap, LatLng position) {
        this.onMap = onMap;
        this.position = position;
    }

    public void remove() {
        onMap.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        // Only sets the flag; nothing is drawn.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
