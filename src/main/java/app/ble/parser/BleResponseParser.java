/*
 * Turns response frames, held as hex strings with two characters per byte, into response model
 * objects and passes each one to the listener given at construction. parse first checks the frame
 * and reports -80103 with no model if the check fails. Otherwise it reads the command type and
 * hands the frame to one private parser per type. Each parser cuts fixed character ranges out of
 * the string, converts them, fills a model and calls onParseResp with 0. Log and fingerprint-ID
 * lists are unpacked by recursive helpers that take one fixed-size record per step, and hub
 * pass-through frames feed their wrapped frame back through parse.
 */
package app.ble.parser;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.data.interf.ParseInterface;
import com.briririo.blemodule.listener.OnParserListener;
import com.briririo.blemodule.model.AegisAddFbIdResp;
import com.briririo.blemodule.model.AegisCalibrateResult;
import com.briririo.blemodule.model.AegisCancelFbScanResp;
import com.briririo.blemodule.model.AegisDeleteFbIdResp;
import com.briririo.blemodule.model.AegisDeleteLogResp;
import com.briririo.blemodule.model.AegisDetailResp;
import com.briririo.blemodule.model.AegisEditFbIdResp;
import com.briririo.blemodule.model.AegisFbScanPercentResp;
import com.briririo.blemodule.model.AegisFingerUpResp;
import com.briririo.blemodule.model.AegisFirmwareUpdateResp;
import com.briririo.blemodule.model.AegisGetFbIdListResp;
import com.briririo.blemodule.model.AegisGetFbMacResp;
import com.briririo.blemodule.model.AegisGetLockStatusResp;
import com.briririo.blemodule.model.AegisGetLogResp;
import com.briririo.blemodule.model.AegisGetParamsResp;
import com.briririo.blemodule.model.AegisGetRandomR1Resp;
import com.briririo.blemodule.model.AegisGetResetStatusResp;
import com.briririo.blemodule.model.AegisIsAutoLockResp;
import com.briririo.blemodule.model.AegisLocalLockResp;
import com.briririo.blemodule.model.AegisLocalUnLockResp;
import com.briririo.blemodule.model.AegisLockStatusAutoResp;
import com.briririo.blemodule.model.AegisSetAutoLockResp;
import com.briririo.blemodule.model.AegisSetBindDataResp;
import com.briririo.blemodule.model.AegisSetBindResultResp;
import com.briririo.blemodule.model.AegisSetFbBindOrUnBindResp;
import com.briririo.blemodule.model.AegisSetGuestTUidAndSN1Resp;
import com.briririo.blemodule.model.AegisSetHitThresholdResp;
import com.briririo.blemodule.model.AegisSetParamsResp;
import com.briririo.blemodule.model.AegisSetRoleResp;
import com.briririo.blemodule.model.AegisSetTUidAndSN1Resp;
import com.briririo.blemodule.model.AegisSyncTimeResp;
import com.briririo.blemodule.model.AegisTestMotorResp;
import com.briririo.blemodule.model.AegisUnPairGatewayResp;
import com.briririo.blemodule.model.AppToHubDataResp;
import com.briririo.blemodule.model.BaseModel;
import com.briririo.blemodule.model.HubDetailResp;
import com.briririo.blemodule.model.HubGetWiFiListEndResp;
import com.briririo.blemodule.model.HubGetWiFiListResp;
import com.briririo.blemodule.model.HubGetWiFiSSidResp;
import com.briririo.blemodule.model.HubSetAutoUpdateResp;
import com.briririo.blemodule.model.HubSetCountryCodeResp;
import com.briririo.blemodule.model.HubSetWiFiPasswordResp;
import com.briririo.blemodule.model.HubSetWiFiResultResp;
import com.briririo.blemodule.model.HubSetWiFiSSIDResp;
import com.briririo.blemodule.model.HubToAppDataResp;
import com.briririo.blemodule.model.KeyPadBindResp;
import com.briririo.blemodule.model.KeypadDetailResp;
import com.briririo.blemodule.utils.BlueUtils;
import com.briririo.utils.SBH;

import lib.log.AppLogger;

import java.util.ArrayList;

/**
 * Implements ParseInterface on top of BaseResponseParser, which supplies verifyFrame,
 * getCommandType, getMaxLength and setListener; the only state added here is the listener.
 */
