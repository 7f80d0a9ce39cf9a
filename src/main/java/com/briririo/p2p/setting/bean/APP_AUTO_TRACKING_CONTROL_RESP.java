/*
 * Response record with one FWChar status followed by a reserved pack of size 15, in fieldOrder
 * sequence.
 */
package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWChar;

/**
 * 获取IPC自动跟踪的设置/编辑结果
 */
public class APP_AUTO_TRACKING_CONTROL_RESP {

    /**
     * 自动跟踪的控制状态
     */
    @FWType(fieldOrder = 0)
    public FWChar status;

    /**
     * 保留字段
     */
    @FWType(fieldOrder = 1, size = 15)
    public EmptyPack nReserve;

    @Override
    public String toString() {
        // Only status is printed; the reserved pack is left out.
        final StringBuilder sb = new StringBuilder();
        sb.append("APP_AUTO_TRACKING_CONTROL_RESP{");
        sb.append("status=").append(status);
        sb.append('}');
        return sb.toString();
    }
}
