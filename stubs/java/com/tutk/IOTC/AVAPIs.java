/*
 * Every call reads or changes the static state of LocalCamera instead of reaching a device over
 * the network, so channels and buffers are shared by all callers in the process.
 */
package com.tutk.IOTC;

/**
 * Stand-in for the P2P device SDK's AV module (not served): AV channels, IO control, video and
 * audio frames and talk to the one camera of {@link LocalCamera}. Nothing blocks but
 * avSendIOCtrl, and only while the camera takes no request.
 */
public class AVAPIs {
    public static final AVAPIs INSTANCE = new AVAPIs();

    public static final int AV_ER_INVALID_ARG = -20000;
    public static final int AV_ER_WRONG_PASSWORD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_DATA_NOREADY = -20012;
    public static final int AV_ER_INCOMPLETE_FRAME = -20013;
    public static final int AV_ER_LOSED_THIS_FRAME = -20014;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = -20016;
    public static final int AV_ER_NOT_INITIALIZED = -20019;
    public static final int AV_ER_SENDIOCTRL_EXIT = -20021;

    /**
     * maxChannels is ignored, and channel numbers keep growing with no limit.
     */
    public static int avInitialize(int maxChannels) {
        synchronized (LocalCamera.lock) {
            LocalCamera.avReady = true;
            return 0;
        }
    }

    public static int avDeInitialize() {
        synchronized (LocalCamera.lock) {
            LocalCamera.avReady = false;
            LocalCamera.avChannels.clear();
            return 0;
        }
    }

    public static void AV_Set_Log_Attr(St_LogAttr attr) {
    }

    public static int avClientStartEx(St_AVClientStartInConfig in, St_AVClientStartOutConfig out) {
        return start(in.iotc_session_id, in.password_or_token);
    }

    /**
     * Only the session and password are checked; account, timeout and channel are ignored, and the
     * out arrays are left unset, though the SDK fills them.
     */
    public static int avClientStart2(int sid, String account, String password, int timeoutSec,
                                     int[] servTypeOut, int channel, int[] resendOut) {
        return start(sid, password);
    }

