/*
 * Retrofit service for lock, unlock-log, remote-status, location, doorbell-binding, firmware,
 * gateway-upgrade and user-verification endpoints. GET methods take a @QueryMap whose entries
 * become URL query parameters, while POST methods are @FormUrlEncoded and send a @FieldMap as the
 * form body. Every method carries a Domain-Name header of user_domain except checkFirmwaresUpdate,
 * which uses ota_domain. All responses are wrapped in BaseTResp except checkFirmwaresUpdate, which
 * returns FirmwareUpdateResp directly.
 */
package com.briririo.smarthome.network.api;

import com.briririo.smarthome.data.AegisBindDbModel;
import com.briririo.smarthome.data.AegisLocationModel;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceRemoteStausModel;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.data.GuestN1Resp;
import com.briririo.smarthome.data.GuestN2Resp;
import com.briririo.smarthome.data.OfflineKeyModel;
import com.briririo.smarthome.data.RemoteRandomModel;
import com.briririo.smarthome.data.RemoteUnlockResp;
import com.briririo.smarthome.data.SlLogListResp;
import com.briririo.smarthome.data.UnLockResultModel;
import com.briririo.smarthome.data.VerifyPasswordResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Two methods fill a URL path segment: updateDeviceShowStatus puts shortPid into {pid} and
 * checkFirmwaresUpdate puts modelCode into {modelCode}; Retrofit URL-encodes these values and
 * rejects a null one. For example, modelCode "ABC" turns the firmware path into
 * ota/version/BriririoCam-PT/ABC/1/newest. Response bodies are typed per method, such as Integer
 * for the gateway download progress and a List of AegisBindDbModel for qryIsBindDoorbell, so the
 * converter must parse each body into that type.
 */
public interface AegisService {

    /**
     * 获取门锁Lock的Offline Key
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/getOfflineKey")
    @FormUrlEncoded
    Call<BaseTResp<OfflineKeyModel>> getAegisOfflineKey(@FieldMap Map<String, String> parameterMap);

    /**
     * 查询门锁开锁日志
     */
    @Headers("Domain-Name: user_domain")
    @GET("api/log/lock/list")
    Call<BaseTResp<SlLogListResp>> queryUnlockLog(@QueryMap Map<String, String> parameterMap);

    /**
     * 批量删除开锁记录
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/log/lock/batchDel")
    @FormUrlEncoded
    Call<BaseTResp<String>> deleteUnlockLog(@FieldMap Map<String, String> parameterMap);


    /**
     * 批量上传Aegis开锁记录
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/log/lock/batchUpload")
    @FormUrlEncoded
    Call<BaseTResp<String>> uploadAegisLogs(@FieldMap Map<String, String> parameterMap);

    /**
     * 远程开锁
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/remoteUnlock")
    @FormUrlEncoded
    Call<BaseTResp<RemoteUnlockResp>> doRemoteUnLock(@FieldMap Map<String, String> parameterMap);

    /**
     * 查询远程开锁结果
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/queryRemoteUnlockResult")
    @FormUrlEncoded
    Call<BaseTResp<UnLockResultModel>> doGetRemoteUnLockResult(@FieldMap Map<String, String> parameterMap);

    /**
     * 远程开锁前置请求
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/lock/remoteUnlockBefore")
    @FormUrlEncoded
    Call<BaseTResp<RemoteRandomModel>> doRemoteUnLockBefore(@FieldMap Map<String, String> parameterMap);

    /**
     * 获取远程状态
     */
    @Headers("Domain-Name: user_domain")
    @GET("api/deviceShadow/getDeviceInfo")
    Call<BaseTResp<DeviceRemoteStausModel>> getAegisRemoteInfo(@QueryMap Map<String, String> parameterMap);


    /**
     * 操作远程图标
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/userDeviceAction/saveActionValue")
    @FormUrlEncoded
    Call<BaseTResp<String>> saveActionValue(@FieldMap Map<String, String> parameterMap);

    /**
     * 获取远程图标值
     */
    @Headers("Domain-Name: user_domain")
    @GET("api/userDeviceAction/getActionValue")
    Call<BaseTResp<String>> getActionValue(@QueryMap Map<String, String> parameterMap);


    /**
     * 获取定位记录
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/deviceLocation/queryDevcielocation")
    @FormUrlEncoded
    Call<BaseTResp<AegisLocationModel>> queryDeviceLocation(@FieldMap Map<String, String> parameterMap);


    /**
     * 设置定位记录
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/deviceLocation/save")
    @FormUrlEncoded
    Call<BaseTResp<String>> saveDeviceLocation(@FieldMap Map<String, String> parameterMap);


    /**
     * 查询锁是否绑定门铃
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryLockIfBindDoorBell")
    @FormUrlEncoded
    Call<BaseTResp<List<AegisBindDbModel>>> qryIsBindDoorbell(@FieldMap Map<String, String> parameterMap);


    /**
     * 查询门铃是否绑定锁
     */
    @Headers("Domain-Name: user_domain")
    @POST("api/fb/queryDoorBellIfBindLock")
    @FormUrlEncoded
    Call<BaseTResp<AegisBindDbModel>> qryIsBindLock(@FieldMap Map<String, String> parameterMap);


    /**
     * 设备恢复隐藏状态
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/userdevice/updateHomepage/{pid}")
    Call<BaseTResp<String>> updateDeviceShowStatus(@Path("pid") String shortPid, @FieldMap Map<String, String> parameterMap);


    /**
     * 检查固件更新请求地址
     */
    @Headers("Domain-Name: ota_domain")
    @FormUrlEncoded
    @POST("ota/version/BriririoCam-PT/{modelCode}/1/newest")
    Call<FirmwareUpdateResp> checkFirmwaresUpdate(@Path("modelCode") String modelCode, @FieldMap Map<String, String> map);

    /**
     * 更新固件版本号地址
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/userdevice/upgradeDeviceVersion")
    Call<BaseTResp<String>> updateFirmwareVersion(@FieldMap Map<String, String> map);

    /**
     * 查询网关升级下载进度
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/OTA/queryDownloadProgress")
    Call<BaseTResp<Integer>> doCheckGatewayUpdateProgress(@FieldMap Map<String, String> params);


    /**
     * 开始网关升级
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/OTA/firmwareUpdate")
    Call<BaseTResp<String>> doStartGatewayUpdate(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/user/sendVerificationCode")
    Call<BaseTResp<String>> doGetVerifyCodeReq(@FieldMap Map<String, String> params);

    /**
     * 校验验证码
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/user/verifyCode")
    Call<BaseTResp<String>> doCheckVerifyCodeReq(@FieldMap Map<String, String> params);

    /**
     * 获取来宾N1
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/lock/fkEncrypt")
    Call<BaseTResp<GuestN1Resp>> doGuestN1Req(@FieldMap Map<String, String> params);

    /**
     * 获取来宾N2
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/lock/fkDecrypt")
    Call<BaseTResp<GuestN2Resp>> doGuestN2Req(@FieldMap Map<String, String> params);

    /**
     * 解绑网关
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/lock/unbindHub")
    Call<BaseTResp<String>> doUnPairGateway(@FieldMap Map<String, String> params);


    /**
     * 检查密码是否正确
     */
    @Headers("Domain-Name: user_domain")
    @FormUrlEncoded
    @POST("api/user/verifyUserPwd")
    Call<BaseTResp<VerifyPasswordResult>> doPasswordCheckReq(@FieldMap Map<String, String> params);

}
