/*
 * Switches wide dynamic range on or off through a single unsigned byte, enable.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Wide dynamic range switch.
 */
public class APP_WDR_SWITCH_OPERATION {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar enable;

    @Override
    public String toString() {
        return "APP_WDR_SWITCH_OPERATION{" + "enable=" + enable + "}";
    }
}
