/*
 * Pairs a success carrying SpotLightParamsBean with a failure carrying only an integer code.
 */
package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.SpotLightParamsBean;

/**
 * Gets the spotlight's parameters.
 */
public interface GetSpotLightParamsListener {
    void success(SpotLightParamsBean bean);

    void fail(int errorCode);
}
