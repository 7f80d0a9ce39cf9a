/*
 * Drives one lock device over BLE and its backend. It finds and decrypts the device's offline key,
 * keeps the last known lock, door, battery and calibration state, and turns parsed BLE responses
 * into listener events. initOfflineKey must run first, because it sets the device that most other
 * calls check and loads the key the encrypted commands need. onDataReady then starts a chain of
 * set role, query reset status and query detail, where each step is triggered by the previous
 * response. Gateway WiFi setup is a similar chain: country code, then SSID, then password.
 */
package com.briririo.business.aegis.impl

import android.text.TextUtils

import com.briririo.api.lab.BriririoHttp
import com.briririo.api.lab.storage.MKDataUtil
import com.briririo.base.userdata.BriririoFramework
import com.briririo.basic.encrypt.AesCbcUtil
import com.briririo.blemodule.BleHelper
import com.briririo.blemodule.connect.BleConnectHelper
import com.briririo.blemodule.data.AegisEncryptCommandHelper
import com.briririo.blemodule.data.BleCommandHelper
import com.briririo.blemodule.listener.OnBleBusinessListener
import com.briririo.blemodule.model.AegisDetailResp
import com.briririo.blemodule.model.AegisGetResetStatusResp
import com.briririo.blemodule.model.AegisLockStatusAutoResp
import com.briririo.blemodule.model.AegisSetRoleResp
import com.briririo.blemodule.model.HubDetailResp
import com.briririo.blemodule.model.HubGetWiFiListEndResp
import com.briririo.blemodule.model.HubGetWiFiListResp
import com.briririo.blemodule.model.HubGetWiFiSSidResp
import com.briririo.blemodule.model.HubSetCountryCodeResp
import com.briririo.blemodule.model.HubSetWiFiPasswordResp
import com.briririo.blemodule.model.HubSetWiFiResultResp
import com.briririo.blemodule.model.HubSetWiFiSSIDResp
import com.briririo.blemodule.utils.BlueUtils
import com.briririo.blemodule.utils.HexCodeUtil
import com.briririo.business.aegis.interf.AegisBusinessInterface
import com.briririo.encrypt.EncryptUtil
import com.briririo.smarthome.data.BaseTResp
import com.briririo.smarthome.data.DeviceModel
import com.briririo.smarthome.data.DeviceRemoteStausModel
import com.briririo.smarthome.data.OfKeyResult
import com.briririo.smarthome.data.OfflineKeyModel
import com.briririo.smarthome.data.RemoteRandomModel
import com.briririo.smarthome.data.RemoteUnlockResp
import com.briririo.smarthome.data.SLGenKeyModel
import com.briririo.smarthome.data.UnLockResultModel
import com.briririo.smarthome.network.api.AegisService
import com.briririo.smarthome.network.api.DeviceSettingService
import com.briririo.utils.HandlerUtil
import com.briririo.utils.HexUtil
import com.briririo.utils.NormalUtil

import lib.log.AppLogger

