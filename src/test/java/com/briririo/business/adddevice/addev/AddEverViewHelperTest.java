/*
 * Checks that AddEverViewHelper.registerResult takes a camera's pairing reply and a station, sends
 * a bind to the cloud and reports the outcome to the registered listener. Each test signs in,
 * registers a listener, calls registerResult and then polls the shared results list, because the
 * listener is called off the test thread.
 */
package com.briririo.business.adddevice.addev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.briririo.fw.basictype.FWString;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.smarthome.data.DeviceModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddEverViewHelperTest {
    private static CloudStandIn cloud;
    /**
     * Each entry is {status, device} as the listener received them; a copy-on-write list lets the
     * listener append from its thread while Wait.until reads from the test thread.
     */
    private final List<Object[]> results = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Test
    public void pairedCameraIsRegisteredAndTheListenerTold() throws Exception {
        assertTrue(StandInCloud.signIn("user-ev"));
        AddEverViewHelper.registerBusinessListener((status, device) -> results.add(new Object[]{status, device}));
        AddEverViewHelper.registerResult(homeStation(), pairedCamera());
        Wait.until(() -> !results.isEmpty());
        assertEquals(0, results.get(0)[0]);
        DeviceModel camera = (DeviceModel) results.get(0)[1];
        // The device id is the MAC from pairedCamera with its colons removed, and the expected
        // name ends in that id's last four characters, E5F6.
        assertEquals("A1B2C3D4E5F6", camera.getDeviceId());
        assertEquals("Camera-E5F6", camera.getDeviceName());
        // The last request the cloud recorded is the bind; its parameters carry the station's pid
        // and the model and version taken from the pairing reply.
        Map<String, String> sent = cloud.requests.get(cloud.requests.size() - 1).params;
        assertEquals("station-pid", sent.get("gatewayDeviceId"));
        assertEquals("010321", sent.get("modelCode"));
        assertEquals("1.2.3", sent.get("deviceVersion"));
    }

    @Test
    public void refusedBindIsADataError() throws Exception {
        assertTrue(StandInCloud.signIn("user-ev"));
        cloud.issueTicket("someone-else"); // the token the SDK holds is no longer valid
        AddEverViewHelper.registerBusinessListener((status, device) -> results.add(new Object[]{status, device}));
        AddEverViewHelper.registerResult(homeStation(), pairedCamera());
        Wait.until(() -> !results.isEmpty());
        // After the ticket goes to another user, the same call reaches the listener with status
        // 13009 instead of the 0 seen in the first test.
        assertEquals(13009, results.get(0)[0]);
    }

    private static DeviceModel homeStation() {
        DeviceModel station = new DeviceModel();
        station.setPid("station-pid");
        return station;
    }

    private static APP_DEVICE_PAIR_DEVICE_RESP pairedCamera() {
        APP_DEVICE_PAIR_DEVICE_RESP resp = new APP_DEVICE_PAIR_DEVICE_RESP();
        resp.mac = new FWString("A1:B2:C3:D4:E5:F6", 18);
        resp.model = new FWString("010321", 7);
        resp.version = new FWString("1.2.3", 65);
        return resp;
    }
}
