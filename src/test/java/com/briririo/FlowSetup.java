package com.briririo;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.network.AddDeviceHttpHelper;
import com.briririo.smarthome.network.KeypadHttpHelper;
import com.briririo.smarthome.network.api.DeviceService;

import java.util.HashMap;
import java.util.Map;

/** Devices that earlier pairings left in the cloud, made through the SDK's own cloud calls. */
public final class FlowSetup {
    private FlowSetup() {
    }

    /** A lock whose keys the cloud made (genFK) and that is bound to the signed-in user. */
    public static DeviceModel bindLock(String mac) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("token", MKDataUtil.getToken());
        params.put("mac", mac);
        params.put("plaintext", "A1B2C3D4E5F6");
        // The reply is not checked; the call only makes the lock's keys exist in the cloud before
        // the bind.
        BriririoHttp.getInstance().create(DeviceService.class).doGetFirmwareKeyAndOfflineKey(params).execute();
        // If the bind fails, Retrofit's body() is null and this throws, which fails the calling
        // test.
        return AddDeviceHttpHelper.doBindDevice("010601", mac, "", "Lock", "").execute().body().getData();
    }

    /** A keypad that the lock's hub found and bound. */
    public static DeviceModel bindKeypad(String lockPid, String mac) throws Exception {
        // The search reply is not checked; the caller gets what the device query returns.
        KeypadHttpHelper.sendSlaveSearchToGateway(lockPid, mac).execute();
        return KeypadHttpHelper.queryDeviceInfo(mac).execute().body().getData();
    }
}
