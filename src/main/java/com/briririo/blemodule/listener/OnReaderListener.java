/*
 * Two callbacks: one carries a device id string, the other an int error code with its message.
 */
package com.briririo.blemodule.listener;

public interface OnReaderListener {
    void onDataComplete(String deviceId);

    void onDataError(int errorCode, String errorMsg);
}
