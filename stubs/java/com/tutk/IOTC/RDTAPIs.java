package com.tutk.IOTC;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the P2P device SDK's RDT module (not served): a reliable byte channel on a session
 * to the one camera of {@link LocalCamera}, for file transfer. The camera sends the file a test
 * gave it and closes its end; it takes what the app writes and, once the app flushes, has read it
 * all and closes its end.
 */
public class RDTAPIs {
    public static final RDTAPIs INSTANCE = new RDTAPIs();

    static final int RDT_ER_INVALID_RDT_ID = -10008;
    static final int RDT_ER_TIMEOUT = -10007;
    /** The code of a channel whose remote end has closed. */
    static final int RDT_ER_REMOTE_EXIT = -10006;

    public static void RDT_Set_Log_Attr(St_LogAttr attr) {
    }

    /**
     * Opens a channel on a connected session; the camera gives its side on any channel id, and
     * takes a new file on it.
     */
    public static int RDT_Create(int sid, int timeoutMs, int channelId) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.connected(sid) || LocalCamera.closed) {
                return IOTCAPIs.IOTC_ER_INVALID_SID;
            }
            int id = LocalCamera.nextRdt++;
            LocalCamera.rdtChannels.add(id);
            // Opening a channel drops what the app wrote on earlier ones, which the SDK keeps
            // apart.
            LocalCamera.rdtFromApp.reset();
            LocalCamera.rdtQueued = 0;
            LocalCamera.rdtTaken = false;
            return id;
        }
    }

    public static int RDT_Destroy(int rdtId) {
        synchronized (LocalCamera.lock) {
            return LocalCamera.rdtChannels.remove(rdtId) ? 0 : RDT_ER_INVALID_RDT_ID;
        }
    }

    /** Reads what the camera sent, waiting up to timeoutMs; once it has sent all, the remote has closed. */
    public static int RDT_Read(int rdtId, byte[] buf, int maxLen, int timeoutMs) {
        // Every channel reads the one file queue; the SDK keeps each channel's data apart.
        if (!open(rdtId)) {
            return RDT_ER_INVALID_RDT_ID;
        }
        byte[] data = LocalCamera.rdtToApp.pollFirst();
        if (data == null && !LocalCamera.rdtSent) {
            try {
                data = LocalCamera.rdtToApp.pollFirst(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (data == null) {
            return LocalCamera.rdtSent ? RDT_ER_REMOTE_EXIT : RDT_ER_TIMEOUT;
        }
        int size = Math.min(maxLen, data.length);
        System.arraycopy(data, 0, buf, 0, size);
        if (size < data.length) {
            LocalCamera.rdtToApp.offerFirst(java.util.Arrays.copyOfRange(data, size, data.length));
        }
        return size;
    }

    public static int RDT_Write(int rdtId, byte[] buf, int len) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.rdtChannels.contains(rdtId)) {
                return RDT_ER_INVALID_RDT_ID;
            }
            if (LocalCamera.rdtTaken) {
                return RDT_ER_REMOTE_EXIT;
            }
            LocalCamera.rdtFromApp.write(buf, 0, len);
            LocalCamera.rdtQueued += len;
            return len;
        }
    }

    public static int RDT_Flush(int rdtId) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.rdtChannels.contains(rdtId)) {
                return RDT_ER_INVALID_RDT_ID;
            }
            LocalCamera.rdtQueued = 0;
            LocalCamera.rdtTaken = true;
            return 0;
        }
    }

    public static int RDT_Status_Check(int rdtId, St_RDT_Status status) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.rdtChannels.contains(rdtId)) {
                return RDT_ER_INVALID_RDT_ID;
            }
            status.status = LocalCamera.rdtTaken ? RDT_ER_REMOTE_EXIT : 0;
            status.bufSizeInSendQueue = LocalCamera.rdtQueued;
            return status.status;
        }
    }

    private static boolean open(int rdtId) {
        synchronized (LocalCamera.lock) {
            return LocalCamera.rdtChannels.contains(rdtId);
        }
    }
}
