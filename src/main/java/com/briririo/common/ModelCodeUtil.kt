/*
 * Answers per-device capability questions by matching a model-code string, and sometimes a
 * firmware version string, against fixed lists of codes. The checks are grouped on nested objects
 * (Camera, Function, AI, Add, Setting) and return a Boolean, Int, Long, Float or String computed
 * only from their arguments. Version gates hand the comparison to NormalUtil.compareVersion, using
 * thresholds held either as literals or in the Version object. Some Version thresholds are picked
 * from isDebug when Version first initializes, so isDebug must be set before that happens. The
 * same code lists recur across many functions, so supporting a new model usually means editing
 * several of them together.
 */
package com.briririo.common

import android.text.TextUtils
import com.briririo.utils.NormalUtil
import com.briririo.utils.StringUtils

object ModelCodeUtil {
    /**
     * This is read only while the Version object initializes, to choose its debug or release
     * thresholds, so changing it later does not alter values already chosen. Kotlin initializes
     * Version the first time one of its var properties is accessed. Const vals are inlined into
     * callers and do not trigger that, so set this flag before the first such access.
     */
    var isDebug = false

    /**
     * 是否需要向设备发送解绑命令
     * @return false  不需要
     */
    fun needSendUnbindCommandToDevice(deviceModelCode: String?): Boolean {
        // A null code skips the match and falls through to true, so a missing or unknown model is
        // treated as needing the unbind command. Only the seven listed codes return false.
        if (deviceModelCode != null) {
            when (deviceModelCode) {
                "010501",
                "010801",
                "010802",
                "010891",
                "011001",
                "011002",
                "011101" -> return false
            }
        }
        return true
    }

    /**
     * 是否需要从服务器删除设备
     * @return false  不需要
     */
    fun needRemoveDeviceFromServer(deviceModelCode: String): Boolean {
        // Each code is mapped to 0 or 1 and then compared with 0, so the three listed codes give
        // false and every other code gives true. The parameter is non-null, so a Java caller
        // passing null fails Kotlin's parameter check with an exception and never reaches this
        // match.
        return when (deviceModelCode) {
            "010601" -> 0
            "010701" -> 0
            "010409" -> 0
            else -> 1
        } != 0
    }

    /** 是否支持人脸识别  */
    fun supportFaceId(modelCode: String?): Boolean {
        // Holds the same six codes as Setting.isSupportFaceID, so a model added to one list
        // normally needs adding to the other. Null short-circuits to false.
        return modelCode != null && ("010801" == modelCode || "010802" == modelCode || "011101" == modelCode || "011102" == modelCode || "010501" == modelCode
                || "010901" == modelCode)
    }

    /**
     * 设备型号 model
     */
    object Camera {
        /**
         * Starts from isX1Device, so the three X1 codes count as cameras without being listed
         * here, while null matches nothing and gives false. isSupportAddToFamilyDevice builds on
         * this result and adds only 010601.
         */
        @JvmStatic
        fun isCameraDevice(deviceModel: String?): Boolean {
            return isX1Device(deviceModel) || "010324" == deviceModel || "010325" == deviceModel
                    || "010326" == deviceModel || "010327" == deviceModel || "010328" == deviceModel
                    || "010329" == deviceModel || "010330" == deviceModel || "010333" == deviceModel || "010332" == deviceModel
                    || "010331" == deviceModel
                    || "010501" == deviceModel || "010901" == deviceModel || "010801" == deviceModel || "010891" == deviceModel
                    || "011101" == deviceModel || "010802" == deviceModel || "011102" == deviceModel || "010334" == deviceModel
        }

        /**
         * 是否支持添加到家庭
         */
        @JvmStatic
        fun isSupportAddToFamilyDevice(deviceModel: String?): Boolean {
            return isCameraDevice(deviceModel) || "010601" == deviceModel
        }

        /** 是否为有网关的摄像机
         */
        @JvmStatic
        fun isGateWayCamera(deviceModel: String?): Boolean {
            // Accepts 011001, 011002 and 010601, which isCameraDevice rejects, so a true result
            // here does not imply isCameraDevice. isGateWayCameraForSub1G below accepts exactly
            // this set minus those three codes.
            return isX1Device(deviceModel) || "010326" == deviceModel || "010330" == deviceModel || "010334" == deviceModel
                    || "011001" == deviceModel || "011002" == deviceModel || "010601" == deviceModel
                    || "010501" == deviceModel
        }

        /**
         * 是否为有网关的摄像机（Sub1G）
         */
        @JvmStatic
        fun isGateWayCameraForSub1G(deviceModel: String?): Boolean {
            return isX1Device(deviceModel) || "010326" == deviceModel || "010330" == deviceModel || "010334" == deviceModel
                    || "010501" == deviceModel
        }

        @JvmStatic
        fun isKeyPadDevice(deviceModel: String?): Boolean {
            return "010409" == deviceModel
        }

        @JvmStatic
        fun isSmartLock(deviceModel: String?): Boolean {
            // These are the same two codes that Function.getDeviceType maps to TYPE.LOCK_TYPE
            // before it checks anything else.
            return deviceModel == "010601" || deviceModel == "010602"
        }

        @JvmStatic
        fun isGatewayDevice(deviceModel: String?): Boolean {
            return "010701" == deviceModel
        }

        @JvmStatic
        fun isSentryDevice(deviceModel: String?): Boolean {
            return "010501" == deviceModel || "010901" == deviceModel
        }

        /**
         * 是否为X1设备，根据设备型号判断
         */
        @JvmStatic
        fun isX1Device(deviceModel: String?): Boolean {
            // Many checks rely on this one: isCameraDevice, both gateway checks,
            // supportSdResolution, supportFullDuplex, the BLE and X1 add-flow checks in Add, and
            // Setting.isSupportNightVision. Other checks repeat these three codes as literals
            // instead of calling here, so they must be edited separately. Those are
            // isSupportAiSetting, isPlayBackQueryTimeLineList, isSupportCameraSwitch,
            // isNeedSendGetCameraSwitchStatusCommand, and Setting.isSupportComponentContainer and
            // isSupportSiren.
            if (deviceModel == null) {
                return false
            }
            when (deviceModel) {
                "010320", "010392", "010395" -> return true
                else -> return false
            }
        }

