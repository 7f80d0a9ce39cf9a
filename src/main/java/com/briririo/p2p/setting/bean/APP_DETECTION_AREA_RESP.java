/*
 * Detection area response with a region switch, a point count, a reserved pack, width, height and
 * an array of DETECTION_AREA_POINT entries. Layout follows fieldOrder, not source order, so
 * nReserve (order 2) sits between count and width. Lombok generates a getter and setter for every
 * field except nReserve.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;

import java.util.Arrays;

import lombok.Getter;
import lombok.Setter;

public class APP_DETECTION_AREA_RESP {
    @FWType(fieldOrder = 0)
    @Getter
    @Setter
    public FWUnsignedChar regionswitch;

    @FWType(fieldOrder = 1)
    @Getter
    @Setter
    public FWUnsignedChar count;

    /**
     * 检测区域宽
     */
    @FWType(fieldOrder = 3)
    @Getter
    @Setter
    public FWUnsignedInt width;

    /**
     * 检测区域高
     */
    @FWType(fieldOrder = 4)
    @Getter
    @Setter
    public FWUnsignedInt height;

    /**
     * 预留字节
     */
    @FWType(fieldOrder = 2, size = 2)
    public EmptyPack nReserve;


    /**
     * The annotation fixes the array size at 10. Arrays.toString prints every slot and prints
     * "null" for a null array.
     */
    @FWType(fieldOrder = 5, isArray = true, size = 10)
    @Getter
    @Setter
    public DETECTION_AREA_POINT[] detectionPoint;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("APP_DETECTION_AREA_RESP{");
        sb.append("regionswitch=").append(regionswitch);
        sb.append(", count=").append(count);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", nReserve=").append(nReserve);
        sb.append(", detectionPoint=").append(Arrays.toString(detectionPoint));
        sb.append('}');
        return sb.toString();
    }
}
