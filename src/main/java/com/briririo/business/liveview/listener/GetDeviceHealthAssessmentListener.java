package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.DeviceHealthAssessmentBean;

/**
 * Gets the camera's health: signal, battery and AI flags.
 */
public interface GetDeviceHealthAssessmentListener {
    /**
     * power and autoTracking in the bean may be -1 when absent.
     */
    void success(DeviceHealthAssessmentBean bean);

    void fail(int errorCode);
}
