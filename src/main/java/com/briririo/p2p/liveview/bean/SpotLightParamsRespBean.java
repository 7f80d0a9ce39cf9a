/*
 * Four unsigned bytes, each read as 0 to 255 in fieldOrder, so the reply takes 4 bytes; toString
 * prints all four fields.
 */
package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Spotlight parameters.
 */
public class SpotLightParamsRespBean {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar enable;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar duration;

    @FWType(fieldOrder = 2)
    public FWUnsignedChar luminance;

    /**
     * surplusduration is the fourth and last byte, after luminance.
     */
    @FWType(fieldOrder = 3)
    public FWUnsignedChar surplusduration;

    @Override
    public String toString() {
        return "SpotLightParamsRespBean{" + "enable=" + enable + ", " + "duration=" + duration + ", " + "luminance=" + luminance + ", " + "surplusduration=" + surplusduration + "}";
    }
}
