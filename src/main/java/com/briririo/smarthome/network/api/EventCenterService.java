/*
 * Declares form-encoded POST endpoints under api/ipcdata for event messages: list queries, tagged
 * and duration lookups, deletion, read and favourite flags, new-event counts and paged snapshots.
 * Every call sends user_domain in the Domain-Name header and returns an unexecuted Call.
 */
package com.briririo.smarthome.network.api;

import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.CloudPhotoQueryResult;
import com.briririo.smarthome.data.EventInfoBean;
import com.briririo.smarthome.data.EventListModel;
import com.briririo.smarthome.data.MsgUnreadCount;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

/**
 * Most maps here are typed Map<String, Object>. Retrofit turns each value into a form field
 * through its string conversion, so a number 20 is posted as "20".
 */
public interface EventCenterService {
    /**
     * 查询事件列表
     * api/ipcdata/getEventMessagesByStatus
     */
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/getEventMessagesByStatus")
    Call<BaseResult<EventListModel>> queryEvent(@FieldMap Map<String, Object> parms);

    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/conditionDelete")
    Call<BaseResult<Object>> deleteEvent(@FieldMap Map<String, Object> parms);

    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/updateReadType")
    Call<BaseResult<Object>> updateReadStatus(@FieldMap Map<String, Object> parms);

    /**
     * Uses the same api/ipcdata/updateReadType path and the same signature as updateReadStatus, so
     * the two requests differ only in which fields the caller puts in the map.
     */
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/updateReadType")
    Call<BaseResult<Object>> updateReadStatusByType(@FieldMap Map<String, Object> parms);

    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/infoWithTag")
    Call<BaseResult<EventInfoBean>> queryEventDuration(@FieldMap Map<String, Object> parms);

    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/infoWithTagByEndpointPidAndOccurTime")
    Call<BaseResult<EventInfoBean>> queryAIEventDuration(@FieldMap Map<String, Object> parms);

    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/deleteByPids")
    Call<BaseResult<String>> deletePhotosById(@FieldMap Map<String, String> params);


    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/getEventAddCount")
    Call<BaseResult<MsgUnreadCount>> queryEventNewAddCount(@Field("devicePid") String devicePid);

    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/getEventWithTagByStatus")
    Call<BaseResult<EventListModel>> queryEventWithTag(@FieldMap Map<String, Object> parms);

    /**
     * This is the only method in this interface parsed as BaseTResp rather than BaseResult, so its
     * response must be unwrapped through that envelope type.
     */
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/updateFavorite")
    Call<BaseTResp<String>> updateCollectionStatus(@FieldMap Map<String, Object> parms);

    //云相册
    @Headers({"Domain-Name: user_domain"})
    @FormUrlEncoded
    @POST("api/ipcdata/getSnapshotsOfPage")
    Call<BaseResult<CloudPhotoQueryResult>> getIpcSnapshots(@FieldMap Map<String, Object> parms);

}
