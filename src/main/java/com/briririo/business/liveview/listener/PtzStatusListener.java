package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.PtzStatusBean;

/**
 * Gets the pan/tilt status after a move.
 */
public interface PtzStatusListener {
    /**
     * The bean holds three raw status bytes from the camera.
     */
    void success(PtzStatusBean bean);

    void fail(int errorCode);
}
