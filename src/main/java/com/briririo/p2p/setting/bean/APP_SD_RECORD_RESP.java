/*
 * SD recording settings record holding enable, mode and a reserve of size 10. fieldOrder places
 * mode before reserve even though reserve is declared first, so declaration order does not set the
 * layout.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * SD卡录影设置
 */
public class APP_SD_RECORD_RESP {

    /**
     * 录影开关
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar enable;

    /**
     * 保留字段
     */
    @FWType(fieldOrder = 2, size = 10)
    public EmptyPack reserve;


    /**
     * 录影模式
     */
    @FWType(fieldOrder = 1)
    public FWUnsignedChar mode;


    @Override
    public String toString() {
        // The reserve is left out of the output.
        StringBuilder sb = new StringBuilder();
        sb.append("APP_SD_RECORD_RESP");
        sb.append("{enable=").append(enable);
        sb.append(", mode=").append(mode);
        sb.append('}');
        return sb.toString();
    }
}
