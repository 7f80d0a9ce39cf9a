/*
 * Builds the SL command frames. Most methods pass a fixed command code and the caller's data,
 * often already encrypted, straight to loadCommandWithParams with plain markers and no MAC. The
 * hub methods instead build an inner frame with the secure markers and send it as the data of an
 * outer c1 frame addressed by MAC. getKeyPadBindCommand encrypts its own parameters before
 * framing, and the class holds no mutable state.
 */
package app.aegis.command;

import com.briririo.blemodule.data.interf.SLCommandInterface;
import com.briririo.blemodule.utils.BlueUtils;
import com.briririo.utils.SBH;

import lib.log.AppLogger;

public final class SLCommands extends CommandBase implements SLCommandInterface {
    /**
     * Used twice in getKeyPadBindCommand: as the command code and as a suffix appended to the
     * encrypted parameters.
     */
    private static final String KEYPAD_COMMAND_ENCRYPT_LOCAL = "c8";

    @Override
    public String setAegisUserUidAndSN1Command(String tinyUid, String encryptSn1, boolean isNew) {
        // isNew selects code 96 over 95; the data always starts with FFFF, followed by tinyUid and
        // encryptSn1, joined without separators or padding.
        return loadCommandWithParams(isNew ?  "96" : "95", "FFFF" + tinyUid + encryptSn1 , null, false);
    }

    @Override
    public String setAegisRoleCommand(String role) {
        return loadCommandWithParams("a1", role, null, false);
    }

    @Override
    public String getAegisGetRandomR1Command() {
        // With null data the frame body is just 91 followed by 00, the same form every
        // parameterless command here produces.
        return loadCommandWithParams("91", null, null, false);

    }

    @Override
    public String getAegisSetBindDataCommand(String bindData) {
        return loadCommandWithParams("92", bindData, null, false);
    }

    @Override
    public String getAegisGetLockStatusCommand() {
        return loadCommandWithParams("94", null, null, false);
    }

    @Override
    public String getAegisSetBindResultCommand(String result) {
        return loadCommandWithParams("93", result, null, false);
    }

    @Override
    public String getAegisFirmwareUpdateCommand(String encryptedData) {
        return loadCommandWithParams("9c", encryptedData, null, false);
    }


    @Override
    public String getAegisSetFbBindFIDCommand(String encryptedData) {
        // Bind, edit and unbind all send code 9b, so only the caller's encrypted payload tells
        // them apart.
        return loadCommandWithParams("9b", encryptedData, null, false);

    }

    @Override
    public String getAegisCheckResetStatusCommand() {
        return loadCommandWithParams("90", null, null, false);
    }

    @Override
    public String getAegisSetFbEditBindFIDCommand(String encryptedData) {
        return loadCommandWithParams("9b", encryptedData, null, false);

    }

    @Override
    public String getAegisSetFbUnBindFIDCommand(String encryptedData) {
        return loadCommandWithParams("9b", encryptedData, null, false);

    }

    @Override
    public String getAegisSetHitThresholdCommand(String encryptedData) {
        return loadCommandWithParams("ae", encryptedData, null, false);
    }


    @Override
    public String getAegisLocalUnLockCommand(String encryptedData) {
        return loadCommandWithParams("ad", encryptedData, null, false);

    }

    @Override
    public String getAegisLocalLockCommand(String encryptedData) {
        return loadCommandWithParams("ac", encryptedData, null, false);

    }

    @Override
    public String getAegisUnPairGatewayCommand(String encryptCommandData) {
        return loadCommandWithParams("b8", encryptCommandData, null, false);

    }

    @Override
    public String getAegisEditFbIdCommand(String encryptedData) {
        return loadCommandWithParams("aa", encryptedData, null, false);

    }

    @Override
    public String getAegisGetFbIdListCommand() {
        return loadCommandWithParams("a9", null, null, false);

    }

    @Override
    public String getAegisGetFbMacAddressCommand() {
        return loadCommandWithParams("a8", null, null, false);

    }

    @Override
    public String getAegisGetLockLogsCommand(String encryptedData, long startTime, long endTime) {
        // Each time is formatted with Long.toHexString, padded to TYPE_SIZE_4 and appended after
        // the encrypted data, which is neither padded nor length-checked;
        // getAegisDeleteLockLogsCommand uses the same layout under code 9a.
        String stime = BlueUtils.padPreFix(Long.toHexString(startTime), BlueUtils.TYPE_SIZE_4);
        String etime = BlueUtils.padPreFix(Long.toHexString(endTime), BlueUtils.TYPE_SIZE_4);
        String cmd = encryptedData + stime + etime;
        return loadCommandWithParams("99", cmd, null, false);

    }

    @Override
    public String getAegisDeleteLockLogsCommand(String encryptedData, long startTime, long endTime) {
        String stime = BlueUtils.padPreFix(Long.toHexString(startTime), BlueUtils.TYPE_SIZE_4);
        String etime = BlueUtils.padPreFix(Long.toHexString(endTime), BlueUtils.TYPE_SIZE_4);
        String cmd = encryptedData + stime + etime;

        return loadCommandWithParams("9a", cmd, null, false);
    }

    @Override
    public String getAegisSetAutoLockCommandNoEncrypt(boolean isAutoLock) {
        // Unlike getAegisSetAutoLockCommand, which sends encrypted data under b4, this variant
        // sends a bare 01 or 00 flag under code b1.
        return loadCommandWithParams("b1", isAutoLock? "01" : "00", null, false);

    }

    @Override
    public String getAegisCancelFbScanningCommand() {
        return loadCommandWithParams("b6", null, null, false);

    }


