/*
 * Forwards every device-settings request to a wrapped DeviceSettingService: device info, firmware
 * check, naming, unbinding, notifications, preset positions, invitations, face entries, feature
 * groups, work modes, battery reports and device shadow data. Each method passes its arguments
 * straight through and returns the delegate's Call unchanged, so no request is sent and no
 * response is read here. The caller must execute or enqueue the returned Call. The only state is
 * the delegate fixed at construction, which all methods share. The Retrofit annotations restate
 * each endpoint: form fields for POST, query parameters for GET, and a converted body where @Body
 * appears.
 */
package com.briririo.smarthome.network.delegate;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 设备设置业务代理
 */

public final class DeviceSettingBusinessDelegate implements DeviceSettingService {

    /**
     * The wrapped service that receives every call. It is final, so it cannot be swapped after
     * construction, and public, so callers can also reach it directly.
     */
    public final DeviceSettingService delegate;

    /**
     * No null check is made: a null service is stored as is, and each forwarding method then
     * throws NullPointerException when called.
     */
    public DeviceSettingBusinessDelegate(final DeviceSettingService deviceService) {
        delegate = deviceService;
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/detail/{pid}")
    public Call<BaseTResp<DeviceModel>> doQryDeviceInfo(@Path("pid") String pid, @FieldMap Map<String, String> parameter) {
        // Example: pid "abc" fills the {pid} segment, giving api/userdevice/detail/abc, while the
        // map entries travel as form fields in the request body.
        return delegate.doQryDeviceInfo(pid, parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: ota_domain")
    @POST("ota/version/BriririoCam-PT/{modelCode}/1/newest")
    public Call<FirmwareUpdateResp> doQryDevInfoAndCheckUpdate(@Path("modelCode") String modelCode, @FieldMap Map<String, String> parameter) {
        // This is the one method with the ota_domain header value, and its path fixes the segments
        // BriririoCam-PT and 1 around modelCode. The response is a FirmwareUpdateResp itself, not
        // wrapped in BaseTResp.
        return delegate.doQryDevInfoAndCheckUpdate(modelCode, parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/updateBase/{pid}")
    public Call<BaseTResp<String>> doDevNameSet(@Path("pid") String pid, @FieldMap Map<String, String> parameter) {
        // The new name and any other changed values go as form fields; the result payload is only
        // a String.
        return delegate.doDevNameSet(pid, parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/unbind")
    public Call<BaseTResp<String>> deleteDevice(@FieldMap Map<String, String> parameter) {
        // The device to unbind is identified only through the parameter map, since this path has
        // no {pid} segment.
        return delegate.deleteDevice(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/updateHomepage/{pid}")
    public Call<BaseTResp<String>> updateDeviceShowStatus(@Path("pid") String pid, @FieldMap Map<String, String> parameter) {
        // This and the next two update methods share one shape: the device pid in the path and the
        // changed values in form fields, with a String payload back.
        return delegate.updateDeviceShowStatus(pid, parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/updateConfig/{pid}")
    public Call<BaseTResp<String>> updateNotificationStatus(@Path("pid") String pid, @FieldMap Map<String, String> parameter) {
        return delegate.updateNotificationStatus(pid, parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/updateNotifyInterval/{pid}")
    public Call<BaseTResp<String>> updateNotificationIntervalUpdate(@Path("pid") String pid, @FieldMap Map<String, String> parameter) {
        return delegate.updateNotificationIntervalUpdate(pid, parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdeviceposition/delete")
    public Call<BaseTResp<String>> requestDeletePresetPosition(@FieldMap Map<String, String> parameter) {
        // Preset delete, save and list share the userdeviceposition prefix and take every
        // identifier from the map. Only the list call returns data, as a List of PresetPosition.
        return delegate.requestDeletePresetPosition(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdeviceposition/save")
    public Call<BaseTResp<String>> requestSavePresetPosition(@FieldMap Map<String, String> parameter) {
        return delegate.requestSavePresetPosition(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdeviceposition/list")
    public Call<BaseTResp<List<PresetPosition>>> requestQueryPresetPosition(@FieldMap Map<String, String> parameter) {
        return delegate.requestQueryPresetPosition(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/OTA/sendSlaveTempDisconnect")
    public Call<BaseResult<String>> setSlaveDeviceTempDisconnect(@FieldMap Map<String, String> parameter) {
        // Returns BaseResult rather than BaseTResp, the only use of that wrapper in this class,
        // and its path sits under api/OTA.
        return delegate.setSlaveDeviceTempDisconnect(parameter);
    }

    @Override
    @GET("api/user/getPushSound")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<EventNotificationRingModel>> qryNotificationRing(@QueryMap Map<String, String> parameter) {
        // GET request: Retrofit puts the map entries into the query string rather than a form
        // body, which is why @FormUrlEncoded is absent.
        return delegate.qryNotificationRing(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/user/setPushSound")
    public Call<BaseTResp<String>> setNotificationRing(@FieldMap Map<String, String> parameter) {
        // Paired with qryNotificationRing: reading uses GET query parameters, while writing posts
        // form fields.
        return delegate.setNotificationRing(parameter);
    }

    @Override
    @GET("api/userdevice/getNotificationDetail")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<EventNotificationModel>> qryNotifications(@QueryMap Map<String, String> parameter) {
        return delegate.qryNotifications(parameter);
    }

    @Override
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/setNotificationDetail")
    public Call<BaseTResp<String>> setNotifications(@Body EventNotificationModel parameter) {
        // The EventNotificationModel is converted into the request body by the configured
        // converter rather than split into form fields. It is the same type that qryNotifications
        // returns.
        return delegate.setNotifications(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/getInvitationsByDevicePid")
    public Call<BaseTResp<List<InvitationResult>>> requestInvitationList(@FieldMap Map<String, String> parameter) {
        // Invitation list, delete and send each identify the device and invitee only through the
        // map; the list path names the device pid as its lookup key.
        return delegate.requestInvitationList(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/removeInvitation")
    public Call<BaseTResp<String>> requestInvitationDelete(@FieldMap Map<String, String> parameter) {
        return delegate.requestInvitationDelete(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/sendInvitation")
    public Call<BaseTResp<String>> requestInvitationSend(@FieldMap Map<String, String> parameter) {
        return delegate.requestInvitationSend(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/aiCloud/listFace")
    public Call<BaseTResp<List<FaceRecognitionModel>>> faceIDList(@FieldMap Map<String, String> parameter) {
        // Face entries live under api/aiCloud. Listing returns FaceRecognitionModel items, while
        // delete and update return only a String payload.
        return delegate.faceIDList(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/aiCloud/deleteFace")
    public Call<BaseTResp<String>> faceIDDelete(@FieldMap Map<String, String> parameter) {
        return delegate.faceIDDelete(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/aiCloud/updateFace")
    public Call<BaseTResp<String>> faceIDUpdate(@FieldMap Map<String, String> parameter) {
        return delegate.faceIDUpdate(parameter);
    }

    @Override
    @GET("api/iot/productFeature/getGroupFeature")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<GroupFeaturesModel>> getSettingGroupFeature(@QueryMap Map<String, String> parameter) {
        // This and getSettingGroupFeatureByModule return the same GroupFeaturesModel. Any module
        // filter for the second travels in the query map, since neither path has a placeholder.
        return delegate.getSettingGroupFeature(parameter);
    }

    @Override
    @GET("api/iot/productFeature/getGroupFeatureByModule")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<GroupFeaturesModel>> getSettingGroupFeatureByModule(@QueryMap Map<String, String> parameter) {
        return delegate.getSettingGroupFeatureByModule(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/iot/workMode/switchMode")
    public Call<BaseTResp<SwitchModeModel>> switchMode(@FieldMap Map<String, String> parameter) {
        // Posts form fields and returns a SwitchModeModel describing the result of the switch.
        return delegate.switchMode(parameter);
    }

    @Override
    @GET("api/iot/workMode/getList")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<List<WorkModeListModel>>> getWorkModeList(@QueryMap Map<String, String> parameter) {
        return delegate.getWorkModeList(parameter);
    }

    @Override
    @Headers("Domain-Name: user_domain")
    @POST("api/iot/workMode/saveMode")
    public Call<BaseTResp<String>> saveMode(@QueryMap Map<String, String> parameter, @Body ModeDataModel body) {
        // Combines two channels: map entries become query parameters, while ModeDataModel is
        // converted into the body. Retrofit does not allow @FieldMap without form encoding, so a
        // plain field map would not work here.
        return delegate.saveMode(parameter, body);
    }

    @Override
    @GET("api/iot/schema/getPropertySpecs")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<List<WorkModeSpecsModel>>> getPropertySpecs(@QueryMap Map<String, String> parameter) {
        // Sits under api/iot/schema rather than api/iot/workMode, yet returns WorkModeSpecsModel
        // items.
        return delegate.getPropertySpecs(parameter);
    }

    @Override
    @GET("api/battery/getSummaryAndToday")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<BatteryReportSummaryModel>> getReportSummaryAndToday(@QueryMap Map<String, String> parameter) {
        // The three battery report reads are GETs under api/battery that differ only in result
        // type: a summary, an average, and a List of per-day entries.
        return delegate.getReportSummaryAndToday(parameter);
    }

    @Override
    @GET("api/battery/getAverage")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<BatteryReportAverageModel>> getReportAverage(@QueryMap Map<String, String> parameter) {
        return delegate.getReportAverage(parameter);
    }

    @Override
    @GET("api/battery/getEverydayList")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<List<BatteryReportEveryDayModel>>> getReportEverydayList(@QueryMap Map<String, String> parameter) {
        return delegate.getReportEverydayList(parameter);
    }

    @Override
    @GET("api/deviceCompose/getInfoByDevicePid")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<DeviceCombineInfo>> getInfoByDevicePid(@QueryMap Map<String, String> parameter) {
        // Despite the method name, the device pid travels in the query map, not in the path.
        return delegate.getInfoByDevicePid(parameter);
    }

    @Override
    @GET("api/deviceShadow/getDeviceInfo")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<DeviceRemoteStausModel>> queryDoorbellMainInfo(@QueryMap Map<String, String> parameter) {
        // Reads from the api/deviceShadow prefix; modifyDeviceInfo writes to the same prefix with
        // form fields.
        return delegate.queryDoorbellMainInfo(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/iot/productFeature/checkProductFeature")
    public Call<BaseTResp<ProductFeatureModel>> queryCloudFeatures(@FieldMap Map<String, String> parameter) {
        // Posts form fields and returns a ProductFeatureModel rather than the GroupFeaturesModel
        // of the GET feature calls.
        return delegate.queryCloudFeatures(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/deviceShadow/modifyDeviceInfo")
    public Call<BaseTResp<String>> modifyDeviceInfo(@FieldMap Map<String, String> parameter) {
        return delegate.modifyDeviceInfo(parameter);
    }
}
