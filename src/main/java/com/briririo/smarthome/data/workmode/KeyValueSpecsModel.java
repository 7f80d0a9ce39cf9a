/*
 * One choice in a boolean or enum work-mode setting: an integer key paired with a display value,
 * plus a selection flag. The flag is a primitive boolean, so it starts out false.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class KeyValueSpecsModel implements Serializable {

    public Integer key;

    public String value;

    /**
     * Left out of toString, so two entries that differ only in selection print the same.
     */
    public boolean isSelect;

    public final Integer getKey() {
        return key;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setSelect(boolean select) {
        isSelect = select;
    }

    public final void setKey(Integer key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyValueSpecsModel(key=" + key +
                ", value=" + value +
                ')';
    }
}