        /**
         * 是否为配件
         */
        fun isAccessoryDevice(deviceModel: String?): Boolean {
            // Uses the same five codes as Function.isChildDevice and Add.supportSubDeviceOfSub1G,
            // which is exactly the set that Function.supportPoliceSiren rejects. isOtherDevice
            // extends it with 011002, 010409, 011001 and 010701.
            return "0160402" == deviceModel || "0160401" == deviceModel || "010402" == deviceModel || "010408" == deviceModel
                    || "010401" == deviceModel
        }

        @JvmStatic
        fun isOtherDevice(deviceModel: String?): Boolean {
            return "0160402" == deviceModel || "0160401" == deviceModel || "010402" == deviceModel || "010401" == deviceModel
                    || "010408" == deviceModel || "011002" == deviceModel || "010409" == deviceModel || "011001" == deviceModel
                    || "010701" == deviceModel
        }

        /**
         * 是否是存储设备
         */
        fun isStorageDevice(modelCode: String?): Boolean {
            return "011001" == modelCode || "011002" == modelCode
        }

        /**
         * 是否是低功耗设备
         */
        fun isLowPowerDevice(modelCode: String?): Boolean {
            // Function.supportBatteryPower and supportWakeUp accept a subset of these codes
            // (011101 and 011102), and Add.supportSubDeviceOfAiBox accepts the same three.
            return "010901" == modelCode || "011101" == modelCode || "011102" == modelCode
        }

        /**
         * 是否支持新直连p2p
         */
        @JvmStatic
        fun isSupportNewP2PConnect(modeCode: String?, version: String?): Boolean {
            // Only 010801, 010802 and 011002 can pass, and each is then gated on firmware version.
            // A null or empty code goes straight to the final false, as does any code rejected by
            // isSupportNewP2PConnectModel.
            if (modeCode != null && !TextUtils.isEmpty(modeCode)) {
                if (!isSupportNewP2PConnectModel(modeCode)) {
                    return false
                } else {
                    if (modeCode == "010801" || modeCode == "010802") {
                        val minVersion = "3.0.10.0"

                        // The version argument is passed through even when it is null or empty, so
                        // how NormalUtil.compareVersion treats such input decides the outcome for
                        // these two models.
                        return NormalUtil.compareVersion(version, minVersion)
                    } else if (modeCode == "011002") {
                        // If compareVersion rejects the pair, 011002 can still qualify when
                        // compareVersion2 returns 0 for the same version and minimum. This second
                        // route does not exist for 010801 and 010802.
                        val minVersion = "3.0.0.0"
                        /**
                         * 版本大于等于此版本，使用新直连连接
                         */

                        return if (NormalUtil.compareVersion(version, minVersion)) {
                            true
                        } else NormalUtil.compareVersion2(version, minVersion) == 0
                    }
                }
            }

            return false
        }

        /**
         * 型号是否支持新直连p2p
         */
        @JvmStatic
        fun isSupportNewP2PConnectModel(modeCode: String?): Boolean {
            // Passing this check is required but not sufficient for isSupportNewP2PConnect, which
            // also applies a per-model minimum version.
            if (modeCode != null) {
                when (modeCode) {
                    "010801", "010802", "011002" -> return true
                }
                return false
            }
            return false
        }

        /**
         * 是否支持P2P直连
         */
        @JvmStatic
        fun isSupportP2pDevice(deviceModel: String?): Boolean {
            // Null gives false, the seven listed codes give false, and any other string gives
            // true, including codes this object does not otherwise recognize.
            if (deviceModel == null) {
                return false
            }
            when (deviceModel) {
                "010501", "010801", "010802", "010891", "010901", "011101", "011102" -> return false
                else -> return true
            }
        }
    }

    /**
     * 功能特性
     */
    object Function {
        /**
         * Uses the same five codes as Camera.isAccessoryDevice. Null gives false.
         */
        fun isChildDevice(modelCode: String?): Boolean {
            if (modelCode != null) {
                when (modelCode) {
                    "010401", "0160401", "010402", "0160402", "010408" -> return true
                }
            }
            return false
        }

        /**
         * 是否在线显示常规设备
         */
        fun isDeviceOnlineShow(modelCode: String?, gwImei: String? = ""): Boolean {
            // Returns true for the five child codes plus 010701, 011001 and 011002. Null and all
            // other codes return false.
            if (modelCode != null) {
                when (modelCode) {
                    "0160401", "0160402", "010401", "010402", "010408", "010701", "011001", "011002" -> return true
                }
            }
            return false
        }

        /**
         * 是否支持FullDayVideo接口
         */
        fun isSupportAllTimeVideo(modelCode: String?): Boolean {
            // Because this is a chain of inequalities, null and any unlisted code give true. Only
            // the seven listed codes give false.
            return "010801" != modelCode && "010891" != modelCode && "010802" != modelCode && "011101" != modelCode
                    && "011102" != modelCode
                    && "010501" != modelCode && "010901" != modelCode
        }

        /**
         * 密码键盘或门锁在有网关时显示在线
         */
        private fun isAegisOrKeypadShowOnline(modelCode: String?, gwImei: String? = ""): Boolean {
            if (modelCode == null) {
                return false
            }
            when (modelCode) {
                "010409", "010601", "010602" -> return !TextUtils.isEmpty(gwImei)
                else -> return false
            }
        }

        /**
         * supportTsResolution is the exact negation of this check, and supportSdResolution widens
         * it with the X1 codes.
         */
        fun support480PTsPResolution(deviceModel: String?): Boolean {
            return deviceModel == "010501" || deviceModel == "010901"
        }

        /**
         * 符合版本的CC支持480P分辨率新命令
         * 010501
         * 3.0.3.14版
         */
        fun support480PTsResolutionNewCmd(deviceModel: String?, version: String?): Boolean {
            if (!TextUtils.isEmpty(deviceModel) && !TextUtils.isEmpty(version) && deviceModel == "010501") {
                val minVersion = "3.0.3.14"
                return NormalUtil.compareVersion(version, minVersion)
            }
            return false
        }

        /**
         * 支持全方向云台控制功能
         */
        fun supportAllDirectionPtzFunction(deviceModel: String?): Boolean {
            if (deviceModel == null || deviceModel.isEmpty()) {
                return false
            }
            // Accepts the same two codes as support2kResolution, supportAutoTrack and
            // Setting.isSupportAutoTracking.
            return if (deviceModel == "010802" || deviceModel == "011102") true else false
        }

