package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The privacy (lens) switch: 0 open, so live view may start.
 */
public class PrivacySwitchRespBean {
    /**
     * Byte 0; only 0 means the lens is open.
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar uEnable;

    @Override
    public String toString() {
        return "PrivacySwitchRespBean{" + "uEnable=" + uEnable + "}";
    }
}
