package com.briririo.p2p.tutk.util;

/**
 * Reads the picture size from the H.264 sequence parameter set (NAL type 7) of an Annex B frame.
 */
public final class H264SpsParser {
    private final byte[] rbsp;
    private int bit;

    private H264SpsParser(byte[] rbsp) {
        this.rbsp = rbsp;
    }

    /**
     * {width, height} of the first SPS in the frame, or null when it has none.
     */
    public static int[] getSizeFromSps(byte[] frame) {
        if (frame == null) {
            return null;
        }
        for (int i = 0; i + 3 < frame.length; i++) {
            if (frame[i] == 0 && frame[i + 1] == 0 && frame[i + 2] == 1 && (frame[i + 3] & 0x1F) == 7) {
                try {
                    return new H264SpsParser(unescape(frame, i + 4)).size();
                } catch (ArrayIndexOutOfBoundsException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The SPS payload up to the next start code, without emulation prevention bytes. */
    private static byte[] unescape(byte[] frame, int start) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int zeros = 0;
        for (int i = start; i < frame.length; i++) {
            if (zeros >= 2 && frame[i] == 1) {
                break;
            }
            if (zeros >= 2 && frame[i] == 3) {
                zeros = 0;
                continue;
            }
            zeros = frame[i] == 0 ? zeros + 1 : 0;
            out.write(frame[i]);
        }
        return out.toByteArray();
    }

    private int bits(int n) {
        int value = 0;
        for (int i = 0; i < n; i++, bit++) {
            value = (value << 1) | ((rbsp[bit >> 3] >> (7 - (bit & 7))) & 1);
        }
        return value;
    }

    private int ue() {
        int zeros = 0;
        while (bits(1) == 0) {
            zeros++;
        }
        return (1 << zeros) - 1 + bits(zeros);
    }

    private int se() {
        int code = ue();
        return (code & 1) == 1 ? (code + 1) / 2 : -(code / 2);
    }

    private int[] size() {
        int profile = bits(8);
        bits(16);
        ue();
        int chroma = 1;
        if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44 || profile == 83
                || profile == 86 || profile == 118 || profile == 128 || profile == 138 || profile == 139
                || profile == 134 || profile == 135) {
            chroma = ue();
            if (chroma == 3) {
                bits(1);
            }
            ue();
            ue();
            bits(1);
            if (bits(1) == 1) {
                for (int i = 0; i < (chroma == 3 ? 12 : 8); i++) {
                    if (bits(1) == 1) {
                        int last = 8;
                        int next = 8;
                        for (int j = 0; j < (i < 6 ? 16 : 64) && next != 0; j++) {
                            next = (last + se() + 256) % 256;
                            last = next == 0 ? last : next;
                        }
                    }
                }
            }
        }
        ue();
        int pocType = ue();
        if (pocType == 0) {
            ue();
        } else if (pocType == 1) {
            bits(1);
            se();
            se();
            for (int i = ue(); i > 0; i--) {
                se();
            }
        }
        ue();
        bits(1);
        int widthMbs = ue() + 1;
        int heightMaps = ue() + 1;
        int frameMbsOnly = bits(1);
        if (frameMbsOnly == 0) {
            bits(1);
        }
        bits(1);
        int cropX = 0;
        int cropY = 0;
        if (bits(1) == 1) {
            int unitX = chroma == 0 || chroma == 3 ? 1 : 2;
            int unitY = (chroma == 1 ? 2 : 1) * (2 - frameMbsOnly);
            cropX = (ue() + ue()) * unitX;
            cropY = (ue() + ue()) * unitY;
        }
        return new int[]{widthMbs * 16 - cropX, (2 - frameMbsOnly) * heightMaps * 16 - cropY};
    }
}
