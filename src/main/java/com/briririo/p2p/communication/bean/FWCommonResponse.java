package com.briririo.p2p.communication.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWInt;

/**
 * The reply of a command that only reports how it went: a result code, 0 when the device did it.
 */
public class FWCommonResponse {
    @FWType(fieldOrder = 0)
    public FWInt result;

    public boolean success() {
        // A missing result counts as failure, as does any nonzero code.
        return result != null && result.value == 0;
    }

    @Override
    public String toString() {
        return "FWCommonResponse{result=" + result + "}";
    }
}
