/*
 * Wraps another AddDeviceService and forwards each of its three calls unchanged, after checking
 * that the argument is not null. The returned Call comes entirely from the wrapped service, so the
 * request is shaped by that service and not by the annotations repeated here.
 */
package com.briririo.smarthome.network.delegate;

import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.network.api.AddDeviceService;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.Call;

/**
 * 添加设备服务提供类
 */
public final class AddDeviceBusinessDelegate implements AddDeviceService {
    /**
     * The field is public and final, so it is assigned once in the constructor and can be read but
     * not replaced.
     */
    public final AddDeviceService delegate;

    public AddDeviceBusinessDelegate(AddDeviceService deviceService) {
        // A null service fails here, at construction, instead of at the first forwarded call.
        Intrinsics.checkNotNullParameter(deviceService, "deviceService");
        this.delegate = deviceService;
    }

    /*绑定设备*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/add")
    public Call<BaseTResp<DeviceModel>> doBindDevice(@FieldMap Map<String, String> requestParams) {
        // Only the map reference is checked; null keys or values inside it are left to the
        // delegate.
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        return delegate.doBindDevice(requestParams);
    }

    /*获取添加设备的结果*/
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/userdevice/queryBindResult")
    public Call<BaseTResp<DeviceModel>> getApplyBindResult(@FieldMap Map<String, String> requestParams) {
        // This uses the same path as DeviceBusinessDelegate.getApplyBindResult, so both classes
        // reach api/userdevice/queryBindResult.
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
}
