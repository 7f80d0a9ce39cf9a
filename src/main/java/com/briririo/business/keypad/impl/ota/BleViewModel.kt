/*
 * Base class that runs a Bluetooth LE scan, connect and retry cycle and receives connection events
 * through a broadcast receiver and parsed replies through a parser callback. startSearch checks
 * Bluetooth and location, then starts the scan on a coroutine. The subclass hands the chosen
 * ScanResult to startConnect, which runs the connect block given to initializeRegister. On a
 * disconnect or connect error the same block is run again after one second, until the retry count
 * reaches MAX_RETRY_COUNT. initializeRegister must run before startConnect, and
 * unInitializeRegister undoes its registrations.
 */
package com.briririo.business.keypad.impl.ota

import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils

import com.briririo.blemodule.BleHelper
import com.briririo.blemodule.common.BleConst
import com.briririo.blemodule.connect.BleConnectHelper
import com.briririo.blemodule.data.BleDataParserHelper
import com.briririo.blemodule.data.receiver.BleReceiver
import com.briririo.blemodule.listener.OnConnectListener
import com.briririo.blemodule.listener.OnParserListener
import com.briririo.blemodule.listener.OnScanListener
import com.briririo.blemodule.model.BaseModel
import com.briririo.blemodule.search.BleScanHelper
import com.briririo.utils.HandlerUtil
import com.briririo.utils.LocationOperateUtils
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.scan.ScanResult

import lib.log.AppLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.UUID

