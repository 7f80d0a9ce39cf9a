/*
 * Two unsigned bytes read in fieldOrder, then padding, give the 12-byte spotlight switch reply.
 */
package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Spotlight switch and luminance, 12 bytes.
 */
public class SpotLightSwitchStatusRespBean {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar status;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar luminance;

    /**
     * The 10 reserve bytes are skipped on read and left out of toString.
     */
    @FWType(fieldOrder = 2, size = 10)
    public EmptyPack reserve;

    @Override
    public String toString() {
        return "SpotLightSwitchStatusRespBean{" + "status=" + status + ", " + "luminance=" + luminance + "}";
    }
}
