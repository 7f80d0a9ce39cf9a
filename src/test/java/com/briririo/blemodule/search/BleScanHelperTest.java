/*
 * Starts BleScanHelper searches on a Robolectric adapter and plays devices by handing scan results
 * to the callbacks registered with the shadow LE scanner. setUp grants the scan and location
 * permissions and turns location and Bluetooth on. It also clears the singleton so getInstance
 * builds a fresh helper, and makes a TestScheduler the RxJava computation scheduler so timed steps
 * advance only on request. Results, timeouts and failures from the helper's listener land in
 * events in arrival order. The name pattern passed to startSearch also sets BleHelper's current
 * device type.
 */
package com.briririo.blemodule.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.location.LocationManager;
import android.os.Looper;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.common.BleConst;
import com.briririo.blemodule.listener.OnScanListener;
import com.briririo.utils.HexUtil;
import com.polidea.rxandroidble2.scan.ScanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Scans against devices that advertise through Robolectric's LE scanner shadow. */
@RunWith(RobolectricTestRunner.class)
public class BleScanHelperTest {
    // flags, then the 16-bit service UUID ff00 (UUID_SERVICE)
    private static final byte[] ADVERTISED = HexUtil.decodeHex("020106030300ff");

    /**
     * Written by the scan listener and read by the polling loop, hence a copy-on-write list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Installed as the computation scheduler in setUp, so timed steps in the scan run only when a
     * test advances this clock.
     */
    private final TestScheduler clock = new TestScheduler();
    private BluetoothAdapter adapter;
    private BleScanHelper scan;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // the helper is a process-wide singleton: each test builds it on its own Application
        Field instance = BleScanHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        scan = BleScanHelper.getInstance();
        scan.registerScanCB(new OnScanListener() {
            @Override public void onScanResult(ScanResult scanResult) { events.add(scanResult); }
            @Override public void onScanTimeOut() { events.add("timeout"); }
            @Override public void onScanFailure(Throwable throwable) { events.add(throwable); }
        });
    }

    @After
    public void tearDown() {
        scan.dispose();
        RxJavaPlugins.reset();
    }

    @Test
    public void reportsAMatchingLockAtOnceAndSetsTheDeviceType() throws Exception {
        // With the DoorLock pattern, the device type is already 1 when startSearch returns.
        scan.startSearch(null, null, ".*DoorLock.*", BleConst.UUID.UUID_SERVICE, -60, 15L, true);
        assertEquals(1, BleHelper.INSTANCE.getCurrentDeviceType());
        advertise("AA:BB:CC:DD:EE:02", "Camera", -40);
        advertise("AA:BB:CC:DD:EE:05", "DoorLock-far", -75);
        // Camera fails the name pattern and DoorLock-far is below the -60 bound. DoorLock-01 at
        // exactly -60 still passes, so the bound is inclusive.
        advertise("AA:BB:CC:DD:EE:01", "DoorLock-01", -60);
        waitFor(() -> !events.isEmpty());
        assertEquals("AA:BB:CC:DD:EE:01", ((ScanResult) events.get(0)).getBleDevice().getMacAddress());
        // Only the one match is reported, without waiting for the clock to move.
        assertEquals(1, events.size());
    }

    @Test
    public void ranksByRssiOnceTheScanHasRunThreeSeconds() throws Exception {
        scan.startSearch(null, null, ".*Keypad.*", BleConst.UUID.UUID_SERVICE, -100, 15L, false);
        assertEquals(2, BleHelper.INSTANCE.getCurrentDeviceType());
        // Moves the test clock three seconds past the mark after which the helper reports the
        // strongest device found and stops.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        advertise("AA:BB:CC:DD:EE:03", "Keypad-far", -70);
        // Advertised second, yet expected first, since -45 is stronger than -70.
        advertise("AA:BB:CC:DD:EE:04", "Keypad-near", -45);
        waitFor(() -> !events.isEmpty());
        assertEquals("AA:BB:CC:DD:EE:04", ((ScanResult) events.get(0)).getBleDevice().getMacAddress());
        assertFalse(scan.isScanning());
    }

    @Test
    public void timesOutAfterFifteenSecondsAtLeast() {
        scan.startSearch(null, null, ".*Station.*", BleConst.UUID.UUID_SERVICE, -100, 5L, false);
        assertEquals(3, BleHelper.INSTANCE.getCurrentDeviceType());
        // Although 5 is passed as the timeout, nothing is reported at 16 s of test time; the
        // timeout arrives by 17 s.
        clock.advanceTimeBy(16, TimeUnit.SECONDS);
        // Work posted to the main looper runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("timeout", events.get(0));
        assertFalse(scan.isScanning());
    }

    /** The device advertises while the scan runs. */
    private void advertise(String mac, String name, int rssi) throws InterruptedException {
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // The scan registers its callback asynchronously, so results are delivered only once the
        // shadow scanner holds one.
        waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            // Each registered callback receives the same result, built from ADVERTISED with the
            // given RSSI.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    new android.bluetooth.le.ScanResult(device, ScanRecord.parseFromBytes(ADVERTISED), rssi, 0L));
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds, each idling the main looper for 50 ms and then sleeping 10 ms of
        // real time. The final assertion prints the events collected if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(events), done.getAsBoolean());
    }
}
