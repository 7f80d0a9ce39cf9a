package com.briririo.utils;

import com.briririo.common.EncodecParam;

import java.util.Arrays;

/**
 * Raw Annex-B video frames.
 */
public class RawDataUtils {

    /**
     * Returns the parameter-set NAL units (VPS, SPS, PPS, SEI) that lead an I-frame, start codes
     * included, or null when the frame does not begin with one.
     */
    public static byte[] splitHeader(short codecId, byte[] frame) {
        boolean hevc = codecId == EncodecParam.MEDIA_CODEC_VIDEO_HEVC;
        int pos = nextStartCode(frame, 0);
        int end = -1;
        while (pos >= 0) {
            int header = pos + startCodeLength(frame, pos);
            if (header >= frame.length) {
                break;
            }
            int type = hevc ? (frame[header] >> 1) & 0x3f : frame[header] & 0x1f;
            boolean parameterSet = hevc ? type >= 32 && type <= 40 : type == 6 || type == 7 || type == 8;
            if (!parameterSet) {
                end = pos;
                break;
            }
            pos = nextStartCode(frame, header);
        }
        if (end <= 0) {
            return null;
        }
        return Arrays.copyOfRange(frame, 0, end);
    }

    private static int nextStartCode(byte[] b, int from) {
        for (int i = from; i + 2 < b.length; i++) {
            if (b[i] == 0 && b[i + 1] == 0 && (b[i + 2] == 1 || (b[i + 2] == 0 && i + 3 < b.length && b[i + 3] == 1))) {
                return i;
            }
        }
        return -1;
    }

    private static int startCodeLength(byte[] b, int pos) {
        return b[pos + 2] == 1 ? 3 : 4;
    }
}
