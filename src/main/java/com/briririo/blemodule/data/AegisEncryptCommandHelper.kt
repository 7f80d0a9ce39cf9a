/*
 * Builds encrypted lock commands and sends them over BLE using a two-step exchange. A public
 * method records the wanted command in commandType and stores its parameters in fields. It then
 * sends a set-user-UID command carrying SN1: a fresh random hex string in owner mode, or a
 * caller-supplied value in guest mode. The lock's reply reaches onParseResp through
 * BleDataParserHelper. An owner reply's sn2 drives sendCommand, which picks the command builder by
 * commandType, sends the result and resets commandType to -1. A guest reply hands sn2 to
 * guestDecryptCallback, and the guest lock and unlock methods call sendCommand themselves. Because
 * pending state lives in fields, one command must finish before the next starts.
 */
package com.briririo.blemodule.data

import android.content.Context

import app.aegis.command.AegisCommandEncryptor

import com.briririo.blemodule.connect.BleConnectHelper
import com.briririo.blemodule.data.delegate.SLEncryptCommandDelegate
import com.briririo.blemodule.data.interf.IDataRespError
import com.briririo.blemodule.data.interf.IGuestDecryptData
import com.briririo.blemodule.data.interf.ISendData
import com.briririo.blemodule.listener.OnParserListener
import com.briririo.blemodule.model.AegisSetGuestTUidAndSN1Resp
import com.briririo.blemodule.model.AegisSetTUidAndSN1Resp
import com.briririo.blemodule.model.BaseModel
import com.briririo.blemodule.utils.BlueUtils

import lib.log.AppLogger

/**
 * @description: app 和设备加密通讯实现
 */
class AegisEncryptCommandHelper(private var context: Context, private var offlineKey: String, private var tinyUid: String, private var sendCallback: ISendData? = null) : OnParserListener {
    //门锁接口返回结果
    private var dataRespError: IDataRespError? = null

    //加密指令
    private var commandDelegate: SLEncryptCommandDelegate? = null

    //客人模式用于解密的callback
    private var guestDecryptCallback: IGuestDecryptData? = null

    //SN1
    private var sn1: String? = null

    //SN2
    private var n2String: String? = null

    //同步日志开始时间
    private var logStart: Long = -1

    //同步日志结束时间
    private var logEnd: Long = -1

    //指令类型
    private var commandType = -1

    //升级固件版本
    private var firmwareVersion: String = ""

    //是否客人模式
    private var guestMode: Boolean = false

    //添加新指纹ID号
    private var newFbId = 1

    //删除/修改指纹ID
    private var fbIdIndex = -1

    //设置锁扭矩时的锁扭矩值
    private var hitThreshold = -1

    //app直接开门锁的时间
    private var unlockValue: Long = -1

    /**
     * Registering here means each instance receives every parsed reply until destroy unregisters
     * it.
     */
    init {
        commandDelegate = SLEncryptCommandDelegate(AegisCommandEncryptor())
        //注册蓝牙数据监听
        BleDataParserHelper.INSTANCE.registerParserCB(this)
    }

