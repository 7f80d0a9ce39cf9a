/*
 * Three unsigned bytes read in fieldOrder, so the reply takes 3 bytes; toString prints all three.
 */
package com.briririo.p2p.liveview.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * The pan/tilt status after a move.
 */
public class PtzStatusRespBean {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar statusCmd;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar result;

    /**
     * trackingStatus is the third byte, read as 0 to 255.
     */
    @FWType(fieldOrder = 2)
    public FWUnsignedChar trackingStatus;

    @Override
    public String toString() {
        return "PtzStatusRespBean{" + "statusCmd=" + statusCmd + ", " + "result=" + result + ", " + "trackingStatus=" + trackingStatus + "}";
    }
}
