/*
 * Wraps one camera's P2P link and exposes its settings commands as calls. Each instance builds
 * three things in order: a controller wrapper from IpCameraControllerManager, a BaseP2pWrapper
 * around it, and a FrameworkDeviceSettingService obtained from a BriririoCmdRequest bound to that
 * wrapper. Every command method then delegates to that service. Most methods return the
 * BriririoCall without executing it, so the caller decides when it runs. qrySensitivityValue and
 * getDoorbellVoiceReply instead execute a raw call themselves and parse its bytes before invoking
 * the caller's callback. Connecting and disconnecting go through the same BaseP2pWrapper that the
 * commands travel over.
 */
package com.briririo.p2p.setting;

import android.content.Context;

import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedShort;
import com.briririo.p2p.communication.BriririoCall;
import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.p2p.communication.BriririoCmdRequest;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.communication.bean.RawCmdDataByteArray;
import com.briririo.p2p.liveview.bean.SpotLightParamsRespBean;
import com.briririo.p2p.liveview.bean.SpotLightSwitchStatusRespBean;
import com.briririo.p2p.setting.bean.APP_ACCESSOIRE_NOTIFICATION;
import com.briririo.p2p.setting.bean.APP_AI_ABILITY;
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
import com.briririo.p2p.setting.bean.APP_NOTIFICATION_RESP_NEW;
import com.briririo.p2p.setting.bean.APP_OTA_MODE;
import com.briririo.p2p.setting.bean.APP_POWER_ON;
import com.briririo.p2p.setting.bean.APP_RGB_PARAM;
import com.briririo.p2p.setting.bean.APP_RING_LAMP_STATUS_REQ;
import com.briririo.p2p.setting.bean.APP_SD_INFORMATION_RESP;
import com.briririo.p2p.setting.bean.APP_SD_RECORD_RESP;
import com.briririo.p2p.setting.bean.APP_START_DOWNLOAD_FW;
import com.briririo.p2p.setting.bean.APP_START_DOWNLOAD_FW_RESP;
import com.briririo.p2p.setting.bean.APP_STREAMQUALITY_REQ;
import com.briririo.p2p.setting.bean.APP_TIME_HOUR_SCOPE;
import com.briririo.p2p.setting.bean.APP_VIDEO_STANDARD_RESP;
import com.briririo.p2p.setting.bean.APP_WDR_SWITCH_OPERATION;
import com.briririo.p2p.setting.bean.APP_WIFI_INFORMATION_RESP;
import com.briririo.p2p.setting.bean.AUTO_TRACKING_INFO;
import com.briririo.p2p.setting.bean.EVENT_SPOTLIGHT_INFO;
import com.briririo.p2p.setting.bean.ReplyVoiceBean;
import com.briririo.p2p.tutk.BaseP2pModel;
import com.briririo.p2p.tutk.BaseP2pWrapper;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.briririo.p2p.tutk.IpCameraControllerWrapper;
import com.briririo.p2p.tutk.callback.ConnectCallback;
import com.briririo.p2p.tutk.command.IOContolRef;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.utils.FileUtil;

import lib.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Per-device command facade; one instance holds one controller wrapper, one BaseP2pWrapper and one
 * service, all fixed at construction.
 */
public class DeviceSettingCommander {
    /**
     * Controller wrapper obtained from IpCameraControllerManager; getCurrentSessionId reads the
     * live connection status through it.
     */
    public final IpCameraControllerWrapper ipCameraControllerWrapperByDeviceId;
    /**
     * Carries connection and model state; both the service request and launchConnect/disConnect go
     * through this same instance.
     */
    public final BaseP2pWrapper mBaseP2PWrapper;
    /**
     * Built once from a BriririoCmdRequest bound to mBaseP2PWrapper; every command method below
     * calls into it.
     */
    public final FrameworkDeviceSettingService service;
    /**
     * Key passed to IpCameraControllerManager.clearById in clearCache; in the CommandWrapBean
     * constructor it is the endpoint device id.
     */
    public final String uuid;


    /**
     * Older construction path taking the connection details as separate strings; it follows the
     * same build order as the CommandWrapBean constructor.
     */
    @Deprecated
    public DeviceSettingCommander(String uuid, String model, String deviceId, String peerId, String userName, String fwSecurityCode, String cntPass) {
        this.uuid = uuid;
        // Must run before the BaseP2pWrapper is built, because that wrapper takes this controller
        // wrapper as its first argument.
        this.ipCameraControllerWrapperByDeviceId = IpCameraControllerManager.getInstance().createIpCameraControllerWrapperByDeviceId(uuid, deviceId, userName, fwSecurityCode, cntPass);
        this.mBaseP2PWrapper = new BaseP2pWrapper(ipCameraControllerWrapperByDeviceId, uuid, model, deviceId, peerId);
        // The request builder needs the finished BaseP2pWrapper, so this step has to come after
        // the wrapper assignment above.
        BriririoCmdRequest request = new BriririoCmdRequest.Builder().setBaseP2pWrapper(mBaseP2PWrapper).build();
        this.service = request.createRequest(FrameworkDeviceSettingService.class);
    }

