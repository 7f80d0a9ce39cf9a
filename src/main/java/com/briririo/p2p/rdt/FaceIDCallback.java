package com.briririo.p2p.rdt;

import com.briririo.p2p.rdt.bean.APP_FACE_ID_RET_RESP;

/**
 * Gets the device's final reply to a face picture add or update.
 */
public interface FaceIDCallback {
    /**
     * Called with the reType 1 reply, not the reType 0 reply that opens the RDT channel.
     */
    void returnData(APP_FACE_ID_RET_RESP resp);
}
