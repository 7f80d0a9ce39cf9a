/*
 * Request header with tag, total length, command code, status and timestamp. The constructor's
 * annotations mark tag, totalLength and timestamp as unsigned int and cmd as unsigned short,
 * although all of them are stored in signed Integer fields. toString shows tag, cmd, status and
 * timestamp in upper-case hex through getCodeStr, but totalLength in decimal.
 */
package com.briririo.p2p.tutk.command.model;

import com.briririo.fw.annotations._UnsignedInt;
import com.briririo.fw.annotations._UnsignedShort;

import kotlin.jvm.internal.Intrinsics;

public final class AiBoxLanReqHead {
    public Integer tag;
    public Integer totalLength;
    public Integer cmd;

    public Integer status;

    public Integer timestamp;


    public AiBoxLanReqHead() {
        // Printed with toString, this default shows cmd=7B and status=FFFFD8F1, since -9999
        // appears as its 32-bit two's-complement hex.
        this(0, 0, 123, -9999, 0);
    }

    public AiBoxLanReqHead(@_UnsignedInt Integer tag, @_UnsignedInt Integer totalLength, @_UnsignedShort Integer cmd, Integer status, @_UnsignedInt Integer timestamp) {
        this.tag = tag;
        this.totalLength = totalLength;
        this.cmd = cmd;
        this.status = status;
        this.timestamp = timestamp;
    }

    /**
     * Integer.toHexString reads the int as unsigned 32-bit, so 255 gives "FF" and any negative
     * value gives eight digits. Leading zeros are never added.
     */
    private final String getCodeStr(int tag) {
        String codeStr = Integer.toHexString(tag);
        Intrinsics.checkNotNullExpressionValue(codeStr, "codeStr");
        String upperCase = codeStr.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
        return upperCase;
    }

    public static void getCmd$annotations() {
    }

    public static void getStatus$annotations() {
    }

    public static void getTag$annotations() {
    }

    public static void getTimestamp$annotations() {
    }

    public static void getTotalLength$annotations() {
    }

    public final Integer getCmd() {
        return this.cmd;
    }

    public final void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final Integer getTag() {
        return this.tag;
    }

    public final void setTag(Integer tag) {
        this.tag = tag;
    }

    public final Integer getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public final Integer getTotalLength() {
        return this.totalLength;
    }

    public final void setTotalLength(Integer totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    public String toString() {
        // Null tag, cmd, status or timestamp print as 0 because each is replaced before
        // getCodeStr, while a null totalLength is appended as is and prints "null".
        StringBuilder append = new StringBuilder().append("AiBoxHead(tag=").append(getCodeStr(this.tag == null ? 0 : this.tag)).append(", ").append("totalLength=")
                .append(this.totalLength).append(", ").append("cmd=").append(getCodeStr(this.cmd == null ? 0 : this.cmd)).append(", ")
                .append("status=").append(getCodeStr(this.status == null ? 0 : this.status)).append(", ").append("timestamp=")
                .append(getCodeStr(this.timestamp == null ? 0 : this.timestamp)).append(')');
        return append.toString();
    }
}
