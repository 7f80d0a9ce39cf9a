package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.SpotLightSwitchStatusBean;

/**
 * Gets the spotlight's switch and luminance, read or set.
 */
public interface SpotLightSwitchStatusListener {
    /**
     * The same bean type answers both a read and a set.
     */
    void success(SpotLightSwitchStatusBean bean);

    void fail(int errorCode);
}
