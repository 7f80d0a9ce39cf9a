package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWString;

/**
 * Start collecting a face or body record: its type and 16-byte name.
 */
public class APP_DOORBELL_FB_COLLECT_START {
    @FWType(fieldOrder = 0)
    public FWChar fbType;

    /**
     * The name field is fixed at 16 bytes, the same as fbName in APP_DOORBELL_FB_SAVE.
     */
    @FWType(fieldOrder = 1, size = 16)
    public FWString fbName;

    @Override
    public String toString() {
        return "APP_DOORBELL_FB_COLLECT_START{" + "fbType=" + fbType + ", " + "fbName=" + fbName + "}";
    }
}
