/*
 * Stand-in for Google Play services (location, maps, tasks): the real libraries need the Play
 * services app, which a JVM run does not have. Only the members that the project calls; the work
 * is done on this device's own means (LocationManager, a circle test for geofences, a map that
 * keeps its camera and markers without drawing tiles).
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the registered geofences with their PendingIntents by request id (a fence with an id that
 * is registered already replaces the old one). Each move of the device
 * (onLocationChanged) is tested against every circle, and a crossing in a registered direction
 * sends the PendingIntent with the event that GeofencingEvent.fromIntent reads.
 */
public class GeofencingClient {
    private static GeofencingClient instance;

    private final Context context;
    private final Map<String, Geofence> fences = new LinkedHashMap<>();
    private final Map<String, PendingIntent> intents = new LinkedHashMap<>();
    private final Map<String, Boolean> inside = new LinkedHashMap<>();

    private GeofencingClient(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized GeofencingClient get(Context context) {
        if (instance == null) {
            instance = new GeofencingClient(context);
        }
        return instance;
    }

    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        for (Geofence geofence : request.geofences) {
            fences.put(geofence.requestId, geofence);
            intents.put(geofence.requestId, intent);
            inside.remove(geofence.requestId);
        }
        return new Task<>(null);
    }

    public synchronized Task<Void> removeGeofences(PendingIntent intent) {
        intents.values().removeIf(intent::equals);
        fences.keySet().retainAll(intents.keySet());
        inside.keySet().retainAll(intents.keySet());
        return new Task<>(null);
    }

    /** The device moved to this location. */
    public synchronized void onLocationChanged(Location location) {
        for (Geofence g : fences.values()) {
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), g.latitude, g.longitude, distance);
            boolean now = distance[0] <= g.radius;
            Boolean before = inside.put(g.requestId, now);
            int transition = now ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            // A first fix inside reports an enter and a first fix outside reports nothing,
            // whatever initial trigger was set.
            if ((before == null || before != now) && (g.transitionTypes & transition) != 0 && (before != null || now)) {
                List<String> ids = new ArrayList<>();
                ids.add(g.requestId);
                try {
                    intents.get(g.requestId).send(context, 0, GeofencingEvent.toIntent(transition, ids));
                } catch (PendingIntent.CanceledException ignored) {
                }
            }
        }
    }
}
