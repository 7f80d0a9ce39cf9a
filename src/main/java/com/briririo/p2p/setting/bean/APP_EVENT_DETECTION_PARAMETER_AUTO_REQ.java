/*
 * Carries two one-byte fields, type and status, then a 10-byte reserve in fieldOrder, for 2 + 10 =
 * 12 bytes.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Automatic detection sensitivity of one video channel, 12 bytes.
 */
public class APP_EVENT_DETECTION_PARAMETER_AUTO_REQ {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar type;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar status;

    /**
     * Without this reserve the struct would be 2 bytes long instead of 12.
     */
    @FWType(fieldOrder = 2, size = 10)
    public EmptyPack reserve;

    @Override
    public String toString() {
        return "APP_EVENT_DETECTION_PARAMETER_AUTO_REQ{" + "type=" + type + ", " + "status=" + status + "}";
    }
}
