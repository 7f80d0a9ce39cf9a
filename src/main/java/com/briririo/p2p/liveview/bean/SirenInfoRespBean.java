package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The siren: type, duration and volume as the siren info reply lays them out, then whether it
 * sounds and the time left.
 */
public class SirenInfoRespBean {
    /**
     * Five one-byte fields in this exact order. Swapping duration and volume in fieldOrder would
     * mislabel both.
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar type;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar duration;

    @FWType(fieldOrder = 2)
    public FWUnsignedChar volume;

    @FWType(fieldOrder = 3)
    public FWUnsignedChar enable;

    /**
     * Time left of the current sounding.
     */
    @FWType(fieldOrder = 4)
    public FWUnsignedChar surplusduration;

    @Override
    public String toString() {
        return "SirenInfoRespBean{" + "type=" + type + ", " + "duration=" + duration + ", " + "volume=" + volume + ", " + "enable=" + enable + ", " + "surplusduration=" + surplusduration + "}";
    }
}