        /**
         * 是否支持报警声开关设置
         */
        fun isSupportSirenController(deviceModel: String?, version: String?): Boolean {
            // An empty model or empty version returns false before the model list is consulted, so
            // a listed model with an unknown version reports no support. Apart from this emptiness
            // check, the version's value is never compared.
            if (TextUtils.isEmpty(deviceModel) || TextUtils.isEmpty(version)) {
                return false
            }
            if (deviceModel == null) {
                return false
            }
            when (deviceModel) {
                "010801", "010802", "010891", "011101", "011102" -> return true
                else -> return false
            }
        }

        fun supportPowerOutageAlert(rxModel: String?): Boolean {
            return "010891" == rxModel || "010801" == rxModel || "010802" == rxModel
        }

        fun supportPowerOutageAlertOld(rxModel: String?): Boolean {
            return "010891" == rxModel || "010801" == rxModel || "010802" == rxModel
        }

        /**
         * 获取指定宽高比
         */
        @JvmStatic
        fun getAspectRatio(deviceModel: String?): Float {
            // Only 011101 gets 1.3333334f. Null and every other code get 1.7777778f.
            return if ("011101" == deviceModel) 1.3333334f else 1.7777778f
        }

        /**
         * 需要上报的音频编码类型
         */
        fun supportAudioEncoderType(model: String?): Int {
            // Null or empty gives 1, the same as an unlisted code, while the seven listed codes
            // give 2. recordSupportAudioEncoderType falls back to 3 instead and also lists 011001,
            // so the two functions are not interchangeable.
            if (TextUtils.isEmpty(model)) {
                return 1
            }
            when (model) {
                "010501", "010801", "010802", "010891", "010901", "011101", "011102" -> return 2
            }
            return 1
        }

        /**
         * 是否支持高清分辨率
         */
        fun supportHdResolution(modelCode: String?): Boolean {
            // This is the exact complement of support2kResolution: for any input, including null,
            // exactly one of the two returns true.
            return "010802" != modelCode && "011102" != modelCode
        }

        /**
         * 2K 分辨率支持
         */
        fun support2kResolution(modelCode: String?): Boolean {
            return "010802" == modelCode || "011102" == modelCode
        }

        /**
         * 获取音频采样率
         */
        fun supportAudioSampleRate(modelCode: String?): Int {
            // There are three outcomes. Empty input falls into the 48000 group together with the
            // first list. For example, 011101 gives 16000, while an unlisted code such as 010324
            // falls through to 8000.
            if (TextUtils.isEmpty(modelCode)) {
                return 48000
            }
            when (modelCode) {
                "010501", "010801", "010802", "010891", "011001" -> return 48000
                "010901", "011101", "011102" -> return 16000
            }
            return 8000
        }

        /**
         * 支持的音频码率
         */
        fun supportAudioBitRate(modelCode: String?): Int {
            // This pairs with supportAudioSampleRate. Codes in its 48000 group get 128000 here,
            // while its 16000 group and all unlisted codes get 64000.
            if (TextUtils.isEmpty(modelCode)) {
                return 128000
            }
            when (modelCode) {
                "010501", "010801", "010802", "010891", "011001" -> return 128000
            }
            return 64000
        }

        /**
         * 获取事件播放最后的时长（秒）
         */
        fun getEventPlayLastTime(modelCode: String?): Long {
            // Null falls through to 3, the same as any unlisted code. Only the three listed codes
            // get 0.
            if (null != modelCode) {
                when (modelCode) {
                    "010501", "010891", "011101" -> return 0
                }
            }
            return 3
        }

        /**
         * 获取具体的设备类型
         */
        fun getDeviceType(deviceModel: String?, gatewayModel: String?): Int {
            // The checks run in order, so a lock code always returns LOCK_TYPE, even when a
            // gateway model is given. After that, a non-empty gateway model makes any device an
            // accessory except 010901 and 011101, and 011001, 011002 and 010701 are accessories
            // with or without a gateway. For example, ("010324", "X") gives ACCESSORY_TYPE 5,
            // ("010324", null) gives CAMERA_TYPE 3, and ("011101", "X") gives CAMERA_TYPE 3.
            val gatewayEmpty = gatewayModel == null || gatewayModel.length == 0
            if (deviceModel == "010601" || deviceModel == "010602") {
                return TYPE.LOCK_TYPE
            } else if ((!gatewayEmpty && deviceModel != "010901" && deviceModel != "011101") || deviceModel == "011001"
                || deviceModel == "011002" || deviceModel == "010701"
            ) {
                return TYPE.ACCESSORY_TYPE
            }
            return TYPE.CAMERA_TYPE
        }

        /**
         * 判断是否可以显示AI设置
         *
         * @return true-为显示  false-不显示
         */
        fun isSupportAiSetting(deviceModel: String?, version: String?): Boolean {
            // Empty model or version returns false first. Both the X1 branch and the else branch
            // give false, so only the six listed codes can return true. The version is only
            // checked for emptiness.
            if (TextUtils.isEmpty(deviceModel) || TextUtils.isEmpty(version)) {
                return false
            } else {
                if (deviceModel == null) {
                    return false
                }
                when (deviceModel) {
                    "010320", "010392", "010395" -> return false
                    "010501",
                    "010801",
                    "010802",
                    "010901",
                    "011101",
                    "011102" -> return true
                    else -> return false
                }
            }
        }

        /**
         * 根据型号区分是否是户外设备
         */
        fun isOutdoorDevice(modelCode: String?): Boolean {
            // The same seven codes recur throughout this object, either as the accepted set or as
            // the rejected set. Examples include supportNewPlyBackStruct, isSupportAllTimeVideo,
            // isQueryTimeLineList, isSupportTimeLine, isSupportP2pDevice and
            // supportAudioEncoderType, so a change to this group usually applies to all of them.
            return "010501" == modelCode || "010801" == modelCode
                    || "010891" == modelCode
                    || "011101" == modelCode
                    || "010802" == modelCode
                    || "011102" == modelCode
                    || "010901" == modelCode
        }

