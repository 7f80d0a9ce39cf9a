/*
 * Lays out status and timeout at one byte each, then a 10-byte pad, 12 bytes in fieldOrder; status
 * takes an ENUM_DEVICE_PAIR_STATUS value, 0 for closed or 1 for open.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * AI box pairing state and its timeout, 12 bytes.
 */
public class APP_SET_AIBOX_PAIR_STATUS {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar status;

    /**
     * The timeout is one unsigned byte, so at most 255.
     */
    @FWType(fieldOrder = 1)
    public FWUnsignedChar timeout;

    @FWType(fieldOrder = 2, size = 10)
    public EmptyPack emptyPack;

    @Override
    public String toString() {
        return "APP_SET_AIBOX_PAIR_STATUS{" + "status=" + status + ", " + "timeout=" + timeout + "}";
    }
}
