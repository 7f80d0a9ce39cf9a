package com.briririo.smarthome.data.feature;

/**
 * One setting feature; mode 0 shows it while the device is offline.
 */
public class Feature {
    private int mode;

    public int getMode() {
        return mode;
    }
}
