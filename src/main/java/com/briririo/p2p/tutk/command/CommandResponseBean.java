/*
 * Mutable holder for a command reply, with command and child command type codes, channel id,
 * status code and returned bytes. Success is judged from status by
 * CommandResponseBeanKt.getSuccess.
 */
package com.briririo.p2p.tutk.command;

public final class CommandResponseBean {
    public Integer commandType;
    public Integer channelId;
    /**
     * Starting at -99 means that a response whose status was never set counts as failed, because
     * getSuccess requires status >= 0.
     */
    public int status = -99;
    public byte[] bufferData;
    public Integer childCommandType;

    public final Integer getCommandType() {
        return commandType;
    }

    public final void setCommandType(Integer commandType) {
        this.commandType = commandType;
    }

    public final Integer getChannelId() {
        return channelId;
    }

    public final void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final byte[] getBufferData() {
        return bufferData;
    }

    public final void setBufferData(byte[] bufferData) {
        this.bufferData = bufferData;
    }

    public final Integer getChildCommandType() {
        return childCommandType;
    }

    public final void setChildCommandType(Integer childCommandType) {
        this.childCommandType = childCommandType;
    }
}
