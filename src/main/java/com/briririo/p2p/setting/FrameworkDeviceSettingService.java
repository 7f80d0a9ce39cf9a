/*
 * Declares the settings commands the app sends to the device, such as Wi-Fi, SD card, video,
 * firmware update, accessories, doorbell, lights, AI features and detection. Each method is bound
 * to one command code by @CMD. Its parameters form the request body through their annotations:
 * @_Char, @_UnsignedChar and @_Int mark numeric fields, @_String(n) a fixed-width text field,
 * @_FWBytes a caller-built byte block, @FWObject a whole bean, and @_EmptyPack(n) filler. The type
 * argument of the returned BriririoCall names what the reply is read into. FWCommonResponse is a
 * plain acknowledgement and RawCmdDataByteArray leaves the reply as bytes. Many settings come as a
 * query/set pair that share one bean, so a queried object can be edited and sent back.
 */
package com.briririo.p2p.setting;

import com.briririo.fw.annotations.CMD;
import com.briririo.fw.annotations.FWObject;
import com.briririo.fw.annotations._Char;
import com.briririo.fw.annotations._EmptyPack;
import com.briririo.fw.annotations._FWBytes;
import com.briririo.fw.annotations._Int;
import com.briririo.fw.annotations._String;
import com.briririo.fw.annotations._UnsignedChar;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.p2p.communication.BriririoCall;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.communication.bean.RawCmdDataByteArray;
import com.briririo.p2p.liveview.bean.SpotLightParamsRespBean;
import com.briririo.p2p.liveview.bean.SpotLightSwitchStatusRespBean;
import com.briririo.p2p.setting.bean.APP_ACCESSOIRE_NOTIFICATION;
import com.briririo.p2p.setting.bean.APP_AI_ABILITY_RESP;
import com.briririo.p2p.setting.bean.APP_AI_TEST_DATA_REQ;
import com.briririo.p2p.setting.bean.APP_AI_TEST_RESP;
import com.briririo.p2p.setting.bean.APP_AUTO_TRACKING_CONTROL_RESP;
import com.briririo.p2p.setting.bean.APP_AUTO_TRACKING_INFO_REQ;
import com.briririo.p2p.setting.bean.APP_COLOR_NIGHT_VISION_RESP;
import com.briririo.p2p.setting.bean.APP_DETECTION_AREA_RESP;
import com.briririo.p2p.setting.bean.APP_DEVICE_HEALTH_ASSESSMENT_RESP;
import com.briririo.p2p.setting.bean.APP_DEVICE_INFO_RESP;
import com.briririo.p2p.setting.bean.APP_DOORBELL_EXTERNAL_DOORBELL_GET;
import com.briririo.p2p.setting.bean.APP_DOORBELL_FB_COLLECT_PROGRESS_RESP;
import com.briririo.p2p.setting.bean.APP_DOORBELL_FB_COLLECT_START;
import com.briririo.p2p.setting.bean.APP_DOORBELL_FB_SAVE;
import com.briririo.p2p.setting.bean.APP_DOORBELL_PIR_DATA_GET;
import com.briririo.p2p.setting.bean.APP_DOORBELL_VOICE_MESSAGE_GET;
import com.briririo.p2p.setting.bean.APP_DOORBELL_VOICE_REPLY_LOAD_RESP;
import com.briririo.p2p.setting.bean.APP_EVENT_DETECTION_PARAMETER_AUTO_REQ;
import com.briririo.p2p.setting.bean.APP_EVENT_DETECTION_PARAMETER_AUTO_RESP;
import com.briririo.p2p.setting.bean.APP_EVENT_DETECTION_RESP;
import com.briririo.p2p.setting.bean.APP_EVENT_FILTER_REQ;
import com.briririo.p2p.setting.bean.APP_EVENT_SIREN_INFO_RESP;
import com.briririo.p2p.setting.bean.APP_EVENT_SPOTLIGHT_INFO_RESP;
import com.briririo.p2p.setting.bean.APP_FACE_ID_LIST_RESP;
import com.briririo.p2p.setting.bean.APP_FW_CONFIRM_UPGRAGE_RESP;
import com.briririo.p2p.setting.bean.APP_GET_ACCESSORY_STATUS_RESP;
import com.briririo.p2p.setting.bean.APP_GET_DEVICE_VOLUME;
import com.briririo.p2p.setting.bean.APP_GET_DOWNLOAD_PROGRESS;
import com.briririo.p2p.setting.bean.APP_GET_IMAGE_EFFECT;
import com.briririo.p2p.setting.bean.APP_IMAGE_ROTATE_RESP;
import com.briririo.p2p.setting.bean.APP_INDICATOR_LIGHT_SWITCH_RESP;
import com.briririo.p2p.setting.bean.APP_NIGHT_VISION_RESP;
import com.briririo.p2p.setting.bean.APP_NOTIFICATION_REQ;
import com.briririo.p2p.setting.bean.APP_OTA_MODE;
import com.briririo.p2p.setting.bean.APP_POWER_ON;
import com.briririo.p2p.setting.bean.APP_RGB_PARAM;
import com.briririo.p2p.setting.bean.APP_RING_LAMP_STATUS_REQ;
import com.briririo.p2p.setting.bean.APP_SD_INFORMATION_RESP;
import com.briririo.p2p.setting.bean.APP_SD_RECORD_RESP;
import com.briririo.p2p.setting.bean.APP_SIREN_INFO_RESP;
import com.briririo.p2p.setting.bean.APP_START_DOWNLOAD_FW;
import com.briririo.p2p.setting.bean.APP_START_DOWNLOAD_FW_RESP;
import com.briririo.p2p.setting.bean.APP_STREAMQUALITY_REQ;
import com.briririo.p2p.setting.bean.APP_TIME_HOUR_SCOPE;
import com.briririo.p2p.setting.bean.APP_VIDEO_STANDARD_RESP;
import com.briririo.p2p.setting.bean.APP_WDR_SWITCH_OPERATION;
import com.briririo.p2p.setting.bean.APP_WIFI_INFORMATION_RESP;

