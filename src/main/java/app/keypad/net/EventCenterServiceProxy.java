/*
 * Implements EventCenterService by forwarding each call unchanged to the service object in api and
 * returning its retrofit2.Call unexecuted, so nothing is sent until the caller executes or
 * enqueues it. The proxy holds no state besides api and adds no checks, so null arguments pass
 * straight through.
 */
package app.keypad.net;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.CloudPhotoQueryResult;
import com.briririo.smarthome.data.EventInfoBean;
import com.briririo.smarthome.data.EventListModel;
import com.briririo.smarthome.data.MsgUnreadCount;
import com.briririo.smarthome.network.api.EventCenterService;

import java.util.Map;

public final class EventCenterServiceProxy implements EventCenterService {

    /**
     * Created when the proxy is constructed; any exception from BriririoHttp or create surfaces
     * from the constructor.
     */
    public final EventCenterService api =
            BriririoHttp.getInstance().create(EventCenterService.class);

    @Override
    public retrofit2.Call<BaseResult<Object>> deleteEvent(Map<String, Object> parameter) {
        return api.deleteEvent(parameter);
    }

    /**
     * Unlike the other map-taking methods here, which accept Map<String, Object>, this one needs
     * Map<String, String>.
     */
    @Override
    public retrofit2.Call<BaseResult<String>> deletePhotosById(Map<String, String> parameter) {
        return api.deletePhotosById(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<CloudPhotoQueryResult>> getIpcSnapshots(Map<String, Object> parameter) {
        return api.getIpcSnapshots(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<EventInfoBean>> queryAIEventDuration(Map<String, Object> parameter) {
        return api.queryAIEventDuration(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<EventListModel>> queryEvent(Map<String, Object> parameter) {
        return api.queryEvent(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<EventInfoBean>> queryEventDuration(Map<String, Object> parameter) {
        return api.queryEventDuration(parameter);
    }

    /**
     * Takes the device pid directly rather than a map.
     */
    @Override
    public retrofit2.Call<BaseResult<MsgUnreadCount>> queryEventNewAddCount(String devicePid) {
        return api.queryEventNewAddCount(devicePid);
    }

    @Override
    public retrofit2.Call<BaseResult<EventListModel>> queryEventWithTag(Map<String, Object> parameter) {
        return api.queryEventWithTag(parameter);
    }

    /**
     * The only method in this proxy whose reply comes wrapped in BaseTResp; the rest use
     * BaseResult.
     */
    @Override
    public retrofit2.Call<BaseTResp<String>> updateCollectionStatus(Map<String, Object> parameter) {
        return api.updateCollectionStatus(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<Object>> updateReadStatus(Map<String, Object> parameter) {
        return api.updateReadStatus(parameter);
    }

    @Override
    public retrofit2.Call<BaseResult<Object>> updateReadStatusByType(Map<String, Object> parameter) {
        return api.updateReadStatusByType(parameter);
    }
}
