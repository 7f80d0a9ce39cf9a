package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The reply to a live view start: the result (0 streaming, 1 lens closed, 2 and 0xFF refusals) and
 * the audio type.
 */
public class LiveViewRespBean {
    /**
     * Signed, so the 0xFF refusal decodes as -1, not 255.
     */
    @FWType(fieldOrder = 0)
    public FWChar result;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar audio;

    @Override
    public String toString() {
        return "LiveViewRespBean{" + "result=" + result + ", " + "audio=" + audio + "}";
    }
}
