/*
 * Carries two unsigned 32-bit ints in fieldOrder, 8 bytes: otaStatus first, then progress.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWUnsignedInt;

/**
 * Firmware download: status (0 = downloading) and progress in percent.
 */
public class APP_GET_DOWNLOAD_PROGRESS {
    @FWType(fieldOrder = 0)
    public FWUnsignedInt otaStatus;

    /**
     * This field is a percent, so a value of 50 means half the download is done.
     */
    @FWType(fieldOrder = 1)
    public FWUnsignedInt progress;

    @Override
    public String toString() {
        return "APP_GET_DOWNLOAD_PROGRESS{" + "otaStatus=" + otaStatus + ", " + "progress=" + progress + "}";
    }
}
