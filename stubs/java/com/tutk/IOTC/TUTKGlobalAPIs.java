package com.tutk.IOTC;

/**
 * Stand-in for the P2P device SDK's global module (not served). The licence step stays in force:
 * this stand-in has no licence server behind it and refuses every key.
 */
public class TUTKGlobalAPIs {
    public static final TUTKGlobalAPIs INSTANCE = new TUTKGlobalAPIs();

    /** The refusal, a negative code as the SDK's errors are. */
    public static final int TUTK_ER_INVALID_LICENSE_KEY = -1;

    public static int TUTK_SDK_Set_License_Key(String key) {
        return TUTK_ER_INVALID_LICENSE_KEY;
    }

    public static void TUTK_Set_Log_Attr(St_LogAttr attr) {
    }
}