/**
 * Holds no logic of its own, so everything sent comes from the annotations. Changing a parameter's
 * position, width or padding changes the request layout for that command code.
 */
public interface FrameworkDeviceSettingService {

    @CMD(0xB003)
    BriririoCall<APP_STREAMQUALITY_REQ> queryVideoClarity(@_Char byte _1,
                                         @_EmptyPack(11) EmptyPack _2);

    /**
     * Uses the same code and parameters as configWiFi, so both methods build the same request.
     * Each string goes in a fixed 32-wide slot, then 12 of padding follow, for 32 + 32 + 12 = 76.
     */
    @CMD(0xB016)
    BriririoCall<FWCommonResponse> setWifiInformation(@_String(32) String ssid,
                                                   @_String(32) String password,
                                                   @_EmptyPack(12) EmptyPack _3);

    @CMD(0xB016)
    BriririoCall<FWCommonResponse> configWiFi(@_String(32) String ssid,
                                           @_String(32) String password,
                                           @_EmptyPack(12) EmptyPack _3);

    /**
     * Reads the Wi-Fi settings back into APP_WIFI_INFORMATION_RESP. The setters above only return
     * an acknowledgement.
     */
    @CMD(0xB017)
    BriririoCall<APP_WIFI_INFORMATION_RESP> getWifiInfo(@_Char byte _1,
                                                     @_EmptyPack(11) EmptyPack _2);

    /**
     * Returns only an acknowledgement. Card state and capacity come from querySdCard, whose code
     * 0xB014 sits just before this one.
     */
    @CMD(0xB015)
    BriririoCall<FWCommonResponse> formatSdcard(@_Char byte _1,
                                             @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB014)
    BriririoCall<APP_SD_INFORMATION_RESP> querySdCard(@_Char byte _1,
                                                   @_EmptyPack(11) EmptyPack _2);

    /**
     * The reply bean is the same type that setAlerts sends. A queried APP_NOTIFICATION_REQ can
     * therefore be changed and passed straight back.
     */
    @CMD(0xB013)
    BriririoCall<APP_NOTIFICATION_REQ> qryAlerts(@_Char byte _1,
                                              @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB012)
    BriririoCall<FWCommonResponse> setAlerts(@FWObject APP_NOTIFICATION_REQ param);

    /**
     * The matching setter uses 0xB011, not a neighbouring code. The pair cannot be derived from
     * each other, so check both codes when either side changes.
     */
    @CMD(0xB02F)
    BriririoCall<APP_TIME_HOUR_SCOPE> queryVideoSchedule(@_Char byte _1,
                                                      @_EmptyPack(11) EmptyPack _2);

