package com.briririo.p2p.rdt.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The reply to a reply-voice upload: how many reply voices the device holds, and the RDT channel
 * it opened for the file.
 */
public class DoorbellReplyVoiceAddResp {
    /**
     * The fieldOrder values set the wire order: count is byte 0 and channel is byte 1, two bytes
     * in all.
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar count;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar channel;

    @Override
    public String toString() {
        return "DoorbellReplyVoiceAddResp{" + "count=" + count + ", " + "channel=" + channel + "}";
    }
}
