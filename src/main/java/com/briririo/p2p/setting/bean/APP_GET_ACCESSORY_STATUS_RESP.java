/*
 * Lays out one accessory in fieldOrder: a 16-byte id string, then four one-byte fields, 16 + 4 =
 * 20 bytes in all.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * An accessory: its 16-byte id, battery, status, notification and alert.
 */
public class APP_GET_ACCESSORY_STATUS_RESP {
    @FWType(fieldOrder = 0, size = 16)
    public FWString id;

    /**
     * Each of these four fields is one unsigned byte, so its value runs from 0 to 255.
     */
    @FWType(fieldOrder = 1)
    public FWUnsignedChar battery;

    @FWType(fieldOrder = 2)
    public FWUnsignedChar status;

    @FWType(fieldOrder = 3)
    public FWUnsignedChar notification;

    @FWType(fieldOrder = 4)
    public FWUnsignedChar alert;

    @Override
    public String toString() {
        return "APP_GET_ACCESSORY_STATUS_RESP{" + "id=" + id + ", " + "battery=" + battery + ", " + "status=" + status + ", " + "notification=" + notification + ", " + "alert=" + alert + "}";
    }
}
