/*
 * Holds the audio and video encoding constants shared by the media code, such as sample rates, bit
 * rates, frame rates, frame types, and codec and pixel-format ids. It also holds one lookup that
 * turns a format id into a codec id. Only the Companion's getEncoderFmt has logic; every other
 * member is a compile-time constant.
 */
package com.briririo.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EncodecParam {
    public static final int SAMPLE_RATE_8 = 8000;
    public static final int SAMPLE_RATE_16 = 16000;
    public static final int SAMPLE_RATE_48 = 48000;
    public static final int BIT_RATE_64 = 64000;
    public static final int BIT_RATE_128 = 128000;
    public static final int SD_FRAME_RATE = 15;
    public static final int TS_FRAME_RATE = 15;
    public static final int HD_FRAME_RATE = 15;
    public static final int SD_BIT = 8388608;
    public static final int TS_BIT = 8388608;
    public static final int HD_BIT = 12582912;
    public static final int PER_SAMPLE_SIZE = 1024;
    public static final int I_FRAME_INTERVAL = 3;

    public static final int I_FRAME_TYPE = 1;
    public static final int P_FRAME_TYPE = 0;

    public static final int FRAME_INFO_SIZE_OLD = 16;
    public static final int FRAME_INFO_SIZE_NEW = 64;

    public static final int MEDIA_CODEC_VIDEO_H264 = 78;
    public static final int MEDIA_CODEC_VIDEO_HEVC = 80;

    public static final int G711U_VOICE_INTERCOM = 1;
    public static final int AAC_VOICE_INTERCOM = 2;

    public static final int AV_PIX_YUVJ420 = 0; // planar YUV 4:2:0, 12bpp, (1 Cr & Cb sample per 2x2 Y samples), JPEG Y:0-255 Cr,Cb:1-255
    public static final int AV_PIX_YUV422 = 1; //普屏等播放模式
    public static final int AV_PIX_YUV420 = 2; //宽屏等播放模式

    /**
     * The H.264 and H.265 format ids equal their codec ids, so for video getEncoderFmt returns its
     * input unchanged.
     */
    public static final int AV_H264_FMT = 0x00;
    public static final int AV_H265_FMT = 0x01;
    public static final int AV_H264_CODEC = 0x00;
    public static final int AV_H265_CODEC = 0x01;
    public static final int AV_AAC_CODEC = 0x02;

    public static final int AV_ACC_FMT = 0x60;
    /**
     * Private, yet still read by Companion.getEncoderFmt, because a nested class may read its
     * enclosing class's private members; outside callers cannot name this format id.
     */
    private static final int AV_G711U_FMT = 0x70;
    public static final int AV_G711U_CODEC = 0x03;

    /**
     * Built with a null marker; the Companion keeps no state, so this single instance only gives
     * access to getEncoderFmt.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only lets the static field above reach the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps a format id to its codec id by exact match. 0x60 gives 2 (AV_AAC_CODEC), 0x00 gives
         * 0, 0x01 gives 1, and 0x70 gives 3. Any other value falls to default and returns -1,
         * including the codec id 0x03 itself, so callers must check for -1.
         */
        public final int getEncoderFmt(int encoderType) {
            switch (encoderType) {
                case AV_ACC_FMT:
                    return AV_AAC_CODEC;
                case AV_H264_FMT:
                    return AV_H264_CODEC;
                case AV_H265_FMT:
                    return AV_H265_CODEC;
                case AV_G711U_FMT:
                    return AV_G711U_CODEC;
                default:
                    return -1;
            }
        }
    }

}
