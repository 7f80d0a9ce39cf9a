package com.briririo.p2p.setting.bean;

/**
 * A device reply whose content no caller reads: a struct with no fields.
 */
public class APP_VIDEO_STANDARD_RESP {
    /**
     * With no fields, this prints the class name alone.
     */
    @Override
    public String toString() {
        return "APP_VIDEO_STANDARD_RESP{" + "}";
    }
}