    /**
     * Preferred constructor; all connection details come from the bean, and uuid is taken from its
     * endpoint device id.
     */
    public DeviceSettingCommander(CommandWrapBean commandWrapBean) {
        this.uuid = commandWrapBean.getEndpointDeviceId();
        this.ipCameraControllerWrapperByDeviceId = IpCameraControllerManager.getInstance().createIpCameraControllerWrapperByDeviceId(commandWrapBean);
        this.mBaseP2PWrapper = new BaseP2pWrapper(ipCameraControllerWrapperByDeviceId, commandWrapBean);
        BriririoCmdRequest request = new BriririoCmdRequest.Builder().setBaseP2pWrapper(mBaseP2PWrapper).build();
        this.service = request.createRequest(FrameworkDeviceSettingService.class);
    }

    /**
     * Follows the chain controller wrapper → IP camera controller → current connect status with no
     * null checks, so it relies on each link returning an object.
     */
    public int getCurrentSessionId() {
        return ipCameraControllerWrapperByDeviceId.getIPCameraController().getCurrentConnectStatus().getSessionId();
    }

    /**
     * Model state owned by the BaseP2pWrapper; updateDeviceVersion writes the endpoint version
     * into this same model.
     */
    public BaseP2pModel getBaseP2pModel() {
        return mBaseP2PWrapper.getBaseP2pModel();
    }



    /**
     * Only the success path is relayed here: the lambda hands this commander and the
     * ConnectResponseBean to the caller's onSuccess.
     */
    public void launchConnect(ConnectCallback<DeviceSettingCommander> connectCallback) {
        mBaseP2PWrapper.launchConnect(t -> notifyConnectSuccess(connectCallback, t));
    }

    /**
     * Returns null because the lambda given to launchConnect yields a value; nothing in this class
     * reads that value.
     */
    private Object notifyConnectSuccess(ConnectCallback<DeviceSettingCommander> connectCallback, ConnectResponseBean t) {
        connectCallback.onSuccess(DeviceSettingCommander.this, t);
        return null;
    }

    /**
     * Delegates teardown to the BaseP2pWrapper, which is expected to invoke the Kotlin callback.
     */
    public void disConnect(Function0<Unit> callback) {
        mBaseP2PWrapper.disconnect(callback);
    }

    /**
     * Silently does nothing when the wrapper or its model is null; otherwise it writes the version
     * into the model in place.
     */
    public void updateDeviceVersion(String version) {
        if (mBaseP2PWrapper != null) {
            if (mBaseP2PWrapper.getBaseP2pModel() != null) {
                mBaseP2PWrapper.getBaseP2pModel().updateEndpointVersion(version);
            }
        }
    }

    public BaseP2pWrapper getBaseP2PWrapper() {
        return mBaseP2PWrapper;
    }


    /**
     * Removes the manager's entry keyed by uuid; it does not itself call disConnect.
     */
    public void clearCache() {
        IpCameraControllerManager.getInstance().clearById(uuid);
    }


    /**
     * Commands with no argument of their own pass a placeholder byte 1 ahead of EmptyPack(11),
     * while commands that pass EmptyPack(12) send no leading byte; this pattern repeats throughout
     * the class.
     */
    public BriririoCall<APP_DEVICE_INFO_RESP> checkDeviceUpDateStatus() {
        return service.checkDeviceUpDateStatus((byte) 1, new EmptyPack(11));
    }

    /**
     * Variant of startUpdateMode whose reply is typed as APP_FW_CONFIRM_UPGRAGE_RESP rather than
     * the generic FWCommonResponse.
     */
    public BriririoCall<APP_FW_CONFIRM_UPGRAGE_RESP> startUpdateMode2(byte type) {
        return service.startUpdateMode2(type, new EmptyPack(11));
    }

    /**
     * Paired with startUpdateMode2; it sends the caller-built download bean unchanged and returns
     * a typed download response.
     */
    public BriririoCall<APP_START_DOWNLOAD_FW_RESP> updateFirmware2(APP_START_DOWNLOAD_FW app_start_download_fw) {
        return service.updateFirmware2(app_start_download_fw);
    }

    /**
     * Generic-response counterpart of startUpdateMode2; the type byte is forwarded as given.
     */
    public BriririoCall<FWCommonResponse> startUpdateMode(byte type) {
        return service.startUpdateMode(type, new EmptyPack(11));
    }

    /**
     * Generic-response counterpart of updateFirmware2, sending the same APP_START_DOWNLOAD_FW
     * bean.
     */
    public BriririoCall<FWCommonResponse> updateFirmware(APP_START_DOWNLOAD_FW app_start_download_fw) {
        return service.updateFirmware(app_start_download_fw);
    }

