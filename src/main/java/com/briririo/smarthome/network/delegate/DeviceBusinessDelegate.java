/*
 * Wraps another DeviceService and forwards each call to it unchanged, so every returned Call is
 * built by that wrapped service. Each method first runs Intrinsics.checkNotNullParameter on its
 * arguments, which throws at once and names the parameter when one is null. The one argument left
 * unchecked is modelCode in the three-argument getProductList. Methods cover device lists,
 * binding, cloud video and events, lock keys, product lists and the cloud trial. No state is kept
 * beyond the delegate, so calls can run in any order.
 */
package com.briririo.smarthome.network.delegate;

import com.briririo.smarthome.data.AWSAuthInfoModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.ProductDictModel;
import com.briririo.smarthome.data.SLFKAndOFKModel;
import com.briririo.smarthome.data.SlIsBindModel;
import com.briririo.smarthome.data.SubmitTrailServiceModel;
import com.briririo.smarthome.data.TrailServiceModel;
import com.briririo.smarthome.network.api.DeviceService;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import retrofit2.http.Query;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import retrofit2.http.FieldMap;

/**
 * 设备管理服务提供类
 */
public final class DeviceBusinessDelegate implements DeviceService {
    /**
     * This is the target of every forwarded call; it is public and final, so it is assigned once
     * and can be read but not replaced.
     */
    public final DeviceService delegate;

    public DeviceBusinessDelegate(DeviceService deviceService) {
        // A null service is rejected at construction, so the forwarding methods never dereference
        // a null delegate.
        Intrinsics.checkNotNullParameter(deviceService, "deviceService");
        this.delegate = deviceService;
    }

    /*根据设备类型和是否区分邀请设备查询设备列表*/
    @Override
    @GET("api/userdevice/queryAllByType")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<List<DeviceModel>>> getAllDeviceByType(@Query("type") String type,
                                                                 @Query("invitationCountFlag") String invitationFlag) {
        // Checking both values makes a null throw here instead of reaching the delegate, where a
        // Retrofit @Query would silently drop it; for example type "1" and invitationFlag "0" give
        // ?type=1&invitationCountFlag=0.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(invitationFlag, "invitationFlag");
        return delegate.getAllDeviceByType(type, invitationFlag);
    }

    /*检测设备的邀请*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/checkInvitation")
    public Call<BaseTResp<String>> checkInvitation(@FieldMap Map<String, String> requestParams) {
        // Only the map reference is checked; null keys or values inside it are left to the
        // delegate.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.checkInvitation(requestParams);
    }

    /*删除云录像*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/deleteBatchCloud")
    public Call<BaseTResp<String>> deleteCloudData(@FieldMap Map<String, String> requestParams) {
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.deleteCloudData(requestParams);
    }

    /*删除云存储事件*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/conditionDelete")
    public Call<BaseResult<Object>> deleteEvent(@FieldMap Map<String, Object> parameter) {
        // Unlike the other form methods, the map values are Objects, and Retrofit's FieldMap
        // converts each one to a String before encoding it.
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return delegate.deleteEvent(parameter);
    }

    /*绑定设备*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/add")
    public Call<BaseTResp<DeviceModel>> doBindDevice(@FieldMap Map<String, String> requestParams) {
        // This uses the same endpoint and return type as AddDeviceBusinessDelegate.doBindDevice,
        // so either wrapper can perform the bind.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.doBindDevice(requestParams);
    }

    /*获取FK, OFK*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/genFK")
    public Call<BaseTResp<SLFKAndOFKModel>> doGetFirmwareKeyAndOfflineKey(@FieldMap Map<String, String> requestParams) {
        // The reply is parsed into one SLFKAndOFKModel inside BaseTResp.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.doGetFirmwareKeyAndOfflineKey(requestParams);
    }

    /*获取添加设备的结果*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/queryBindResult")
    public Call<BaseTResp<DeviceModel>> getApplyBindResult(@FieldMap Map<String, String> requestParams) {
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.getApplyBindResult(requestParams);
    }

    /*申请绑定设备会话*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/applyBindSession")
    public Call<BaseTResp<String>> getApplyBindSession(@FieldMap Map<String, String> requestParams) {
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.getApplyBindSession(requestParams);
    }

    /*AWS token*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/awsAuth/videoGetAuth")
    public Call<BaseTResp<AWSAuthInfoModel>> awsAuthInterface(@FieldMap Map<String, String> requestParams) {
        // The form reply is parsed into an AWSAuthInfoModel.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.awsAuthInterface(requestParams);
    }

    /*获取云录像播放地址*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/getVideoPresignedUrl")
    public Call<BaseTResp<String>> getCloudPlayerUrl(@FieldMap Map<String, String> requestParams) {
        // The payload is a single String inside BaseTResp.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.getCloudPlayerUrl(requestParams);
    }

    /*获取家庭设备列表*/
    @Override
    @GET("api/family/getFamilyDeviceList")
    @Headers("Domain-Name: user_domain")
    public Call<BaseResult<List<DeviceModel>>> getFamilyDevice(@QueryMap Map<String, String> requestParams) {
        // This is a GET with a QueryMap, so the entries become URL query parameters, not form
        // fields, and the result uses BaseResult rather than BaseTResp.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.getFamilyDevice(requestParams);
    }

