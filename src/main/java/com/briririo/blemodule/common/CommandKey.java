/*
 * Holds the command codes and small integer codes used by other classes, all as static constants.
 * Request codes are two-character lowercase hex strings, and every request that has a matching
 * response constant gets a response that is the same byte minus 0x80. Several device groups reuse
 * the same strings, so a code only has one meaning once the sending or receiving device is known.
 */
package com.briririo.blemodule.common;

/**
 * No constructor is declared, so Java gives the class a public no-argument one. Every field is
 * static, so callers can read the codes through the class name without an instance.
 */
public final class CommandKey {
    /**
     * A single shared object. No field or method here reads it, and the constants do not depend on
     * it.
     */
    public static final CommandKey INSTANCE = new CommandKey();

    /**
     * Encrypt types are plain ints from 0x00 to 0x10, seventeen values with no gaps or repeats.
     * They are a separate space from the hex strings below: the GET_LOGS type 0x00 and the request
     * string "99" for logs are never the same value.
     */
    public static final int CMD_AEGIS_ENCRYPT_TYPE_GET_LOGS         = 0x00;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_DELETE_LOGS      = 0x01;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_BIND_FB          = 0x02;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_UNBIND_FB        = 0x03;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_UPDATE_FIRMWARE  = 0x04;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_ADD_NEW_FINGERPRINT_ID = 0x05;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_DELETE_FINGERPRINT_ID = 0x06;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_EDIT_FINGERPRINT_ID = 0x07;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_OWNER_LOCAL_LOCK = 0x08;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_GUEST_LOCAL_LOCK = 0x09;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_OWNER_LOCAL_UNLOCK = 0x0A;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_GUEST_LOCAL_UNLOCK = 0x0B;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_HIT_THRESHOLD = 0x0C;
    public static final int CMD_AEGIS_ENCRYPT_TYPE_TEST_MOTOR = 0x0D;
    /**
     * These two names drop "TYPE_" but continue the same numbering at 0x0E and 0x0F.
     */
    public static final int CMD_AEGIS_ENCRYPT_ENABLE_AUTO_LOCK = 0x0E;
    public static final int CMD_AEGIS_ENCRYPT_DISABLE_AUTO_LOCK = 0x0F;
    public static final int CMD_AEGIS_ENCRYPT_UN_PAIR_GATEWAY = 0x10;
    /**
     * Hub requests run from "81" to "88". For example, "81" is 0x81, and 0x81 minus 0x80 is 0x01,
     * which is CMD_RESPONSE_HUB_SET_COUNTRY_CODE "01".
     */
    public static final String CMD_REQUEST_HUB_SET_COUNTRY_CODE = "81";
    public static final String CMD_REQUEST_HUB_SET_WIFI_SSID = "82";
    public static final String CMD_REQUEST_HUB_SET_WIFI_PASSWORD = "83";
    public static final String CMD_REQUEST_HUB_GET_WIFI_LIST = "84";
    public static final String CMD_REQUEST_HUB_GET_WIFI_LIST_END = "85";
    public static final String CMD_REQUEST_HUB_GET_INFORMATION = "86";

    public static final String CMD_REQUEST_HUB_SET_AUTO_UPDATE = "87";
    public static final String CMD_REQUEST_HUB_QRY_WIFI_SSID = "88";
    public static final String CMD_REQUEST_X1_ACK_ADD_RESULT = "89";
    /**
     * X1 reuses hub codes. "86", "87" and "88" here equal HUB_GET_INFORMATION, HUB_SET_AUTO_UPDATE
     * and HUB_QRY_WIFI_SSID, and the X1 mode, SSID and password requests below equal hub "82" to
     * "84". Putting both groups in one switch over strings would fail to compile on duplicate case
     * labels.
     */
    public static final String CMD_REQUEST_X1_DEVICE_BIND_RESULT = "86";
    public static final String CMD_REQUEST_X1_GET_WIFI_LIST = "87";
    public static final String CMD_REQUEST_X1_WIFI_LIST_END = "88";
    /**
     * Hex letters are lowercase. String.equals is case-sensitive, so "8A" would not equal this
     * constant.
     */
    public static final String CMD_REQUEST_X1_SET_DEVICE_PASSWORD = "8a";

