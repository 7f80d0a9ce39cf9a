/*
 * Carries the auto tracking request in fieldOrder: count (1 byte) and a 7-byte reserve make 8
 * bytes, and 16 AUTO_TRACKING_INFO entries of 8 bytes each add 128, giving 136.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

import java.util.Arrays;

/**
 * Auto tracking events: count and 16 entries, 136 bytes.
 */
public class APP_AUTO_TRACKING_INFO_REQ {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar count;

    @FWType(fieldOrder = 1, size = 7)
    public EmptyPack reserve;

    /**
     * The array length stays 16 whatever count holds.
     */
    @FWType(fieldOrder = 2, isArray = true, size = 16)
    public AUTO_TRACKING_INFO[] eventinfo;

    @Override
    public String toString() {
        return "APP_AUTO_TRACKING_INFO_REQ{" + "count=" + count + ", " + "eventinfo=" + Arrays.toString(eventinfo) + "}";
    }
}