    /**
     * Sends the whole APP_TIME_HOUR_SCOPE bean as the body, in the same layout that
     * queryVideoSchedule reads.
     */
    @CMD(0xB011)
    BriririoCall<FWCommonResponse> setVideoSchedule(@FWObject APP_TIME_HOUR_SCOPE timeHourScope);

    /**
     * The new value goes in the single char field. queryVideoStandard, on the next code 0xB010,
     * reads it back as APP_VIDEO_STANDARD_RESP.
     */
    @CMD(0xB00F)
    BriririoCall<FWCommonResponse> setVideoStandard(@_Char byte _1,
                                                 @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB010)
    BriririoCall<APP_VIDEO_STANDARD_RESP> queryVideoStandard(@_Char byte _1,
                                                          @_EmptyPack(11) EmptyPack _2);

    /**
     * Reads the auto-update mode as APP_OTA_MODE. setAutoUpdate on 0xB01B writes it through one
     * char field.
     */
    @CMD(0xB01A)
    BriririoCall<APP_OTA_MODE> queryAutoUpdate(@_Char byte _1,
                                            @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB01B)
    BriririoCall<FWCommonResponse> setAutoUpdate(@_Char byte _1,
                                              @_EmptyPack(11) EmptyPack _2);

    /**
     * Codes 0xB01C to 0xB01F form the firmware block: updateFirmware, cancelDownloadFW, this
     * progress query, and startUpdateMode. Progress is returned as APP_GET_DOWNLOAD_PROGRESS.
     */
    @CMD(0xB01E)
    BriririoCall<APP_GET_DOWNLOAD_PROGRESS> getDownLoadProgress(@_Char byte _1,
                                                             @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB01D)
    BriririoCall<FWCommonResponse> cancelDownloadFW(@_Char byte _1,
                                                 @_EmptyPack(11) EmptyPack _2);

    /**
     * Returns only an acknowledgement. The shape is the standard char plus 11 of padding.
     */
    @CMD(0xB02A)
    BriririoCall<FWCommonResponse> appHeartBeat(@_Char byte _1,
                                             @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB001)
    BriririoCall<FWCommonResponse> appAddAccessories(@_Char byte _1);

    /**
     * The reply stays a RawCmdDataByteArray, so the caller has to split it into scan results
     * itself.
     */
    @CMD(0xB02D)
    BriririoCall<RawCmdDataByteArray> scanAccessories(@_Char byte _1,
                                                   @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB02C)
    BriririoCall<FWCommonResponse> updateAccessories(@_Char byte _1,
                                                  @_EmptyPack(11) EmptyPack _2);

    /**
     * Takes a 16-wide string, then a 6-wide string, then 6 of padding, for 16 + 6 + 6 = 28. The
     * same 16-wide leading field opens setAccessoryInfo and setAccessorySirens.
     */
    @CMD(0xB035)
    BriririoCall<APP_GET_ACCESSORY_STATUS_RESP> getAccessoryInfo(@_String(16) String _1,
                                                              @_String(6) String _2,
                                                              @_EmptyPack(6) EmptyPack _3);

    @CMD(0xB036)
    BriririoCall<FWCommonResponse> setAccessoryInfo(@_String(16) String _1,
                                                 @_UnsignedChar short _2,
                                                 @_EmptyPack(3) EmptyPack _3);

    @CMD(0xB037)
    BriririoCall<FWCommonResponse> setAccessorySirens(@_String(16) String _1,
                                                   @_UnsignedChar short _2,
                                                   @_EmptyPack(3) EmptyPack _3);

    /**
     * Has the same layout as closeSirenAlarm: two unsigned chars and 7 of padding. Only the
     * command code tells them apart, and the two codes, 0xB038 and 0xB098, are far apart.
     */
    @CMD(0xB038)
    BriririoCall<FWCommonResponse> openSirenAlarm(@_UnsignedChar short _1,
                                               @_UnsignedChar short _2,
                                               @_EmptyPack(7) EmptyPack _3);

    @CMD(0xB098)
    BriririoCall<FWCommonResponse> closeSirenAlarm(@_UnsignedChar short _1,
                                                @_UnsignedChar short _2,
                                                @_EmptyPack(7) EmptyPack _3);

