/*
 * Answers per-model camera capability questions by matching a device model code string against
 * fixed constants and literals, in some cases also comparing a firmware version with a threshold
 * read from AppConfig or ModelCodeUtil through NormalUtil.compareVersion. It holds no mutable
 * state; the shared INSTANCE exposes methods whose results depend only on their arguments and
 * those config values. Most checks use constant.equals(code), so a null code just fails the match,
 * and every method that switches on the code guards emptiness first except getDevicePtzStepNumber.
 */
package com.briririo.business.camera;

import android.text.TextUtils;

import app.config.AppConfig;

import com.briririo.common.ModelCodeUtil;
import com.briririo.utils.NormalUtil;

public final class DeviceFunctionManager {
    public static final DeviceFunctionManager INSTANCE = new DeviceFunctionManager();

    /**
     * Model codes are compared as whole strings with equals, so a code only matches when every
     * character is identical.
     */
    public static final String diwen_code = "010501";
    public static final String x1_katy = "010801";
    public static final String x1_katy2 = "010891";
    public static final String x2_katy = "011101";

    public static final String x1_katyInfo = "010802";
    public static final String x2_katyInfo = "011102";

    /**
     * True only for the six named constants; any other code, null included, gives false.
     */
    public final boolean supportNewPlyBackCmd(String deviceModelCode) {
        return x1_katy.equals(deviceModelCode) || x1_katy2.equals(deviceModelCode) || x2_katy.equals(deviceModelCode)
                || x1_katyInfo.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode)
                || diwen_code.equals(deviceModelCode);
    }

    public final boolean supportAutoTrack(String deviceModelCode) {
        return x1_katyInfo.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode);
    }

    /**
     * X1 membership is decided by ModelCodeUtil; the three literals and the diwen, x2_katy and
     * x2_katyInfo constants are added to it.
     */
    public final boolean supportFullDuplex(String deviceModelCode) {
        return ModelCodeUtil.Camera.isX1Device(deviceModelCode) || "010328".equals(deviceModelCode)
                || "010332".equals(deviceModelCode) || "010331".equals(deviceModelCode)
                || diwen_code.equals(deviceModelCode)
                || x2_katy.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode);
    }

    public final boolean support2kResolution(String code) {
        return x1_katyInfo.equals(code) || x2_katyInfo.equals(code);
    }

    public final boolean supportRecordDownLoad(String code) {
        return diwen_code.equals(code) || x1_katy.equals(code) ||
                x2_katy.equals(code) ||
                x1_katyInfo.equals(code) || x2_katyInfo.equals(code);
    }

    public final boolean supportBindAccessory(String deviceModelCode) {
        return ModelCodeUtil.Camera.isX1Device(deviceModelCode) || "010326".equals(deviceModelCode)
                || "010330".equals(deviceModelCode) || x1_katyInfo.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode);
    }

    public final boolean supportSdResolution(String deviceModelCode) {
        return ModelCodeUtil.Camera.isX1Device(deviceModelCode) || diwen_code.equals(deviceModelCode);
    }

    /**
     * Returns true for every input, null included.
     */
    public final boolean supportTsResolution(String deviceModelCode) {
        return true;
    }

    /**
     * Negated match, so every code except the two Info codes, and also null, gives true.
     */
    public final boolean supportHdResolution(String deviceModelCode) {
        return !x1_katyInfo.equals(deviceModelCode) && !x2_katyInfo.equals(deviceModelCode);
    }

    public final boolean supportBatteryPower(String deviceModelCode) {
        return x2_katy.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode);
    }

    /**
     * Returns 2 for the diwen and five katy codes and 1 for all others; an empty or null code also
     * yields 1.
     */
    public final int supportAudioEncoderType(String deviceModelCode) {
        if (!TextUtils.isEmpty(deviceModelCode)) {
            if (diwen_code.equals(deviceModelCode) || x1_katy.equals(deviceModelCode) || x1_katy2.equals(deviceModelCode)
                    || x2_katy.equals(deviceModelCode) || x1_katyInfo.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode)) {
                return 2;
            } else {
                return 1;
            }
        }
        return 1;
    }

    /**
     * Order matters: isX1Device is tested first, so a code it accepts takes the version path even
     * if it also matches the katy list. Example: "011001" returns true without looking at v, while
     * an unlisted model returns compareVersion(v, gateway version).
     */
    public final boolean isSupportCheckStreaming(String deviceModelCode, String v) {
        if (TextUtils.isEmpty(deviceModelCode) || TextUtils.isEmpty(v)) return false;
        String limitVersion;
        if (ModelCodeUtil.Camera.isX1Device(deviceModelCode)) {
            limitVersion = ModelCodeUtil.Version.INSTANCE.getDEVICE_NEW_X1_CHECK_VIDEO_STREAM_MINVERSION();
        } else if (x1_katy.equals(deviceModelCode) || x1_katy2.equals(deviceModelCode)
            || x1_katyInfo.equals(deviceModelCode) || deviceModelCode.equals("011001")) {
            return true;
        } else {
            limitVersion = AppConfig.INSTANCE.getGatewayVersion();
        }
        return NormalUtil.compareVersion(v, limitVersion);
    }

    /**
     * The three listed codes depend on the hub version from AppConfig, diwen_code is always false,
     * and any other code falls through the empty default to true.
     */
    public final boolean isSupportCameraSwitch(String deviceModelCode, String deviceVersion) {
        if (!TextUtils.isEmpty(deviceModelCode) && !TextUtils.isEmpty(deviceVersion)) {
            switch (deviceModelCode) {
                case "010392":
                case "010320":
                case "010395":
                    return NormalUtil.compareVersion(deviceVersion, AppConfig.INSTANCE.getHubVersion());
                case diwen_code:
                    return false;
                default:
            }
            return true;
        }
        return false;
    }

    /**
     * For the five katy codes, commands 10 to 13 give 100 and any other command gives 10, while
     * every other model gives 8; e.g. command 12 on x1_katy returns 100, on "010320" returns 8.
     * The string switch throws NullPointerException on a null code, so callers must pass a
     * non-null one.
     */
    public final byte getDevicePtzStepNumber(String deviceModelCode, byte command) {
        boolean zoomOrMove = command == 12
                || command == 13;
        boolean moveOut = command == 10;
        boolean moveIn = command == 11;

        switch (deviceModelCode) {
            case x1_katy:
            case x1_katy2:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
                if (zoomOrMove) return 100;
                if (moveOut) return 100;
                if (moveIn) return 100;
                return 10;
            default:
                break;
        }
        return 8;
    }

    /**
     * Requires both strings to be non-empty, then returns true only for the five katy codes;
     * diwen_code returns false.
     */
    public final boolean isSupportSirenController(String deviceModelCode, String version) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        if (TextUtils.isEmpty(version)) return false;

        switch (deviceModelCode) {
            case x1_katy:
            case x1_katy2:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
                return true;
            default:
                break;
        }
        return false;
    }


    /**
     * True only for the five katy codes; diwen_code and empty codes give false.
     */
    public final boolean isSupportSpotLight(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        switch (deviceModelCode) {
            case x1_katy:
            case x1_katy2:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Every branch overwrites the initial value: the diwen and katy codes give false, the three
     * listed codes give true without a version check, and others depend on the firmware threshold.
     */
    public final boolean isPlayBackQueryTimeLineList(String deviceModelCode, String firmwareVersion) {
        if (TextUtils.isEmpty(deviceModelCode) || TextUtils.isEmpty(firmwareVersion)) return false;
        boolean isSupportPlayBackQueryTimeLineList = true;
        switch (deviceModelCode) {
            case diwen_code:
            case x1_katy:
            case x1_katy2:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
                isSupportPlayBackQueryTimeLineList = false;
                break;
            case "010320":
            case "010392":
            case "010395":
                isSupportPlayBackQueryTimeLineList = true;
                break;
            default:
                // other models only when the firmware does not reach the limit version
                isSupportPlayBackQueryTimeLineList = !NormalUtil.compareVersion(firmwareVersion, AppConfig.INSTANCE.getFirmwareVersion());
                break;
        }
        return isSupportPlayBackQueryTimeLineList;
    }

    /**
     * Excludes the same six codes as isSupportTimeLine, but a null or empty code returns true here
     * whereas isSupportTimeLine returns false.
     */
    public final boolean isQueryTimeLineList(String deviceModelCode) {
        return !diwen_code.equals(deviceModelCode) && !x1_katy.equals(deviceModelCode)
                && !x1_katy2.equals(deviceModelCode) && !x2_katy.equals(deviceModelCode)
                && !x1_katyInfo.equals(deviceModelCode) && !x2_katyInfo.equals(deviceModelCode);
    }

    /**
     * diwen_code gets 13 and every other code, null included, gets 15.
     */
    public final int getDeviceFrameRate(String code) {
        if (!diwen_code.equals(code)) return 15;
        return 13;
    }

    public final boolean isSupportReplyVoice(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        return diwen_code.equals(deviceModelCode);
    }

    /**
     * x1_katy2 and diwen_code are not in this list, so they return false.
     */
    public final boolean onlySupportCloudStorage(String deviceModelCode) {
        return x1_katy.equals(deviceModelCode) || x1_katyInfo.equals(deviceModelCode)
                || x2_katy.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode);
    }

    public final boolean supportAllDirectionPtzFunction(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        return x1_katyInfo.equals(deviceModelCode) ||
                x2_katyInfo.equals(deviceModelCode);
    }

    /**
     * Negated list: true for every code except these five literals, null included.
     */
    public final boolean supportPoliceSiren(String deviceModelCode) {
        return !"010401".equals(deviceModelCode) && !"0160401".equals(deviceModelCode) &&
                !"010402".equals(deviceModelCode) && !"0160402".equals(deviceModelCode) && !"010408".equals(deviceModelCode);
    }

    /**
     * Returns 2 for the diwen and katy codes plus "011001", and 3 otherwise, including empty
     * codes; note the default differs from supportAudioEncoderType, which falls back to 1.
     */
    public final int recordSupportAudioEncoderType(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return 3;
        switch (deviceModelCode) {
            case diwen_code:
            case x1_katy:
            case x1_katy2:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
            case "011001":
                return 2;
            default:
                return 3;
        }
    }

    /**
     * True for the diwen code and the five katy codes.
     */
    public final boolean isOutdoorDevice(String deviceModelCode) {
        return diwen_code.equals(deviceModelCode) || x1_katy.equals(deviceModelCode) ||
                x1_katy2.equals(deviceModelCode) || x2_katy.equals(deviceModelCode)
                || x1_katyInfo.equals(deviceModelCode) || x2_katyInfo.equals(deviceModelCode);
    }

    /**
     * False for the five katy codes; diwen_code and null both return true.
     */
    public final boolean isSupportAllTimeVideo(String deviceModelCode) {
        return !x1_katy.equals(deviceModelCode) && !x1_katy2.equals(deviceModelCode)
                && !x1_katyInfo.equals(deviceModelCode) && !x2_katy.equals(deviceModelCode)
                && !x2_katyInfo.equals(deviceModelCode);
    }

    public final boolean isSupportTimeLine(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        switch (deviceModelCode) {
            case diwen_code:
            case x1_katy:
            case x1_katy2:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * @param deviceModelCode null means not support
     */
    public final boolean isSupportHealthAssessment(String deviceModelCode, String version) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        if (TextUtils.isEmpty(version)) return false;
        switch (deviceModelCode) {
            case x1_katy:
            case x1_katy2:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
                return true;
            case "010392":
            case "010395":
            case "010320":
            default:
                break;
        }
        return false;
    }

    /**
     * @param deviceModelCode null false
     */
    public final boolean isSupportAiSetting(String deviceModelCode, String version) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        if (TextUtils.isEmpty(version)) return false;
        switch (deviceModelCode) {
            case x1_katy:
            case x1_katyInfo:
            case x2_katy:
            case x2_katyInfo:
            case diwen_code:
                return true;
            case "010392":
            case "010395":
            case "010320":
            default:
                break;
        }
        return false;
    }

    /**
     * The ternary yields false when the code matches any of the six listed codes and true
     * otherwise; e.g. x1_katyInfo returns true, matching supportAllDirectionPtzFunction, while
     * x1_katy returns false.
     */
    public final boolean supportPtzFunction(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        return "010324".equals(deviceModelCode) || "010325".equals(deviceModelCode)
                || diwen_code.equals(deviceModelCode)
                || x1_katy.equals(deviceModelCode) || x1_katy2.equals(deviceModelCode) || x2_katy.equals(deviceModelCode) ? false : true;
    }

    /**
     * diwen_code is the only model with this feature; empty codes give false.
     */
    public final boolean isSupportFloodLight(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        return diwen_code.equals(deviceModelCode);
    }

    public final boolean isSupportMessage(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        return diwen_code.equals(deviceModelCode);
    }

    /**
     * Needs a non-empty version as well, then returns true only for diwen_code.
     */
    public final boolean isSupportFaceRecord(String deviceModelCode, String version) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        if (TextUtils.isEmpty(version)) return false;
        return diwen_code.equals(deviceModelCode);
    }

    public final boolean isSupportLock(String deviceModelCode) {
        if (TextUtils.isEmpty(deviceModelCode)) return false;
        return diwen_code.equals(deviceModelCode);
    }

    /**
     * Empty input returns true, the reverse of the other checks; otherwise the result is the
     * negation of compareVersion against the X1 version from AppConfig.
     */
    public final boolean isNeedCameraSwitch(String deviceModelCode, String firmwareVersion) {
        if (TextUtils.isEmpty(deviceModelCode) || TextUtils.isEmpty(firmwareVersion)) return true;
        return !NormalUtil.compareVersion(firmwareVersion, AppConfig.INSTANCE.getX1Version());
    }
}
