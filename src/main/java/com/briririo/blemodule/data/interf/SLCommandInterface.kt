/*
 * Declares operations that each return one command as a String, with no implementation given in
 * this interface. The first group takes a nullable prefix and carries hub settings such as Wi-Fi
 * name, password, country code and auto-update; the Aegis group mostly takes a non-null prefix,
 * key or index, and a few take no argument at all. Callers get the String back and must send it
 * themselves, because nothing here transmits it.
 */
package com.briririo.blemodule.data.interf

interface SLCommandInterface {
    /**
     * Every hub method (this one through getHubInformationCommand) accepts a null prefix, unlike
     * the Aegis methods below.
     */
    fun askHubWiFiListEndCommand(prefix: String?):String
    fun askHubToAppRespCommand(prefix: String?):String
    fun getHubSetAutoUpdateCommand(prefix: String?, isAuto: Boolean):String
    fun getHubSSidCommand(prefix: String?):String
    fun getSetHubSSIDCommand(prefix: String?, ssid: String):String
    fun getSetHubPasswordCommand(prefix: String?, password: String):String
    fun getHubCountryCodeCommand(prefix: String?, countryCode: String):String
    fun getHubWiFiListCommand(prefix: String?):String
    fun getHubInformationCommand(prefix: String?):String
    fun getKeypadVersionCommand(): String
    /**
     * The keypad id may be null, while the lock id is a required Long.
     */
    fun getKeyPadBindCommand(prefix: String?, keyPadId: String?, lockId: Long): String

    fun getAegisCancelFbScanningCommand(): String

    fun getAegisAddNewFbIdCommand(key: String): String
    fun getAegisSyncTimeCommand(prefix: String): String
    fun getAegisSetBindDataCommand(prefix: String): String
    fun getAegisLocalLockCommand(prefix: String): String
    fun getAegisLocalUnLockCommand(prefix: String): String
    fun getAegisSetBindResultCommand(prefix: String): String
    fun getAegisGetLockStatusCommand(): String
    fun getAegisFbScanConfirmPercentAskCommand(): String
    fun getAegisDeleteFbIdCommand(index: String): String
    fun getAegisEditFbIdCommand(index: String): String
    fun getAegisFirmwareUpdateCommand(version: String): String
    fun getAegisSetHitThresholdCommand(part: String): String
    fun getAegisDetailCommand(): String
    /**
     * The log range is a pair of Long bounds, and it comes after the prefix in this interface.
     */
    fun getAegisGetLockLogsCommand(prefix: String, from: Long, to: Long): String
    fun getAegisDeleteLockLogsCommand(prefix: String, from: Long, to: Long): String
    /**
     * Takes the on/off choice directly, while getAegisSetAutoLockCommand takes a link key instead.
     */
    fun getAegisSetAutoLockCommandNoEncrypt(autoLockOn: Boolean): String
    fun getAegisSetAutoLockCommand(linkKey: String): String
    fun getAegisQryIsAutoLockCommand(): String
    fun getAegisGetFbIdListCommand(): String
    fun getAegisUnPairGatewayCommand(prefix: String): String
    fun getAegisTestMotorCommand(prefix: String): String
    fun getAegisCalibrateCommand(prefix: String): String
    /**
     * The pairing flag defaults to false, so existing two-argument calls keep that value.
     */
    fun setAegisUserUidAndSN1Command(length: String, uidAndSN1: String, pairValue: Boolean = false): String
    fun setAegisRoleCommand(roleType: String): String
    fun getAegisGetRandomR1Command(): String
    fun getAegisGetFbMacAddressCommand(): String
    fun getAegisSetFbBindFIDCommand(fbId: String): String
    fun getAegisSetFbEditBindFIDCommand(fbId: String): String
    fun getAegisSetFbUnBindFIDCommand(fbId: String): String
    /**
     * Generic setter and getter addressed by key, for parameters that have no dedicated method.
     */
    fun getAegisSetParams(key: String, value: String): String
    fun getAegisGetParams(key: String): String
    fun getAegisCheckResetStatusCommand(): String
}
