/*
 * Runs Bluetooth onboarding for several device models as a chain driven by device replies.
 * onDataReady stores the model code and MAC and writes the first command. Each parsed reply then
 * reaches onParseResp, which either writes the next command through BleConnectHelper or hands the
 * reply to the registered listeners with a code. Camera-style models go through reset check,
 * country code, random password and operate mode, then Wi-Fi or session setup driven by the
 * caller, and end with a server bind in bindDevice. The lock flow sends a device random to the
 * server for firmware and offline keys before binding, while the keypad flow fetches the lock's
 * offline key, writes it to the keypad, asks the gateway to search and then polls the server on a
 * timer. Fields such as modelCode, macAddress, sessionId, the Wi-Fi password and the fetched keys
 * are set by earlier steps and read by later ones, so the setters must run before the replies that
 * use them.
 */
package com.briririo.business.adddevice.addble.impl

import android.text.TextUtils
import android.util.Base64
import com.briririo.api.lab.BriririoHttp
import com.briririo.api.lab.storage.MKDataUtil
import com.briririo.base.userdata.BriririoFramework
import com.briririo.basic.encrypt.AesCbcUtil
import com.briririo.blemodule.BleHelper
import com.briririo.blemodule.connect.BleConnectHelper
import com.briririo.blemodule.data.BleCommandHelper
import com.briririo.blemodule.listener.OnBleBusinessListener
import com.briririo.blemodule.model.AegisGetRandomR1Resp
import com.briririo.blemodule.model.AegisGetResetStatusResp
import com.briririo.blemodule.model.AegisSetBindDataResp
import com.briririo.blemodule.model.AegisSetRoleResp
import com.briririo.blemodule.model.BaseModel
import com.briririo.blemodule.model.BoxCheckResetStatusResp
import com.briririo.blemodule.model.BoxSetCountryCodeResp
import com.briririo.blemodule.model.KeyPadBindResp
import com.briririo.blemodule.model.X1CheckResetStatusResp
import com.briririo.blemodule.model.X1DeviceBindResultResp
import com.briririo.blemodule.model.X1SetCountryCodeResp
import com.briririo.blemodule.model.X1SetDevicePasswordResp
import com.briririo.blemodule.model.X1SetOperateModeResp
import com.briririo.blemodule.model.X1SetSessionIdResp
import com.briririo.blemodule.model.X1SetWiFiPasswordResp
import com.briririo.blemodule.model.X1SetWiFiSSidResp
import com.briririo.blemodule.model.X1WiFiListEndResp
import com.briririo.blemodule.model.X1WiFiListResp
import com.briririo.business.adddevice.addble.interf.AddBleBusinessInterface
import com.briririo.business.adddevice.base.impl.BaseBleBusinessImpl
import com.briririo.cipher.MD5
import com.briririo.encrypt.EncryptUtil
import com.briririo.smarthome.common.RxTimerUtil
import com.briririo.smarthome.data.BaseTResp
import com.briririo.smarthome.data.DeviceModel
import com.briririo.smarthome.data.KeypadCheckBindStatusBean
import com.briririo.smarthome.data.OfKeyResult
import com.briririo.smarthome.data.SLFKAndOFKModel
import com.briririo.smarthome.data.SLGenKeyModel
import com.briririo.smarthome.data.BaseTRespKt
import com.briririo.smarthome.network.KeypadHttpHelper
import com.briririo.smarthome.network.api.DeviceService
import com.briririo.utils.HandlerUtil
import com.briririo.utils.HexUtil
import com.briririo.utils.NormalUtil
import com.briririo.utils.StringUtils
import lib.log.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.Locale

/**
 * 蓝牙添加设备步骤:
 * 1 检查重置状态
 * 2 发送国家码
 * 3 发送随机设备密码
 * 4 设置操作模式，发送配网信息
 * 5 注册设备到服务器
 */
class AddBleBusinessImpl : BaseBleBusinessImpl(), AddBleBusinessInterface {

    //设备Model
    private var modelCode: String? = null

    //设备Mac
    private var macAddress: String? = null

    //配网用的sessionID
    private var sessionId: String? = null

    //密码锁序列号
    private var lockPid: String? = null

    //密码锁的蓝牙mac
    private var lockMac: String? = null

    //ssid
    private var ssid: String? = null

    //wifi密码
    private var wifiPassword: String? = null

