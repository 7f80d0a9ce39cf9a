package com.briririo.p2p.tutk.command.model;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedInt;
import com.briririo.fw.basictype.FWUnsignedShort;

/**
 * The 41-byte header before a command to a camera behind a gateway: its MAC, model code, the payload length and the business command.
 */
public class APP_GATEWAY_BOX_P2P_BUFFER_HEAD {
    @FWType(fieldOrder = 0, size = 18)
    public FWString szMAC;

    @FWType(fieldOrder = 1, size = 7)
    public FWString modelCode;

    @FWType(fieldOrder = 2)
    public FWUnsignedInt u32Length;

    @FWType(fieldOrder = 3)
    public FWUnsignedShort u16Cmd;

    @FWType(fieldOrder = 4, size = 10)
    public EmptyPack nReserve;

    @Override
    public String toString() {
        return "APP_GATEWAY_BOX_P2P_BUFFER_HEAD{" + "szMAC=" + szMAC + ", " + "modelCode=" + modelCode + ", " + "u32Length=" + u32Length + ", " + "u16Cmd=" + u16Cmd + "}";
    }
}
