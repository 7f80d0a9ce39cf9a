/*
 * Forwards event-center queries and updates to a shared EventCenterDelegate and returns its
 * Retrofit Call unexecuted. queryEvent builds a fresh map and adds no token.
 * updateCollectionStatus reuses the static parameterMap, clearing it and adding the token from
 * BriririoFramework before each request. deletePhotosById passes the caller's map straight
 * through.
 */
package com.briririo.smarthome.network;

import app.keypad.net.EventCenterServiceProxy;

import com.briririo.base.userdata.BriririoFramework;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.CloudPhotoQueryResult;
import com.briririo.smarthome.data.EventInfoBean;
import com.briririo.smarthome.data.EventListModel;
import com.briririo.smarthome.data.MsgUnreadCount;
import com.briririo.smarthome.network.delegate.EventCenterDelegate;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class EventCenterHttpHelper2 {
    public static EventCenterDelegate delegate = new EventCenterDelegate(new EventCenterServiceProxy());
    /**
     * Shared by every call to updateCollectionStatus and cleared at the start of each call, so
     * only the latest call's keys remain in it.
     */
    public static Map<String, Object> parameterMap = new HashMap();



    /**
     * The four arguments are stored by position under queryDate, pageSize, pageCurrent and
     * sortDate, in that order, whatever their parameter names.
     */
    public static Call<BaseResult<EventListModel>> queryEvent(String pageSize, String timespan, String type, String devicePid, Map<String, Object> extraParams) {
        Map<String, Object> queryParams = new HashMap();
        queryParams.put("queryDate", pageSize);
        queryParams.put("pageSize", timespan);
        queryParams.put("pageCurrent", type);
        queryParams.put("sortDate", devicePid);
        // extraParams is merged last, so its keys override the four above: an extra entry
        // {"pageSize": 20} replaces the value taken from timespan. A null or empty map is skipped.
        if (extraParams != null && !extraParams.isEmpty()) {
            queryParams.putAll(extraParams);
        }
        return delegate.queryEvent(queryParams);
    }

    public static Call<BaseTResp<String>> updateCollectionStatus(String pid, String favorite) {
        parameterMap.clear();
        parameterMap.put("token", BriririoFramework.getInstance().getTicket().getToken());
        parameterMap.put("pid", pid);
        // The single favorite value is written to both the cloud flag and the local flag.
        parameterMap.put("cloudFavorite", favorite);
        parameterMap.put("localFavorite", favorite);
        return delegate.updateCollectionStatus(parameterMap);
    }

    public Call<BaseResult<EventListModel>> queryEventWithTag() {
        return null;
    }

    public Call<BaseResult<Object>> updateReadStatus() {
        return null;
    }

    public Call<BaseResult<Object>> updateReadStatusByType() {
        return null;
    }

    public Call<BaseResult<Object>> deleteEvent() {
        return null;
    }

    public Call<BaseResult<EventInfoBean>> queryEventDuration() {
        return null;
    }

    public Call<BaseResult<EventInfoBean>> queryAIEventDuration() {
        return null;
    }

    public Call<BaseResult<MsgUnreadCount>> queryEventNewAddCount(String deviceId) {
        return null;
    }

    public Call<BaseResult<CloudPhotoQueryResult>> getIpcSnapshots() {
        return null;
    }

    /**
     * The caller's map is passed to the delegate unchanged, with no token added.
     */
    public Call<BaseResult<String>> deletePhotosById(Map<String, String> parmMap) {
        return delegate.deletePhotosById(parmMap);
    }
}
