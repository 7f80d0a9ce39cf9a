/*
 * Callbacks for one BLE connection via RxAndroidBle: state changes, received bytes, connect and
 * write outcomes, and readiness and OTA signals.
 */
package com.briririo.blemodule.listener;

import com.polidea.rxandroidble2.RxBleConnection;

public interface OnConnectListener {
    void onConnectionStateChange(RxBleConnection.RxBleConnectionState state);

    void onDataChange(byte[] changeData, boolean isNotify);

    void onConnectError(Throwable error);

    void onConnectComplete();

    void onDataReady();

    void onWriteError();

    void onWriteSuccess(byte[] data, boolean isCrypt);

    void otaFailed();
}
