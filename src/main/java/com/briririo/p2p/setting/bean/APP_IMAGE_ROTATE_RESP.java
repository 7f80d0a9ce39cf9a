/*
 * Carries the rotation mode in a single unsigned byte, which the device sends back.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Image rotation mode.
 */
public class APP_IMAGE_ROTATE_RESP {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar mode;

    @Override
    public String toString() {
        return "APP_IMAGE_ROTATE_RESP{" + "mode=" + mode + "}";
    }
}
