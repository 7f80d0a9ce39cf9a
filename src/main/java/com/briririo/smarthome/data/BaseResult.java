/*
 * Wraps a response in a string code, a message and a typed data payload. Success is judged outside
 * this class by BaseResultKt, which accepts only the code "0".
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public final class BaseResult<T> implements Serializable {
    public String code;
    public String msg;
    /**
     * T is not checked at runtime, and Java serialization of this object succeeds only if the
     * payload is itself serializable.
     */
    public T data;

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public String toString() {
        return "BaseResult{code='" + this.code + "', msg='" + this.msg + "', data=" + this.data + "}";
    }
}
