package com.briririo.p2p.rdt;

import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.St_RDT_Status;

import lib.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One RDT channel of a connected session, for a file transfer with the device: the device names
 * its channel in a command reply, connectRDT opens it, and the transfer then reads or writes it.
 */
public class RDTController {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 10000;

    /**
     * -1 until a channel opens. Volatile because connectRDT sets it on its own thread while reads
     * and writes may run on another.
     */
    private volatile int rdtId = -1;

    /**
     * Opens the channel on a thread of its own, which then runs onConnected (the transfer) or
     * onFailed, so a transfer never holds up the command loop that got the reply.
     */
    public void connectRDT(int serverChannelId, int sessionId, Function0<Unit> onConnected, Function0<Unit> onFailed) {
        new Thread(() -> {
            // Blocks up to CONNECT_TIMEOUT_MS (10 s), so it must stay off the caller's thread.
            rdtId = RDTAPIs.RDT_Create(sessionId, CONNECT_TIMEOUT_MS, serverChannelId);
            AppLogger.info("RDT create on channel " + serverChannelId + ", ret: " + rdtId);
            // A negative id is the SDK's failure code.
            if (rdtId >= 0) {
                onConnected.invoke();
            } else {
                onFailed.invoke();
            }
        }, "rdt-" + serverChannelId).start();
    }

    public void destroyRDT() {
        // Uses whatever id connectRDT stored, -1 when no channel opened.
        RDTAPIs.RDT_Destroy(rdtId);
    }

    /**
     * Reads up to maxLen bytes into buf; the count read, or a negative code.
     */
    public int receiveAudioData(int maxLen, byte[] buf) {
        // Waits at most READ_TIMEOUT_MS, 10 s, for data.
        return RDTAPIs.RDT_Read(rdtId, buf, maxLen, READ_TIMEOUT_MS);
    }

    /**
     * Queues len bytes of buf; the count queued, or a negative code.
     */
    public int sendAudioData(byte[] buf, int len) {
        return RDTAPIs.RDT_Write(rdtId, buf, len);
    }

    public int flushRDTBuffer() {
        return RDTAPIs.RDT_Flush(rdtId);
    }

    public St_RDT_Status checkRDTStatus() {
        St_RDT_Status status = new St_RDT_Status();
        RDTAPIs.RDT_Status_Check(rdtId, status);
        return status;
    }
}
