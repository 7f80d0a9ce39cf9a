/*
 * Holds the allowed choices of an enumerated work-mode setting as key and value pairs; the list is
 * null until set.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;
import java.util.ArrayList;

public final class EnumSpecsModel implements Serializable {

    public ArrayList<KeyValueSpecsModel> list;

    public final ArrayList<KeyValueSpecsModel> getList() {
        return list;
    }

    public final void setList(ArrayList<KeyValueSpecsModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "EnumSpecsModel(list=" + list + ')';
    }
}
