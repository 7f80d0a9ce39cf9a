/*
 * Forwards keypad, gateway, OTA, password and fingerprint-entry requests to a wrapped
 * KeyPadService and returns each resulting Call unchanged. Every method takes a String-to-String
 * parameter map and passes it through untouched. The GET methods are annotated with QueryMap and
 * the rest with form-encoded FieldMap, but the wrapped service produces the request itself. The
 * single wrapped service is fixed at construction and used by all methods. Nothing here executes a
 * Call, waits for a device reply or keeps results, so the caller orders any sequence of these
 * calls, such as sending a command and later asking for its status by message ID.
 */
package com.briririo.smarthome.network.delegate;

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
import com.briririo.smarthome.network.api.KeyPadService;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Final and holding no state but the wrapped service, so one instance can serve any number of
 * calls.
 */
public final class KeypadDelegate implements KeyPadService {
    /**
     * Receives every call; a null here surfaces as a NullPointerException only when a method is
     * first invoked.
     */
    private final KeyPadService service;

    public KeypadDelegate(KeyPadService service) {
        this.service = service;
    }

    /**
     * 获取该设备的绑定状态
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/getUnbindStatus")
    public Call<BaseResult<DeviceModel>> getUnbindStatus(@FieldMap Map<String, String> parameter) {
        // Typed as BaseResult with a DeviceModel payload, while queryDeviceInfo below wraps the
        // same model in BaseTResp, so the two responses are unwrapped differently by callers.
        return service.getUnbindStatus(parameter);
    }

    /**
     * 添加指纹
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/add")
    public Call<BaseTResp<String>> addFingerPrint(@FieldMap Map<String, String> parameter) {
        // Carries the same path annotation and result type as addFingerPrint in
        // FingerPrintDelegate, but forwards to this class's wrapped KeyPadService, not to a
        // fingerprint service.
        return service.addFingerPrint(parameter);
    }

    /**
     * 查询指纹录入进度
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryFbInputProgress")
    public Call<BaseTResp<KeypadFingerProgressModel>> queryFbInputProgress(@FieldMap Map<String, String> parameter) {
        // Returns one progress snapshot per call, so following an entry over time takes repeated
        // calls, each with its own Call since a Retrofit Call runs only once.
        return service.queryFbInputProgress(parameter);
    }

    /**
     * 下放Slave数据
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendDataToHub")
    public Call<BaseResult<String>> sendDataToHub(@FieldMap Map<String, String> parameter) {
        return service.sendDataToHub(parameter);
    }

    /**
     * 下发指令
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendMovesDownward")
    public Call<BaseTResp<KeypadMoveDownward>> sendMovesDownward(@FieldMap Map<String, String> parameter) {
        // Unlike every other send method in this class, whose payload is a String, this one
        // returns a KeypadMoveDownward model.
        return service.sendMovesDownward(parameter);
    }

    /**
     * 获取设备详细信息
     */
    @Override
    @GET("api/userdevice/queryDeviceInfo")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<DeviceModel>> queryDeviceInfo(@QueryMap Map<String, String> parameter) {
        // Annotated as a GET with QueryMap, so under these annotations the entries travel in the
        // URL query string instead of a form body.
        return service.queryDeviceInfo(parameter);
    }

    /**
     * 重置网关
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/resetGateway")
    public Call<BaseResult<DeviceModel>> resetGateway(@FieldMap Map<String, String> parameter) {
        return service.resetGateway(parameter);
    }

    /**
     * 解绑绑定的网关
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/unBindGatewayAndMac")
    public Call<BaseTResp<KeypadUnbindGateway>> unBindGatewayAndMac(@FieldMap Map<String, String> parameter) {
        // Returns a KeypadUnbindGateway model, while mandatoryUnBindGatewayAndMac below returns
        // only a String, so callers read the two results differently.
        return service.unBindGatewayAndMac(parameter);
    }

    /**
     * 器件脱网
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/mandatoryUnBindGatewayAndMac")
    public Call<BaseTResp<String>> mandatoryUnBindGatewayAndMac(@FieldMap Map<String, String> parameter) {
        return service.mandatoryUnBindGatewayAndMac(parameter);
    }

    /**
     * 查询设备信息
     */
    @Override
    @GET("api/deviceShadow/getDeviceInfo")
    @Headers("Domain-Name: user_domain")
    public Call<BaseResult<KeypadDeviceInfoBean>> queryKeypadInfo(@QueryMap Map<String, String> parameter) {
        // Carries the same GET path as queryDoorbellInfo below but is typed
        // BaseResult<KeypadDeviceInfoBean>; they are separate methods on the wrapped service, each
        // parsing the reply into its own model.
        return service.queryKeypadInfo(parameter);
    }

