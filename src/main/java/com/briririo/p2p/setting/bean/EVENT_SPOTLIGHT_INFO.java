/*
 * Spotlight event record holding an enable flag, a type, and a reserve of size 6, serialised in
 * fieldOrder sequence.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

public class EVENT_SPOTLIGHT_INFO {

    /**
     * 开关
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar enable;

    /**
     * 类型
     */
    @FWType(fieldOrder = 1)
    public FWUnsignedChar type;

    /**
     * 预留字段
     */
    @FWType(fieldOrder = 2, size = 6)
    public EmptyPack reserve;

    @Override
    public String toString() {
        // Unlike some sibling records, the reserve pack is included in the output and prints
        // "null" if unset.
        final StringBuilder sb = new StringBuilder();
        sb.append("EVENT_SPOTLIGHT_INFO{");
        sb.append("enable=").append(enable);
        sb.append(", type=").append(type);
        sb.append(", reserve=").append(reserve);
        sb.append('}');
        return sb.toString();
    }
}
