/*
 * A bound Android service that starts BLE connections on request and turns connection events into
 * app-wide broadcasts. Clients bind, get a BleBinder and call connect with a MAC address. The
 * service then registers itself as the callback of the shared BleConnectHelper singleton, drops
 * any current link, and connects after a short delay on the main thread. Most OnConnectListener
 * callbacks build an Intent with a fixed action string, and sometimes an extra, and pass it to
 * sendBroadcast. onDestroy stops scanning, disconnects and unregisters the callback.
 */
package com.briririo.blemodule.connect

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils

import com.briririo.blemodule.data.BleDataReaderHelper
import com.briririo.blemodule.listener.OnConnectListener
import com.briririo.blemodule.search.BleScanHelper
import com.briririo.blemodule.utils.BlueUtils
import com.briririo.utils.HexUtil
import com.polidea.rxandroidble2.RxBleConnection

import lib.log.AppLogger

/**
 * @Description: 蓝牙后台服务
 */
class BleService : Service(), OnConnectListener {
    /**
     * Contract implemented by the binder that onBind returns; connect is the only operation it
     * exposes to bound clients.
     */
    interface BleIBinder {
        fun connect(macAddress: String)
    }

    /**
     * Declared inner so it can call the enclosing service's private connect.
     */
    inner class BleBinder : android.os.Binder(), BleIBinder {
        override fun connect(macAddress: String) {
            this@BleService.connect(macAddress)
        }
    }

    /**
     * The address is passed through BlueUtils.fixMacAddress before both the already-connected
     * check and the delayed connect, so both use the same form.
     */
    private fun connect(macAddress: String) {
        var mMacAddress = macAddress
        if (TextUtils.isEmpty(mMacAddress)) {
            AppLogger.log("MAC Address is empty, ble connection dismiss")
            return
        }
        // 如果已经连接上了, 不重复执行
        mMacAddress = BlueUtils.fixMacAddress(mMacAddress)
        // The call is skipped only when a link exists and it is to the same address, compared
        // case-insensitively. A different address, or no link, falls through to disconnect and
        // reconnect.
        if (
            BleConnectHelper.getInstance().isConnected() && mMacAddress.equals(
                BleConnectHelper.getInstance().macAddress(),
                ignoreCase = true
            )
        ) {
            AppLogger.log("Device $mMacAddress has already connected")
            return
        }
        //注册连接回调监听
        BleConnectHelper.getInstance().registerCB(this)
        //先断开之前连接
        BleConnectHelper.getInstance().disconnect()
        AppLogger.log("Start connect: $mMacAddress")
        //连接
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 600 ms later on the main looper, after the disconnect above has been issued. A
            // second connect call within that window queues a second delayed connect.
            BleConnectHelper.getInstance().connect(mMacAddress)
        }, 600)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // A new BleBinder is created for each bind; each one forwards to this service instance.
        return BleBinder()
    }

    override fun onConnectComplete() {
        val bleIntent = Intent()
        bleIntent.action = "com.briririo.action.ble.connect.complete"
        sendBroadcast(bleIntent)
    }

    /**
     * The link is torn down before the error is reported. Throwable is Serializable, so it travels
     * as a Serializable extra.
     */
    override fun onConnectError(throwable: Throwable) {
        BleConnectHelper.getInstance().disconnect()
        val bleIntent = Intent()
        bleIntent.action = "com.briririo.action.ble.connect.error"
        bleIntent.putExtra("action.extra.ble.error", throwable)
        sendBroadcast(bleIntent)
    }

    override fun onConnectionStateChange(newState: RxBleConnection.RxBleConnectionState) {
        val bleIntent = Intent()
        bleIntent.action = "com.briririo.action.ble.connect.status"
        // RxBleConnectionState is an enum, so it is sent as a Serializable extra.
        bleIntent.putExtra("action.extra.ble.status", newState)
        sendBroadcast(bleIntent)
    }

    /**
     * The same extra key carries raw bytes for OTA data but a hex string otherwise, so receivers
     * must read it according to the action. Only non-OTA data is also appended to
     * BleDataReaderHelper.
     */
    override fun onDataChange(data: ByteArray, forOta: Boolean) {
        val bleIntent = Intent()
        if (forOta) {
            bleIntent.action = "com.briririo.action.ble.data.change.ota"
            bleIntent.putExtra("action.extra.ble.data", data)
        } else {
            val value: String = HexUtil.encodeHexStr(data)
            BleDataReaderHelper.INSTANCE.add(value)
            bleIntent.action = "com.briririo.action.ble.data.change"
            bleIntent.putExtra("action.extra.ble.data", value)
        }
        sendBroadcast(bleIntent)
    }

    override fun onDataReady() {
        val bleIntent = Intent()
        bleIntent.action = "com.briririo.action.ble.data.ready"
        sendBroadcast(bleIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("=====> onDestroy <=====")
        // Scanning is stopped, the link is closed, and only then is this service removed as the
        // callback.
        BleScanHelper.getInstance().dispose()
        BleConnectHelper.getInstance().disconnect()
        BleConnectHelper.getInstance().unRegisterCB()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.log("=====> onStartCommand <=====")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onWriteError() {
        val bleIntent = Intent()
        bleIntent.action = "com.briririo.action.ble.write.error"
        sendBroadcast(bleIntent)
    }

    override fun onWriteSuccess(bytes: ByteArray, forOta: Boolean) {
    }

    override fun otaFailed() {
        val bleIntent = Intent()
        bleIntent.action = "com.briririo.action.ble.ota.ready"
        sendBroadcast(bleIntent)
    }
}
