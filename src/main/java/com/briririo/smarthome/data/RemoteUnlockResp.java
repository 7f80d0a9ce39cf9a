/*
 * Wraps a single msgId string as a mutable holder. The no-argument constructor passes mask 1 to
 * the marker constructor, which therefore ignores its msgId argument and stores null.
 */
package com.briririo.smarthome.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoteUnlockResp {
    public String msgId;

    public RemoteUnlockResp() {
        this(null, 1, null);
    }

    public final String getMsgId() {
        return this.msgId;
    }

    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String toString() {
        return "RemoteUnlockResp(msgId=" + this.msgId + ')';
    }

    public RemoteUnlockResp(String msgId) {
        this.msgId = msgId;
    }

    // Bit 0 of mask set means msgId falls back to its default (null)
    public RemoteUnlockResp(String msgId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : msgId);
    }
}
