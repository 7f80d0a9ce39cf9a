/*
 * Holds the outcome of one connection attempt as a mutable, serializable bean. Session and channel
 * ids start at -1, connectMsg and connectType start as empty strings, errorCode starts at 0 and
 * connectCode starts as null, until they are set. The static ints name result codes and connection
 * states that callers can compare against these fields.
 */
package com.briririo.p2p.tutk.connect;

import java.io.Serializable;

public final class ConnectResponseBean implements Serializable {

    public final static int CONNECT_SUCCESS_CODE = 0;
    public final static int CONNECT_FAIL_CODE = -2011;

    /**
     * The connection-state values run from 0 to 5, and the first one shares the value 0 with
     * CONNECT_SUCCESS_CODE, so a bare 0 is only meaningful together with the field it was read
     * from.
     */
    public final static int CONNECTION_CONNECTED = 0;

    public final static int CONNECTION_CONNECTING = 1;

    public final static int CONNECTION_FAILED = 2;

    public final static int CONNECTION_CONNECTING_WAIT_RESULT = 3;

    public final static int CONNECTION_CONNECTED_DO_NOT_RETRY = 4;
    public final static int CONNECTION_DISCONNECTING = 5;

    public final static class Companion implements Serializable {
        public Companion() {
        }
    }

    public final static Companion Companion = new Companion();


    /**
     * The fields are public, so direct writes bypass the setters.
     */
    public int sessionId = -1;
    public int errorCode;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int channelId = -1;

    public final int getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public java.lang.String connectMsg = "";

    public final java.lang.String getConnectMsg() {
        return this.connectMsg;
    }

    public final void setConnectMsg(java.lang.String connectMsg) {
        this.connectMsg = connectMsg;
    }

    public final int getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * This is a boxed Integer, unlike the other int fields, so it stays null until set; unboxing
     * it into an int while it is null throws NullPointerException.
     */
    public java.lang.Integer connectCode;

    public final java.lang.Integer getConnectCode() {
        return this.connectCode;
    }

    public final void setConnectCode(java.lang.Integer connectCode) {
        this.connectCode = connectCode;
    }

    public java.lang.String connectType = "";

    public final java.lang.String getConnectType() {
        return this.connectType;
    }

    public final void setConnectType(java.lang.String connectType) {
        this.connectType = connectType;
    }
}
