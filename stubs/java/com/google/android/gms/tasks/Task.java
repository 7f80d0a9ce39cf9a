/*
 * Stand-in for Google Play services (location, maps, tasks): the real libraries need the Play
 * services app, which a JVM run does not have. Only the members that the project calls; the work
 * is done on this device's own means (LocationManager, a circle test for geofences, a map that
 * keeps its camera and markers without drawing tiles).
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** A finished task: its listeners get the result on the main thread. */
public class Task<TResult> {
    private final TResult result;

    /**
     * Always successful; a real Task may fail.
     */
    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
