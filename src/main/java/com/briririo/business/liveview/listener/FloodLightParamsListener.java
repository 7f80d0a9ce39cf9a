package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.FloodLightParamsBean;

/**
 * Gets the doorbell flood light's state, read or set.
 */
public interface FloodLightParamsListener {
    /**
     * The same bean type answers both a read and a set.
     */
    void success(FloodLightParamsBean bean);

    void fail(int errorCode);
}