abstract class BleViewModel : CoroutineScope by MainScope(),
    OnConnectListener, OnScanListener, OnParserListener {
    var mContext: Context? = null
    var modelCode: String? = "010409"
    /**
     * Set to 0 by startConnect, raised by one on each reconnect, and set to MAX_RETRY_COUNT by
     * onDataReady so that no more retries happen.
     */
    var mConnectRetryCount = 0
    private var mBleReceiver: BleReceiver? = null
    var scanResult: ScanResult? = null
    /**
     * Set only by initializeRegister; calling startConnect, or reconnecting, before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startConnectDeviceBlock: (ScanResult) -> Unit
    var isUpdateMode = false

    companion object {
        const val REQUEST_ENABLE_BT = 101
        const val MAX_RETRY_COUNT = 5
    }

    override fun onScanResult(result: ScanResult?) {
    }

    override fun onScanFailure(throwable: Throwable) {
    }

    override fun onScanTimeOut() {
    }

    override fun onConnectionStateChange(newState: RxBleConnection.RxBleConnectionState) {
        AppLogger.info("onConnectionStateChange:  " + newState + " , " + this)
        if (newState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            // Starting from 0, the log shows 5 left, and the device is reconnected at most five
            // times (counts 1 to 5); once the count is 5 the check fails.
            if (mConnectRetryCount < MAX_RETRY_COUNT && scanResult != null) {
                // 连接失败后重连
                AppLogger.error(
                    "onConnectionStateChange: 剩余连接次数： "
                            + (MAX_RETRY_COUNT - mConnectRetryCount) + " , " + this
                )
                BleConnectHelper.getInstance().disconnect()
                // scanResult!! is read when the delayed task runs, one second later, not when it
                // is scheduled.
                HandlerUtil.runOnUiThreadDelay({ onReconnect(scanResult!!) }, 1000);
            }
        }
    }

    private fun onReconnect(result: ScanResult) {
        mConnectRetryCount++
        AppLogger.info("这是第  " + mConnectRetryCount + " 次重连")
        startConnectDeviceBlock(result)
    }

    override fun onConnectComplete() {
    }

    override fun onConnectError(throwable: Throwable) {
        AppLogger.error(
            "onConnectError， 已尝试重连次数： " + mConnectRetryCount
                    + ", " + this + " " + throwable.message
        )
        // Uses the same limit and the same delayed reconnect as the DISCONNECTED branch of
        // onConnectionStateChange.
        if (mConnectRetryCount < MAX_RETRY_COUNT && scanResult != null) {
            BleConnectHelper.getInstance().disconnect()
            HandlerUtil.runOnUiThreadDelay({ onReconnect(scanResult!!) }, 1000);
        }
    }

    override fun onDataReady() {
        AppLogger.info("onDataReady: " + this)
        // Moving the count to the limit makes both retry checks fail, so a later disconnect is not
        // retried until startConnect sets the count back to 0.
        mConnectRetryCount = MAX_RETRY_COUNT
    }

    override fun onDataChange(data: ByteArray, flag: Boolean) {
        AppLogger.info("======> onDataChange")
    }

    override fun onWriteSuccess(bytes: ByteArray, flag: Boolean) {
    }

    override fun onWriteError() {
    }

    override fun otaFailed() {
    }

    override fun onParseResp(cmd: Int, value: Any?) {
        if (value is BaseModel && value.confirm != 0) {
        }
    }

    fun initializeRegister(context: Context, block: (ScanResult) -> Unit) {
        mContext = context
        this.startConnectDeviceBlock = block
        // 注册观察者，接收连接状态
        registerReceiver()
        // 注册指令解析
        registerBleDataCallback()
    }

    fun unInitializeRegister() {
        unRegisterReceiver()
        unRegisterBleDataCallback()
    }

    private fun registerBleDataCallback() {
        BleDataParserHelper.INSTANCE.registerParserCB(this)
    }

    private fun unRegisterBleDataCallback() {
        BleDataParserHelper.INSTANCE.unregisterParserCB(this)
    }

    private fun registerReceiver() {
        val receiverFilter = IntentFilter()
        receiverFilter.addAction("com.briririo.action.ble.connect.error")
        receiverFilter.addAction("com.briririo.action.ble.connect.status")
        receiverFilter.addAction("com.briririo.action.ble.data.ready")
        receiverFilter.addAction("com.briririo.action.ble.data.change.ota")

        // Drops the old receiver before making a new one, so calling initializeRegister twice does
        // not leave two receivers registered.
        if (mBleReceiver != null) {
            unRegisterReceiver()
        }
        mBleReceiver = BleReceiver(this)
        mContext?.registerReceiver(mBleReceiver, receiverFilter)
    }

    private fun unRegisterReceiver() {
        // unregisterReceiver throws if the receiver is not registered or is null; that error is
        // caught and ignored here.
        try {
            mContext?.unregisterReceiver(mBleReceiver)
        } catch (e: Exception) {
        }

    }

    /**
     * 启动蓝牙搜索
     * @param context
     * @param macAddress
     * @param rule
     */
    fun startSearch(context: Context, macAddress: String, rule: String = ".*KeypadR.*",
                    needWait: Boolean = false, uuid: UUID? = BleConst.UUID.UUID_SERVICE,
                    scanTimeOut: Long? = 15) {
        if (!BleHelper.isBleEnable()) {
            AppLogger.error("未开启蓝牙")
            return
        }
        if (!LocationOperateUtils.isLocationServiceEnable(context)) {
            AppLogger.error("蓝牙未开启位置信息权限")
            return
        }
        // Normally the scan starts after 10 ms. If a device is connected and needWait is true, the
        // running scan is disposed and the wait becomes 1000 ms.
        var delay = 10L
        if (BleConnectHelper.getInstance().isConnected()) {
            if (!needWait) {
                AppLogger.info("Device is connected, disconnect device first")
                return
            } else {
                BleScanHelper.getInstance().dispose()
                delay = 1000L
            }
        }
        AppLogger.info("开始蓝牙搜索：$macAddress")
        // Runs on the IO dispatcher inside this class's MainScope.
        launch(Dispatchers.IO) {
            BleScanHelper.getInstance().registerScanCB(this@BleViewModel)
            delay(delay)
            // The uuid filter is used only when macAddress is empty: "" passes uuid, while a given
            // MAC passes null and the scan matches on the address and the name rule.
            BleScanHelper.getInstance()
                .startSearch(
                    macAddress, null,
                    rule, if (TextUtils.isEmpty(macAddress)) uuid else null, timeOut = scanTimeOut
                )
        }
    }

    fun startConnect(scanResult: ScanResult) {
        AppLogger.info("startConnect")
        this.scanResult = scanResult
        // Starts a new retry budget for this device.
        mConnectRetryCount = 0
        startConnectDeviceBlock(scanResult)
    }
}
