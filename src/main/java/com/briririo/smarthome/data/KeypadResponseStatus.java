/*
 * Holds a keypad reply: an Integer status and code, a message, and bleData as a string. All fields
 * are public and nullable, and the class is Serializable so it can travel as a serialized object.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public final class KeypadResponseStatus implements Serializable {
    /**
     * status and code are separate boxed fields, and either or both may be null. Unboxing either
     * one without a check throws NullPointerException.
     */
    public Integer status;
    public String msg;
    public String bleData;
    public Integer code;

    public KeypadResponseStatus() {
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getBleData() {
        return bleData;
    }

    public final void setBleData(String bleData) {
        this.bleData = bleData;
    }

    public final Integer getCode() {
        return code;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public String toString() {
        return "KeypadResponseStatus(status=" + this.status + ", msg=" + this.msg + ", bleData=" + this.bleData + ", code=" + this.code + ')';
    }
}
