package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;

/**
 * SD card: total and free size, and whether a card is in (exitflag 1).
 */
public class APP_SD_INFORMATION_RESP {
    @FWType(fieldOrder = 0)
    public FWUnsignedInt total;

    @FWType(fieldOrder = 1)
    public FWUnsignedInt free;

    /**
     * The fields are four, four and one bytes: the struct is 9 bytes with no padding, and exitflag
     * sits at offset 8.
     */
    @FWType(fieldOrder = 2)
    public FWUnsignedChar exitflag;

    @Override
    public String toString() {
        return "APP_SD_INFORMATION_RESP{" + "total=" + total + ", " + "free=" + free + ", " + "exitflag=" + exitflag + "}";
    }
}
