/*
 * Lets code create a DeviceService with a plain constructor instead of calling BriririoHttp
 * itself. No method alters its arguments or results, so request building and response parsing
 * follow whatever the delegate's Retrofit interface declares. Each returned Call stays unsent
 * until the caller executes or enqueues it.
 */
package app.keypad.net;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.smarthome.data.AWSAuthInfoModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.ProductDictModel;
import com.briririo.smarthome.data.SLFKAndOFKModel;
import com.briririo.smarthome.data.SlIsBindModel;
import com.briririo.smarthome.data.SubmitTrailServiceModel;
import com.briririo.smarthome.data.TrailServiceModel;
import com.briririo.smarthome.network.api.DeviceService;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Implements DeviceService by forwarding each call unchanged to a Retrofit proxy made from
 * BriririoHttp at construction.
 */
public final class DeviceServiceWrapper implements DeviceService {

    /**
     * Public and final, so callers can also reach the proxy directly; each new wrapper builds its
     * own proxy.
     */
    public final DeviceService delegate;

    public DeviceServiceWrapper() {
        // Needs BriririoHttp to be set up before any wrapper is constructed.
        this.delegate = BriririoHttp.getInstance().create(DeviceService.class);
    }

    @Override
    public Call<BaseTResp<DeviceModel>> getApplyBindResult(
            Map<String, String> requestParams
    ) {
        // A Retrofit Call can run only once; callers that retry must clone it rather than reuse
        // it.
        return delegate.getApplyBindResult(requestParams);
    }

    @Override
    public Call<BaseTResp<String>> getApplyBindSession(
            Map<String, String> requestParams
    ) {
        return delegate.getApplyBindSession(requestParams);
    }

    @Override
    public Call<BaseResult<Object>> deleteEvent(
            Map<String, Object> parameter
    ) {
        // Unlike the other map-based calls, this map takes Object values, so values are not
        // limited to strings.
        return delegate.deleteEvent(parameter);
    }

    @Override
    public Call<BaseResult<List<DeviceModel>>> getFamilyDevice(
            Map<String, String> requestParams
    ) {
        return delegate.getFamilyDevice(requestParams);
    }

    @Override
    public Call<BaseResult<List<DeviceModel>>> getPersonDevice(
            Map<String, String> requestParams
    ) {
        return delegate.getPersonDevice(requestParams);
    }

    @Override
    public Call<BaseTResp<List<DeviceModel>>> getAllDeviceByType(
            String type
            , String invitationFlag
    ) {
        // Both strings are passed in the same order; swapping them would send the flag as the
        // type.
        return delegate.getAllDeviceByType(type, invitationFlag);
    }

    @Override
    public Call<BaseTResp<SLFKAndOFKModel>> doGetFirmwareKeyAndOfflineKey(
            Map<String, String> requestParams
    ) {
        return delegate.doGetFirmwareKeyAndOfflineKey(requestParams);
    }

    @Override
    public Call<BaseTResp<String>> setDeviceModelName(
            String pid
            , Map<String, String> requestParams
    ) {
        // The pid travels separately from the map, matching the delegate's two-part signature.
        return delegate.setDeviceModelName(pid, requestParams);
    }

    @Override
    public Call<BaseTResp<TrailServiceModel>> queryTrailService() {
        // Takes no arguments, so the request depends only on the delegate's declaration and the
        // client's shared setup.
        return delegate.queryTrailService();
    }

    @Override
    public Call<BaseTResp<SubmitTrailServiceModel>> submitTrailService(
            Map<String, String> parameter
    ) {
        return delegate.submitTrailService(parameter);
    }

    @Override
    public Call<BaseTResp<SlIsBindModel>> queryLockIsBind(
            String macAddress
    ) {
        // The MAC string is passed as given, with no reformatting.
        return delegate.queryLockIsBind(macAddress);
    }

    @Override
    public Call<BaseTResp<DeviceModel>> doBindDevice(
            Map<String, String> requestParams
    ) {
        return delegate.doBindDevice(requestParams);
    }

    @Override
    public Call<BaseTResp<String>> getCloudPlayerUrl(
            Map<String, String> requestParams
    ) {
        return delegate.getCloudPlayerUrl(requestParams);
    }

    @Override
    public Call<BaseTResp<String>> deleteCloudData(
            Map<String, String> requestParams
    ) {
        return delegate.deleteCloudData(requestParams);
    }

    @Override
    public Call<BaseTResp<AWSAuthInfoModel>> awsAuthInterface(
            Map<String, String> requestParams
    ) {
        return delegate.awsAuthInterface(requestParams);
    }

    @Override
    public Call<BaseTResp<List<ProductDictModel>>> getProductList(
            String appVes
            , String gatewayType
            , String deviceType
    ) {
        // The three-argument overload also carries a device type.
        return delegate.getProductList(appVes, gatewayType, deviceType);
    }

    @Override
    public Call<BaseTResp<List<ProductDictModel>>> getProductList(
            String appVes
            , String gatewayType
    ) {
        // Forwards to the delegate's own two-argument overload, not to the three-argument one with
        // a default value.
        return delegate.getProductList(appVes, gatewayType);
    }

    @Override
    public Call<BaseTResp<String>> checkInvitation(
            Map<String, String> requestParams
    ) {
        // Returns the raw Call, so both success checks and error handling stay with the caller.
        return delegate.checkInvitation(requestParams);
    }
}
