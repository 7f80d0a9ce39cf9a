/*
 * Declares a Retrofit service interface for the keypad, fingerprint, password, gateway and
 * OTA-flag endpoints under api/fb, api/OTA, api/firmware and related paths. When passed to
 * Retrofit's create, each method only builds a Call; nothing is sent until the caller runs execute
 * or enqueue. POST methods send the caller's map as url-encoded form fields, and GET methods
 * append it as query parameters. Every method adds a Domain-Name header with the value
 * user_domain. Responses are parsed into either BaseResult or BaseTResp, chosen per endpoint, and
 * no state is shared between calls.
 */
package com.briririo.smarthome.network.api;

import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.DeviceRemoteStausModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.KeypadCheckBindStatusBean;
import com.briririo.smarthome.data.KeypadDeviceInfoBean;
import com.briririo.smarthome.data.KeypadFingerProgressModel;
import com.briririo.smarthome.data.KeypadMoveDownward;
import com.briririo.smarthome.data.KeypadQueryPasswordListModel;
import com.briririo.smarthome.data.KeypadResponseStatus;
import com.briririo.smarthome.data.KeypadUnbindGateway;

import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Call;

/**
 * Every method takes one Map of String to String, and Retrofit rejects a null map, a null key or a
 * null value with an IllegalArgumentException when it builds the request.
 */
public interface KeyPadService {
    /**
     * This is a GET, so each map entry becomes a query parameter; for example {k=v} gives
     * api/firmware/checkBindStatus?k=v.
     */
    @GET("api/firmware/checkBindStatus")
    @Headers("Domain-Name: user_domain")
    Call<BaseTResp<KeypadCheckBindStatusBean>> checkBindStatus(@QueryMap Map<String, String> requestParams);

    /**
     * Each map entry becomes one url-encoded field in the request body, and the response is parsed
     * as BaseResult, while getOTAFlag on the same api/OTA path parses BaseTResp.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/OTA/updateOTAFlag")
    Call<BaseResult<String>> updateOTAFlag(@FieldMap Map<String, String> requestParams);

    /**
     * The String result is wrapped in BaseResult here but in BaseTResp for sendEnterIntoOTA just
     * below, so the two need different unwrapping types.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendDataToHub")
    Call<BaseResult<String>> sendDataToHub(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendEnterIntoOTA")
    Call<BaseTResp<String>> sendEnterIntoOTA(@FieldMap Map<String, String> requestParams);

    /**
     * The reply is parsed into a DeviceModel inside BaseResult, the same shape that
     * getUnbindStatus returns.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/resetGateway")
    Call<BaseResult<DeviceModel>> resetGateway(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendAddTempPassword")
    Call<BaseResult<String>> sendAddTempPassword(@FieldMap Map<String, String> requestParams);

    /**
     * This is the only endpoint here whose payload is parsed as KeypadMoveDownward.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendMovesDownward")
    Call<BaseTResp<KeypadMoveDownward>> sendMovesDownward(@FieldMap Map<String, String> requestParams);

    /**
     * This path differs from unBindGatewayAndMac below, and its reply carries a plain String
     * rather than a KeypadUnbindGateway.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/mandatoryUnBindGatewayAndMac")
    Call<BaseTResp<String>> mandatoryUnBindGatewayAndMac(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/unBindGatewayAndMac")
    Call<BaseTResp<KeypadUnbindGateway>> unBindGatewayAndMac(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/getUnbindStatus")
    Call<BaseResult<DeviceModel>> getUnbindStatus(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryLockOfflineKey")
    Call<BaseTResp<String>> queryLockOfflineKey(@FieldMap Map<String, String> requestParams);

    /**
     * The payload is a KeypadResponseStatus, as with getResponseStatusByMsgId further down, but
     * here it is wrapped in BaseResult and fetched from a different path.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryPassthroughResult")
    Call<BaseResult<KeypadResponseStatus>> queryPassThroughResult(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendSlaveSearchToGateway")
    Call<BaseTResp<String>> sendSlaveSearchToGateway(@FieldMap Map<String, String> requestParams);

    /**
     * The payload is a whole List of KeypadQueryPasswordListModel inside one BaseTResp.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryPasswordList")
    Call<BaseTResp<List<KeypadQueryPasswordListModel>>> queryPasswordList(@FieldMap Map<String, String> requestParams);

    /*根据消息ID查询响应状态*/
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/getResponseStatusByMsgId")
    Call<BaseTResp<KeypadResponseStatus>> getResponseStatusByMsgId(@FieldMap Map<String, String> requestParams);

    /*发送添加密码*/
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendAddPassword")
    Call<BaseResult<String>> sendAddPassword(@FieldMap Map<String, String> requestParams);

    /*新增密码*/
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/addPassword")
    Call<BaseResult<String>> addPassword(@FieldMap Map<String, String> requestParams);

    /*添加密码到Hub*/
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/addPasswordToHub")
    Call<BaseTResp<String>> addPasswordToHub(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/manageFingerprintOrPassword")
    Call<BaseTResp<String>> manageFingerprintOrPassword(@FieldMap Map<String, String> requestParams);

    /**
     * A Call can be executed only once, so each progress check needs a fresh call from this method
     * or a clone of the previous one.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryFbInputProgress")
    Call<BaseTResp<KeypadFingerProgressModel>> queryFbInputProgress(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendFingerEnterCmd")
    Call<BaseTResp<String>> sendFingerEnterCmd(@FieldMap Map<String, String> requestParams);

    /**
     * Unlike its neighbours, this posts to api/user rather than api/fb.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/user/sendVerificationCode")
    Call<BaseTResp<String>> doGetVerifyCodeReq(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/OTA/getOTAFlag")
    Call<BaseTResp<String>> getOTAFlag(@FieldMap Map<String, String> requestParams);

    /**
     * This read pairs with updateHomeKeyFunction below: the read parses a
     * FingerPrintScopeOfUseModel, while the update returns only a String.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/getHomeKeyFunction")
    Call<BaseTResp<FingerPrintScopeOfUseModel>> getHomeKeyFunction(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/updateHomeKeyFunction")
    Call<BaseTResp<String>> updateHomeKeyFunction(@FieldMap Map<String, String> requestParams);

    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendQueryAndSetParamProperties")
    Call<BaseTResp<String>> sendQueryAndSetParamProperties(@FieldMap Map<String, String> requestParams);

    /*指纹绑定*/
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/add")
    Call<BaseTResp<String>> addFingerPrint(@FieldMap Map<String, String> requestParams);

    /*猫眼信息查询*/
    @GET("api/deviceShadow/getDeviceInfo")
    @Headers("Domain-Name: user_domain")
    Call<BaseTResp<DeviceRemoteStausModel>> queryDoorbellInfo(@QueryMap Map<String, String> requestParams);

    /**
     * The GET just below uses the same api/deviceShadow/getDeviceInfo path as queryDoorbellInfo
     * but parses the reply as BaseResult of KeypadDeviceInfoBean, so one query yields a different
     * object depending on the method called.
     */
    @GET("api/userdevice/queryDeviceInfo")
    @Headers("Domain-Name: user_domain")
    Call<BaseTResp<DeviceModel>> queryDeviceInfo(@QueryMap Map<String, String> requestParams);
    /*获取键盘信息接口*/
    @GET("api/deviceShadow/getDeviceInfo")
    @Headers("Domain-Name: user_domain")
    Call<BaseResult<KeypadDeviceInfoBean>> queryKeypadInfo(@QueryMap Map<String, String> requestParams);
}