    //轮询绑定状态的次数
    private var timeoutCount: Int = 0

    //查询到的设备信息
    var device: DeviceModel? = null

    //业务监听者
    private var businessListeners: MutableList<OnBleBusinessListener> = ArrayList()
    /**
     * Shared across polling rounds: sendSlaveSearchToGateway cancels it before each restart, and
     * it is cancelled again on timeout or when checkBindStatus sees success.
     */
    private val timer by lazy { RxTimerUtil() }

    //Aegis固件版本
    private var aegisVersion: String? = null

    //Aegis的firmwareKey
    private var firmwareKey: String? = null

    //Aegis的offlineKey
    private var offlineKey: String? = null

    //检查绑定状态的最多轮询次数，每5秒一次
    private var maxPollCount = 24

    /**
     * Code 0 forwards a device reply the caller must act on. -80103, -90014, -90016, 13005, 13008
     * and 13009 report failures, and 13006 carries the bound device. These meanings come only from
     * the callers in this class.
     */
    private fun dispatchBusinessResp(code: Int, resp: Any?) {
        // Iterates over a snapshot of the listeners, so a listener that unregisters itself or
        // another listener during the callback does not shift the loop. A listener removed
        // mid-loop is still called for this dispatch if it was not reached yet.
        for (listener in businessListeners.toList()) {
            listener.onBusinessResp(code, resp)
        }
    }