    /**
     * Places an unsigned char before an 8-wide string, then 8 of padding. The same 8-wide string
     * leads setDoorSensorPosition and getDoorSensor.
     */
    @CMD(0xB025)
    BriririoCall<FWCommonResponse> setDoorSensor(@_UnsignedChar short _1,
                                              @_String(8) String _2,
                                              @_EmptyPack(8) EmptyPack _3);

    /**
     * Sends only the 8-wide string and 4 of padding, with no value field. The body itself is the
     * request.
     */
    @CMD(0xB027)
    BriririoCall<FWCommonResponse> setDoorSensorPosition(@_String(8) String _1,
                                                          @_EmptyPack(4) EmptyPack _2);

    @CMD(0xB026)
    BriririoCall<APP_ACCESSOIRE_NOTIFICATION> getDoorSensor(@_String(8) String _1,
                                                     @_EmptyPack(12) EmptyPack _2);

    /**
     * Returns APP_SD_RECORD_RESP. setRecordStrategy sends back the same bean type, so a queried
     * strategy can be edited in place.
     */
    @CMD(0xB00A)
    BriririoCall<APP_SD_RECORD_RESP> queryRecordStrategy(@_Char byte _1,
                                                      @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB009)
    BriririoCall<FWCommonResponse> setRecordStrategy(@FWObject APP_SD_RECORD_RESP from);

    /**
     * The resolution value is an unsigned char held in a short, followed by the usual 11 of
     * padding.
     */
    @CMD(0xB002)
    BriririoCall<FWCommonResponse> switchResolution(@_UnsignedChar short _1,
                                                 @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB00C)
    BriririoCall<APP_IMAGE_ROTATE_RESP> queryImageMode(@_Char byte _1,
                                                    @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB00B)
    BriririoCall<FWCommonResponse> setImageMode(@_UnsignedChar short _1,
                                             @_EmptyPack(11) EmptyPack _2);

    /**
     * The night mode is written through one char here. getNightModel on the next code, 0xB00E,
     * reads it back as APP_NIGHT_VISION_RESP.
     */
    @CMD(0xB00D)
    BriririoCall<FWCommonResponse> translateNightModel(@_Char byte _1,
                                                    @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB00E)
    BriririoCall<APP_NIGHT_VISION_RESP> getNightModel(@_Char byte _1,
                                                   @_EmptyPack(11) EmptyPack _2);

    /**
     * The getter uses 0xB03A and the setter translateWideDynamic uses 0xB039, so here the setter
     * has the lower code.
     */
    @CMD(0xB03A)
    BriririoCall<APP_WDR_SWITCH_OPERATION> getWideDynamic(@_Char byte _1,
                                                       @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB039)
    BriririoCall<FWCommonResponse> translateWideDynamic(@_Char byte _1,
                                                     @_EmptyPack(11) EmptyPack _2);

    /**
     * Writes the lens setting as an unsigned char. getLensSwitchStatus, on a distant code, reads
     * the result into APP_POWER_ON.
     */
    @CMD(0xB030)
    BriririoCall<FWCommonResponse> translateLensSwitch(@_UnsignedChar short _1,
                                                    @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB02E)
    BriririoCall<APP_POWER_ON> getLensSwitchStatus(@_Char byte _1,
                                                @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB007)
    BriririoCall<APP_GET_IMAGE_EFFECT> queryImageParameters(@_Char byte _1,
                                                         @_EmptyPack(11) EmptyPack _2);

    /**
     * Takes the same APP_GET_IMAGE_EFFECT bean that queryImageParameters returns, so the full
     * image-effect set is written in one request.
     */
    @CMD(0xB006)
    BriririoCall<FWCommonResponse> setImageParameters(@FWObject APP_GET_IMAGE_EFFECT imageEffect);

    /**
     * Takes three unsigned chars and 9 of padding, which makes 3 + 9 = 12 with one-byte fields.
     * getSirenInfo sends padding only and reads APP_SIREN_INFO_RESP.
     */
    @CMD(0xB094)
    BriririoCall<FWCommonResponse> setSirenInfo(@_UnsignedChar short _1,
                                             @_UnsignedChar short _2,
                                             @_UnsignedChar short _3,
                                             @_EmptyPack(9) EmptyPack _4);

    @CMD(0xB095)
    BriririoCall<APP_SIREN_INFO_RESP> getSirenInfo(@_EmptyPack(12) EmptyPack _2);

    /**
     * The body is only 12 of padding. The reply is just an acknowledgement.
     */
    @CMD(0xB08D)
    BriririoCall<FWCommonResponse> restartDevice(@_EmptyPack(12) EmptyPack _2);