        /**
         * 获取默认设备名
         */
        fun getDefaultName(deviceModel: String?): String {
            // Only 011101 gets a generated name: "EV-" followed by the upper-cased result of
            // StringUtils.getRandomNumbersAndLetters(4). Every other model, null included, gets an
            // empty string.
            var defaultName = ""
            if ("011101" == deviceModel) {
                defaultName = "EV-" + StringUtils.getRandomNumbersAndLetters(4).uppercase()
            }
            return defaultName
        }

        /**
         * 获取设备帧率
         */
        fun getDeviceFrameRate(deviceModel: String?): Int {
            val deviceFrameRate = 15
            when (deviceModel) {
                "010501", "011101" -> return 15
            }
            return deviceFrameRate
        }

        /**
         * 判断设备是否需要查询 Timeline 队列
         * @return false 不需要
         */
        fun isQueryTimeLineList(deviceModelCode: String): Boolean {
            // The parameter is non-null, so a null from Java triggers Kotlin's parameter check.
            // Unlike isSupportTimeLine, an empty string passes every inequality and returns true.
            return "010501" != deviceModelCode
                && "010801" != deviceModelCode
                && "010891" != deviceModelCode
                && "011101" != deviceModelCode
                && "010802" != deviceModelCode
                && "011102" != deviceModelCode
                && "010901" != deviceModelCode
        }

        /**
         * 判断设备型号是否支持回放时间线查询
         */
        @JvmStatic
        fun isPlayBackQueryTimeLineList(deviceModelCode: String?, version: String?): Boolean {
            if (TextUtils.isEmpty(
                    deviceModelCode
                ) || TextUtils.isEmpty(version)
            ) return false

            when (deviceModelCode) {
                "010320", "010392", "010395" -> return true
                "010501", "010801", "010802", "010891", "010901", "011101", "011102" -> return false
            }
            return !NormalUtil.compareVersion(version, Version.DEVICE_NEW_COSTDOWN_SERIES_SUPPORT_PLAYBACK_QUERY_TIMELINE)
        }

        /**
         * 是否支持时间线
         */
        fun isSupportTimeLine(model: String?): Boolean {
            // Rejects the same set as isQueryTimeLineList, but an empty or null model gives false
            // here, whereas that function returns true for an empty string.
            if (TextUtils.isEmpty(model)) {
                return false
            }
            when (model) {
                "010501", "010801", "010802", "010891", "010901", "011101", "011102" -> return false
                else -> return true
            }
        }

        /**
         * 是否支持聚光灯
         */
        fun isSupportSpotLight(deviceModelCode: String?): Boolean {
            // Accepts the same five codes as Setting.isSupportSpotlight and
            // isSupportSirenController.
            if (TextUtils.isEmpty(
                    deviceModelCode
                )
            ) {
                return false
            }
            when (deviceModelCode) {
                "010801", "010802", "010891", "011101", "011102" -> return true
                else -> return false
            }
        }

        /**
         * 是否支持泛光
         */
        fun isSupportFloodLight(deviceModelCode: String?): Boolean {
            if (TextUtils.isEmpty(
                    deviceModelCode
                )
            ) {
                return false
            }
            // This set is disjoint from isSupportSpotLight, so no code passes both checks.
            return deviceModelCode == "010901" || deviceModelCode == "010501"
        }

        @JvmStatic
        fun supportBatteryPower(deviceModel: String?): Boolean {
            return "011101" == deviceModel || "011102" == deviceModel
        }

        @JvmStatic
        fun supportWakeUp(deviceModel: String?): Boolean {
            return "011101" == deviceModel || "011102" == deviceModel
        }

        @JvmStatic
        fun supportAutoTrack(deviceModel: String?): Boolean {
            return "010802" == deviceModel || "011102" == deviceModel
        }

        fun isSupportHealthAssessment(deviceModelCode: String?, version: String?): Boolean {
            // The version is only checked for emptiness, and an empty one turns a listed model
            // into false.
            if (TextUtils.isEmpty(deviceModelCode) || TextUtils.isEmpty(version)) {
                return false
            }

            when (deviceModelCode) {
                "010891", "010802", "010801", "011101", "011102" -> return true
            }

            return false
        }

        /**
         * 是否支持人脸记录
         */
        fun isSupportFaceRecord(deviceModelCode: String?, version: String?): Boolean {
            // Accepts the same two codes as isSupportMessage, isSupportLock and
            // isSupportReplyVoice. Only this check also requires a non-empty version.
            if (TextUtils.isEmpty(deviceModelCode) || TextUtils.isEmpty(version)) {
                return false
            }
            return if (deviceModelCode == "010901") true else if (deviceModelCode == "010501") true else false
        }

        /**
         * 是否支持消息
         */
        fun isSupportMessage(deviceModelCode: String?): Boolean {
            if (TextUtils.isEmpty(
                    deviceModelCode
                )
            ) {
                return false
            }
            return if (deviceModelCode == "010901") true else if (deviceModelCode == "010501") true else false
        }

        /**
         * 是否支持门锁
         */
        fun isSupportLock(deviceModelCode: String?): Boolean {
            if (TextUtils.isEmpty(
                    deviceModelCode
                )
            ) {
                return false
            }
            return if (deviceModelCode == "010901") true else if (deviceModelCode == "010501") true else false
        }

        /**
         * 是否支持快捷回复语音
         */
        fun isSupportReplyVoice(deviceModelCode: String?): Boolean {
            if (TextUtils.isEmpty(
                    deviceModelCode
                )
            ) {
                return false
            }
            return if (deviceModelCode == "010901") true else deviceModelCode == "010501"
        }

        /**
         * 仅支持云存储
         */
        fun onlySupportCloudStorage(modelCode: String?): Boolean {
            return "010801" == modelCode || "010802" == modelCode
        }

        /**
         * 仅支持本地存储
         */
        fun onlySupportLocalStorage(modelCode: String?): Boolean {
            // Depends entirely on Camera.isX1Device, so it changes whenever the X1 list does.
            return Camera.isX1Device(modelCode)
        }

        /**
         * 是否使用新的回放数据结构
         */
        fun supportNewPlyBackStruct(modelCode: String?): Boolean {
            return "010501" == modelCode || "010801" == modelCode
                    || "010891" == modelCode
                    || "011101" == modelCode
                    || "010802" == modelCode
                    || "011102" == modelCode
                    || "010901" == modelCode
        }

