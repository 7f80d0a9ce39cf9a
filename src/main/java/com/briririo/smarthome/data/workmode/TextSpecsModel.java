/*
 * Gives the length limit of a text work-mode setting; boxed and null until set. It does not
 * override toString, so WorkModeSpecsModel prints it as the class name followed by a hash code.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class TextSpecsModel implements Serializable {

    public Integer length;

    public final Integer getLength() {
        return length;
    }

    public final void setLength(Integer length) {
        this.length = length;
    }
}
