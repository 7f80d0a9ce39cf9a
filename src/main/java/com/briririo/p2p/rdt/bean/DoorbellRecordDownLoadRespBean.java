package com.briririo.p2p.rdt.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;

/**
 * The reply to an SD record download: the result (0 sends), the RDT channel, and the file length.
 */
public class DoorbellRecordDownLoadRespBean {
    /**
     * Two pad bytes put len at offset 4, making the reply 8 bytes; without them len would be read
     * from the wrong bytes.
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar result;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar channel;

    @FWType(fieldOrder = 2, size = 2)
    public EmptyPack reserve;

    @FWType(fieldOrder = 3)
    public FWUnsignedInt len;

    @Override
    public String toString() {
        return "DoorbellRecordDownLoadRespBean{" + "result=" + result + ", " + "channel=" + channel + ", " + "len=" + len + "}";
    }
}