    //#############################步骤1###########################################
    override fun onParseResp(code: Int, resp: Any?) {
        // Each reply type selects one branch. A branch either assigns content, which falls through
        // to the single write at the end, or finishes its own work and returns. A new reply type
        // needs one of the two, or Kotlin rejects the unassigned val.
        AppLogger.info("onParseResp code = $code value = $resp")

        //第一步先判断返回结果是否为错误码
        if (resp is BaseModel) {
            val confirm = resp.confirm
            // Any reply with a nonzero confirm stops the flow here with -80103, before its type
            // branch runs, so a failed step never advances.
            if (confirm != 0) {
                //硬件认定错误
                dispatchBusinessResp(-80103, "Error confirm resp: $confirm")
                return
            }
        }

        val content: String?
        if (resp is X1CheckResetStatusResp) {
            AppLogger.info("Check x1 reset status response")
            // When the device is not in reset, the reply goes to the listeners with code 0 and
            // nothing is written; resendCheckReset can run this step again.
            if (!resp.isReset) {
                dispatchBusinessResp(0, resp)
                return
            }

            //重置状态开启则需要设置国家码
            val identity = BriririoFramework.getInstance().ticket.identity
            // Without the user's country code the flow stops: nothing is written and no listener
            // is told.
            if (TextUtils.isEmpty(identity)) {
                AppLogger.warn("User country code is empty")
                return
            }
            AppLogger.info("Start send x1 country code command: $identity")
            content = BleCommandHelper.getX1SetCountryCodeCommand(identity ?: "")
        } else if (resp is BoxCheckResetStatusResp) {
            // Unlike the X1 branch, this reply is not checked for a reset flag; it always moves on
            // to the country code when one exists.
            AppLogger.info("Check mini box reset status response")
            //重置状态开启则需要设置国家码
            val identity = BriririoFramework.getInstance().ticket.identity
            if (TextUtils.isEmpty(identity)) {
                AppLogger.warn("User country code is empty")
                return
            }
            AppLogger.info("Start send mini box country code command: $identity")
            content = BleCommandHelper.getMiniBoxSetCountryCodeCommand(identity ?: "")
        }
        //#############################步骤2###########################################
        else if (resp is X1SetCountryCodeResp) {
            AppLogger.info("Send x1 country code response")
            // Both country-code replies lead to the same password step, which writes its own
            // command, so these branches return instead of setting content.
            setRandomDevicePassword()
            return
        } else if (resp is BoxSetCountryCodeResp) {
            AppLogger.info("Send mini box country code response")
            setRandomDevicePassword()
            return
        }
        //#############################步骤3###########################################
        else if (resp is X1SetDevicePasswordResp) {
            AppLogger.info("Send device password response")
            // After the password reply, the device is switched into add mode.
            content = BleCommandHelper.getX1SetOperateModeToAddCommand()
        }
        //#############################步骤4###########################################
        else if (resp is X1SetOperateModeResp) {
            AppLogger.info("Send operate mode response")
            // Model 011002 goes straight on to the session ID, built from the value given earlier
            // to setSessionId (empty if never set) plus the server environment. Every other model
            // stops here with code 0 so the caller can start Wi-Fi setup through getWiFiList and
            // setSSidAndPassword.
            if (modelCode != "011002") {
                AppLogger.info("Ready to config WiFi")
                dispatchBusinessResp(0, resp)
                return
            } else {
                val env = BriririoFramework.getInstance().serverEnv()
                AppLogger.info("Start send session ID command")
                content = BleCommandHelper.getMiniBoxSessionIdCommand(this.sessionId ?: "", env)
            }
        }
        //#############################密码锁###########################################
        else if (resp is AegisGetResetStatusResp) {
            AppLogger.info("Aegis check reset status response")
            if (resp.resetStatus == 0) {
                //不在重置状态,则继续进行后续操作
                val v0 = resp.ver01
                val v1 = resp.ver02
                val v2 = resp.ver03
                val v3 = resp.ver04
                aegisVersion = "$v0.$v1.$v2.$v3"
                AppLogger.info("Aegis version: $aegisVersion")
                AppLogger.info("Start send aegis get random code1 command")
                content = BleCommandHelper.getAegisRandomR1Command()
            } else {
                //否则结束等待用户确认
                dispatchBusinessResp(0, resp)
                return
            }
        } else if (resp is X1SetWiFiSSidResp) {
            AppLogger.info("Set WiFi SSid response")
            // The SSID reply triggers the password write, using the password stored by
            // setSSidAndPassword; a null password is sent as empty.
            content = BleCommandHelper.getX1SetWiFiPasswordCommand(wifiPassword ?: "")
        } else if (resp is X1SetWiFiPasswordResp) {
            AppLogger.info("Set WiFi Password Response")
            dispatchBusinessResp(0, resp)
            return
        } else if (resp is AegisGetRandomR1Resp) {
            AppLogger.info("Aegis get random code1 response")
            val r1 = resp.r1
            // r1 goes to the server, and the same r1 is later put into the bind data command.
            // Nothing is written to the device until that request returns.
            fetchFirmwareAndOfflineKey(r1)
            return

        } else if (resp is AegisSetBindDataResp) {
            AppLogger.info("Aegis Send bind data response")
            val macAddressFix = macAddress?.replace(":", "") ?: ""
            // Example: MAC AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF, which is used as the device ID,
            // and the name Lock-EEFF. The version and firmware key come from the earlier
            // reset-status reply and the key fetch.
            val mac = "Lock-" + macAddressFix.takeLast(4)
            val ver = aegisVersion ?: ""
            val firmware_key = firmwareKey ?: ""
            bindDevice(mac, macAddressFix, "", ver, firmware_key)
            return

        }
        //#############################密码键盘###########################################
        else if (resp is AegisSetRoleResp) {
            //锁端返回设置角色的结果
            AppLogger.info("aegis Set role response ： $resp")
            //角色为1时获取门锁的离线key
            var role = resp.role
            // Only role 1 starts the offline key request; any other role ends here without a
            // listener call. lockPid and lockMac come from initParamsForAddKeypad, and the request
            // reports 13005 if they are empty.
            if (role == 1) {
                requestLockOfflineKey(lockPid, lockMac)
            }
            return
        } else if (resp is KeyPadBindResp) {
            AppLogger.info("keypad绑定接口的返回 ")
            //发送完bind_data后，取消蓝牙连接就可以了
            BleConnectHelper.getInstance().disconnect()
            AppLogger.info("offlineKey发送成功，断开与keypad蓝牙连接")
            return
        } else if (resp is X1WiFiListResp) {
            AppLogger.info("Get device around wifi response：$resp")
            dispatchBusinessResp(0, resp)
            return
        } else if (resp is X1WiFiListEndResp) {
            AppLogger.info("Get device around wifi end response：$resp")
            dispatchBusinessResp(0, resp)
            return
        } else if (resp is X1SetSessionIdResp) {
            AppLogger.info("Set Box SessionID response")
            dispatchBusinessResp(0, resp)
            return
        } else if (resp is X1DeviceBindResultResp) {
            // A nonzero result means the device did not join the network; this reports 13005 and
            // skips the server bind.
            if (resp.result != 0) {
                AppLogger.info("Bind command response, device failed to connect to network $resp")
                dispatchBusinessResp(13005, resp)
                return
            } else {
                AppLogger.info("Bind command response, device has connect to network and waiting app to register info to server. $resp")
            }

            //准备调用Bind接口
            val token = BriririoFramework.getInstance().ticket?.token ?: ""
            // Registration needs the login token, so an empty one ends with -90016 before any
            // request is made.
            if (TextUtils.isEmpty(token)) {
                dispatchBusinessResp(-90016, resp)
                return
            }
            val macAddressFix = macAddress?.replace(":", "")
            val mac = "Camera-" + macAddressFix?.takeLast(4)
            // The server registers the device ID and password that the device itself reported;
            // bindDevice encrypts the password.
            var did: String = resp.uid ?: ""
            val password = resp.password ?: ""
            bindDevice(mac, did, password, "", "")
            return
        } else {
            return
        }
        // Reached only by branches that assigned content; every other branch returned above.
        BleConnectHelper.getInstance().write(content)
    }

