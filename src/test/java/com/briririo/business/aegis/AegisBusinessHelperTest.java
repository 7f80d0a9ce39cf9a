package com.briririo.business.aegis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.aegis.command.SLCommands;

import com.briririo.BleDeviceRig;
import com.briririo.FlowSetup;
import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.data.BleDataParserHelper;
import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.blemodule.listener.OnParserListener;
import com.briririo.blemodule.model.AegisGetParamsResp;
import com.briririo.blemodule.model.HubSetWiFiPasswordResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.SLGenKeyModel;
import com.briririo.smarthome.network.KeypadHttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The smart lock through AegisBusinessHelper: keys from the cloud, the lock played over BLE, its hub behind it. */
@RunWith(RobolectricTestRunner.class)
public class AegisBusinessHelperTest {
    private static final String MAC = "AA:BB:CC:DD:00:01";
    private static final SLCommands FRAMES = new SLCommands();
    // reset status 1, version 2.1.4.0, calibrated, battery 100, time, impact 3, auto-lock on,
    // locked, door closed, no alarm, hub bound and connected, no keypad, lock id, confirm, timeout 30 s
    private static final String DETAIL = "01020104000164000000000301010100010100aabbccdd0001" + "0001001e";
    private final List<Object[]> events = new CopyOnWriteArrayList<>();
    private final OnBleBusinessListener listener = (code, value) -> events.add(new Object[]{code, value});
    /**
     * toGateway decides which business parse method gets each parsed reply. It is switched on
     * before the hub steps.
     */
    private boolean toGateway;
    // the app's part: parsed replies go to the lock business, the hub's to its gateway side
    private final OnParserListener glue = (type, bean) -> {
        if (toGateway) {
            AegisBusinessHelper.onParseGatewayResp(bean);
        } else {
            AegisBusinessHelper.onParseAegisResp(bean);
        }
    };
    private BleDeviceRig lock;

    @BeforeClass
    public static void startCloud() throws Exception {
        StandInCloud.start();
    }

    @Before
    public void setUp() throws Exception {
        assertTrue(StandInCloud.signIn("user-lock"));
        // The device type is set before any frame is parsed or the rig connects.
        BleHelper.INSTANCE.setCurrentDeviceType(1);
        BleDataParserHelper.INSTANCE.registerParserCB(glue);
        AegisBusinessHelper.registerBusinessListener(listener);
    }

    @After
    public void tearDown() {
        AegisBusinessHelper.unRegisterBusinessListener(listener);
        BleDataParserHelper.INSTANCE.unregisterParserCB(glue);
        // lock is only created in the first test, so tearDown must handle it being null.
        if (lock != null) {
            lock.close();
        }
    }

