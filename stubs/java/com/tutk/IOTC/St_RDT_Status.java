package com.tutk.IOTC;

/**
 * Stand-in for the P2P device SDK's RDT channel status (not served): the channel's state (0 open,
 * a negative code once the remote closed its end) and the bytes still waiting to be sent.
 */
public class St_RDT_Status {
    int status;
    int bufSizeInSendQueue;

    public int getStatus() {
        return status;
    }

    public int getBufSizeInSendQueue() {
        return bufSizeInSendQueue;
    }
}