    /**
     * Must be called before the keypad's role reply arrives, because requestLockOfflineKey reads
     * these fields and rejects empty values.
     */
    override fun initParamsForAddKeypad(lockPid: String, lockMac: String) {
        this.lockPid = lockPid
        this.lockMac = lockMac
    }

    override fun registerBusinessListener(listener: OnBleBusinessListener?) {
        // Duplicates are ignored. A null listener is not in the list, so the !! assertion throws
        // on it.
        if (!businessListeners.contains(listener)) {
            businessListeners.add(listener!!)
        }
    }

    override fun unRegisterBusinessListener(listener: OnBleBusinessListener?) {
        // Removes every entry equal to the given listener; an unknown listener leaves the list
        // unchanged.
        val iterator = businessListeners.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == listener) {
                iterator.remove()
            }
            try {
                Thread.sleep(100L)
            } catch (e: InterruptedException) {
                AppLogger.error(e.toString())
            }
        }
    }

    override fun getWiFiList() {
        // Replies arrive as X1WiFiListResp and X1WiFiListEndResp, and onParseResp forwards both to
        // the listeners with code 0.
        var command = BleCommandHelper.getX1GetDeviceWiFiListCommand()
        AppLogger.info("Start send get WiFi list command")
        BleConnectHelper.getInstance().write(command)
    }

    override fun setSessionId(sessionId: String?) {
        // The caller passes the session ID Base64-encoded, and it is stored as decoded text. It is
        // read only when model 011002 reaches the operate-mode reply, so it must be set before
        // then.
        val decodeSessionId = Base64.decode(sessionId, Base64.DEFAULT)
        this.sessionId = String(decodeSessionId)
    }

    override fun setSSidAndPassword(ssid: String?, password: String?) {
        this.ssid = ssid
        // The password is kept for the SSID reply to pick up, so SSID and password reach the
        // device as two separate writes in that order.
        this.wifiPassword = password
        var command = BleCommandHelper.getX1SetWiFiSSidCommand(ssid ?: "")
        AppLogger.info("Start send Set WiFi SSID command")
        BleConnectHelper.getInstance().write(command)
    }

    override fun resendCheckReset() {
        // Repeats only the first step and keeps the fields set by onDataReady.
        checkResetStatus()
    }

    override fun onDataReady(modelCode: String, macAddress: String?) {
        AppLogger.info("onDataReady, modeCode: $modelCode")
        // These fields are set before any command is written, because every reply handler reads
        // modelCode and macAddress.
        this.modelCode = modelCode
        this.macAddress = macAddress

        //第一步就是检查重置状态
        when (this.modelCode) {
            "010320", "011002" -> {
                // Both camera-style models start with the reset check. A model code not listed in
                // this when sends nothing.
                checkResetStatus()
            }
            "010409" -> { //密码键盘
                // launch is called unqualified, so it runs on this object's coroutine scope. The
                // role command is written after a 100 ms pause and does not block the caller.
                launch {
                    delay(100)
                    AppLogger.info("Start send business.keypad role command")
                    BleConnectHelper.getInstance().write(BleCommandHelper.getKeyPadSetRoleCommand())
                }
            }
            "010601" -> { //密码锁
                // The lock gets two writes 200 ms apart: the role command, then the reset-status
                // check whose reply drives the rest of the lock flow.
                launch {
                    delay(100)
                    AppLogger.info("Start send aegis role command")
                    BleConnectHelper.getInstance().write(BleCommandHelper.getAegisSetRoleCommand())
                    delay(200)
                    AppLogger.info("Start check aegis reset status command")
                    BleConnectHelper.getInstance().write(BleCommandHelper.getAegisCheckResetStatusCommand())
                }
            }
        }
    }

    //#############################步骤总###########################################

    /**
     * 检查重置状态
     */
    private fun checkResetStatus() {
        // Starts from the X1 command, so any model other than 011002 checks reset with the X1
        // command.
        var content = BleCommandHelper.getX1CheckResetStatusCommand()
        if (modelCode == "010320") {
            AppLogger.info("Start check x1 reset status command")
            content = BleCommandHelper.getX1CheckResetStatusCommand()
        } else if (modelCode == "011002") {
            AppLogger.info("Start check mini box reset status command")
            content = BleCommandHelper.getMiniBoxCheckResetStatusCommand()
        }
        BleConnectHelper.getInstance().write(content)
    }

    /**
     * 设置随机设备密码
     */
    private fun setRandomDevicePassword() {
        //随机生成16位字母和数字
        var randomPassword = StringUtils.getRandomNumbersAndLetters(16)
        //32位md5加密，取前16位
        var md5Pwd = MD5.getMD5(randomPassword).substring(0, 16)
        //转换成小写字母
        md5Pwd = md5Pwd.lowercase(Locale.getDefault())
        // The password is 16 random letters and digits, hashed by MD5, cut to its first 16
        // characters and lowercased. Only the derived value is written to the device, and it is
        // not kept in a field.
        AppLogger.info("Start set password to device")
        var content = BleCommandHelper.getX1SetDevicePasswordCommand(md5Pwd)
        BleConnectHelper.getInstance().write(content)
    }

    private fun bindDevice(deviceName: String, deviceId: String, devicePassword: String, deviceVersion: String, fkeyOfLock: String) {
        // An empty password is sent as empty without encryption. The lock flow passes "" here,
        // while camera models pass the password the device reported.
        var realDevicePassword = if (TextUtils.isEmpty(devicePassword)) {
            ""
        } else {
            EncryptUtil.getInstance().encryptDefault(BleHelper.application, devicePassword)
        }

        val token = BriririoFramework.getInstance().ticket?.token ?: ""
        // btAddress is the MAC without colons, the same form used as the key for stored offline
        // keys.
        val mac = macAddress?.replace(":", "")
        val params = HashMap<String, String>()
        params["token"] = token
        params["deviceId"] = deviceId
        params["modelCode"] = modelCode ?: ""
        params["gatewayDeviceId"] = ""
        params["devicePassword"] = realDevicePassword
        params["deviceName"] = deviceName
        params["btAddress"] = mac ?: ""
        params["fkeyOfLock"] = fkeyOfLock
        params["deviceVersion"] = deviceVersion

        val dt = BriririoHttp.getInstance().create(DeviceService::class.java)
        val ca = dt.doBindDevice(params)
        ca.enqueue(object : Callback<BaseTResp<DeviceModel>> {
            override fun onResponse(call: Call<BaseTResp<DeviceModel>>, response: Response<BaseTResp<DeviceModel>>) {
                val resp = response.body()
                // A missing body or any nonzero code reports 13009 and sends no result to the
                // device.
                if (resp == null || resp.code != 0) {
                    dispatchBusinessResp(13009, response.body())
                } else {
                    //注册成功，发回响应
                    AppLogger.info("AddDevice Success " + response.body()?.data)
                    // After registration the device gets a success acknowledgement. Models 010320
                    // and 011002 use the same X1 command, and codes not listed here write nothing.
                    when (modelCode) {
                        "010320" -> {
                            AppLogger.info("X1 Start send result to device")
                            val content = BleCommandHelper.getX1SetBindResultSuccessAskCommand()
                            BleConnectHelper.getInstance().write(content)
                        }
                        "011002" -> {
                            AppLogger.info("Home Station Start send result to device")
                            val content = BleCommandHelper.getX1SetBindResultSuccessAskCommand()
                            BleConnectHelper.getInstance().write(content)
                        }
                        "010601" -> {
                            AppLogger.info("Aegis Start send result to device")
                            val commdand = BleCommandHelper.getAegisSetBindResultCommand(true)
                            BleConnectHelper.getInstance().write(commdand)

                            //将离线key保存到用户信息中
                            val slGenKeyModel = SLGenKeyModel()
                            slGenKeyModel.offlineKey = offlineKey
                            slGenKeyModel.firmwareKey = firmwareKey
                            slGenKeyModel.tinyUid = BriririoFramework.getInstance().ticket.tinyuid
                            slGenKeyModel.macAddress = mac
                            AppLogger.info("Save Aegis keys")
                            // Overwrites the entry stored during the key fetch under the same
                            // stripped MAC, now also holding the firmware key and the MAC.
                            MKDataUtil.putOfflineKey(mac ?: "", slGenKeyModel)

                            val ticket = BriririoFramework.getInstance().ticket
                            // Returning here, or at the null key list below, also skips the 13006
                            // dispatch at the end, so listeners get -90014 or nothing.
                            if (ticket == null) {
                                AppLogger.error("Ticket not initialize")
                                dispatchBusinessResp(-90014, "Ticket not initialize")
                                return
                            }
                            var aegisOfKeyList = ticket.oflKeys
                            if (aegisOfKeyList == null) {
                                AppLogger.error("Aegis keys not initialize")
                                return
                            }
                            // Keys are matched by device pid, so binding the same lock again adds
                            // no second entry to the ticket's in-memory list.
                            var contain = false
                            for (key in aegisOfKeyList) {
                                if (resp.data.pid == key.devicePid) {
                                    contain = true
                                    break
                                }
                            }
                            if (!contain) {
                                AppLogger.info("Add Aegis Key to Session")
                                val aegisOfKey = OfKeyResult()
                                aegisOfKey.devicePid = resp.data.pid
                                aegisOfKey.key = offlineKey
                                aegisOfKeyList.add(aegisOfKey)
                            }
                        }

                    }
                    // The success code 13006 with the registered device is posted to the UI thread
                    // after 100 ms, once any device acknowledgement has been written.
                    HandlerUtil.runOnUiThreadDelay({
                        dispatchBusinessResp(13006, resp.data)
                    }, 100)
                }
            }

            override fun onFailure(call: Call<BaseTResp<DeviceModel>>, t: Throwable) {
                dispatchBusinessResp(13008, t)
            }
        })
    }

    //#############################密码锁###########################################
    //向服务器请求firmwareKey和offlineKey，并把绑定数据发给密码锁
    private fun fetchFirmwareAndOfflineKey(r1: String?) {
        // Without a ticket the request has no token, so listeners get -90014 and the lock flow
        // stops.
        if (BriririoFramework.getInstance().getTicket() == null) {
            dispatchBusinessResp(-90014, null)
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["token"] = BriririoFramework.getInstance().getTicket().token ?: ""
        params["mac"] = macAddress?.replace(":", "") ?: ""
        // The device's random r1 is sent as the plaintext parameter; a null r1 is sent as empty.
        params["plaintext"] = r1 ?: ""

        val dt = BriririoHttp.getInstance().create(DeviceService::class.java)
        val ca = dt.doGetFirmwareKeyAndOfflineKey(params)
        ca.enqueue(object : Callback<BaseTResp<SLFKAndOFKModel>> {
            override fun onResponse(call: Call<BaseTResp<SLFKAndOFKModel>>, response: Response<BaseTResp<SLFKAndOFKModel>>) {
                val resp = response.body()
                if (resp == null || resp.code != 0) {
                    dispatchBusinessResp(13009, response.body())
                } else {
                    // Saved before the device write, so the offline key and tinyUid are stored
                    // even if the bind later fails; bindDevice replaces this entry on success.
                    val slGenKeyModel = SLGenKeyModel()
                    slGenKeyModel.offlineKey = resp.data.offlineKey
                    slGenKeyModel.tinyUid = resp.data.tinyuid
                    MKDataUtil.putOfflineKey(macAddress?.replace(":", "") ?: "", slGenKeyModel)

                    // Kept in fields because the AegisSetBindDataResp branch and bindDevice read
                    // them after the device replies. offlineKey keeps the server's encoded value,
                    // not the decrypted one.
                    firmwareKey = resp.data.firmwareKey
                    offlineKey = resp.data.offlineKey
                    var tinyUid = resp.data.tinyuid

                    // The server's offline key is Base64 text. It is decoded and AES-CBC
                    // decrypted, and only the decrypted text goes into the bind data command.
                    var bytes = NormalUtil.getFromBASE64(resp.data.offlineKey)

                    //接口返回数据 解密离线key
                    var realOfflineKey = decryptOfflineKey(bytes)
                    var temp = BleCommandHelper.getAegisSetBindDataCommand(r1 ?: "", tinyUid ?: "", resp.data.firmwareKey ?: "", realOfflineKey)
                    AppLogger.info("Start to send bind data")
                    BleConnectHelper.getInstance().write(temp)
                }
            }

            override fun onFailure(call: Call<BaseTResp<SLFKAndOFKModel>>, t: Throwable) {
                dispatchBusinessResp(13008, t)
            }
        })
    }

    /**
     * Returns "" in four cases: null bytes, no ticket, an empty MAC key, or an empty decryption
     * result. Callers write the command with that empty key.
     */
    private fun decryptOfflineKey(bytes: ByteArray?): String {
        if (bytes == null) {
            AppLogger.error("OfflineKey is null")
            return ""
        }

        if (BriririoFramework.getInstance().ticket == null) {
            AppLogger.error("User information is null.")
            return ""
        }

        var macKey = BriririoFramework.getInstance().ticket.macKey
        if (TextUtils.isEmpty(macKey)) {
            AppLogger.error("MAC KEY is empty.")
            return ""
        }

        // The ticket's MAC key is joined with a padding string from EncryptUtil, and the joined
        // text is decoded as hex into the AES key bytes. The IV is EncryptUtil's IV text taken as
        // bytes.
        macKey = (macKey + EncryptUtil.getInstance().getAegisSessionKeyPadding(BleHelper.application))
        val aesKey = HexUtil.decodeHex(macKey.toCharArray())
        var aesIv = EncryptUtil.getInstance().getAegisLockKeyIV(BleHelper.application)
        val realOfflineKey = AesCbcUtil.decrptStrWithPadding(bytes, aesKey, aesIv.toByteArray())

        if (!TextUtils.isEmpty(realOfflineKey)) {
            return realOfflineKey!!
        } else {
            AppLogger.error("OfflineKey decrypt empty")
            return ""
        }
    }

    private fun requestLockOfflineKey(lockPid: String?, lockMac: String?) {
        // Both values from initParamsForAddKeypad must be non-empty; otherwise 13005 is reported
        // and no request is sent.
        if (!TextUtils.isEmpty(lockPid) && !TextUtils.isEmpty(lockMac)) {
            var macAddressFix = macAddress?.replace(":", "")
            AppLogger.info("macAddressFix = $macAddressFix")
            // The query uses the lock's pid and this keypad's own stripped MAC, not lockMac.
            val ca = KeypadHttpHelper.queryLockOfflineKey(lockPid, macAddressFix)
            ca.enqueue(object : Callback<BaseTResp<String>> {
                override fun onResponse(call: Call<BaseTResp<String>>, response: Response<BaseTResp<String>>) {
                    if (response.isSuccessful) {
                        var resp = response.body()
                        // If the HTTP call succeeds but the body reports failure, listeners are
                        // told with 13005 and the body.
                        if (resp != null && BaseTRespKt.getSuccess(resp)) {
                            // 2.将返回的离线Key发送给密码键盘
                            AppLogger.info("lockMac = $lockMac")

                            var bytes = NormalUtil.getFromBASE64(response.body()?.data)
                            var offlineKeyHexString = decryptOfflineKey(bytes)
                            // The keypad bind command carries the decrypted key, the lock's MAC
                            // and the current time in whole seconds; for example, 12345678 ms
                            // becomes 12345.
                            var temp = BleCommandHelper.getKeyPadBindCommand(offlineKeyHexString, lockMac, System.currentTimeMillis() / 1000)
                            AppLogger.info("即将发送绑定数据")
                            BleConnectHelper.getInstance().write(temp)
                            // After 2000 ms the link is closed whatever the keypad replied, and
                            // then the gateway is asked to search. lockPid was checked non-empty
                            // above, so the null check only satisfies the type.
                            HandlerUtil.runOnUiThreadDelay({
                                //直接关闭蓝牙连接
                                BleConnectHelper.getInstance().disconnect()
                                //通知A端搜索密码键盘
                                if (lockPid != null) {
                                    sendSlaveSearchToGateway(lockPid)
                                }
                            }, 2000)
                        } else {
                            dispatchBusinessResp(13005, resp)
                        }
                    } else {
                        AppLogger.error("Fail to get OfflineKey and FirmwareKey from server")
                        dispatchBusinessResp(13005, response.errorBody())
                    }
                }

                override fun onFailure(call: Call<BaseTResp<String>>, t: Throwable) {
                    AppLogger.log(t)
                    dispatchBusinessResp(13005, t.message)
                }
            })
        } else {
            dispatchBusinessResp(13005, "Please initialize the parameters to add the keypad")
        }
    }

    //密码键盘搜索蓝牙成功后，调用该接口，让A端搜索密码键盘
    private fun sendSlaveSearchToGateway(lockPid: String) {
        // Only a successful reply starts the polling; HTTP errors and failed bodies report 13005.
        val ca = KeypadHttpHelper.sendSlaveSearchToGateway(lockPid, macAddress?.replace(":", ""))
        ca.enqueue(object : Callback<BaseTResp<String>> {
            override fun onResponse(call: Call<BaseTResp<String>>, response: Response<BaseTResp<String>>) {
                if (response.isSuccessful) {
                    var resp = response.body()
                    if (resp != null && BaseTRespKt.getSuccess(resp)) {
                        // Cancel and reset first, so a repeated call starts a fresh count. Each
                        // 5000 ms tick then sends the device-info and bind-status requests
                        // together.
                        timer.cancel()
                        timeoutCount = 0
                        timer.interval(5000, object : RxTimerUtil.IRxNext {
                            override fun doNext(number: Long) {
                                timeoutCount++
                                if (timeoutCount > maxPollCount) {
                                    timer.cancel()
                                    dispatchBusinessResp(13005, "time out")
                                    return
                                }
                                //查询一下设备信息
                                queryDeviceInfo()
                                checkBindStatus()
                            }
                        })
                        return
                    }
                }
                // Reached both for HTTP errors and for bodies that report failure. For the latter,
                // Retrofit's errorBody is null, so the listeners get null.
                dispatchBusinessResp(13005, response.errorBody())
            }

            override fun onFailure(call: Call<BaseTResp<String>>, t: Throwable) {
                AppLogger.log(t)
                dispatchBusinessResp(13005, t.message)
            }
        })
    }

    //根据mac查询设备信息
    private fun queryDeviceInfo() {
        // Stores the device for checkBindStatus, which reports no success until it is set. Each
        // failure reports 13005 without stopping the timer.
        val ca = KeypadHttpHelper.queryDeviceInfo(macAddress?.replace(":", ""))
        ca.enqueue(object : Callback<BaseTResp<DeviceModel>> {
            override fun onResponse(call: Call<BaseTResp<DeviceModel>>, response: Response<BaseTResp<DeviceModel>>) {
                if (response.isSuccessful) {
                    var resp = response.body()
                    if (resp != null && BaseTRespKt.getSuccess(resp)) {
                        device = response.body()?.data
                        return
                    }
                }
                dispatchBusinessResp(13005, response.errorBody())
            }

            override fun onFailure(call: Call<BaseTResp<DeviceModel>>, t: Throwable) {
                AppLogger.log(t)
                dispatchBusinessResp(13005, t.message)
            }
        })
    }

    private fun checkBindStatus() {
        // Sent on every tick together with queryDeviceInfo. If the device info has not arrived
        // yet, success is reported on a later tick.
        val ca = KeypadHttpHelper.checkBindStatus(macAddress?.replace(":", ""))
        ca.enqueue(object : Callback<BaseTResp<KeypadCheckBindStatusBean>> {
            override fun onResponse(call: Call<BaseTResp<KeypadCheckBindStatusBean>>, response: Response<BaseTResp<KeypadCheckBindStatusBean>>) {
                if (response.isSuccessful) {
                    var resp = response.body()
                    // A successful status is reported only after queryDeviceInfo has stored a
                    // device, and ends the polling. Until then each tick reports 13005.
                    if (resp != null && BaseTRespKt.getSuccess(resp) && device != null) {
                        // Stops further ticks before the 13006 dispatch.
                        timer.cancel()
                        HandlerUtil.runOnUiThreadDelay({
                            dispatchBusinessResp(13006, device)
                        }, 100)
                        return
                    }
                }
                dispatchBusinessResp(13005, response.errorBody())
            }

            override fun onFailure(call: Call<BaseTResp<KeypadCheckBindStatusBean>>, t: Throwable) {
                AppLogger.log(t)
                dispatchBusinessResp(13005, t.message)
            }
        })
    }

}
