/*
 * Holds the volume in one unsigned byte, which spans 0 to 255, so the 0 to 100 scale fits.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Speaker volume, 0 to 100.
 */
public class APP_GET_DEVICE_VOLUME {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar volumeValue;

    @Override
    public String toString() {
        return "APP_GET_DEVICE_VOLUME{" + "volumeValue=" + volumeValue + "}";
    }
}
