/*
 * Maps the short codec names h264 and h265 to MIME types and queries Android's MediaCodecList
 * about them. findVideoCodecName does the lookup, and isSupportCodec uses it to test whether any
 * listed codec, encoder or decoder, reports that MIME type. getSupports builds and logs a text
 * listing of encoders and their types. isSupportH265HardCodec checks whether some decoder
 * reporting video/hevc accepts a given width and height.
 */
package com.briririo.p2p.tutk.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import lib.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class VideoSupportUtil {
    /**
     * Keys are lowercase and lookups are case-sensitive, so "H264" is not found.
     */
    public static Map<String, String> codecMap;

    static {
        HashMap maps = new HashMap();
        codecMap = maps;
        codecMap.put("h264", "video/avc");
        codecMap.put("h265", "video/hevc");
    }

    /**
     * Unknown names yield an empty string rather than null, so callers can call equals on the
     * result.
     */
    public static String findVideoCodecName(String mime) {
        if (codecMap.containsKey(mime)) {
            return codecMap.get(mime);
        }

        return "";
    }

    /**
     * Only encoders are listed, one per line, in the form "name types=t1 t2 " followed by a
     * newline; each line is also logged on its own.
     */
    public static String getSupports() {
        MediaCodecInfo[] info = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        StringBuilder show = new StringBuilder();
        for (MediaCodecInfo mediaCodecInfo : info) {
            if (mediaCodecInfo.isEncoder()) {
                StringBuilder sb = new StringBuilder();
                sb.append(mediaCodecInfo.getName());
                sb.append(" types=");
                String[] types = mediaCodecInfo.getSupportedTypes();
                for (String type : types) {
                    sb.append(type);
                    sb.append(" ");
                }
                sb.append("\n");
                show.append(sb.toString());
                AppLogger.log(sb.toString());
            }
        }

        return show.toString();
    }

    public static boolean isSupportCodec(String mime) {
        boolean isSupport = false;
        int numCodecs = MediaCodecList.getCodecCount();
        // Both encoders and decoders are scanned, through the indexed getCodecCount/getCodecInfoAt
        // API.
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                // For "h265" each type is compared with "video/hevc"; the first match ends the
                // inner loop, and the check below ends the outer one.
                if (types[j].equals(findVideoCodecName(mime))) {
                    isSupport = true;
                    break;
                }
            }

            if (isSupport) {
                break;
            }
        }

        return isSupport;
    }

    // 检测是否有H265硬解码器支持该宽高
    public static boolean isSupportH265HardCodec(int videoWidth, int videoHeight) {
        // Returns true for the first decoder whose hevc width range and height range each contain
        // the size. For example, with widths 64 to 4096 and heights 64 to 2304, a 1920x1080 size
        // passes.
        MediaCodecInfo[] regularCodecs = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        for (MediaCodecInfo mediaCodecInfo : regularCodecs) {
            String[] types = mediaCodecInfo.getSupportedTypes();
            // Encoders are skipped, so only decoders count.
            if (!mediaCodecInfo.isEncoder()) {
                for (String type : types) {
                    if ("video/hevc".equals(type)) {
                        MediaCodecInfo.CodecCapabilities cap = mediaCodecInfo.getCapabilitiesForType("video/hevc");
                        MediaCodecInfo.VideoCapabilities capabilities = cap.getVideoCapabilities();
                        int minW = capabilities.getSupportedWidths().getLower();
                        int maxW = capabilities.getSupportedWidths().getUpper();

                        int minH = capabilities.getSupportedHeights().getLower();
                        int maxH = capabilities.getSupportedHeights().getUpper();
                        // The bounds are inclusive, so a size equal to the reported minimum or
                        // maximum is accepted; with widths 64 to 4096, a width of 4096 passes.
                        if (videoWidth >= minW && videoWidth <= maxW && videoHeight >= minH && videoHeight <= maxH) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
