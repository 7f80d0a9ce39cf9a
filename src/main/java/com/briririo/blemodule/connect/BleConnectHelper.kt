/*
 * Keeps a single Bluetooth LE link to one device using RxAndroidBle and reports each stage to a
 * registered OnConnectListener. connect() opens a shared connection observable and discovers
 * services. It remembers the write and OTA characteristics it recognises and schedules
 * notification setup, with onDataReady fired after the last scheduled step. Plain writes are hex
 * strings queued on a one-thread executor, split into pages and sent on a timer. OTA writes are
 * byte arrays cut into chunks sized from the MTU saved after requestMtu. Later operations reuse
 * mConnectionObservable, so connect() must run first, and disconnect() ends that observable and
 * the tracked subscriptions together.
 */
package com.briririo.blemodule.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.briririo.blemodule.BleHelper
import com.briririo.blemodule.common.BleConst
import com.briririo.blemodule.dfu.Utils
import com.briririo.blemodule.listener.OnConnectListener
import com.briririo.blemodule.utils.BlueUtils
import com.briririo.utils.HandlerUtil
import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import lib.log.AppLogger
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * One instance is shared through getInstance(); its fields hold the state of the current link and
 * most are replaced as connect() and discovery run again.
 */
class BleConnectHelper {

    //MTU默认大小
    private val MTU_DEFAULT = 20

    /**
     * Taken off the negotiated MTU to get the OTA chunk size in
     * writeOTABootLoaderCommandNoResponse.
     */
    private val MTU_NUM_BYTES_TO_SUBTRACT=3

