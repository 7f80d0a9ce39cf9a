/*
 * Record with an FWUnsignedChar enable flag, an FWString accessoriesID of size 8 and a reserved
 * pack of size 11, serialised in fieldOrder sequence.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;

public class APP_ACCESSOIRE_NOTIFICATION {

    @FWType(fieldOrder = 0)
    public FWUnsignedChar enable;

    @FWType(fieldOrder = 1, size = 8)
    public FWString accessoriesID;

    @FWType(fieldOrder = 2, size = 11)
    public EmptyPack reserve;

    @Override
    public String toString() {
        // Each field is appended through its own toString; StringBuilder prints "null" for an
        // unset field.
        StringBuilder sb = new StringBuilder();
        sb.append("APP_ACCESSOIRE_NOTIFICATION{");
        sb.append("enable=").append(enable);
        sb.append(", accessoriesID=").append(accessoriesID);
        sb.append(", reserve=").append(reserve);
        sb.append('}');
        return sb.toString();
    }
}