import okhttp3.internal.toHexString

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AegisBusinessImpl : AegisBusinessInterface {
    /**
     * Built on the first non-empty key by updateEncryptHelper and afterwards only rekeyed, never
     * cleared, so it survives resetState; while it is null, the encrypted local commands below do
     * nothing.
     */
    private var encryptHelper: AegisEncryptCommandHelper? = null
    /**
     * Holds only details that passed the calibration check in applyDetail; getVersion and
     * getImpact read from it.
     */
    private var detail: AegisDetailResp? = null
    private var gatewayDetail: HubDetailResp? = null
    /**
     * Cached version string, set by getVersion from the detail or by queryRemoteInfoStatus from
     * the server, and cleared by resetState.
     */
    private var version: String? = null
    /**
     * Plain-text key from decryptOfflineKey, used to key the encrypt helper and as the AES key for
     * the remote-unlock random value; an empty string here means decryption failed.
     */
    private var offlineKey: String? = null
    /**
     * Set by initOfflineKey; methods that need the pid or BT address check it and either emit
     * event 23003 or throw when it is null.
     */
    private var device: DeviceModel? = null
    private var tinyUid: String? = null
    /**
     * Sent as dbPid during remote unlock; initOfflineKey takes the device's hubMac and falls back
     * to its lockPid when hubMac is empty.
     */
    private var hubMac: String? = null
    /**
     * Becomes true only after queryRemoteInfoStatus succeeds; resetState sets it back to false.
     */
    private var remoteSynced: Boolean = false

    //WiFi
    private var wifiSsid: String? = null
    /**
     * Both WiFi values are kept by sendSetGatewayWiFiAndPassword until the gateway acknowledges
     * the earlier steps, since each value is sent only when the previous step's response arrives
     * in onParseGatewayResp.
     */
    private var wifiPassword: String? = null

    /**
     * The defaults on these four fields match what resetState restores; revertLockStatus flips
     * lockStatus and remote unlock sends it as isUnlock.
     */
    private var lockStatus: Int = 1

    private var doorStatus: Int = 2

    /**
     * Stays -1 until a detail, an auto lock/unlock report or the remote status supplies a value.
     */
    private var battery: Int = -1

    private var calibrateStatus: Int = 1

    /**
     * Deduplicated by equality in registerBusinessListener; notifyListeners walks a copy, so
     * listeners may register or unregister during a callback.
     */
    private val businessListeners = mutableListOf<OnBleBusinessListener>()

    /**
     * 解密离线Key
     * @param key Key
     * @return 明文密钥
     */
    private fun decryptOfflineKey(key: ByteArray?): String {
        // Every failure path returns an empty string instead of null, so callers test for
        // emptiness; a missing key, missing ticket or empty MAC key each stop here with a debug
        // log.
        if (key == null) {
            AppLogger.debug("OfflineKey is null")
            return ""
        }
        if (BriririoFramework.getInstance().ticket == null) {
            AppLogger.debug("User information is null.")
            return ""
        }
        val macKey = BriririoFramework.getInstance().ticket?.macKey
        if (TextUtils.isEmpty(macKey)) {
            AppLogger.debug("MAC KEY is empty.")
            return ""
        }

        // The AES key is the ticket's MAC key with a padding string from EncryptUtil appended,
        // read as hex and decoded to bytes; the IV is the bytes of another string supplied by
        // EncryptUtil, and the same IV source is used again for remote unlock.
        var keyStr = macKey + EncryptUtil.getInstance().getAegisSessionKeyPadding(BleHelper.application)
        AppLogger.info("macKey : ***")
        val password = HexUtil.decodeHex(keyStr.toCharArray())
        val iv = EncryptUtil.getInstance().getAegisLockKeyIV(BleHelper.application).toByteArray()

        val offlineKey =
            AesCbcUtil.decrptStrWithPadding(key, password, iv)
        // An empty or null decryption result is turned into "" rather than passed on.
        return if (!TextUtils.isEmpty(offlineKey)) {
            offlineKey!!
        } else {
            AppLogger.debug("OfflineKey decrypt empty")
            ""
        }
    }


    /**
     * 重置状态
     */
    private fun resetState() {
        // Restores the field defaults and drops all per-device data; encryptHelper, gatewayDetail,
        // device and the stored WiFi values are left as they are.
        lockStatus = 1
        doorStatus = 2
        battery = -1
        calibrateStatus = 1
        detail = null
        version = null
        offlineKey = null
        tinyUid = null
        remoteSynced = false
        hubMac = null
    }

    /**
     * 发送业务事件通知
     */
    private fun notifyListeners(code: Int, value: Any?) {
        // toList takes a snapshot, so a listener that registers or removes itself inside
        // onBusinessResp does not disturb the loop; listeners are called in the order they were
        // added.
        businessListeners.toList().forEach {
            it.onBusinessResp(code, value)
        }
    }

    private fun applyDetail(detailResp: AegisDetailResp) {
        // A detail whose calibrateStatus is not 1 goes to listeners under code 21002 and is not
        // stored, so the cached state keeps its previous values; only a calibrated detail replaces
        // the cache and is sent under code 0.
        if (detailResp.calibrateStatus != 1) {
            AppLogger.warn("Aegis not calibrate: ${detailResp.calibrateStatus}")
            notifyListeners(21002, detailResp)
            return
        }
        detail = detailResp
        doorStatus = detailResp.doorStatus
        lockStatus = detailResp.lockStatus
        battery = detailResp.electric
        calibrateStatus = detailResp.calibrateStatus
        notifyListeners(0, detailResp)
    }

    /**
     * 请求离线Key
     * @param pid pid
     * @param did deviceId
     */
    private fun requestOfflineKey(pid: String?, did: String?, btAddress: String?) {
        // This request uses the ticket's token, while the other server calls in this class read
        // the token from MKDataUtil.
        val params = hashMapOf<String, String>()
        params["token"] = BriririoFramework.getInstance().ticket?.token ?: ""
        params["devicePid"] = pid ?: ""
        params["deviceId"] = did ?: ""

        BriririoHttp.getInstance().create(AegisService::class.java)
            .getAegisOfflineKey(params)
            .enqueue(object : Callback<BaseTResp<OfflineKeyModel>> {
                override fun onResponse(
                    call: Call<BaseTResp<OfflineKeyModel>>,
                    response: Response<BaseTResp<OfflineKeyModel>>
                ) {
                    val resp = response.body()
                    // Only a body whose code equals 0 counts as success; a null body or any other
                    // code emits 23002 with the response, and a transport failure emits 22001 with
                    // the Throwable.
                    if (resp != null && resp.code == Integer.parseInt("0")) {
                        val data = resp.data
                        // The server's key is Base64 text; decoding and decrypting it replaces
                        // whatever key initOfflineKey found locally, and the helper is updated
                        // before listeners hear 22002, so it already holds the new key at that
                        // point.
                        val key = NormalUtil.getFromBASE64(data.offlineKey)
                        offlineKey = decryptOfflineKey(key)
                        // A blank tinyuid from the server keeps the one found earlier instead of
                        // erasing it.
                        if (!TextUtils.isEmpty(data.tinyuid)) {
                            tinyUid = data.tinyuid
                        }
                        updateEncryptHelper()

                        notifyListeners(22002, null)

                        AppLogger.info("===== offlineKey: *** ======")
                        // The store is keyed by the BT address with colons removed, so "A1:B2"
                        // becomes "A1B2", the same form initOfflineKey uses for lookup; the model
                        // keeps the still-encrypted Base64 key, which initOfflineKey decrypts
                        // again when reading it.
                        val mac = btAddress?.replace(":", "")
                        val model = SLGenKeyModel()
                        model.macAddress = btAddress?.replace(":", "")
                        model.offlineKey = data.offlineKey
                        model.tinyUid = data.tinyuid
                        MKDataUtil.putOfflineKey(mac ?:"", model)
                        AppLogger.info("Update aegis key successfully")

                        // After the key is applied and stored, the ticket's in-memory key list is
                        // also extended, so a later initOfflineKey for this pid finds it there
                        // first; a missing ticket at this point emits -90014 even though the key
                        // is already in use.
                        val ticket = BriririoFramework.getInstance().ticket
                        if (ticket == null) {
                            AppLogger.debug("Ticket not initialize")
                            notifyListeners(
                                -90014,
                                "Ticket not initialize"
                            )
                            return
                        }
                        val aegisKeys = ticket.oflKeys
                        if (aegisKeys == null) {
                            AppLogger.debug("Aegis keys not initialize")
                            return
                        }

                        // Scans the whole list for an entry with this pid; an existing entry is
                        // left unchanged, so only a pid not yet present gets a new OfKeyResult
                        // carrying the encrypted key.
                        var isUpdated = false
                        for (key in aegisKeys) {
                            if (pid == key.devicePid) {
                                isUpdated = true
                            }
                        }
                        if (!isUpdated) {
                            AppLogger.info("Add Aegis Key to Session")
                            val def = OfKeyResult()
                            def.devicePid = pid
                            def.key = data.offlineKey
                            aegisKeys.add(
                                def
                            )
                        }
                    } else {
                        notifyListeners(23002, resp)
                        AppLogger.debug("Get Aegis keys response data error")
                    }
                }

                override fun onFailure(call: Call<BaseTResp<OfflineKeyModel>>, t: Throwable) {
                    notifyListeners(22001, t)
                }
            })
    }

    /**
     * 判断版本是否支持全局参数配置
     * @param current 当前版本
     * @param targetVersion 目标版本
     * @return >= true
     */
    private fun isVersionAtLeast(current: String?, targetVersion: String?): Boolean {
        // A null or empty current version gives false without comparing; otherwise the answer is
        // whatever NormalUtil.compareVersion returns for the two strings.
        return if (current == null || TextUtils.isEmpty(current)) {
            false
        } else NormalUtil.compareVersion(
            current,
            targetVersion
        )
    }

    /**
     * First step of the chain started by onDataReady; the reset status query is scheduled through
     * HandlerUtil 100 ms after the role command is written.
     */
    private fun sendRoleCommand() {
        AppLogger.info("Start send aegis role command")
        val roleCommand: String? = BleCommandHelper.getAegisSetRoleCommand()
        BleConnectHelper.getInstance().write(roleCommand)

        //发送状态查询操作
        HandlerUtil.runOnUiThreadDelay({ sendResetStatusCommand() }, 100)
    }

    /**
     * Its AegisGetResetStatusResp answer is handled in onParseAegisResp, which decides whether to
     * ask for the detail next.
     */
    private fun sendResetStatusCommand() {
        AppLogger.info("Start check aegis reset status command")
        val checkResetStatusCommand: String? =
            BleCommandHelper.getAegisCheckResetStatusCommand()
        BleConnectHelper.getInstance().write(checkResetStatusCommand)
    }

    /**
     * 更新EncryptHelper对象Key
     */
    private fun updateEncryptHelper() {
        // Creates the helper once and afterwards only swaps its key and tinyUid; a null key or
        // tinyUid is passed as an empty string.
        if (encryptHelper == null) {
            encryptHelper =
                AegisEncryptCommandHelper(BleHelper.application, offlineKey ?:"", tinyUid ?:"")
        } else {
            encryptHelper!!.updateOfflineKey(offlineKey ?:"", tinyUid ?:"")
        }
    }

//-----------------------------------------------Business-Interface START---------------------------------------
    override fun doRemoteUnlockTask() {
        // Remote unlock takes two requests: the first fetches a random value from the server, and
        // the second sends that value encrypted with the offline key. Without a device this emits
        // 23003 and sends nothing.
        if (device == null) {
            notifyListeners(23003, null)
            AppLogger.debug("Please init aegis key.")
            return
        }
        val params = mutableMapOf<String, String>()
        params["token"] = MKDataUtil.getToken() ?: ""
        params["devicePid"] = device?.pid?:""
        val service = BriririoHttp.getInstance().create(
            AegisService::class.java
        )
        service.doRemoteUnLockBefore(params).enqueue(object : Callback<BaseTResp<RemoteRandomModel>> {
            override fun onResponse(
                call: Call<BaseTResp<RemoteRandomModel>>,
                response: Response<BaseTResp<RemoteRandomModel>>
            ) {
                val resp = response.body()
                // A null body or non-zero code from this first request emits 23004 and from the
                // second request 23005; a transport failure of either request emits 22001.
                if (resp != null && resp.code == Integer.parseInt("0")) {
                    val data = resp.data
                    //用offlineKey对随机数做AES加密
                    val encodeRandom = AesCbcUtil.encryptWithIvHexStr(
                        HexUtil.decodeHex(data.rnd),
                        HexUtil.decodeHex(
                            offlineKey
                        ), EncryptUtil.getInstance().getAegisLockKeyIV(BleHelper.application).toByteArray(), false
                    )

                    // The same map is cleared and refilled for the second request, so the first
                    // request's keys do not carry over; isUnlock carries the cached lockStatus as
                    // text, so lockStatus 1 is sent as "1".
                    params.clear()
                    params["token"] = MKDataUtil.getToken() ?: ""
                    params["devicePid"] = device?.pid!!
                    params["dbPid"] = hubMac ?: ""
                    params["rndEn"] = encodeRandom
                    params["isUnlock"] = lockStatus.toString()

                    service.doRemoteUnLock(params).enqueue(object : Callback<BaseTResp<RemoteUnlockResp>> {
                        override fun onResponse(
                            call: Call<BaseTResp<RemoteUnlockResp>>,
                            response: Response<BaseTResp<RemoteUnlockResp>>
                        ) {
                            val resp = response.body()
                            if (resp != null && resp.code == Integer.parseInt("0")) {
                                // The msgId passed to listeners is the value
                                // queryRemoteUnLockStatus takes to look up the result.
                                notifyListeners(23006, resp.data.msgId)
                            } else {
                                notifyListeners(23005, resp)
                                AppLogger.debug("Get Aegis keys response data error")
                            }
                        }

                        override fun onFailure(
                            call: Call<BaseTResp<RemoteUnlockResp>>,
                            t: Throwable
                        ) {
                            notifyListeners(22001, t)
                        }
                    })

                } else {
                    AppLogger.debug("Aegis before remote unlock error")
                    notifyListeners(23004, resp)
                }
            }

            override fun onFailure(call: Call<BaseTResp<RemoteRandomModel>>, t: Throwable) {
                notifyListeners(22001, t)
            }
        })
    }

    override fun getAegisDetail(): AegisDetailResp? {
        return detail
    }

    override fun getBattery(): Int {
        return battery
    }

    override fun getDoorStatus(): Int {
        return doorStatus
    }

    override fun getGatewayDetail(): HubDetailResp? {
        return gatewayDetail
    }

    override fun getImpact(): Int {
        // Returns -1 when no calibrated detail has been received.
        return detail?.impact ?: -1
    }

    override fun getLockStatus(): Int {
        return lockStatus
    }

    override fun getVersion(): String? {
        // With a cached detail the version is rebuilt on every call from its four parts. When all
        // four equal "FF" ignoring case, they are joined as they are; otherwise each part goes
        // through BlueUtils.parseInt and the numbers are joined with dots. Without a detail the
        // last stored value is returned, which may come from queryRemoteInfoStatus or be null.
        val detail = detail
        if (detail != null) {
            if ("FF".equals(detail.ver01, true)
                && "FF".equals(detail.ver02, true)
                && "FF".equals(detail.ver03, true)
                && "FF".equals(detail.ver04, true)
            ) {
                version = detail.ver01 + "."
                    .toString() + detail.ver02 + "." + detail.ver03 + "." + detail.ver04
            } else {
                version =
                    BlueUtils.parseInt(detail.ver01).toString() + "." + BlueUtils.parseInt(detail.ver02) + "." + BlueUtils.parseInt(
                        detail.ver03
                    ) + "." + BlueUtils.parseInt(detail.ver04)
            }
        }
        return version
    }

    /**
     * Sets the device and clears the previous device's state before any check, so even an early
     * return leaves the object reset.
     */
    override fun initOfflineKey(device: DeviceModel?) {
        this.device = device
        resetState()
        hubMac =
                if (!TextUtils.isEmpty(device?.hubMac)) {
                    device?.hubMac
                } else {
                    device?.lockPid
                }

        val ticket = BriririoFramework.getInstance().ticket
        // A missing or empty pid stops here with only a log; no key lookup or server request
        // follows.
        if (device == null || device.pid == null || TextUtils.isEmpty(device.pid)) {
            AppLogger.debug("Pid can not be empty")
            return
        }

        if (ticket == null) {
            AppLogger.debug("Ticket not initialize")
            notifyListeners(
                -90014,
                "Ticket not initialize"
            )
            return
        }

        //从全局寻找Key
        val keys = ticket.oflKeys
        // The first source is the ticket's key list, matched by pid; the tinyUid then comes from
        // the ticket rather than from the key entry.
        keys?.forEach {
            if (device.pid == it.devicePid) {
                AppLogger.info("Found aegis key in user information")
                offlineKey = decryptOfflineKey(NormalUtil.getFromBASE64(it.key))
                tinyUid = ticket.tinyuid
                return@forEach
            }
        }

        //从会话寻找
        if (offlineKey == null || TextUtils.isEmpty(offlineKey)) {
            // The second source is used only when the ticket gave no usable key: the locally
            // stored SLGenKeyModel under the colon-free BT address.
            val mac = device.btAddress?.replace(":", "")
            val keyModel = MKDataUtil.getOfflineKey(mac ?:"", SLGenKeyModel::class.java)
            if (keyModel != null) {
                AppLogger.info("Found aegis key in session")
                offlineKey = decryptOfflineKey(NormalUtil.getFromBASE64(keyModel.offlineKey))
                tinyUid = keyModel.tinyUid
            }
        }

        // The helper is built only from a non-empty key, so a device with no cached key gets its
        // helper once requestOfflineKey succeeds; the server request below runs in every case to
        // refresh the key.
        if (offlineKey != null && !TextUtils.isEmpty(offlineKey)) {
            updateEncryptHelper()
        }

        //请求并更新
        requestOfflineKey(device.pid, device.deviceId, device.btAddress)
    }

    override fun isCalibrate(): Boolean {
        return calibrateStatus == 1
    }

    /**
     * Writes the same set-role command as sendRoleCommand to keep the connection active.
     */
    override fun keepHeartBeatCommand() {
        AppLogger.info("Send command to keep heart beat")
        val keepHeartBeatCommand: String? =
            BleCommandHelper.getAegisSetRoleCommand()
        BleConnectHelper.getInstance().write(keepHeartBeatCommand)
    }

    /**
     * Entry point of the connect chain: the role command goes out 100 ms later, and the reset
     * status query follows 100 ms after that.
     */
    override fun onDataReady() {
        HandlerUtil.runOnUiThreadDelay({ sendRoleCommand() }, 100)
    }

    /**
     * Detail responses return early because applyDetail already notifies. A reset status of 0
     * emits 21001 and ends the chain, while any other value requests the detail and is then passed
     * on with code 0.
     */
    override fun onParseAegisResp(value: Any?) {
        if (value is AegisDetailResp) {
            applyDetail(value)
            return
        } else if (value is AegisGetResetStatusResp) {
            AppLogger.info("Aegis check reset status response")
            if (value.resetStatus != 0) {
                AppLogger.info("Start send aegis get detail command")
                val detailCommand: String? =
                    BleCommandHelper.getAegisDetailInfoCommand()
                BleConnectHelper.getInstance().write(detailCommand)
            } else {
                notifyListeners(21001, value)
                return
            }
        } else if (value is AegisLockStatusAutoResp) {
            doorStatus = value.doorStatus
            lockStatus = value.lockStatus
            battery = value.battery
            AppLogger.info("Aegis auto Lock/Unlock response \uff1a $value")
        }
        notifyListeners(0, value)
    }

    /**
     * Detail, info, WiFi-list and final WiFi responses are cached or logged and then sent with
     * code 0. The country code and SSID acknowledgements instead send the next setup step and
     * return. Role responses and unknown values are dropped.
     */
    override fun onParseGatewayResp(value: Any?) {
        if (value is AegisDetailResp) {
            applyDetail(value)
            return
        } else if (value is HubDetailResp) {
            AppLogger.info("Gateway detail response: $value")
            gatewayDetail = value
        } else if (value is HubGetWiFiListResp) {
            AppLogger.info("Gateway WiFi list response: $value")
        } else if (value is HubGetWiFiListEndResp) {
            AppLogger.info("Gateway WiFi list end response: $value")
        } else if (value is HubGetWiFiSSidResp) {
            AppLogger.info("Gateway Current WiFi response: $value")
        } else if (value is HubSetCountryCodeResp) {
            AppLogger.info("Send gateway country info response")
            AppLogger.info("Start send gateway wifi ssid")
            // Relies on wifiSsid having been set by sendSetGatewayWiFiAndPassword before the
            // country code went out; the !! throws if this response arrives without that call.
            val wifiSsidCommand = BleCommandHelper.getSetHubSSidCommand(device?.btAddress, wifiSsid!!)
            BleConnectHelper.getInstance().write(wifiSsidCommand)
            return
        } else if (value is HubSetWiFiSSIDResp) {
            AppLogger.info("Send gateway wifi ssid response")
            AppLogger.info("Start send gateway wifi password")
            // The same order rule applies to the password, which is sent only after the gateway
            // acknowledges the SSID.
            val wifiPasswordCommand = BleCommandHelper.getSetHubPasswordCommand(device?.btAddress, wifiPassword!!)
            BleConnectHelper.getInstance().write(wifiPasswordCommand)
            return
        } else if (value is HubSetWiFiPasswordResp) {
            AppLogger.info("Send gateway wifi password response")
        } else if (value is HubSetWiFiResultResp) {
            AppLogger.info("Send gateway wifi result response")
        } else if (value is AegisSetRoleResp) {
            AppLogger.info("Aegis set role repose\uff1a$value")
            return
        } else {
            AppLogger.debug("Not Gateway value response $value")
            return
        }
        notifyListeners(0, value)
    }

    override fun onParseResp(what: Int, value: Any?) {
        AppLogger.info("onParseResp code = $what value = $value")
    }

    override fun ownerLocalLockCommand() {
        AppLogger.info("Start aegis Local lock command")
        // Does nothing until initOfflineKey or requestOfflineKey has produced a non-empty key and
        // with it an encrypt helper.
        encryptHelper?.ownerLocalLockCommand()
    }

    override fun ownerLocalUnLockCommand() {
        AppLogger.info("Start aegis Local unlock command")
        encryptHelper?.ownerLocalUnlockCommand()
    }

    override fun queryRemoteInfoStatus() {
        // Throws rather than emitting an event when no device with a pid is set.
        if (device == null || device!!.pid == null) {
            AppLogger.debug("Please init aegis key.")
            throw RuntimeException("Please init aegis key.")
        }
        val params = mutableMapOf<String, String>()
        params["token"] = MKDataUtil.getToken() ?: ""
        params["deviceId"] = device?.pid?:""
        params["fields"] = "lockStatus,doorStatus,battery"

        BriririoHttp.getInstance().create(AegisService::class.java)
            .getAegisRemoteInfo(params)
            .enqueue(object : Callback<BaseTResp<DeviceRemoteStausModel>> {
                override fun onResponse(
                    call: Call<BaseTResp<DeviceRemoteStausModel>>,
                    response: Response<BaseTResp<DeviceRemoteStausModel>>
                ) {
                    val resp = response.body()
                    // On success the server's lock, door, battery and version overwrite the cached
                    // values and 22003 is emitted; a null body or non-zero code emits 23001.
                    if (resp != null && resp.code == Integer.parseInt("0")) {
                        AppLogger.info("Update aegis status from remote success")
                        lockStatus = resp.data.lockStatus
                        doorStatus = resp.data.doorStatus
                        battery = resp.data.battery
                        version = resp.data.version
                        remoteSynced = true
                        notifyListeners(22003, null)
                    } else {
                        notifyListeners(23001, resp)
                        AppLogger.debug("Get Aegis keys response data error")
                    }
                }

                override fun onFailure(
                    call: Call<BaseTResp<DeviceRemoteStausModel>>,
                    t: Throwable
                ) {
                    notifyListeners(22001, t)
                }
            })
    }

    /**
     * Returns the Call without sending it, so the caller chooses execute or enqueue; a null msgId
     * is sent as an empty string.
     */
    override fun queryRemoteUnLockStatus(msgId: String?): Call<BaseTResp<UnLockResultModel>> {
        if (device == null || device!!.pid == null) {
            AppLogger.debug("Please init aegis key.")
            throw RuntimeException("Please init aegis key.")
        }
        val params = mutableMapOf<String, String>()
        params["token"] = MKDataUtil.getToken() ?: ""
        params["devicePid"] = device?.pid?: ""
        params["msgId"] = msgId ?: ""
        return BriririoHttp.getInstance().create(AegisService::class.java)
            .doGetRemoteUnLockResult(params)
    }

    override fun registerBusinessListener(listener: OnBleBusinessListener?) {
        // A listener equal to one already registered is ignored; a null listener fails the !!
        // assertion.
        if (!businessListeners.any { it == listener }) {
            businessListeners.add(listener!!)
        }
    }

    /**
     * Throws when no device with a pid is set; the returned delete request is not sent here.
     */
    override fun removeAegis(): Call<BaseTResp<String>> {
        if (device == null || device!!.pid == null) {
            AppLogger.debug("Please init aegis key.")
            throw RuntimeException("Please init aegis key.")
        }
        val params = hashMapOf<String, String>()
        params["token"] = MKDataUtil.getToken() ?: ""
        params["pid"] = device?.pid?:""

        val service = BriririoHttp.getInstance().create(
            DeviceSettingService::class.java
        )
        return service.deleteDevice(params)
    }

    override fun revertLockStatus() {
        // Toggles between two values: 1 becomes 0, and every other value, 0 included, becomes 1.
        lockStatus =
            if (lockStatus == 1) 0 else 1
    }

    override fun sendCalibrateCommand(calibrate: Int) {
        AppLogger.info("Send calibrate command = $calibrate")
        val command: String? =
            BleCommandHelper.getAegisCalibrateCommand(calibrate)
        BleConnectHelper.getInstance().write(command)
    }
    override fun sendGetAegisDetailCommand() {
        AppLogger.info("Send get aegis detail command")
        val getDetailCommand: String? =
            BleCommandHelper.getAegisDetailInfoCommand()
        BleConnectHelper.getInstance().write(getDetailCommand)
    }
    override fun sendGetAutoLockCommand() {
        val command: String? =
            if (isVersionAtLeast(getVersion(), "2.1.3.9")) {
                BleCommandHelper.getAegisGetParamsCommand("02")
            } else {
                BleCommandHelper.getAegisQryIsAutoLockCommand()
            }
        AppLogger.debug("Start get auto lock params command")
        BleConnectHelper.getInstance().write(command)
    }
    /**
     * Without a device this emits 23003 and writes nothing; a null BT address is replaced by the
     * fixed string shown.
     */
    override fun sendGetGatewayCurrentWiFiCommand() {
        if (device == null) {
            notifyListeners(23003, null)
            AppLogger.debug("Please init aegis key.")
            return
        }
        AppLogger.info("Send get Gateway current wifi command")
        val gatewayWifiCommand: String? =
            BleCommandHelper.getHubSSidCommand(
                device?.btAddress ?: "FFFFFFFFFFFF"
            )
        BleConnectHelper.getInstance().write(gatewayWifiCommand)
    }
    override fun sendGetGatewayDetailCommand() {
        if (device == null) {
            notifyListeners(23003, null)
            AppLogger.debug("Please init aegis key.")
            return
        }
        AppLogger.info("Send get gateway detail command")
        val getHubDetailCommand: String? =
            BleCommandHelper.getHubInformationCommand(
                device?.btAddress ?: "FFFFFFFFFFFF"
            )
        BleConnectHelper.getInstance().write(getHubDetailCommand)
    }
    /**
     * Here a null BT address becomes an empty string rather than the fixed fallback used by the
     * other gateway commands.
     */
    override fun sendGetGatewayWiFiListCommand() {
        if (device == null) {
            notifyListeners(23003, null)
            AppLogger.debug("Please init aegis key.")
            return
        }
        AppLogger.info("Send get Gateway wifi list command")
        val command: String? =
            BleCommandHelper.getHubWiFiListCommand(device?.btAddress ?: "")
        BleConnectHelper.getInstance().write(command)
    }
    override fun sendGetSoundParamsCommand() {
        val command: String? =
            BleCommandHelper.getAegisGetParamsCommand("01")
        AppLogger.debug("Start get aegis sound")
        BleConnectHelper.getInstance().write(command)
    }
    /**
     * Newer firmware gets a type "02" params command whose payload is the enable byte followed by
     * the delay in hex, so enable true with delay 30 gives "01" + "1e". Older firmware gets a
     * command carrying only the enable flag, and the delay is not sent.
     */
    override fun sendSetAutoLockCommand(enable: Boolean, delay: Int) {
        val command: String? =
            if (isVersionAtLeast(getVersion(), "2.1.3.9")) {
                val enables =
                    if (enable) "01" else "00"
                val delays = BlueUtils.padPreFix(delay.toHexString(), 2)
                //Enable/disable (1 byte) Auto lock time (second/1 byte)
                BleCommandHelper.getAegisSetParamsCommand("02", enables + delays)
            } else {
                BleCommandHelper.getAegisSetAutoLockCommandNotEncrypt(enable)
            }
        AppLogger.debug("Start set auto lock params command")
        BleConnectHelper.getInstance().write(command)
    }
    /**
     * Starts gateway WiFi setup. An unset device emits 23003, while an empty country, SSID or
     * password only logs and returns, leaving any earlier WiFi values unchanged.
     */
    override fun sendSetGatewayWiFiAndPassword(ssid: String?, password: String?) {
        if (device == null) {
            notifyListeners(23003, null)
            AppLogger.debug("Please init aegis key.")
            return
        }
        val country = BriririoFramework.getInstance().ticket?.identity
        if (TextUtils.isEmpty(country)) {
            AppLogger.warn("User country code is empty")
            return
        }
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
            AppLogger.warn("WiFi ssid or password is empty")
            return
        }
        wifiSsid = ssid
        wifiPassword = password
        AppLogger.warn("===== Country\uff1a$country")
        val serverEnv = BriririoFramework.getInstance().serverEnv()
        // The country payload is the country text converted by HexCodeUtil.string2Unicode, then
        // "0", then the server environment value.
        val bytes = HexCodeUtil.string2Unicode(country) + "0" + serverEnv
        AppLogger.warn("===== Server env\uff1a0$serverEnv")
        val hubCountryCode: String? = BleCommandHelper.getCountryCodeCommand(device?.btAddress, bytes)
        AppLogger.info("Start send country info to gateway")
        BleConnectHelper.getInstance().write(hubCountryCode)
    }
    override fun sendSetImpactCommand(impact: Int) {
        AppLogger.info("Start set aegis impact:$impact")
        // Like the other encrypted commands, this does nothing while encryptHelper is null.
        encryptHelper?.setHitThresholdCommand(impact)
    }
    /**
     * params is passed to the type "01" set-params command as given, without checks.
     */
    override fun sendSetSoundParamsCommand(params: String) {
        val command: String? =
            BleCommandHelper.getAegisSetParamsCommand("01", params)
        AppLogger.debug("Start set aegis sound")
        BleConnectHelper.getInstance().write(command)
    }

    override fun testMotorCommand() {
        AppLogger.info("Start aegis test motor command")
        encryptHelper?.testMotorCommand()
    }

    /**
     * Throws when no device with a pid is set; returns the unpair request without sending it.
     */
    override fun unPairGateway(): Call<BaseTResp<String>> {
        if (device == null || device!!.pid == null) {
            AppLogger.debug("Please init aegis key.")
            throw RuntimeException("Please init aegis key.")
        }
        val params = mutableMapOf<String, String>()
        params["token"] = MKDataUtil.getToken() ?: ""
        params["devicePid"] = device?.pid ?: ""
        return BriririoHttp.getInstance().create(AegisService::class.java)
            .doUnPairGateway(params)
    }

    override fun unRegisterBusinessListener(listener: OnBleBusinessListener?) {
        // Removes every registered entry equal to the listener by walking the list through its
        // iterator.
        val iterator = businessListeners.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == listener) iterator.remove()
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                AppLogger.debug(e.toString())
            }
        }
    }

    /**
     * The name is checked first, then the device; only the missing-device case emits 23003 before
     * throwing. The pid goes in as its own argument, and the returned rename request is not sent
     * here.
     */
    override fun updateDeviceName(deviceName: String?): Call<BaseTResp<String>> {
        if (TextUtils.isEmpty(deviceName)) {
            AppLogger.debug("Device name can not be empty")
            throw RuntimeException("Device name can not be empty")
        }
        if (device == null || device!!.pid == null) {
            notifyListeners(23003, null)
            AppLogger.debug("Please init aegis key.")
            throw RuntimeException("Please init aegis key.")
        }
        val params = mutableMapOf<String, String>()
        params["token"] = MKDataUtil.getToken() ?: ""
        params["deviceName"] = deviceName?:""
        val service = BriririoHttp.getInstance().create(
            DeviceSettingService::class.java
        )
        return service.doDevNameSet(device?.pid ?: "", params)
    }
//-----------------------------------------------Business-Interface END----------------------------------------
}
