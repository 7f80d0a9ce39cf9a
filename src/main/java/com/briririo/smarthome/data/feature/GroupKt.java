/*
 * Reports that a group should be shown as offline when its mode is 0; a null group makes the
 * Kotlin null check throw.
 */
package com.briririo.smarthome.data.feature;

import kotlin.jvm.internal.Intrinsics;

public final class GroupKt {
    public static final boolean showOffline(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        return group.getMode() == 0;
    }
}
