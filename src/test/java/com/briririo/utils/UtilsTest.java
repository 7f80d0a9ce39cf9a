/*
 * Checks the byte, version and time helpers: hex encoding and decoding, little-endian packing,
 * numeric version comparison, day bounds in a fixed-offset time zone, and cutting the leading
 * units off a frame.
 */
package com.briririo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.TimeZone;

/** The byte, version and time rules that the device and camera code rests on. */
public class UtilsTest {

    @Test
    public void hexBothWays() {
        assertEquals("0a1aff", HexUtil.encodeHexStr(new byte[]{0x0a, 0x1a, (byte) 0xff}));
        // Mixed case is accepted. An odd length or non-hex characters are rejected, as the next
        // two lines show.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff}, HexUtil.decodeHex("0AfF"));
        assertThrows(IllegalArgumentException.class, () -> HexUtil.decodeHex("abc"));
        assertThrows(IllegalArgumentException.class, () -> HexUtil.decodeHex("zz"));
        assertEquals("Home-Wi-Fi", SBH.hexUTF82String(SBH.string2HexUTF8("Home-Wi-Fi")));
    }

    @Test
    public void littleEndianPacking() {
        // Least significant byte first: 0x12345678 becomes 78 56 34 12.
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, Packet.intToByteArray_Little(0x12345678));
        assertArrayEquals(new byte[]{0x34, 0x12}, Packet.shortToByteArray_Little((short) 0x1234));
        byte[] frame = {0, 0, (byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff};
        // From offset 2, the bytes fe ff ff ff read as 0xfffffffe, which is -2. The short at the
        // same offset is fe ff, which is 0xfffe.
        assertEquals(-2, Packet.byteArrayToInt_Little(frame, 2));
        assertEquals((short) 0xfffe, Packet.byteArrayToShort_Little(frame, 2));
    }

    @Test
    public void versionsCompareByNumber() {
        // Parts are compared as numbers: 10 > 9 in the third part, although "10" sorts before "9"
        // as text. Equal versions give false.
        assertTrue(NormalUtil.compareVersion("3.0.10.0", "3.0.9.9"));
        assertFalse(NormalUtil.compareVersion("3.0.0.0", "3.0.0.0"));
        // A shorter version equals one padded with zero parts, and null sorts below any version.
        assertEquals(0, NormalUtil.compareVersion2("3.0", "3.0.0.0"));
        assertTrue(NormalUtil.compareVersion2(null, "1.0") < 0);
    }

    @Test
    public void dayBoundsInTheZone() {
        // 28800 seconds is 8 hours, giving GMT+08:00. Likewise -19800 is -5.5 hours, giving
        // GMT-05:30.
        TimeZone zone = CalendarUtil.getTimeZone(28800);
        assertEquals("GMT+08:00", zone.getID());
        long start = CalendarUtil.getUTCStartOfDay(zone);
        // Start plus 8 hours is a whole number of days, so start is local midnight in UTC
        // milliseconds. The end lies 86,399,000 ms (23:59:59) later.
        assertEquals(0, (start + 28800_000L) % 86_400_000L);
        assertEquals(86_399_000L, CalendarUtil.getUTCEndOfDay(zone) - start);
        assertEquals("GMT-05:30", CalendarUtil.getTimeZone(-19800).getID());
    }

    @Test
    public void parameterSetsLeadingAnIFrame() {
        byte[] frame = {0, 0, 0, 1, 0x67, 1, 0, 0, 0, 1, 0x68, 2, 0, 0, 0, 1, 0x65, 3};
        // Keeps the 0x67 and 0x68 units and drops everything from the start code of the 0x65 unit
        // on.
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x67, 1, 0, 0, 0, 1, 0x68, 2}, RawDataUtils.splitHeader((short) 78, frame));
    }
}
