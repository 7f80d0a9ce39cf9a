/*
 * Declares form-encoded POST endpoints under api/fb for fingerprint devices: listing, adding,
 * renaming, restarting, batch deletion, binding and unbinding locks, doorbell-to-lock linkage, an
 * info query and app-scope reads and updates. Every call carries user_domain in the Domain-Name
 * header and takes a Map<String, String> of form fields.
 */
package com.briririo.smarthome.network.api;

import com.briririo.smarthome.data.AegisBindStatusModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DoorbellBindStatusModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.FingerSettingItemModel;
import com.briririo.smarthome.data.QueryDbInfoModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

/**
 * Response envelopes differ by endpoint. fbDeviceList, fbRestart, batchDelFb and queryDbInfoByMac
 * parse into BaseResult, and the rest parse into BaseTResp, so each call must be unwrapped with
 * its matching type.
 */
public interface FingerPrintService {


    //查询我的指纹设备列表
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/list")
    Call<BaseResult<FingerSettingItemModel>> fbDeviceList(@FieldMap Map<String, String> params);

    //查询门禁 是否绑定智能锁
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/queryDoorBellIfBindLock")
    Call<BaseTResp<DoorbellBindStatusModel>> checkDoorBellBindStatus(@FieldMap Map<String, String> params);

    //查询智能锁 是否绑定门禁
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/queryLockIfBindDoorBell")
    Call<BaseTResp<List<AegisBindStatusModel>>> checkLockBindStatus(@FieldMap Map<String, String> params);

    //重启指纹设备
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/restart")
    Call<BaseResult<String>> fbRestart(@FieldMap Map<String, String> params);

    //批量删除
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/batchDel")
    Call<BaseResult<String>> batchDelFb(@FieldMap Map<String, String> params);

    //绑定锁
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/bindLock")
    Call<BaseTResp<String>> bindFingerPrint(@FieldMap Map<String, String> params);

    //绑定门禁联动锁
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/bindLinkageLockByDoorbell")
    Call<BaseTResp<String>> bindLinkageLockByDoorbell(@FieldMap Map<String, String> params);

    //解绑门禁联动锁
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/fb/unbindLinkageLockByDoorbell")
    Call<BaseTResp<String>> unbindLinkageLockByDoorbell(@FieldMap Map<String, String> params);

    /**
     * Posts to api/fb/add and returns only a String payload, so no created record comes back in
     * the typed result.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/fb/add")
    Call<BaseTResp<String>> addFingerPrint(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/fb/update")
    Call<BaseTResp<String>> updateFbName(@FieldMap Map<String, String> params);

    /**
     * Returns a BaseResult wrapping a single QueryDbInfoModel. A null key or value in the form map
     * makes Retrofit throw while building the request.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/fb/queryFdInfoByFdmac")
    Call<BaseResult<QueryDbInfoModel>> queryDbInfoByMac(@FieldMap Map<String, String> params);

    //解绑指纹设备
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/fb/unbindLock")
    Call<BaseTResp<String>> unbindFbDevice(@FieldMap Map<String, String> params);


    //查询指纹使用范围
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/fb/getAppScope")
    Call<BaseTResp<FingerPrintScopeOfUseModel>> getFbScope(@FieldMap Map<String, String> params);

    //修改指纹使用范围
    @FormUrlEncoded
    @Headers({"Domain-Name: user_domain"})
    @POST("api/fb/updateAppScope")
    Call<BaseTResp<String>> updateFbScope(@FieldMap Map<String, String> params);
}
