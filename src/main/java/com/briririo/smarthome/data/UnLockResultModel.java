/*
 * Carries the outcome of an unlock request: a message string and a boxed status code, both null
 * until set.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public final class UnLockResultModel implements Serializable {

    public String msg;

    public Integer status;

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Status is printed inside quotes like a string, so status 0 prints as status='0' and a
        // null status prints as status='null'.
        return "UnLockResult{" +
                "msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