    /**
     * Longest hex string sent as one write; longer messages go through executeMultipleWriting.
     */
    private val MAX_PAGE_CHAR = 40
    /**
     * Receiver of all forwarded events; while null, events are only logged.
     */
    private var callback: OnConnectListener? = null
    private var isConnecting: Boolean = false
    /**
     * Emitting on this ends the connection observable through takeUntil in
     * prepareConnectionObservable.
     */
    private val mDisconnectTriggerSubject = PublishSubject.create<Boolean>()
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Holds only the paged-write timer so it can be cleared on its own at the start of each
     * multi-page write.
     */
    private val mMultipleWriteDisposable = CompositeDisposable()
    private var bleDevice: RxBleDevice? = null
    private var stateDisposable: Disposable? = null
    private var mUidWrite: UUID? = null
    private var mUidRead: UUID? = null
    private var mOtaUidWrite: UUID? = null
    private var mOtaCharacteristic: BluetoothGattCharacteristic? = null
    private var mKeypadNotifyCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Passed to onWriteSuccess and checked in onNotificationReceived; plain writes set it false,
     * OTA writes and OTA notify setup set it true.
     */
    private var isOtaWriteMode = false
    /**
     * Gap between pages of a multi-page write; each write() call with a non-null delay overwrites
     * it, and a device name matching mRegex raises it to 1500.
     */
    var mDelayMsInPackages: Long = 300L
    /**
     * Time of the last successful write or received notification, used by onNotificationReceived
     * to measure the gap between events.
     */
    var dataRevTms: Long = 200L
    /**
     * Built with ReplayingShare, so writes, MTU, priority and notification requests reuse the one
     * live connection instead of opening another.
     */
    private var mConnectionObservable: Observable<RxBleConnection>? = null
    private val mRegex: Regex by lazy { Regex(".*Briririo.*") }
    //单线程池，按顺序执行写操作
    private val mSingleExecutor : ThreadPoolExecutor by lazy {ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())}


    /**
     * 从Ble断开
     */
    fun disconnect() {
        AppLogger.info("disconnect")
        isConnecting = false
        // Ending the shared connection first closes the link for every subscriber; clear() then
        // disposes the subscriptions but keeps both containers usable for the next connect().
        mDisconnectTriggerSubject.onNext(true);
        mCompositeDisposable.clear()
        // Clearing the page timer also runs its doFinally, which releases the executor thread
        // blocked in executeMultipleWriting.
        mMultipleWriteDisposable.clear()
        cancelStates()
        bleDevice = null
    }

    /**
     * 获取Ble的MacAddress
     */
    fun macAddress(): String? {
        return bleDevice?.macAddress
    }

    /**
     * 获取是否已连接
     */
    fun isConnected(): Boolean {
        // False whenever no device is set, because the null-safe call yields null, which never
        // equals CONNECTED.
        return bleDevice?.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
    }

    /**
     * 取消监听连接状态
     */
    private fun cancelStates() {
        stateDisposable?.dispose()
        stateDisposable = null
    }

    /**
     * 注册Callback
     */
    fun registerCB(callback: OnConnectListener) {
        this.callback = callback
    }

    /**
     * 反注册Callback
     */
    fun unRegisterCB() {
        this.callback = null
    }


    /**
     * 连接到Ble
     */
    @SuppressLint("MissingPermission")
    fun connect(macAddress: String, resetMacAddress: Boolean = false) {
        // A second call while a connection is in progress is ignored. The flag is cleared by
        // disconnect() or when the connection fails or drops.
        if (isConnecting) {
            AppLogger.info("Device is connecting")
            return
        }
        isConnecting = true
        // The device is looked up before the state listener is attached, so state changes during
        // this attempt reach the callback.
        bleDevice = BleHelper.rxBleClient.getBleDevice(macAddress)
        // cancelStates inside drops the listener of any earlier device before a new one is
        // attached.
        prepareStateObservable()
        mConnectionObservable = prepareConnectionObservable()
        // The discovered services are handled in turn on the main thread. After the last service
        // onConnectComplete is reported. This happens before the delayed
        // notify registrations below have run.
        val disposal = mConnectionObservable?.flatMapSingle { rxBleConnection -> rxBleConnection.discoverServices() }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe { disposable -> onConnectionStateChange(RxBleConnection.RxBleConnectionState.CONNECTING) }
                ?.subscribe(
                        { services ->
                            services.bluetoothGattServices.forEach { service -> swapCharacteristicResults(service) }
                            connectFinished()
                        },
                        { throwable ->
                            isConnecting = false
                            onConnectionFailure(throwable)
                        })
        disposal?.let {
            // Added so disconnect() can end this subscription together with the others.
            mCompositeDisposable.add(it)
        }
    }

    /**
     * 连接完成
     */
    private fun connectFinished() {
        AppLogger.info("========> connectFinished：connected <=========")
        callback?.onConnectComplete()
    }

    /**
     * 创建 Connection Observable
     */
    @SuppressLint("MissingPermission")
    private fun prepareConnectionObservable(): Observable<RxBleConnection>? {
        // autoConnect is false, so the library makes a direct connection attempt.
        return bleDevice?.establishConnection(false)
                ?.takeUntil(mDisconnectTriggerSubject)
                ?.compose(ReplayingShare.instance())
    }

    /**
     * 根据服务和特征值UUID记录读写特征，并注册通知
     */
    private fun swapCharacteristicResults(service: BluetoothGattService) {
        val sUuid = service.uuid.toString()
        AppLogger.info("========> Service ： $sUuid <=========")
        // Characteristics are only inspected inside these four services; any other service is
        // logged and skipped.
        if (BleConst.UUID.UUID_SERVICE.toString() == sUuid ||
                BleConst.UUID.UUID_DFU_SERVICE.toString() == sUuid ||
                BleConst.UUID.UUID_KEYPAD_SERVICE.toString() == sUuid ||
                BleConst.UUID.UUID_KEYPAD_DFU_SERVICE.toString() == sUuid) {
            for (characteristic in service.characteristics) {
                val uuid = characteristic.uuid
                AppLogger.error("======> $uuid")
                // Only the UUID is kept for plain writes; writeToBle passes it to
                // writeCharacteristic on each write.
                if (BleConst.UUID.UUID_WIRTE.toString() == characteristic.uuid.toString()) {
                    mUidWrite = characteristic.uuid
                } else if (BleConst.UUID.UUID_NOTIFY.toString() == characteristic.uuid.toString()) {
                    if (!hasProperty(characteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY)) {
                        AppLogger.error("This uuid is not support notify")
                    }
                    // Notify setup waits 600 ms, and each setup re-posts readyRunAble 500 ms later
                    // after removing any earlier posting, so onDataReady fires once. Example: two
                    // notify characteristics both register at about 600 ms, and onDataReady fires
                    // at about 1100 ms.
                    HandlerUtil.runOnUiThreadDelay(Runnable {
                        onRegisterNotify(characteristic.uuid)
                        HandlerUtil.removeRunnable(readyRunAble)
                        HandlerUtil.runOnUiThreadDelay(readyRunAble, 500)
                    }, 600)
                } else if (BleConst.UUID.UUID_DFU_RW.toString() == characteristic.uuid.toString()) {
                    AppLogger.error("DFU UUID Characteristic")
                    mOtaUidWrite = characteristic.uuid
                    mOtaCharacteristic = characteristic
                    // The MTU result is saved to shared preferences by onMtuReceived and read back
                    // when OTA data is chunked.
                    requestMtu(512)
                    HandlerUtil.removeRunnable(readyRunAble)
                    // The longer wait gives the MTU request time before onDataReady; a later
                    // notify registration can still replace this posting with its own 500 ms one.
                    HandlerUtil.runOnUiThreadDelay(readyRunAble, 1000)
                } else if (BleConst.UUID.UUID_KEYPAD_NOTIFY.toString() == characteristic.uuid.toString()) {
                    if (!hasProperty(characteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY)) {
                        AppLogger.error("This uuid is not support notify")
                    }
                    // Kept so writeNotifyOTA can send chunked data to this characteristic.
                    mKeypadNotifyCharacteristic=characteristic
                    HandlerUtil.runOnUiThreadDelay(Runnable {
                        onRegisterNotify(characteristic.uuid)
                        HandlerUtil.removeRunnable(readyRunAble)
                        HandlerUtil.runOnUiThreadDelay(readyRunAble, 500)
                    }, 600)
                }else if (BleConst.UUID.UUID_KEYPAD_WRITE.toString() == characteristic.uuid.toString()) {
                    AppLogger.error("DFU UUID Characteristic")
                    // This branch fills the same OTA fields as the DFU branch, so whichever of the
                    // two is matched last is the one used by writeOTA and otaRegisterNotify.
                    mOtaUidWrite = characteristic.uuid
                    mOtaCharacteristic = characteristic
                    requestMtu(512)
                    HandlerUtil.removeRunnable(readyRunAble)
                    HandlerUtil.runOnUiThreadDelay(readyRunAble, 1000)
                }
            }
        }
    }

    /**
     * Posted on the UI handler during discovery; removing it before each post keeps at most one
     * copy pending.
     */
    private val readyRunAble = Runnable {
        AppLogger.info("Ready to data transfer")
        callback?.onDataReady()
    }

    /**
     * 是否具有该属性
     */
    private fun hasProperty(characteristic: BluetoothGattCharacteristic?, property: Int): Boolean {
        return if (characteristic != null) {
            // Bitwise test: the infix and binds before the comparison, so this is true when the
            // property bit is set in the characteristic's flags.
            characteristic!!.properties and property > 0
        } else {
            false
        }
    }

    /**
     * 向Ble写数据
     */
    fun write(message: String?, delayMsInPackage: Long? = 300) {
        // Returns without queueing when not connected; nothing is reported to the callback in that
        // case.
        if (!isConnected()) {
            AppLogger.error("Device is not connected")
            return
        }
        // A null argument keeps the previous delay; omitting it applies the default 300.
        delayMsInPackage?.let {
            mDelayMsInPackages = it
        }
        isOtaWriteMode = false
        // The one-thread executor runs writes in call order; a multi-page write blocks it until
        // its pages finish, so the next message waits.
        mSingleExecutor.execute { doWriteExecute(message) }
    }

    /**
     * 向Ble写数据
     */
    fun writeNoResponse(message: String?, delayMsInPackage: Long? = 300) {
        if (!isConnected()) {
            AppLogger.error("Device is not connected")
            return
        }
        delayMsInPackage?.let {
            mDelayMsInPackages = it
        }
        isOtaWriteMode = false
        mSingleExecutor.execute { doWriteExecute(message) }
    }

    /**
     * 向Ble-OTA写数据
     * 写入到Bootloader
     */
    fun writeNotifyOTA(message: ByteArray) {
        // Both guards report otaFailed, so the caller learns the OTA write did not start.
        if (!isConnected()) {
            AppLogger.error("========> OTA isConnected timeout <=========")
            callback?.otaFailed()
            AppLogger.error("========> Write ota failure ： Characteristic is null <=========")
            return
        }
        if (mKeypadNotifyCharacteristic == null) {
            AppLogger.error("========> OTA mOtaCharacteristic is null <=========")
            callback?.otaFailed()
            return
        }
        isOtaWriteMode = true
        // Data goes to the keypad notify characteristic, chunked the same way as writeOTA.
        writeOTABootLoaderCommandNoResponse(mKeypadNotifyCharacteristic!!, message)
    }

    /**
     * 向Ble-OTA写数据
     * 写入到Bootloader
     */
    fun writeOTA(message: ByteArray) {
        if (!isConnected()) {
            AppLogger.error("========> OTA isConnected timeout <=========")
            callback?.otaFailed()
            AppLogger.error("========> Write ota failure ： Characteristic is null <=========")
            return
        }
        if (mOtaCharacteristic == null) {
            AppLogger.error("========> OTA mOtaCharacteristic is null <=========")
            callback?.otaFailed()
            return
        }
        // Set before writing so onWriteSuccess reports these writes as OTA.
        isOtaWriteMode = true
        writeOTABootLoaderCommandNoResponse(mOtaCharacteristic!!, message)
    }

    private fun doWriteExecute(message: String?) {
        // Null and empty messages are dropped with a log, and the executor moves on to the next
        // task.
        if (message.isNullOrEmpty()) {
            AppLogger.error("Message send to device cannot be empty")
            return
        }
        // Length is counted in characters of the hex string, so 40 characters is the largest
        // single write.
        if (message!!.length > MAX_PAGE_CHAR) {
            executeMultipleWriting(message)
        } else {
            if (BleHelper.isBleLogEnable()) {
                AppLogger.info("========> Writing : $message<=========")
            }
            executeWriting(message)
        }
    }

    /**
     * 总长度进行分包处理
     */
    private fun executeMultipleWriting(message: String) {
        // Example: a 100-character message gives pages of 40, 40 and 20 characters.
        var startIndex = 0
        val writeInfoList = ArrayList<String>()
        while (startIndex < message.length) {
            val tempStringInBytes: String
            val tempMsgLength: Int
            if (message.length - startIndex > MAX_PAGE_CHAR) {
                tempStringInBytes = message.substring(startIndex, startIndex + MAX_PAGE_CHAR)
                tempMsgLength = MAX_PAGE_CHAR
            } else {
                tempStringInBytes = message.substring(startIndex)
                // The last page adds the whole length, which pushes startIndex past the end and
                // ends the loop.
                tempMsgLength = message.length
            }
            startIndex += tempMsgLength
            writeInfoList.add(tempStringInBytes)
        }
        // This overrides the delay chosen by write(), and the value stays for later messages until
        // a write() call with a non-null delay sets it again.
        if (mRegex.matches(bleDevice?.name.toString())) {
            mDelayMsInPackages = 1500;
        }
        AppLogger.info("===Start send multiple command，delay for（${mDelayMsInPackages}）ms===")
        mMultipleWriteDisposable.clear()
        // Counted down in doFinally, which runs on completion, error or disposal, so await() below
        // returns in each of those cases.
        val finished = CountDownLatch(1)
        // Emits indices 0 to size-1, the first at once and then one per delay. Example: three
        // pages at 300 ms go out at 0, 300 and 600 ms, each written on the main thread.
        val disposable = Flowable.intervalRange(
                0L,
                writeInfoList.size.toLong(),
                0L,
                mDelayMsInPackages,
                TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())
                .doOnNext { index ->
                    val realIndex = index.toInt()
                    AppLogger.info("Sending the $realIndex package： ${writeInfoList[realIndex]}")
                    executeWriting(writeInfoList[realIndex])
                }
                .doOnComplete { AppLogger.info("===Multiple data send end===") }
                .doFinally { finished.countDown() }
                .subscribe()
        // The timer is kept apart, so disconnect() stops any packages still pending. The worker
        // waits until this message is sent, so the next write follows it in order.
        mMultipleWriteDisposable.add(disposable)
        finished.await()
    }

    /**
     * 执行写
     */
    private fun executeWriting(message: String) {
        // Each page is turned from hex text into bytes and sent as its own characteristic write.
        writeToBle(BlueUtils.hexStringToBytes(message))
    }

    /**
     * 按协商的MTU分包写入OTA数据
     */
    private fun writeOTABootLoaderCommandNoResponse(deviceCharacteristic: BluetoothGattCharacteristic,
                                                    message: ByteArray) {
        // Reads the MTU saved by onMtuReceived; if no MTU request has finished on this link, this
        // is whatever value is already stored.
        val currentMTUSize = Utils.getIntSharedPreference(BleHelper.application, "PREF_MTU_NEGOTIATED")
        // Chunk size is the MTU minus 3, never below 20. Example: an MTU of 247 gives 244-byte
        // chunks; an MTU of 23 gives 20.
        val chunkSize = Math.max(MTU_DEFAULT, currentMTUSize - MTU_NUM_BYTES_TO_SUBTRACT)
        var remaining = message.size
        var offset = 0
        // As a do-while, an empty array still produces one zero-length write. Example: 50 bytes
        // with 20-byte chunks gives writes of 20, 20 and 10 bytes.
        do {
            val chunk = Math.min(remaining, chunkSize)
            val bytes = ByteArray(chunk)
            run {
                var i = 0
                while (i < chunk) {
                    bytes[i] = message[offset + i]
                    i += 1
                }
            }
            // The chunk is set as the characteristic value and then passed on as the data for the
            // long write.
            deviceCharacteristic.value = bytes
            remaining -= chunk
            offset += chunk
            deviceCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            // Each chunk starts its own subscription, so the loop issues every chunk without
            // waiting for the previous write to finish.
            otaLongWrite(deviceCharacteristic, deviceCharacteristic.value, chunkSize)
        } while (remaining > 0)
    }

    @SuppressLint("MissingPermission")
    private fun otaLongWrite(characteristic: BluetoothGattCharacteristic, data: ByteArray, maxBatchSize: Int) {
        AppLogger.info("OTA Write： ${BlueUtils.bytesToHexString(data)} currentMTU: ${maxBatchSize}")
        if (isConnected()) {
            // The long-write builder splits data into batches of maxBatchSize; each chunk here is
            // no larger than that, so it goes as one batch.
            val disposable = mConnectionObservable?.flatMap { rxBleConnection ->
                rxBleConnection.createNewLongWriteBuilder()
                        .setCharacteristic(characteristic)
                        .setBytes(data)
                        .setMaxBatchSize(maxBatchSize)
                        .build()
            }?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                            { data -> onWriteSuccess(data) },
                            { throwable -> onWriteFailure(throwable) })
            disposable?.let {
                mCompositeDisposable.add(it)
            }
        } else {
            // A dropped link is reported as onWriteError, not onConnectError.
            AppLogger.info("========> Write failed:  device disconnect <=========")
            callback?.onWriteError()
        }
    }

    /**
     * 请求MTU
     */
    @SuppressLint("MissingPermission")
    private fun requestMtu(mtu: Int) {
        // One MTU request on the replayed connection; doFinally logs the end whether it succeeds
        // or fails, and a failure goes to onConnectError.
        val disposable = mConnectionObservable?.flatMapSingle { connection -> connection.requestMtu(mtu) }
                ?.observeOn(AndroidSchedulers.mainThread())?.doFinally { finishMtu() }
                ?.subscribe(
                        { mtu -> onMtuReceived(mtu) },
                        { throwable -> onConnectionFailure(throwable) }
                )
        disposable?.let {
            mCompositeDisposable.add(it)
        }
    }

    /**
     * 写数据
     */
    @SuppressLint("MissingPermission")
    private fun writeToBle(message: ByteArray, resetMacAddress: Boolean = false) {
        if (isConnected() && mUidWrite != null) {
            // firstOrError takes the current connection once, so each call performs one write and
            // then completes.
            val disposable = mConnectionObservable?.firstOrError()
                    ?.flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(mUidWrite!!, message) }
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                            { charData -> onWriteSuccess(charData) },
                            { throwable -> onWriteFailure(throwable) }
                    )
            disposable?.let {
                mCompositeDisposable.add(it)
            }
        } else {
            // Also reached while connected if discovery found no plain write characteristic.
            AppLogger.info("========> Write failed:  device disconnect <=========")
            callback?.onWriteError()
        }
    }

    /**
     * OtaRegisterNotify 的 Alias 方法
     */
    @SuppressLint("MissingPermission")
    fun onOtaRegisterNotify(shouldReconnect: Boolean? = true) {
        // Uses otaRegisterNotify's own default, so a connection priority request is made here,
        // unlike onOtaRegisterNotify2 whose default skips it.
        otaRegisterNotify(shouldReconnect)
    }

    /**
     * OtaRegisterNotify 的 Alias 方法
     */
    @SuppressLint("MissingPermission")
    fun onOtaRegisterNotify2(shouldReconnect: Boolean? = true, resetConnInterval: Boolean? = false) {
        otaRegisterNotify(shouldReconnect, resetConnInterval)
    }

    /**
     * OTA注册通知
     */
    @SuppressLint("MissingPermission")
    private fun otaRegisterNotify(shouldReconnect: Boolean? = true, resetConnInterval: Boolean? = true) {
        // Needs a connection and an OTA characteristic from discovery; otherwise it returns with
        // only a log.
        if (!isConnected()) {
            AppLogger.error("========> Device is not connect or is not in OtaMode <=========")
            return
        }
        if (mOtaCharacteristic == null) {
            AppLogger.error("========> OTA mOtaCharacteristic is null <=========")
            return
        }
        if (resetConnInterval == true) requestConnectionInterval()
        isOtaWriteMode = true
        val otaCharacteristic = mOtaCharacteristic!!
        // null or true selects write with response; only an explicit false selects no-response.
        otaCharacteristic.writeType = if (shouldReconnect != false) {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        } else {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        }
        val clientCharacteristicConfig = otaCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
        // Only the local descriptor value depends on shouldReconnect; the descriptor write below
        // always sends ENABLE_NOTIFICATION_VALUE.
        if (shouldReconnect == true) clientCharacteristicConfig.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        AppLogger.info("========> Ota notify ： ${otaCharacteristic.uuid} <=========")
        if (isConnected()) {
            val disposable = mConnectionObservable?.flatMap { rxBleConnection ->
                val writeDescriptorObservable1 = rxBleConnection.writeDescriptor(
                        clientCharacteristicConfig,
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                )
                // Built here but only subscribed when the notification stream is disposed, writing
                // the disable value; its errors are ignored.
                val writeDescriptorObservable2 = rxBleConnection.writeDescriptor(
                        clientCharacteristicConfig,
                        BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                ).onErrorComplete()
                // In COMPAT mode the library does not write the descriptor itself, which is why
                // the enable write is merged in here; share() lets one upstream serve the merged
                // stream.
                rxBleConnection.setupNotification(otaCharacteristic, NotificationSetupMode.COMPAT)
                        .doOnNext { notificationObservable -> otaNotificationHasBeenSetUp() }
                        .flatMap { it }
                        .mergeWith(writeDescriptorObservable1)
                        .doOnDispose { writeDescriptorObservable2.subscribe() }
                        .share()
            }
                    ?.subscribe(
                            { bytes -> onNotificationReceived(bytes, true) },
                            { throwable -> onNotificationSetupFailure(throwable) }
                    )
            disposable?.let {
                mCompositeDisposable.add(it)
            }
        }
    }

    /**
     * 读取
     */
    @SuppressLint("MissingPermission")
    private fun readFromBle() {
        // Reads once per call; onReadSuccess calls this again, so successful reads repeat while
        // the guard holds.
        if (isConnected() && mUidRead != null) {
            val disposable = mConnectionObservable?.firstOrError()
                    ?.flatMap { connection -> connection.readCharacteristic(mUidRead!!) }
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                            { charData -> onReadSuccess(charData) },
                            { throwable -> onReadFailure(throwable) }
                    )
            disposable?.let {
                mCompositeDisposable.add(it)
            }
        } else {
            AppLogger.info("========> Write failed:  device disconnect <=========")
            callback?.onWriteError()
        }
    }

    /**
     * 监听连接状态的变化
     */
    @SuppressLint("MissingPermission")
    private fun prepareStateObservable() {
        cancelStates()
        // The state stream is kept outside the composite containers and is only ended by
        // cancelStates.
        stateDisposable = bleDevice?.observeConnectionStateChanges()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { newState -> onConnectionStateChange(newState) }
    }

    /**
     * 注册普通通知
     */
    @SuppressLint("MissingPermission")
    private fun onRegisterNotify(characteristicUuid: UUID) {
        if (isConnected()) {
            // isCloseConnectionInterval skips one priority request and is reset right after, so
            // the next registration requests it again.
            if (!isCloseConnectionInterval)
                requestConnectionInterval(1)
            isCloseConnectionInterval = false
            AppLogger.info("========> Normal notify ： $characteristicUuid <=========")
            // setupNotification emits an inner observable once notifications are on; it is logged,
            // flattened into the byte stream and delivered on the main thread.
            val disposable = mConnectionObservable?.
                    flatMap { rxBleConnection -> rxBleConnection.setupNotification(characteristicUuid) }
                    ?.doOnNext{notificationHasBeenSetUp()}
                    ?.flatMap { notificationObservable -> notificationObservable }
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                            { bytes -> onNotificationReceived(bytes, false) },
                            { throwable ->
                                onNotificationSetupFailure(throwable)
                            }
                    )
            disposable?.let {
                mCompositeDisposable.add(it)
            }
        } else {
            AppLogger.info("========> Device is not connect <=========")
        }
    }

    /**
     * 请求连接间隔
     */
    @SuppressLint("MissingPermission")
    fun requestConnectionInterval(property:Int = 1,delay: Long = 500) {
        // property is passed as the connection priority, and delay is how long the library waits
        // before reporting completion.
        if (!isConnected()) return
        AppLogger.info("requestConnectionInterval start, property:$property  delay:$delay")
        // On success finishInterval logs from doOnComplete and again from doFinally.
        val disposable = mConnectionObservable?.flatMap { rxBleConnection ->
            val complete = rxBleConnection.requestConnectionPriority(property,delay, TimeUnit.MILLISECONDS)
                    .doOnComplete {
                        AppLogger.info("requestConnectionInterval doOnComplete")
                        finishInterval()
                    }
                    .andThen(Observable.just(Unit))
            // The Completable is turned into one Unit emission so it fits the Observable flatMap.
            complete
        }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doFinally { finishInterval() }
                ?.subscribe(
                        { v -> AppLogger.info("requestConnectionInterval subscribe") },
                        { e -> AppLogger.error("requestConnectionInterval Error ") }
                )
        disposable?.let {
            mCompositeDisposable.add(it)
        }
    }

    private fun finishMtu() {
        AppLogger.info("MTU set Finished: ")
    }

    private fun finishInterval() {
        AppLogger.info("Connection interval set Finished: ")
    }


    private fun onConnectionStateChange(newState: RxBleConnection.RxBleConnectionState) {
        callback?.onConnectionStateChange(newState)
    }

    /**
     * Reached for connection, discovery and MTU request failures.
     */
    private fun onConnectionFailure(throwable: Throwable) {
        AppLogger.info("Device connect failure : $throwable")
        callback?.onConnectError(throwable)
    }

    private fun onMtuReceived(mtu: Int) {
        AppLogger.info("MTU received: $mtu")
        // Stored under the key that writeOTABootLoaderCommandNoResponse reads, so the value is
        // kept in shared preferences after this link ends.
        Utils.setIntSharedPreference(BleHelper.application, "PREF_MTU_NEGOTIATED", mtu)
    }

    private fun notificationHasBeenSetUp() {
        AppLogger.info("========> Notifications has been set up <=========")
    }

    private fun otaNotificationHasBeenSetUp() {
        AppLogger.info("========> OTA Notifications has been set up <=========")
    }

    private fun onNotificationSetupFailure(throwable: Throwable) {
        AppLogger.error("========> onNotificationSetupFailure ： $throwable <=========")
    }

    /**
     * 接受数据
     */
    private fun onNotificationReceived(bytes: ByteArray, isOta: Boolean) {
        if (BleHelper.isBleLogEnable()) AppLogger.info("onNotificationReceived: ${BlueUtils.bytesToHexString(bytes)}, $isOta")
        val currentTms = System.currentTimeMillis()
        // delta is the gap since the last write success or notification. Example: a notification
        // 800 ms after the previous one falls in 451..1999 and, in OTA mode, requests priority 1
        // with a 100 ms delay.
        val delta = currentTms - dataRevTms
        dataRevTms = delta
        //OTA模式下，两次数据间隔在此范围内时重新请求连接间隔
        if (isOtaWriteMode && delta in 451..1999) {
            requestConnectionInterval(1,100)
        }
        // The timestamp is set to now after the check, so the next gap is measured from this
        // notification.
        dataRevTms = System.currentTimeMillis()
        callback?.onDataChange(bytes, isOta)
    }

    private fun onReadSuccess(characteristicValue: ByteArray) {
        AppLogger.info("========> onReadSuccess <=========")
        readFromBle()
    }

    private fun onWriteSuccess(value: ByteArray) {
        // Writes also reset the timestamp, so the gap for a notification right after a write
        // counts from the write.
        dataRevTms = System.currentTimeMillis()
        AppLogger.info("========> onWriteSuccess <=========")
        callback?.onWriteSuccess(value, isOtaWriteMode)
    }

    private fun onReadFailure(throwable: Throwable) {
        AppLogger.info("========> onReadFailure ： $throwable <=========")
    }

    /**
     * Write failures use onConnectError, the same callback as connection failures.
     */
    private fun onWriteFailure(throwable: Throwable) {
        AppLogger.info("========> onWriteFailure ： $throwable <=========")
        callback?.onConnectError(throwable)
    }


    companion object {
        private lateinit var instance: BleConnectHelper
        /**
         * Set from outside to skip the connection priority request in the next onRegisterNotify
         * call, which resets it to false.
         */
        var isCloseConnectionInterval : Boolean = false

        @JvmStatic
        fun getInstance(): BleConnectHelper {
            // Checked again inside the lock so that, of threads racing past the first check, only
            // the first to take the lock creates the instance.
            if (!this::instance.isInitialized) {
                synchronized(BleConnectHelper::class.java) {
                    if (!this::instance.isInitialized) {
                        instance = BleConnectHelper()
                    }
                }
            }
            return instance
        }
    }
}
