/*
 * Implements DeviceSettingService by handing each call to the service object held in api, with its
 * arguments unchanged and in the same order, and returning that object's retrofit2.Call as it is.
 * The proxy adds no checks, defaults or copies, so a null map or pid reaches api exactly as given.
 * No state is shared between methods beyond api, so they may be called in any order. As with any
 * retrofit2.Call, no request is made here: it runs only when the caller executes or enqueues the
 * returned Call, and a Call can be run once, so clone it to repeat.
 */
package app.keypad.net;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.BatteryReportAverageModel;
import com.briririo.smarthome.data.BatteryReportEveryDayModel;
import com.briririo.smarthome.data.BatteryReportSummaryModel;
import com.briririo.smarthome.data.DeviceCombineInfo;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.DeviceRemoteStausModel;
import com.briririo.smarthome.data.EventNotificationModel;
import com.briririo.smarthome.data.EventNotificationRingModel;
import com.briririo.smarthome.data.FaceRecognitionModel;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.data.InvitationResult;
import com.briririo.smarthome.data.PresetPosition;
import com.briririo.smarthome.data.aiservice.ProductFeatureModel;
import com.briririo.smarthome.data.feature.GroupFeaturesModel;
import com.briririo.smarthome.data.workmode.ModeDataModel;
import com.briririo.smarthome.data.workmode.SwitchModeModel;
import com.briririo.smarthome.data.workmode.WorkModeListModel;
import com.briririo.smarthome.data.workmode.WorkModeSpecsModel;
import com.briririo.smarthome.network.api.DeviceSettingService;

import java.util.List;
import java.util.Map;

/**
 * Final, so subclasses cannot change the forwarding; two instances differ only in the service
 * object each obtained at construction.
 */
public final class DeviceSettingServiceProxy implements DeviceSettingService {

    /**
     * Built once per proxy instance when the proxy is constructed, so each new proxy asks
     * BriririoHttp for its own service object. The field is public and final: callers may bypass the
     * proxy, but cannot swap the target.
     */
    public final DeviceSettingService api =
            BriririoHttp.getInstance().create(DeviceSettingService.class);

    /**
     * Takes only a parameter map, unlike the methods that take pid as a separate first argument.
     */
    @Override
    public retrofit2.Call<BaseTResp<String>> deleteDevice(Map<String, String> parameter) {
        return api.deleteDevice(parameter);
    }

    /**
     * pid and the map are forwarded in the same positions; doQryDeviceInfo, updateDeviceShowStatus
     * and the two notification updates follow the same pid-then-map shape.
     */
    @Override
    public retrofit2.Call<BaseTResp<String>> doDevNameSet(String pid, Map<String, String> parameter) {
        return api.doDevNameSet(pid, parameter);
    }

