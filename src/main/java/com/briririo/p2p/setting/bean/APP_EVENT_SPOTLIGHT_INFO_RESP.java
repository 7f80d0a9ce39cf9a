/*
 * Opens with a 12-byte header in fieldOrder (enable and count at one byte each, then a 10-byte
 * reserve), followed by a fixed array of 16 EVENT_SPOTLIGHT_INFO entries.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

import java.util.Arrays;

/**
 * Spotlight linkage: switch, count and 16 entries, 140 bytes.
 */
public class APP_EVENT_SPOTLIGHT_INFO_RESP {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar enable;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar count;

    @FWType(fieldOrder = 2, size = 10)
    public EmptyPack reserve;

    /**
     * The array always holds 16 slots, whatever value count has.
     */
    @FWType(fieldOrder = 3, isArray = true, size = 16)
    public EVENT_SPOTLIGHT_INFO[] eventinfo;

    @Override
    public String toString() {
        return "APP_EVENT_SPOTLIGHT_INFO_RESP{" + "enable=" + enable + ", " + "count=" + count + ", " + "eventinfo=" + Arrays.toString(eventinfo) + "}";
    }
}
