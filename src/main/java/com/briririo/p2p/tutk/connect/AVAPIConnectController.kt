/*
 * Keeps one P2P session to a device through the TUTK IOTC and AV APIs. A connect call goes to
 * connect1, which decrypts the password, switches to the IO dispatcher and holds a mutex around
 * connect2. connect2 runs in order: SDK init, session id allocation, IOTC connect by UID on the
 * new or parallel path, a session mode check, then AV client start. It writes each outcome into
 * currentConnectStatus and posts the same code to mDeviceConnectStatusObserve. The codes are 0
 * connected, 1 connecting, 2 failed, 3 and 4 as replies to callers who arrive while connecting or
 * after connecting, 5 disconnecting, and null idle. disconnect releases the sessionId and
 * channelId fields and the ids in the status bean, and resets them to -1.
 */
package com.briririo.p2p.tutk.connect

import lib.log.AppLogger
import com.briririo.basic.encrypt.AesCbcUtil
import com.briririo.common.ModelCodeUtil
import com.briririo.encrypt.EncryptUtil
import com.briririo.logsystem.helper.LogTutkHelper
import com.briririo.p2p.tutk.ApiP2pCmdApplication
import com.briririo.p2p.tutk.ApiP2pCmdController
import com.briririo.p2p.tutk.observe.CommonObserve
import com.briririo.p2p.tutk.observe.Observer
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.St_AVClientStartInConfig
import com.tutk.IOTC.St_AVClientStartOutConfig
import com.tutk.IOTC.St_IOTCConnectInput
import com.tutk.IOTC.St_SInfo
import com.tutk.IOTC.St_SInfoEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.Vector

/**
 * Delegates CoroutineScope to MainScope(), so the async in connect1 becomes a child of that
 * main-thread scope and not of the caller's coroutine.
 */
class AVAPIConnectController : CoroutineScope by MainScope() {

    /**
     * Sent as the IOTC channel id by both AV start paths and by avClientExit in disconnect, and
     * stays 0 in the shown code.
     */
    private var DEFAULT_CONNECT_CHANNELID = 0

    private val DEFAULT_ACCOUNT = "admin"
    /**
     * Shared by the IOTC connect input and the AV client start, so both steps get the same limit.
     */
    private val DEFAULT_CONNECT_TIMEOUT = 20
    /**
     * -1 means no session or no channel, and disconnect releases an id only when it is >= 0.
     */
    private val DEFAULT_SESSIONID = -1
    private val DEFAULT_CHANNELID = -1


    /**
     * connect2 replaces it with a fresh bean at the start of each real attempt, and disconnect
     * changes that bean in place. The buffer-clean methods read its channelId.
     */
    var currentConnectStatus = ConnectResponseBean()
        private set


    /**
     * Filled by connect1 only while a connect is still running and the status is not 0, and
     * cleared by disconnect.
     */
    private val connectDeferredList: Vector<Deferred<ConnectResponseBean>> = Vector()

    /**
     * First holds the id from IOTC_Get_SessionID, then the id returned by the connect call once
     * that call succeeds.
     */
    private var sessionId = -1
    private var channelId = -1


    @Suppress("EXPERIMENTAL_API_USAGE")
    val mutex = Mutex()


    /**
     * Receives every status code that connect2 sets or replies with, on success, failure and early
     * return.
     */
    var mDeviceConnectStatusObserve = CommonObserve<Int>()

    /**
     * Clears both buffers of the channel in currentConnectStatus and only logs the SDK result. The
     * callback runs whatever that result is.
     */
    fun avClientCleanVideoAudioBuf(callback: (() -> Unit)?) {
        AVAPIs.avClientCleanBuf(currentConnectStatus.channelId).also {
            AppLogger.info("avClientCleanBuf result: $it")
        }
        callback?.invoke()
    }


    /**
     * Clears only the video buffer, and does not check whether a channel is open. A -1 channel is
     * passed as it is.
     */
    fun avClientCleanVideoBuf() {
        AVAPIs.avClientCleanVideoBuf(currentConnectStatus.channelId)
    }