    /**
     * The only method here whose Call yields FirmwareUpdateResp directly rather than a BaseTResp
     * or BaseResult envelope; its first argument is modelCode, not pid.
     */
    @Override
    public retrofit2.Call<FirmwareUpdateResp> doQryDevInfoAndCheckUpdate(String modelCode, Map<String, String> parameter) {
        return api.doQryDevInfoAndCheckUpdate(modelCode, parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<DeviceModel>> doQryDeviceInfo(String pid, Map<String, String> parameter) {
        return api.doQryDeviceInfo(pid, parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> faceIDDelete(Map<String, String> parameter) {
        return api.faceIDDelete(parameter);
    }

    /**
     * faceIDList yields a list inside BaseTResp, while faceIDUpdate and faceIDDelete yield only a
     * String payload.
     */
    @Override
    public retrofit2.Call<BaseTResp<List<FaceRecognitionModel>>> faceIDList(Map<String, String> parameter) {
        return api.faceIDList(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> faceIDUpdate(Map<String, String> parameter) {
        return api.faceIDUpdate(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<DeviceCombineInfo>> getInfoByDevicePid(Map<String, String> parameter) {
        return api.getInfoByDevicePid(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<List<WorkModeSpecsModel>>> getPropertySpecs(Map<String, String> parameter) {
        return api.getPropertySpecs(parameter);
    }

    /**
     * The three report calls take the same kind of map but return different models:
     * BatteryReportAverageModel, a list of BatteryReportEveryDayModel, and
     * BatteryReportSummaryModel.
     */
    @Override
    public retrofit2.Call<BaseTResp<BatteryReportAverageModel>> getReportAverage(Map<String, String> parameter) {
        return api.getReportAverage(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<List<BatteryReportEveryDayModel>>> getReportEverydayList(Map<String, String> parameter) {
        return api.getReportEverydayList(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<BatteryReportSummaryModel>> getReportSummaryAndToday(Map<String, String> parameter) {
        return api.getReportSummaryAndToday(parameter);
    }

    /**
     * This and getSettingGroupFeatureByModule both yield GroupFeaturesModel, so one handler can
     * process either result.
     */
    @Override
    public retrofit2.Call<BaseTResp<GroupFeaturesModel>> getSettingGroupFeature(Map<String, String> parameter) {
        return api.getSettingGroupFeature(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<GroupFeaturesModel>> getSettingGroupFeatureByModule(Map<String, String> parameter) {
        return api.getSettingGroupFeatureByModule(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<List<WorkModeListModel>>> getWorkModeList(Map<String, String> parameter) {
        return api.getWorkModeList(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> modifyDeviceInfo(Map<String, String> parameter) {
        return api.modifyDeviceInfo(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<EventNotificationRingModel>> qryNotificationRing(Map<String, String> parameter) {
        return api.qryNotificationRing(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<EventNotificationModel>> qryNotifications(Map<String, String> parameter) {
        return api.qryNotifications(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<ProductFeatureModel>> queryCloudFeatures(Map<String, String> parameter) {
        return api.queryCloudFeatures(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<DeviceRemoteStausModel>> queryDoorbellMainInfo(Map<String, String> parameter) {
        return api.queryDoorbellMainInfo(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> requestDeletePresetPosition(Map<String, String> parameter) {
        return api.requestDeletePresetPosition(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> requestInvitationDelete(Map<String, String> parameter) {
        return api.requestInvitationDelete(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<List<InvitationResult>>> requestInvitationList(Map<String, String> parameter) {
        return api.requestInvitationList(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> requestInvitationSend(Map<String, String> parameter) {
        return api.requestInvitationSend(parameter);
    }

    /**
     * Only this query yields PresetPosition entries; requestSavePresetPosition and
     * requestDeletePresetPosition yield just a String payload.
     */
    @Override
    public retrofit2.Call<BaseTResp<List<PresetPosition>>> requestQueryPresetPosition(Map<String, String> parameter) {
        return api.requestQueryPresetPosition(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> requestSavePresetPosition(Map<String, String> parameter) {
        return api.requestSavePresetPosition(parameter);
    }

    /**
     * The one method here taking both a map and a body object; both are forwarded in this order.
     */
    @Override
    public retrofit2.Call<BaseTResp<String>> saveMode(Map<String, String> parameter, ModeDataModel body) {
        return api.saveMode(parameter, body);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> setNotificationRing(Map<String, String> parameter) {
        return api.setNotificationRing(parameter);
    }

    /**
     * Takes an EventNotificationModel instead of a map, the same type that qryNotifications wraps
     * in its result.
     */
    @Override
    public retrofit2.Call<BaseTResp<String>> setNotifications(EventNotificationModel parameter) {
        return api.setNotifications(parameter);
    }

    /**
     * Unlike its neighbours this returns BaseResult, not BaseTResp, so callers must unwrap it with
     * the BaseResult type.
     */
    @Override
    public retrofit2.Call<BaseResult<String>> setSlaveDeviceTempDisconnect(Map<String, String> parameter) {
        return api.setSlaveDeviceTempDisconnect(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<SwitchModeModel>> switchMode(Map<String, String> parameter) {
        return api.switchMode(parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> updateDeviceShowStatus(String pid, Map<String, String> parameter) {
        return api.updateDeviceShowStatus(pid, parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> updateNotificationIntervalUpdate(String pid, Map<String, String> parameter) {
        return api.updateNotificationIntervalUpdate(pid, parameter);
    }

    @Override
    public retrofit2.Call<BaseTResp<String>> updateNotificationStatus(String pid, Map<String, String> parameter) {
        return api.updateNotificationStatus(pid, parameter);
    }
}
