/*
 * Builds command strings for firmware updates, hub, Aegis, keypad, mini box and X1 requests by
 * forwarding each call to one of three delegates that are created on first use. Each public method
 * first calls the ensure method for its delegate, which creates the delegate under the object's
 * lock if the field is still null. It then forwards the arguments and returns the delegate's
 * string, or null. A few methods prepare arguments first: they hex-encode text, turn times into
 * hex, pick fixed status, role or mode codes, or encrypt an offline key and join the bind fields.
 * The three delegate fields are the only shared state, and every method is exposed as a static
 * entry point for Java callers.
 */
package com.briririo.blemodule.data

import app.aegis.command.FirmwareUpdateCommands
import app.aegis.command.SLCommands
import app.aegis.command.X1Commands
import lib.log.log
import com.briririo.basic.encrypt.AesCbcUtil
import com.briririo.blemodule.BleHelper
import com.briririo.blemodule.data.delegate.FwUpdateParserDelegate
import com.briririo.blemodule.data.delegate.SLCommandDelegate
import com.briririo.blemodule.data.delegate.X1CommandDelegate
import com.briririo.blemodule.utils.BlueUtils
import com.briririo.encrypt.EncryptUtil

object BleCommandHelper {

    // Delegates are created lazily on first use
    @JvmField
    var slCommandDelegate: SLCommandDelegate? = null
    @JvmField
    var x1CommandDelegate: X1CommandDelegate? = null
    @JvmField
    var fwUpdateParserDelegate: FwUpdateParserDelegate? = null

    @Synchronized
    private fun ensureFwUpdateParserDelegate() {
        if (fwUpdateParserDelegate == null) {
            // The delegate wraps a new FirmwareUpdateCommands built here. Because creation happens
            // only when the field is null, later calls keep reusing this same instance.
            fwUpdateParserDelegate = FwUpdateParserDelegate(FirmwareUpdateCommands())
        }
    }

    @Synchronized
    private fun ensureSlCommandDelegate() {
        if (slCommandDelegate == null) {
            slCommandDelegate = SLCommandDelegate(SLCommands())
        }
    }

    @Synchronized
    private fun ensureX1CommandDelegate() {
        if (x1CommandDelegate == null) {
            x1CommandDelegate = X1CommandDelegate(X1Commands())
        }
    }

    @JvmStatic
    fun getStartFwUpdateCommand(
        path: String?,
        md5: String?,
        size: Long
    ): String? {
        // The safe call is still needed because the field is a mutable nullable var, which Kotlin
        // cannot smart-cast after the ensure call. The result is null if the field is null when
        // read or if the delegate returns null.
        ensureFwUpdateParserDelegate()
        return fwUpdateParserDelegate?.getStartFwUpdateCommand(path, md5, size)
    }

    /**
     * The firmware update response builders share the same parser delegate as
     * getStartFwUpdateCommand and pass every argument through unchanged.
     */
    @JvmStatic
    fun getUpdateFileInfoRespCommand(
        code: Int,
        name: String?,
        md5: String?,
        currentPackageSize: Long,
        serialId: Long
    ): String? {
        ensureFwUpdateParserDelegate()
        return fwUpdateParserDelegate?.getUpdateFileInfoRespCommand(
            code,
            name,
            md5,
            currentPackageSize,
            serialId
        )
    }

    @JvmStatic
    fun getUpdateFileDataRespCommand(
        offset: Long,
        position: Int,
        data: String?
    ): String? {
        ensureFwUpdateParserDelegate()
        return fwUpdateParserDelegate?.getUpdateFileDataRespCommand(offset, position, data)
    }

    @JvmStatic
    fun getCountryCodeCommand(hubSN: String?, countryCode: String): String? {
        // The SL delegate serves every hub, Aegis and keypad method from here down to
        // getAegisSyncTimeCommand.
        ensureSlCommandDelegate()
        return slCommandDelegate?.getHubCountryCodeCommand(hubSN, countryCode)
    }