    /**
     * 查询离线钥匙
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryLockOfflineKey")
    public Call<BaseTResp<String>> queryLockOfflineKey(@FieldMap Map<String, String> parameter) {
        return service.queryLockOfflineKey(parameter);
    }

    /**
     * 向网关发送子设备搜索
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendSlaveSearchToGateway")
    public Call<BaseTResp<String>> sendSlaveSearchToGateway(@FieldMap Map<String, String> parameter) {
        return service.sendSlaveSearchToGateway(parameter);
    }


    /**
     * 获取OTA升级更新模式
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/OTA/getOTAFlag")
    public Call<BaseTResp<String>> getOTAFlag(@FieldMap Map<String, String> parameter) {
        // Reads the flag as BaseTResp<String>, while updateOTAFlag below writes it and returns
        // BaseResult<String>, so the two results are unwrapped through different wrapper types.
        return service.getOTAFlag(parameter);
    }

    /**
     * 修改OTA升级更新模式
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/OTA/updateOTAFlag")
    public Call<BaseResult<String>> updateOTAFlag(@FieldMap Map<String, String> parameter) {
        return service.updateOTAFlag(parameter);
    }

    /**
     * 指纹，密码录入
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/addPassword")
    public Call<BaseResult<String>> addPassword(@FieldMap Map<String, String> parameter) {
        // Returns BaseResult<String>, as sendAddPassword and sendAddTempPassword do, whereas
        // addPasswordToHub returns BaseTResp<String>.
        return service.addPassword(parameter);

    }

    /**
     * 查询透传结果
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryPassthroughResult")
    public Call<BaseResult<KeypadResponseStatus>> queryPassThroughResult(@FieldMap Map<String, String> parameter) {
        // Uses the same KeypadResponseStatus model as getResponseStatusByMsgId but inside
        // BaseResult instead of BaseTResp.
        return service.queryPassThroughResult(parameter);

    }

    /**
     * 查询设备影子信息
     */
    @Override
    @GET("api/deviceShadow/getDeviceInfo")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<DeviceRemoteStausModel>> queryDoorbellInfo(@QueryMap Map<String, String> parameter) {
        // Shares the device-shadow path with queryKeypadInfo yet returns
        // BaseTResp<DeviceRemoteStausModel>; callers choose by which model and wrapper they need.
        return service.queryDoorbellInfo(parameter);
    }

    /**
     * 获取设备的绑定状态
     */
    @Override
    @GET("api/firmware/checkBindStatus")
    @Headers("Domain-Name: user_domain")
    public Call<BaseTResp<KeypadCheckBindStatusBean>> checkBindStatus(@QueryMap Map<String, String> parameter) {
        // A GET with QueryMap like queryDeviceInfo, returning a KeypadCheckBindStatusBean rather
        // than the DeviceModel that getUnbindStatus returns.
        return service.checkBindStatus(parameter);
    }

    /**
     * 根据消息ID获取响应状态
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/getResponseStatusByMsgId")
    public Call<BaseTResp<KeypadResponseStatus>> getResponseStatusByMsgId(@FieldMap Map<String, String> parameter) {
        // The map carries the message ID to look up, and the returned Call yields one status
        // snapshot, so waiting for a final state means issuing further calls.
        return service.getResponseStatusByMsgId(parameter);
    }

    /**
     * 修改Home键功能配置
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/updateHomeKeyFunction")
    public Call<BaseTResp<String>> updateHomeKeyFunction(@FieldMap Map<String, String> parameter) {
        return service.updateHomeKeyFunction(parameter);
    }

    /**
     * 获取Home键功能配置
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/getHomeKeyFunction")
    public Call<BaseTResp<FingerPrintScopeOfUseModel>> getHomeKeyFunction(@FieldMap Map<String, String> parameter) {
        // Reuses FingerPrintScopeOfUseModel as the payload, the same model getFbScope in
        // FingerPrintDelegate returns.
        return service.getHomeKeyFunction(parameter);
    }

    /**
     * 修改设备参数配置
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendQueryAndSetParamProperties")
    public Call<BaseTResp<String>> sendQueryAndSetParamProperties(@FieldMap Map<String, String> parameter) {
        // A single form-encoded request covers both the query and the set cases; which one the
        // request means depends only on the entries the caller puts in the map.
        return service.sendQueryAndSetParamProperties(parameter);
    }

    /**
     * 进入OTA升级
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendEnterIntoOTA")
    public Call<BaseTResp<String>> sendEnterIntoOTA(@FieldMap Map<String, String> parameter) {
        return service.sendEnterIntoOTA(parameter);
    }

    /**
     * 发送指纹录入指令
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendFingerEnterCmd")
    public Call<BaseTResp<String>> sendFingerEnterCmd(@FieldMap Map<String, String> parameter) {
        return service.sendFingerEnterCmd(parameter);
    }

    /**
     * 请求获取密码列表
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryPasswordList")
    public Call<BaseTResp<List<KeypadQueryPasswordListModel>>> queryPasswordList(@FieldMap Map<String, String> parameter) {
        // Payload is a list, so an empty list is a valid successful result, distinct from a failed
        // call.
        return service.queryPasswordList(parameter);
    }

    /**
     * 添加对应Index密码
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/addPasswordToHub")
    public Call<BaseTResp<String>> addPasswordToHub(@FieldMap Map<String, String> parameter) {
        return service.addPasswordToHub(parameter);
    }

    /**
     * 下发添加密码
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendAddPassword")
    public Call<BaseResult<String>> sendAddPassword(@FieldMap Map<String, String> parameter) {
        // Paired with sendAddTempPassword below; both take only a map and return
        // BaseResult<String>, so the map entries are all that tell the two requests apart here.
        return service.sendAddPassword(parameter);
    }

    /**
     * 下发添加临时密码
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/sendAddTempPassword")
    public Call<BaseResult<String>> sendAddTempPassword(@FieldMap Map<String, String> parameter) {
        return service.sendAddTempPassword(parameter);
    }

    /**
     * 指纹录入和删除
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/manageFingerprintOrPassword")
    public Call<BaseTResp<String>> manageFingerprintOrPassword(@FieldMap Map<String, String> parameter) {
        // One endpoint is used for entering and for deleting, so the map entries alone decide
        // which action the request asks for.
        return service.manageFingerprintOrPassword(parameter);
    }

    /**
     * 获取验证码
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/user/sendVerificationCode")
    public Call<BaseTResp<String>> doGetVerifyCodeReq(@FieldMap Map<String, String> parameter) {
        // Annotated under the api/user path rather than api/fb, but still forwards to the wrapped
        // KeyPadService like every other method here.
        return service.doGetVerifyCodeReq(parameter);
    }
}
