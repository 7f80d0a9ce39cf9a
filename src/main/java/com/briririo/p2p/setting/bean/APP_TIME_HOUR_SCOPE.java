package com.briririo.p2p.setting.bean;

/**
 * A device struct whose fields no caller reads or sets: a struct with no fields.
 */
public class APP_TIME_HOUR_SCOPE {
    /**
     * Nothing to print but the class name.
     */
    @Override
    public String toString() {
        return "APP_TIME_HOUR_SCOPE{" + "}";
    }
}
