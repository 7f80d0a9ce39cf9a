package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The pairing result sent to the AI box for one camera MAC.
 */
public class APP_DEVICE_PAIR_RESULT_REQ {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar result;

    /**
     * This is the same 18-byte MAC field as in APP_DEVICE_PAIR_DEVICE_RESP, so a MAC read there
     * can be sent back as is.
     */
    @FWType(fieldOrder = 1, size = 18)
    public FWString mac;

    @Override
    public String toString() {
        return "APP_DEVICE_PAIR_RESULT_REQ{" + "result=" + result + ", " + "mac=" + mac + "}";
    }
}
