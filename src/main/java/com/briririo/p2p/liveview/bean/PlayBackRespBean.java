package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The reply to a playback control: the control it answers (1 stop, 2 start, 3 pause) at byte 4,
 * where the command loop logs it, and its result.
 */
public class PlayBackRespBean {
    /**
     * Skips reply bytes 0-3, putting command at byte 4 and result at byte 5.
     */
    @FWType(fieldOrder = 0, size = 4)
    public EmptyPack time;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar command;

    /**
     * Signed, so a 0xFF byte decodes as -1.
     */
    @FWType(fieldOrder = 2)
    public FWChar result;

    @Override
    public String toString() {
        return "PlayBackRespBean{" + "command=" + command + ", " + "result=" + result + "}";
    }
}