public final class BleResponseParser extends BaseResponseParser implements ParseInterface {
    /**
     * Receives every parsed model and the failure code. It is final and set once, so one parser
     * instance always reports to the same listener.
     */
    public final OnParserListener listener2;

    /**
     * The callback is stored as given and is also handed to the base class each time parse runs,
     * not here.
     */
    public BleResponseParser(OnParserListener callBack) {
        super();
        this.listener2 = callBack;
    }

    /**
     * Reads a 16-byte sn2 value (32 hex characters, offsets 8 to 40) followed by a one-byte
     * confirm at 40 to 42. isGuest only decides which model class carries these two values; the
     * layout is the same for both.
     */
    private final void parseSetTUidResp(String data, boolean isGuest) {
        String sn2 = BlueUtils.getSubString(data, 8, 8 + 16 * 2);
        int confirm = BlueUtils.parseInt(
                BlueUtils.getSubString(data, 8 + 16 * 2, 10 + 16 * 2));
        BaseModel resp;
        if (isGuest) {
            AegisSetGuestTUidAndSN1Resp guestResp = new AegisSetGuestTUidAndSN1Resp(null, 1, null);
            resp = guestResp;
            guestResp.setSn2(sn2);
        } else {
            AegisSetTUidAndSN1Resp userResp = new AegisSetTUidAndSN1Resp(null, 1, null);
            resp = userResp;
            userResp.setSn2(sn2);
        }
        // setConfirm is called through BaseModel, so it applies to whichever branch built the
        // model.
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    // Uses isGuest = false when bit 2 of the mask is set.
    public static void parseSetTUidRespDefault(BleResponseParser bleResponseParser, String data, boolean isGuest, int mask, Object marker) {
        // Bit 2 of the mask forces a non-guest response whatever isGuest holds. The dispatcher
        // passes 2, so type 15 always takes the non-guest path.
        if ((mask & 2) != 0) {
            isGuest = false;
        }
        bleResponseParser.parseSetTUidResp(data, isGuest);
    }

    /**
     * Each record is four characters: a one-byte fid followed by a one-byte type. The method adds
     * one record and recurses on the rest of the string, so recursion depth equals the record
     * count. For content "0301", one entry with fid 3 and type 1 is added, and the recursion then
     * stops on the empty remainder.
     */
    private final void parseFbIdList(ArrayList<AegisGetFbIdListResp.FbIDModel> list, String fbIdListContent) {
        // A null string is checked before length is read. Fewer than four remaining characters end
        // the list, so a trailing part-record of 1 to 3 characters is dropped without an error.
        if (!(fbIdListContent == null || fbIdListContent.length() == 0) && fbIdListContent.length() >= 4) {
            int fid = BlueUtils.parseInt(BlueUtils.getSubString(fbIdListContent, 0, 2));
            int fbType = BlueUtils.parseInt(BlueUtils.getSubString(fbIdListContent, 2, 4));
            AegisGetFbIdListResp.FbIDModel fbID = new AegisGetFbIdListResp.FbIDModel(0, 0, 3, null);
            fbID.setFbId(fid);
            fbID.setFbType(fbType);
            list.add(fbID);
            parseFbIdList(list, BlueUtils.getSubString(fbIdListContent, 4, fbIdListContent.length()));
        }
    }

    /**
     * Consumes one log record of getMaxLength() characters per step and recurses on the remainder.
     * Inside a record: action type at 0 to 2, a 6-byte uid at 2 to 14, fid at 14 to 16, and four
     * time bytes at 16 to 24.
     */
    private final void parseLogList(ArrayList<AegisGetLogResp.LogModel> list, String logContent) {
        // An empty or null string, or a remainder shorter than one full record, ends the
        // recursion. A trailing partial record is dropped without an error.
        if ((logContent == null || logContent.length() == 0) || logContent.length() < getMaxLength()) {
            return;
        }
        String log = BlueUtils.getSubString(logContent, 0, getMaxLength());
        AppLogger.log("==每帧日志： " + log + " ==");
        AegisGetLogResp.LogModel logModel = new AegisGetLogResp.LogModel(0, null, 0, null, 15, null);
        int type = BlueUtils.parseInt(BlueUtils.getSubString(log, 0, 2));
        String uid = BlueUtils.getSubString(log, 2, 14);
        // Drops the first four characters of the 12-character uid, so tinyuid is its last 8
        // characters (4 bytes).
        String tinyuid = BlueUtils.getSubString(uid, 4, uid.length());
        int fid = BlueUtils.parseInt(BlueUtils.getSubString(log, 14, 16));
        String timeHex = BlueUtils.getSubString(log, 16, 24);
        // The four time bytes are reordered by getBigSmallChange(4, …) before convertHexToInteger
        // reads them as one number.
        String timeHex2 = BlueUtils.getBigSmallChange(4, timeHex);
        long timestamp = BlueUtils.convertHexToInteger(timeHex2);
        logModel.setFid(fid);
        logModel.setTimestamp(timestamp);
        logModel.setTinyuid(tinyuid);
        logModel.setActType(type);
        list.add(logModel);
        parseLogList(list, BlueUtils.getSubString(logContent, getMaxLength(), logContent.length()));
    }

    /**
     * Reads nothing from the frame. The model always carries confirm 0.
     */
    private final void parseFingerUpResp() {
        BaseModel resp = new AegisFingerUpResp();
        resp.setConfirm(0);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * A 6-byte MAC address (12 characters at 8 to 20) is kept as a raw hex string, followed by one
     * confirm byte.
     */
    private final void parseGetFbMacResp(String data) {
        String macAddress = BlueUtils.getSubString(data, 8, 20);
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 20, 22));
        AegisGetFbMacResp resp = new AegisGetFbMacResp(null, 1, null);
        resp.setMacAddress(macAddress);
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The byte at 6 to 8 gives the length in bytes of the ID list only, and the confirm byte
     * follows directly after it. For fbSize 4, the IDs span characters 8 to 16 (two 4-character
     * records) and confirm is read at 16 to 18.
     */
    private final void parseGetFbIdListResp(String data) {
        int fbSize = BlueUtils.parseInt(BlueUtils.getSubString(data, 6, 8));
        int end = 8 + fbSize * 2;
        String fbIdContent = BlueUtils.getSubString(data, 8, end);
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, end, end + 2));
        ArrayList<AegisGetFbIdListResp.FbIDModel> list = new ArrayList<>();
        parseFbIdList(list, fbIdContent);
        AegisGetFbIdListResp resp = new AegisGetFbIdListResp(null, 1, null);
        resp.setConfirm(confirm);
        resp.setFbIdList(list);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Reads only the role byte. confirm is fixed at 0 because the frame carries no confirm field
     * here.
     */
    private final void parseSetRoleResp(String data) {
        AppLogger.log("parseSetRoleResp");
        int role = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        AegisSetRoleResp resp = new AegisSetRoleResp(null, 1, null);
        resp.setConfirm(0);
        resp.setRole(role);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Like most single-purpose replies in this class, the only payload is the confirm byte at 8 to
     * 10.
     */
    private final void parseSyncTimeResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisSyncTimeResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Also used for command type 34, so both types yield AegisSetAutoLockResp.
     */
    private final void parseSetAutoLockResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisSetAutoLockResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply: the byte at 8 to 10 becomes the model's confirm.
     */
    private final void parseAddFbIdResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisAddFbIdResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    private final void parseDeleteFbIdResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisDeleteFbIdResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    private final void parseFbBindOrUnbindResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisSetFbBindOrUnBindResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    private final void parseEditFbIdResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisEditFbIdResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Layout: property byte at 8 to 10, a 16-byte content block (32 characters, 10 to 42) kept as
     * a hex string, then a result byte at 42 to 44. confirm is fixed at 0; the device's outcome
     * travels in result instead.
     */
    private final void parseGetParamsResp(String data) {
        AegisGetParamsResp resp = new AegisGetParamsResp(null, null, null, 7, null);
        resp.setConfirm(0);
        resp.setProperty(BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10)));
        resp.setContent(BlueUtils.getSubString(data, 10, 42));
        resp.setResult(BlueUtils.parseInt(BlueUtils.getSubString(data, 42, 44)));
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Same layout and handling as parseGetParamsResp; only the model class differs.
     */
    private final void parseSetParamsResp(String data) {
        AegisSetParamsResp resp = new AegisSetParamsResp(null, null, null, 7, null);
        resp.setConfirm(0);
        resp.setProperty(BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10)));
        resp.setContent(BlueUtils.getSubString(data, 10, 42));
        resp.setResult(BlueUtils.parseInt(BlueUtils.getSubString(data, 42, 44)));
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply with the same single-byte layout as the other set responses.
     */
    private final void parseSetHitThresholdResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisSetHitThresholdResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    private final void parseTestMotorResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisTestMotorResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The calibration step byte comes before the confirm byte, unlike the confirm-first replies.
     */
    private final void parseCalibrateResult(String data) {
        int calibrateStep = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        AegisCalibrateResult resp = new AegisCalibrateResult(0, 1, null);
        resp.setCmdStep(calibrateStep);
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseCancelFbScanResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisCancelFbScanResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Reads reset status, impact and four one-byte version parts, each parsed to an int.
     * parseDetailResp keeps its version parts as strings instead.
     */
    private final void parseResetStatusResp(String data) {
        int resetStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int impact = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        String v1 = BlueUtils.getSubString(data, 12, 14);
        String v2 = BlueUtils.getSubString(data, 14, 16);
        String v3 = BlueUtils.getSubString(data, 16, 18);
        String v4 = BlueUtils.getSubString(data, 18, 20);
        AegisGetResetStatusResp resp = new AegisGetResetStatusResp(0, 0, 0, 0, 0, 0, 63, null);
        resp.setResetStatus(resetStatus);
        resp.setImpact(impact);
        resp.setVer01(BlueUtils.parseInt(v1));
        resp.setVer02(BlueUtils.parseInt(v2));
        resp.setVer03(BlueUtils.parseInt(v3));
        resp.setVer04(BlueUtils.parseInt(v4));
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseDeleteLogResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisDeleteLogResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The percent byte comes first and the fid second. The model has no confirm field set here.
     */
    private final void parseFbScanPercentResp(String data) {
        int percent = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int fid = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        AegisFbScanPercentResp resp = new AegisFbScanPercentResp(0, 0, 3, null);
        resp.setFid(fid);
        resp.setPercent(percent);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseFirmwareUpdateResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));

        BaseModel baseModel = new AegisFirmwareUpdateResp();
        baseModel.setConfirm(confirm);
        this.listener2.onParseResp(0, baseModel);
    }

    /**
     * Needs at least 66 characters (33 bytes from offset 0). Order: reset status, four version
     * parts kept as two-character strings, calibrate status, battery, four time bytes, seven
     * one-byte status fields, a 6-byte lock id, confirm, the timeout-enable flag and a two-byte
     * timeout value.
     */
    private final void parseDetailResp(String data) {
        int v1 = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        String v2 = BlueUtils.getSubString(data, 10, 12);
        String v3 = BlueUtils.getSubString(data, 12, 14);
        String v4 = BlueUtils.getSubString(data, 14, 16);
        String v5 = BlueUtils.getSubString(data, 16, 18);
        int calibrateStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 18, 20));
        int battery = BlueUtils.parseInt(BlueUtils.getSubString(data, 20, 22));

        String timeHex = BlueUtils.getSubString(data, 22, 30);
        // Same reordering of the four time bytes as in the log records before they are converted
        // to a number.
        String timeHex2 = BlueUtils.getBigSmallChange(4, timeHex);
        long timestamp = BlueUtils.convertHexToInteger(timeHex2);

        int impact = BlueUtils.parseInt(BlueUtils.getSubString(data, 30, 32));
        int autoLockStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 32, 34));
        int lockStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 34, 36));
        int doorStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 36, 38));
        int alarmStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 38, 40));
        int hubBindStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 40, 42));
        int hubConnectStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 42, 44));
        int fpConnectStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 44, 46));
        String lockId = BlueUtils.getSubString(data, 46, 58);

        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 58, 60));
        int enableTimeout = BlueUtils.parseInt(BlueUtils.getSubString(data, 60, 62));
        // The timeout value spans two bytes (four characters) and is parsed as a single number.
        int timeoutValue = BlueUtils.parseInt(BlueUtils.getSubString(data, 62, 66));
        AegisDetailResp resp = new AegisDetailResp(0, null, null, null, null, 0, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, null, false, 0, 524287, null);
        resp.setAlarmStatus(alarmStatus);
        resp.setAutoLockStatus(autoLockStatus);
        resp.setCalibrateStatus(calibrateStatus);
        resp.setDoorStatus(doorStatus);
        resp.setResetStatus(v1);
        resp.setVer01(v2);
        resp.setVer02(v3);
        resp.setVer03(v4);
        resp.setVer04(v5);
        resp.setElectric(battery);
        resp.setTimestamp(timestamp);
        resp.setImpact(impact);
        resp.setLockStatus(lockStatus);
        resp.setHubBindStatus(hubBindStatus);
        resp.setHubConnectStatus(hubConnectStatus);
        resp.setFpConnectStatus(fpConnectStatus);
        resp.setLockId(lockId);
        resp.setConfirm(confirm);
        // Only a flag byte of exactly 1 turns timeout auto-lock on. Any other value, including 2,
        // reads as off.
        resp.setEnableTimeoutAutoLock(enableTimeout == 1);
        resp.setTimeoutValue(timeoutValue);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The byte at 6 to 8 counts the bytes of log content, and the per and confirm bytes follow it.
     * For total 24, the content is characters 8 to 56, per is read at 56 to 58 and confirm at 58
     * to 60.
     */
    private final void parseGetLogResp(String data) {
        int total = BlueUtils.parseInt(BlueUtils.getSubString(data, 6, 8));
        String logContent = BlueUtils.getSubString(data, 8, 8 + total * 2);
        int per = BlueUtils.parseInt(BlueUtils.getSubString(data, total * 2 + 8, total * 2 + 10));
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, total * 2 + 10, total * 2 + 12));
        ArrayList<AegisGetLogResp.LogModel> list = new ArrayList<>();
        parseLogList(list, logContent);
        AegisGetLogResp resp = new AegisGetLogResp(0, null, 3, null);
        resp.setPer(per);
        resp.setSlLogModels(list);
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Layout: lock status, battery, fingerprint connection, door status, calibrate status (kept as
     * a raw two-character string) and confirm, one byte each from offset 8.
     */
    private final void parseLockStatusResp(String data) {
        int lockStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int battery = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        int fbConnectStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 12, 14));
        boolean fbConnect = fbConnectStatus == 1;
        int doorStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 14, 16));
        String calibrateStatus = BlueUtils.getSubString(data, 16, 18);
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 18, 20));
        // Battery is clamped to 0 to 100, so a reading of 120 is reported as 100 and a negative
        // one as 0.
        int electric = battery;
        if (electric < 0) {
            electric = 0;
        } else if (electric > 100) {
            electric = 100;
        }
        AegisGetLockStatusResp resp = new AegisGetLockStatusResp(0, 0, false, 0, null, 31, null);
        resp.setBattery(electric);
        resp.setLockStatus(lockStatus);
        resp.setFbConnect(fbConnect);
        resp.setDoorStatus(doorStatus);
        resp.setCalibrateStatus(calibrateStatus);
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * R1 is a 6-byte value (12 characters at 8 to 20) followed by one confirm byte.
     */
    private final void parseRandomR1Resp(String data) {
        String r1String = BlueUtils.getSubString(data, 8, 20);
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 20, 22));
        AegisGetRandomR1Resp resp = new AegisGetRandomR1Resp(null, 1, null);
        // Upper-cased before it is stored, so callers get the same case whatever case the frame
        // used.
        String upperCase = r1String.toUpperCase();
        resp.setR1(upperCase);
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply from the hub, read from 8 to 10.
     */
    private final void parseAutoUpdateResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new HubSetAutoUpdateResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseSetBindDataResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new AegisSetBindDataResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    private final void parseWiFiSsidResp(String data) {
        // The byte at 6 to 8 is the SSID length in bytes. With a length of 5, 10 hex characters
        // are decoded as UTF-8.
        int ssidLength = BlueUtils.parseInt(BlueUtils.getSubString(data, 6, 8));
        HubGetWiFiSSidResp resp = new HubGetWiFiSSidResp(null, 1, null);
        // confirm is fixed at 0; this reply carries no confirm byte.
        resp.setConfirm(0);
        resp.setSSid(SBH.hexUTF82String(BlueUtils.getSubString(data, 8, 8 + ssidLength * 2)));
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Layout: four version bytes, a 2-byte country code at 16 to 20, a 6-byte MAC at 20 to 32, a
     * hub status byte and an auto-update flag byte.
     */
    private final void parseHubDetailResp(String data) {
        String v1 = BlueUtils.getSubString(data, 8, 10);
        String v2 = BlueUtils.getSubString(data, 10, 12);
        String v3 = BlueUtils.getSubString(data, 12, 14);
        String v4 = BlueUtils.getSubString(data, 14, 16);
        String countryCode = BlueUtils.getSubString(data, 16, 20);
        String macAddress = BlueUtils.getSubString(data, 20, 32);
        int hubStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 32, 34));
        int enableAutoUpdate = BlueUtils.parseInt(BlueUtils.getSubString(data, 34, 36));

        HubDetailResp resp = new HubDetailResp(0, 0, 0, 0, null, null, 0, false, 255, null);

        resp.setVer01(BlueUtils.parseInt(v1));
        resp.setVer02(BlueUtils.parseInt(v2));
        resp.setVer03(BlueUtils.parseInt(v3));
        resp.setVer04(BlueUtils.parseInt(v4));

        // The country code is converted from hex to characters; the MAC address stays in hex.
        String countryCodeValue = BlueUtils.convertHexToString(countryCode);

        resp.setCountryCode(countryCodeValue);
        resp.setMacAddress(macAddress);
        resp.setHubStatus(hubStatus);
        // Auto update counts as on only when the flag byte equals 1.
        resp.setAutoUpdate(enableAutoUpdate == 1);

        this.listener2.onParseResp(0, resp);
    }

    /**
     * Characters 16 to 22 are skipped. Reset status is read at 22 to 24, battery at 24 to 26 (kept
     * as a raw hex string), then two 6-byte addresses at 26 to 38 and 38 to 50.
     */
    private final void parseKeypadDetailResp(String data) {
        String v1 = BlueUtils.getSubString(data, 8, 10);
        String v2 = BlueUtils.getSubString(data, 10, 12);
        String v3 = BlueUtils.getSubString(data, 12, 14);
        String v4 = BlueUtils.getSubString(data, 14, 16);
        String resetStatus = BlueUtils.getSubString(data, 22, 24);
        String battery = BlueUtils.getSubString(data, 24, 26);
        String AegisAddress = BlueUtils.getSubString(data, 26, 26 + 12);
        String macAddress = BlueUtils.getSubString(data, 38, 50);

        KeypadDetailResp resp = new KeypadDetailResp(0, 0, 0, 0, 0, null, null, null, 255, null);

        resp.setVer01(BlueUtils.parseInt(v1));
        resp.setVer02(BlueUtils.parseInt(v2));
        resp.setVer03(BlueUtils.parseInt(v3));
        resp.setVer04(BlueUtils.parseInt(v4));
        resp.setResetStatus(BlueUtils.parseInt(resetStatus));
        resp.setBattery(battery);
        resp.setAegisAddress(AegisAddress);
        resp.setMacAddress(macAddress);

        this.listener2.onParseResp(0, resp);
    }

    /**
     * Reads the target MAC (6 bytes at 8 to 20) and the confirm byte after it.
     */
    private final void parseAppToHubDataResp(String data) {
        AppLogger.log("App发送数据给Hub，数据返回确认数据返回确认");
        String macAddress = BlueUtils.getSubString(data, 8, 20);
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 20, 22));
        AppToHubDataResp resp = new AppToHubDataResp(null, 1, null);
        resp.setMacAddress(macAddress);
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The byte at 6 to 8 counts the 6-byte MAC plus the wrapped frame. The HubToAppDataResp is
     * reported first, and only then is the inner frame parsed, so the listener always sees the
     * outer model before any inner one.
     */
    private final void parseHubPassThroughResp(String data) {
        if (BleHelper.INSTANCE.isBleLogEnable()) {
            AppLogger.log("parseHubPassHubToAppResp:" + data);
        }
        int passDataLen = BlueUtils.parseInt(BlueUtils.getSubString(data, 6, 8));
        String macAddress = BlueUtils.getSubString(data, 8, 20);
        HubToAppDataResp resp = new HubToAppDataResp(null, 1, null);
        resp.setMacAddress(macAddress);
        resp.setConfirm(0);
        this.listener2.onParseResp(0, resp);
        // The wrapped frame follows the 6-byte MAC address.
        String passData = BlueUtils.getSubString(data, 20, 20 + (passDataLen - 6) * 2);
        // Runs the full parse again, so the inner frame must pass verifyFrame on its own or -80103
        // is reported. An inner c2 frame recurses once more.
        parse(passData);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseSetWiFiPasswordResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new HubSetWiFiPasswordResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseSetWiFiSsidResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new HubSetWiFiSSIDResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The byte at 8 to 10 is stored as result, and confirm is fixed at 0.
     */
    private final void parseSetWiFiResultResp(String data) {
        int result = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        HubSetWiFiResultResp resp = new HubSetWiFiResultResp(0, 1, null);
        resp.setConfirm(0);
        resp.setResult(result);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Same MAC-then-confirm layout as parseGetFbMacResp and parseAppToHubDataResp.
     */
    private final void parseSetBindResultResp(String data) {
        String macAddress = BlueUtils.getSubString(data, 8, 20);
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 20, 22));
        AegisSetBindResultResp resp = new AegisSetBindResultResp(null, 1, null);
        resp.setMacAddress(macAddress);
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseSetCountryCodeResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        BaseModel resp = new HubSetCountryCodeResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * One reply per network. The length byte counts the signal byte plus the SSID, so the SSID is
     * ssidLen - 1 bytes. For ssidLen 6, the signal is read at 8 to 10 and a 5-byte SSID at 10 to
     * 20 is decoded as UTF-8.
     */
    private final void parseWiFiListResp(String data) {
        int ssidLen = BlueUtils.parseInt(BlueUtils.getSubString(data, 6, 8));
        int signal = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));

        String ssidHex = BlueUtils.getSubString(data, 10, 10 + (ssidLen - 1) * 2);
        String ssid = SBH.hexUTF82String(ssidHex);

        HubGetWiFiListResp resp = new HubGetWiFiListResp(0, null, 3, null);
        resp.setSSid(ssid);
        resp.setSignal(signal);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Reads nothing from data. It only signals that the network list is finished, with confirm 0.
     */
    private final void parseWiFiListEndResp(String data) {
        BaseModel resp = new HubGetWiFiListEndResp();
        resp.setConfirm(0);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The status byte comes first; open is true only when it equals 1. The confirm byte follows at
     * 10 to 12.
     */
    private final void parseIsAutoLockResp(String data) {
        int status = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));

        AegisIsAutoLockResp resp = new AegisIsAutoLockResp(false, 1, null);
        resp.setConfirm(confirm);
        resp.setOpen(status == 1);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * The byte at 8 to 10 goes into result, and confirm is fixed at 0.
     */
    private final void parseKeyPadBindResp(String data) {
        KeyPadBindResp resp = new KeyPadBindResp(0, 1, null);
        resp.setConfirm(0);
        resp.setResult(BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10)));
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseLocalLockResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        AegisLocalLockResp resp = new AegisLocalLockResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Layout from offset 8: lock status, door status, battery and unlock type (one byte each), a
     * 6-byte lock id, a 6-byte user id, fid, four time bytes, and an alarm byte at 50 to 52.
     */
    private final void parseLockStatusAutoResp(String data) {
        int lockStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int doorStatus = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        int battery = BlueUtils.parseInt(BlueUtils.getSubString(data, 12, 14));
        int unlockType = BlueUtils.parseInt(BlueUtils.getSubString(data, 14, 16));
        String lockId = BlueUtils.getSubString(data, 16, 16 + 12);
        String userId = BlueUtils.getSubString(data, 28, 40);
        // As with the log records, the first four characters are dropped, so the user id keeps its
        // last 8 characters.
        String validUserId = BlueUtils.getSubString(userId, 4, userId.length());
        int fbId = BlueUtils.parseInt(
                BlueUtils.getSubString(data, 40, 42));
        String timeHex = BlueUtils.getSubString(data, 42, 50);
        String timeHex2 = BlueUtils.getBigSmallChange(4, timeHex);
        long time = BlueUtils.convertHexToInteger(timeHex2);

        // A time of zero or below is replaced with the current time in whole seconds, so the model
        // never carries a non-positive time.
        if (time <= 0) {
            time = System.currentTimeMillis() / 1000L;
        }

        int alarmTip = BlueUtils.parseInt(BlueUtils.getSubString(data, 50, 52));

        AegisLockStatusAutoResp resp = new AegisLockStatusAutoResp(0, 0, 0, 0, null, null, 0, 0L, 0, 511, null);
        resp.setAlarmTips(alarmTip);
        resp.setLockStatus(lockStatus);
        resp.setDoorStatus(doorStatus);
        resp.setBattery(battery);
        resp.setUnlockType(unlockType);
        resp.setLockId(lockId);
        resp.setUserId(validUserId);
        resp.setFbId(fbId);
        resp.setTime(time);
        resp.setConfirm(0);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseLocalUnlockResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        AegisLocalUnLockResp resp = new AegisLocalUnLockResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Confirm-only reply read from 8 to 10.
     */
    private final void parseUnPairGatewayResp(String data) {
        int confirm = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        AegisUnPairGatewayResp resp = new AegisUnPairGatewayResp();
        resp.setConfirm(confirm);
        this.listener2.onParseResp(0, resp);
    }

    /**
     * Entry point for each received frame, and also the re-entry point for hub pass-through
     * frames. It produces at most one callback per frame, except for c2 frames, which add the
     * callbacks of their wrapped frame.
     */
    @Override
    public void parse(String data) {
        // Gives the base class the same listener on every call, before verifyFrame runs.
        setListener(this.listener2);

        if (!verifyFrame(data)) {
            // Frame failed verification.
            this.listener2.onParseResp(-80103, null);
            return;
        }

        // The match is an exact string comparison, so letter codes must be lower case; "1A" would
        // fall through to default.
        switch (getCommandType(data)) {
            case "01":
                parseSetCountryCodeResp(data);
                break;
            case "02":
                parseSetWiFiSsidResp(data);
                break;
            case "03":
                parseSetWiFiPasswordResp(data);
                break;
            case "04":
                parseWiFiListResp(data);
                break;
            case "05":
                parseWiFiListEndResp(data);
                break;
            case "06":
                parseHubDetailResp(data);
                break;
            case "07":
                parseAutoUpdateResp(data);
                break;
            case "08":
                parseWiFiSsidResp(data);
                break;
            case "09":
                parseSetWiFiResultResp(data);
                break;
            case "10":
                parseResetStatusResp(data);
                break;
            case "11":
                parseRandomR1Resp(data);
                break;
            case "12":
                parseSetBindDataResp(data);
                break;
            case "13":
                parseSetBindResultResp(data);
                break;
            case "14":
                parseLockStatusResp(data);
                break;
            case "15":
                // Type 15 uses the user form of the tUid response; type 16 below uses the guest
                // form.
                parseSetTUidRespDefault(this, data, false, 2, null);
                break;
            case "16":
                parseSetTUidResp(data, true);
                break;
            case "19":
                parseGetLogResp(data);
                break;
            case "20":
                parseFbScanPercentResp(data);
                break;
            case "21":
                parseSetRoleResp(data);
                break;
            case "24":
                parseAddFbIdResp(data);
                break;
            case "25":
                parseDeleteFbIdResp(data);
                break;
            case "27":
                // The finger-up reply carries no fields, so the frame itself is not passed on.
                parseFingerUpResp();
                break;
            case "28":
                parseGetFbMacResp(data);
                break;
            case "29":
                parseGetFbIdListResp(data);
                break;
            case "1a":
                parseDeleteLogResp(data);
                break;
            case "1b":
                parseFbBindOrUnbindResp(data);
                break;
            case "1c":
                parseFirmwareUpdateResp(data);
                break;
            case "2a":
                parseEditFbIdResp(data);
                break;
            case "2b":
                parseLockStatusAutoResp(data);
                break;
            case "2c":
                parseLocalLockResp(data);
                break;
            case "2d":
                parseLocalUnlockResp(data);
                break;
            case "2e":
                parseSetHitThresholdResp(data);
                break;
            case "2f":
                parseTestMotorResp(data);
                break;
            case "31":
                parseSetAutoLockResp(data);
                break;
            case "32":
                parseIsAutoLockResp(data);
                break;
            case "33":
                parseCalibrateResult(data);
                break;
            case "34":
                // Types 31 and 34 share one parser, so the listener cannot tell them apart by
                // model class.
                parseSetAutoLockResp(data);
                break;
            case "35":
                parseSyncTimeResp(data);
                break;
            case "36":
                parseCancelFbScanResp(data);
                break;
            case "37":
                parseDetailResp(data);
                break;
            case "38":
                parseUnPairGatewayResp(data);
                break;
            case "39":
                parseSetParamsResp(data);
                break;
            case "3a":
                parseGetParamsResp(data);
                break;

            // Hub pass-through: the handler reports the outer frame, then re-enters parse with the
            // wrapped frame.
            case "c2":
                parseHubPassThroughResp(data);
                break;
            case "41":
                parseAppToHubDataResp(data);
                break;
            case "48":
                AppLogger.log("CMD_RESPONSE_KEYPAD_SET_BIND_DATA");
                parseKeyPadBindResp(data);
                break;
            case "49":
                parseKeypadDetailResp(data);
                break;
            // Unknown command types are dropped without any callback. A frame that fails
            // verification, by contrast, does report -80103.
            default:
                break;
        }
    }
}
