/*
 * Writes a firmware file to a temporary folder, runs OTAKeypadHandler on it and records what
 * reaches KeypadFirmwareWriteCallBack. Header and status calls go into calls as text, and data
 * blocks go into blocks. prepareFileWrite reads the file and sends the header; each uploadOtaData
 * call then sends one block by index and reports progress. Block size comes from the negotiated
 * MTU stored in shared preferences, and is 20 bytes when none is stored.
 */
package com.briririo.blemodule.keypadOta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.dfu.CheckSumUtils;
import com.briririo.blemodule.dfu.Utils;
import com.briririo.utils.HexUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OTAKeypadHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> calls = new ArrayList<>();
    private final List<byte[]> blocks = new ArrayList<>();
    private final KeypadFirmwareWriteCallBack callBack = new KeypadFirmwareWriteCallBack() {
        @Override public void onOtaNotifySendMessage(byte[] data) { calls.add("header " + HexUtil.encodeHexStr(data)); }
        @Override public void onOtaSendMessage(byte[] data) { blocks.add(data); }
        @Override public void onOtaDone() { calls.add("done"); }
        @Override public void onOtaProgress(float written, float total) { calls.add(written + "/" + total); }
        @Override public void onOtaError(String errorMessage) { calls.add("error"); }
    };

    @Test
    public void sendsTheFileInMtuBlocksWithProgress() throws Exception {
        byte[] firmware = new byte[50];
        Arrays.fill(firmware, (byte) 7);
        File file = folder.newFile();
        Files.write(file.toPath(), firmware);
        OTAKeypadHandler handler = new OTAKeypadHandler(file, callBack);
        handler.prepareFileWrite();
        long crc = CheckSumUtils.crc32(firmware, 50);
        // crc is a long no wider than 32 bits, so shifting it by 24 leaves just the top byte. The
        // four bytes are written low byte first.
        String crcLe = String.format("%02x%02x%02x%02x", crc & 0xff, (crc >> 8) & 0xff, (crc >> 16) & 0xff, crc >> 24);
        // no MTU negotiated yet: 20-byte blocks
        assertEquals("header 32000000" + crcLe + "1400", calls.get(0));
        for (short i = 0; i < 3; i++) {
            handler.uploadOtaData(i);
        }
        // Blocks of 20, 20 and the last 10 bytes give progress of 20, 40 and 50 out of 50, then
        // done after the final block.
        assertEquals(Arrays.asList("20.0/50.0", "40.0/50.0", "50.0/50.0", "done"), calls.subList(1, 5));
        assertArrayEquals(Arrays.copyOfRange(firmware, 40, 50), blocks.get(2));
        // Index 3 starts past the end of the 50-byte file and is reported as an error.
        handler.uploadOtaData((short) 3);
        assertEquals("error", calls.get(5));
    }

    @Test
    public void usesTheNegotiatedMtuAndReportsAMissingFile() throws Exception {
        Utils.setIntSharedPreference(BleHelper.application, "PREF_MTU_NEGOTIATED", 247);
        File file = folder.newFile();
        Files.write(file.toPath(), new byte[300]);
        OTAKeypadHandler handler = new OTAKeypadHandler(file, callBack);
        handler.prepareFileWrite();
        handler.uploadOtaData((short) 0);
        // A negotiated MTU of 247 gives blocks of 244 bytes, three fewer.
        assertEquals(244, blocks.get(0).length);
        new OTAKeypadHandler(new File(folder.getRoot(), "none.bin"), callBack).prepareFileWrite();
        // A file that does not exist is reported as an error as soon as prepareFileWrite runs.
        assertEquals("error", calls.get(calls.size() - 1));
    }
}
