package com.briririo.smarthome.data.feature;

/**
 * A group of setting features; mode 0 shows it while the device is offline.
 */
public class Group {
    private int mode;

    public int getMode() {
        return mode;
    }
}
