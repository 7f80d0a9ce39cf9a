package com.briririo.p2p.setting.bean;

/**
 * A device reply whose content no caller reads: a struct with no fields.
 */
public class APP_START_DOWNLOAD_FW_RESP {
    /**
     * The struct has no fields, so only its name is printed.
     */
    @Override
    public String toString() {
        return "APP_START_DOWNLOAD_FW_RESP{" + "}";
    }
}
