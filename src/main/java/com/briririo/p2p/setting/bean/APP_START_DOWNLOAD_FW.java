/*
 * Lays out the firmware download request in fieldOrder: a 256-byte url, 4-byte size, 32-byte
 * checksum, 32-byte version and 12-byte reserve, so 256 + 4 + 32 + 32 + 12 = 336 bytes.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedInt;

/**
 * Firmware download request, 336 bytes.
 */
public class APP_START_DOWNLOAD_FW {
    @FWType(fieldOrder = 0, size = 256)
    public FWString url;

    /**
     * The size is unsigned 32-bit, so it can describe a file of up to 4294967295 bytes.
     */
    @FWType(fieldOrder = 1)
    public FWUnsignedInt size;

    @FWType(fieldOrder = 2, size = 32)
    public FWString checksum;

    @FWType(fieldOrder = 3, size = 32)
    public FWString version;

    @FWType(fieldOrder = 4, size = 12)
    public EmptyPack reserved;

    @Override
    public String toString() {
        return "APP_START_DOWNLOAD_FW{" + "url=" + url + ", " + "size=" + size + ", " + "checksum=" + checksum + ", " + "version=" + version + "}";
    }
}