    /**
     * 发送各种命令
     */
    private fun sendCommand(n2String: String) {
        this.n2String = n2String
        var command: String? = ""
        // Codes 8 and 9 both build a lock command, and 10 and 11 both build an unlock command;
        // guestMode, set in sendUserUidCommand, decides which mode the command is built for. Each
        // branch needs sn1 to be set already, otherwise the !! throws.
        when (commandType) {
            14 -> command = commandDelegate?.getAegisSetAutoLockCommand(context, sn1!!, n2String, offlineKey, true)
            15 -> command = commandDelegate?.getAegisSetAutoLockCommand(context, sn1!!, n2String, offlineKey, false)
            12 -> command = commandDelegate?.getAegisSetHitThresholdValueCommand(context, sn1!!, n2String, offlineKey, hitThreshold)
            13 -> command = commandDelegate?.getAegisTestMotorCommand(context, sn1!!, n2String, offlineKey)
            2 -> command = commandDelegate?.getAegisSetFBBindCommand(context, sn1!!, n2String, offlineKey)
            3 -> command = commandDelegate?.getAegisSetFBUnBindCommand(context, sn1!!, n2String, offlineKey)
            9,
            8 -> command = commandDelegate?.getAegisLocalLockCommand(context, sn1!!, n2String, offlineKey, guestMode)
            11,
            10 -> command =
                commandDelegate?.getAegisLocalUnLockCommand(context, sn1!!, n2String, offlineKey, unlockValue, guestMode)
            0 -> command = commandDelegate?.getAegisGetLogsCommand(context, logStart, logEnd, sn1!!, n2String, offlineKey)
            1 -> command = commandDelegate?.getAegisDeleteLogsCommand(context, logStart, logEnd, sn1!!, n2String, offlineKey)
            4 -> command =
                commandDelegate?.getAegisFirmwareUpdateCommand(context, sn1!!, n2String, offlineKey, firmwareVersion)
            5 -> command = commandDelegate?.getAegisAddNewFbIdCommand(context, sn1!!, n2String, offlineKey, newFbId)
            7 -> command = commandDelegate?.getAegisEditFbIdCommand(context, sn1!!, n2String, offlineKey, fbIdIndex, newFbId)
            6 -> command = commandDelegate?.getAegisDeleteFbIdCommand(context, sn1!!, n2String, offlineKey, fbIdIndex)
            16 -> command = commandDelegate?.getAegisUnPairGatewayCommand(context, sn1!!, n2String, offlineKey)
        }
        // When sendCallback is null, the command is written through the BleConnectHelper
        // singleton.
        sendCallback?.send(command) ?: BleConnectHelper.getInstance().write(command)
        // Resetting here means a later sn2 reply with no new request matches no branch.
        commandType = -1
    }

    /**
     * 发送设置UID命令
     */
    private fun sendUserUidCommand(isGuest: Boolean, sn1InputValue: String? = null) {
        guestMode = isGuest
        val command: String?
        var sn1Value = sn1InputValue
        // Owner mode creates a new 12-length hex SN1 on every request and stores it for the
        // follow-up in sendCommand. Guest mode sends the caller's value and leaves sn1 as
        // guestLocalLockCommandInit set it.
        if (!isGuest) {
            // 随机生成sn1
            sn1Value = BlueUtils.randomHexString(12)
            sn1 = sn1Value
        }
        // In guest mode sn1InputValue must be non-null, or the !! throws before anything is sent.
        command = commandDelegate?.getAegisSetUserUidAndSN1Command(context, tinyUid, offlineKey, sn1Value!!, guestMode)
        AppLogger.log("Get SN1 String:${sn1}")
        sendCallback?.send(command) ?: BleConnectHelper.getInstance().write(command)
    }

    /**
     * 客人模式 -- 本地二次上锁
     *
     */
    fun guestLocalLockCommand(n2String: String) {
        this.n2String = n2String
        // Sent directly, with no UID step first. It relies on guestMode still being true from
        // guestLocalLockCommandInit, and on sn1 from that call.
        commandType = 9
        sendCommand(n2String)
    }

    /**
     * 客人模式 -- 本地二次上锁
     * 初始化
     */
    fun guestLocalLockCommandInit(n1String: String, n1StringEncrypt: String, mGuestSendDataCallBack: IGuestDecryptData) {
        guestDecryptCallback = mGuestSendDataCallBack
        sn1 = n1String
        sendUserUidCommand(true, n1StringEncrypt)
    }

    /**
     * 客人模式--本地解锁
     */
    fun guestLocalUnLockCommand(n2String: String) {
        this.n2String = n2String
        // Guest unlock always resets unlockValue to -1, so a value from an earlier owner unlock is
        // not reused.
        unlockValue = -1
        commandType = 11
        sendCommand(n2String)
    }

    /**
     * 主人模式 -- 本地上锁
     */
    fun ownerLocalLockCommand() {
        commandType = 8
        sendUserUidCommand(false)
    }

    /**
     * 主人模式 -- 本地解锁
     */
    fun ownerLocalUnlockCommand(unlockValue: Long = -1) {
        // Example: ownerLocalUnlockCommand(30) stores 30 and sets type 10. The UID reply then
        // leads sendCommand to build getAegisLocalUnLockCommand with unlockValue 30 and guestMode
        // false.
        this.unlockValue = unlockValue
        commandType = 10
        sendUserUidCommand(false)
    }

    /**
     * 获取logs命令
     */
    fun sendGetLogsCommand(logStart: Long, logEnd: Long) {
        this.logStart = logStart
        this.logEnd = logEnd
        commandType = 0
        sendUserUidCommand(false)
    }