    /**
     * "8b" and "8c" are answered by "0b" and "0c", which are listed further down.
     */
    public static final String CMD_REQUEST_X1_COMMON_FROM_APP = "8b";
    public static final String CMD_REQUEST_X1_COMMON_FROM_IPC = "8c";


    // 设置操作模式
    public static final String CMD_REQUEST_X1_SET_OPERATOR_MODE = "82";


    // 设置WiFi SSID
    public static final String CMD_REQUEST_X1_SET_WIFI_S_SID = "83";

    // 设置WiFi 密码
    public static final String CMD_REQUEST_X1_SET_WIFI_PASSWORD = "84";


    /**
     * Responses are listed out of numeric order. Each one is its request byte minus 0x80, for
     * example "82" gives "02".
     */
    public static final String CMD_RESPONSE_HUB_SET_WIFI_SSID = "02";
    public static final String CMD_RESPONSE_HUB_SET_WIFI_PASSWORD = "03";
    public static final String CMD_RESPONSE_HUB_SET_COUNTRY_CODE = "01";
    public static final String CMD_RESPONSE_HUB_GET_WIFI_LIST = "04";
    public static final String CMD_RESPONSE_GET_HUB_WIFI_LIST_END = "05";
    public static final String CMD_RESPONSE_HUB_GET_INFORMATION = "06";
    public static final String CMD_RESPONSE_HUB_SET_AUTO_UPDATE = "07";
    public static final String CMD_RESPONSE_HUB_QRY_WIFI_SSID = "08";
    /**
     * No hub request uses "89"; the only "89" is CMD_REQUEST_X1_ACK_ADD_RESULT, so this response
     * has no request partner in this class.
     */
    public static final String CMD_RESPONSE_HUB_SET_WIFI_RESULT = "09";

    public static final String CMD_RESPONSE_X1_COMMON_FROM_APP = "0b";
    public static final String CMD_RESPONSE_X1_COMMON_FROM_IPC = "0c";

    /**
     * Mini box requests "8d" to "8f" continue right after X1's "8c". The country-code request then
     * jumps to "e0", and its reply "60" still follows the minus-0x80 rule.
     */
    public static final String CMD_REQUEST_MINI_BOX_SESSION_ID = "8d";
    public static final String CMD_REQUEST_MINI_BOX_CHECK_RESET_STATUS = "8e";
    public static final String CMD_REQUEST_MINI_BOX_RESET = "8f";
    public static final String CMD_REQUEST_MINI_BOX_SET_COUNTRY_CODE = "e0";


    public static final String CMD_RESPONSE_MINI_BOX_SESSION_ID = "0d";
    public static final String CMD_RESPONSE_MINI_BOX_CHECK_RESET_STATUS= "0e";
    public static final String CMD_RESPONSE_MINI_BOX_RESET = "0f";

    public static final String CMD_RESPONSE_MINI_BOX_SET_COUNTRY_CODE = "60";



    /**
     * These X1 responses share "02" to "08" with the hub responses above, so the device must be
     * known to read them.
     */
    public static final String CMD_RESPONSE_X1_SET_OPERATOR_MODE = "02";
    public static final String CMD_RESPONSE_X1_SET_WIFI_S_SID = "03";
    public static final String CMD_RESPONSE_X1_SET_WIFI_PASSWORD = "04";
    public static final String CMD_RESPONSE_X1_DEVICE_BIND_RESULT = "06";
    public static final String CMD_RESPONSE_X1__GET_WIFI_LIST = "07";
    public static final String CMD_RESPONSE_X1_WIFI_LIST_END = "08";
    public static final String CMD_RESPONSE_X1_SET_DEVICE_PASSWORD = "0a";