    @Test
    public void keysSessionSettingsHubAndCloud() throws Exception {
        DeviceModel device = FlowSetup.bindLock("AABBCCDD0001");
        device.setBtAddress(MAC);
        AegisBusinessHelper.initializeKey(device);
        Wait.until(() -> happened(SmartLockConst.ERROR_CODE.DATA_CODE_GET_AEGIS_KEYS_RESPONSE));
        // the key is kept under the lock's MAC
        Wait.until(() -> MKDataUtil.INSTANCE.getOfflineKey("AABBCCDD0001", SLGenKeyModel.class, null) != null);

        // the session: role, reset status, then the lock's details
        lock = new BleDeviceRig(MAC, false);
        lock.connect();
        AegisBusinessHelper.onDataReady();
        lock.awaitFrame("a1");
        lock.awaitFrame("90");
        // This reply and the one in the reset test differ only in their first byte, 01 here and 00
        // there.
        lock.reply(FRAMES.loadCommandWithParams("10", "010302010309", null, false));
        lock.awaitFrame("b7");
        lock.reply(FRAMES.loadCommandWithParams("37", DETAIL, null, false));
        Wait.until(() -> AegisBusinessHelper.getAegisDetail() != null);
        // Battery 100 is byte 0x64, the seventh byte of DETAIL.
        assertEquals(100, AegisBusinessHelper.getAegisBattery());
        assertEquals(SmartLockConst.DOOR_LOCKED, AegisBusinessHelper.getAegisLockStatus());
        assertEquals(SmartLockConst.DOOR_CLOSED, AegisBusinessHelper.getAegisDoorStatus());
        assertEquals("2.1.4.0", AegisBusinessHelper.getAegisVersion());
        assertEquals(3, AegisBusinessHelper.getImpact());

        // parameters: firmware after 2.1.3.9 takes auto-lock as parameter 02
        AegisBusinessHelper.sendGetAutoLockCommand();
        assertEquals("02", lock.awaitFrame("ba").substring(8, 10));
        // The reply carries parameter 02 with 0x1e (30), followed by zero bytes.
        lock.reply(FRAMES.loadCommandWithParams("3a", "02011e" + "00".repeat(14) + "00", null, false));
        Wait.until(() -> events.stream().anyMatch(e -> e[1] instanceof AegisGetParamsResp));
        AegisBusinessHelper.sendSetAutoLockCommand(true, 30);
        String setAutoLock = lock.awaitFrame("b9");
        // The 30-second timeout appears as 001e, since 0x001e is 30.
        assertTrue(setAutoLock, setAutoLock.startsWith("0201001e", 8));
        AegisBusinessHelper.sendSetSoundParamsCommand("01");
        assertTrue(lock.awaitFrame("b9").startsWith("0101", 8));
        AegisBusinessHelper.sendCalibrateCommand(1);
        assertEquals("01", lock.awaitFrame("b3").substring(8, 10));
        // lock and unlock are encrypted with keys that only EncryptUtil holds
        assertThrows(UnsatisfiedLinkError.class, AegisBusinessHelper::ownerLocalLockCommand);

        // the hub behind the lock: country code, then SSID, then password
        toGateway = true;
        AegisBusinessHelper.sendSetGatewayWiFiAndPassword("HomeWiFi", "secret-1");
        // Characters 24 to 26 (byte 12) of each c1 frame hold the hub step. The next step, 82 or
        // 83, is sent only after the reply to the previous one.
        assertEquals("81", lock.awaitFrame("c1").substring(24, 26));
        lock.reply(fromHub("01", "00"));
        assertEquals("82", lock.awaitFrame("c1").substring(24, 26));
        lock.reply(fromHub("02", "00"));
        assertEquals("83", lock.awaitFrame("c1").substring(24, 26));
        lock.reply(fromHub("03", "00"));
        Wait.until(() -> events.stream().anyMatch(e -> e[1] instanceof HubSetWiFiPasswordResp));

        // the cloud: rename, unpair the hub, unbind
        assertEquals(0, AegisBusinessHelper.updateDeviceName("Front door").execute().body().getCode());
        assertEquals("Front door", KeypadHttpHelper.queryDeviceInfo("AABBCCDD0001").execute().body().getData().getDeviceName());
        assertEquals(0, AegisBusinessHelper.unPairGateway().execute().body().getCode());
        assertEquals(0, AegisBusinessHelper.removeAegis().execute().body().getCode());
        // Once the lock is removed, the cloud answers the same query with 500.
        assertEquals(500, KeypadHttpHelper.queryDeviceInfo("AABBCCDD0001").execute().body().getCode());
    }

    @Test
    public void resetUncalibratedAndKeylessLocksAreReported() throws Exception {
        DeviceModel device = FlowSetup.bindLock("AABBCCDD0002");
        AegisBusinessHelper.initializeKey(device);
        // the lock was reset: its user has to bind it again
        BleDataParserHelper.INSTANCE.parseSLData(FRAMES.loadCommandWithParams("10", "000302010309", null, false));
        Wait.until(() -> happened(SmartLockConst.ERROR_CODE.ERROR_CODE_DEVICE_HAS_BEEN_RESET));
        // a door that was never calibrated: its details are not taken
        BleDataParserHelper.INSTANCE.parseSLData(FRAMES.loadCommandWithParams("37", DETAIL.substring(0, 10) + "00" + DETAIL.substring(12), null, false));
        Wait.until(() -> happened(SmartLockConst.ERROR_CODE.ERROR_CODE_DEVICE_NOT_CALIBRATE));
        // Uncalibrated details are not stored, so the detail stays null.
        assertEquals(null, AegisBusinessHelper.getAegisDetail());

        // a lock the cloud holds no key for
        DeviceModel unknown = new DeviceModel();
        unknown.setPid("no-such-lock");
        AegisBusinessHelper.initializeKey(unknown);
        Wait.until(() -> happened(SmartLockConst.ERROR_CODE.DATA_CODE_DATA_ERROR_GET_AEGIS_KEY));
    }

    private boolean happened(int code) {
        return events.stream().anyMatch(e -> (int) e[0] == code);
    }

    /** A hub reply, relayed by the lock (c2) with the hub's MAC. */
    private static String fromHub(String type, String payload) {
        // The hub frame is nested inside a c2 frame built with the hub MAC. The toGateway switch
        // then sends it to the gateway parse method.
        return FRAMES.loadCommandWithParams("c2", FRAMES.loadCommandWithParams(type, payload, null, false), MAC, false);
    }
}