    /**
     * Uses the same APP_EVENT_DETECTION_RESP type that qryDetectionSensitivity returns on 0xB09B.
     */
    @CMD(0xB09A)
    BriririoCall<FWCommonResponse> setDetectionSensitivity(@FWObject APP_EVENT_DETECTION_RESP detectionResp);

    /**
     * Takes an 18-wide string plus 12 of padding. It is the only command here with an 18-wide
     * field.
     */
    @CMD(0xB0A6)
    BriririoCall<FWCommonResponse> unbindDevice(@_String(18) String _1,
                                                                                              @_EmptyPack(12) EmptyPack _2);

    /**
     * Returns APP_DEVICE_INFO_RESP, so this call carries device information, not just an
     * acknowledgement.
     */
    @CMD(0xB008)
    BriririoCall<APP_DEVICE_INFO_RESP> checkDeviceUpDateStatus(@_Char byte _1,
                                                            @_EmptyPack(11) EmptyPack _2);

    /**
     * Shares 0xB01F and the same char-plus-11 body with startUpdateMode. The only difference is
     * the reply: this one reads APP_FW_CONFIRM_UPGRAGE_RESP, while startUpdateMode accepts a plain
     * FWCommonResponse.
     */
    @CMD(0xB01F)
    BriririoCall<APP_FW_CONFIRM_UPGRAGE_RESP> startUpdateMode2(@_Char byte _1,
                                                                 @_EmptyPack(11) EmptyPack _2);
    @CMD(0xB01F)
    BriririoCall<FWCommonResponse> startUpdateMode(@_Char byte deviceStatus,
                                                     @_EmptyPack(11) EmptyPack _1);

    /**
     * Shares 0xB01C and the APP_START_DOWNLOAD_FW body with updateFirmware. This variant reads the
     * reply as APP_START_DOWNLOAD_FW_RESP instead of an acknowledgement.
     */
    @CMD(0xB01C)
    BriririoCall<APP_START_DOWNLOAD_FW_RESP> updateFirmware2(@FWObject APP_START_DOWNLOAD_FW bean);

    @CMD(0xB01C)
    BriririoCall<FWCommonResponse> updateFirmware(@FWObject APP_START_DOWNLOAD_FW bean);




    /*Doorbell Params*/

    @CMD(0xB085)
    BriririoCall<APP_DOORBELL_EXTERNAL_DOORBELL_GET> getExternalDoorBellModel(@_Char byte _1,
                                                                            @_EmptyPack(11) EmptyPack _2);

    /**
     * The setter's padding is 24, while the matching getter uses 11. Doorbell setters in this
     * group mostly use 23 or 24 wide padding.
     */
    @CMD(0xB086)
    BriririoCall<FWCommonResponse> setExternalDoorBellModel(@_Char byte _1,
                                                                           @_EmptyPack(24) EmptyPack _2);

    @CMD(0xB051)
    BriririoCall<APP_DOORBELL_VOICE_MESSAGE_GET> queryReplyVoiceSwitchSettingStatus(@_Char byte _1,
                                                                                  @_EmptyPack(11) EmptyPack _2);

    /**
     * Takes two chars before 24 of padding. It is the only doorbell setter with two value fields.
     */
    @CMD(0xB050)
    BriririoCall<FWCommonResponse> setReplyVoiceSwitchSettingStatus(@_Char byte _1,
                                                                             @_Char byte _2,
                                                                             @_EmptyPack(24) EmptyPack _3);

    @CMD(0xB04D)
    BriririoCall<FWCommonResponse> refuseDoorBellTalk(@_EmptyPack(12) EmptyPack _2);


    /**
     * Leaves the reply as raw bytes. loadDoorbellVoiceReply, on 0xB064, reads into
     * APP_DOORBELL_VOICE_REPLY_LOAD_RESP instead.
     */
    @CMD(0xB061)
    BriririoCall<RawCmdDataByteArray> getDoorbellVoiceReply(@_Char byte _1,
                                                          @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB064)
    BriririoCall<APP_DOORBELL_VOICE_REPLY_LOAD_RESP> loadDoorbellVoiceReply(@_Char byte _1,
                                                                         @_EmptyPack(11) EmptyPack _2);


