/*
 * Wraps a command payload for delivery through a gateway box: it builds an
 * APP_GATEWAY_BOX_P2P_BUFFER_HEAD addressed to the destination MAC and model code, serializes it
 * with BufferConverter and returns the header bytes followed by the payload.
 */
package com.briririo.p2p.aibox;

import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedInt;
import com.briririo.fw.basictype.FWUnsignedShort;
import com.briririo.p2p.communication.BufferConverter;
import com.briririo.p2p.tutk.command.model.APP_GATEWAY_BOX_P2P_BUFFER_HEAD;

import kotlin.collections.ArraysKt;

public final class AiBoxHelperKt {
    public static final byte[] wrapGateWayRequest(byte[] payload, String destinationMac, String destinationModelCode, int cmd) {
        APP_GATEWAY_BOX_P2P_BUFFER_HEAD head = new APP_GATEWAY_BOX_P2P_BUFFER_HEAD();
        head.szMAC = new FWString(destinationMac, 18);
        head.modelCode = new FWString(destinationModelCode, 0);
        // The length field counts only the payload, not the header; a 20-byte payload gives
        // u32Length 20.
        head.u32Length = new FWUnsignedInt(Long.valueOf(payload.length));
        head.u16Cmd = new FWUnsignedShort(cmd);
        head.nReserve = new EmptyPack(10);
        // Prepend the gateway header to the payload
        return ArraysKt.plus(BufferConverter.getBuffer(head), payload);
    }
}
