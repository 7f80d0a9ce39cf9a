/*
 * Lays out one tracking entry in fieldOrder: status and type at one byte each, then a 6-byte
 * reserve, 8 bytes in all; APP_AUTO_TRACKING_INFO_REQ repeats it 16 times.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * One auto tracking event, 8 bytes.
 */
public class AUTO_TRACKING_INFO {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar status;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar type;

    /**
     * Pads the two flag bytes out to the 8-byte entry size.
     */
    @FWType(fieldOrder = 2, size = 6)
    public EmptyPack reserve;

    @Override
    public String toString() {
        return "AUTO_TRACKING_INFO{" + "status=" + status + ", " + "type=" + type + "}";
    }
}