    /**
     * The whole body is the caller's byte array with no padding. The caller is responsible for its
     * complete layout.
     */
    @CMD(0xB062)
    BriririoCall<FWCommonResponse> addReplyVoice(@_FWBytes byte[] _1);

    /**
     * Takes one unsigned char followed by 23 of padding. setDoorBellVoiceReply on 0xB060 has the
     * identical layout.
     */
    @CMD(0xB063)
    BriririoCall<FWCommonResponse> deleteReplyVoice(@_UnsignedChar short _1,
                                                         @_EmptyPack(23) EmptyPack _2);


    @CMD(0xB060)
    BriririoCall<FWCommonResponse> setDoorBellVoiceReply(@_UnsignedChar short _1,
            @_EmptyPack(23) EmptyPack _2);


    /**
     * The setter pads with 23, while queryFloodLightAutoData on 0xB049 pads with 11 and returns
     * APP_DOORBELL_PIR_DATA_GET.
     */
    @CMD(0xB04A)
    BriririoCall<FWCommonResponse> setFloodLightAutoData(@_UnsignedChar short _1,
                                                      @_EmptyPack(23) EmptyPack _2);


    @CMD(0xB049)
    BriririoCall<APP_DOORBELL_PIR_DATA_GET> queryFloodLightAutoData(@_Char byte _1,
                                                      @_EmptyPack(11) EmptyPack _2);


    @CMD(0xB084)
    BriririoCall<FWCommonResponse> setFloodLightLedOpenOrClose(@_UnsignedChar short _1,
                                                             @_EmptyPack(23) EmptyPack _2);



    /**
     * Codes 0xB070 to 0xB076 form one block. This method, addFBStatus, sends a start bean; the
     * others are exit, progress, release, save, delete and raw data fetch.
     */
    @CMD(0xB070)
    BriririoCall<FWCommonResponse> addFBStatus(@FWObject APP_DOORBELL_FB_COLLECT_START collect);

    /**
     * The body is padding only. The reply APP_DOORBELL_FB_COLLECT_PROGRESS_RESP reports collection
     * progress.
     */
    @CMD(0xB072)
    BriririoCall<APP_DOORBELL_FB_COLLECT_PROGRESS_RESP> collectFBProgress(@_EmptyPack(12) EmptyPack _2);

    @CMD(0xB074)
    BriririoCall<FWCommonResponse> saveFBStatus(@FWObject APP_DOORBELL_FB_SAVE fbSave);

    @CMD(0xB073)
    BriririoCall<FWCommonResponse> releaseFBStatus(@_EmptyPack(12) EmptyPack _2);

    /**
     * Both take a char, but exitFBStatus pads with 11 and deleteFBStatus pads with 23. Their body
     * sizes therefore differ.
     */
    @CMD(0xB071)
    BriririoCall<FWCommonResponse> exitFBStatus(@_Char byte _1,
                                                        @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB075)
    BriririoCall<FWCommonResponse> deleteFBStatus(@_Char byte _1,
                                                        @_EmptyPack(23) EmptyPack _2);



    /**
     * Returns the collected data as raw bytes, and the caller parses it.
     */
    @CMD(0xB076)
    BriririoCall<RawCmdDataByteArray> getFBData(@_EmptyPack(12) EmptyPack _2);


    @CMD(0xB08F)
    BriririoCall<SpotLightSwitchStatusRespBean> getSpotLightSwitchStatus(@_EmptyPack(12) EmptyPack _2);

    /**
     * Takes two unsigned chars and 10 of padding. setSpotlightInfo on 0xB090 uses the identical
     * layout.
     */
    @CMD(0xB08E)
    BriririoCall<FWCommonResponse> setSpotLightSwitchStatus(@_UnsignedChar short _1,
                                                          @_UnsignedChar short _2,
                                                          @_EmptyPack(10) EmptyPack _3);


    @CMD(0xB090)
    BriririoCall<FWCommonResponse> setSpotlightInfo(@_UnsignedChar short _1,
                                                  @_UnsignedChar short _2,
                                                  @_EmptyPack(10) EmptyPack _3);

    /**
     * Reads into SpotLightParamsRespBean, a bean from the liveview package and not from
     * setting.bean.
     */
    @CMD(0xB091)
    BriririoCall<SpotLightParamsRespBean> getSpotLightParamsInfo(@_EmptyPack(12) EmptyPack _2);