    @JvmStatic
    fun getHubWiFiListCommand(hubSN: String?): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getHubWiFiListCommand(hubSN)
    }

    @JvmStatic
    fun getHubToAppAskCommand(hubSN: String?): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.askHubToAppRespCommand(hubSN)
    }

    @JvmStatic
    fun getWiFiListEndAskCommand(hubSN: String?): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.askHubWiFiListEndCommand(hubSN)
    }

    /**
     * The SSID and password are passed to the SL delegate as given, while the X1 setters at the
     * end hex-encode them first.
     */
    @JvmStatic
    fun getSetHubSSidCommand(hubSN: String?, sSid: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getSetHubSSIDCommand(hubSN, sSid)
    }

    @JvmStatic
    fun getSetHubPasswordCommand(hubSN: String?, password: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getSetHubPasswordCommand(hubSN, password)
    }

    @JvmStatic
    fun getHubInformationCommand(hubSN: String?): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getHubInformationCommand(hubSN)
    }

    @JvmStatic
    fun getHubSSidCommand(hubSN: String?): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getHubSSidCommand(hubSN)
    }

    @JvmStatic
    fun getHubSetAutoUpdateCommand(hubSN: String?, autoUpdate: Boolean): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getHubSetAutoUpdateCommand(hubSN, autoUpdate)
    }

    @JvmStatic
    fun getAegisRandomR1Command(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisGetRandomR1Command()
    }

    /**
     * This is the only method here that encrypts anything itself. The other Aegis methods receive
     * encryptCommandData already prepared by the caller and forward it unchanged.
     */
    @JvmStatic
    fun getAegisSetBindDataCommand(
        r1Str: String,
        userId: String,
        firmwareKeyHex: String,
        offlineKeyHex: String
    ): String? {
        ensureSlCommandDelegate()
        // offlineKeyHex is hex-decoded into raw bytes before encryption, so it must be a hex
        // string.
        val fixedKeyEncStrHex = BlueUtils.hexStringToBytes(offlineKeyHex)
        // The key and IV strings come from EncryptUtil for the application context and are
        // converted with String.toByteArray, which uses UTF-8. The characters themselves become
        // the key and IV bytes; they are not hex-decoded.
        val aesKey = EncryptUtil.getInstance().getAegisLockKey(
            BleHelper.application
        ).toByteArray()
        val aesIv: ByteArray =
            EncryptUtil.getInstance().getAegisLockKeyIV(BleHelper.application).toByteArray()
        val fixedKeyEnc =
            AesCbcUtil.encryptStrWithNoPadding(fixedKeyEncStrHex, aesKey, aesIv)
        "===== offlineKyeEnc generated ======".log()
        // The payload is a plain concatenation in fixed order: r1Str, the literal FFFF, userId,
        // firmwareKeyHex, then the encrypted offline key. No separators or lengths are added, so
        // each input's length decides where the next field begins.
        return slCommandDelegate?.getAegisSetBindDataCommand(
            r1Str + "FFFF" + userId + firmwareKeyHex + fixedKeyEnc
        )
    }

    @JvmStatic
    fun getAegisSetRoleCommand(): String? {
        ensureSlCommandDelegate()
        // Role code 01 is sent here. getKeyPadSetRoleCommand sends 02 through the same delegate
        // method.
        return slCommandDelegate?.setAegisRoleCommand("01")
    }

    @JvmStatic
    fun getAegisDetailInfoCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisDetailCommand()
    }

    @JvmStatic
    fun getAegisSetParamsCommand(property: String, content: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisSetParams(property, content)
    }

    @JvmStatic
    fun getAegisGetParamsCommand(property: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisGetParams(property)
    }

    @JvmStatic
    fun getAegisGetFbIdListCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisGetFbIdListCommand()
    }

    @JvmStatic
    fun getAegisFbScanConfirmPercentAskCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisFbScanConfirmPercentAskCommand()
    }

    @JvmStatic
    fun getAegisCancelFbIdScanningCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisCancelFbScanningCommand()
    }

    /**
     * encryptCommandData goes to the delegate exactly as received, so the caller is responsible
     * for building and encrypting it.
     */
    @JvmStatic
    fun getAegisAddNewFbIdCommand(
        encryptCommandData: String
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisAddNewFbIdCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisDeleteFbIdCommand(
        encryptCommandData: String
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisDeleteFbIdCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisEditFbIdCommand(
        encryptCommandData: String
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisEditFbIdCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisSetHitThreshCommand(
        encryptCommandData: String
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisSetHitThresholdCommand(encryptCommandData)
    }

    /**
     * timeStart and timeEnd reach the delegate as Long values. Unlike the bind result and sync
     * time methods, this method does no hex conversion of its own.
     */
    @JvmStatic
    fun getAegisGetLockLogsCommand(
        encryptCommandData: String,
        timeStart: Long,
        timeEnd: Long
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisGetLockLogsCommand(
            encryptCommandData,
            timeStart,
            timeEnd
        )
    }

    @JvmStatic
    fun getAegisCalibrateCommand(fbPosIndex: Int): String? {
        ensureSlCommandDelegate()
        // The position index is sent as its decimal text, passed through padPreFix with width 1.
        // For example, 3 becomes "03".
        val stepStr = BlueUtils.padPreFix(fbPosIndex.toString(), 1)
        return slCommandDelegate?.getAegisCalibrateCommand(stepStr)
    }

    @JvmStatic
    fun getAegisGetFbMacAddressCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisGetFbMacAddressCommand()
    }

    @JvmStatic
    fun getAegisFirmwareUpdateCommand(
        encryptCommandData: String
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisFirmwareUpdateCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisCheckResetStatusCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisCheckResetStatusCommand()
    }

    @JvmStatic
    fun getAegisDeleteLockLogsCommand(
        encryptCommandData: String,
        timeStampStart: Long,
        timeStampEnd: Long
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisDeleteLockLogsCommand(
            encryptCommandData,
            timeStampStart,
            timeStampEnd
        )
    }

    @JvmStatic
    fun getSendTinyUidAndSn1Command(
        tinyUid: String,
        encryptSN1: String,
        gattConnectSupport: Boolean = false
    ): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.setAegisUserUidAndSN1Command(
            tinyUid,
            encryptSN1,
            gattConnectSupport
        )
    }

    @JvmStatic
    fun getKeyPadBindCommand(
        keyPadId: String?,
        keyPadKey: String?,
        timeStamp: Long
    ): String? {
        "getKeyPadBindCommand".log()
        ensureSlCommandDelegate()
        return slCommandDelegate?.getKeyPadBindCommand(
            keyPadId,
            keyPadKey,
            timeStamp
        )
    }

    @JvmStatic
    fun getKeyPadSetRoleCommand(): String? {
        "getKeyPadSetRoleCommand".log()
        ensureSlCommandDelegate()
        return slCommandDelegate?.setAegisRoleCommand("02")
    }

    @JvmStatic
    fun getAegisSetBindResultCommand(isSuccess: Boolean, timeStamp: Long = System.currentTimeMillis()/1000): String? {
        ensureSlCommandDelegate()
        // Here the status is 01 for success and 00 for failure. The X1 bind result methods further
        // down use the opposite codes.
        val status = if (isSuccess) "01" else "00"
        // toInt keeps only the low 32 bits of the Long, and Integer.toHexString writes lowercase
        // digits without leading zeros. For example, 1700000000 becomes 6553f100 before padPreFix
        // with width 4. The status and hex time are then joined with status first.
        val timeStampHex = BlueUtils.padPreFix(Integer.toHexString(timeStamp.toInt()), 4)
        return slCommandDelegate?.getAegisSetBindResultCommand(status + timeStampHex)
    }

    @JvmStatic
    fun getKeypadVersionCommand(): String? {
        "getKeypadVersionCommand".log()
        ensureSlCommandDelegate()
        return slCommandDelegate?.getKeypadVersionCommand()
    }

    @JvmStatic
    fun getAegisUnPairGatewayCommand(encryptCommandData: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisUnPairGatewayCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisSetAutoLockCommand(encryptCommandData: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisSetAutoLockCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisQryIsAutoLockCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisQryIsAutoLockCommand()
    }

    /**
     * This variant takes a Boolean and no caller-encrypted payload. getAegisSetAutoLockCommand
     * instead forwards an encryptCommandData string.
     */
    @JvmStatic
    fun getAegisSetAutoLockCommandNotEncrypt(enable: Boolean): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisSetAutoLockCommandNoEncrypt(enable)
    }

    @JvmStatic
    fun getAegisTestMotorCommand(encryptCommandData: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisTestMotorCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisGetLockStatusCommand(): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisGetLockStatusCommand()
    }

    @JvmStatic
    fun getAegisLocalUnLockCommand(encryptCommandData: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisLocalUnLockCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisLocalLockCommand(encryptCommandData: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisLocalLockCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisSetFbBindCommand(encryptCommandData: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisSetFbBindFIDCommand(encryptCommandData)
    }

    @JvmStatic
    fun getAegisSetFbUnBindCommand(encryptCommandData: String): String? {
        ensureSlCommandDelegate()
        return slCommandDelegate?.getAegisSetFbUnBindFIDCommand(encryptCommandData)
    }

    /**
     * utc goes through the same conversion as the bind result timestamp: low 32 bits, lowercase
     * hex, then padPreFix with width 4. For example, 255 becomes ff before padding.
     */
    @JvmStatic
    fun getAegisSyncTimeCommand(utc: Long): String? {
        ensureSlCommandDelegate()
        val timeHex = BlueUtils.padPreFix(Integer.toHexString(utc.toInt()), 4)
        return slCommandDelegate?.getAegisSyncTimeCommand(timeHex)
    }

    @JvmStatic
    fun getMiniBoxCheckResetStatusCommand(): String? {
        // The X1 delegate serves every mini box and X1 method below. It is created by its own
        // ensure method and is independent of the SL delegate.
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getMiniBoxCheckResetCommand()
    }

    @JvmStatic
    fun getMiniBoxResetCommand(): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getMiniBoxResetCommand()
    }

    /**
     * sessionId and index are forwarded unchanged. Any encoding of the session id is left to the
     * delegate.
     */
    @JvmStatic
    fun getMiniBoxSessionIdCommand(sessionId: String, index: Int): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getMiniBoxSessionIdCommand(sessionId, index)
    }

    @JvmStatic
    fun getMiniBoxSetCountryCodeCommand(countryCode: String): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getMiniBoxSetCountryCode(countryCode)
    }

    @JvmStatic
    fun getX1GetDeviceWiFiListCommand(): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getX1GetDeviceWiFiListCommand()
    }

    @JvmStatic
    fun getX1SetCountryCodeCommand(countryCode: String): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getX1SetCountryCodeCommand(countryCode)
    }

    @JvmStatic
    fun getX1ResetDeviceCommand(): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getX1ResetCommand()
    }

    @JvmStatic
    fun getX1SetBindResultSuccessAskCommand(): String? {
        ensureX1CommandDelegate()
        // Success sends 00 and failure sends 01 through the same delegate method, the reverse of
        // the codes in getAegisSetBindResultCommand.
        return x1CommandDelegate?.getX1SetBindResultToDeviceCommand("00")
    }

    @JvmStatic
    fun getX1SetBindResultFailureAskCommand(): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getX1SetBindResultToDeviceCommand("01")
    }

    @JvmStatic
    fun getX1CheckResetStatusCommand(): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getX1CheckResetStatusCommand()
    }

    @JvmStatic
    fun getX1CommonAskCommand(): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getX1CommonAskCommand()
    }

    @JvmStatic
    fun getX1SetOperateModeToResetWifiCommand(): String? {
        ensureX1CommandDelegate()
        // Operate mode 02 is used for resetting WiFi, and getX1SetOperateModeToAddCommand sends 01
        // through the same delegate method.
        return x1CommandDelegate?.getX1SetOperateModeCommand("02")
    }

    @JvmStatic
    fun getX1SetOperateModeToAddCommand(): String? {
        ensureX1CommandDelegate()
        return x1CommandDelegate?.getX1SetOperateModeCommand("01")
    }

    @JvmStatic
    fun getX1SetWiFiSSidCommand(sSid: String): String? {
        ensureX1CommandDelegate()
        // convertStringToHex encodes the SSID text before it reaches the delegate, so the X1
        // delegate receives hex rather than the raw SSID.
        val hexWiFiSSid = BlueUtils.convertStringToHex(sSid)
        return x1CommandDelegate?.getX1SetDeviceWiFiSSidCommand(hexWiFiSSid)
    }

    @JvmStatic
    fun getX1SetWiFiPasswordCommand(password: String): String? {
        ensureX1CommandDelegate()
        // The WiFi password is hex-encoded the same way as the SSID.
        val hexWiFiPassword = BlueUtils.convertStringToHex(password)
        return x1CommandDelegate?.getX1SetDeviceWiFiPasswordCommand(hexWiFiPassword)
    }

    @JvmStatic
    fun getX1SetDevicePasswordCommand(password: String): String? {
        ensureX1CommandDelegate()
        // The device password is hex-encoded the same way before the X1 delegate builds the
        // command.
        val hexPassword = BlueUtils.convertStringToHex(password)
        return x1CommandDelegate?.getX1SetDevicePasswordCommand(hexPassword)
    }
}
