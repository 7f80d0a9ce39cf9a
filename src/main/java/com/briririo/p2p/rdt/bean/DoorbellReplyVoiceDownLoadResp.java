package com.briririo.p2p.rdt.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The reply to a reply-voice download: the RDT channel the device sends the file on.
 */
public class DoorbellReplyVoiceDownLoadResp {
    /**
     * This single byte is the whole reply, and its value is the channel id.
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar mServerRDTChannelId;

    @Override
    public String toString() {
        return "DoorbellReplyVoiceDownLoadResp{" + "mServerRDTChannelId=" + mServerRDTChannelId + "}";
    }
}
