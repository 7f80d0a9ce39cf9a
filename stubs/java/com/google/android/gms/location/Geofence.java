/*
 * Stand-in for Google Play services (location, maps, tasks): the real libraries need the Play
 * services app, which a JVM run does not have. Only the members that the project calls; the work
 * is done on this device's own means (LocationManager, a circle test for geofences, a map that
 * keeps its camera and markers without drawing tiles).
 */
package com.google.android.gms.location;

/** A circular region with the transitions to report. */
public class Geofence {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;

    final String requestId;
    final double latitude;
    final double longitude;
    final float radius;
    final int transitionTypes;

    Geofence(Builder b) {
        requestId = b.requestId;
        latitude = b.latitude;
        longitude = b.longitude;
        radius = b.radius;
        transitionTypes = b.transitionTypes;
    }

    public String getRequestId() {
        return requestId;
    }

    public static final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private int transitionTypes;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /** -1 never expires; regions are kept for the life of the process here either way. */
        public Builder setExpirationDuration(long durationMillis) {
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Geofence build() {
            // No checks here; Play services throws when the id, region or transitions are unset.
            return new Geofence(this);
        }
    }
}
