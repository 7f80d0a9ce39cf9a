/*
 * Runs a firmware upgrade on a keypad over Bluetooth and reports its progress to the caller
 * through stored callbacks. startFirmwareUpdate hands the file to an OTAKeypadHandler, which
 * writes chunks back through onOtaSendMessage and onOtaNotifySendMessage, while block indexes
 * notified by the device drive uploadOtaData from onDataChange. Write progress is scaled into
 * 0..95, and onOtaDone then disconnects and counts up to 100 on a one-second timer. After that it
 * rescans in update mode, so scan results go to the scan callback instead of starting a
 * connection.
 */
package com.briririo.business.keypad.impl.ota

import android.content.Context
import com.briririo.blemodule.common.BleConst
import com.briririo.blemodule.connect.BleConnectHelper
import com.briririo.blemodule.keypadOta.KeypadFirmwareWriteCallBack
import com.briririo.blemodule.keypadOta.OTAKeypadHandler
import com.briririo.blemodule.search.BleScanHelper
import com.briririo.blemodule.utils.BlueUtils
import com.briririo.smarthome.common.RxTimerUtil
import com.polidea.rxandroidble2.scan.ScanResult
import lib.log.AppLogger
import java.io.File

class KeyPadOtaUpgradeViewModel : BleViewModel(), KeypadFirmwareWriteCallBack {

    private var mUpdateTimer: RxTimerUtil? = null

    /**
     * Share of the progress bar given to the file transfer; the post-transfer timer fills the last
     * 5 points.
     */
    val updateFirmwareProgress = 95

    private var mOtaHandler: OTAKeypadHandler? = null

    private var mDeviceMac: String? = null

    /**
     * Used only by the rescan in onOtaDone, which dereferences it with !!, so
     * registerBluetoothScanningMonitor must run before the transfer completes.
     */
    private var mSubContext: Context? = null

    /**
     * 开始升级的回调
     */
    private lateinit var mUpgradeStatusBlock: ((isFail: Boolean, progress: Int) -> Unit)

    /**
     * 蓝牙扫描设备结果返回
     */
    private lateinit var mScanBlock: ((result: ScanResult?) -> Unit)

    /**
     * 蓝牙状态改变返回
     */
    private lateinit var mBleStatusBlock: ((enable: Boolean) -> Unit)

    /**
     * 蓝牙下位机返回检测
     */
    private lateinit var mDownBlock: ((enable: Boolean) -> Unit)


    override fun onScanTimeOut() {
        super.onScanTimeOut()
        // Clearing update mode means a later scan result connects again instead of being passed to
        // the scan callback.
        isUpdateMode = false
        if (::mDownBlock.isInitialized) {
            mDownBlock.invoke(false) // 蓝牙下位机返回失败
        }

        if (::mBleStatusBlock.isInitialized) {
            mBleStatusBlock.invoke(false) // 蓝牙最终状态返回失败
        }
    }

    override fun onScanFailure(throwable: Throwable) {
        super.onScanFailure(throwable)
        AppLogger.info("onScanFailure")
        isUpdateMode = false
        if (::mDownBlock.isInitialized) {
            mDownBlock.invoke(false) // 蓝牙下位机返回失败
        }

        if (::mBleStatusBlock.isInitialized) {
            mBleStatusBlock.invoke(false) // 蓝牙最终状态返回失败
        }
    }

    override fun onDataReady() {
        super.onDataReady()
        AppLogger.info("onDataReady")
        // modelCode is assigned this same value in onScanResult, so this fires for any data-ready
        // event after a scan result has been handled.
        if (modelCode == "010409" && isDownBlockInitialized()) {
            mDownBlock.invoke(true) // 蓝牙下位机返回成功
        }
    }

    override fun onScanResult(result: ScanResult?) {
        super.onScanResult(result)
        scanResult = result
        modelCode = "010409"
        // In update mode, which onOtaDone sets, the result is only reported and no connection is
        // opened.
        if (isUpdateMode && ::mScanBlock.isInitialized) {
            mScanBlock.invoke(result) // 蓝牙搜索结果返回
            return
        }
        // 搜索到允许升级设备
        // 5秒连接: 禁止使用
        BleConnectHelper.isCloseConnectionInterval = true
        // 关闭扫描
        AppLogger.info("Found Devices: ${result?.bleDevice?.name}")
        // Scanning is disposed before connecting; a null result in this branch throws on the !!
        // below.
        BleScanHelper.getInstance().dispose()
        // 开启连接
        startConnect(result!!)
    }

    override fun onConnectError(throwable: Throwable) {
        super.onConnectError(throwable)
        // Unlike scan failures, this path only clears update mode and logs; no stored callback is
        // told.
        isUpdateMode = false
        AppLogger.info("OTA升级过程失败：蓝牙已断开")
    }

    private fun isScanBlockInitialized(): Boolean {
        return ::mScanBlock.isInitialized
    }

    private fun isBleStatusBlockInitialized(): Boolean {
        return ::mBleStatusBlock.isInitialized
    }

    private fun isDownBlockInitialized(): Boolean {
        return ::mDownBlock.isInitialized
    }

    /**
     * 注册蓝牙扫描状态监听
     */
    fun registerBluetoothScanningMonitor(context: Context, downBlock: ((enable: Boolean) -> Unit)) {
        mSubContext = context
        mDownBlock = downBlock
    }

