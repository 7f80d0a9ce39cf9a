package com.briririo.blemodule.dfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CheckSumUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checksumsAFirmwareFile() throws Exception {
        File file = folder.newFile();
        // '1'..'9' are 0x31..0x39 and sum to 477 = 0x1dd; this string is the usual CRC check
        // input.
        Files.write(file.toPath(), "123456789".getBytes(StandardCharsets.US_ASCII));
        byte[] data = IOUtil.readFile(file.getPath());
        assertArrayEquals("123456789".getBytes(StandardCharsets.US_ASCII), data);
        // CRC-16 (poly 0x8408, init 0xffff, inverted) comes out byte-swapped: 0x906e -> 0x6e90
        assertEquals(0x6e90, CheckSumUtils.calculateCheckSum2(CheckSumUtils.CRC_CHECKSUM, data, data.length));
        // CRC-32C (Castagnoli) with the 0x82f63b78 nibble table
        assertEquals(0xe3069283L, CheckSumUtils.crc32(data, data.length));
        // byte sum 0x1dd, negated; the row sum is not
        assertEquals(-0x1dd, CheckSumUtils.calculateCheckSum2(CheckSumUtils.SUM_CHECKSUM, data, data.length));
        // The row sum takes the length first and keeps the plain positive sum.
        assertEquals(0x1dd, CheckSumUtils.calculateChecksumVerifyRow(data.length, data));
    }
}
