/*
 * Holds one media frame's bytes alongside its per-frame metadata: type, timestamp, codec, source
 * size and device state such as battery and charge. Every field is public and mutable, and each
 * getter and setter only reads or writes its own field, so callers may use either form
 * interchangeably. toString renders all values for logging.
 */
package com.briririo.p2p.bean;

import java.util.Arrays;

//帧数据，不含P2P Header
public final class FrameInfo {
    /**
     * Set and read only through plain accessors; nothing in this class gives particular status
     * values a meaning.
     */
    public int status;

    /**
     * Stored by reference as given, so a caller that later changes the array changes this frame
     * too. frameSize is kept separately, and nothing here ties it to this array's length.
     */
    public byte[] dataBuffer;
    //encode frame size
    public int frameSize;
    //0-I frame 1-P frame
    public byte frameType;
    //resolution
    public byte resolution;

    /**
     * Kept as a signed int; this class fixes no unit for it.
     */
    public int frameTimestamp;
    //timezone
    public int timeZone;
    //0-preview is saved video,others-preview is live
    public byte liveFlag;
    //0-record address,others-reserved
    public int camIndex = -1;
    //the number of online
    public int onlineNum = -1;
    //codecID
    public short codecId;
    //battery:
    // 0-100(current value),others-unknown
    public byte battery = -1;
    // 1-charging,others-discharging
    public byte chargeFlag = -1;
    // 前端采集视频源宽度
    public int videoWidth;
    // 前端采集视频源高度
    public int videoHeight;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    /**
     * Returns the same array instance the field holds, not a copy, so writes through it alter this
     * frame.
     */
    public final byte[] getDataBuffer() {
        return this.dataBuffer;
    }

    public final void setDataBuffer(byte[] value) {
        this.dataBuffer = value;
    }

    public final int getFrameSize() {
        return this.frameSize;
    }

    public final void setFrameSize(int value) {
        this.frameSize = value;
    }

    public final byte getFrameType() {
        return this.frameType;
    }

    public final void setFrameType(byte value) {
        this.frameType = value;
    }

    public final byte getResolution() {
        return this.resolution;
    }

    public final void setResolution(byte value) {
        this.resolution = value;
    }

    public final int getFrameTimestamp() {
        return this.frameTimestamp;
    }

    public final void setFrameTimestamp(int value) {
        this.frameTimestamp = value;
    }

    public final int getTimeZone() {
        return this.timeZone;
    }

    public final void setTimeZone(int value) {
        this.timeZone = value;
    }

    public final byte getLiveFlag() {
        return this.liveFlag;
    }

    public final void setLiveFlag(byte value) {
        this.liveFlag = value;
    }

    public final int getCamIndex() {
        return this.camIndex;
    }

    public final void setCamIndex(int value) {
        this.camIndex = value;
    }

    public final int getOnlineNum() {
        return this.onlineNum;
    }

    public final void setOnlineNum(int value) {
        this.onlineNum = value;
    }

    public final byte getBattery() {
        return this.battery;
    }

    public final void setBattery(byte value) {
        this.battery = value;
    }

    public final byte getChargeFlag() {
        return this.chargeFlag;
    }

    public final void setChargeFlag(byte value) {
        this.chargeFlag = value;
    }

    public final int getVideoWidth() {
        return this.videoWidth;
    }

    public final void setVideoWidth(int value) {
        this.videoWidth = value;
    }

    public final int getVideoHeight() {
        return this.videoHeight;
    }

    public final void setVideoHeight(int value) {
        this.videoHeight = value;
    }

    public final short getCodecId() {
        return this.codecId;
    }

    public final void setCodecId(short value) {
        this.codecId = value;
    }

    /**
     * Prints every byte of dataBuffer through Arrays.toString, so the string grows with the frame
     * size; a null buffer prints as "null".
     */
    @Override
    public String toString() {
        return "FrameInfo(status=" + status + ", dataBuffer=" + Arrays.toString(dataBuffer) + ", frameSize=" + frameSize + ", frameType=" + frameType + ", resolution=" + resolution + ", frameTimestamp=" + frameTimestamp + ", timeZone=" + timeZone + ", liveFlag=" + liveFlag + ", codecId=" + codecId + ", battery=" + battery + "" + ", chargeFlag=" + chargeFlag + ", videoWidth=" + videoWidth + ", videoHeight=" + videoHeight + ')';
    }
}
