/*
 * Declares the Retrofit endpoints for device settings: unbinding and renaming, firmware checks,
 * notification and ringtone setup, face records, work modes, feature templates, battery reports,
 * device shadow state, preset positions and share invitations. Retrofit builds the implementation
 * from these annotations. Each method only returns an unexecuted Call, so nothing is sent until
 * the caller runs execute() or enqueue(). A Call object can run once, so a retry needs clone().
 * Every method attaches a Domain-Name header carrying user_domain, except the firmware check,
 * which carries ota_domain.
 */
package com.briririo.smarthome.network.api;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Call;

public interface DeviceSettingService {
    /**
     * 解绑定/删除设备
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/unbind")
    Call<BaseTResp<String>> deleteDevice(@FieldMap Map<String, String> parms);

    /**
     * 设置设备属性 api/userdevice/updateBase/{pid}
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/updateBase/{pid}")
    Call<BaseTResp<String>> doDevNameSet(@Path("pid") String pid, @FieldMap Map<String, String> parms);

    /**
     * 查询设备最新的固件升级信息
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: ota_domain"})
    @POST("ota/version/BriririoCam-PT/{modelCode}/1/newest")
    Call<FirmwareUpdateResp> doQryDevInfoAndCheckUpdate(@Path("modelCode") String modelCode, @FieldMap Map<String, String> parms);

    /**
     * 查询设备详情信息
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/detail/{pid}")
    Call<BaseTResp<DeviceModel>> doQryDeviceInfo(@Path("pid") String pid, @FieldMap Map<String, String> parms);

    /**
     * Posts the form map to api/aiCloud/listFace and parses the reply as a BaseTResp holding a
     * list of FaceRecognitionModel. It is the only face call here that returns records;
     * faceIDUpdate and faceIDDelete return only a String payload. The caller's map decides which
     * keys select the device or filter the list, because the interface adds nothing beyond the
     * Domain-Name header.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/aiCloud/listFace")
    Call<BaseTResp<List<FaceRecognitionModel>>> faceIDList(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/aiCloud/updateFace")
    Call<BaseTResp<String>> faceIDUpdate(@FieldMap Map<String, String> parms);

    /**
     * Posts to api/aiCloud/deleteFace with the same form-map input and String-payload envelope as
     * faceIDUpdate, so the two can share response handling. The delete is not sent until the Call
     * is executed or enqueued. Running the same Call a second time throws unless it is cloned
     * first.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/aiCloud/deleteFace")
    Call<BaseTResp<String>> faceIDDelete(@FieldMap Map<String, String> parms);

    //更新ipc设备的公告通知间隔
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/updateNotifyInterval/{pid}")
    Call<BaseTResp<String>> updateNotificationIntervalUpdate(@Path("pid") String pid, @FieldMap Map<String, String> params);

    //更新ipc设备的公告通知状态开关
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/updateConfig/{pid}")
    Call<BaseTResp<String>> updateNotificationStatus(@Path("pid") String pid, @FieldMap Map<String, String> params);

    //查询ipc设备的公告通知设置信息
    @GET("api/userdevice/getNotificationDetail")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<EventNotificationModel>> qryNotifications(@QueryMap Map<String, String> params);

    //设置ipc设备的公告通知设置
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/setNotificationDetail")
    Call<BaseTResp<String>> setNotifications(@Body EventNotificationModel params);

    //查询用户ipc设备event通知铃声
    @GET("api/user/getPushSound")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<EventNotificationRingModel>> qryNotificationRing(@QueryMap Map<String, String> params);

    //用户修改ipc设备event通知铃声
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/user/setPushSound")
    Call<BaseTResp<String>> setNotificationRing(@FieldMap Map<String, String> params);

    //查询关联设备状态
    @GET("api/deviceCompose/getInfoByDevicePid")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<DeviceCombineInfo>> getInfoByDevicePid(@QueryMap Map<String, String> parms);

    //查询门禁状态
    @GET("api/deviceShadow/getDeviceInfo")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<DeviceRemoteStausModel>> queryDoorbellMainInfo(@QueryMap Map<String, String> parms);

    //设置 开关模式
    @Headers({"Domain-Name: user_domain"})
    @POST("api/iot/workMode/saveMode")
    Call<BaseTResp<String>> saveMode(@QueryMap Map<String, String> params, @Body ModeDataModel data);

    //更改设备在首页显示状态
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/updateHomepage/{pid}")
    Call<BaseTResp<String>> updateDeviceShowStatus(@Path("pid") String pid, @FieldMap Map<String, String> params);

    //生效 开关模式后的工作模式
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/iot/workMode/switchMode")
    Call<BaseTResp<SwitchModeModel>> switchMode(@FieldMap Map<String, String> params);

    //查询 获取工作模式 详细信息列表
    @GET("api/iot/workMode/getList")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<List<WorkModeListModel>>> getWorkModeList(@QueryMap Map<String, String> params);

    //查询 获取属性规格信息
    @GET("api/iot/schema/getPropertySpecs")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<List<WorkModeSpecsModel>>> getPropertySpecs(@QueryMap Map<String, String> params);

    //云服务 ai云相册状态查询
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/iot/productFeature/checkProductFeature")
    Call<BaseTResp<ProductFeatureModel>> queryCloudFeatures(@FieldMap Map<String, String> params);


    //查询工作模式 产品模板
    @GET("api/iot/productFeature/getGroupFeature")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<GroupFeaturesModel>> getSettingGroupFeature(@QueryMap Map<String, String> params);

    //按模块查询工作模式 产品模板
    @GET("api/iot/productFeature/getGroupFeatureByModule")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<GroupFeaturesModel>> getSettingGroupFeatureByModule(@QueryMap Map<String, String> params);

    //人体感应电池
    //n小时内平均数据
    @GET("api/battery/getAverage")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<BatteryReportAverageModel>> getReportAverage(@QueryMap Map<String, String> params);

    //每天充电数据
    @GET("api/battery/getEverydayList")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<List<BatteryReportEveryDayModel>>> getReportEverydayList(@QueryMap Map<String, String> params);

    //获取汇总和当天的数据
    @GET("api/battery/getSummaryAndToday")
    @Headers({"Domain-Name: user_domain"})
    Call<BaseTResp<BatteryReportSummaryModel>> getReportSummaryAndToday(@QueryMap Map<String, String> params);


    //子设备临时断开
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/OTA/sendSlaveTempDisconnect")
    Call<BaseResult<String>> setSlaveDeviceTempDisconnect(@FieldMap Map<String, String> params);

    //修改设备影子信息
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/deviceShadow/modifyDeviceInfo")
    Call<BaseTResp<String>> modifyDeviceInfo(@FieldMap Map<String, String> params);

    //删除预置位
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdeviceposition/delete")
    Call<BaseTResp<String>> requestDeletePresetPosition(@FieldMap Map<String, String> params);

    //查询预置位列表
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdeviceposition/list")
    Call<BaseTResp<List<PresetPosition>>> requestQueryPresetPosition(@FieldMap Map<String, String> params);

    //保存预置位
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdeviceposition/save")
    Call<BaseTResp<String>> requestSavePresetPosition(@FieldMap Map<String, String> params);

    //移除设备分享邀请
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/removeInvitation")
    Call<BaseTResp<String>> requestInvitationDelete(@FieldMap Map<String, String> params);

    //查询设备的分享邀请列表
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/getInvitationsByDevicePid")
    Call<BaseTResp<List<InvitationResult>>> requestInvitationList(@FieldMap Map<String, String> params);

    //发送设备分享邀请
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/userdevice/sendInvitation")
    Call<BaseTResp<String>> requestInvitationSend(@FieldMap Map<String, String> params);
}
