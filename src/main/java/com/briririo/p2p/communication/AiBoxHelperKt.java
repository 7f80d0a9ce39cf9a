package com.briririo.p2p.communication;

import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedInt;
import com.briririo.fw.basictype.FWUnsignedShort;
import com.briririo.p2p.tutk.command.model.APP_GATEWAY_BOX_P2P_BUFFER_HEAD;

import kotlin.collections.ArraysKt;

public final class AiBoxHelperKt {
    public static final byte[] wrapGateWayRequest(byte[] payload, String destinationMac, String destinationModelCode, int cmd) {
        APP_GATEWAY_BOX_P2P_BUFFER_HEAD head = new APP_GATEWAY_BOX_P2P_BUFFER_HEAD();
        head.szMAC = new FWString(destinationMac, 18);
        head.modelCode = new FWString(destinationModelCode, '\u0000');
        head.u32Length = new FWUnsignedInt((long) payload.length);
        head.u16Cmd = new FWUnsignedShort(cmd);
        head.nReserve = new EmptyPack(10);
        return ArraysKt.plus(BufferConverter.getBuffer(head), payload);
    }
}
