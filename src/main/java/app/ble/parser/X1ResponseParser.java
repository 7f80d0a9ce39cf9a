/*
 * Decodes device response frames into typed response models and reports each to one
 * OnParserListener. parse first runs the base frame handling, which also routes firmware update
 * codes 70 to 73 to the base parsers; a frame rejected there is reported as -80103 with a null
 * model. The command byte then picks a handler: most only acknowledge with a confirm of 0, while
 * the Wi-Fi list, bind and reset status handlers decode fields from fixed offsets and length
 * bytes. Common responses depend on the firmware version and sub command held in the shared
 * BleHelper instance rather than on the frame.
 */
package app.ble.parser;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.data.interf.ParseInterface;
import com.briririo.blemodule.listener.OnParserListener;
import com.briririo.blemodule.model.BaseModel;
import com.briririo.blemodule.model.BoxCheckResetStatusResp;
import com.briririo.blemodule.model.BoxResetDeviceResp;
import com.briririo.blemodule.model.BoxSetCountryCodeResp;
import com.briririo.blemodule.model.X1CheckResetStatusResp;
import com.briririo.blemodule.model.X1DeviceBindResultResp;
import com.briririo.blemodule.model.X1ResetDeviceResp;
import com.briririo.blemodule.model.X1SetCountryCodeResp;
import com.briririo.blemodule.model.X1SetDevicePasswordResp;
import com.briririo.blemodule.model.X1SetOperateModeResp;
import com.briririo.blemodule.model.X1SetSessionIdResp;
import com.briririo.blemodule.model.X1SetWiFiPasswordResp;
import com.briririo.blemodule.model.X1SetWiFiSSidResp;
import com.briririo.blemodule.model.X1WiFiListEndResp;
import com.briririo.blemodule.model.X1WiFiListResp;
import com.briririo.blemodule.utils.BlueUtils;

