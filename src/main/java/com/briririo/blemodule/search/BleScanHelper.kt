/*
 * Runs a single BLE scan at a time through a shared singleton. startSearch stores the filters,
 * starts a one-second timeout timer and subscribes to the RxAndroidBle scan. A non-null
 * scanDisposable means a scan is running. Matches go straight to the callback when
 * isReturnWhenFound is set or a MAC is given; otherwise they are queued to a background
 * ReceiveRunner, which reports the strongest device once the elapsed seconds and signal strength
 * meet a threshold. dispose tears down the subscription, the timer and the worker together.
 */
package com.briririo.blemodule.search

import android.os.ParcelUuid
import android.text.TextUtils

import com.briririo.blemodule.BleHelper
import com.briririo.blemodule.common.BleConst
import com.briririo.blemodule.listener.OnScanListener
import com.briririo.blemodule.utils.BlueUtils
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import com.vise.log.ViseLog

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.UUID
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class BleScanHelper {
    private val rxBleClient: RxBleClient
    /**
     * Results weaker than this RSSI are dropped in the scan filter.
     */
    private var minRSsi: Int
    var callback: OnScanListener? = null

    // 扫描的超时时间
    private var mTimeout: Long = TIME_OUT
    /**
     * Seconds since the timer started; written on the main thread and read by ReceiveRunner on the
     * worker thread.
     */
    private var mTimeCount = 0L
    /**
     * Serves as the scanning flag and as the identity ReceiveRunner compares against.
     */
    private var scanDisposable: Disposable? = null
    private var mScanTimerDispose: Disposable? = null
    private var mUUID: UUID? = null
    private var mDeviceName: String? = null
    var mMacAddress: String? = null
    private var mRegex: Regex? = null
    private var mPatten: Pattern? = null
    var isReturnWhenFound = false

    /**
     * Hands results from the main thread to the worker thread, where take() blocks until one
     * arrives.
     */
    private val scanResultQueue: BlockingQueue<ScanResult> = LinkedBlockingQueue()
    /**
     * Touched only by the worker, and kept sorted strongest first.
     */
    private val scanResults = ArrayList<ScanResult>()
    private var mReceiveExecutors: ExecutorService? = null

    init {
        rxBleClient = BleHelper.rxBleClient
        minRSsi = MIN_RSSI
    }

    fun registerScanCB(callback: OnScanListener) {
        this.callback = callback
    }

    fun unRegisterScanCB() {
        callback = null
    }

    fun startSearch(macAddress: String?, name: String?, rule: String = ".*Briririo.*", uuid: UUID? = BleConst.UUID.UUID_SERVICE, rssi: Int = MIN_RSSI, timeOut: Long? = TIME_OUT, isWhenFound: Boolean = false) {
        // Set before the busy check, so even a rejected call changes how the running scan reports.
        isReturnWhenFound = isWhenFound
        if (isScanning()) {
            ViseLog.i("Scanning devices, nothing can be to do")
            return
        }

        minRSsi = rssi
        mTimeout = timeOut ?: TIME_OUT
        mMacAddress = BlueUtils.fixMacAddress(macAddress)
        mDeviceName = name
        mUUID = uuid
        mRegex = Regex(rule)
        scanResultQueue.clear()
        scanResults.clear()

        // Only the four listed rule strings change the device type; any other rule leaves the
        // previous type in place.
        mPatten = Pattern.compile(rule)
        // The name pattern selects the device type
        when (rule) {
            ".*Briririo.*"-> BleHelper.setCurrentDeviceType(0)
            ".*DoorLock.*"-> BleHelper.setCurrentDeviceType(1)
            ".*Keypad.*"-> BleHelper.setCurrentDeviceType(2)
            ".*Station.*"-> BleHelper.setCurrentDeviceType(3)
        }

        // The settings are already stored at this point, but the method returns without starting
        // the timer and without notifying the callback.
        if (!rxBleClient.isScanRuntimePermissionGranted) {
            ViseLog.i("Smart Lock permission dine")
            return
        }

        startTimer()

        scanDisposable = scanBleDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    ViseLog.i("Scan doFinally")
                    dispose()
                }
                .subscribe({ result: ScanResult? -> addScanResult(result) }, { throwable: Throwable -> onScanFailure(throwable) })
    }

    private fun addScanResult(result: ScanResult?) {
        // Drops emissions that were already queued on the main thread after dispose.
        if (scanDisposable == null) {
            ViseLog.i("Scan is disposed")
            return
        }

        if (isReturnWhenFound) {
            // Adds a fixed -90 cutoff on top of minRSsi in this mode.
            if (result != null && callback != null && result.rssi > -90) {
                callback!!.onScanResult(result)
            }
            return
        }

        if (mMacAddress.isNullOrEmpty()) {
            // Created once per scan; dispose nulls it so the next scan starts a fresh worker. That
            // worker captures the current scanDisposable.
            if (mReceiveExecutors == null) {
                mReceiveExecutors = Executors.newSingleThreadExecutor()
                mReceiveExecutors!!.execute(ReceiveRunner())
            }

            scanResultQueue.add(result!!)
        } else {
            // With a MAC set, every match is forwarded and the scan keeps running until timeout.
            callback?.onScanResult(result)
        }
    }

    private fun onScanFailure(throwable: Throwable) {
        ViseLog.d(throwable.toString())
        callback?.onScanFailure(throwable)
    }

    private fun scanBleDevices(): Observable<ScanResult> {
        val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build()

        val scanFilterBuilder: ScanFilter.Builder = if (mUUID == null) {
            ScanFilter.Builder()
                    .setDeviceAddress(mMacAddress)
        } else {
            ScanFilter.Builder()
                    .setDeviceAddress(mMacAddress)
                    .setServiceUuid(ParcelUuid(mUUID))
        }

        val scanFilter = scanFilterBuilder
                .setDeviceName(mDeviceName)
                .build()

        return rxBleClient.scanBleDevices(scanSettings, scanFilter)
                .filter {
                    if (!TextUtils.isEmpty(it.bleDevice?.name)) {
                        ViseLog.i("${it.bleDevice?.name} : Regex : ${mRegex!!.pattern}")
                    }
                    // A null name becomes the text "null", which the default rule does not match.
                    mRegex!!.containsMatchIn(it.bleDevice?.name.toString())
                }
                .filter {
                    it.rssi >= minRSsi
                }
    }

    fun isScanning(): Boolean {
        return scanDisposable != null
    }

    private fun startTimer() {
        cancelTimer()

        mTimeCount = 0L
        ViseLog.i("Start search timer")
        mScanTimerDispose = Flowable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The limit is max(mTimeout, 15). A check before the increment means that with a limit
            // of 15 the timeout fires on the 17th tick; a request of 10 still waits as long as 15.
            if (mTimeCount > if (mTimeout > TIME_OUT) {
                        mTimeout
                    } else TIME_OUT) {
                // The scan stops before onScanTimeOut fires, so the callback already sees
                // isScanning() return false.
                dispose()
                callback?.onScanTimeOut()
            }

            mTimeCount++
            ViseLog.i("Search time: $mTimeCount seconds")
        }
    }

    private fun cancelTimer() {
        ViseLog.i("Stop search timer")
        mScanTimerDispose?.dispose()
    }

    fun dispose() {
        scanDisposable?.dispose()
        scanDisposable = null

        cancelTimer()

        try {
            // shutdownNow interrupts a blocked take(), so the runner's loop sees isScanning()
            // false and exits.
            mReceiveExecutors?.shutdownNow()
        } catch (exception: Exception) {
            ViseLog.d(exception.toString())
        } finally {
            mReceiveExecutors = null
        }
    }

    inner class ReceiveRunner: Runnable {
        /**
         * Captured when the worker is created, so results can be tied to the scan that produced
         * them.
         */
        private val scan = scanDisposable

        private fun report(result: ScanResult) {
            AndroidSchedulers.mainThread().scheduleDirect {
                // The identity check stops a stale worker from disposing or reporting into a later
                // scan.
                if (scan != null && scan === scanDisposable) {
                    dispose()
                    callback?.onScanResult(result)
                }
            }
        }

        override fun run() {
            // Thresholds are checked only when a new result arrives. For example, a -45 device is
            // reported once more than 3 s have passed; a best of -70 waits until more than 5 s;
            // after 10 s anything above -95 qualifies.
            while (isScanning()) {
                try {
                    val scanResult = scanResultQueue.take()
                    scanResults.add(scanResult)

                    if (scanResults.size > 1) {
                        // Sorted by descending RSSI, so index 0 is always the strongest device.
                        scanResults.sortWith(Comparator { o1, o2 -> o2.rssi.compareTo(o1.rssi) })
                    }

                    if (mTimeCount > 3 && scanResults.isNotEmpty() && scanResults[0].rssi > -50) {
                        ViseLog.i("Found device: $scanResults[0]  in 3 seconds")
                        report(scanResults[0])
                        break
                    }

                    if (mTimeCount > 5 && scanResults.isNotEmpty() && scanResults[0].rssi > -85) {
                        ViseLog.i("Found device: ${scanResults[0]} in 5 seconds")
                        report(scanResults[0])
                        break
                    }

                    if (mTimeCount > 10 && scanResults.isNotEmpty() && scanResults[0].rssi > -95) {
                        ViseLog.i("Found device: $scanResults[0] in 5 seconds")
                        report(scanResults[0])
                        break
                    }
                } catch (exception: InterruptedException) {

                }
            }
        }
    }

    companion object {
        /**
         * Seconds; also acts as the minimum timeout.
         */
        private const val TIME_OUT = 15L
        private const val MIN_RSSI = -100

        private var instance: BleScanHelper? = null

        /**
         * Double-checked creation under the class lock yields one shared scanner.
         */
        @JvmStatic
        fun getInstance(): BleScanHelper {
            if (instance == null) {
                synchronized(BleScanHelper::class.java) {
                    if (instance == null) {
                        instance = BleScanHelper()
                    }
                }
            }
            return instance!!
        }
    }
}