    private static int start(int sid, String password) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.avReady) {
                return AV_ER_NOT_INITIALIZED;
            }
            if (!LocalCamera.connected(sid)) {
                return AV_ER_INVALID_SID;
            }
            if (!String.valueOf(LocalCamera.password).equals(password)) {
                return AV_ER_WRONG_PASSWORD;
            }
            int ch = LocalCamera.nextChannel++;
            LocalCamera.avChannels.put(ch, sid);
            return ch;
        }
    }

    public static void avClientSetRecvBufMaxSize(int ch, int kb) {
    }

    public static void avClientExit(int sid, int ch) {
    }

    public static void avClientStop(int ch) {
        synchronized (LocalCamera.lock) {
            LocalCamera.avChannels.remove(ch);
        }
    }

    /**
     * The channel is ignored: the buffers belong to the one camera, so a clear on any channel
     * empties them for all.
     */
    public static int avClientCleanBuf(int ch) {
        LocalCamera.frames.clear();
        LocalCamera.audio.clear();
        return 0;
    }

    public static void avClientCleanVideoBuf(int ch) {
        LocalCamera.frames.clear();
    }

    public static void avClientCleanAudioBuf(int ch) {
        LocalCamera.audio.clear();
    }

    private static int check(int ch) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.avChannels.containsKey(ch) && !LocalCamera.servers.contains(ch)) {
                return AV_ER_INVALID_SID;
            }
            return LocalCamera.closed ? AV_ER_SESSION_CLOSE_BY_REMOTE : 0;
        }
    }

    /** Waits while the camera takes no request; avSendIOCtrlExit ends the wait. */
    public static int avSendIOCtrl(int ch, int ioType, byte[] buf, int len) {
        int ret = check(ch);
        if (ret < 0) {
            return ret;
        }
        try {
            return LocalCamera.send(ch, ioType, buf, len);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return AV_ER_SENDIOCTRL_EXIT;
        }
    }

    public static int avSendIOCtrlExit(int ch) {
        synchronized (LocalCamera.lock) {
            LocalCamera.exits++;
            LocalCamera.lock.notifyAll();
            return 0;
        }
    }

    /**
     * timeoutMs is ignored: an empty queue gives AV_ER_DATA_NOREADY at once, where the SDK waits
     * up to the timeout.
     */
    public static int avRecvIOCtrl(int ch, int[] ioTypeOut, byte[] buf, int bufLen, int timeoutMs) {
        int ret = check(ch);
        if (ret < 0) {
            return ret;
        }
        LocalCamera.Packet packet = LocalCamera.toApp.poll();
        if (packet == null) {
            return AV_ER_DATA_NOREADY;
        }
        ioTypeOut[0] = packet.type;
        return LocalCamera.copy(packet, buf, bufLen, null, 0);
    }

    public static int avRecvFrameData2(int ch, byte[] buf, int bufLen, int[] actualSizeOut, int[] expectedSizeOut,
                                       byte[] frameInfo, int frameInfoLen, int[] actualInfoLenOut, int[] frameIndexOut) {
        int ret = check(ch);
        if (ret < 0) {
            return ret;
        }
        LocalCamera.Packet packet = LocalCamera.frames.poll();
        if (packet == null) {
            return AV_ER_DATA_NOREADY;
        }
        int size = LocalCamera.copy(packet, buf, bufLen, frameInfo, frameInfoLen);
        actualSizeOut[0] = size;
        expectedSizeOut[0] = size;
        actualInfoLenOut[0] = packet.info == null ? 0 : Math.min(packet.info.length, frameInfoLen);
        frameIndexOut[0] = LocalCamera.frameNumber++;
        return size;
    }

    /** The count of buffered audio frames, also after the remote closed the session. */
    public static int avCheckAudioBuf(int ch) {
        synchronized (LocalCamera.lock) {
            return LocalCamera.avChannels.containsKey(ch) ? LocalCamera.audio.size() : AV_ER_INVALID_SID;
        }
    }

    public static int avRecvAudioData(int ch, byte[] buf, int bufLen, byte[] frameInfo, int frameInfoLen, int[] frameIndexOut) {
        int ret = check(ch);
        if (ret < 0) {
            return ret;
        }
        LocalCamera.Packet packet = LocalCamera.audio.poll();
        if (packet == null) {
            return AV_ER_DATA_NOREADY;
        }
        frameIndexOut[0] = LocalCamera.frameNumber++;
        return LocalCamera.copy(packet, buf, bufLen, frameInfo, frameInfoLen);
    }

    public static int avServStartEx(St_AVServStartInConfig in, St_AVServStartOutConfig out) {
        return avServStart3(in.iotc_session_id, null, null, in.timeout_sec, in.server_type, in.iotc_channel_id, null);
    }

    public static int avServStart3(int sid, String account, String password, int timeoutSec, int servType,
                                   int ch, int[] resendOut) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.connected(sid)) {
                return AV_ER_INVALID_SID;
            }
            LocalCamera.servers.add(ch);
            return ch;
        }
    }

    public static void avServSetResendSize(int ch, int size) {
    }

    public static void avServExit(int sid, int ch) {
    }

    public static void avServStop(int ch) {
        synchronized (LocalCamera.lock) {
            LocalCamera.servers.remove(ch);
        }
    }

    public static int avSendAudioData(int ch, byte[] data, int len, byte[] frameInfo, int frameInfoLen) {
        int ret = check(ch);
        if (ret < 0) {
            return ret;
        }
        LocalCamera.heard.add(new LocalCamera.Packet(0, java.util.Arrays.copyOf(data, len),
                java.util.Arrays.copyOf(frameInfo, frameInfoLen)));
        return 0;
    }
}
