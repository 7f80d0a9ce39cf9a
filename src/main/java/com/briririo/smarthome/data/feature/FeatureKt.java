package com.briririo.smarthome.data.feature;

import h.b0.c.j_2;

public final class FeatureKt {
    /**
     * True only for mode 0, which is the case that shows the offline state.
     */
    public static final boolean showOffline(Feature feature) {
        j_2.e(feature, "<this>");
        return feature.getMode() == 0;
    }
}
