/*
 * Carries the two strings of a keypad unbind request: the unbind key in executeKey and a message
 * id. It has getters, setters and a toString that prints both values unquoted.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public final class KeypadUnbindGateway implements Serializable {
    /**
     * 解绑密钥
     */
    public String executeKey;

    /**
     * 消息id
     */
    public String msgId;

    public final String getExecuteKey() {
        return this.executeKey;
    }

    public final void setExecuteKey(String executeKey) {
        this.executeKey = executeKey;
    }

    public final String getMsgId() {
        return this.msgId;
    }

    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String toString() {
        return "KeypadUnbindGateway(executeKey=" + this.executeKey + ", msgId=" + this.msgId + ')';
    }
}