        /**
         * 判断不同设备型号是否支持摄像头切换
         */
        fun isSupportCameraSwitch(deviceModelCode: String?, deviceVersion: String?): Boolean {
            // Empty model or version gives false. The three X1 codes depend on compareVersion
            // against Version.DEVICE_CAMERA_SWITCH_LASTVERSION, whose value is fixed from isDebug
            // when Version initializes. 010501 and 010901 give false, and any other non-empty code
            // gives true with no version check.
            if (TextUtils.isEmpty(
                    deviceModelCode
                ) || TextUtils.isEmpty(deviceVersion)
            ) {
                return false
            }

            when (deviceModelCode) {
                "010320" -> return NormalUtil.compareVersion(
                    deviceVersion,
                    Version.DEVICE_CAMERA_SWITCH_LASTVERSION
                )
                "010392" -> return NormalUtil.compareVersion(
                    deviceVersion,
                    Version.DEVICE_CAMERA_SWITCH_LASTVERSION
                )
                "010395" -> return NormalUtil.compareVersion(
                    deviceVersion,
                    Version.DEVICE_CAMERA_SWITCH_LASTVERSION
                )
                "010501", "010901" -> return false
            }

            return true
        }

        fun isNeedSendGetCameraSwitchStatusCommand(
            deviceModelCode: String?,
            deviceVersion: String?
        ): Boolean {
            // The defaults are the reverse of isSupportCameraSwitch, since empty input gives true
            // here. For X1 codes the version must pass compareVersion against
            // DEVICE_CAMERA_SWITCH_LASTVERSION and fail it against
            // DEVICE_NEED_CAMERA_SWITCH_LASTVERSION, so the answer depends on both thresholds and
            // therefore on isDebug.
            if (TextUtils.isEmpty(deviceModelCode) || TextUtils.isEmpty(deviceVersion)) {
                return true
            }

            when (deviceModelCode) {
                "010501", "010801", "010802", "010891", "010901", "011101", "011102" -> return false
                "010320", "010392", "010395" -> return NormalUtil.compareVersion(
                    deviceVersion,
                    Version.DEVICE_CAMERA_SWITCH_LASTVERSION
                ) && !NormalUtil.compareVersion(
                    deviceVersion,
                    Version.DEVICE_NEED_CAMERA_SWITCH_LASTVERSION
                )
            }
            return true
        }

        /**
         * 是否支持视频流检测，按型号选择最低版本
         */
        fun isSupportCheckStreaming(deviceModelCode: String?, deviceVersion: String?): Boolean {
            // isNullOrEmpty smart-casts both arguments to non-null below. The listed codes return
            // true before any version check, so minVersion is assigned only on the two other
            // paths. X1 codes use DEVICE_NEW_X1_CHECK_VIDEO_STREAM_MINVERSION and every remaining
            // code uses DEVICE_NEW_COSTDOWN_SERIES_CHECK_VIDEO_STREAM_MINVERSION, both Version
            // vars read at call time.
            if (deviceModelCode.isNullOrEmpty() || deviceVersion.isNullOrEmpty()) {
                return false
            }
            val minVersion: String
            if (Camera.isX1Device(deviceModelCode)) {
                minVersion = Version.DEVICE_NEW_X1_CHECK_VIDEO_STREAM_MINVERSION
            } else if ("010801" == deviceModelCode || "010891" == deviceModelCode || "010802" == deviceModelCode
                || "011001" == deviceModelCode || "011002" == deviceModelCode || "011101" == deviceModelCode
                || "011102" == deviceModelCode || "010501" == deviceModelCode || "010901" == deviceModelCode
            ) {
                return true
            } else {
                minVersion = Version.DEVICE_NEW_COSTDOWN_SERIES_CHECK_VIDEO_STREAM_MINVERSION
            }
            return NormalUtil.compareVersion(deviceVersion, minVersion)
        }

        /**
         * 支持全双工语音
         */
        fun supportFullDuplex(deviceModelCode: String?): Boolean {
            return Camera.isX1Device(deviceModelCode)
                    || "010328" == deviceModelCode || "010327" == deviceModelCode
                    || "010332" == deviceModelCode || "010501" == deviceModelCode
                    || "011101" == deviceModelCode || "011102" == deviceModelCode
                    || "010901" == deviceModelCode
        }

        /**
         * 录像音频编码类型
         */
        fun recordSupportAudioEncoderType(deviceModelCode: String?): Int {
            // Empty input gives 3, the same as an unlisted code, while the eight listed codes give
            // 2.
            if (TextUtils.isEmpty(
                    deviceModelCode
                )
            ) {
                return 3
            }
            when (deviceModelCode) {
                "010501", "010801", "010802", "010891", "011001", "011101", "011102", "010901" -> return 2
                else -> return 3
            }
        }

        /**
         * 云台转到尽头时是否显示提示
         */
        fun supportPTZGOTOENDShowTips(deviceModel: String?, version: String?): Boolean {
            if (!TextUtils.isEmpty(deviceModel) && !TextUtils.isEmpty(version)) {
                if (supportPtzFunction(deviceModel)) {
                    if (deviceModel == "010802") {
                        val minVersion = "3.0.6.0"
                        return if (NormalUtil.compareVersion(version, minVersion)) {
                            true
                        } else {
                            false
                        }
                    } else {
                        return true
                    }
                } else {
                    return false
                }
            }
            return true
        }

        /**
         * 不支持PTZ的设备
         */
        fun supportPtzFunction(deviceModel: String?): Boolean {
            // Returns false for null, the empty string and the seven listed codes. Any other
            // string returns true, including codes that appear nowhere else in this object.
            if (deviceModel == null || deviceModel.isEmpty()) {
                return false
            }
            return !("010324" == deviceModel || "010325" == deviceModel || "010501" == deviceModel
                    || "010801" == deviceModel || "010891" == deviceModel
                    || "011101" == deviceModel || "010901" == deviceModel)
        }

        /**
         * 是否支持标清分辨率
         */
        fun supportSdResolution(deviceModel: String?): Boolean {
            return support480PTsPResolution(deviceModel) || Camera.isX1Device(deviceModel)
        }

        /**
         * 不支持TS分辨率的设备
         */
        fun supportTsResolution(deviceModel: String?): Boolean {
            // This is the exact negation of support480PTsPResolution.
            return !("010501" == deviceModel || "010901" == deviceModel)
        }

