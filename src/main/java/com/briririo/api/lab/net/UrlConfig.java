/*
 * Holds the fixed strings and numbers that the network layer shares: environment ids, domain keys,
 * request parameter names, response codes and relative endpoint paths. It also holds a few helpers
 * around these values. addDomainUrl passes a domain name and a base URL to RetrofitUrlManager,
 * which keeps the pair for later requests. setMApplication stores one Application in a static
 * field, getMApplication reads it back, and senBroadCast sends through it. setMApplication must
 * therefore run before any broadcast, or the getter throws. The private urlToHost and urlToPath
 * helpers parse a URL string and return an empty string when it is malformed.
 */
package com.briririo.api.lab.net;

import android.app.Application;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlConfig {
    /**
     * Single shared instance that gives access to the non-static methods, such as senBroadCast and
     * the mApplication accessors. The state they touch lives in the static mApplication field, so
     * every caller sees the same Application.
     */
    public static final UrlConfig INSTANCE = new UrlConfig();
    /**
     * Environment ids 1, 2 and 3 are distinct ints. A caller that picks a base URL by environment
     * must handle all three.
     */
    public static final int NET_ENV_DEV = 1;
    public static final int NET_ENV_UAT = 2;
    public static final int NET_ENV_REL = 3;
    /**
     * Domain keys are plain strings that can be given as the domainName argument of addDomainUrl.
     * A key is tied to a base URL only after that call registers it.
     */
    public static final String USER_DOMAIN_NAME = "user_domain";
    public static final String DEFAULT_DOMAIN_NAME = "default_domain";
    public static final String LOG_DOMAIN_NAME = "log_domain";
    public static final String STATIC_RESOURCE_NAME = "resource_domain";
    public static final String OTA_DOMAIN_NAME = "ota_domain";
    public static final String STORE_AUTHORIZE_DOMAIN_NAME = "store_authorize_domain";
    //接入api入参，用于标识不同app的配置
    public static final String BOSMAGLOBAL_NAME = "bosmaglobal";
    /**
     * Request code for startActivityForResult-style flows. Results are matched by int equality, so
     * it must differ from other request codes used by the same screen.
     */
    public static final int REQUEST_CODE_CLOUD_BACK_HOME = 6666;
    public static final String CORP_VALUE = "Briririo";
    /**
     * Action and extra key for an exit-to-login broadcast. Receivers match the action string
     * exactly, so changing it here requires the same change wherever a receiver filters on it.
     */
    public static final String ACTION_EXIT_APP = "com.briririo.smarthome.exit_to_login";
    public static final String EXTRA_EXIT_APP_MSG = "com.briririo.smarthome.extra_exit_to_login_msg";

    /**
     * Static and public, so every caller shares one Application. Code that assigns it directly
     * skips the non-null check in setMApplication; if that leaves it null, getMApplication throws.
     */
    public static Application mApplication;

    // 通用
    public static final int HTTP_CODE_SUCCESS = 0;
    /**
     * Success has both a String form ("0") and an int form (0). A code parsed as a String must be
     * compared with RESULT_OK, because "0".equals(0) is false in Java.
     */
    public static final String RESULT_OK = "0";
    public static final int RESULT_OK_INT = 0;
    /**
     * Server error codes as ints, for comparison against a numeric response code. For example, 505
     * is the expired-token case and 506 means another phone logged in.
     */
    public static final int HTTP_CODE_SERVER_ERROR = 500;
    public static final int HTTP_CODE_ACCESS_TOKEN_EXPIRED = 505;
    public static final int HTTP_CODE_OTHER_PHONE_LOGIN = 506;
    /**
     * These codes are Strings, unlike the int codes above. They only match a response code that is
     * also kept as a String, so "507" never equals the int 507.
     */
    public static final String ACCOUNT_VERIFY_RESPONSE = "507";
    public static final String VERIFY_CODE_ERROR = "515";
    public static final String IMEI_CHANGE_RESPONSE = "514";
    public static final String CODE_ERROR_551 = "551";
    public static final String CODE_ERROR_807 = "807";
    public static final String CODE_ERROR_500 = "500";
    /**
     * Names of common request parameters. The server reads these exact spellings, so a rename here
     * changes the wire format.
     */
    public static final String PARAM_APPID = "appId";
    public static final String PARAM_CORP = "corp";
    public static final String PARAM_LANG = "lang";
    public static final String PARAM_PLATFORM = "platform";
    public static final String PARAM_PLATFORM_VERSION = "platformVersion";
    public static final String PARAM_APP_VERSION = "appVersion";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_NONCE = "nonce";
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_APP_PACKAGE = "appPackage";
    public static final String PARAM_MOBILE_MODEL = "mobileModelType";
    public static final String TYPE_ALL = "all";

    //国家切换
    public static final String GET_COUNTRY_LIST = "api/global/ctryList";
    public static final String GET_COUNTRY_NAME = "api/global/getNameByLang";
    public static final String GET_SERVER_URL = "api/global/ctrySites";
    public static final String GET_SERVER_SITE_URL = "api/global/ctrySiteInfo";
    public static final String USER_LOGOUT = "api/user/logout";

    // 通用登录
    public static final String GLOBAL_USER_SIGNUP = "api/global/user/applyRegister";
    public static final String GLOBAL_USER_SIGNUP_ACTIVE = "api/global/user/checkRegister";
    public static final String GLOBAL_CHECK_RESET_AUTH_CODE = "api/global/user/checkResetAuthCode";
    public static final String GLOBAL_RESENDVERIFYCODE = "api/global/user/resendVerifyCode";
    public static final String GLOBAL_RESETPASSWORD_SUBMIT = "api/global/user/checkResetPassword";
    public static final String GLOBAL_RESETPASSWORD = "api/global/user/applyResetPassword";
    public static final String GLOBAL_RESEND_CODE = "api/global/user/resendAuthcode";
    public static final String GLOBAL_RESETPASSWORD_RESEND_CODE = "api/global/user/resendAuthcodeForReset";
    public static final String USER_LOGIN = "api/global/user/login";

    //  个人相关
    public static final String USER_INFO = "api/user/info";
    public static final String USER_VERIFY_PWD = "api/user/verifyUserPwd";
    public static final String USER_SEND_VERIFICATION_CODE = "api/user/sendVerificationCode";
    public static final String USER_VERIFY_CODE = "api/user/verifyCode";
    /**
     * Holds the same path as USER_VERIFY_CODE. The two are separate constants, so changing one
     * leaves the other pointing at the old path.
     */
    public static final String USER_CHECK_CODE = "api/user/verifyCode";
    public static final String USER_CHANGE_NICKNAME = "api/user/updateNickname";
    public static final String USER_CHANGE_PASSWD = "api/user/updatePassword";
    public static final String UPDATE_USER_HEADER = "api/user/updateAvatar";
    public static final String USER_GET_NOTIFICATION_RING = "api/user/getPushSound";
    public static final String USER_SET_NOTIFICATION_RING = "api/user/setPushSound";
    /**
     * Holds the same path as USER_VERIFY_PWD. Callers that use different names still reach one
     * endpoint.
     */
    public static final String USER_VERIFY_PASSWORD = "api/user/verifyUserPwd";
    public static final String USER_FEEDBACK_LIST_ALL_TYPE = "api/feedback/listAllType";
    public static final String USER_FEEDBACK_SAVE = "api/feedback/save";
    public static final String UPDATE_BIND_ACCOUNT = "api/user/updateBindAccount";

    // 设备相关
    public static final String ADD_DEVICE_SESSION = "api/userdevice/applyBindSession";
    public static final String BIND_DEVICE = "api/userdevice/add";
    public static final String USER_DEVICE_BYTYPE = "api/userdevice/queryByType";
    public static final String DEVICE_ALL_BY_TYPE = "api/userdevice/queryAllByType";
    public static final String DEVICE_INFO = "api/userdevice/detail";
    public static final String DEVICE_INFO_MODIFY = "api/userdevice/updateBase";
    public static final String DEVICE_UPDATE_HOMEPAGE = "api/userdevice/updateHomepage";
    public static final String NOTIFICATION_STATUS = "api/userdevice/updateConfig";
    public static final String NOTIFICATION_INTERVAL_UPDATE = "api/userdevice/updateNotifyInterval";
    public static final String USER_DEVICE_GET_EVENT_NOTIFICATION = "api/userdevice/getNotificationDetail";
    public static final String USER_DEVICE_SET_EVENT_NOTIFICATION = "api/userdevice/setNotificationDetail";
    public static final String ADD_DEVICE_RESULT = "api/userdevice/queryBindResult";

    /**
     * Device sharing: invitations are sent, checked, removed and listed by device pid through
     * these paths.
     */
    public static final String USER_DEVICE_UNBIND = "api/userdevice/unbind";
    public static final String USER_DEVICE_INVITATION = "api/userdevice/sendInvitation";
    public static final String USER_DEVICE_INVITATION_CHECK = "api/userdevice/checkInvitation";
    public static final String USER_DEVICE_INVITATION_DELETE = "api/userdevice/removeInvitation";
    public static final String USER_DEVICE_INVITATION_LIST = "api/userdevice/getInvitationsByDevicePid";

    //封装组件
    public static final String QUERY_DEVICE_INFO = "api/deviceShadow/getDeviceInfo";
    public static final String MODIFY_DEVICE_INFO = "api/deviceShadow/modifyDeviceInfo";
    public static final String GET_DEVICE_COMBINE_INFO = "api/deviceCompose/getInfoByDevicePid";

    // 事件消息
    public static final String QUERY_EVENT_INFO = "api/ipcdata/info";
    public static final String QUERY_EVENT_INFO_WITH_TAG = "api/ipcdata/infoWithTag";
    public static final String QUERY_EVENT_AI_INFO = "api/ipcdata/infoBydevicePidAndOccurTime";
    public static final String QUERY_EVENT_AI_INFO_WIDTH_TAG = "api/ipcdata/infoWithTagByEndpointPidAndOccurTime";
    public static final String QUERY_EVENT_BY_STATUS = "api/ipcdata/getEventMessagesByStatus";
    public static final String QUERY_EVENT_TAG_BY_STATUS = "api/ipcdata/getEventWithTagByStatus";
    public static final String QUERY_UNREAD_MESSAGE_COUNT = "api/ipcdata/queryUnReadLeaveMessageCount";
    public static final String UPDATE_READ_STATUS = "api/ipcdata/updateReadType";
    public static final String UPDATE_READ_STATUS_BY_TYPE = "api/ipcdata/updateReadTypeByType";
    public static final String UPDATE_COLLECTION_STATUS = "api/ipcdata/updateFavorite";
    public static final String GET_IPC_SNAPSHOTS = "api/ipcdata/getSnapshotsOfPage";
    public static final String GET_IPC_DELETE_PHOTO_BY_ID = "api/ipcdata/deleteByPids";
    public static final String DELETE_EVENT = "api/ipcdata/conditionDelete";

    public static final String CLOUD_DELETE_LIST = "api/ipcdata/deleteBatchCloud";
    public static final String CLOUD_VIDEO_PRESIGNED = "api/ipcdata/getVideoPresignedUrl";
    public static final String AWS_AUTH_INTERFACE = "api/awsAuth/videoGetAuth";
    public static final String QUERY_TRAIL_SERVICE = "api/cloudPromotion/isTargetUser";
    public static final String SUBMIT_TRAIL_SERVICE = "api/cloudPromotion/submitTrialChoice";
    public static final String GET_EVENT_NEW_ADD_COUNT = "api/ipcdata/getEventAddCount";

    // banner
    public static final String USER_BANNER_UNREAD_NUM = "api/aBannerGroup/getNotReadCount";
    public static final String GET_BANNER_BY_RANDOM = "api/aBannerGroup/queryOneByMap";
    public static final String GET_BANNER_BY_QUERY_BY_MAP = "api/aBannerGroup/queryByMap";

    //button event
    public static final String BUTTON_EVENT_GET_ACTION_VALUE = "api/userDeviceAction/getActionValue";
    public static final String BUTTON_EVENT_SAVE_ACTION_VALUE = "api/userDeviceAction/saveActionValue";

    //直连设备通用设置页面：IOT设备通用接口
    public static final String IOT_PRODUCT_FEATURES_CHECK = "api/iot/productFeature/checkProductFeature";
    public static final String IOT_PRODUCT_SAVE_MODE = "api/iot/workMode/saveMode";
    public static final String IOT_PRODUCT_WORK_MODE_GET_LIST = "api/iot/workMode/getList";
    public static final String IOT_PRODUCT_SWITCH_MODE = "api/iot/workMode/switchMode";
    public static final String IOT_PRODUCT_GET_PROPERTY_SPECS = "api/iot/schema/getPropertySpecs";

//恢复低电量设备工作状态
    public static final String WAKE_LOW_BATTERY_DEVICE = "api/station/wakeChild";
    public static final String GET_SETTING_GROUP_FEATURE_BY_MODULE = "api/iot/productFeature/getGroupFeatureByModule";
    public static final String GET_SETTING_GROUP_FEATURE = "api/iot/productFeature/getGroupFeature";
//家庭相关
    public static final String FAMILY_CREATE = "api/family/create";//家庭创建
    public static final String FAMILY_DELETE = "api/family/delete";//家庭删除
    public static final String FAMILY_LIST = "api/family/getList";//家庭列表
    public static final String FAMILY_QUERY_INFO = "api/family/info";//家庭信息查询
    public static final String FAMILY_INFO_UPDATE = "api/family/update";//家庭信息更新
    public static final String FAMILY_LIST_HOMEPAGE = "api/family/home";
    public static final String FAMILY_ADD_DEVICE = "api/family/addDevices";
    public static final String FAMILY_QUERY_DEVICELIST = "api/family/getFamilyDeviceList";
    public static final String FAMILY_DEVICE_DELETE = "api/family/removeDevices";
    /**
     * Holds the same path as FAMILY_QUERY_DEVICELIST. Editing one constant does not update the
     * other.
     */
    public static final String FAMILY_QUERY_ALL_DEVICES = "api/family/getFamilyDeviceList";
    public static final String FAMILY_QUERY_USER = "api/family/getFamilyMemberList";//家庭成员查询
    public static final String FAMILY_MEMBER_DELETE = "api/family/removeMember";//家庭成员删除
    public static final String FAMILY_INVITE_MEMBER = "api/family/inviteMember";//家庭邀请
    public static final String FAMILY_INVITE_RESPONSE = "api/family/checkInvite";//家庭邀请响应
    public static final String SET_DEFAULT_FAMILY = "api/family/setDefault";
    public static final String CANCEL_DEFAULT_FAMILY = "api/family/cancelDefault";
    public static final String FAMILY_FILE_UPLOAD = "api/file/upload";
    public static final String SCENE_CREATE = "api/family/addScene";
    public static final String SCENE_UPDATE = "api/family/updScene";
    public static final String SCENE_EXECUTE = "api/family/executeScene";
    public static final String SCENE_EXECUTE_PROGRESS = "api/family/checkExecuteStatus";
    public static final String SCENE_DETAILS = "api/family/getScene";
    public static final String SCENE_CHANGE_TRIGGER = "api/family/changeSceneTriggerType";
    public static final String SCENE_ADD_CONDITION = "api/family/addSceneCondition";
    public static final String SCENE_UPDATE_CONDITION = "api/family/updSceneCondition";
    public static final String SCENE_DELETE_CONDITION = "api/family/removeSceneCondition";
    public static final String SCENE_ADD_ACTION = "api/family/addSceneAction";
    public static final String SCENE_UPDATE_ACTION = "api/family/updSceneAction";
    public static final String SCENE_DELETE_ACTION = "api/family/removeSceneAction";
    public static final String GET_DEVICE_LIST_FOR_ADD = "api/family/getDeviceListForAdd";
    public static final String GET_DEVICE_LIST_BY_IDENTIFIER = "api/family/getDeviceListByIdentifier";
    public static final String GET_ACTION_PROD_LIST = "api/family/getActionProdList";
    public static final String GET_CONDITION_PROD_LIST = "api/family/getConditionProdList";
    public static final String GET_ACTION_PROD_SKILL_LIST = "api/family/getProdActionSkillList";
    public static final String GET_CONDITION_PROD_SKILL_LIST = "api/family/getProdConditionSkillList";
    public static final String GET_SIKLL_GROUP = "api/family/getCompetenceSkillsList";
    public static final String GET_SCENE_TEMPLATE_LIST = "api/family/getTemplateSceneList";
    public static final String GET_SCENE_TEMPLATE_INFO = "api/family/getTemplateScene";
    public static final String FAMILY_QUERY_SCENELIST = "api/family/getSceneList";
    public static final String GET_FAMILY_SCENE_LIST_AND_DETAIL = "api/family/getSceneListAndDetail";
    /**
     * Holds the same path as SCENE_UPDATE. Both names map to one endpoint.
     */
    public static final String FAMILY_UPDATE_SCENE = "api/family/updScene";
    public static final String FAMILY_SCENE_DELETE = "api/family/delScene";
    public static final String SCENE_SWITCH = "api/family/switchScene";

    public static final String POSITION_QUERY = "api/userdeviceposition/list";
    public static final String POSITION_SAVE = "api/userdeviceposition/save";
    public static final String POSITION_DELETE = "api/userdeviceposition/delete";

    //设备位置
    public static final String SMART_LOCK_SAVE_DEVICE_LOCATION = "api/deviceLocation/save";
    public static final String SMART_LOCK_QUERY_DEVICE_LOCATION = "api/deviceLocation/queryDevcielocation";

    //版本更新
    public static final String APP_UPLOAD_PUSH_INFO = "api/userApp/configUserAppInfo";
    /**
     * Starts with "ota/" instead of "api/", so it resolves under a different path on whichever
     * base URL the request uses. Its fixed segments are sent exactly as written.
     */
    public static final String APP_CHECK_UPDATE = "ota/version/BriririoCam-PT/010320/2/newest";


    // 鉴权
    public static final String GET_AWS_TEMP_AUTH = "api/awsAuth/s3PutAuth";
    /**
     * These paths start with "connect/" and relate to the store-authorize flow. They still resolve
     * against whatever base URL the request is sent to.
     */
    public static final String STORE_AUTH_INTERFACE = "connect/oauth2/authorize";
    public static final String STORE_CHECK_AUTH_INTERFACE = "connect/oauth2/checkAuthorizeInfo";
    public static final String STORE_SCAN_INTERFACE = "connect/confirm";

    //faceBook分享地址
    public static final String FACEBOOK_BOSMAGLOBAL ="https://www.facebook.com/examplebrand";
    public static final String TWITTER_BOSMAGLOBAL ="https://www.twitter.com/examplebrand";
    public static final String INSTAGRAM_BOSMAGLOBAL ="http://www.instagram.com/examplebrand";
    public static final String YOUTUBE_BOSMAGLOBAL ="https://www.youtube.com/examplebrand";
    /**
     * The ids are opaque strings and are kept exactly as given.
     */
    public static final String YOUTUBE_CHANNEL_ID = "UCx6FBd7ui1FjedxN2PGVLBA";
    public static final String TWITTER_USER_ID="783771905950048256";

    // 智能ai云
    public static final String AI_LIST_FACE = "api/aiCloud/listFace";
    public static final String AI_UPLOAD_FACE = "api/aiCloud/uploadFace";
    public static final String AI_UPDATE_FACE = "api/aiCloud/updateFace";
    public static final String AI_DELETE_FACE = "api/aiCloud/deleteFace";
    public static final String LIST_USER_FACE = "api/aiCloud/listUserFace";
    public static final String VALID_AND_UPLOAD_FACE = "api/aiCloud/validAndUploadFace";
    public static final String ADD_USER_FACE_TO_DEVICE = "api/aiCloud/addUserFaceToDevice";

    //智能人脸库
    public static final String VALID_AND_UPLOAD_SAVE_FACE = "api/aiCloud/validAndUploadSaveFace";
    public static final String GET_FACE_LIST_BY_ID = "api/aiCloud/listFacesByFid";
    public static final String EDIT_FACE_BY_ID = "api/aiCloud/updateFaceNameByFid";
    public static final String DELETE_FACE_BY_ID = "api/aiCloud/deleteFaceCollectionByFid";

    //智能人脸库新增
    public static final String SAVE_MULTI_FACE = "api/aiCloud/saveMultiFaces";

    //智能人脸库
    public static final String VALID_AND_UPLOAD_FACE_TO_USER = "api/aiCloud/validAndUploadSaveFaceToUser";
    public static final String QUERY_VALID_FACE = "api/aiCloud/listValidFaceCollectionsByLid";
    public static final String DELETE_FACE_BY_FID_FROM_USER = "api/aiCloud/deleteFaceByFidFromUser";

    public static final String PROD_LIST = "api/rProd/getList";

    //smart lock
    public static final String ADD_DEVICE_SMART_LOCK_CHECK_USED = "api/lock/queryLockIfBindedByCurrentUser";
    public static final String ADD_DEVICE_SMART_LOCK_GET_FIRMWARE_KEY="api/lock/genFK";
    public static final String QUERY_DOORBELL_STATUS = "api/fb/queryDoorBellIfBindLock";
    public static final String SMART_LOCK_GET_OFFLINE_KEY = "api/lock/getOfflineKey";
    public static final String SMART_LOCK_GET_GUEST_N2 = "api/lock/fkDecrypt";
    public static final String SMART_LOCK_GET_GUEST_N1 = "api/lock/fkEncrypt";
    public static final String SMART_LOCK_UN_PAIR_HUB="api/lock/unbindHub";
    public static final String GET_REMOTE_RANDOM_NUM="api/lock/remoteUnlockBefore";
    public static final String REMOTE_UNLOCK="api/lock/remoteUnlock";

    //keypad
    public static final String KEYPAD_GET_HOME_KEY_FUNCTION="api/fb/getHomeKeyFunction";
    public static final String KEYPAD_ENTER_INTO_OTA = "api/fb/sendEnterIntoOTA";
    public static final String KEYPAD_ADD_PASSWORD_TO_HUB = "api/fb/addPasswordToHub";
    public static final String KEYPAD_SET_SLAVE_TEMP_DISCONNECT ="api/OTA/sendSlaveTempDisconnect";
    public static final String KEYPAD_SAVE_SEARCH_TO_GATEWAY="api/fb/sendSlaveSearchToGateway";
    public static final String KEYPAD_QUERY_PASSWORD_LIST="api/fb/queryPasswordList";
    public static final String KEYPAD_ADD_PASSWORD="api/fb/addPassword";
    public static final String KEYPAD_SEND_MOVE_DOWNWARD="api/fb/sendMovesDownward";
    public static final String KEYPAD_SEND_ADD_PASSWORD="api/fb/sendAddPassword";
    public static final String KEYPAD_SEND_FINGER_ENTER_CMD="api/fb/sendFingerEnterCmd";
    public static final String KEYPAD_SEND_QUERY_AND_SET_PARAM_PROPERTIES="api/fb/sendQueryAndSetParamProperties";
    public static final String KEYPAD_SAVE_QUERY_DEVICE_INFO="api/userdevice/queryDeviceInfo";
    public static final String KEYPAD_SEND_ADD_TEMP_PASSWORD="api/fb/sendAddTempPassword";
    public static final String KEYPAD_MANAGE_FINGER_OR_PASSWORD="api/fb/manageFingerprintOrPassword";
    public static final String KEYPAD_CHECK_BIND_STATUS="api/firmware/checkBindStatus";
    public static final String KEYPAD_SEND_DATA_TO_HUB="api/fb/sendDataToHub";
    /**
     * A status value, not an endpoint path. It is a String, so a bind status read as an int will
     * not equal it.
     */
    public static final String KEYPAD_BIND_OK="1";
    public static final String KEYPAD_RESET_GATEWAY="api/fb/resetGateway";
    public static final String KEYPAD_QUERY_FB_INPUT_PROGRESS="api/fb/queryFbInputProgress";
    public static final String KEYPAD_QUERY_PASS_THROUGH_RESULT="api/fb/queryPassthroughResult";
    public static final String KEYPAD_GET_RESPONSE_STATUS_BY_MSG_ID="api/fb/getResponseStatusByMsgId";
    public static final String KEYPAD_QUERY_LOCK_OFFLINEKEY="api/fb/queryLockOfflineKey";

    /**
     * OTA flag endpoints use the "api/OTA/" prefix. Path matching on the server is case-sensitive,
     * so the upper-case segment must stay as written.
     */
    public static final String KEYPAD_GET_OTA_FLAG="api/OTA/getOTAFlag";
    public static final String KEYPAD_UPDATE_OTA_FLAG="api/OTA/updateOTAFlag";
    public static final String KEYPAD_UPDATE_HOME_KEY_FUNCTION="api/fb/updateHomeKeyFunction";
    public static final String KEYPAD_GET_UNBIND_STATUS="api/fb/getUnbindStatus";
    public static final String KEYPAD_ENFORCE_UNBIND_GATEWAY="api/fb/mandatoryUnBindGatewayAndMac";
    public static final String KEYPAD_UNBIND_GATEWAY_AND_MAC="api/fb/unBindGatewayAndMac";

    //fingerprint
    public static final String FINGER_PRINT_UNBINDLOCK = "api/fb/unbindLock";
    public static final String FINGER_PRINT_UPDATE = "api/fb/update";
    public static final String FINGER_PRINT_LIST = "api/fb/list";
    public static final String FINGER_PRINT_BATCHDEL = "api/fb/batchDel";
    public static final String FINGER_PRINT_ADD = "api/fb/add";
    public static final String FINGER_PRINT_GETAPPSCOPE = "api/fb/getAppScope";
    public static final String FINGER_PRINT_UPDATEAPPSCOPE = "api/fb/updateAppScope";
    public static final String FINGER_PRINT_RESTART = "api/fb/restart";
    public static final String FINGER_PRINT_BINDLOCK = "api/fb/bindLock";
    /**
     * Holds the same path as QUERY_AEGIS_BIND_DOORBELL_STATUS, and QUERY_DOORBELL_STATUS holds the
     * same path as QUERY_DOORBELL_BIND_LOCK. Each pair reaches one endpoint under two names.
     */
    public static final String FINGER_PRINT_QUERY_LOCK_BIND_STATUS = "api/fb/queryLockIfBindDoorBell";
    public static final String FINGER_QUERY_DB_INFO = "api/fb/queryFdInfoByFdmac";
    /**
     * Absolute link used as-is, not joined to a base URL.
     */
    public static final String DOORBELL_SETUP_URL ="https://youtu.be/WHiNSQnK9EA";

    //查询电池电量
    public static final String BATTERY_REPORT_SUMMARY = "api/battery/getSummaryAndToday";
    public static final String BATTERY_REPORT_EVERY_DAY = "api/battery/getEverydayList";
    public static final String BATTERY_REPORT_AVERAGE = "api/battery/getAverage";

    //gateway
    public static final String QUERY_AEGIS_BIND_DOORBELL_STATUS = "api/fb/queryLockIfBindDoorBell";
    public static final String QUERY_DOORBELL_BIND_LOCK = "api/fb/queryDoorBellIfBindLock";
    public static final String QUERY_REMOTE_UNLOCK_RESULT = "api/lock/queryRemoteUnlockResult";
    public static final String BIND_LINKAGE_LOCK_BY_DOORBELL="api/fb/bindLinkageLockByDoorbell";
    public static final String UNBIND_LINKAGE_LOCK_BY_DOORBELL="api/fb/unbindLinkageLockByDoorbell";
    public static final String GATEWAY_START_FIRMWARE_UPDATE="api/OTA/firmwareUpdate";
    public static final String GATEWAY_QRY_FIRMWARE_UPDATE_PROGRESS="api/OTA/queryDownloadProgress";

    //add device result
    public static final int BIND_RESULT_MODEL_NONSUPPORT = 526;
    public static final int BIND_WAITING = 525;
    public static final int BIND_INVALID_SESSION = 523;
    //smartlock log
    public static final String SMART_LOCK_LOGS_LIST = "api/log/lock/list";
    public static final String SMART_LOCK_LOGS_BATCH_UPLOAD = "api/log/lock/batchUpload";
    public static final String SMART_LOCK_LOGS_DELETE = "api/log/lock/batchDel";
    //smartLock version update
    public static final String SMART_LOCK_VERSION_UPDATE = "api/userdevice/upgradeDeviceVersion";

    //log save
    public static final String COMMON_LOG_SAVE = "sdk/commonlog/batchSave";
    public static final String SAVE_LOG = "sdk/batchSave";


    /**
     * Both arguments must be non-null. A null one throws before RetrofitUrlManager is reached, so
     * nothing is registered.
     */
    public static void addDomainUrl(String domainName, String domainUrl) {
        Intrinsics.checkNotNullParameter(domainName, "domainName");
        Intrinsics.checkNotNullParameter(domainUrl, "domainUrl");
        RetrofitUrlManager.getInstance().putDomain(domainName, domainUrl);
    }

    /**
     * Returns the host part of the URL, or "" when the string cannot be parsed. For example,
     * "example.com/api" has no protocol, so new URL throws and the method returns "".
     */
    private final String urlToHost(String urlString) {
        // Starting with "" lets the catch branch return an empty host instead of null.
        String host = "";
        try {
            URL url = new URL(urlString);
            // URL.getHost gives the host without port or path, so a URL with a port such as 8080
            // still returns only the name.
            host = url.getHost();
            return host;
        } catch (MalformedURLException e) {
            return host;
        }
    }

    // Returns the URL path without a trailing slash, or "" if the URL is malformed or has no path.
    private final String urlToPath(String urlString) {
        // Starts as "" so the outcome is "" both for an unparsable string and for a URL with no
        // path.
        String path = "";
        try {
            URL url = new URL(urlString);
            String urlPath = url.getPath();
            // An empty path, as in a URL with only a scheme and host, skips trimming and leaves
            // path as "".
            if (urlPath != null && urlPath.length() != 0) {
                // Compares the position of the first slash with the last index, so only a path
                // whose first slash is its final character is trimmed. For example, "/" becomes
                // "", while "/api/" has its first slash at 0, not 4, and goes to the else branch.
                if (StringsKt.indexOf(urlPath, "/", 0, false) == urlPath.length() - 1) {
                    String substring = urlPath.substring(0, urlPath.length() - 1);
                    // substring never returns null. This check therefore passes every time and
                    // only asserts the Kotlin non-null contract.
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    path = substring;
                } else {
                    // Any path that does not meet the trim condition is returned exactly as
                    // URL.getPath gave it.
                    return urlPath;
                }
            }
            return path;
        } catch (MalformedURLException e) {
            return path;
        }
    }

    /**
     * Sends through the stored Application, so it throws if setMApplication has not run yet.
     * Android's sendBroadcast returns without waiting for receivers to finish.
     */
    public final void senBroadCast(Intent intent) {
        // The check rejects a null intent before the Application is read.
        Intrinsics.checkNotNullParameter(intent, "intent");
        getMApplication().sendBroadcast(intent);
    }

    /**
     * Mirrors a late-initialized property: it returns the stored Application, or throws Kotlin's
     * UninitializedPropertyAccessException naming "mApplication" when nothing has been set.
     */
    public final Application getMApplication() {
        Application application = mApplication;
        if (application != null) {
            return application;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mApplication");
        // Unreachable, because the call above always throws. It exists because Java requires a
        // return or throw on every path out of the method.
        throw null;
    }

    /**
     * Rejects null, so values set through this method are always non-null. Call it once, early,
     * before anything uses senBroadCast or getMApplication.
     */
    public final void setMApplication(Application application) {
        Intrinsics.checkNotNullParameter(application, "<set-?>");
        mApplication = application;
    }
}
