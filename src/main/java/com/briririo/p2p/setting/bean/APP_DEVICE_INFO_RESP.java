package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;

/**
 * Device information: five 64-byte strings (manufacturer, model, firmware version, SoC, hardware id) and a platform byte; the callers read two of them.
 */
public class APP_DEVICE_INFO_RESP {
    /**
     * The first two 64-byte strings are skipped as one 128-byte pad, so firmwareVersion starts at
     * offset 128.
     */
    @FWType(fieldOrder = 0, size = 128)
    public EmptyPack head;

    @FWType(fieldOrder = 1, size = 64)
    public FWString firmwareVersion;

    @FWType(fieldOrder = 2, size = 64)
    public EmptyPack soc;

    @FWType(fieldOrder = 3, size = 64)
    public FWString hardwareId;

    @Override
    public String toString() {
        return "APP_DEVICE_INFO_RESP{" + "firmwareVersion=" + firmwareVersion + ", " + "hardwareId=" + hardwareId + "}";
    }
}