        fun deviceSettingPageSupportOffMode(modelCode: String): Boolean {
            when (modelCode) {
                "010401", "0160401", "010402", "0160402", "010408", "010601", "010602" ->
                    return false
                else -> return false
            }

        }

        fun supportRecordDownLoad(deviceModel: String?): Boolean {
            return "010501" == deviceModel || "010801" == deviceModel || "011101" == deviceModel || "010802" == deviceModel
                    || "011102" == deviceModel || "010901" == deviceModel
        }

        /**
         * 支持配件绑定
         */
        fun supportBindAccessory(deviceModel: String?): Boolean {
            // Every code here also passes Camera.isGateWayCameraForSub1G, which additionally
            // accepts 010334.
            return Camera.isX1Device(deviceModel) || "010326" == deviceModel || "010330" == deviceModel ||
                    "010501" == deviceModel
        }

        /**
         * 是否支持响铃事件
         */
        fun supportRingEvent(deviceModel: String?): Boolean {
            return "010501" == deviceModel || "010901" == deviceModel
        }

        /**
         * 配件类设备不支持警笛
         */
        fun supportPoliceSiren(deviceModel: String?): Boolean {
            // Because this is a chain of inequalities, null and unknown codes get true. Only the
            // five accessory codes from Camera.isAccessoryDevice get false.
            return "010401" != deviceModel && "0160401" != deviceModel && "010402" != deviceModel
                    && "0160402" != deviceModel && "010408" != deviceModel
        }

    }

    /**
     * 涉及到算法模块
     */
    object AI {

        /**
         * 不做AI套餐检查的设备
         */
        fun noSupportAIPackageCheck(modelCode: String?): Boolean {
            // Null and any unlisted code give false, so the AI package check runs for them.
            return modelCode == "010801" || modelCode == "010891"
                    || "010802" == modelCode
                    || "011101" == modelCode
                    || "011102" == modelCode
                    || "010901" == modelCode
        }
    }

    /**
     * 添加设备
     */
    object Add {
        /**
         * 是否支持二维码添加
         */
        fun supportQrCode(deviceModelCode: String?): Boolean {
            // Several entries here are not six-digit codes, and the X1 codes from
            // Camera.isX1Device are not listed, so an X1 model code returns false.
            return deviceModelCode == "0103X1"
                    || deviceModelCode == "0103CC"
                    || deviceModelCode == "0103XC"
                    || deviceModelCode == "010501"
                    || deviceModelCode == "010801" || deviceModelCode == "010891"
                    || deviceModelCode == "0108EX" || deviceModelCode == "010802" || deviceModelCode == "0109EX"
        }

        /**
         * 是否显示蓝牙添加帮助页
         */
        fun supportBleHelpPage(deviceModelCode: String?): Boolean {
            return Camera.isX1Device(deviceModelCode)
                    || deviceModelCode == "010601"
                    || deviceModelCode == "0103X1"
                    || deviceModelCode == "010409"
        }

        fun supportBle(deviceModelCode: String?): Boolean {
            // This differs from supportBleHelpPage by accepting 011002 and rejecting "0103X1".
            return Camera.isX1Device(deviceModelCode)
                    || deviceModelCode == "010601"
                    || deviceModelCode == "010409"
                    || deviceModelCode == "011002"
        }

        /**
         * X1新加设备流程
         */
        fun supportX1AddProcess(deviceModelCode: String?): Boolean {
            // Shares 011002 with supportBle. supportBle also accepts 010601 and 010409, which this
            // check rejects.
            return Camera.isX1Device(deviceModelCode) || "011002" == deviceModelCode
        }

        /**
         * 是否从网关添加子设备
         */
        fun supportSubDeviceOfSub1G(deviceModel: String?): Boolean {
            // Uses the same five codes as Camera.isAccessoryDevice and Function.isChildDevice.
            return deviceModel == "010401" || deviceModel == "0160401"
                    || deviceModel == "010402" || deviceModel == "0160402"
                    || deviceModel == "010408"
        }

        fun supportSubDeviceOfAiBox(deviceModel: String?): Boolean {
            return deviceModel == "010901" || deviceModel == "011101" || deviceModel == "011102"
        }
    }

    /**
     * The const entries are compile-time constants copied into their callers. The var entries are
     * ordinary properties assigned when this object initializes, and three of them are chosen from
     * isDebug at that moment. Any caller can reassign a var, and functions that read one, such as
     * isSupportCameraSwitch and isSupportCheckStreaming, use its current value on each call.
     */
    object Version {
        /**
         * 降本版本
         */
        const val VERSION_COST_DOWN_205X = "2.0.5.0"

        /**
         * X1 支持警笛版本
         */
        const val VERSION_X1_SIREN = "10.3.1.0"

        /**
         * G版本警笛支持版本
         */
        const val VERSION_XC_G_SIREN_3065 = "3.0.6.5"

        /**
         * B版本警笛支持版本
         */
        const val VERSION_XC_B_SIREN_3065 = "3.0.6.5"

        /**
         * 支持响铃灯状态最小版本号
         */
        const val VERSION_RING_BELL_LAMP_STATUS = "2.0.8.1"

        /**
         * 支持摄像头切换最小版本号
         */
        var DEVICE_CAMERA_SWITCH_LASTVERSION = if (isDebug) "9.1.6.22" else "9.1.6.23"

        /**
         * 兼容摄像头切换状态的版本号
         */
        var DEVICE_NEED_CAMERA_SWITCH_LASTVERSION = if (isDebug) "9.1.9.10" else "9.1.6.11"

        /**
         * 门铃480P新命令支持版本
         */
        const val VERSION_DOORBELL_480P_CMD_SUPPORT_VERSION = "3.0.3.14"

        /**
         * 获取参数支持版本
         */
        const val VERSION_AEGIS_GET_PARAMS = "2.1.3.9"

        /**
         * 云台转到尽头提示支持版本
         */
        const val VERSION_EX_PRO_PZT_GO_TO_END_TIPS_SUPPORT_VERSION = "3.0.6.0"

        /**
         * 降本系列检测视频流最小版本号
         */
        var DEVICE_NEW_COSTDOWN_SERIES_CHECK_VIDEO_STREAM_MINVERSION = "2.0.0.9"

        /**
         * X1 CHECK VIDEO STREAM VERSION
         */
        var DEVICE_NEW_X1_CHECK_VIDEO_STREAM_MINVERSION = "10.0.0.9"

