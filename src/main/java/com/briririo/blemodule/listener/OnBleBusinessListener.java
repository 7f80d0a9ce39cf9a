/*
 * Callback that hands the implementer an int command id and an untyped response object.
 */
package com.briririo.blemodule.listener;

public interface OnBleBusinessListener {
    void onBusinessResp(int cmdId, Object resp);
}
