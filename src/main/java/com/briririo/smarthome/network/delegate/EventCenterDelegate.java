/*
 * Forwards each event-center request to a wrapped EventCenterService and returns its Call
 * untouched: snapshot pages, event queries, deletions, read and favorite flags, and new-event
 * counts. The delegate, set once in the constructor, is the only state. Nothing here executes a
 * request, so the caller must run the returned Call.
 */
package com.briririo.smarthome.network.delegate;

import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.CloudPhotoQueryResult;
import com.briririo.smarthome.data.EventInfoBean;
import com.briririo.smarthome.data.EventListModel;
import com.briririo.smarthome.data.MsgUnreadCount;
import com.briririo.smarthome.network.api.EventCenterService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 事件中心业务代理
 */
public final class EventCenterDelegate implements EventCenterService {

    /**
     * The wrapped service that every method forwards to. If it is null, each method throws
     * NullPointerException when called.
     */
    public final EventCenterService delegate;

    public EventCenterDelegate(final EventCenterService deviceService) {
        delegate = deviceService;
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/getSnapshotsOfPage")
    public Call<BaseResult<CloudPhotoQueryResult>> getIpcSnapshots(@FieldMap Map<String, Object> parameter) {
        // Most maps here are typed Map<String, Object>, so callers can pass numbers or booleans;
        // Retrofit turns each value into a string form field.
        return delegate.getIpcSnapshots(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/conditionDelete")
    public Call<BaseResult<Object>> deleteEvent(@FieldMap Map<String, Object> parameter) {
        return delegate.deleteEvent(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/deleteByPids")
    public Call<BaseResult<String>> deletePhotosById(@FieldMap Map<String, String> parameter) {
        // Unlike its neighbours, this takes Map<String, String> and returns a String payload.
        return delegate.deletePhotosById(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/getEventMessagesByStatus")
    public Call<BaseResult<EventListModel>> queryEvent(@FieldMap Map<String, Object> parameter) {
        return delegate.queryEvent(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/getEventWithTagByStatus")
    public Call<BaseResult<EventListModel>> queryEventWithTag(@FieldMap Map<String, Object> parameter) {
        return delegate.queryEventWithTag(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/updateReadType")
    public Call<BaseResult<Object>> updateReadStatus(@FieldMap Map<String, Object> parameter) {
        return delegate.updateReadStatus(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/updateReadType")
    public Call<BaseResult<Object>> updateReadStatusByType(@FieldMap Map<String, Object> parameter) {
        // Posts to the same updateReadType path as updateReadStatus. The two differ only in which
        // delegate method they reach, so any difference in effect comes from the entries the
        // caller puts in the map.
        return delegate.updateReadStatusByType(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/getEventAddCount")
    public Call<BaseResult<MsgUnreadCount>> queryEventNewAddCount(@Field("devicePid") String devicePid) {
        // Sends a single devicePid form field instead of a map, so only one device can be counted
        // per call.
        return delegate.queryEventNewAddCount(devicePid);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/infoWithTag")
    public Call<BaseResult<EventInfoBean>> queryEventDuration(@FieldMap Map<String, Object> parameter) {
        // This and queryAIEventDuration both return an EventInfoBean. They differ in path: the AI
        // variant looks up by endpoint pid and occurrence time.
        return delegate.queryEventDuration(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/infoWithTagByEndpointPidAndOccurTime")
    public Call<BaseResult<EventInfoBean>> queryAIEventDuration(@FieldMap Map<String, Object> parameter) {
        return delegate.queryAIEventDuration(parameter);
    }

    @Override
    @FormUrlEncoded
    @Headers("Domain-Name: user_domain")
    @POST("api/ipcdata/updateFavorite")
    public Call<BaseTResp<String>> updateCollectionStatus(@FieldMap Map<String, Object> parameter) {
        // Returns BaseTResp, while the other event methods here return BaseResult.
        return delegate.updateCollectionStatus(parameter);
    }
}
