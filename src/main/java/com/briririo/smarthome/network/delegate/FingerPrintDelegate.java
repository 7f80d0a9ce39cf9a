/*
 * Wraps another FingerPrintService and serves the same fingerprint and doorbell-lock requests by
 * forwarding each call to that wrapped instance, passing its parameter map along unchanged and
 * handing back the Call it returns. No method here builds a request, adds fields or runs the
 * network call. The caller must execute or enqueue the returned Call, and a Retrofit Call can run
 * only once, so a retry needs clone(). The only state is the wrapped service, set once in the
 * constructor and shared by every method.
 */
package com.briririo.smarthome.network.delegate;

import com.briririo.smarthome.data.AegisBindStatusModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DoorbellBindStatusModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.FingerSettingItemModel;
import com.briririo.smarthome.data.QueryDbInfoModel;
import com.briririo.smarthome.network.api.FingerPrintService;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Declared final, so every call goes straight to the wrapped service with no subclass override in
 * between.
 */
public final class FingerPrintDelegate implements FingerPrintService {
    /**
     * Target of every forwarded call and never reassigned; if null was passed in, each method
     * fails with a NullPointerException when first invoked rather than at construction.
     */
    private final FingerPrintService deviceService;

    public FingerPrintDelegate(FingerPrintService deviceService) {
        this.deviceService = deviceService;
    }

    /**
     * 获取指纹列表
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/list")
    public Call<BaseResult<FingerSettingItemModel>> fbDeviceList(@FieldMap Map<String, String> parameter) {
        // Returns the wrapped service's Call untouched, and the parameter map is passed along by
        // reference without being copied or checked here.
        return deviceService.fbDeviceList(parameter);
    }


    /**
     * 添加指纹
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/add")
    public Call<BaseTResp<String>> addFingerPrint(@FieldMap Map<String, String> parameter) {
        return deviceService.addFingerPrint(parameter);
    }


    /**
     * 删除指纹
     *
     * @return BaseResult<String>
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/batchDel")
    public Call<BaseResult<String>> batchDelFb(@FieldMap Map<String, String> parameter) {
        return deviceService.batchDelFb(parameter);
    }

    /**
     * 查询门铃是否已经绑定门锁
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryDoorBellIfBindLock")
    public Call<BaseTResp<DoorbellBindStatusModel>> checkDoorBellBindStatus(@FieldMap Map<String, String> parameter) {
        return deviceService.checkDoorBellBindStatus(parameter);
    }

    /**
     * 查询门锁是否已经绑定门铃
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryLockIfBindDoorBell")
    public Call<BaseTResp<List<AegisBindStatusModel>>> checkLockBindStatus(@FieldMap Map<String, String> parameter) {
        // Unlike the other lookups in this class, the payload is a list of bind-status entries, so
        // callers must handle zero, one or many entries.
        return deviceService.checkLockBindStatus(parameter);
    }


    /**
     * 指纹设备重启
     *
     * @return BaseResult<String>
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/restart")
    public Call<BaseResult<String>> fbRestart(@FieldMap Map<String, String> parameter) {
        return deviceService.fbRestart(parameter);
    }


    /**
     * 获取指纹使用范围
     *
     * @return FingerPrintScopeOfUseModel
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/getAppScope")
    public Call<BaseTResp<FingerPrintScopeOfUseModel>> getFbScope(@FieldMap Map<String, String> parameter) {
        // Pairs with updateFbScope below: reads return a FingerPrintScopeOfUseModel while the
        // update returns only a String, so the new scope has to be read again with this call to be
        // seen.
        return deviceService.getFbScope(parameter);
    }


    /**
     * 修改指纹使用范围
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/updateAppScope")
    public Call<BaseTResp<String>> updateFbScope(@FieldMap Map<String, String> parameter) {
        // Because the map is String to String, any scope values must already be turned into
        // strings by the caller before this forwards them.
        return deviceService.updateFbScope(parameter);
    }

    /**
     * 解绑指纹
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/unbindLock")
    public Call<BaseTResp<String>> unbindFbDevice(@FieldMap Map<String, String> parameter) {
        return deviceService.unbindFbDevice(parameter);
    }

    /**
     * 修改指纹名字
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/update")
    public Call<BaseTResp<String>> updateFbName(@FieldMap Map<String, String> parameter) {
        return deviceService.updateFbName(parameter);
    }

    /**
     * 绑定指纹
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/bindLock")
    public Call<BaseTResp<String>> bindFingerPrint(@FieldMap Map<String, String> parameter) {
        return deviceService.bindFingerPrint(parameter);
    }

    /**
     * 解除门铃联动门锁
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/unbindLinkageLockByDoorbell")
    public Call<BaseTResp<String>> unbindLinkageLockByDoorbell(@FieldMap Map<String, String> parameter) {
        // Counterpart of bindLinkageLockByDoorbell below; both return a String payload, so success
        // is judged from the BaseTResp wrapper rather than a model.
        return deviceService.unbindLinkageLockByDoorbell(parameter);
    }

    /**
     * 绑定门铃联动门锁
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/bindLinkageLockByDoorbell")
    public Call<BaseTResp<String>> bindLinkageLockByDoorbell(@FieldMap Map<String, String> parameter) {
        return deviceService.bindLinkageLockByDoorbell(parameter);
    }

    /**
     * 获取设备子设备信息
     *
     * @param parameter 请求参数
     * @return QueryDbInfoModel
     */
    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryFdInfoByFdmac")
    public Call<BaseResult<QueryDbInfoModel>> queryDbInfoByMac(@FieldMap Map<String, String> parameter) {
        // Returns BaseResult rather than the BaseTResp most neighbours use, so callers unwrap the
        // QueryDbInfoModel through that wrapper type.
        return deviceService.queryDbInfoByMac(parameter);
    }

}
