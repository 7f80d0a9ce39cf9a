/*
 * Wraps an IpCameraController in a ViewModel that picks device credentials, connects with retries
 * and reports device status. A secondary constructor picks the master device's id and password
 * when a master id is present, and the endpoint's otherwise. launchConnect then calls the
 * controller's connect up to twice, each try bounded by the connect timeout, and starts the
 * controller's receive-and-send loop once connected. Commands and frame-receive loops go straight
 * to the controller, and four interruption codes they report are pushed into deviceOnLineLiveData
 * and deviceOnLineObserve, the same pair that launchConnect fills with its outcome.
 */
package com.briririo.p2p.tutk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briririo.p2p.bean.FrameInfo
import com.briririo.p2p.setting.CommandWrapBean
import com.briririo.p2p.tutk.callback.ReceiveFrameDataFailCallback
import com.briririo.p2p.tutk.command.CommandResponseBean
import com.briririo.p2p.tutk.connect.ConnectResponseBean
import com.briririo.p2p.tutk.observe.CommonObserve
import com.briririo.p2p.tutk.observe.Observer
import lib.log.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 描述:connect/ loop receive & send/ disconnect
 * 并且提供重连次数以及超时时间设置,  提供一种发送命令的接口
 */
open class BaseP2pModel() : ViewModel(), CoroutineScope by MainScope() {

    /**
     * Passed to connect only when authKey is null, which is always the case after the
     * five-argument constructor.
     */
    private val DEFAULT_AUTHKEY = "00000000"

    /**
     * 从EndpointDevice获取，但按优先级来，如果有MasterDeviceId则优先采用MasterDeviceId来取
     */
    private var devicePassword: String? = ""
    /**
     * Chosen once in a constructor and read on every launchConnect; a null value is sent to the
     * controller as an empty string.
     */
    private var deviceId: String? = ""


    /**
     * Number of connect tries in launchConnect, so the worst case before failure is reported is
     * two full timeouts plus two 200 ms pauses, about 60.4 s with the 30000 ms default.
     */
    private val repeatConnectTimes: Int = 2

    /**
     * 连接超时(毫秒)，默认30秒
     */
    private var connectTimeOut: Long = 30000

    // 底层主动上报状态
    var deviceOnLineLiveData: MutableLiveData<Int> = MutableLiveData()

    // 底层主动上报状态
    var deviceOnLineObserve: CommonObserve<Int> = CommonObserve()

    /**
     * Set only by the secondary constructors, so building through the bare primary constructor and
     * then calling any method that touches the controller throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mIPCameraController: IpCameraController

    // 主子设备组合
    private var mEndpointDeviceId: String? = null
    private var mEndpointDeviceVersion: String? = null
    private var mEndpointDeviceModeCode: String? = null
    private var mEndpointDevicePwd: String? = null
    private var mMasterDeviceId: String? = null
    private var mMasterDevicePwd: String? = null
    private var mMasterDeviceModeCode: String? = null
    private var mMasterDeviceVersion: String? = null
    private var authKey: String? = null
    var mStartP2pTime: Long = 0L
    var mStartPlayTime: Long = 0L

    val mLiveViewMsgMap: MutableMap<String, String> = mutableMapOf()
    val mP2pConnectMsgMap: MutableMap<String, String> = mutableMapOf()
    var mP2pConnectTag: String = "live_data"

    /**
     * Leaves authKey, model code and version null, so connect receives DEFAULT_AUTHKEY and null
     * model code and version.
     */
    constructor(
        ipcCameraController: IpCameraController,
        endpointDeviceId: String?,
        endpointDevicePwd: String?,
        masterDeviceId: String?,
        masterDevicePwd: String?
    ) : this() {
        mIPCameraController = ipcCameraController
        mEndpointDeviceId = endpointDeviceId
        mEndpointDevicePwd = endpointDevicePwd
        mMasterDeviceId = masterDeviceId
        mMasterDevicePwd = masterDevicePwd
        // 主设备优先
        if (!mMasterDeviceId.isNullOrEmpty()) {
            deviceId = mMasterDeviceId
            devicePassword = mMasterDevicePwd
        } else {
            deviceId = mEndpointDeviceId
            devicePassword = mEndpointDevicePwd
        }
    }

