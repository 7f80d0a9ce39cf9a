package app.aegis.command;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.data.interf.X1CommandInterface;
import com.briririo.blemodule.utils.BlueUtils;
import com.briririo.blemodule.utils.HexCodeUtil;

/*
* app与x1之间指令发送
* */
public final class X1Commands extends CommandBase implements X1CommandInterface {
//    检查设备是否重新上线或 Mini box 是否重启
    @Override
    public String getMiniBoxCheckResetCommand() {
        return loadCommandWithParams("8e", null, null, false);

    }

//    Mini box 重启命令
    @Override
    public String getMiniBoxResetCommand() {
        return loadCommandWithParams("8f", null, null,false);

    }

//    设置 mini box 的 session ID 给设备
    @Override
    public String getMiniBoxSessionIdCommand(String sessionId, int sessionIndex) {
        // The session index is written as hex digits and then padded to two bytes.
        String sessionIndexHex = Integer.toHexString(sessionIndex);
        String session = BlueUtils.convertStringToHex(sessionId);
        String content = session + BlueUtils.padPreFix(sessionIndexHex, BlueUtils.TYPE_SIZE_2);
        return loadCommandWithParams("8d", content, null, false);

    }

//    设置 Mini Box 的国家码
    @Override
    public String getMiniBoxSetCountryCode(String countryCode) {
        return loadCommandWithParams("e0", HexCodeUtil.string2Unicode(countryCode), null, false);

    }

//    检查 X1 设备重启状态
    @Override
    public String getX1CheckResetStatusCommand() {
        // The current sub-command is recorded on BleHelper before the frame is built, so the reply
        // can be matched to 01. The reset and country-code methods do the same with 03 and 02.
        BleHelper.INSTANCE.setX1CurrentCommonSubCommand("01");
        return loadCommandWithParams("8b", "01", null, false);

    }

//    重置 X1 设备
    @Override
    public String getX1ResetCommand() {
        BleHelper.INSTANCE.setX1CurrentCommonSubCommand("03");
        return loadCommandWithParams("8b", "03", null, false);

    }

//    设置 X1 的国家码：子命令 02 + 长度 + 国家码 + 00
    @Override
    public String getX1SetCountryCodeCommand(String countryCode) {
        BleHelper.INSTANCE.setX1CurrentCommonSubCommand("02");
        String countryCodeHex = HexCodeUtil.string2Unicode(countryCode);
        // The trailing category byte is appended after the country code.
        String categoryStr = HexCodeUtil.stringTo16("00");
        String content = countryCodeHex + categoryStr;
        // The length byte after the sub-command counts only the country code plus the category,
        // not the "02" itself.
        content = "02" +
                BlueUtils.getByteOfData(content) +content;
        return loadCommandWithParams("8b", content, null, false);
    }

//    app向x1发送设置设备密码(登录设备)
    @Override
    public String getX1SetDevicePasswordCommand(String password) {
        // The password is sent as given, so the caller supplies it already hex-encoded; the same
        // holds for the SSID and the Wi-Fi password.
        return loadCommandWithParams("8a", password, null, false);

    }

//    设置 X1 设备的 WiFi SSID
    @Override
    public String getX1SetDeviceWiFiSSidCommand(String sSid) {
        return loadCommandWithParams("83", sSid, null, false);
    }

//    设置 X1 设备的 WiFi 密码
    @Override
    public String getX1SetDeviceWiFiPasswordCommand(String password) {
        return loadCommandWithParams("84", password, null, false);

    }

//    获取 X1 设备的 WiFi 列表
    @Override
    public String getX1GetDeviceWiFiListCommand() {
        return loadCommandWithParams("87", null, null, false);

    }

//    app向x1发送设置设备工作模式
    @Override
    public String getX1SetOperateModeCommand(String operateCode) {
        return loadCommandWithParams("82", operateCode, null, false);

    }

//    X1 通用询问命令
    @Override
    public String getX1CommonAskCommand() {
        return loadCommandWithParams("8c", "00", null, false);

    }

//    app向x1发送绑定结果
    @Override
    public String getX1SetBindResultToDeviceCommand(String ask) {
        return loadCommandWithParams("89", ask, null, false);

    }
}
