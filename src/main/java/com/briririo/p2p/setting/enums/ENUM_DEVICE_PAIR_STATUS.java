package com.briririo.p2p.setting.enums;

/**
 * Whether the AI box accepts cameras for pairing, as sent in APP_SET_AIBOX_PAIR_STATUS.status.
 */
public enum ENUM_DEVICE_PAIR_STATUS {
    PAIR_CLOSE(0),
    PAIR_OPEN(1);

    /**
     * This is the wire value for the status byte; read it rather than ordinal().
     */
    public final int status;

    ENUM_DEVICE_PAIR_STATUS(int status) {
        this.status = status;
    }
}