    /**
     * Operator modes are values, not command codes. "01" and "02" are also used as response codes,
     * so only the surrounding message tells them apart.
     */
    public static final String CMD_X1_OPERATOR_MODE_ADD_DEVICE = "01";
    public static final String CMD_X1_OPERATOR_MODE_RESET_WIFI = "02";

    // X1 common 子命令
    public static final String CMD_X1_COMMON_SUB_SET_COUNTRY_CODE= "02";
    /**
     * The sub-command values are numbered "01" check reset, "02" country code, "03" reset, even
     * though the order above puts "02" first.
     */
    public static final String CMD_X1_COMMON_SUB_CHECK_RESET_STATUS= "01";
    public static final String CMD_X1_COMMON_SUB_RESET_DEVICE= "03";


    // 获取锁状态
    public static final String CMD_RESPONSE_AEGIS_GET_LOCK_STATUS = "14";
    /**
     * Aegis requests occupy "90" to "ba" and their responses "10" to "3a". Here the request is
     * listed after its reply.
     */
    public static final String CMD_REQUEST_AEGIS_GET_LOCK_STATUS = "94";

    // 绑定数据
    public static final String CMD_REQUEST_AEGIS_SET_BIND_DATA = "92";
    public static final String CMD_RESPONSE_AEGIS_SET_BIND_DATA = "12";

    // 绑定结果
    public static final String CMD_REQUEST_AEGIS_SET_BIND_RESULT = "93";
    public static final String CMD_RESPONSE_AEGIS_SET_BIND_RESULT = "13";

    // 获取 R1
    public static final String CMD_REQUEST_AEGIS_GET_R1 = "91";
    public static final String CMD_RESPONSE_AEGIS_GET_R1 = "11";

    // 检查锁是否重置成功
    public static final String CMD_REQUEST_AEGIS_CHECK_AEGIS_RESET_STATUS = "90";
    public static final String CMD_RESPONSE_AEGIS_CHECK_AEGIS_RESET_STATUS = "10";

    // 发送tiny uid和sn1
    public static final String CMD_REQUEST_AEGIS_SET_TINY_UID_AND_SN1 = "95";
    public static final String CMD_RESPONSE_AEGIS_SET_TINY_UID_AND_SN1 = "15";

    // 发送guest_t_uid和sn1
    public static final String CMD_REQUEST_AEGIS_SET_GUEST_T_UID_AND_SN1 = "96";
    public static final String CMD_RESPONSE_AEGIS_SET_GUEST_T_UID_AND_SN1 = "16";


    // status auto
    public static final String CMD_REQUEST_AEGIS_LOCK_STATUS_AUTO_UP = "ab";
    public static final String CMD_RESPONSE_AEGIS_LOCK_STATUS_AUTO_UP = "2b";

    // Get fb mac
    public static final String CMD_REQUEST_AEGIS_GET_FB_MAC = "a8";
    public static final String CMD_RESPONSE_AEGIS_GET_FB_MAC = "28";

    // 指纹添加
    public static final String CMD_REQUEST_AEGIS_ADD_FB_ID_V2 = "a4";
    /**
     * Adding a fingerprint by string "a4" is separate from the encrypt type
     * CMD_AEGIS_ENCRYPT_TYPE_ADD_NEW_FINGERPRINT_ID (0x05).
     */
    public static final String CMD_RESPONSE_AEGIS_ADD_FB_ID_V2 = "24";

    // 指纹删除
    public static final String CMD_REQUEST_AEGIS_DELETE_FB_ID_V2 = "a5";
    public static final String CMD_RESPONSE_AEGIS_DELETE_FB_ID_V2 = "25";

    // 绑定 指纹和 mac
    public static final String CMD_REQUEST_AEGIS_SET_FB_BIND_UNBIND_V2 = "9b";
    public static final String CMD_RESPONSE_AEGIS_SET_FB_BIND_UNBIND_V2 = "1b";

    // 固件升级
    public static final String CMD_REQUEST_AEGIS_FIRMWARE_UPDATE_V2 = "9c";
    public static final String CMD_RESPONSE_AEGIS_FIRMWARE_UPDATE_V2 = "1c";

