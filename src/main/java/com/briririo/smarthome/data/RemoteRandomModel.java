package com.briririo.smarthome.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds one nullable rnd string; the no-arg constructor leaves it null.
 */
public final class RemoteRandomModel {
    public String rnd;

    public RemoteRandomModel() {
        this(null, 1, null);
    }

    public final String getRnd() {
        return this.rnd;
    }

    public final void setRnd(String rnd) {
        this.rnd = rnd;
    }

    public RemoteRandomModel(String rnd) {
        this.rnd = rnd;
    }

    // Bit 0 of mask set means rnd falls back to its default (null)
    public RemoteRandomModel(String rnd, int mask, DefaultConstructorMarker marker) {
        // With mask 1 the given rnd is dropped, so the no-arg form passes null either way.
        this((mask & 1) != 0 ? null : rnd);
    }
}
