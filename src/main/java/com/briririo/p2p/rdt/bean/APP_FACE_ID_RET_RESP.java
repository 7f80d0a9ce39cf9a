package com.briririo.p2p.rdt.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * A reply to a face picture add or update: reType 0 with result 0 when the device opened the RDT
 * channel for the picture, reType 1 for the final reply.
 */
public class APP_FACE_ID_RET_RESP {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar reType;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar result;

    /**
     * The channel to pass to connectRDT as serverChannelId; meaningful only in a reType 0 reply
     * with result 0.
     */
    @FWType(fieldOrder = 2)
    public FWUnsignedChar channelID;

    @Override
    public String toString() {
        return "APP_FACE_ID_RET_RESP{" + "reType=" + reType + ", " + "result=" + result + ", " + "channelID=" + channelID + "}";
    }
}
