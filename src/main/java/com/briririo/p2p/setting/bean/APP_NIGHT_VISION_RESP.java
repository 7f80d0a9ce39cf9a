/*
 * Carries the night vision mode in one unsigned byte, held in the field named quality.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Night vision (starlight) mode.
 */
public class APP_NIGHT_VISION_RESP {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar quality;

    @Override
    public String toString() {
        return "APP_NIGHT_VISION_RESP{" + "quality=" + quality + "}";
    }
}
