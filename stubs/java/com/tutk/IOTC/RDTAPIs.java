package com.tutk.IOTC;

/** Stand-in for the P2P device SDK's RDT module (not served): only its log setting is called. */
public class RDTAPIs {
    public static final RDTAPIs INSTANCE = new RDTAPIs();

    public static void RDT_Set_Log_Attr(St_LogAttr attr) {
    }
}
