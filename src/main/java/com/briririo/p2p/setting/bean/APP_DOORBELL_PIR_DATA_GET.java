/*
 * Carries three one-byte flags followed by a 9-byte reserve in fieldOrder, so 3 + 9 = 12 bytes.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Flood light auto mode: whether it exists, is enabled and is on, 12 bytes.
 */
public class APP_DOORBELL_PIR_DATA_GET {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar exist;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar enable;

    @FWType(fieldOrder = 2)
    public FWUnsignedChar isOn;

    /**
     * Pads the three flags out to 12 bytes; toString does not print it.
     */
    @FWType(fieldOrder = 3, size = 9)
    public EmptyPack reserve;

    @Override
    public String toString() {
        return "APP_DOORBELL_PIR_DATA_GET{" + "exist=" + exist + ", " + "enable=" + enable + ", " + "isOn=" + isOn + "}";
    }
}
