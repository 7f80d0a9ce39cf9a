/*
 * Lays out six one-byte fields in fieldOrder (type, sensitivity, the range switch and value, and
 * the two bounds), then a 6-byte reserve, so 6 + 6 = 12 bytes.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Detection sensitivity of one video channel, 12 bytes.
 */
public class APP_EVENT_DETECTION_RESP {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar type;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar sensitivity;

    @FWType(fieldOrder = 2)
    public FWUnsignedChar enableRang;

    @FWType(fieldOrder = 3)
    public FWUnsignedChar rangeValue;

    /**
     * valueMin and valueMax are single unsigned bytes, so each bound lies between 0 and 255.
     */
    @FWType(fieldOrder = 4)
    public FWUnsignedChar valueMin;

    @FWType(fieldOrder = 5)
    public FWUnsignedChar valueMax;

    /**
     * Fills the struct out to 12 bytes; toString leaves it out.
     */
    @FWType(fieldOrder = 6, size = 6)
    public EmptyPack reserve;

    @Override
    public String toString() {
        return "APP_EVENT_DETECTION_RESP{" + "type=" + type + ", " + "sensitivity=" + sensitivity + ", " + "enableRang=" + enableRang + ", " + "rangeValue=" + rangeValue + ", " + "valueMin=" + valueMin + ", " + "valueMax=" + valueMax + "}";
    }
}
