/*
 * Declares three form-encoded POST endpoints for binding a device to the current user, each sent
 * with a Domain-Name: user_domain header; DeviceService declares the same three paths with
 * identical signatures.
 */
package com.briririo.smarthome.network.api;

import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AddDeviceService {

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