    // 获取记录
    public static final String CMD_REQUEST_AEGIS_GET_LOGS_V2 = "99";
    public static final String CMD_RESPONSE_AEGIS_GET_LOGS_V2 = "19";

    // 删除记录
    public static final String CMD_REQUEST_AEGIS_DELETE_LOGS_V2 = "9a";
    public static final String CMD_RESPONSE_AEGIS_DELETE_LOGS_V2 = "1a";

    // 设置指纹成功度
    public static final String CMD_REQUEST_AEGIS_SET_FB_PERCENT = "a0";
    public static final String CMD_RESPONSE_AEGIS_SET_FB_PERCENT = "20";

    // 设置角色
    public static final String CMD_REQUEST_AEGIS_SET_AEGIS_ACTOR_ROLE = "a1";
    public static final String CMD_RESPONSE_AEGIS_SET_AEGIS_ACTOR_ROLE = "21";

    // 设置指纹阈值
    public static final String CMD_REQUEST_AEGIS_SET_HIT_THRESHOLD_V2 = "ae";
    public static final String CMD_RESPONSE_AEGIS_SET_HIT_THRESHOLD_V2 = "2e";

    // 测试马达
    public static final String CMD_REQUEST_AEGIS_SET_TEST_MOTOR_V2 = "af";
    public static final String CMD_RESPONSE_AEGIS_SET_TEST_MOTOR_V2 = "2f";


    // 设置校准模式
    public static final String CMD_REQUEST_AEGIS_SET_CALIBRATE_MODE = "9d";
    /**
     * Of the three calibration requests, the lock-status one is "9f" and the unlock-status one is
     * "9e", the reverse of their listing order.
     */
    public static final String CMD_RESPONSE_AEGIS_SET_CALIBRATE_MODE = "1d";

    // 设置上锁状态是否正常
    public static final String CMD_REQUEST_AEGIS_SET_CALIBRATE_LOCK_STATUS = "9f";
    public static final String CMD_RESPONSE_AEGIS_SET_CALIBRATE_LOCK_STATUS = "1f";

    // 设置解锁状态是否正常
    public static final String CMD_REQUEST_AEGIS_SET_CALIBRATE_UNLOCK_STATUS = "9e";
    public static final String CMD_RESPONSE_AEGIS_SET_CALIBRATE_UNLOCK_STATUS = "1e";

    // 本地上锁
    public static final String CMD_REQUEST_AEGIS_LOCAL_LOCK_THE_LOCK_V2 = "ac";
    public static final String CMD_RESPONSE_AEGIS_LOCAL_LOCK_THE_LOCK_V2 = "2c";

    // 本地解锁
    public static final String CMD_REQUEST_AEGIS_LOCAL_UNLOCK_THE_LOCK_V2 = "ad";
    public static final String CMD_RESPONSE_AEGIS_LOCAL_UNLOCK_THE_LOCK_V2 = "2d";


    // 设置自动解锁状态
    public static final String CMD_REQUEST_AEGIS_SET_AUTO_UNLOCK_NO_ENCRYPT = "b1";
    /**
     * This carries the same description as "b4" below. The two differ only in code and in the
     * NO_ENCRYPT suffix, so they are distinct commands.
     */
    public static final String CMD_RESPONSE_AEGIS_SET_AUTO_UNLOCK_NO_ENCRYPT = "31";

    // 判断是否自动上锁
    public static final String CMD_REQUEST_AEGIS_IS_AUTO_LOCK = "b2";
    public static final String CMD_RESPONSE_AEGIS_IS_AUTO_LOCK = "32";

    // 校准[新接口]
    public static final String CMD_REQUEST_AEGIS_SET_CALIBRATE_MODE_NEW = "b3";
    /**
     * "b3" is its own code, apart from the older calibrate mode "9d". Each has its own reply.
     */
    public static final String CMD_RESPONSE_AEGIS_SET_CALIBRATE_MODE_NEW = "33";


    // 设置自动解锁状态
    public static final String CMD_REQUEST_AEGIS_SET_AUTO_UNLOCK = "b4";
    public static final String CMD_RESPONSE_AEGIS_SET_AUTO_UNLOCK = "34";


