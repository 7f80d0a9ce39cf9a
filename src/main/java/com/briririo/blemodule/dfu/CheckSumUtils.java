/*
 * Computes integrity values over byte arrays: a bitwise 16-bit CRC, a nibble-table 32-bit CRC, a
 * negated byte sum and a plain byte sum. calculateCheckSum2 chooses between the CRC16 path and the
 * negated-sum path by its type argument, and the outer crc32 only forwards to CRC32. Each routine
 * reads the first length bytes starting at index 0 and keeps no state between calls.
 */
package com.briririo.blemodule.dfu;

public class CheckSumUtils {
    public static final int CRC_CHECKSUM = 1;
    public static final int SUM_CHECKSUM = 0;

    public static class CRC16 {
        // Reflected CRC-16 polynomial
        private static final int CRC16_POLYNOMIAL = 33800;
        private static final int WCRCINIT = 65535;

        public static int crc16(byte[] data, int length) {
            // A zero length returns this fixed negative value at once, while the normal path is
            // masked into 0..65535, so the two cannot collide; a negative length skips the loop
            // and returns 0.
            if (length == 0) {
                return -65536;
            }
            int crc = 65535;
            for (int index = 0; index < length; index++) {
                int value = data[index] & 255;
                for (int bit = 0; bit < 8; bit++) {
                    int flag = 1;
                    // lowBits is 1 only when the low bits of crc and the data byte differ; crc
                    // shifts right first and the polynomial is XORed in only in that case, taking
                    // data bits least significant first.
                    int lowBits = (crc & 1) ^ (value & 1);
                    crc >>= 1;
                    if (lowBits <= 0) {
                        flag = 0;
                    }
                    crc ^= flag * CRC16_POLYNOMIAL;
                    value >>= 1;
                }
            }
            // Invert and swap the two bytes of the result
            int high = ((~crc) >> 8) & 255;
            // Example: a final crc of 0x1234 inverts to 0xEDCB, high is 0xED, and the returned
            // value is 0xCBED.
            return ((((~crc) << 8) | high) & WCRCINIT) & 65535;
        }
    }

    public static class CRC32 {
        public static final long g0 = 2197175160L;
        public static final long g1 = 1098587580L;
        public static final long g2 = 549293790L;
        public static final long g3 = 274646895L;
        // Nibble lookup table, processed four bits at a time
        public static final long[] table = {0, g3, g2, 820201905, g1, 1361435347, 1640403810, 1905808397, g0, 2460548119L, 2722870694L, 2987750089L, 3280807620L, 3553878443L, 3811616794L, 4084100981L};

        /**
         * crc lives in a long so right shifts never pull in a sign bit, and it stays within 32
         * bits because the start value, table entries and XORed bytes all fit. Each byte takes two
         * 4-bit table steps; a zero length returns 0, and data shorter than length throws
         * ArrayIndexOutOfBoundsException.
         */
        public static long crc32(byte[] data, long length) {
            long crc = 4294967295L;
            int index = 0;
            while (length != 0) {
                length--;
                crc ^= (long) (data[index] & 255);
                for (int nibble = 1; nibble >= 0; nibble--) {
                    crc = (crc >> 4) ^ table[(int) (crc & 15)];
                }
                index++;
            }
            return (~crc) & 4294967295L;
        }
    }

    public static int calculateCheckSum2(int type, byte[] data, int length) {
        int index;
        // Only type 1, equal to CRC_CHECKSUM, takes the CRC path; SUM_CHECKSUM and any other value
        // fall through to the sum.
        if (type == 1) {
            return CRC16.crc16(data, length);
        }
        int sum = 0;
        while (true) {
            index = length - 1;
            if (length <= 0) {
                break;
            }
            // Bytes are added from the last index down to 0, and the result is returned negated
            // and unmasked: bytes 0x01 and 0x02 sum to 3 and return -3, whose low byte is 0xFD. A
            // length of 0 returns 0.
            sum += ConvertUtils.byteToIntUnsigned(data[index]);
            length = index;
        }
        // Two's complement of the byte sum
        return ~sum + 1;
    }

    /**
     * Plain sum of the first length bytes read as 0..255, not negated: 0xFF and 0x01 give 256, and
     * a length of 0 or less gives 0.
     */
    public static int calculateChecksumVerifyRow(int length, byte[] data) {
        int sum = 0;
        while (true) {
            int index = length - 1;
            if (length <= 0) {
                return sum;
            }
            sum += data[index] & 255;
            length = index;
        }
    }

    public static long crc32(byte[] data, long length) {
        return CRC32.crc32(data, length);
    }
}
