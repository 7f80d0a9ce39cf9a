/*
 * Stand-in for Google Play services (location, maps, tasks): the real libraries need the Play
 * services app, which a JVM run does not have. Only the members that the project calls; the work
 * is done on this device's own means (LocationManager, a circle test for geofences, a map that
 * keeps its camera and markers without drawing tiles).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

/** The device location, from the platform's location providers. */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** The newest last-known fix of the GPS and network providers, or null. */
    public Task<Location> getLastLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only last-known fixes are read; no fresh fix is ever requested here.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return new Task<>(best);
    }
}
