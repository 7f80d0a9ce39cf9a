package com.briririo.smarthome.data.feature;

import h.b0.c.j_2;

public final class GroupKt {
    /**
     * True only for mode 0; same rule as Feature's showOffline.
     */
    public static final boolean showOffline(Group group) {
        j_2.e(group, "<this>");
        return group.getMode() == 0;
    }
}