    // 同步时间
    public static final String CMD_REQUEST_AEGIS_SYNC_TIME  = "b5";
    public static final String CMD_RESPONSE_AEGIS_SYNC_TIME  = "35";


    // 取消指纹采集
    public static final String CMD_REQUEST_AEGIS_CANCEL_FB_SCANNING = "b6";
    public static final String CMD_RESPONSE_AEGIS_CANCEL_FB_SCANNING = "36";


    // 详细信息
    public static final String CMD_REQUEST_AEGIS_DETAIL_INFORMATION = "b7";
    public static final String CMD_RESPONSE_AEGIS_DETAIL_INFORMATION = "37";


    // 解绑网关
    public static final String CMD_REQUEST_AEGIS_UN_PAIR_GATEWAY = "b8";
    /**
     * The string request "b8" coexists with the int type CMD_AEGIS_ENCRYPT_UN_PAIR_GATEWAY (0x10),
     * and the two values never compare equal.
     */
    public static final String CMD_RESPONSE_AEGIS_UN_PAIR_GATEWAY = "38";


    // 设置参数数据
    public static final String CMD_REQUEST_AEGIS_SET_PARAMS = "b9";
    public static final String CMD_RESPONSE_AEGIS_SET_PARAMS = "39";

    // 获取参数数据
    public static final String CMD_REQUEST_AEGIS_GET_PARAMS = "ba";
    public static final String CMD_RESPONSE_AEGIS_GET_PARAMS = "3a";

    // 指纹抬起
    public static final String CMD_REQUEST_AEGIS_FB_FINGER_UP = "a7";
    public static final String CMD_RESPONSE_AEGIS_FB_FINGER_UP = "27";

    // 获取指纹ID列表
    public static final String CMD_REQUEST_AEGIS_GET_FB_ID_LIST= "a9";
    /**
     * "a9" asks for the fingerprint ID list. The entries can be classed by the normal and hijack
     * type values below.
     */
    public static final String CMD_RESPONSE_AEGIS_GET_FB_ID_LIST = "29";

    // 编辑指纹
    public static final String CMD_REQUEST_AEGIS_EDIT_FB_V2= "aa";
    public static final String CMD_RESPONSE_AEGIS_EDIT_FB_V2= "2a";


    /**
     * Firmware update codes run in sequence "f0" start, "f1" file info, "f2" file data, "f3"
     * status, with replies "70" to "73".
     */
    public static final String CMD_REQUEST_FW_UPDATE_START = "f0";
    public static final String CMD_REQUEST_FW_UPDATE_FILE_INFO = "f1";
    public static final String CMD_REQUEST_FW_UPDATE_FILE_DATA = "f2";
    public static final String CMD_REQUEST_FW_UPDATE_STATUS = "f3";

    public static final String CMD_RESPONSE_FW_UPDATE_START = "70";
    public static final String CMD_RESPONSE_FW_UPDATE_FILE_INFO = "71";
    public static final String CMD_RESPONSE_FW_UPDATE_FILE_DATA = "72";
    /**
     * The reply to CMD_REQUEST_FW_UPDATE_STATUS is named with FILE_STATUS but still holds "73",
     * which is 0xf3 minus 0x80.
     */
    public static final String CMD_RESPONSE_FW_UPDATE_FILE_STATUS = "73";



    // 透传消息
    public static final String CMD_REQUEST_PASS_THROUGH_APP_TO_HUB = "c1";
    /**
     * The two pass-through pairs are split by direction: "c1" to "41" is app to hub, and "c2" to
     * "42" is hub to app.
     */
    public static final String CMD_RESPONSE_PASS_THROUGH_APP_TO_HUB = "41";

    // 透传消息
    public static final String CMD_REQUEST_PASS_THROUGH_HUB_TO_APP= "c2";
    public static final String CMD_RESPONSE_PASS_THROUGH_HUB_TO_APP = "42";