    /**
     * Wraps connect2 in a main-scope async whose body runs on IO, and then suspends the caller
     * until that body returns the final bean.
     */
    private suspend fun connect1(
        uuid: String,
        devicePwd: String,
        authKey: String,
        modelCode: String = "",
        fwVersion: String = ""
    ): ConnectResponseBean {
        val connectDeferred = this@AVAPIConnectController.async(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                AppLogger.info("Try to connect")
                var pwd: String
                // If the stored password can't be decrypted with the common key and IV, it is used
                // as given. This lets plain passwords through, also when the key library is absent.
                try {
                    pwd = AesCbcUtil.decryptWithIVHexStr(
                        devicePwd,
                        EncryptUtil.getInstance().getCommonKey(ApiP2pCmdApplication.getApplication()),
                        EncryptUtil.getInstance().getCommonKeyIV(ApiP2pCmdApplication.getApplication()),
                        true
                    )
                } catch (e: Throwable) {
                    pwd = devicePwd
                }
                // Serialises connect2, which reads and writes the shared status and ids.
                // disconnect may also force this mutex open; this connect then leaves the mutex as
                // it finds it, free or held by another connect.
                val owner = Any()
                // Suspends until the mutex is free. Using the owner token makes unlock throw
                // IllegalStateException if disconnect freed the mutex and another connect now
                // holds it.
                mutex.lock(owner)
                try {
                    connect2(uuid, pwd, authKey, modelCode, fwVersion)
                } finally {
                    try {
                        mutex.unlock(owner)
                    } catch (e: IllegalStateException) {
                        AppLogger.debug(e.toString())
                    }
                }
            }
        }