import lib.log.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class X1ResponseParser extends BaseResponseParser implements ParseInterface {

    /**
     * Receives every result from this parser, including the base class's firmware update results
     * once parse installs it as the listener.
     */
    public final OnParserListener callBack;

    public X1ResponseParser(final OnParserListener callBack){
        super();
        this.callBack = callBack;
    }

    @Override
    public void parse(String data) {
        // Installing the callback on each call sends the base class's firmware update results to
        // the same callback.
        setListener(callBack);
        // For codes 70 to 73 handleFrame has already reported the result and the switch below has
        // no matching case; for other codes it returns the checksum result.
        if(!handleFrame(data)){
            callBack.onParseResp(-80103, null);
            return;
        }
        // Codes are matched as lowercase hex, so 0A would match no case; unmatched codes report
        // nothing.
        switch (getCommandCode(data)) {
            case "0a":
                parseDevicePasswordResp();
                break;
            case "04":
                parseWifiPasswordResp();
                break;
            case "03":
                parseSetWifiSsidResp();
                break;
            case "07":
                parseWifiList(data);
                break;
            case "08":
                parseWifiListEnd();
                break;
            case "06":
                parseDeviceBind(data);
                break;
            case "02":
                parseOperateModeResp();
                break;
            case "60":
                parseBoxCountryCodeResp();
                break;
            case "0c":
                dispatchResetCommand(data);
                break;
            case "0f":
                parseBoxResetResp();
                break;
            case "0d":
                parseSessionIdResp();
                break;
            case "0b":
                parseCommonResp(data);
                break;
            case "0e":
                parseBoxResetStatus(data);
        }
    }

    /**
     * Acknowledgement only: no field of the frame is read and confirm is fixed at 0, as in the
     * other parse methods that take no data.
     */
    private final void parseDevicePasswordResp() {
        BaseModel x1SetDevicePasswordResp = new X1SetDevicePasswordResp();
        x1SetDevicePasswordResp.setConfirm(0);
        callBack.onParseResp(0, x1SetDevicePasswordResp);
    }

    private final void parseWifiPasswordResp() {
        BaseModel x1SetWifiPasswordResp = new X1SetWiFiPasswordResp();
        x1SetWifiPasswordResp.setConfirm(0);
        callBack.onParseResp(0, x1SetWifiPasswordResp);
    }

    private final void parseSetWifiSsidResp(){
        BaseModel x1SetWifiSsidResp = new X1SetWiFiSSidResp();
        x1SetWifiSsidResp.setConfirm(0);
        callBack.onParseResp(0, x1SetWifiSsidResp);
    }

    private final void parseWifiList(String data) {
        // The length byte at characters 6 to 8 counts the quality byte plus the SSID bytes; a
        // length of 5 puts a 4-byte SSID at characters 10 to 18.
        int length = BlueUtils.parseInt(BlueUtils.getSubString(data, 6, 8));
        int quality = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int ssidIndex = 10;
        int ssidEnd = (length - 1) * 2 + 10;
        // Lengths below 1 or an SSID running past the string are reported as -80103 instead of
        // being read.
        if (length < 1 || ssidEnd > data.length()) {
            callBack.onParseResp(-80103, null);
            return;
        }
        String ssid = BlueUtils.convertHexToString(BlueUtils.getSubString(data, ssidIndex,ssidEnd));

        X1WiFiListResp x1WifiListResp = new X1WiFiListResp();
        x1WifiListResp.setSSid(ssid);
        x1WifiListResp.setConfirm(0);
        x1WifiListResp.setSignal(quality);
        // Mode, connect status and encryption type are not read from this frame and are fixed at
        // 0.
        x1WifiListResp.setMode(0);
        x1WifiListResp.setConnectStatus(0);
        x1WifiListResp.setEncType(0);

        callBack.onParseResp(0, x1WifiListResp);
    }

    private final void parseWifiListEnd() {
        BaseModel x1WiFiListEndResp = new X1WiFiListEndResp();
        x1WiFiListEndResp.setConfirm(0);
        callBack.onParseResp(0, x1WiFiListEndResp);
    }

    private final void parseDeviceBind(String data){
        // Layout: result at 8 to 10, name, password and session lengths at 10 to 16, then the
        // three hex-encoded strings back to back from character 16.
        int result = BlueUtils.parseInt(BlueUtils.getSubString(data, 8, 10));
        int nameLength = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        int passwordLength = BlueUtils.parseInt(BlueUtils.getSubString(data, 12, 14));
        int sessionLength = BlueUtils.parseInt(BlueUtils.getSubString(data, 14, 16));
        // The sum is done in long so large lengths cannot wrap past the bound.
        if (nameLength < 0 || passwordLength < 0 || sessionLength < 0
                || 16L + ((long) nameLength + passwordLength + sessionLength) * 2 > data.length()) {
            callBack.onParseResp(-80103, null);
            return;
        }
        // With lengths 3, 4 and 2 the user is characters 16 to 22, the password 22 to 30 and the
        // session value 30 to 34, stored as the uid, so the frame must hold at least 34
        // characters.
        String user = BlueUtils.convertHexToString(BlueUtils.getSubString(data, 16, 16 + nameLength * 2));
        String password = BlueUtils.convertHexToString(BlueUtils.getSubString(data, 16 + nameLength * 2, 16 + nameLength * 2 + passwordLength * 2));
        String uid = BlueUtils.convertHexToString(BlueUtils.getSubString(data, 16 + nameLength * 2 + passwordLength * 2, 16 + nameLength * 2 + passwordLength * 2 + sessionLength * 2));

        X1DeviceBindResultResp x1DeviceBindResultResp = new X1DeviceBindResultResp();
        x1DeviceBindResultResp.setConfirm(0);
        x1DeviceBindResultResp.setResult(result);
        x1DeviceBindResultResp.setUser(user);
        x1DeviceBindResultResp.setUid(uid);
        x1DeviceBindResultResp.setPassword(password);

        callBack.onParseResp(0, x1DeviceBindResultResp);
    }

    private final void parseOperateModeResp(){
        BaseModel x1SetOperateModeResp = new X1SetOperateModeResp();
        x1SetOperateModeResp.setConfirm(0);
        callBack.onParseResp(0, x1SetOperateModeResp);
    }

    private final void parseBoxCountryCodeResp(){
        BaseModel boxSetCountryCodeResp = new BoxSetCountryCodeResp();
        boxSetCountryCodeResp.setConfirm(0);
        callBack.onParseResp(0, boxSetCountryCodeResp);
    }

    private final void dispatchResetCommand(String data) {
        // The sub command byte at characters 8 to 10 selects reset status, country code or reset
        // acknowledgement; other values report nothing.
        String subCommand = BlueUtils.getSubString(data, 8, 10);
        if (subCommand != null) {
            switch (subCommand) {
                case "01":
                    parseResetStatus(data);
                    break;
                case "02":
                    parseCountryCodeResp();
                    break;
                case "03":
                    parseX1ResetResp();
                    break;
            }
        }

    }

    /**
     * For firmware up to v9.1.12.48, a common response to sub command "02" is reported as the country code response; otherwise it is only logged.
     */
    private final void parseCommonResp(String data){
        // The sub command and firmware version come from the shared BleHelper instance, not from
        // the frame.
        BleHelper bleHelper = BleHelper.INSTANCE;
        AppLogger.log("Common command response, current sub command：" + bleHelper.getX1CurrentCommonSubCommand());
        // Version strings are compared number by number, so 9.1.13.1 is newer than 9.1.12.48; an
        // empty version counts as oldest and always takes this branch.
        if (compareVersions(bleHelper.getX1FirmwareVersion(), "v9.1.12.48") <= 0) {
            if (Intrinsics.areEqual(bleHelper.getX1CurrentCommonSubCommand(),"02")) {
                parseCountryCodeResp();
            }
        }
    }

    private final void parseSessionIdResp(){
        BaseModel x1SetSessionIdResp = new X1SetSessionIdResp();
        x1SetSessionIdResp.setConfirm(0);
        callBack.onParseResp(0, x1SetSessionIdResp);
    }

    private final void parseBoxResetResp(){
        BaseModel boxResetDeviceResp = new BoxResetDeviceResp();
        boxResetDeviceResp.setConfirm(0);
        callBack.onParseResp(0, boxResetDeviceResp);
    }

    private final void parseX1ResetResp(){
        BaseModel x1ResetDeviceResp = new X1ResetDeviceResp();
        x1ResetDeviceResp.setConfirm(0);
        callBack.onParseResp(0, x1ResetDeviceResp);
    }

    /**
     * Reached from sub command 02 of code 0c and from common responses on older firmware, so both
     * report the same model.
     */
    private final void parseCountryCodeResp(){
        BaseModel x1SetCountryCodeResp = new X1SetCountryCodeResp();
        x1SetCountryCodeResp.setConfirm(0);
        callBack.onParseResp(0, x1SetCountryCodeResp);
    }

    private final void parseResetStatus(String data) {
        // A value of 0 in the byte at characters 10 to 12 means the device is reset; any other
        // value means it is not.
        int result = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        X1CheckResetStatusResp x1CheckResetStatusResp = new X1CheckResetStatusResp();
        x1CheckResetStatusResp.setReset(result == 0);
        x1CheckResetStatusResp.setConfirm(0);
        callBack.onParseResp(0, x1CheckResetStatusResp);
    }

    private final void parseBoxResetStatus(String data) {
        // Same layout as parseResetStatus, but for code 0e and reported as the box model.
        int result = BlueUtils.parseInt(BlueUtils.getSubString(data, 10, 12));
        BoxCheckResetStatusResp boxCheckResetStatusResp = new BoxCheckResetStatusResp();
        boxCheckResetStatusResp.setReset(result == 0);
        boxCheckResetStatusResp.setConfirm(0);
        callBack.onParseResp(0, boxCheckResetStatusResp);
    }

    private final int compareVersions(String a, String b) {
        Matcher ma = Pattern.compile("[0-9]+").matcher(a);
        Matcher mb = Pattern.compile("[0-9]+").matcher(b);
        while (true) {
            boolean ha = ma.find();
            boolean hb = mb.find();
            if (!ha && !hb) {
                return 0;
            }
            long va = ha ? Long.parseLong(ma.group()) : 0L;
            long vb = hb ? Long.parseLong(mb.group()) : 0L;
            if (va != vb) {
                return Long.compare(va, vb);
            }
        }
    }

    /**
     * Drops every non-digit and reads the rest as one number, so v9.1.12 gives 9112; an empty
     * string gives -1, and a string with no digits makes Integer.parseInt throw.
     */
    private final int parseVersionNumber(String appVersion) {
        if (appVersion.length() == 0) {
            return -1;
        } else {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(appVersion);
            String version = m.replaceAll("");
            return Integer.parseInt(StringsKt.trim(version).toString());
        }
    }
}
