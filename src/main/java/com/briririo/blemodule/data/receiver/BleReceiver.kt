/*
 * Dispatches BLE broadcasts by their action string. Connection state, errors, OTA bytes and
 * data-ready signals go to the OnConnectListener given at construction. Ordinary string data goes
 * instead to the shared BleDataReaderHelper instance. Actions that match no branch are ignored.
 */
package com.briririo.blemodule.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.briririo.blemodule.data.BleDataReaderHelper
import com.briririo.blemodule.listener.OnConnectListener
import com.polidea.rxandroidble2.RxBleConnection

import com.vise.log.ViseLog

class BleReceiver(private val callBack: OnConnectListener) :BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.briririo.action.ble.connect.status" -> {
                // The sender must attach a RxBleConnectionState under this key, because the cast
                // has no null or type fallback.
                val status = intent.getSerializableExtra("action.extra.ble.status") as RxBleConnection.RxBleConnectionState
                callBack.onConnectionStateChange(status)
            }

            "com.briririo.action.ble.data.change" -> {
                val data = intent.getStringExtra("action.extra.ble.data")
                // Plain data goes to the reader helper's queue, not to the callback, so the
                // listener never sees it from this branch.
                BleDataReaderHelper.INSTANCE.add(data)
            }

            "com.briririo.action.ble.data.change.ota" -> {
                // Uses the same extra key as the plain data branch, but reads it as bytes and
                // passes true to mark OTA traffic.
                val data = intent.getByteArrayExtra("action.extra.ble.data")
                if (data != null) {
                    callBack.onDataChange(data, true)
                } else {
                    ViseLog.d("OTA onDataChange data null")
                }
            }

            "com.briririo.action.ble.data.ready" -> callBack.onDataReady()
            "com.briririo.action.ble.connect.error" -> {
                // The sender must attach the error as a Serializable Throwable.
                val throwable = intent.getSerializableExtra("action.extra.ble.error") as Throwable
                callBack.onConnectError(throwable)
            }
        }
    }

}