        // A null code (idle) counts as not 0 too, so a first connect from idle is recorded.
        // Example: status null and deferred still running, so the deferred is added.
        if (connectDeferred.isActive && currentConnectStatus.connectCode != 0) {
            connectDeferredList.add(connectDeferred)
        }
        return connectDeferred.await()
    }

    /**
     * Public and not suspending, so a direct call skips the password decryption and the mutex. The
     * blocking SDK calls then run on the caller's thread.
     */
    fun connect2(
        uid: String,
        passwordOrToken: String,
        authKey: String,
        modelCode: String = "",
        fwVersion: String = ""
    ): ConnectResponseBean {
        // These three guards run before the state reset. Each returns a new bean and leaves
        // currentConnectStatus and the ids as they are.
        if (currentConnectStatus.connectCode == 5) {
            AppLogger.info("P2P is disconnecting, wait for the disconnect ")
            return ConnectResponseBean().apply {
                connectCode = 5
                connectMsg = "P2P is disconnecting, wait for the disconnect"
                mDeviceConnectStatusObserve.postValue(5)
            }
        }

        if (currentConnectStatus.connectCode == 0) {
            AppLogger.info("P2P is already connected $channelId")
            return ConnectResponseBean().apply {
                connectCode = 4
                connectMsg = "P2P is already connected, do not try connect"
                // Inside apply these names resolve to the new bean's properties, so the reply
                // carries the live ids, not the class fields.
                channelId = currentConnectStatus.channelId
                sessionId = currentConnectStatus.sessionId
                mDeviceConnectStatusObserve.postValue(4)
            }
        }

        if (currentConnectStatus.connectCode == 1) {
            AppLogger.info("P2P is connecting, wait for the connect ")
            return ConnectResponseBean().apply {
                connectCode = 3
                connectMsg = "P2P is connecting, wait for the connect"
                mDeviceConnectStatusObserve.postValue(3)
            }
        }

        // A fresh bean means an errorCode or connectType from an earlier attempt cannot show
        // through in this one.
        currentConnectStatus = ConnectResponseBean()
        currentConnectStatus.connectCode = 1
        mDeviceConnectStatusObserve.postValue(1)


        // Init
        if (!ApiP2pCmdController.INSTANCE.`initTutkSdk$libApiP2pCmd_release`()) {
            AppLogger.info("TuTk SDK Init Fail")
            currentConnectStatus.connectCode = 2
            currentConnectStatus.connectMsg = "TuTk SDK Init Fail"
            mDeviceConnectStatusObserve.postValue(2)
            return currentConnectStatus
        }
        val sessionIdStart = System.currentTimeMillis()
        LogTutkHelper.getInstance().subIOTCGetSessionStart()
        sessionId = IOTCAPIs.IOTC_Get_SessionID()
        LogTutkHelper.getInstance().subIOTCGetSessionSuccess(System.currentTimeMillis() - sessionIdStart)
        // A negative return is an SDK error code. It is stored in errorCode, and no session is
        // left to close.
        if (sessionId < 0) {
            AppLogger.info("IOTC Get Session ID Fail: $sessionId")
            LogTutkHelper.getInstance().subIOTCInitializeFailed(sessionId, 0, "IOTC Session 初始化失败")
            currentConnectStatus.connectCode = 2
            currentConnectStatus.connectMsg = "IOTC Get Session ID Fail"
            currentConnectStatus.errorCode = sessionId
            mDeviceConnectStatusObserve.postValue(2)
            return currentConnectStatus
        }
        val connTutkSdkConsumeTime = System.currentTimeMillis()
        AppLogger.info("IOTC Get Session ID Success: " + sessionId + ", now start connect")

        // Connect
        val isNewConnect = ModelCodeUtil.Camera.isSupportNewP2PConnect(modelCode, fwVersion).also {
            AppLogger.info("isSupportNew: $it")
        }


        val returnSID =
            if (isNewConnect) {

                val stIOTCConnectInput = St_IOTCConnectInput()
                stIOTCConnectInput.authenticationType = 0
                stIOTCConnectInput.authKey = authKey
                stIOTCConnectInput.timeout = DEFAULT_CONNECT_TIMEOUT
                IOTCAPIs.IOTC_Connect_ByUIDEx(
                    uid,
                    sessionId,
                    stIOTCConnectInput

                )
            } else {
                IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, sessionId)
            }

        val connectIOTCConsumeTime = System.currentTimeMillis() - connTutkSdkConsumeTime

        // A negative result closes the session allocated above and resets the field. For the two
        // listed codes it also destroys the SDK through ApiP2pCmdController.
        if (returnSID < 0) {
            LogTutkHelper.getInstance().subIOTCInitializeFailed(returnSID, connectIOTCConsumeTime, "IOTC Connect 失败")

            IOTCAPIs.IOTC_Session_Close(sessionId)
            sessionId = DEFAULT_SESSIONID
            AppLogger.info("IOTC Connect By UID Fail: $uid, $returnSID")
            currentConnectStatus.connectCode = 2
            currentConnectStatus.connectMsg = "IOTC Connect By UID Fail"
            currentConnectStatus.errorCode = returnSID
            mDeviceConnectStatusObserve.postValue(2)
            if (returnSID == -48 || returnSID == -18) {
                AppLogger.debug("destroy tutk sdk")
                ApiP2pCmdController.INSTANCE.`destroyTutkSdk$libApiP2pCmd_release`()
            }
            return currentConnectStatus
        }

        // From here sessionId is the id returned by the connect call, and the later steps and
        // disconnect use it.
        sessionId = returnSID
        AppLogger.info("IOTC Connect By UID Success, consume time: $connectIOTCConsumeTime")

        val stSInfoEx = St_SInfoEx()
        val stsInfo = St_SInfo()
        // The mode is a signed byte; read it unsigned so 0xFF matches 255
        val connMode: Int =
            (if (isNewConnect) IOTCAPIs.IOTC_Session_Check_Ex(sessionId, stSInfoEx) else IOTCAPIs.IOTC_Session_Check(
                sessionId,
                stsInfo
            ))
            .let { if (isNewConnect) stSInfoEx.mode.toInt() and 0xFF else stsInfo.mode.toInt() and 0xFF }

        // A mode outside the four cases gives an empty string. That string is still stored as
        // connectType on success.
        val connStaus = when (connMode) {
            0 -> "P2P模式" // P2P
            1 -> "Relay模式"
            2 -> "LAN mode"
            255 -> "Not connected"
            else -> ""
        }

        AppLogger.info(" Connect Mode $connStaus")
        LogTutkHelper.getInstance().subIOTCConnectSuccess(connectIOTCConsumeTime, "IOTC Connect 成功， 连接模式：${connStaus}")

        // The block only groups the AV start. Its early return leaves connect2 itself, so the
        // success steps after it are skipped.
        let {
            val result = IntArray(1)
            val sIdx = IntArray(1)
            AppLogger.info("Start Av Client UID:$uid")

            val avClientStartTime = System.currentTimeMillis()
            val outConfig = St_AVClientStartOutConfig()


            // The new path gets the channel from avClientStartEx with a filled config. The old
            // path passes sessionId directly, and its result and sIdx arrays are not read
            // afterwards.
            channelId = if (isNewConnect) {
                val config = St_AVClientStartInConfig()
                config.iotc_session_id = sessionId
                // The also only assigns the channel id. Its value, sessionId, is thrown away.
                sessionId.also { config.iotc_channel_id = DEFAULT_CONNECT_CHANNELID }
                config.timeout_sec = DEFAULT_CONNECT_TIMEOUT
                config.account_or_identity = DEFAULT_ACCOUNT

                config.password_or_token = passwordOrToken

                config.resend = 1
                config.security_mode = 1
                config.auth_type = 0
                AppLogger.info("avClientStartEx sessionID: $sessionId")
                AVAPIs.avClientStartEx(config, outConfig)
            } else {
                AVAPIs.avClientStart2(
                    sessionId,
                    DEFAULT_ACCOUNT,
                    passwordOrToken,
                    DEFAULT_CONNECT_TIMEOUT,
                    result,
                    DEFAULT_CONNECT_CHANNELID,
                    sIdx
                )
            }.also {
                AppLogger.info("outConfig: $outConfig")
            }
            val avClientStartConsumeTime = System.currentTimeMillis() - avClientStartTime
            // A negative channel is an error code. The session is closed and reset the same way as
            // after a connect failure.
            if (channelId < 0) {
                AppLogger.info("avClientStart error code:$channelId")
                LogTutkHelper.getInstance().subAVInitializeFailed(channelId, avClientStartConsumeTime, "AVAPIS 连接失败")
                IOTCAPIs.IOTC_Session_Close(sessionId)
                sessionId = DEFAULT_SESSIONID
                currentConnectStatus.connectCode = 2
                currentConnectStatus.connectMsg = "avClientStart error"
                currentConnectStatus.errorCode = channelId
                mDeviceConnectStatusObserve.postValue(2)
                if (returnSID == -48 || returnSID == -18) {
                    AppLogger.debug("destroy tutk sdk")
                    ApiP2pCmdController.INSTANCE.`destroyTutkSdk$libApiP2pCmd_release`()
                }
                return currentConnectStatus
            }

            AppLogger.info("Start Av Client Success, consume time: $avClientStartConsumeTime")
            LogTutkHelper.getInstance().subAVConnectSuccess(avClientStartConsumeTime, "AVAPIS 连接成功")
        }

        // Runs only once a channel is valid, before success is reported.
        AVAPIs.avClientSetRecvBufMaxSize(channelId, 2048)

        AppLogger.info("P2P Connect Success sessionId:$sessionId channelId:$channelId")
        // Success updates the bean created at the start of this attempt, so callers holding
        // currentConnectStatus see the same object change to 0.
        return currentConnectStatus.apply {
            this.connectCode = 0
            this.connectMsg = "P2P Connect Success"
            this.errorCode = 0
            this.channelId = this@AVAPIConnectController.channelId
            this.sessionId = this@AVAPIConnectController.sessionId
            this.connectType = connStaus
            mDeviceConnectStatusObserve.postValue(0)
        }

    }


    /**
     * The public entry. It only forwards to connect1, so every call gets decryption and
     * serialisation.
     */
    suspend fun connect(
        uuid: String,
        devicePwd: String,
        authKey: String,
        modelCode: String = "",
        fwVersion: String = ""
    ): ConnectResponseBean {
        return connect1(uuid, devicePwd, authKey, modelCode, fwVersion)
    }

    suspend fun disconnect() {

        // Set first so that any connect2 reaching its guards during teardown replies 5 and does
        // not start a new attempt.
        currentConnectStatus.connectCode = 5

        // stop iotc connect
        if (sessionId >= 0 && IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId) == -14) {
            var i = 0
            while (true) {
                AppLogger.info("stop connection, position:" + i)
                var stopConnect = IOTCAPIs.IOTC_Connect_Stop_BySID(i)
                if (stopConnect != -14) {
                    sessionId = i
                    AppLogger.info("stop connection success")
                    break
                }
                if (++i > 10) {
                    break
                }
            }
        }

        // unlock
        try {
            // Frees the mutex whoever holds it. The check and the unlock are separate steps, so
            // the mutex can already be free by the unlock, and the exception that follows is
            // caught.
            if (mutex.isLocked) {
                AppLogger.info("mutex is locked and now unlock")
                mutex.unlock()
            }
        } catch (e: IllegalStateException) {
            AppLogger.debug(e.toString())
        }


        // av client exit
        if (sessionId >= 0) {
            AVAPIs.avClientExit(sessionId, DEFAULT_CONNECT_CHANNELID)
            AppLogger.info("iotc connect stop or client exit: " + sessionId + ". now channelId : " + channelId)
        }
        // Stops the class-level channel first, and clears the bean's channelId along with it.
        if (channelId >= 0) {
            AppLogger.info("start release channelId $channelId")
            AVAPIs.avClientStop(channelId)
            AVAPIs.avSendIOCtrlExit(channelId)
            currentConnectStatus.channelId = DEFAULT_CHANNELID
            AppLogger.info(" release channelId $channelId success")
            channelId = DEFAULT_CHANNELID
        }
        // Closes the bean's session. It clears the field only when the field holds the same id, so
        // the close below cannot run twice for one id.
        if (currentConnectStatus.sessionId >= 0) {
            AppLogger.info("release currentConnectStatus sessionId ${currentConnectStatus.sessionId} success")
            IOTCAPIs.IOTC_Session_Close(currentConnectStatus.sessionId)
            if (sessionId == currentConnectStatus.sessionId) sessionId = DEFAULT_SESSIONID
            currentConnectStatus.sessionId = DEFAULT_SESSIONID
        }

        connectDeferredList.clear()

        // A second pass covers a bean channel that still differs from the field after the first
        // pass.
        if (currentConnectStatus.channelId >= 0) {
            AppLogger.info("start currentConnectStatus channelId ${currentConnectStatus.channelId}")
            AVAPIs.avClientStop(currentConnectStatus.channelId)
            AVAPIs.avSendIOCtrlExit(currentConnectStatus.channelId)
            currentConnectStatus.channelId = DEFAULT_CHANNELID
            channelId = DEFAULT_CHANNELID
            AppLogger.info("release currentConnectStatus channelId ${currentConnectStatus.channelId} success")
        }


        // This close runs only if the code has gone back to 0 since the teardown set it to 5,
        // which needs a connect2 to have written it.
        if (sessionId >= 0) {
            if (currentConnectStatus.connectCode == 0) {
                AppLogger.info("release sessionId $sessionId success")
                IOTCAPIs.IOTC_Session_Close(sessionId)
                currentConnectStatus.sessionId = DEFAULT_SESSIONID
                sessionId = DEFAULT_SESSIONID
            }
        }
        // Null is the idle state. connect2's guards then let the next call start a new attempt.
        currentConnectStatus.connectCode = null

        AppLogger.info("disconnect success")

        LogTutkHelper.getInstance().subP2PDisconnect()
    }

    /**
     * Runs the whole sequence on IO, with disconnect first so that connect2 does not stop early
     * with reply 4 or 3.
     */
    suspend fun reconnect(
        uuid: String,
        devicePwd: String,
        authKey: String,
        modelCode: String = "",
        fwVersion: String = ""
    ): ConnectResponseBean {
        return withContext(Dispatchers.IO) {
            disconnect()
            connect(uuid, devicePwd, authKey, modelCode, fwVersion)
        }
    }

    fun registerDeviceConnectStatusObserve(observe: Observer<Int>) {
        mDeviceConnectStatusObserve.observe(observe)
    }

    fun unRegisterDeviceConnectStatusObserve(observe: Observer<Int>) {
        mDeviceConnectStatusObserve.removeObserve(observe)
    }

    /**
     * Marks the controller idle without stopping any session or channel, so the next connect
     * starts a new attempt even over open ids.
     */
    fun setDisConnectStatus() {
        currentConnectStatus.connectCode = null
    }
}
