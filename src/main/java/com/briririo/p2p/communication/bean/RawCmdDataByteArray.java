package com.briririo.p2p.communication.bean;

/**
 * A reply handed over undecoded: the whole receive buffer.
 */
public class RawCmdDataByteArray {
    public byte[] bytes;

    /**
     * Wraps the receive buffer undecoded; callers read fields by offset, such as the timeline's
     * final-packet flag.
     */
    public RawCmdDataByteArray(byte[] bytes) {
        this.bytes = bytes;
    }
}
