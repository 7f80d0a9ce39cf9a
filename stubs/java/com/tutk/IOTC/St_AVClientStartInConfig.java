package com.tutk.IOTC;

/** Stand-in for the P2P device SDK's struct of the same name (not served): public fields only. */
public class St_AVClientStartInConfig {
    public int iotc_session_id;
    public int iotc_channel_id;
    public int timeout_sec;
    public int resend;
    public int security_mode;
    public int auth_type;
    public String account_or_identity;
    public String password_or_token;
}