    /**
     * Takes one unsigned char and 11 of padding. The getter on 0xB101 sends padding only.
     */
    @CMD(0xB100)
    BriririoCall<FWCommonResponse> setSentryRangLampStatus(@_UnsignedChar short _1,
                                                          @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB101)
    BriririoCall<APP_RING_LAMP_STATUS_REQ> getSentryRangLampStatus(@_EmptyPack(12) EmptyPack _2);


    @CMD(0xB104)
    BriririoCall<FWCommonResponse> setIndicatorLight(@_UnsignedChar short _1,
                                                  @_EmptyPack(11) EmptyPack _2);

    /**
     * The setter takes an unsigned short, while this query takes a signed char.
     */
    @CMD(0xB105)
    BriririoCall<APP_INDICATOR_LIGHT_SWITCH_RESP> queryIndicatorLight(@_Char byte _1,
                                                       @_EmptyPack(11) EmptyPack _2);


    /**
     * Leaves the reply as raw bytes. setSensitivityValue on 0xB089 writes the value through a
     * single char.
     */
    @CMD(0xB08A)
    BriririoCall<RawCmdDataByteArray> qrySensitivityValue(@_Char byte _1,
                                                 @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB089)
    BriririoCall<FWCommonResponse> setSensitivityValue(@_Char byte _1,
                                                         @_EmptyPack(11) EmptyPack _2);
    /**
     * Reads APP_GET_DEVICE_VOLUME. setVolumeValue on 0xB032 writes the volume through one char.
     */
    @CMD(0xB033)
    BriririoCall<APP_GET_DEVICE_VOLUME> qryVolumeValue(@_Char byte _1,
                                                         @_EmptyPack(11) EmptyPack _2);
    @CMD(0xB032)
    BriririoCall<FWCommonResponse> setVolumeValue(@_Char byte _1,
                                                         @_EmptyPack(11) EmptyPack _2);


    @CMD(0xB045)
    BriririoCall<APP_RGB_PARAM> getRGBParam(@_Char byte _1,
                                      @_EmptyPack(11) EmptyPack _2);

    /**
     * Writes the night-vision mode as an unsigned char. The reply is just an acknowledgement.
     */
    @CMD(0xB0A4) // 设置夜视模式
    BriririoCall<FWCommonResponse> setNightVisionInfo(@_UnsignedChar short _1,
                                                    @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB0A5) // 彩色夜视
    BriririoCall<APP_COLOR_NIGHT_VISION_RESP> getColorNightVersion(@_Char byte _1,
                                                    @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB0A7) // 健康评估查询
    BriririoCall<APP_DEVICE_HEALTH_ASSESSMENT_RESP> queryHealthInfo(@_UnsignedChar short _1,
                                                         @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB0A8)
    BriririoCall<APP_AI_ABILITY_RESP> qryAiAbilityParams(@_Char byte _1,
                                                      @_EmptyPack(11) EmptyPack _2);

    /**
     * Takes five unsigned chars and 7 of padding, for 5 + 7 = 12 with one-byte fields. The current
     * values come from qryAiAbilityParams on 0xB0A8.
     */
    @CMD(0xB0A9)
    BriririoCall<FWCommonResponse> setAiAbilityParams(@_UnsignedChar short _1,
                                                   @_UnsignedChar short _2,
                                                   @_UnsignedChar short _3,
                                                   @_UnsignedChar short _4,
                                                   @_UnsignedChar short _5,
                                                   @_EmptyPack(7) EmptyPack _6);

    /**
     * Has no parameters, so no body fields are declared at all, not even padding.
     */
    @CMD(0xB0BC) // 【人脸识别】查询人脸列表
    BriririoCall<APP_FACE_ID_LIST_RESP> getFaceList();

    @CMD(0xB0BB) // 【人脸识别】更新人脸名字
    BriririoCall<FWCommonResponse> updateFaceName(@_Int int faceId,
                                               @_String(16) String name,
                                               @_EmptyPack(8) EmptyPack _1);

    @CMD(0xB0BD) // 【人脸识别】删除人脸
    BriririoCall<FWCommonResponse> deleteFaceData(@_Int int faceId,
                                               @_EmptyPack(8) EmptyPack _2);

    @CMD(0xB097)
    BriririoCall<APP_EVENT_SIREN_INFO_RESP> queryLinkageInfo(@_EmptyPack(12) EmptyPack _1);

