package com.briririo.bridgemodule.jsbridge;

/**
 * Carries the answer to a call across the bridge.
 */
public interface BSCallBackFunction {
    /**
     * For callHandler, this runs at most once per call, on the main thread, with the page's
     * responseData.
     */
    void onCallBack(String data);
}