    /**
     * Returns a fresh call on every invocation, so tracking progress means calling this
     * repeatedly.
     */
    public BriririoCall<APP_GET_DOWNLOAD_PROGRESS> getDownLoadProgress() {
        return service.getDownLoadProgress((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> cancelDownloadFW() {
        return service.cancelDownloadFW((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<APP_OTA_MODE> queryAutoUpdate() {
        return service.queryAutoUpdate((byte) 1, new EmptyPack(11));
    }

    /**
     * The autoUpdate byte is forwarded unchanged; queryAutoUpdate reads the resulting mode back.
     */
    public BriririoCall<FWCommonResponse> setAutoUpdate(byte autoUpdate) {
        return service.setAutoUpdate(autoUpdate, new EmptyPack(11));
    }


    public BriririoCall<APP_WIFI_INFORMATION_RESP> getWifiInfo() {
        return service.getWifiInfo((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> updateAccessories() {
        return service.updateAccessories((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<APP_IMAGE_ROTATE_RESP> queryImageMode() {
        return service.queryImageMode((byte) 1, new EmptyPack(11));
    }

    /**
     * The mode is sent as a short, while the matching query returns APP_IMAGE_ROTATE_RESP.
     */
    public BriririoCall<FWCommonResponse> setImageMode(short mode) {
        return service.setImageMode(mode, new EmptyPack(11));
    }

    public BriririoCall<APP_VIDEO_STANDARD_RESP> queryVideoStandard() {
        return service.queryVideoStandard((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setVideoStandard(byte videoStandard) {
        return service.setVideoStandard(videoStandard, new EmptyPack(11));
    }

    public BriririoCall<APP_INDICATOR_LIGHT_SWITCH_RESP> queryIndicatorLight() {
        return service.queryIndicatorLight((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setIndicatorLight(short indicatorLight) {
        return service.setIndicatorLight(indicatorLight, new EmptyPack(11));
    }

    /**
     * Unlike most queries, the first field sent is the caller's channel number rather than the
     * placeholder byte 1.
     */
    public BriririoCall<APP_DEVICE_HEALTH_ASSESSMENT_RESP> queryHealthInfo(short channelNum) {
        return service.queryHealthInfo(channelNum, new EmptyPack(11));
    }

    public BriririoCall<APP_GET_DEVICE_VOLUME> qryVolumeValue() {
        return service.qryVolumeValue((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setVolumeValue(byte volumeValue) {
        return service.setVolumeValue(volumeValue, new EmptyPack(11));
    }

    /**
     * Executes the raw call immediately instead of returning it, then parses the bytes with
     * SMsgAVIoctrlGetNotificationRespNew into APP_NOTIFICATION_RESP_NEW.
     */
    public void qrySensitivityValue(final BriririoCmdCallback<APP_NOTIFICATION_RESP_NEW> cmdCallback) {
        BriririoCall<RawCmdDataByteArray> call = service.qrySensitivityValue((byte) 1, new EmptyPack(11));
        call.execute(new BriririoCmdCallback<RawCmdDataByteArray>() {
            @Override
            public void onResponse(RawCmdDataByteArray cmdDataByteArray) {
                // Parsing happens on whatever thread delivers the raw response, before the
                // caller's callback runs.
                APP_NOTIFICATION_RESP_NEW notification_resp_new = IOContolRef.SMsgAVIoctrlGetNotificationRespNew.parseContent(cmdDataByteArray.bytes);
                if (notification_resp_new != null) {
                    cmdCallback.onResponse(notification_resp_new);
                } else {
                    // A null parse result is routed through this inner callback's own onFailure,
                    // so the caller sees the same -99 as for a transport failure.
                    onFailure(-99);
                }
            }

            @Override
            public void onFailure(int error) {
                // Any error code from the transport is replaced with -99, so callers cannot tell
                // failure causes apart.
                cmdCallback.onFailure(-99);
            }
        });
    }


    public BriririoCall<APP_NOTIFICATION_REQ> qryAlerts() {
        return service.qryAlerts((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setAlerts(APP_NOTIFICATION_REQ app_notification_req) {
        return service.setAlerts(app_notification_req);
    }

    /**
     * Delegates to qryAreaRects; the detection-area reply bean type is reused unchanged by
     * setAreaRect.
     */
    public BriririoCall<APP_DETECTION_AREA_RESP> qryAreaRect() {
        return service.qryAreaRects((byte) 1, new EmptyPack(11));
    }

    /**
     * Sends the same bean type that qryAreaRect returns, so a read–modify–write keeps every field
     * the caller leaves untouched.
     */
    public BriririoCall<FWCommonResponse> setAreaRect(APP_DETECTION_AREA_RESP app_detection_area_resp) {
        return service.setAreaRects(app_detection_area_resp);
    }

    /**
     * Takes no arguments and no EmptyPack here; any framing is left to the service method.
     */
    public BriririoCall<APP_EVENT_FILTER_REQ> queryEventFilter() {
        return service.queryEventFilter();
    }

    public BriririoCall<FWCommonResponse> setEventFilter(short filterTime) {
        return service.setEventFilter(filterTime);
    }

    public BriririoCall<APP_AI_ABILITY_RESP> qryAiAbilityParams() {
        return service.qryAiAbilityParams((byte) 1, new EmptyPack(11));
    }

    /**
     * The five values are sent in the listed order and followed by EmptyPack(7), which is shorter
     * than the single-byte queries' EmptyPack(11).
     */
    public BriririoCall<FWCommonResponse> setAiAbilityParams(short type, short enable, short duration, short valueMin, short valueMax) {
        return service.setAiAbilityParams(type, enable, duration, valueMin, valueMax, new EmptyPack(7));
    }

    /**
     * Calls the same service method as queryRecordStrategy further down; both return
     * APP_SD_RECORD_RESP.
     */
    public BriririoCall<APP_SD_RECORD_RESP> querySchedule() {
        return service.queryRecordStrategy((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setRecordStrategy(APP_SD_RECORD_RESP app_sd_record_resp) {
        return service.setRecordStrategy(app_sd_record_resp);
    }

    public BriririoCall<APP_TIME_HOUR_SCOPE> queryVideoSchedule() {
        return service.queryVideoSchedule((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setVideoSchedule(APP_TIME_HOUR_SCOPE app_time_hour_scope) {
        return service.setVideoSchedule(app_time_hour_scope);
    }

    public BriririoCall<APP_SD_INFORMATION_RESP> querySdCard() {
        return service.querySdCard((byte) 1, new EmptyPack(11));
    }

    /**
     * Sends only the placeholder byte 1; no confirmation step exists in this method.
     */
    public BriririoCall<FWCommonResponse> formatSdcard() {
        return service.formatSdcard((byte) 1, new EmptyPack(11));
    }

    /**
     * Uses EmptyPack(12) with no leading byte, matching querySpotLightLinkage.
     */
    public BriririoCall<APP_EVENT_SIREN_INFO_RESP> queryLinkageInfo() {
        return service.queryLinkageInfo(new EmptyPack(12));
    }

    public BriririoCall<FWCommonResponse> setLinkageInfo(APP_EVENT_SIREN_INFO_RESP eventSirenInfoResp) {
        return service.setLinkageInfo(eventSirenInfoResp);
    }

    public BriririoCall<APP_EVENT_SPOTLIGHT_INFO_RESP> querySpotLightLinkage() {
        return service.querySpotLightLinkage(new EmptyPack(12));
    }

    /**
     * Builds the spotlight linkage request from the list. The count field is set from the list
     * size, and the array is copied in list order. A null list throws before anything is sent.
     */
    public BriririoCall<FWCommonResponse> setSpotLightLinkageInfo(byte linkage, List<EVENT_SPOTLIGHT_INFO> eventSpotlightInfoList) {
        APP_EVENT_SPOTLIGHT_INFO_RESP eventSirenInfoResp = new APP_EVENT_SPOTLIGHT_INFO_RESP();
        // The count and the array length both come from the same size() call, so they always
        // agree; for example, three entries give count 3 and a three-element array.
        eventSirenInfoResp.count = new FWUnsignedChar((short) eventSpotlightInfoList.size());
        // The linkage byte is widened to short; a negative byte such as -1 stays -1 before being
        // wrapped.
        eventSirenInfoResp.enable=new FWUnsignedChar((short) linkage);
        EVENT_SPOTLIGHT_INFO[] event_spotlight_informations = new EVENT_SPOTLIGHT_INFO[eventSpotlightInfoList.size()];
        for (int i = 0; i < eventSpotlightInfoList.size(); i++) {
            event_spotlight_informations[i] = eventSpotlightInfoList.get(i);
        }
        eventSirenInfoResp.eventinfo = event_spotlight_informations;
        return service.setSpotLightLinkage(eventSirenInfoResp);
    }

    /**
     * videoIndex goes into the request's type field and status into its status field; the reply is
     * typed as APP_EVENT_DETECTION_PARAMETER_AUTO_RESP.
     */
    public BriririoCall<APP_EVENT_DETECTION_PARAMETER_AUTO_RESP> setDetectionSensitivityAuto(short videoIndex,short status) {
        APP_EVENT_DETECTION_PARAMETER_AUTO_REQ autoReq = new APP_EVENT_DETECTION_PARAMETER_AUTO_REQ();
        autoReq.type=new FWUnsignedChar(videoIndex);
        autoReq.status=new FWUnsignedChar(status);
        return service.setDetectionSensitivityAuto(autoReq);
    }

    public BriririoCall<APP_EVENT_DETECTION_RESP> qryDetectionSensitivity(byte channel) {
        return service.qryDetectionSensitivity(channel, new EmptyPack(11));
    }

    /**
     * Reuses the response bean APP_EVENT_DETECTION_RESP as the request body. Only the six fields
     * assigned below are set; the others keep the bean's defaults.
     */
    public BriririoCall<FWCommonResponse> setDetectionSensitivity(short videoIndex, short value, short enableRang, short rangeValue, short valueMin, short valueMax) {
        APP_EVENT_DETECTION_RESP app_notification_req = new APP_EVENT_DETECTION_RESP();
        app_notification_req.type = new FWUnsignedChar(videoIndex);
        app_notification_req.sensitivity = new FWUnsignedChar(value);
        app_notification_req.rangeValue = new FWUnsignedChar(rangeValue);
        app_notification_req.valueMin = new FWUnsignedChar(valueMin);
        app_notification_req.valueMax = new FWUnsignedChar(valueMax);
        app_notification_req.enableRang = new FWUnsignedChar(enableRang);
        return service.setDetectionSensitivity(app_notification_req);
    }

    /**
     * Each int is wrapped as FWUnsignedShort; the colorsaturation argument lands in the saturation
     * field.
     */
    public BriririoCall<FWCommonResponse> setImageParameters(int contrast, int brightness, int sharpness, int colorsaturation) {
        APP_GET_IMAGE_EFFECT app_get_image_effect = new APP_GET_IMAGE_EFFECT();
        app_get_image_effect.contrast = new FWUnsignedShort(contrast);
        app_get_image_effect.brightness = new FWUnsignedShort(brightness);
        app_get_image_effect.sharpness = new FWUnsignedShort(sharpness);
        app_get_image_effect.saturation = new FWUnsignedShort(colorsaturation);
        return service.setImageParameters(app_get_image_effect);
    }

    public BriririoCall<APP_POWER_ON> getLensSwitchStatus() {
        return service.getLensSwitchStatus((byte) 1, new EmptyPack(11));
    }

    /**
     * The switch status is sent as a short; getLensSwitchStatus reads it back as APP_POWER_ON.
     */
    public BriririoCall<FWCommonResponse> translateLensSwitch(short switchStatus) {
        return service.translateLensSwitch(switchStatus, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setSentryRangLampStatus(byte mainLightStatus) {
        return service.setSentryRangLampStatus(mainLightStatus, new EmptyPack(11));
    }

    public BriririoCall<APP_RING_LAMP_STATUS_REQ> getSentryRangLampStatus() {
        return service.getSentryRangLampStatus(new EmptyPack(12));
    }

    public BriririoCall<APP_AUTO_TRACKING_CONTROL_RESP> requestGetAiAutoTrackingSwitch() {
        return service.requestGetAiAutoTrackingSwitch((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> requestSetAiAutoTrackingSwitch(byte switchStatus) {
        return service.requestSetAiAutoTrackingSwitch(switchStatus, new EmptyPack(11));
    }

    public BriririoCall<APP_AUTO_TRACKING_INFO_REQ> requestGetAiAutoTrackingEventDetection() {
        return service.requestGetAiAutoTrackingEventDetection((byte) 1, new EmptyPack(11));
    }

    /**
     * Same shape as setSpotLightLinkageInfo: the count comes from the list size, and the entries
     * are copied in order into a fixed array.
     */
    public BriririoCall<FWCommonResponse> requestSetAiAutoTrackingEventDetection(List<AUTO_TRACKING_INFO> app_auto_tracking_infoList) {
        APP_AUTO_TRACKING_INFO_REQ autoTrackingInfoReq = new APP_AUTO_TRACKING_INFO_REQ();
        autoTrackingInfoReq.count = new FWUnsignedChar((short) app_auto_tracking_infoList.size());
        AUTO_TRACKING_INFO[] autoTrackingInfoList = new AUTO_TRACKING_INFO[app_auto_tracking_infoList.size()];
        for (int i = 0; i < app_auto_tracking_infoList.size(); i++) {
            autoTrackingInfoList[i] = app_auto_tracking_infoList.get(i);
        }
        autoTrackingInfoReq.eventinfo = autoTrackingInfoList;
        return service.requestSetAiAutoTrackingEventDetection(autoTrackingInfoReq);
    }

    public BriririoCall<APP_FACE_ID_LIST_RESP> getFaceList() {
        return service.getFaceList();
    }

    /**
     * The face id goes first as an int, followed by EmptyPack(11).
     */
    public BriririoCall<FWCommonResponse> deleteFaceData(int faceId) {
        return service.deleteFaceData(faceId, new EmptyPack(11));
    }

    /**
     * The name string is forwarded unchanged; any encoding or length handling happens in the
     * service.
     */
    public BriririoCall<FWCommonResponse> updateFaceName(int faceId, String faceName) {
        return service.updateFaceName(faceId, faceName, new EmptyPack(11));
    }

    /**
     * Separate from translateNightModel, which sends a byte; this sends a short.
     */
    public BriririoCall<FWCommonResponse> setNightVisionInfo(short nightVisionModel) {
        return service.setNightVisionInfo(nightVisionModel, new EmptyPack(11));
    }

    public BriririoCall<APP_NIGHT_VISION_RESP> getNightModel() {
        return service.getNightModel((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> translateNightModel(byte nightModel) {
        return service.translateNightModel(nightModel, new EmptyPack(11));
    }

    public BriririoCall<APP_COLOR_NIGHT_VISION_RESP> getColorNightVersion() {
        return service.getColorNightVersion((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<APP_STREAMQUALITY_REQ> queryVideoClarity() {
        return service.queryVideoClarity((byte) 1, new EmptyPack(11));
    }

    /**
     * Goes to switchResolution. The cast through byte keeps only the low eight bits,
     * sign-extended: 3 stays 3, 200 becomes -56 and 300 becomes 44.
     */
    public BriririoCall<FWCommonResponse> setVideoClarity(short pushVideoClarity) {
        return service.switchResolution((short) (byte) pushVideoClarity, new EmptyPack(11));
    }

    /**
     * Maps to openSirenAlarm; closeDeviceSystemVoice below maps to closeSirenAlarm with the same
     * argument order.
     */
    public BriririoCall<FWCommonResponse> openDeviceSystemVoice(short value, short sisrenSwitch) {
        return service.openSirenAlarm(value, sisrenSwitch, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> closeDeviceSystemVoice(short value, short sisrenSwitch) {
        return service.closeSirenAlarm(value, sisrenSwitch, new EmptyPack(11));
    }

    public BriririoCall<APP_RGB_PARAM> getRGBParam(byte type) {
        return service.getRGBParam(type, new EmptyPack(11));
    }

    /**
     * The mode byte is widened to short, and the name is followed by EmptyPack(8).
     */
    public BriririoCall<FWCommonResponse> setDoorSensor(byte sensorMode, String sensorName) {
        return service.setDoorSensor((short) sensorMode, sensorName, new EmptyPack(8));
    }

    public BriririoCall<APP_ACCESSOIRE_NOTIFICATION> getDoorSensor(String sensorName) {
        return service.getDoorSensor(sensorName, new EmptyPack(12));
    }

    /**
     * Uses EmptyPack(3) after a string and a short, as setAccessoryEventDetection does.
     */
    public BriririoCall<FWCommonResponse> setAccessorySirens(String accessories, short sirenMode) {
        return service.setAccessorySirens(accessories, sirenMode, new EmptyPack(3));
    }

    /**
     * Maps to the service's setAccessoryInfo, sending the sensor level as the second field.
     */
    public BriririoCall<FWCommonResponse> setAccessoryEventDetection(String accessories, short sensorLevel) {
        return service.setAccessoryInfo(accessories, sensorLevel, new EmptyPack(3));
    }

    /**
     * Sends both ids in the order deviceId then accessoryDeviceId, followed by EmptyPack(6).
     */
    public BriririoCall<APP_GET_ACCESSORY_STATUS_RESP> getAccessoryInfo(String deviceId, String accessoryDeviceId) {
        return service.getAccessoryInfo(deviceId, accessoryDeviceId, new EmptyPack(6));
    }

    public BriririoCall<APP_DOORBELL_EXTERNAL_DOORBELL_GET> getExternalDoorBellModel() {
        return service.getExternalDoorBellModel((byte) 1, new EmptyPack(11));
    }

    /**
     * The model byte is followed by EmptyPack(27), which is longer than the padding of most
     * one-byte setters here.
     */
    public BriririoCall<FWCommonResponse> setExternalDoorBellModel(byte model) {
        return service.setExternalDoorBellModel(model, new EmptyPack(27));
    }


    /**
     * Returns raw bytes and not a parsed bean, so the caller must decode the scan result.
     */
    public BriririoCall<RawCmdDataByteArray> scanAccessories() {
        return service.scanAccessories((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> setSirenInfo(short mode, short freq, short enableBuzzer) {
        return service.setSirenInfo(mode, freq, enableBuzzer, new EmptyPack(9));
    }

    public BriririoCall<FWCommonResponse> setSpotlightInfo(short enableLed, short brightness) {
        return service.setSpotlightInfo(enableLed, brightness, new EmptyPack(10));
    }

    public BriririoCall<APP_AI_TEST_DATA_REQ> requestGetAiTestParameter() {
        return service.requestGetAiTestParameter((byte) 1, new EmptyPack(11));
    }

    /**
     * Builds the AI test request, padding it with blank abilities up to 16 entries. For example, 3
     * entries give count 3 plus 13 blank abilities, an array of 16. Lists of 16 or more are sent
     * as given, with count equal to their size.
     */
    public BriririoCall<FWCommonResponse> requestSetAiTestParameter(List<APP_AI_ABILITY> app_ai_abilityList) {
        // Copying into a new list lets the padding below be appended without changing the caller's
        // list.
        List<APP_AI_ABILITY> aiAbilityList = new ArrayList<>(app_ai_abilityList.size());
        aiAbilityList.addAll(app_ai_abilityList);
        APP_AI_TEST_DATA_REQ app_ai_test_data_req = new APP_AI_TEST_DATA_REQ();
        // count is set before padding, so it reflects only the caller's entries and not the blank
        // ones.
        app_ai_test_data_req.count = new FWUnsignedChar((short) aiAbilityList.size());
        if (aiAbilityList.size() < 16) {
            // pad the list with empty entries up to 16
            int paddingCount = 16 - aiAbilityList.size();
            for (int i = 0; i < paddingCount; i++) {
                // Each blank entry gets its own FWUnsignedChar instances from the no-argument
                // constructor, plus EmptyPack(11).
                APP_AI_ABILITY app_ai_ability = new APP_AI_ABILITY();
                app_ai_ability.type = new FWUnsignedChar();
                app_ai_ability.enable = new FWUnsignedChar();
                app_ai_ability.duration = new FWUnsignedChar();
                app_ai_ability.valueMin = new FWUnsignedChar();
                app_ai_ability.valueMax = new FWUnsignedChar();
                app_ai_ability.nReserve = new EmptyPack(11);
                aiAbilityList.add(app_ai_ability);
            }
        }
        app_ai_test_data_req.ability = aiAbilityList.toArray(new APP_AI_ABILITY[0]);
        return service.requestSetAiTestParameter(app_ai_test_data_req);
    }

    public BriririoCall<APP_AI_TEST_RESP> requestGetAiTestStatus() {
        return service.requestGetAiTestStatus((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> requestSetAiTestStatus(byte aiTest) {
        return service.requestSetAiTestStatus(aiTest, new EmptyPack(11));
    }

    /**
     * The intensity byte is widened to short, so a byte of -1 is sent as short -1, followed by
     * EmptyPack(23).
     */
    public BriririoCall<FWCommonResponse> setFloodLightAutoData(byte autoLightIntensity) {
        return service.setFloodLightAutoData((short) autoLightIntensity, new EmptyPack(23));
    }

    public BriririoCall<APP_DOORBELL_PIR_DATA_GET> queryFloodLightAutoData() {
        return service.queryFloodLightAutoData((byte) 1, new EmptyPack(11));
    }

    /**
     * Same framing as setFloodLightAutoData: the byte is widened to short, then EmptyPack(23).
     */
    public BriririoCall<FWCommonResponse> setFloodLightLedOpenOrClose(byte ledStatus) {
        return service.setFloodLightLedOpenOrClose((short) ledStatus, new EmptyPack(23));
    }

    public BriririoCall<APP_GET_IMAGE_EFFECT> queryImageParameters() {
        return service.queryImageParameters((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<APP_WDR_SWITCH_OPERATION> getWideDynamic() {
        return service.getWideDynamic((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<FWCommonResponse> translateWideDynamic(byte wdr) {
        return service.translateWideDynamic(wdr, new EmptyPack(11));
    }

    /**
     * Sends the uuid argument, not this instance's uuid field, which it shadows.
     */
    public BriririoCall<FWCommonResponse> unbindDevice(String uuid) {
        return service.unbindDevice(uuid, new EmptyPack(12));
    }

    public BriririoCall<FWCommonResponse> restartDevice() {
        return service.restartDevice(new EmptyPack(12));
    }

    public BriririoCall<FWCommonResponse> releaseFBStatus() {
        return service.releaseFBStatus(new EmptyPack(12));
    }

    public BriririoCall<FWCommonResponse> deleteFBStatus(byte operator) {
        return service.deleteFBStatus(operator, new EmptyPack(23));
    }

    public BriririoCall<FWCommonResponse> setDoorSensorPosition(String position) {
        return service.setDoorSensorPosition(position, new EmptyPack(4));
    }

    /**
     * Builds the collection-start bean with fbType as FWChar and fbName as FWString with 16 as its
     * second argument; unlike saveFBStatus, no raw field is set.
     */
    public BriririoCall<FWCommonResponse> addFBStatus(byte fbType, String fbName) {
        APP_DOORBELL_FB_COLLECT_START fb_collect_start = new APP_DOORBELL_FB_COLLECT_START();
        fb_collect_start.fbType = new FWChar(fbType);
        fb_collect_start.fbName = new FWString(fbName, 16);
        return service.addFBStatus(fb_collect_start);
    }

    /**
     * Sets raw to EmptyPack(6) after the id, type and name fields; the name uses the same FWString
     * form as addFBStatus.
     */
    public BriririoCall<FWCommonResponse> saveFBStatus(short fbID, byte fbType, String fbName) {
        APP_DOORBELL_FB_SAVE fb_save = new APP_DOORBELL_FB_SAVE();
        fb_save.fbID = new FWUnsignedChar(fbID);
        fb_save.fbType = new FWChar(fbType);
        fb_save.fbName = new FWString(fbName, 16);
        fb_save.raw = new EmptyPack(6);
        return service.saveFBStatus(fb_save);
    }


    public BriririoCall<FWCommonResponse> exitFBStatus() {
        return service.exitFBStatus((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<APP_DOORBELL_FB_COLLECT_PROGRESS_RESP> collectFBProgress() {
        return service.collectFBProgress(new EmptyPack(12));
    }

    /**
     * Returns unparsed bytes; decoding is left to the caller.
     */
    public BriririoCall<RawCmdDataByteArray> getFBData() {
        return service.getFBData(new EmptyPack(12));
    }

    /**
     * The caller supplies the reserve byte directly, followed by EmptyPack(22).
     */
    public BriririoCall<FWCommonResponse> setReplyVoiceSwitchSettingStatus(byte status, byte reserve) {
        return service.setReplyVoiceSwitchSettingStatus(status, reserve, new EmptyPack(22));
    }

    public BriririoCall<APP_DOORBELL_VOICE_MESSAGE_GET> queryReplyVoiceSwitchSettingStatus() {
        return service.queryReplyVoiceSwitchSettingStatus((byte) 1, new EmptyPack(11));
    }

    public BriririoCall<APP_DOORBELL_VOICE_REPLY_LOAD_RESP> loadDoorbellVoiceReply(byte type) {
        return service.loadDoorbellVoiceReply(type, new EmptyPack(11));
    }

    /**
     * Executes immediately and parses the raw reply through DataParseUtil.parseMsgData. The
     * request always sends byte 1; voiceReplayId and the Context are used only during parsing.
     */
    public void getDoorbellVoiceReply(Context context,byte voiceReplayId, BriririoCmdCallback<Map<String, List<ReplyVoiceBean>>> briririoCmdCallback) {
        BriririoCall<RawCmdDataByteArray> call = service.getDoorbellVoiceReply((byte) 1, new EmptyPack(11));
        call.execute(new BriririoCmdCallback<RawCmdDataByteArray>() {
            @Override
            public void onResponse(RawCmdDataByteArray cmdDataByteArray) {
                // The parsed map is passed on without a null check, unlike qrySensitivityValue,
                // which turns a null result into a failure.
                Map<String, List<ReplyVoiceBean>> stringListMap = DataParseUtil.parseMsgData(context, cmdDataByteArray.bytes,voiceReplayId);
                briririoCmdCallback.onResponse(stringListMap);
            }

            @Override
            public void onFailure(int error) {
                // The transport error code is discarded and replaced with -99.
                briririoCmdCallback.onFailure(-99);
            }
        });
    }

    public BriririoCall<FWCommonResponse> refuseDoorBellTalk() {
        return service.refuseDoorBellTalk(new EmptyPack(12));
    }

    /**
     * Builds the add-voice payload by hand. The name and sizes are packed by
     * MsgVoiceReplyAdd.parseConent into a byte array that is sent as is.
     */
    public BriririoCall<FWCommonResponse> addReplyVoice(String replyVoiceName, Byte replyType, String aaClipPath, String url) {
        // Encoding to UTF-8 and decoding back gives an equal string for well-formed text; unpaired
        // surrogates come back as '?'.
        String newString = new String(replyVoiceName.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        FileUtil fileUtil = FileUtil.INSTANCE;
        File fileParent = new File(aaClipPath);
        // len is the size FileUtil reports for aaClipPath; it is narrowed to int when packed, so
        // values above Integer.MAX_VALUE wrap.
        long len = fileUtil.calculateFolderSize(fileParent);
        File fileParentPlayTime = new File(url);
        long lenDuration = fileUtil.calculateFolderSize(fileParentPlayTime);
        // The size reported for url divided by 96000 and rounded, e.g. 480000 → 5 and 250000 → 3;
        // results above 127 wrap when cast to byte.
        byte playTime = (byte) Math.round(lenDuration / 96000f);
        AppLogger.log("Coming soon Send ReplyVoice Data ReplyVoiceName = " + replyVoiceName + " len = " + len + " playTime = " + playTime + " replyType = " + replyType);
        byte[] bytes = IOContolRef.MsgVoiceReplyAdd.parseConent(replyType, newString, (int) len, playTime);
        return service.addReplyVoice(bytes);
    }

    /**
     * The voice id is sent as a short followed by EmptyPack(23), the same framing as
     * setDoorBellVoiceReply.
     */
    public BriririoCall<FWCommonResponse> deleteReplyVoice(short voiceId) {
        return service.deleteReplyVoice(voiceId, new EmptyPack(23));
    }

    public BriririoCall<FWCommonResponse> setDoorBellVoiceReply(short msgID) {
        return service.setDoorBellVoiceReply(msgID, new EmptyPack(23));
    }

    /**
     * Calls the same service method as querySchedule, so the two return identical calls.
     */
    public BriririoCall<APP_SD_RECORD_RESP> queryRecordStrategy() {
        return service.queryRecordStrategy((byte) 1, new EmptyPack(11));
    }

    /**
     * The heartbeat byte is forwarded as given; repeating it is up to the caller.
     */
    public BriririoCall<FWCommonResponse> appHeartBeat(byte heart) {
        return service.appHeartBeat(heart, new EmptyPack(11));
    }

    /**
     * Sends the time byte alone, with no EmptyPack.
     */
    public BriririoCall<FWCommonResponse> appAddAccessories(byte time) {
        return service.appAddAccessories(time);
    }

    /**
     * The SSID and key are forwarded as plain strings followed by EmptyPack(12).
     */
    public BriririoCall<FWCommonResponse> setWifiInformation(String ssid, String key) {
        return service.setWifiInformation(ssid, key, new EmptyPack(12));
    }

    public BriririoCall<SpotLightParamsRespBean> getSpotLightParamsInfo() {
        return service.getSpotLightParamsInfo(new EmptyPack(12));
    }

    public BriririoCall<SpotLightSwitchStatusRespBean> getSpotLightSwitchStatus() {
        return service.getSpotLightSwitchStatus(new EmptyPack(12));
    }

    /**
     * Sends the linkage byte, then enable, then EmptyPack(10); getSpotLightSwitchStatus reads the
     * state back.
     */
    public BriririoCall<FWCommonResponse> setSpotLightSwitchStatus(byte linkage,byte enable) {
        return service.setSpotLightSwitchStatus(linkage, enable, new EmptyPack(10));
    }
}
