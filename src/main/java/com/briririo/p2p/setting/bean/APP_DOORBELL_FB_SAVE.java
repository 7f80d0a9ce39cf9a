/*
 * Lays out a face or body save in fieldOrder: the id and the type take one byte each and the name
 * takes 16, so 18 bytes come before the raw pad.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * Save a face or body record, 24 bytes.
 */
public class APP_DOORBELL_FB_SAVE {
    @FWType(fieldOrder = 0)
    public FWUnsignedChar fbID;

    @FWType(fieldOrder = 1)
    public FWChar fbType;

    @FWType(fieldOrder = 2, size = 16)
    public FWString fbName;

    /**
     * These 6 bytes bring the struct from 18 to 24 bytes; toString leaves them out.
     */
    @FWType(fieldOrder = 3, size = 6)
    public EmptyPack raw;

    @Override
    public String toString() {
        return "APP_DOORBELL_FB_SAVE{" + "fbID=" + fbID + ", " + "fbType=" + fbType + ", " + "fbName=" + fbName + "}";
    }
}
