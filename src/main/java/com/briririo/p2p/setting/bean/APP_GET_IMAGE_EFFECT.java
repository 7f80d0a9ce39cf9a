/*
 * Lays out four unsigned shorts of two bytes each (8 bytes) and then an 8-byte reserve in
 * fieldOrder, 16 bytes in all.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedShort;

/**
 * Image parameters, 16 bytes.
 */
public class APP_GET_IMAGE_EFFECT {
    /**
     * Each image parameter is unsigned 16-bit, so its range is 0 to 65535.
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedShort brightness;

    @FWType(fieldOrder = 1)
    public FWUnsignedShort contrast;

    @FWType(fieldOrder = 2)
    public FWUnsignedShort saturation;

    @FWType(fieldOrder = 3)
    public FWUnsignedShort sharpness;

    /**
     * Pads the struct to 16 bytes; toString does not include it.
     */
    @FWType(fieldOrder = 4, size = 8)
    public EmptyPack reserve;

    @Override
    public String toString() {
        return "APP_GET_IMAGE_EFFECT{" + "brightness=" + brightness + ", " + "contrast=" + contrast + ", " + "saturation=" + saturation + ", " + "sharpness=" + sharpness + "}";
    }
}
