/*
 * Describes one notification event as an enable byte, a type byte and two reserved bytes, in the
 * order the FWType annotations give; Serializable so it can be passed whole.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

import java.io.Serializable;

public class NOTIFICATION_EVENT implements Serializable {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar enable;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar type;

    /**
     * Unlike the other beans' padding, this is not created inline, so it stays null until
     * something assigns it.
     */
    @FWType(fieldOrder = 2, size = 2)
    public EmptyPack reserve;

    @Override
    public String toString() {
        return "NOTIFICATION_EVENT{" +
                "enabl=" + enable +
                ", type=" + type +
                '}';
    }
}
