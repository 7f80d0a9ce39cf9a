/*
 * Holds the execute id returned when a work-mode switch is requested; it stays null until set.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class SwitchModeModel implements Serializable {

    public String executeId;

    public final String getExecuteId() {
        return executeId;
    }

    public final void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    @Override
    public String toString() {
        return "SwitchModeModel(executeId=" + executeId + ')';
    }
}