    fun startFirmwareUpdate(
        mac: String,
        file: File,
        upgradeStatusBlock: ((isFail: Boolean, progress: Int) -> Unit),
        scanBlock: ((result: ScanResult?) -> Unit),
        bleStatusBlock: ((enable: Boolean) -> Unit)
    ) {
        mDeviceMac = mac
        mScanBlock = scanBlock
        mBleStatusBlock = bleStatusBlock
        mUpgradeStatusBlock = upgradeStatusBlock
        AppLogger.info("===startFirmwareUpdate===")
        // Each call releases any earlier handler and creates a new one for the given file.
        mOtaHandler?.onDestroy()
        // The callbacks are assigned above before the handler exists, so the handler's callbacks
        // can invoke the lateinit mUpgradeStatusBlock without an initialization check.
        mOtaHandler = OTAKeypadHandler(file, this)
        mOtaHandler?.prepareFileWrite()
    }

    /**
     * 停止OTA升级
     */
    fun stopFirmwareUpdate() {
        mOtaHandler?.onDestroy()
    }

    override fun onDataChange(data: ByteArray, isBig: Boolean) {
        super.onDataChange(data, isBig)
        // Only big-flagged notifications of at most two bytes are read as a block index;
        // everything else is logged and ignored.
        if (isBig && data.size <= 2) {
            AppLogger.info("big = ${BlueUtils.bytesToHexString(data)}")
            var smallData = BlueUtils.getBigSmallChange(2, BlueUtils.bytesToHexString(data))
            AppLogger.info("smallData = $smallData")
            val iBlock = BlueUtils.convertHexToInteger(smallData)
            AppLogger.info("iBlock = $iBlock")
            val index = iBlock.toShort()
            // A new index is only remembered; the block is uploaded when the same index arrives a
            // second time in a row.
            if (mOldIndex != index) {
                AppLogger.info("index = $index")
                mOldIndex = index
            } else {
                AppLogger.info("index = mOldIndex")
                mOtaHandler?.uploadOtaData(index)
            }
        } else {
            AppLogger.info("data 长度不合理")
        }
    }

    /**
     * Starts at -1 so the first notified index always counts as new.
     */
    private var mOldIndex: Short = -1
    override fun onOtaNotifySendMessage(data: ByteArray?) {
        if (data == null) {
            AppLogger.error("ota 数据为空，不写入")
            return
        }
        // When the link is down, the handler is destroyed and the caller gets a failure with
        // progress 0 instead of a write.
        if (!BleConnectHelper.getInstance().isConnected()) {
            AppLogger.info("蓝牙已断开连接了，提示失败重新升级")
            stopFirmwareUpdate()
            mUpgradeStatusBlock.invoke(true, 0)
            return
        }
        // 写特征值
        BleConnectHelper.getInstance().writeNotifyOTA(data)
    }

    override fun onOtaSendMessage(data: ByteArray?) {
        if (data == null) {
            AppLogger.error("ota 数据为空，不写入")
            return
        }
        if (!BleConnectHelper.getInstance().isConnected()) {
            AppLogger.info("蓝牙已断开连接了，提示失败重新升级")
            stopFirmwareUpdate()
            mUpgradeStatusBlock.invoke(true, 0)
            return
        }
        // 写特征值
        BleConnectHelper.getInstance().writeOTA(data)
    }

    override fun onOtaDone() {
        AppLogger.info("onOtaDone")

        // 文件接收成功，进行固件升级操作
        isUpdateMode = true
        // The handler is released and nulled, so a later stopFirmwareUpdate does nothing until
        // startFirmwareUpdate creates a new one.
        mOtaHandler?.onDestroy()
        mOtaHandler = null
        // 控制进度
        mUpdateTimer?.cancel()
        // 延时重新扫描蓝牙
        // 关闭扫描
        BleScanHelper.getInstance().dispose()
        // 关闭连接
        BleConnectHelper.getInstance().disconnect()

        // The timer is kept in mUpdateTimer so that a repeated onOtaDone cancels the previous one
        // first.
        val timer = RxTimerUtil()
        mUpdateTimer = timer
        timer.interval(1000, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                AppLogger.info("number = $number")
                // Transfer progress covers 0..95 and this tick adds the elapsed seconds on top,
                // e.g. tick 3 reports 98; ticks 5 and 6 report 100 before the timer is cancelled.
                mUpgradeStatusBlock.invoke(false, minOf(updateFirmwareProgress + number, 100L).toInt())
                // The first tick value above 5, which is 6, stops the timer and triggers one
                // rescan.
                if (number > 5) {
                    mUpdateTimer?.cancel()
                    mConnectRetryCount = 0
                    AppLogger.info("文件发送成功，重新搜索设备")
                    // The rescan filters on the name pattern and DFU service UUID with a 30-second
                    // timeout; with isUpdateMode still true, its results reach mScanBlock.
                    this@KeyPadOtaUpgradeViewModel.startSearch(
                        mSubContext!!, mDeviceMac ?: "",
                        ".*KeypadR.*",
                        uuid = BleConst.UUID.UUID_KEYPAD_DFU_SERVICE, scanTimeOut = 30
                    )
                }
            }
        })
    }

    override fun onOtaProgress(written: Float, total: Float) {
        // For example, 512 of 1024 bytes gives 0.5, and 95 × 0.5 = 47.5 is reported as 47.
        val gifProgress = written / total
        AppLogger.info("ota写文件进度值：${updateFirmwareProgress * gifProgress}")
        mUpgradeStatusBlock.invoke(false, (updateFirmwareProgress * gifProgress).toInt())
    }

    override fun onOtaError(errorMessage: String?) {
        AppLogger.error("固件升级失败：$errorMessage")
        AppLogger.info("OTA升级过程失败：$errorMessage")
        isUpdateMode = false
        // The failure is reported with progress 0, but the handler is not destroyed here.
        mUpgradeStatusBlock.invoke(true, 0)
    }
}
