/*
 * Sessions are entries in LocalCamera's shared maps, not network connections, and a connect
 * succeeds only for its one uid while LocalCamera.online is set.
 */
package com.tutk.IOTC;

/**
 * Stand-in for the P2P device SDK's IOTC module (not served): sessions to the one camera of
 * {@link LocalCamera}. Error codes are negative; the values the app reads are the SDK's.
 */
public class IOTCAPIs {
    public static final IOTCAPIs INSTANCE = new IOTCAPIs();

    public static final int IOTC_ER_NOT_INITIALIZED = -12;
    public static final int IOTC_ER_INVALID_SID = -14;
    public static final int IOTC_ER_DEVICE_OFFLINE = -90;

    /**
     * Has no effect here, and neither do the next two setters, which the SDK applies to sessions
     * and logging.
     */
    public static void IOTC_Set_Max_Session_Number(int max) {
    }

    public static void IOTC_Setup_Session_Alive_Timeout(int seconds) {
    }

    public static void IOTC_Set_Log_Attr(St_LogAttr attr) {
    }

    public static int IOTC_Initialize2(int udpPort) {
        synchronized (LocalCamera.lock) {
            LocalCamera.iotcReady = true;
            return 0;
        }
    }

    /**
     * A fixed string, not an SDK version.
     */
    public static String IOTC_Get_Version_String() {
        return "stand-in";
    }

    public static int IOTC_DeInitialize() {
        synchronized (LocalCamera.lock) {
            LocalCamera.iotcReady = false;
            LocalCamera.sessions.clear();
            return 0;
        }
    }

    public static int IOTC_Get_SessionID() {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.iotcReady) {
                return IOTC_ER_NOT_INITIALIZED;
            }
            int sid = LocalCamera.nextSession++;
            LocalCamera.sessions.put(sid, false);
            return sid;
        }
    }

    public static int IOTC_Connect_ByUIDEx(String uid, int sid, St_IOTCConnectInput input) {
        return IOTC_Connect_ByUID_Parallel(uid, sid);
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.iotcReady) {
                return IOTC_ER_NOT_INITIALIZED;
            }
            if (!LocalCamera.sessions.containsKey(sid)) {
                return IOTC_ER_INVALID_SID;
            }
            if (!LocalCamera.online || !uid.equals(LocalCamera.uid)) {
                return IOTC_ER_DEVICE_OFFLINE;
            }
            LocalCamera.sessions.put(sid, true);
            LocalCamera.closed = false;
            return sid;
        }
    }

    /** The camera is on this machine, so a session is a LAN one (mode 2). */
    public static int IOTC_Session_Check(int sid, St_SInfo info) {
        synchronized (LocalCamera.lock) {
            if (!LocalCamera.connected(sid)) {
                return IOTC_ER_INVALID_SID;
            }
            info.mode = 2;
            return 0;
        }
    }

    public static int IOTC_Session_Check_Ex(int sid, St_SInfoEx info) {
        St_SInfo plain = new St_SInfo();
        int ret = IOTC_Session_Check(sid, plain);
        info.mode = plain.mode;
        return ret;
    }

    public static void IOTC_Session_Close(int sid) {
        synchronized (LocalCamera.lock) {
            LocalCamera.sessions.remove(sid);
        }
    }

    public static int IOTC_Connect_Stop_BySID(int sid) {
        synchronized (LocalCamera.lock) {
            return LocalCamera.sessions.containsKey(sid) ? 0 : IOTC_ER_INVALID_SID;
        }
    }

    public static int IOTC_Session_Get_Free_Channel(int sid) {
        synchronized (LocalCamera.lock) {
            return LocalCamera.connected(sid) ? ++LocalCamera.nextChannel : IOTC_ER_INVALID_SID;
        }
    }
}