    /**
     * 绑定指纹id命令
     */
    fun setFbBindCommand() {
        commandType = 2
        sendUserUidCommand(false)
    }

    /**
     * 解绑指纹id命令
     */
    fun setFbUnBindCommand() {
        commandType = 3
        sendUserUidCommand(false)
    }

    /**
     * 删除logs
     */
    fun deleteLogsCommand(logStart: Long, logEnd: Long) {
        this.logStart = logStart
        this.logEnd = logEnd
        commandType = 1
        sendUserUidCommand(false)
    }

    /**
     * 升级固件命令
     */
    fun firmwareUpdateCommand(newFirmwareVersion: String) {
        commandType = 4
        this.firmwareVersion = newFirmwareVersion
        sendUserUidCommand(false)
    }

    /**
     * 添加新指纹ID
     */
    fun addNewFbIdCommand(newFbId: Int = 1) {
        commandType = 5
        this.newFbId = newFbId
        sendUserUidCommand(false)
    }

    /**
     * 修改指纹ID
     */
    fun editFbIdCommand(fbIdIndex: Int, newFbId: Int = 1) {
        commandType = 7
        this.fbIdIndex = fbIdIndex
        this.newFbId = newFbId
        sendUserUidCommand(false)
    }

    /**
     * 删除指纹ID
     */
    fun deleteFbIdCommand(fbIdIndex: Int) {
        commandType = 6
        this.fbIdIndex = fbIdIndex
        sendUserUidCommand(false)
    }

    /**
     * 启用广播闭锁
     */
    fun enableAutoLock() {
        commandType = 14
        sendUserUidCommand(false)
    }

    /**
     * 禁用广播闭锁
     */
    fun disableAutoLock() {
        commandType = 15
        sendUserUidCommand(false)
    }

    /**
     * 设置执行器触发阈值
     */
    fun setHitThresholdCommand(hitThreshold: Int) {
        this.hitThreshold = hitThreshold
        commandType = 12
        sendUserUidCommand(false)
    }

    /**
     * 执行器测试
     */
    fun testMotorCommand() {
        commandType = 13
        sendUserUidCommand(false)
    }

    /**
     * 解除绑定网关设备
     */
    fun unPairGateway() {
        commandType = 16
        sendUserUidCommand(false)
    }

    /**
     * A BaseModel with a non-zero confirm is reported through dataRespError and ends handling.
     * commandType keeps its value in that case, so the pending command is neither sent nor
     * cleared.
     */
    override fun onParseResp(type: Int, data: Any?) {
        AppLogger.logObject(data)
        //接口级别错误
        if (data is BaseModel) {
            if (data.confirm != 0) {
                AppLogger.logError("Ble Data Error code : " + data.confirm)
                dataRespError?.error(data.confirm);
                return;
            }
        }
        if (data is AegisSetTUidAndSN1Resp) {
            //这里是主人模式设置Uid和SN1后的返回结果，之后再次加密自定义数据，发送到对应设备
            try {
                // Any exception while building or sending, such as a null sn1, is logged.
                // commandType is reset so the request is dropped rather than retried on a later
                // reply.
                sendCommand(data.sn2)
            } catch (e: Exception) {
                // A command that could not be encrypted is not sent.
                AppLogger.logError(e)
                commandType = -1
            }
        } else if (data is AegisSetGuestTUidAndSN1Resp) {
            //这里是客人模式设置Uid和SN1后的返回结果，之后把sn2给到view层回调decrypt()
            guestDecryptCallback?.decrypt(data.sn2)
        }
    }

    /**
     * New values take effect only for commands built after this call. A UID exchange already in
     * flight uses the new key for its second step.
     */
    fun updateOfflineKey(offlineKey: String, tinyUid: String) {
        this.offlineKey = offlineKey
        this.tinyUid = tinyUid
    }

    /**
     * 门锁接口结果错误回调
     */
    fun setBleDataError(dataRespError: IDataRespError? = null) {
        this.dataRespError = dataRespError;
    }

    /**
     * 取消监听
     */
    fun destroy() {
        // After this call the helper no longer receives replies, so any pending command is never
        // sent.
        BleDataParserHelper.INSTANCE.unregisterParserCB(this)
    }
}
