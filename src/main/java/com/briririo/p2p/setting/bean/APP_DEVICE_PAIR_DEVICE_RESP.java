package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWString;

/**
 * A camera waiting to pair with the AI box: its MAC, model code and version.
 */
public class APP_DEVICE_PAIR_DEVICE_RESP {
    /**
     * The 18 bytes hold the 17 characters of a colon-separated MAC; the record is 18 + 7 + 65 = 90
     * bytes.
     */
    @FWType(fieldOrder = 0, size = 18)
    public FWString mac;

    @FWType(fieldOrder = 1, size = 7)
    public FWString model;

    @FWType(fieldOrder = 2, size = 65)
    public FWString version;

    @Override
    public String toString() {
        return "APP_DEVICE_PAIR_DEVICE_RESP{" + "mac=" + mac + ", " + "model=" + model + ", " + "version=" + version + "}";
    }
}