    constructor(
        ipcCameraController: IpCameraController,
        commandWrapBean: CommandWrapBean
    ) : this() {
        mIPCameraController = ipcCameraController
        mEndpointDeviceId = commandWrapBean.endpointDeviceId
        mEndpointDevicePwd = commandWrapBean.endpointDevicePw
        mEndpointDeviceModeCode = commandWrapBean.endpointDeviceModelCode
        mEndpointDeviceVersion = commandWrapBean.endpointDeviceVersion
        mMasterDeviceId = commandWrapBean.masterDeviceId
        mMasterDevicePwd = commandWrapBean.masterDevicePw
        authKey = commandWrapBean.securityCode
        // 主设备优先
        if (!mMasterDeviceId.isNullOrEmpty()) {
            deviceId = mMasterDeviceId
            devicePassword = mMasterDevicePwd
            // With a master present, the master's model code and version overwrite the endpoint
            // fields, because connect reads only mEndpointDeviceModeCode and
            // mEndpointDeviceVersion.
            authKey = commandWrapBean.securityCode
            mEndpointDeviceModeCode = commandWrapBean.masterDeviceModelCode
            mEndpointDeviceVersion = commandWrapBean.masterDeviceVersion
        } else {
            deviceId = mEndpointDeviceId
            devicePassword = mEndpointDevicePwd
        }
    }

    fun getIPCameraController(): IpCameraController {
        return mIPCameraController
    }

    fun setConnectionTimeout(connectTimeOut: Long) {
        this.connectTimeOut = connectTimeOut
    }

    // liveData
    fun getOfflineLiveViewData(): MutableLiveData<Int> {
        return deviceOnLineLiveData
    }

    /**
     * Runs on viewModelScope, so the block is cancelled with the ViewModel; launchWithContext
     * instead uses the MainScope this class delegates to and runs the block on
     * Dispatchers.Default.
     */
    fun launchScope(block: (() -> Unit)?) {
        viewModelScope.launch {
            block?.invoke()
        }
    }

    fun launchWithContext(block: (() -> Unit)?) {
        launch {
            withContext(block)
        }
    }

    /**
     * 不占线程，执行不阻塞当前线程
     */
    suspend fun withContext(block: (() -> Unit)?) =
        kotlinx.coroutines.withContext(Dispatchers.Default) {
            block?.invoke()
        }

    /**
     * The callback runs inside withTimeoutOrNull, so its own run time counts toward
     * connectTimeOut, and a slow callback can turn a success into a timeout and a retry.
     */
    fun launchConnect(block: suspend (ConnectResponseBean) -> Unit) =
        viewModelScope.launch {
            var result: ConnectResponseBean? = null
            try {
                repeat(repeatConnectTimes) {
                    // result is overwritten on each try, so after the loop it holds only the last
                    // try's outcome; an earlier code 2 is lost if the last try timed out.
                    result = withTimeoutOrNull(connectTimeOut) {
                        mIPCameraController.connect(
                            deviceId ?: "",
                            devicePassword ?: "",
                            authKey ?: DEFAULT_AUTHKEY,
                            mEndpointDeviceModeCode,
                            mEndpointDeviceVersion
                        ).apply {
                            val connectMsg = this.connectMsg
                            AppLogger.info("Connect Status: $connectMsg")
                            when (this.connectCode) {
                                // Success: the loop thread is started on the returned channel
                                // before the caller's callback runs; LiveData is set directly
                                // because viewModelScope runs on the main thread.
                                0 -> {
                                    mIPCameraController.startP2pLoopReceiveAndSendCommandThread(
                                        this.channelId
                                    )
                                    block.invoke(this)
                                    deviceOnLineLiveData.value = this.errorCode
                                    deviceOnLineObserve.postValue(this.errorCode)
                                }
                                // Code 4 hands the response to the caller and ends connecting, but
                                // starts no loop and publishes no online status.
                                4 -> {
                                    block.invoke(this)
                                }
                                2 -> {
                                    AppLogger.info("Connect fail try to connect again: $it")
                                }
                                // Drops the pending connection and waits 200 ms so the next try
                                // starts clean; like code 2, the loop then moves on to the next
                                // try.
                                5 ->    // 设备连接状态正在连接中
                                {
                                    AppLogger.info("Disconnect device if is connecting $it")
                                    mIPCameraController.disconnect()
                                    delay(200)
                                }
                                else -> {
                                }
                            }
                        }
                    }.apply {
                        if (this != null) {
                            // Only codes 0 and 4 stop the retries; every other code falls through
                            // to the next iteration.
                            if (this.connectCode == 0 || this.connectCode == 4) {
                                return@launch
                            }
                        } else {
                            // Timeout path: the half-open connection is closed before retrying,
                            // using the same 200 ms pause as code 5.
                            mIPCameraController.disconnect()
                            delay(200)
                            AppLogger.info("Connect fail with time out, try to connect again: $it")
                        }
                    }
                }
                AppLogger.info("Connect fail with time out")
                // After both tries fail, the last response's errorCode is published, or -2011 when
                // the last try timed out, for example two timeouts give -2011.
                result?.apply {
                    deviceOnLineLiveData.value = this.errorCode
                    deviceOnLineObserve.postValue(this.errorCode)
                } ?: kotlin.run {
                    deviceOnLineLiveData.value = -2011
                    deviceOnLineObserve.postValue(-2011)
                }
            } catch (e: Throwable) {
                // 连接过程中的异常被忽略
            }

        }

