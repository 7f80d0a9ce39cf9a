/*
 * Builds and parses the binary frames exchanged with a LAN box. Three request builders (search,
 * init and bind result) each prefix their body with an 18-byte little-endian header made by
 * wrapLanHeaderByteArray. Replies are decoded in two steps: parseResponseHead first turns the
 * first 18 reply bytes into a head, then parseResp takes that head and the body bytes, picks a
 * fixed-offset body parser by the command word and hands the result to a callback. The single
 * shared INSTANCE keeps no mutable fields, and parseResp is synchronized on it.
 */
package com.briririo.p2p.aibox;

import com.briririo.p2p.tutk.command.IOContolRef;
import com.briririo.p2p.tutk.command.model.AiBoxLanBindDevicesResp;
import com.briririo.p2p.tutk.command.model.AiBoxLanDevicesInitResp;
import com.briririo.p2p.tutk.command.model.AiBoxLanReqHead;
import com.briririo.p2p.tutk.command.model.AiBoxLanSearchDevicesResp;
import com.briririo.utils.Packet;

import lib.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AiBoxLanParseHelper {
    /**
     * Magic value written little-endian into bytes 0-3 of every outgoing header.
     */
    public static final int HEAD_TAG = 0x086723AB;

    public static final AiBoxLanParseHelper INSTANCE = new AiBoxLanParseHelper();

    // 解析出body 的结构体类型，根据cmd 的类型，调用相关的方法对body 进行解析
    private void parseBody(AiBoxLanReqHead aiBoxLanReqHead, byte[] bodyArray, Function2<? super Integer, Object, Unit> dataCallBack) {
        Integer cmd = aiBoxLanReqHead.getCmd();
        Object body = null;
        // A null command, or any command other than the three handled codes, leaves body null.
        if (cmd != null) {
            if ((int) cmd == 0xB0AE) {
                // 局域网内搜索设备
                body = parseLanSearchDeviceResp(bodyArray);
            } else if ((int) cmd == 0xB0AF) {
                // 初始化设备
                body = parseDeviceInitResp(bodyArray);
            } else if ((int) cmd == 0xB0B0) {
                // 绑定设备
                body = parseDeviceBindResp(bodyArray);

            }
        }
        // 回调给上层
        AppLogger.info("parseBody: " + body);
        // The callback is invoked on every path with code 0. Body is null when the command is
        // unknown or the matching parser rejected the length, so receivers must handle null.
        dataCallBack.invoke(0, body);
    }

    // 组合绑定设备的返回数据
    private Object parseDeviceBindResp(byte[] bodyArray) {
        // Needs at least the 18-byte MAC field. Longer bodies are accepted and the extra bytes are
        // ignored.
        if (bodyArray == null || bodyArray.length < 18) {
            AppLogger.error("body length failure");
            return null;
        }
        AiBoxLanBindDevicesResp aiBoxLanBindDevicesResp = new AiBoxLanBindDevicesResp();
        // mac address
        byte[] macAddressArray = new byte[18];
        System.arraycopy(bodyArray, 0, macAddressArray, 0, macAddressArray.length);
        String macAddress = null;
        try {
            // A decoding failure is only logged, which leaves the MAC null in the returned object.
            macAddress = IOContolRef.getStringValue(macAddressArray);
        } catch (Exception e) {
            AppLogger.error("macAddress:" + e.getMessage());
        }

        aiBoxLanBindDevicesResp.setMacAddress(macAddress);
        return aiBoxLanBindDevicesResp;
    }

    // 组合设备返回的数据
    private Object parseDeviceInitResp(byte[] bodyArray) {
        // Requires 33 bytes, although only bytes 0-21 (the MAC, then a 4-byte result) are read.
        // bodyArray must not be null here.
        if (bodyArray.length < 33) {
            AppLogger.error("body length failure");
            return null;
        }
        AiBoxLanDevicesInitResp aiBoxLanDevicesInitResp = new AiBoxLanDevicesInitResp();
        // mac address
        byte[] macAddressArray = new byte[18];
        System.arraycopy(bodyArray, 0, macAddressArray, 0, macAddressArray.length);
        String macAddress = null;
        try {
            macAddress = IOContolRef.getStringValue(macAddressArray);
        } catch (Exception e) {
            AppLogger.error("macAddress:" + e.getMessage());
        }

        // result
        byte[] resultArray = new byte[4];
        System.arraycopy(bodyArray, 18, resultArray, 0, resultArray.length);
        // The result is the little-endian int at offset 18, so bytes 01 00 00 00 give 1.
        Integer result = Packet.byteArrayToInt_Little(resultArray);

        aiBoxLanDevicesInitResp.setMacAddress(macAddress);
        aiBoxLanDevicesInitResp.setResult(result);
        return aiBoxLanDevicesInitResp;
    }

    // 组成局域网内搜索设备的返回数据
    private Object parseLanSearchDeviceResp(byte[] bodyArray) {
        // The body layout is MAC 0-17, model 18-24, firmware 25-89, hardware id 90-154, platform
        // 155, IP 156-171 and bind flag 172, so 173 bytes is the minimum.
        if (bodyArray == null || bodyArray.length < 173) {
            AppLogger.error("body length failure");
            return null;
        }
        AiBoxLanSearchDevicesResp aiBoxLanSearchDevicesResp = new AiBoxLanSearchDevicesResp();

        // mac address
        byte[] macAddressArray = new byte[18];
        System.arraycopy(bodyArray, 0, macAddressArray, 0, macAddressArray.length);
        String macAddress = null;
        try {
            macAddress = IOContolRef.getStringValue(macAddressArray);
        } catch (Exception e) {
            AppLogger.error("macAddress：" + e.getMessage());
        }

        // model code
        byte[] modelCodeArray = new byte[7];
        System.arraycopy(bodyArray, 18, modelCodeArray, 0, modelCodeArray.length);
        String modelCode = null;
        try {
            modelCode = IOContolRef.getStringValue(modelCodeArray);
        } catch (Exception e) {
            AppLogger.error("modelCode:" + e.getMessage());
        }

        // Firmware Version
        byte[] firmwareVersionArray = new byte[65];
        System.arraycopy(bodyArray, 25, firmwareVersionArray, 0, firmwareVersionArray.length);
        String firmwareVersion = null;
        try {
            firmwareVersion = IOContolRef.getStringValue(firmwareVersionArray);
        } catch (Exception e) {
            AppLogger.error("firmwareVersion:" + e.getMessage());

        }

        // hardware id
        byte[] hardwareVersionArray = new byte[65];
        System.arraycopy(bodyArray, 90, hardwareVersionArray, 0, hardwareVersionArray.length);
        String hardwareId = null;
        try {
            hardwareId = IOContolRef.getStringValue(hardwareVersionArray);
        } catch (Exception e) {
            AppLogger.error("hardwareId:" + e.getMessage());

        }

        // platformType
        byte[] platformTypeArray = new byte[1];
        System.arraycopy(bodyArray, 155, platformTypeArray, 0, platformTypeArray.length);
        Integer platformType = null;
        try {
            // The byte is sign-extended, so 0xFF becomes -1 rather than 255.
            platformType = (int) platformTypeArray[0];
        } catch (Exception e) {
            AppLogger.error("platformType:" + e.getMessage());
        }

        // ipAddress
        byte[] ipAddressArray = new byte[16];
        System.arraycopy(bodyArray, 156, ipAddressArray, 0, ipAddressArray.length);
        String ipAddress = null;
        try {
            ipAddress = IOContolRef.getStringValue(ipAddressArray);
        } catch (Exception e) {
            AppLogger.error("ipAddress:" + e.getMessage());
        }

        // isBind
        byte[] isBindArray = new byte[1];
        System.arraycopy(bodyArray, 172, isBindArray, 0, isBindArray.length);
        Integer isBind = null;
        try {
            // Sign-extended like the platform type, so any value above 0x7F reads as negative.
            isBind = (int) isBindArray[0];
        } catch (Exception e) {
            AppLogger.error("isBind:" + e.getMessage());
        }

        // A string field whose decoding threw is stored as null, so results can be partly filled.
        aiBoxLanSearchDevicesResp.setMacAddress(macAddress);
        aiBoxLanSearchDevicesResp.setModelCode(modelCode);
        aiBoxLanSearchDevicesResp.setFirmwareVersion(firmwareVersion);
        aiBoxLanSearchDevicesResp.setHardwareId(hardwareId);
        aiBoxLanSearchDevicesResp.setPlatformType(platformType);
        aiBoxLanSearchDevicesResp.setIpAddress(ipAddress);
        aiBoxLanSearchDevicesResp.setBind(isBind);
        return aiBoxLanSearchDevicesResp;
    }

    /**
     * @Description 发送的请求头：18个字节
     * @param cmd：接口请求的类型命令字
     * @param bodyLength：body 字节数组的长度
     * @return byte[]
     **/
    private byte[] wrapLanHeaderByteArray(int cmd, int bodyLength) {
        // The header layout is tag 0-3, body length 4-7, command 8-9, bytes 10-13 left zero (the
        // status slot that parseResponseHead reads) and timestamp 14-17.
        byte[] lanHeaderArray = new byte[18];
        // 0-4 字节更换成小端字节，写入4 个固定的字节
        ByteBuffer byteBufferLength4 = ByteBuffer.wrap(new byte[4]);
        // ByteBuffer.wrap starts big-endian, so this branch switches the buffer to little-endian.
        // The asIntBuffer views created afterwards take that order.
        if (!ByteOrder.LITTLE_ENDIAN.toString().equals(byteBufferLength4.order().toString())) {
            AppLogger.info("默认字节序：" + byteBufferLength4.order());
            byteBufferLength4.order(ByteOrder.LITTLE_ENDIAN);
        }
        byteBufferLength4.asIntBuffer().put(HEAD_TAG);
        System.arraycopy(byteBufferLength4.array(), 0, lanHeaderArray, 0, 4);

        // 4-8 字节 body 的字节长度（4字节） 后面添加的数组长度
        byteBufferLength4.asIntBuffer().put(bodyLength);
        // The same 4-byte buffer is reused, so the length just written over the tag is what gets
        // copied here. For example, bodyLength 30 yields 1E 00 00 00.
        System.arraycopy(byteBufferLength4.array(), 0, lanHeaderArray, 4, 4);

        // 命令字，短整数占据2 个字节
        ByteBuffer byteBufferLength2 = ByteBuffer.wrap(new byte[2]);
        if (!ByteOrder.LITTLE_ENDIAN.toString().equals(byteBufferLength2.order().toString())) {
            AppLogger.info("默认字节序：" + byteBufferLength4.order());
            byteBufferLength2.order(ByteOrder.LITTLE_ENDIAN);
        }
        // The command is cut to 16 bits and stored low byte first, so 0xB0AE becomes AE B0.
        byteBufferLength2.asShortBuffer().put((short) cmd); // 接口请求命令字
        System.arraycopy(byteBufferLength2.array(), 0, lanHeaderArray, 8, 2);

        // 计算出时间戳，整数类型
        long lastCheckTimestamp = System.currentTimeMillis();
        AppLogger.logTimestamp(lastCheckTimestamp);
        // Seconds since the epoch, cast to int. This overwrites the reused 4-byte buffer once more
        // before it is copied to offset 14.
        byteBufferLength4.asIntBuffer().put((int) (lastCheckTimestamp / 1000));
        System.arraycopy(byteBufferLength4.array(), 0, lanHeaderArray, 14, 4);

        return lanHeaderArray;
    }


    /**
     * @param bindResult: 绑定结果
     * @param macAddressByteArray：绑定的设备，mac 地址
     * @return byte[]
     **/
    public final byte[] bindResultReq(int bindResult, byte[] macAddressByteArray) {
        // Sized for the 18-byte header plus the 30-byte body.
        byte[] lanHeaderArray = new byte[48];

        // 先将请求头写入到byte 数组中
        byte[] headArray = wrapLanHeaderByteArray(0xB0B0, 30);
        System.arraycopy(headArray, 0, lanHeaderArray, 0, headArray.length);

        // 将body 写入到byte 数组中， 共30 字节
        // bindResult 占据一个字节
        byte[] bodyByteArray = new byte[30];
        // bindResult keeps only its low 8 bits, at body offset 0. The MAC then starts at offset 1
        // and must be at most 29 bytes, or the copy throws. Any unused tail stays zero.
        bodyByteArray[0] = (byte) bindResult;
        // macAddressByteArray 从第1 个字节开始写入
        System.arraycopy(macAddressByteArray, 0, bodyByteArray, 1, macAddressByteArray.length);
        // 总共30 个字节写入
        System.arraycopy(bodyByteArray, 0, lanHeaderArray, 18, bodyByteArray.length);

        return lanHeaderArray;
    }

    /**
     * @Description 生成初始化设备的请求数据
     * @param countryCodeByteArray 国家代码
     * @param timezoneRawOffset 时区
     * @param sessionID 绑定会话ID
     * @param macAddress mac 地址（绑定设备）
     * @param nWifiIndex 绑定wifi 索引
     * @return byte[]
     **/
    public final byte[] initLanDeviceReq(byte[] countryCodeByteArray, int timezoneRawOffset, byte[] sessionID, byte[] macAddress, int nWifiIndex) {
        // 请求头18 字节 + body 42 字节
        byte[] lanHeaderArray = new byte[60];

        // 先将请求头写入到byte 数组中
        byte[] headArray = wrapLanHeaderByteArray(0xB0AF, 42);
        // The header declares a 42-byte body. Body offsets are country 0-2, session 3-11, time
        // zone 12, MAC 13-30 and Wi-Fi index 31, with bytes 32-41 left zero.
        System.arraycopy(headArray, 0, lanHeaderArray, 0, headArray.length);

        // 将body 写入到byte 数组中， 共42 字节
        // countryCodeByteArray 国家代码 占据3个字节
        byte[] bodyByteArray = new byte[42];
        // Each array is copied at its own length, so callers must size it to its slot. The time
        // zone offset and the Wi-Fi index are cast to one byte, so -5 is stored as 0xFB.
        System.arraycopy(countryCodeByteArray, 0, bodyByteArray, 0, countryCodeByteArray.length);
        // sessionID 会话ID 占据9个字节
        System.arraycopy(sessionID, 0, bodyByteArray, 3, sessionID.length);
        // timezoneRawOffset 时区 占据1个字节
        bodyByteArray[12] = (byte) timezoneRawOffset;
        // macAddress 占据18 个字节
        System.arraycopy(macAddress, 0, bodyByteArray, 13, macAddress.length);
        // nWifiIndex 绑定 WIFI索引 占据1个字节
        bodyByteArray[31] = (byte) nWifiIndex;
        // 总共42 个字节写入
        System.arraycopy(bodyByteArray, 0, lanHeaderArray, 18, bodyByteArray.length);

        return lanHeaderArray;
    }

    /**
     * 组合返回的数据
     */
    public final synchronized void parseResp(AiBoxLanReqHead aiBoxLanReqHead, byte[] respBodyArray, Function2<? super Integer, Object, Unit> dataCallBack) {
        // Synchronized on INSTANCE, so concurrent replies are parsed and delivered to their
        // callbacks one at a time.
        parseBody(aiBoxLanReqHead, respBodyArray, dataCallBack);
    }

    /**
     * @Description 组装请求头数据
     * @param respArray  协议请求头数据
     * @return com.briririo.p2p.tutk.command.model.AiBoxLanReqHead
     **/
    public final AiBoxLanReqHead parseResponseHead(byte[] respArray) {
        AiBoxLanReqHead aiBoxLanReqHead = new AiBoxLanReqHead();
        // 头部的数据总长度是18，前面4 个字节是Tag，后面4 个字节是body 的总长度，再接着2 个字节是body 的命令字段，
        // 后面4 个字节是body 的状态，在接着4 个字节是body 的时间戳
        byte[] headArray = new byte[18];
        // respArray must hold at least 18 bytes, or arraycopy throws. Any bytes after the header
        // are ignored here.
        System.arraycopy(respArray, 0, headArray, 0, 18);

        byte[] tempArray;

        // 清单头Tag
        tempArray = new byte[4];
        System.arraycopy(headArray, 0, tempArray, 0, tempArray.length);
        // The tag is stored as read and is not compared with HEAD_TAG in this method.
        aiBoxLanReqHead.setTag(Packet.byteArrayToInt_Little(tempArray));

        // 剩余的数据总长度
        tempArray = new byte[4];
        System.arraycopy(headArray, 4, tempArray, 0, tempArray.length);
        aiBoxLanReqHead.setTotalLength(Packet.byteArrayToInt_Little(tempArray));

        // 命令字
        tempArray = new byte[2];
        System.arraycopy(headArray, 8, tempArray, 0, tempArray.length);
        // Masking with 0xFFFF keeps the low 16 bits as a non-negative int, so bytes AE B0 compare
        // equal to 0xB0AE in parseBody.
        aiBoxLanReqHead.setCmd(Packet.byteArrayToShort_Little(tempArray, 0) & 0xFFFF);

        // 状态
        tempArray = new byte[4];
        System.arraycopy(headArray, 10, tempArray, 0, tempArray.length);
        aiBoxLanReqHead.setStatus(Packet.byteArrayToInt_Little(tempArray));

        // 时间戳
        tempArray = new byte[4];
        System.arraycopy(headArray, 14, tempArray, 0, tempArray.length);
        aiBoxLanReqHead.setTimestamp(Packet.byteArrayToInt_Little(tempArray));

        return aiBoxLanReqHead;
    }

    /**
     * @Description 查询当前在同一个局域网的可用设备：请求头18个字节，body 12个字节
     * @return byte[]
     **/
    public final byte[] searchLanBoxDevicesReq() {
        // Only the header is filled. It declares a 12-byte body, which stays all zero in the
        // 30-byte frame.
        byte[] lanHeaderArray = new byte[30];

        // 先将请求头写入到byte 数组中
        byte[] headArray = wrapLanHeaderByteArray(0xB0AE, 12);
        System.arraycopy(headArray, 0, lanHeaderArray, 0, headArray.length);

        return lanHeaderArray;
    }
}
