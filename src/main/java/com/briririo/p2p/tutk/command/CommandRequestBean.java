/*
 * Mutable holder for one outgoing command. It carries the target channel, gateway and command type
 * codes, the payload bytes with a separately stored size, and a block to run with the matching
 * CommandResponseBean. Every field is a public boxed value or reference and stays null until set.
 */
package com.briririo.p2p.tutk.command;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CommandRequestBean {
    public Integer channelId;
    public Integer gatewayCommandType;
    public byte[] sendBuffer;
    /**
     * This size is kept apart from sendBuffer, and nothing here makes it equal sendBuffer.length.
     */
    public Integer sendBufferSize;
    public Integer commandType;
    /**
     * A Function2 whose second argument is a Continuation is the JVM form of a Kotlin suspend
     * function, here one from CommandResponseBean to Unit.
     */
    public Function2<? super CommandResponseBean, ? super Continuation<? super Unit>, ? extends Object> block;

    public final Integer getGatewayCommandType() {
        return gatewayCommandType;
    }

    public final void setGatewayCommandType(Integer gatewayCommandType) {
        this.gatewayCommandType = gatewayCommandType;
    }

    public final Integer getChannelId() {
        return channelId;
    }

    public final void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public final byte[] getSendBuffer() {
        return sendBuffer;
    }

    public final void setSendBuffer(byte[] sendBuffer) {
        this.sendBuffer = sendBuffer;
    }

    public final Integer getSendBufferSize() {
        return sendBufferSize;
    }

    public final void setSendBufferSize(Integer sendBufferSize) {
        this.sendBufferSize = sendBufferSize;
    }

    public final Integer getCommandType() {
        return commandType;
    }

    public final void setCommandType(Integer commandType) {
        this.commandType = commandType;
    }

    public final Function2<CommandResponseBean, Continuation<? super Unit>, Object> getBlock() {
        // The cast through raw Function2 drops the wildcards so callers can invoke the block with
        // a CommandResponseBean, and it adds no runtime type check.
        return (Function2<CommandResponseBean, Continuation<? super Unit>, Object>) (Function2) block;
    }

    public final void setBlock(Function2<? super CommandResponseBean, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = block;
    }
}