    // 保存Keypad 的绑定信息
    public static final String CMD_REQUEST_KEYPAD_SET_BIND_DATA= "c8";
    /**
     * Keypad codes "c8" and "c9" reply with "48" and "49".
     */
    public static final String CMD_RESPONSE_KEYPAD_SET_BIND_DATA = "48";

    // 获取密码键盘版本号
    public static final String CMD_REQUEST_KEYPAD_GET_VERSION= "c9";
    public static final String CMD_RESPONSE_KEYPAD_GET_VERSION= "49";
    /**
     * The number in a step's name is not its value. STEP_1_START and STEP_3_CLOSE_DOOR_LOCK are
     * both 1, STEP_2_UNLOCK and STEP_4_UNLOCK are both 2, and STEP_6_UNLOCK and
     * STEP_8_CLOSE_DOOR_LOCK are both 6. A received 2 therefore cannot say which of its two names
     * applies.
     */
    public static final int CMD_AEGIS_CALIBRATE_STEP_1_START = 1;
    public static final int CMD_AEGIS_CALIBRATE_STEP_2_UNLOCK = 2;
    public static final int CMD_AEGIS_CALIBRATE_STEP_4_UNLOCK = 2;
    public static final int CMD_AEGIS_CALIBRATE_STEP_6_UNLOCK = 6;
    public static final int CMD_AEGIS_CALIBRATE_STEP_3_CLOSE_DOOR_LOCK = 1;
    public static final int CMD_AEGIS_CALIBRATE_STEP_3_OPEN_DOOR = 3;
    /**
     * STEP_3_OPEN_DOOR and STEP_5_OPEN_DOOR share the value 3.
     */
    public static final int CMD_AEGIS_CALIBRATE_STEP_5_OPEN_DOOR = 3;
    public static final int CMD_AEGIS_CALIBRATE_STEP_8_CLOSE_DOOR_LOCK = 6;

    /**
     * With these, the step values cover 1 to 6. STEP_5_CLOSE_DOOR_LOCK and STEP_7_CLOSE_DOOR_LOCK
     * share 5.
     */
    public static final int CMD_AEGIS_CALIBRATE_STEP_4_CLOSE_DOOR_UNLOCK = 4;
    public static final int CMD_AEGIS_CALIBRATE_STEP_5_CLOSE_DOOR_LOCK = 5;
    public static final int CMD_AEGIS_CALIBRATE_STEP_7_CLOSE_DOOR_LOCK = 5;

    /**
     * Only 1 (normal) and 2 (hijack) are defined. A value of 0 or 3 matches neither constant.
     */
    public static final int CMD_AEGIS_FINGERPRINT_ID_TYPE_NORMAL    = 0x01;
    public static final int CMD_AEGIS_FINGERPRINT_ID_TYPE_HIJACK    = 0x02;

    // Annotation holders for the calibration step constants
    public static void getCMD_AEGIS_CALIBRATE_STEP_1_START$annotations() {}

    /**
     * The body is empty, so calling it returns at once with no effect. Only five of the eleven
     * step constants have a method like this.
     */
    public static void getCMD_AEGIS_CALIBRATE_STEP_2_UNLOCK$annotations() {}

    /**
     * The name ties it to STEP_3_OPEN_DOOR; STEP_5_OPEN_DOOR holds the same value 3 and has no
     * such method.
     */
    public static void getCMD_AEGIS_CALIBRATE_STEP_3_OPEN_DOOR$annotations() {}

    /**
     * The name ties it to STEP_5_CLOSE_DOOR_LOCK (5); STEP_7_CLOSE_DOOR_LOCK shares 5 and has no
     * method.
     */
    public static void getCMD_AEGIS_CALIBRATE_STEP_5_CLOSE_DOOR_LOCK$annotations() {}

    /**
     * The name ties it to STEP_6_UNLOCK (6), whose value STEP_8_CLOSE_DOOR_LOCK also holds without
     * a matching method.
     */
    public static void getCMD_AEGIS_CALIBRATE_STEP_6_UNLOCK$annotations() {}

}
