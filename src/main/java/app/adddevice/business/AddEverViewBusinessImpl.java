/*
 * Sends a bind request for a newly paired device and reports the outcome to one registered
 * listener on the UI thread. registerResult builds the request parameters from the stored device
 * model and the model, MAC and version fields of the pair response, then enqueues the bind call
 * asynchronously. Each Retrofit callback turns the response into a result code and passes it to
 * dispatchRegisterResult. Unregistering the listener before the reply arrives makes later results
 * drop silently.
 */
package app.adddevice.business;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.business.adddevice.addev.interf.AddEverViewBusinessInterface;
import com.briririo.business.adddevice.listener.AddEverViewListener;
import com.briririo.p2p.setting.DataParseUtil;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.network.api.DeviceService;
import com.briririo.utils.HandlerUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddEverViewBusinessImpl implements AddEverViewBusinessInterface {

    public AddEverViewListener businessListener;

    @Override
    public void registerBusinessListener(AddEverViewListener listener) {
        this.businessListener = listener;
    }

    @Override
    public void registerResult(DeviceModel homeStationModel, APP_DEVICE_PAIR_DEVICE_RESP pairDeviceResp) {
        Map<String, String> registerMap = DataParseUtil.Companion.parseAddResultData(homeStationModel
                , pairDeviceResp.model.value
                , pairDeviceResp.mac.value
                , pairDeviceResp.version.value
                , "");
        DeviceService deviceService = BriririoHttp.getInstance().create(DeviceService.class);
        deviceService.doBindDevice(registerMap).enqueue(new Callback<BaseTResp<DeviceModel>>() {
            @Override
            public void onResponse(Call<BaseTResp<DeviceModel>> call, Response<BaseTResp<DeviceModel>> response) {
                // Success needs both a body and a server code of 0, since Integer.parseInt("0") is
                // just 0; an HTTP error without a body counts as a failure, not a crash.
                boolean success = response.body() != null && response.body().getCode() == Integer.parseInt("0");
                if (success) {
                    dispatchRegisterResult(0, response.body().getData());
                } else {
                    // Code 13009 covers both a server-side refusal, which still passes any data in
                    // the body, and a missing body, which passes null.
                    dispatchRegisterResult(13009, response.body() != null ? response.body().getData() : null);
                }
            }

            @Override
            public void onFailure(Call<BaseTResp<DeviceModel>> call, Throwable t) {
                // Code 13008 marks a transport failure, where no response exists, so data is
                // always null.
                dispatchRegisterResult(13008, null);
            }
        });
    }

    @Override
    public void unRegisterBusinessListener() {
        this.businessListener = null;
    }

    private final void dispatchRegisterResult(int code, DeviceModel data) {
        // Skips posting to the UI thread when nobody is listening.
        if (businessListener == null) {
            return;
        }
        HandlerUtil.runOnUiThread(() -> {
            // Read again on the UI thread because the listener may be unregistered between posting
            // and running.
            AddEverViewListener listener = businessListener;
            if (listener != null) {
                listener.onRegisterResult(code, data);
            }
        });
    }

}
