package com.briririo.p2p.aibox.bean;

import com.briririo.fw.annotations.FWType;

/**
 * The storage info reply: the card's info that the box sends.
 */
public class APP_MEMORY_CARD_RESP {
    /**
     * The only field, so the whole reply decodes from offset 0 as one MEMORY_CARD_INFO.
     */
    @FWType(fieldOrder = 0)
    public MEMORY_CARD_INFO info;

    @Override
    public String toString() {
        return "APP_MEMORY_CARD_RESP{" + "info=" + info + "}";
    }
}