    /**
     * The caller's callback runs before the status check, so it sees every response, including the
     * interruption codes forwarded below.
     */
    fun sendCommand(
        type: Int,
        sendBuffer: ByteArray,
        length: Int,
        block: suspend (CommandResponseBean) -> Unit
    ) {
        mIPCameraController.sendCommand(type, sendBuffer, length) {
            block.invoke(it)
            // 处理中断问题
            when (it.status) {
                -20025, -20019, -20016, -20015 -> {
                    // Posted: the controller calls back on its worker threads.
                    deviceOnLineLiveData.postValue(it.status)
                    deviceOnLineObserve.postValue(it.status)
                }
                else -> {}
            }
        }
    }

    /**
     * Frames go straight from the controller to frame; the fail lambda forwards every failure to
     * receiveFrameDataFailCallback first, then publishes only the four interruption codes, and a
     * null failure stops after the callback.
     */
    suspend fun loopReceiveFrameData(
        type: Int,
        isMute: Boolean,
        agentSource: String?,
        callerName: String?,
        before: (() -> Unit)?,
        frame: ((
            type: Int,
            data: ByteArray,
            length: Int,
            videoFID: Byte,
            onlineNumber: Byte,
            timeStamp: Int,
            index: Int,
            frameType: Byte,
            flag: Short
        ) -> Unit)?,
        receiveFrameDataFailCallback: ReceiveFrameDataFailCallback?
    ) {
        mIPCameraController.loopReceiveFrameData(
            type,
            isMute,
            agentSource,
            callerName,
            before,
            frame
        ) { fail ->
            receiveFrameDataFailCallback?.fail(fail)
            fail?.apply {
                // 处理中断问题
                when (this) {
                    -20025, -20019, -20016, -20015 -> {
                        deviceOnLineLiveData.postValue(this)
                        deviceOnLineObserve.postValue(this)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same flow as loopReceiveFrameData, except that each frame arrives as one FrameInfo instead
     * of separate fields.
     */
    suspend fun loopReceiveFrameData2(
        type: Int,
        isMute: Boolean,
        agentSource: String?,
        callerName: String?,
        before: (() -> Unit)?,
        frame: ((
            frameInfo: FrameInfo
        ) -> Unit)?,
        receiveFrameDataFailCallback: ReceiveFrameDataFailCallback?
    ) {
        mIPCameraController.loopReceiveFrameData2(
            type,
            isMute,
            agentSource,
            callerName,
            before,
            frame
        ) { fail ->
            receiveFrameDataFailCallback?.fail(fail)
            fail?.apply {
                // 处理中断问题
                when (this) {
                    -20025, -20019, -20016, -20015 -> {
                        deviceOnLineLiveData.postValue(this)
                        deviceOnLineObserve.postValue(this)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The block runs only after the controller's disconnect returns, in the MainScope this class
     * delegates to, not in viewModelScope.
     */
    fun disconnect(block: (() -> Unit)? = null) {
        launch {
            mIPCameraController.disconnect()
            block?.invoke()
        }
    }

    /**
     * delayBlock always runs first; with enableDisconnect the block waits for the disconnect,
     * otherwise it runs at once, for example enableDisconnect=false gives delayBlock then block.
     */
    fun pauseToResumeP2PController(
        enableDisconnect: Boolean = false,
        delayBlock: (() -> Unit)? = null,
        block: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            delayBlock?.invoke()
            if (enableDisconnect) {
                disconnect { block?.invoke() }
            } else {
                block?.invoke()
            }
        }
    }

    /**
     * Read by launchConnect only when it starts, so the new version applies from the next connect
     * on.
     */
    fun updateEndpointVersion(endpointDeviceVersion:String?) {
        mEndpointDeviceVersion = endpointDeviceVersion
    }

    // observe
    fun registerDeviceConnectStatusObserve(observe: Observer<Int>) {
        // Connect status comes from the controller, while online status below comes from this
        // model's deviceOnLineObserve, which launchConnect, sendCommand and the frame loops fill.
        mIPCameraController.registerDeviceConnectStatusObserve(observe)
    }

    fun registerDeviceOnLineStatusObserve(observe: Observer<Int>) {
        deviceOnLineObserve.observe(observe)
    }

    fun unRegisterDeviceConnectStatusObserve(observe: Observer<Int>) {
        mIPCameraController.unRegisterDeviceConnectStatusObserve(observe)
    }

    fun unRegisterDeviceOnLineStatusObserve(observe: Observer<Int>) {
        deviceOnLineObserve.removeObserve(observe)
    }

}