    /**
     * Writes back the same APP_EVENT_SIREN_INFO_RESP type that queryLinkageInfo returns.
     */
    @CMD(0xB096)
    BriririoCall<FWCommonResponse> setLinkageInfo(@FWObject APP_EVENT_SIREN_INFO_RESP sirenInfoResp);

    @CMD(0xB093)
    BriririoCall<APP_EVENT_SPOTLIGHT_INFO_RESP> querySpotLightLinkage(@_EmptyPack(12) EmptyPack _1);

    /**
     * Writes back the APP_EVENT_SPOTLIGHT_INFO_RESP read by querySpotLightLinkage.
     */
    @CMD(0xB092)
    BriririoCall<FWCommonResponse> setSpotLightLinkage(@FWObject APP_EVENT_SPOTLIGHT_INFO_RESP spotlightInfoResp);

    @CMD(0xB0AB)
    BriririoCall<APP_AI_TEST_RESP> requestGetAiTestStatus(@_Char byte _1,
                                                  @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB0AA)
    BriririoCall<FWCommonResponse> requestSetAiTestStatus(@_Char byte _1,
                                                        @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB0AD)
    BriririoCall<APP_AI_TEST_DATA_REQ> requestGetAiTestParameter(@_Char byte _1,
                                                           @_EmptyPack(11) EmptyPack _2);

    /**
     * Takes the same APP_AI_TEST_DATA_REQ bean that requestGetAiTestParameter returns on 0xB0AD.
     */
    @CMD(0xB0AC)
    BriririoCall<FWCommonResponse> requestSetAiTestParameter(@FWObject APP_AI_TEST_DATA_REQ _1);

    @CMD(0xB0A3)
    BriririoCall<APP_AUTO_TRACKING_CONTROL_RESP> requestGetAiAutoTrackingSwitch(@_Char byte _1,
                                                              @_EmptyPack(11) EmptyPack _2);

    /**
     * The setter pads with 15, not the 11 used by its getter on 0xB0A3.
     */
    @CMD(0xB0A2)
    BriririoCall<FWCommonResponse> requestSetAiAutoTrackingSwitch(@_Char byte _1,
                                                               @_EmptyPack(15) EmptyPack _2);

    @CMD(0xB0A1)
    BriririoCall<APP_AUTO_TRACKING_INFO_REQ> requestGetAiAutoTrackingEventDetection(@_Char byte _1,
                                                                          @_EmptyPack(11) EmptyPack _2);

    /**
     * Writes back the APP_AUTO_TRACKING_INFO_REQ bean that the 0xB0A1 query returns.
     */
    @CMD(0xB0A0)
    BriririoCall<FWCommonResponse> requestSetAiAutoTrackingEventDetection(@FWObject APP_AUTO_TRACKING_INFO_REQ avInfo);

    @CMD(0xB09C) // 检测区域设置
    BriririoCall<FWCommonResponse> setAreaRects(@FWObject APP_DETECTION_AREA_RESP avInfo);

    /**
     * Returns the APP_DETECTION_AREA_RESP that setAreaRects sends, so areas can be read, edited
     * and written back.
     */
    @CMD(0xB09D) // 检测区域查询
    BriririoCall<APP_DETECTION_AREA_RESP> qryAreaRects(@_Char byte _1,
                                                    @_EmptyPack(11) EmptyPack _2);

    @CMD(0xB09B) // 检测灵敏度查询
    BriririoCall<APP_EVENT_DETECTION_RESP> qryDetectionSensitivity(@_Char byte _1,
                                                     @_EmptyPack(11) EmptyPack _2);

    /**
     * Takes no parameters. setEventFilter sends a single unsigned char state with no padding.
     */
    @CMD(0xB103)
    BriririoCall<APP_EVENT_FILTER_REQ> queryEventFilter();

    @CMD(0xB102)
    BriririoCall<FWCommonResponse> setEventFilter(@_UnsignedChar short state);

    /**
     * Unlike the other setters, this one reads a data-bearing
     * APP_EVENT_DETECTION_PARAMETER_AUTO_RESP rather than a plain acknowledgement.
     */
    @CMD(0xB0BE) // 自动检测灵敏度设置
    BriririoCall<APP_EVENT_DETECTION_PARAMETER_AUTO_RESP> setDetectionSensitivityAuto(@FWObject APP_EVENT_DETECTION_PARAMETER_AUTO_REQ avInfo);

}
