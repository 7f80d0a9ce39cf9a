/*
 * Builds the hex-string frames that the command classes send: loadCommandWithParams joins a
 * command code, an optional MAC and optional data, prefixes a length, appends a checksum and wraps
 * the result in one of two marker pairs chosen by secureSpec.
 */
package app.aegis.command;

import com.briririo.blemodule.utils.BlueUtils;

public abstract class CommandBase {
    public final String startMarker = "5b";
    public final String endMarker = "5d";
    public final String secureStartMarker = "7b";
    public final String secureEndMarker = "7d";

    // 帧格式：起始符 + 数据长度 + 命令(+mac)(+数据) + 校验和 + 结束符
    public final String loadCommandWithParams(String cmd, String data, String mac, boolean secureSpec) {
        String start = startMarker;
        String end = endMarker;
        if (secureSpec) {
            start = secureStartMarker;
            end = secureEndMarker;
        }
        String cmdAll, dataLen = "";
        if (mac == null || mac.length() == 0) {
            if (data == null || data.length() == 0) {
                cmdAll = cmd + "00";
            } else {
                cmdAll = cmd + BlueUtils.getByteOfData(data) + data;
            }
        } else {
            mac = mac.replace(":", "");
            if (data == null || data.length() == 0) {
                cmdAll = cmd + "06" + mac;
            } else {
                cmdAll = cmd + BlueUtils.getByteOfData(mac + data) + mac + data;

            }
        }
        dataLen = BlueUtils.getByteOfData(cmdAll);

        String check = BlueUtils.getBigSmallChange(BlueUtils.TYPE_SIZE_2, BlueUtils.padPreFix(Integer.toHexString(BlueUtils.getSumOfData(dataLen + cmdAll)), BlueUtils.TYPE_SIZE_2));
        return new StringBuffer("").append(start).append(dataLen).append(cmdAll).append(check).append(end).toString();
    }

}