        /**
         * 自定义通知最小版本号
         */
        var DEVICE_NEW_NOTIFICATION_MINVERSION = if (isDebug) "1.0.2.1" else "1.0.2.2"

        /**
         * 支持警笛设置最小版本号
         */
        var DEVICE_NEW_COSTDOWN_SERIES_SUPPORT_SIREN_SETTING_MINVERSION = "2.0.4.9"

        /**
         * 降本系列最小版本号 支持回放查询时间线
         */
        var DEVICE_NEW_COSTDOWN_SERIES_SUPPORT_PLAYBACK_QUERY_TIMELINE = "3.0.5.0"
    }

    object Setting {

        /**
         * Returns true for every input. Most Setting checks accept a version they never read; only
         * isSupportComponentContainer, isSupportSiren and isSupportRangLampStatus pass it to
         * isOverVerVersion.
         */
        @JvmStatic
        fun isSupportEventContainer(deviceModelCode: String?, version: String?): Boolean {
            return true
        }

        /**
         * 是否支持安装指南
         */
        @JvmStatic
        fun isSupportInstallGuide(deviceModelCode: String?, version: String?): Boolean {
            // Empty or null gives false. The six accepted codes match isSupportAiTest plus 010891.
            if (TextUtils.isEmpty(deviceModelCode)) {
                return false
            } else {
                when (deviceModelCode) {
                    "010801", "010802", "010891", "010901", "011101", "011102" -> return true
                    else -> return false
                }
            }
        }

        /**
         * 是否支持第三方服务
         *
         * @param deviceModelCode 设备标识
         */
        @JvmStatic
        fun isSupportThirdServiceContainer(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010501" || deviceModelCode == "010901"
        }

        /**
         * 是否支持配置图像调整
         *
         * @param deviceModelCode 设备标识
         */
        @JvmStatic
        fun isSupportImageAdjust(deviceModelCode: String?, version: String?): Boolean {
            return true
        }

        /**
         * 是否支持图片旋转
         *
         * @param deviceModelCode 设备标识
         */
        @JvmStatic
        fun isSupportImageRotate(deviceModelCode: String?, version: String?): Boolean {
            return true
        }

        /**
         * 是否支持夜视
         *
         * @param deviceModelCode 设备码
         */
        @JvmStatic
        fun isSupportNightVision(deviceModelCode: String?, version: String?): Boolean {
            // Combines Camera.isX1Device with ten literal codes. Null matches none of them and
            // gives false.
            return "010325" == deviceModelCode || "010331" == deviceModelCode
                    || "010501" == deviceModelCode || "010901" == deviceModelCode
                    || Camera.isX1Device(deviceModelCode) || "010334" == deviceModelCode || "010801" == deviceModelCode || "010891" == deviceModelCode || "010802" == deviceModelCode
                    || "011101" == deviceModelCode || "011102" == deviceModelCode
        }

        /**
         * 是否支持切换镜头
         *
         * @param deviceModelCode 设备码
         */
        @JvmStatic
        fun isSupportSwitchLens(deviceModelCode: String?, version: String?): Boolean {
            // Because this is a chain of inequalities, null and unknown codes give true.
            // isSupportRecordWay below has the same rule.
            return deviceModelCode != "010501" && deviceModelCode != "010901"
        }

        /**
         * 是否支持录像类型设置
         *
         * @param deviceModelCode 设备码
         */
        @JvmStatic
        fun isSupportRecordWay(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode != "010501" && deviceModelCode != "010901"
        }

        /**
         * 是否支持sd卡本地存储
         */
        @JvmStatic
        fun isSupportSdMemoryCard(deviceModelCode: String?, version: String?): Boolean {
            // Null gives true, as does every unlisted code. Only the five listed codes give false.
            return if (deviceModelCode == null) {
                true
            } else when (deviceModelCode) {
                "010801", "010802", "010891", "011101", "011102" -> false
                else -> true
            }
        }

        /**
         * 是否支持视频设置
         */
        @JvmStatic
        fun isSupportVideoContainer(deviceModelCode: String?, version: String?): Boolean {
            return true
        }

        /**
         * 是否支持分辨率设置
         */
        @JvmStatic
        fun isSupportVideoEncode(deviceModelCode: String?, version: String?): Boolean {
            return false
        }

        /**
         * 是否支持录像类容器
         */
        @JvmStatic
        fun isSupportRecordContainer(deviceModelCode: String?, version: String?): Boolean {
            return true
        }

        /**
         * 是否支持自动跟踪
         */
        @JvmStatic
        fun isSupportAutoTracking(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010802" || deviceModelCode == "011102"
        }

        /**
         * 是否支持ai容器
         */
        @JvmStatic
        fun isSupportAiContainer(deviceModelCode: String?, version: String?): Boolean {
            // Null gives true here, whereas most Setting checks return false for null. The
            // fourteen listed codes give false and every other code gives true.
            if (deviceModelCode == null) {
                return true
            }
            when (deviceModelCode) {
                "010310", "010320", "010330", "010392", "010395", "011101",
                "010324", "010325", "010326", "010327", "010328", "010329",
                "010333", "010334"
                -> return false
                else -> return true
            }
        }

        /**
         * 是否支持组件容器
         */
        @JvmStatic
        fun isSupportComponentContainer(deviceModelCode: String?, version: String?): Boolean {
            // X1 codes qualify only when isOverVerVersion accepts the version against
            // VERSION_X1_SIREN, so an empty version makes them false. The six other listed codes
            // qualify without any version check.
            if (deviceModelCode == null) {
                return false
            }
            when (deviceModelCode) {
                "010320", "010392", "010395" -> return isOverVerVersion(
                        version,
                        ModelCodeUtil.Version.VERSION_X1_SIREN
                )
                "010501", "010801", "010802", "010901", "011101", "011102" -> return true
                else -> return false
            }
        }

        /**
         * 是否支持个性化容器
         */
        @JvmStatic
        fun isSupportPersonalStyleContainer(deviceModelCode: String?, version: String?): Boolean {
            // With the current lists, isSupportAvoidance and isSupportReplyVoice accept only codes
            // that isSupportFaceID already accepts, so the result equals isSupportFaceID.
            // Extending those two lists only matters for codes that FaceID's list lacks.
            return isSupportFaceID(deviceModelCode, version) || isSupportAvoidance(deviceModelCode, version)
                    || isSupportReplyVoice(deviceModelCode, version)
        }

