/*
 * Retrofit service for listing, binding, renaming and configuring devices, for cloud video and
 * trial-offer requests, and for product lookups, all sent with a Domain-Name: user_domain header.
 * POST methods are form-encoded from a @FieldMap or a single @Field, while GET methods pass a
 * @QueryMap or individual @Query values. Responses come in two wrappers: getPersonDevice,
 * getFamilyDevice and deleteEvent use BaseResult, and every other method uses BaseTResp. The final
 * three methods repeat AddDeviceService's bind endpoints with the same paths and types.
 */
package com.briririo.smarthome.network.api;

import com.briririo.smarthome.data.AWSAuthInfoModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.ProductDictModel;
import com.briririo.smarthome.data.SLFKAndOFKModel;
import com.briririo.smarthome.data.SlIsBindModel;
import com.briririo.smarthome.data.SubmitTrailServiceModel;
import com.briririo.smarthome.data.TrailServiceModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Some argument names differ from what is actually sent: getAllDeviceByType sends bindStatus as
 * the query parameter type, and setDeviceModelName puts shortPid into the {pid} path segment.
 * deleteEvent is the only method taking a Map of String to Object; Retrofit turns each value into
 * a form field through its string conversion, by default the value's toString. queryTrailService
 * takes no arguments and sends only the GET with its header.
 */
public interface DeviceService {

    /**
     * 获取我的设备列表
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/queryByType")
    @FormUrlEncoded
    Call<BaseResult<List<DeviceModel>>> getPersonDevice(@FieldMap Map<String, String> parameterMap);

    /**
     * 获取家庭设备列表
     */
    @Headers("Domain-Name: user_domain")
    @GET("api/family/getFamilyDeviceList")
    Call<BaseResult<List<DeviceModel>>> getFamilyDevice(@QueryMap Map<String, String> parameterMap);

    /**
     * 获取设备列表，根据目标状态
     */
    @Headers("Domain-Name: user_domain")
    @GET("api/userdevice/queryAllByType")
    Call<BaseTResp<List<DeviceModel>>> getAllDeviceByType(@Query("type") String bindStatus, @Query("invitationCountFlag") String invitationCountFlag);


    /**
     * 获取Lock是否绑定的信息
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/queryLockIfBindedByCurrentUser")
    @FormUrlEncoded
    Call<BaseTResp<SlIsBindModel>> queryLockIsBind(@Field("mac") String mac);


    /**
     * 查询设备是否已邀请
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/checkInvitation")
    @FormUrlEncoded
    Call<BaseTResp<String>> checkInvitation(@FieldMap Map<String, String> parameterMap);


    /**
     * 获取设备的Offline或Firmware Key
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/genFK")
    @FormUrlEncoded
    Call<BaseTResp<SLFKAndOFKModel>> doGetFirmwareKeyAndOfflineKey(@FieldMap Map<String, String> parameterMap);

    /**
     * 获取Cloud云视频URL请求
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/getVideoPresignedUrl")
    @FormUrlEncoded
    Call<BaseTResp<String>> getCloudPlayerUrl(@FieldMap Map<String, String> parameterMap);

    /**
     * 删除云端数据
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/deleteBatchCloud")
    @FormUrlEncoded
    Call<BaseTResp<String>> deleteCloudData(@FieldMap Map<String, String> parameterMap);


    /**
     * @Description : awsAuth 认证方法
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/awsAuth/videoGetAuth")
    @FormUrlEncoded
    Call<BaseTResp<AWSAuthInfoModel>> awsAuthInterface(@FieldMap Map<String, String> parameterMap);


    /**
     * 查询试用服务是否可用的的请求
     */
    @Headers("Domain-Name: user_domain")
    @GET("api/cloudPromotion/isTargetUser")
    Call<BaseTResp<TrailServiceModel>> queryTrailService();


    /**
     * 提交用户试用请求
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/cloudPromotion/submitTrialChoice")
    Call<BaseTResp<SubmitTrailServiceModel>> submitTrailService(@FieldMap Map<String, String> parameterMap);


    /**
     * 更改设备名称
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/userdevice/updateBase/{pid}")
    Call<BaseTResp<String>> setDeviceModelName(@Path("pid") String shortPid, @FieldMap Map<String, String> parameterMap);


    /**
     * 请求可用产品
     */
    @Headers("Domain-Name: user_domain")
    @GET("api/rProd/getList")
    Call<BaseTResp<List<ProductDictModel>>> getProductList(@Query("appVes") String appVes,
                                                                         @Query("gatewayType") String gatewayType);
    @Headers("Domain-Name: user_domain")
    @GET("api/rProd/getList")
    Call<BaseTResp<List<ProductDictModel>>> getProductList(@Query("appVes") String appVes,
                                                                         @Query("gatewayType") String gatewayType,
                                                                         @Query("modelCode")String modelCode);
    /**
     * 删除摄像头事件
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/conditionDelete")
    @FormUrlEncoded
    Call<BaseResult<Object>> deleteEvent(@FieldMap Map<String, Object> parameterMap);

    /**
     * 将设备绑定到当前用户
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/add")
    @FormUrlEncoded
    Call<BaseTResp<DeviceModel>> doBindDevice(@FieldMap Map<String, String> parameterMap);

    /**
     * 申请设备绑定会话
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/applyBindSession")
    @FormUrlEncoded
    Call<BaseTResp<String>> getApplyBindSession(@FieldMap Map<String, String> parameterMap);

    /**
     * 根据申请获取设备绑定结果
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/queryBindResult")
    @FormUrlEncoded
    Call<BaseTResp<DeviceModel>> getApplyBindResult(@FieldMap Map<String, String> parameterMap);

}
