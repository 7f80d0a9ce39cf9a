package com.briririo.p2p.setting.bean;

/**
 * A device struct whose fields no caller reads or sets: a struct with no fields.
 */
public class APP_EVENT_SIREN_INFO_RESP {
    /**
     * Prints the bare class name, as there are no fields.
     */
    @Override
    public String toString() {
        return "APP_EVENT_SIREN_INFO_RESP{" + "}";
    }
}
