/*
 * Tests groups of HTTP helpers against the cloud that StandInCloud starts, one test per group,
 * each calling execute() and reading the response body. The cloud is started once for the whole
 * class and is shared, so data one test adds stays for the tests after it. Before each test a user
 * signs in. Some tests first seed the cloud with firmware, events or a joined device, then check
 * that the helpers read that data back.
 */
package com.briririo.smarthome.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.briririo.StandInCloud;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.EventModel;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.data.PresetPosition;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.cloud.CloudStandIn;

/** Each group of HTTP helpers through one endpoint of the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudHelpersTest {
    /**
     * Shared by every test. This is why the preset check reads the last entry and the event check
     * filters by device, rather than assuming a fresh cloud.
     */
    private static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Before
    public void signIn() throws Exception {
        // Fails the test before any helper call if sign-in does not succeed.
        assertTrue(StandInCloud.signIn("user-1"));
    }

    @Test
    public void deviceCloudPlayerUrl() throws Exception {
        String url = DeviceHttpHelper2.getCloudPlayerUrl("evt-1").execute().body().getData();
        // The expected URL is built from cloud.rootUrl(), so the check holds whatever root the
        // cloud is served on.
        assertEquals(cloud.rootUrl() + "/cloud/evt-1.m3u8", url);
    }

    @Test
    public void deviceSettingsFirmwareAndPresets() throws Exception {
        cloud.putFirmware("010320", "3.1.0", "http://127.0.0.1/fw.bin", "abc", 123);
        FirmwareUpdateResp fw = DeviceSettingHttpHelper2.doQryDevInfoAndCheckUpdate("010320", "dev-1", "3.0.0", "AU", "", "").execute().body();
        assertTrue(fw.success);
        assertEquals("3.1.0", fw.getData().getProductmodel().getVersion());
        assertEquals(123, fw.getData().getProductmodel().getFile_size());
        // A model without firmware is told so.
        assertEquals(Boolean.FALSE, DeviceSettingHttpHelper2.doQryDevInfoAndCheckUpdate("000000", "dev-1", "3.0.0", "AU", "", "").execute().body().success);

        // A code of 0 is what these helpers return on success here.
        assertEquals(0, DeviceSettingHttpHelper2.requestSavePresetPosition("cam-1", "2").execute().body().getCode());
        List<PresetPosition> presets = DeviceSettingHttpHelper2.requestQueryPresetPosition("cam-1").execute().body().getData();
        // Reads the last preset, since presets saved on cam-1 earlier in the shared cloud come
        // before it.
        assertEquals("2", presets.get(presets.size() - 1).getName());
    }

    @Test
    public void eventCentreFavourite() throws Exception {
        cloud.addEvent("cam-2", "evt-9");
        assertEquals(0, EventCenterHttpHelper2.updateCollectionStatus("evt-9", "1").execute().body().getCode());
        cloud.addEvent("cam-4", "evt-8");
        List<EventModel> events = EventCenterHttpHelper2.queryEvent("2024-01-01", "20", "1", "desc",
                Collections.singletonMap("devicePid", "cam-2")).execute().body().getData().getData();
        // Favourite status "1" sent above is expected back as getCloudFavorite() == 1.
        assertTrue(events.stream().anyMatch(e -> "evt-9".equals(e.getPid()) && e.getCloudFavorite() == 1));
        assertTrue(events.stream().allMatch(e -> "cam-2".equals(e.getDevicePid())));
    }

    @Test
    public void fingerprintScope() throws Exception {
        FingerPrintHttpHelper2.updateFbScope("fb-mac", "lock-1", "1", "db-1", "1", "0").execute();
        assertEquals("lock-1", FingerPrintHttpHelper2.getFbScope("fb-mac", "", "", "", "", "").execute().body().getData().getLockDevicePid());
    }

    @Test
    public void keypadHomeKey() throws Exception {
        KeypadHttpHelper.updateHomeKeyFunction("kp-mac", "1", "0").execute();
        assertEquals("1", KeypadHttpHelper.getHomeKeyFunction("kp-mac").execute().body().getData().getDefendedSwitch());
    }

    @Test
    public void addDeviceBindSession() throws Exception {
        String encoded = AddDeviceHttpHelper.getApplyBindSession("family-1").execute().body().getData();
        // Before any device joins, the bind result comes back with code 525.
        assertEquals(525, AddDeviceHttpHelper.getApplyBindResult(encoded).execute().body().getCode());
        // The session data is Base64, so it is decoded into the value the cloud matches in
        // deviceJoined.
        cloud.deviceJoined(new String(Base64.decode(encoded, Base64.DEFAULT)), "cam-3", "010320");
        BaseTResp<com.briririo.smarthome.data.DeviceModel> bound = AddDeviceHttpHelper.getApplyBindResult(encoded).execute().body();
        assertEquals(0, bound.getCode());
        assertEquals("cam-3", bound.getData().getDeviceId());
        // Once bound, the device must show in both the by-type list and the person's device list.
        assertTrue(DeviceHttpHelper2.delegate.getAllDeviceByType("0", "0").execute().body().getData().stream()
                .anyMatch(d -> "cam-3".equals(d.getDeviceId())));
        assertTrue(DeviceHttpHelper2.delegate.getPersonDevice(new java.util.HashMap<>()).execute().body().getData().stream()
                .anyMatch(d -> "cam-3".equals(d.getDeviceId())));
    }
}
