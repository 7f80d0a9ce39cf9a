package com.briririo.blemodule.keypadOta;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.dfu.CheckSumUtils;
import com.briririo.blemodule.dfu.IOUtil;
import com.briririo.blemodule.dfu.Utils;
import com.briririo.blemodule.utils.BlueUtils;

import java.io.File;
import java.io.IOException;

/**
 * Keypad firmware transfer. prepareFileWrite reads the file and sends its header on the notify
 * characteristic: size (4 bytes), CRC-32C (CheckSumUtils.crc32, 4 bytes) and block size (2 bytes),
 * little-endian. The keypad then asks for each block by index; a block is one MTU payload
 * (negotiated MTU - 3, at least 20 bytes). The source gives no header layout: this one is assumed.
 */
public class OTAKeypadHandler {
    private final File file;
    private final KeypadFirmwareWriteCallBack callBack;
    private byte[] data;
    private int blockSize;

    public OTAKeypadHandler(File file, KeypadFirmwareWriteCallBack callBack) {
        this.file = file;
        this.callBack = callBack;
    }

    public void prepareFileWrite() {
        try {
            data = IOUtil.readFile(file);
        } catch (IOException e) {
            callBack.onOtaError(e.getMessage());
            return;
        }
        // Example: an MTU of 247 gives blocks of 244 bytes. No stored MTU (0) gives 20.
        blockSize = Math.max(20, Utils.getIntSharedPreference(BleHelper.application, "PREF_MTU_NEGOTIATED") - 3);
        // Example: a 1000-byte file (0x3e8) gives the size field e8030000.
        String header = littleEndian(data.length, 4) + littleEndian(CheckSumUtils.crc32(data, data.length), 4)
                + littleEndian(blockSize, 2);
        callBack.onOtaNotifySendMessage(BlueUtils.hexStringToBytes(header));
    }

    /** Sends block index; after the last block the transfer is done. */
    public void uploadOtaData(short index) {
        // Nothing is sent before prepareFileWrite has read the file, or after onDestroy.
        if (data == null) {
            return;
        }
        // Example: with blocks of 244, index 2 covers bytes 488 to 731.
        int start = index * blockSize;
        // Negative indexes and starts past the end of the file report an error instead of sending.
        if (index < 0 || start >= data.length) {
            callBack.onOtaError("Block " + index + " is out of the file");
            return;
        }
        // The last block is shorter when the size is not a multiple of blockSize.
        int end = Math.min(data.length, start + blockSize);
        byte[] block = new byte[end - start];
        System.arraycopy(data, start, block, 0, block.length);
        callBack.onOtaSendMessage(block);
        callBack.onOtaProgress(end, data.length);
        // Done is tied to the block that reaches the end of the file.
        if (end == data.length) {
            callBack.onOtaDone();
        }
    }

    public void onDestroy() {
        data = null;
    }

    private static String littleEndian(long value, int n) {
        // The value is padded to n bytes, then its bytes are reversed. A value wider than n bytes
        // keeps all its digits.
        return BlueUtils.getBigSmallChange(n, BlueUtils.longToHex(value, n));
    }
}
