/*
 * Notification request record, Serializable, laid out in fieldOrder sequence: interval,
 * sensitivity, an event count, a reserve of size 10, and an array of up to ten NOTIFICATION_EVENT
 * entries.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;

import java.io.Serializable;

/**
 * 通知开关和灵敏度
 */
public class APP_NOTIFICATION_REQ implements Serializable {
    @FWType(fieldOrder = 0)
    public FWUnsignedInt interval;

    @FWType(fieldOrder = 1)
    public FWUnsignedChar sensitivity;

    @FWType(fieldOrder = 2)
    public FWUnsignedChar count;

    @FWType(fieldOrder = 3, size = 10)
    public EmptyPack reserve;

    @FWType(fieldOrder = 4, isArray = true, size = 10)
    public NOTIFICATION_EVENT[] eventinfos;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("APP_NOTIFICATION_REQ{");
        sb.append("interval=").append(interval);
        sb.append(", sensitivity=").append(sensitivity);
        sb.append(", count=").append(count);
        sb.append(", eventinfo=");
        // Prints only the first count entries; for example, count 3 prints eventinfos[0] through
        // eventinfos[2]. A null count, a count above the array length, or a null entry in that
        // range throws.
        for (int i = 0; i < count.value.shortValue(); i++) {
            sb.append(eventinfos[i].toString());
        }

        return sb.toString();
    }
}
