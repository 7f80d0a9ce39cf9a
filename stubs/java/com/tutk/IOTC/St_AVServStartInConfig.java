package com.tutk.IOTC;

/** Stand-in for the P2P device SDK's struct of the same name (not served): public fields only. */
public class St_AVServStartInConfig {
    public int iotc_session_id;
    public int iotc_channel_id;
    public int timeout_sec;
    public int server_type;
    public int resend;
    public int security_mode;
    public Object password_auth;
    public Object token_auth;
    public Object token_request;
    public Object token_delete;
    public Object identity_array_request;
    public Object ability_request;
    public Object change_password_request;
}
