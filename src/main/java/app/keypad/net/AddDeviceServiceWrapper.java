/*
 * Gives code a concrete AddDeviceService it can construct directly. Each of the three methods
 * hands its parameter map to a Retrofit proxy and returns that proxy's Call unchanged.
 */
package app.keypad.net;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.network.api.AddDeviceService;

import java.util.Map;

import retrofit2.Call;

public final class AddDeviceServiceWrapper implements AddDeviceService {

    /**
     * Created once per wrapper and shared by every forwarded call.
     */
    public final AddDeviceService delegate;

    public AddDeviceServiceWrapper() {
        // BriririoHttp must be usable before this wrapper is constructed.
        this.delegate = BriririoHttp.getInstance().create(AddDeviceService.class);
    }

    @Override
    public Call<BaseTResp<DeviceModel>> doBindDevice(
            Map<String, String> requestParams
    ) {
        // Only builds the Call; nothing is sent until the caller executes or enqueues it.
        return delegate.doBindDevice(requestParams);
    }

    @Override
    public Call<BaseTResp<DeviceModel>> getApplyBindResult(
            Map<String, String> requestParams
    ) {
        return delegate.getApplyBindResult(requestParams);
    }

    @Override
    public Call<BaseTResp<String>> getApplyBindSession(
            Map<String, String> requestParams
    ) {
        return delegate.getApplyBindSession(requestParams);
    }
}
