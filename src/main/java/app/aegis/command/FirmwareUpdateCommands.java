/*
 * Produces three firmware-update frames: f0 announces a target version, f1 answers the device's
 * file-info request, and f2 answers each data-segment request, all through the plain-marker
 * framing in CommandBase. The two version-carrying methods encode the dotted version string the
 * same way and log the fields they send.
 */
package app.aegis.command;

import com.briririo.blemodule.data.interf.FwUpdateCommandInterface;
import com.briririo.blemodule.utils.BlueUtils;

import java.util.Arrays;
import java.util.List;

import lib.log.AppLogger;

public final class FirmwareUpdateCommands extends CommandBase  implements FwUpdateCommandInterface {
    // 应用向GW/MiniBox发送要更新的目标版本：型号 + 版本号 + 固件大小
    @Override
    public String getStartFwUpdateCommand(String aegisType, String firmVersion, long fileSize) {
        String firmVersionHex = "";
        // Each dot-separated part is appended as its own decimal digits rather than converted to
        // hex, so a part 12 adds the characters 12; only parts below 10 go through padPreFix
        // first. A null version sends 00000000.
        List<String> list = firmVersion == null ? null : Arrays.asList(firmVersion.split("\\.", -1));

        if (list != null) {
            for (String data : list) {
                if (BlueUtils.parseInt(data) < 10) {
                    data = BlueUtils.padPreFix(data, 1);
                }
                firmVersionHex = firmVersionHex + data;
            }
            firmVersionHex = BlueUtils.padPreFix(firmVersionHex, BlueUtils.TYPE_SIZE_4);
        } else {
            firmVersionHex = "00000000";
        }
        String fileSizeHex = BlueUtils.longToHex( fileSize, BlueUtils.TYPE_SIZE_4);
        String data = aegisType + firmVersionHex + fileSizeHex;
        AppLogger.d("modelCode:" + aegisType + ", versionStr:" + firmVersionHex + ", sizeStr" + fileSizeHex);

        return loadCommandWithParams("f0", data, null, false);
    }


    // 应答设备的更新文件信息：结果 + 型号 + 版本号 + 固件大小 + crc 校验和 + 预留
    @Override
    public String getUpdateFileInfoRespCommand(int acceptance, String aegisType, String firmVersion, long fileSize, long crcValue) {
        // acceptance is turned into text with String.valueOf, so its decimal digits become the
        // field.
        String acceptHex = BlueUtils.padPreFix(String.valueOf(acceptance), 1);
        String firmVersionHex = "";
        List<String> list = firmVersion == null ? null : Arrays.asList(firmVersion.split("\\.", -1));

        if (list != null) {
            for (String data : list) {
                if (BlueUtils.parseInt(data) < 10) {
                    data = BlueUtils.padPreFix(data, 1);
                }
                firmVersionHex = firmVersionHex + data;
            }
            firmVersionHex = BlueUtils.padPreFix(firmVersionHex, BlueUtils.TYPE_SIZE_4);
        } else {
            firmVersionHex = "00000000";
        }
        String fileSizeHex = BlueUtils.longToHex( fileSize, BlueUtils.TYPE_SIZE_4);
        String crcValueHex = BlueUtils.longToHex( crcValue, BlueUtils.TYPE_SIZE_4);
        // The trailing sixteen zero characters fill the reserved field after the CRC.
        String data = acceptHex + aegisType + firmVersionHex + fileSizeHex + crcValueHex + "0000000000000000";
        AppLogger.d("resultStr：" + acceptHex + ", modelCode:" + aegisType + ", versionStr:" + firmVersionHex + ", sizeStr:" + fileSizeHex + ", crcSumStr:" + crcValueHex);

        return loadCommandWithParams("f1", data, null, false);
    }

    // 应答设备的文件数据请求：偏移地址 + 索引 + 文件数据
    @Override
    public String getUpdateFileDataRespCommand(long segAddr, int segIndex, String segData) {
        String segAddrHex = BlueUtils.longToHex( segAddr, BlueUtils.TYPE_SIZE_4);
        // segData is appended unchanged, so the caller must supply it already hex-encoded; segAddr
        // takes a TYPE_SIZE_4 field while segIndex is hex-formatted and padded with size 1.
        String segIndexHex = BlueUtils.padPreFix(Integer.toHexString(segIndex), 1);
        String data = segAddrHex + segIndexHex + segData;
        return loadCommandWithParams("f2", data, null, false);

    }
}