        /**
         * 是否支持警笛
         */
        @JvmStatic
        fun isSupportSiren(deviceModelCode: String?, version: String?): Boolean {
            // Applies the same X1 rule as isSupportComponentContainer. The five non-X1 codes match
            // Function.isSupportSirenController, which additionally requires a non-empty version.
            if (deviceModelCode == null) {
                return false
            }
            when (deviceModelCode) {
                "010320", "010392", "010395" -> return isOverVerVersion(
                        version,
                        ModelCodeUtil.Version.VERSION_X1_SIREN
                )
                "010801", "010802", "010891", "011101", "011102" -> return true
                else -> return false
            }
        }

        /**
         * 是否支持子设备
         */
        @JvmStatic
        fun isSupportSubDevices(deviceModelCode: String?, version: String?): Boolean {
            if (deviceModelCode == null) {
                return false
            }
            when (deviceModelCode) {
                "010320", "010326", "010330", "010334", "010392", "010395", "010501", "010901" -> return true
                else -> return false
            }
        }

        /**
         * 是否支持响铃灯状态
         */
        @JvmStatic
        fun isSupportRangLampStatus(deviceModelCode: String?, version: String?): Boolean {
            // 010501 and 010901 also need a non-empty version that isOverVerVersion accepts
            // against VERSION_RING_BELL_LAMP_STATUS. Any other code, null included, gives false.
            return if (deviceModelCode == "010501" || deviceModelCode == "010901") {
                isOverVerVersion(version, ModelCodeUtil.Version.VERSION_RING_BELL_LAMP_STATUS)
            } else {
                false
            }
        }

        /**
         * 是否支持快捷回复语音
         */
        @JvmStatic
        fun isSupportReplyVoice(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010501" || "010901" == deviceModelCode
        }

        /**
         * 是否支持灯光
         */
        @JvmStatic
        fun isSupportLedLight(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010501" || deviceModelCode == "010901"
        }

        /**
         * 是否支持宽动态
         */
        @JvmStatic
        fun isSupportWideDynamic(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010501" || deviceModelCode == "010901"
        }

        /**
         * 是否支持聚光灯功能
         */
        @JvmStatic
        fun isSupportSpotlight(deviceModelCode: String?, version: String?): Boolean {
            if (TextUtils.isEmpty(deviceModelCode)) {
                return false
            } else {
                when (deviceModelCode) {
                    "010801", "010802", "010891", "011101", "011102" -> return true
                    else -> return false
                }
            }
        }

        /**
         * 是否支持门外门铃
         */
        @JvmStatic
        fun isSupportOuterDoorbell(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010501" || deviceModelCode == "010901"
        }

        /***
         * 是否支持指纹
         */
        @JvmStatic
        fun isSupportFingerPrint(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010501" || deviceModelCode == "010901"
        }

        /**
         * 是否支持人脸信息
         */
        @JvmStatic
        fun isSupportFaceID(deviceModelCode: String?, version: String?): Boolean {
            if (deviceModelCode == null) {
                return false
            } else {
                when (deviceModelCode) {
                    "010801", "010802", "010501", "010901", "011101", "011102" -> return true
                    else -> return false
                }
            }
        }

        @JvmStatic
        fun isSupportAvoidance(deviceModelCode: String?, version: String?): Boolean {
            return deviceModelCode == "010501" || "010901" == deviceModelCode
        }

        /**
         * 是否支持声音识别
         */
        @JvmStatic
        fun isSupportAiVoiceMessages(deviceModelCode: String?, version: String?): Boolean {
            if (deviceModelCode == null) {
                return false
            } else {
                when (deviceModelCode) {
                    "010801", "010802", "011101", "011102" -> return true
                    else -> return false
                }
            }
        }

        @JvmStatic
        fun isSupportAiTest(deviceModelCode: String?, version: String?): Boolean {
            // isSupportAiVoiceMessages and isSupportAiRecognize hold the same four codes, and this
            // check adds 010901 to them.
            if (deviceModelCode == null) {
                return false
            } else {
                when (deviceModelCode) {
                    "010801", "010802", "010901", "011101", "011102" -> return true
                    else -> return false
                }
            }
        }

        /**
         * 是否支持人型识别
         */
        @JvmStatic
        fun isSupportAiRecognize(deviceModelCode: String?, version: String?): Boolean {
            if (deviceModelCode == null) {
                return false
            } else {
                when (deviceModelCode) {
                    "010801", "010802", "011101", "011102" -> return true
                    else -> return false
                }
            }
        }

        @JvmStatic
        fun isExSeriesDevices(deviceModelCode: String?): Boolean {
            // These are exactly the five codes that isSupportSiren accepts without a version
            // check.
            return deviceModelCode == "010801"
                    || deviceModelCode == "010891"
                    || deviceModelCode == "011102"
                    || deviceModelCode == "011101"
                    || deviceModelCode == "010802"
        }

        /**
         * 版本是否高于基准版本
         *
         * @param version 版本
         * @param baseVersion 基准版本
         */
        @JvmStatic
        fun isOverVerVersion(version: String?, baseVersion: String?): Boolean {
            // An empty or null version gives false before NormalUtil is called. A null baseVersion
            // is passed through unchanged, and whether equal versions count as over is decided by
            // compareVersion.
            return if (!TextUtils.isEmpty(version)) {
                NormalUtil.compareVersion(version, baseVersion)
            } else {
                false
            }
        }
    }

    object Flag {
        /**
         * 云存标志
         */
        const val NOT_SUPPORT_CLOUD_STORE_FLAG = 0
        const val SUPPORT_CLOUD_STORE_FLAG = 1
        /**
         * Negative, so it stays distinct from both support flags above.
         */
        const val CLOUD_STORE_EXPIRED = -1
    }

    /**
     * 设备主要类型
     */
    object TYPE {
        /**
         * Function.getDeviceType returns one of these. The numbers do not follow declaration order
         * (lock is 4, between camera 3 and accessory 5), so compare against the named constants
         * rather than by numeric order.
         */
        const val CAMERA_TYPE = 3
        const val ACCESSORY_TYPE = 5
        const val LOCK_TYPE = 4
    }
}