    @Override
    public String getAegisDeleteFbIdCommand(String encryptedData) {
        return loadCommandWithParams("a5", encryptedData, null, false);

    }

    @Override
    public String getAegisAddNewFbIdCommand(String encryptedData) {
        return loadCommandWithParams("a4", encryptedData, null, false);

    }

    @Override
    public String getAegisTestMotorCommand(String encryptedData) {
        return loadCommandWithParams("af", encryptedData, null, false);

    }

    @Override
    public String getAegisFbScanConfirmPercentAskCommand() {
        return loadCommandWithParams("a0", null, null, false);

    }



    @Override
    public String getAegisDetailCommand() {
        return loadCommandWithParams("b7", null, null, false);

    }

    @Override
    public String getAegisGetParams(String property) {
        return loadCommandWithParams("ba", property, null, false);

    }

    @Override
    public String getAegisSetParams(String property, String content) {
        // The content is followed by whatever BlueUtils.getPaddingAppend returns for it with the
        // argument 16, so the length field counts the padding as well.
        String data = property + content + BlueUtils.getPaddingAppend(content, 16);
        return loadCommandWithParams("b9", data, null, false);

    }

    @Override
    public String getAegisQryIsAutoLockCommand() {
        return loadCommandWithParams("b2", null, null, false);

    }

    @Override
    public String getAegisSetAutoLockCommand(String encryptedData) {
        return loadCommandWithParams("b4", encryptedData, null, false);

    }

    @Override
    public String getAegisSyncTimeCommand(String timeHex) {
        return loadCommandWithParams("b5", timeHex, null, false);

    }

    @Override
    public String getAegisCalibrateCommand(String step) {
        return loadCommandWithParams("b3", step, null, false);

    }

    @Override
    public String askHubToAppRespCommand(String status) {

        // status goes in the MAC slot, so its colons are stripped and it sits between the code and
        // the 00 data. A null or empty status yields a frame whose only data is 00.
        return loadCommandWithParams("42", "00", status , false);
    }

    @Override
    public String getKeypadVersionCommand() {
        return loadCommandWithParams("c9", null, null, false);
    }

    // Hub 命令：内层命令作为数据，由外层 c1 命令携带 mac 发送
    @Override
    public String getHubCountryCodeCommand(String mac, String countryCode) {
        // The inner frame carries its own length and checksum; the outer c1 length is computed
        // over the stripped MAC plus the whole inner frame, and the outer checksum covers all of
        // that again. countryCode is followed by six zero characters.
        String content = loadCommandWithParams("81", countryCode + "000000", null, true);
        return loadCommandWithParams("c1", content, mac, false);
    }

    @Override
    public String getSetHubSSIDCommand(String mac, String sSid) {
        // The SSID is hex-encoded with SBH.string2HexUTF8, a different encoder from the
        // BlueUtils.convertStringToHex used by the password method below.
        String content = loadCommandWithParams("82", SBH.string2HexUTF8(sSid), null, true);

        return loadCommandWithParams("c1", content, mac, false);
    }

    @Override
    public String getSetHubPasswordCommand(String mac, String password) {
        String content = loadCommandWithParams("83", BlueUtils.convertStringToHex(password), null, true);
        return loadCommandWithParams("c1", content, mac, false);
    }

    @Override
    public String getHubWiFiListCommand(String mac) {
        String content = loadCommandWithParams("84", null, null,true);
        return loadCommandWithParams("c1", content, mac, false);
    }

    @Override
    public String askHubWiFiListEndCommand(String mac) {
        // Same nesting as the other hub commands, written inline; the inner 85 frame carries no
        // data.
        return loadCommandWithParams("c1",  loadCommandWithParams("85", null, null,true), mac, false);
    }




    @Override
    public String getHubInformationCommand(String mac) {
        String content = loadCommandWithParams("86", null, null,true);
        return loadCommandWithParams("c1", content, mac, false);
    }

    @Override
    public String getHubSetAutoUpdateCommand(String mac,boolean setAutoUpdateStatus) {
        // Only the first two characters differ between the enabled and disabled forms; the rest
        // stay zero.
        String arg = setAutoUpdateStatus ? "0100000000" :  "0000000000";

        String content = loadCommandWithParams("87", arg, null,true);
        return loadCommandWithParams("c1", content, mac, false);
    }

    @Override
    public String getHubSSidCommand(String mac) {
        return loadCommandWithParams("c1", loadCommandWithParams("88", null, null,true), mac, false);
    }



    @Override
    public String getKeyPadBindCommand(String role, String status, long timeStamp) {
        // A null status is treated as an empty string below.
        status = status == null ? "" : status.replace(":", "");
        // The timestamp is hex-formatted and padded to TYPE_SIZE_2; role is inserted as given, and
        // the plain parameters end with sixteen zero characters before encryption.
        String timeStr = BlueUtils.padPreFix(Long.toHexString(timeStamp), BlueUtils.TYPE_SIZE_2);

        String params = "" + role + status +  timeStr + "0000000000000000";
        AppLogger.d("params = "+params);

        // The encrypted text gets c8 appended and is then framed under code c8 as well, so the
        // suffix counts toward the length and checksum.
        String encryptParams = BlueUtils.encrypt(params , 200);
        encryptParams = encryptParams + KEYPAD_COMMAND_ENCRYPT_LOCAL;
        AppLogger.d("encryptParams = "+encryptParams);

        return loadCommandWithParams(KEYPAD_COMMAND_ENCRYPT_LOCAL, encryptParams, null, false);

    }

}