    /*按类型查询个人设备*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/queryByType")
    public Call<BaseResult<List<DeviceModel>>> getPersonDevice(@FieldMap Map<String, String> requestParams) {
        // This is a form POST to queryByType returning BaseResult, unlike getAllDeviceByType,
        // which is a GET to queryAllByType returning BaseTResp.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.getPersonDevice(requestParams);
    }

    /*获取设备型号名称列表*/
    @Override
    @GET("api/rProd/getList")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<List<ProductDictModel>>> getProductList(@Query("appVes") String appVes, @Query("gatewayType") String gatewayType) {
        // Both query values are required here, and the overload below adds an optional modelCode
        // on the same path.
        Intrinsics.checkNotNullParameter(appVes, "appVes");
        Intrinsics.checkNotNullParameter(gatewayType, "gatewayType");
        return delegate.getProductList(appVes, gatewayType);
    }

    /*获取设备型号名称列表，筛选modelCode*/
    @Override
    @GET("api/rProd/getList")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<List<ProductDictModel>>> getProductList(@Query("appVes") String appVes,
                                                                  @Query("gatewayType") String gatewayType,
                                                                  @Query("modelCode") String modelCode) {
        // modelCode is not checked, so a null passes through; with a Retrofit delegate a null
        // @Query value is omitted, so getProductList(a, b, null) requests the same URL as
        // getProductList(a, b).
        Intrinsics.checkNotNullParameter(appVes, "appVes");
        Intrinsics.checkNotNullParameter(gatewayType, "gatewayType");
        return delegate.getProductList(appVes, gatewayType, modelCode);
    }

    /**
     * This sends one form field whose wire name is mac, holding the macAddress argument.
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/queryLockIfBindedByCurrentUser")
    public Call<BaseTResp<SlIsBindModel>> queryLockIsBind(@Field("mac") String macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        return delegate.queryLockIsBind(macAddress);
    }

    /*查询是否参与云存储试用活动*/
    @Override
    @GET("api/cloudPromotion/isTargetUser")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<TrailServiceModel>> queryTrailService() {
        // There is no input, so there is no check, and the request is a bare GET with only the
        // Domain-Name header.
        return delegate.queryTrailService();
    }

    /*保存设备显示名称*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/updateBase/{pid}")
    public Call<BaseTResp<String>> setDeviceModelName(@Path("pid") String pid, @FieldMap Map<String, String> requestParams) {
        // pid fills the {pid} path segment, URL-encoded by Retrofit, so pid "p1" gives
        // api/userdevice/updateBase/p1; the map goes into the form body.
        Intrinsics.checkNotNullParameter(pid, "pid");
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.setDeviceModelName(pid, requestParams);
    }

    /*提交试用云服务结果*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/cloudPromotion/submitTrialChoice")
    public Call<BaseTResp<SubmitTrailServiceModel>> submitTrailService(@FieldMap Map<String, String> parameter) {
        // The reply is parsed into a SubmitTrailServiceModel inside BaseTResp.
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        return delegate.submitTrailService(parameter);
    }
}
