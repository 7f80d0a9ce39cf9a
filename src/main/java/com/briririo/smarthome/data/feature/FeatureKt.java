/*
 * Reports that a feature should be shown as offline when its mode is 0; a null feature makes the
 * Kotlin null check throw.
 */
package com.briririo.smarthome.data.feature;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureKt {
    public static final boolean showOffline(Feature feature) {
        Intrinsics.checkNotNullParameter(feature, "<this>");
        return feature.getMode() == 0;
    }
}
