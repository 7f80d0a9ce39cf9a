package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The doorbell flood light: whether it exists, and whether it is on.
 */
public class FloodLightParamsRespBean {
    /**
     * Byte 0; light follows at byte 1, two bytes in all.
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar exist;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar light;

    @Override
    public String toString() {
        return "FloodLightParamsRespBean{" + "exist=" + exist + ", " + "light=" + light + "}";
    }
}
