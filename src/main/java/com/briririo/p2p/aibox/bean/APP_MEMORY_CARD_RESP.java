package com.briririo.p2p.aibox.bean;

/**
 * A device reply whose content no caller reads: a struct with no fields.
 */
public class APP_MEMORY_CARD_RESP {
    @Override
    public String toString() {
        return "APP_MEMORY_CARD_RESP{" + "}";
    }
}
