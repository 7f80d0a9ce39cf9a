package com.briririo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.briririo.blemodule.common.BleConst;
import com.briririo.blemodule.connect.BleConnectHelper;
import com.briririo.blemodule.connect.BleService;
import com.briririo.blemodule.search.BleScanHelper;
import com.briririo.utils.HexUtil;
import com.jakewharton.rxrelay2.Relay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one BLE device with Robolectric's Bluetooth shadows: a lock, hub or X1 box (main service
 * with its write and notify characteristics), or a keypad in OTA mode (keypad service and DFU
 * service). The app's side binds BleService and connects to it, as the app does.
 */
public final class BleDeviceRig {
    /**
     * Client Characteristic Configuration descriptor; the app writes it to turn notifications on,
     * so every notifying characteristic needs one.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Both write types, so the app may write with or without a response.
     */
    private static final int WRITABLE = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;

    public final String mac;
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter;
    /**
     * Hex of every write on the main write characteristic, appended in order; frames() cuts it
     * into frames.
     */
    private final StringBuffer written = new StringBuffer();
    private final BluetoothGattCharacteristic notify;
    private final List<byte[]> otaWrites = new CopyOnWriteArrayList<>();
    /**
     * True only while reply() sets a value, so the OTA characteristics do not record the device's
     * own notification as an app write.
     */
    private volatile boolean notifying;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private BluetoothGatt gatt;
    private BleService service;
    /**
     * Index of the first frame awaitFrame has not passed; earlier frames are never looked at
     * again.
     */
    private int frameCursor;
    private volatile boolean ready;
    private final BroadcastReceiver readyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ready = true;
        }
    };

    public BleDeviceRig(String mac, boolean keypadOta) {
        this.mac = mac;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // In OTA mode notifications go out on the UUID_KEYPAD_WRITE characteristic in the DFU
        // service; both keypad characteristics record writes.
        if (keypadOta) {
            notify = otaCharacteristic(BleConst.UUID.UUID_KEYPAD_WRITE);
            services.add(service(BleConst.UUID.UUID_KEYPAD_SERVICE, otaCharacteristic(BleConst.UUID.UUID_KEYPAD_NOTIFY)));
            services.add(service(BleConst.UUID.UUID_KEYPAD_DFU_SERVICE, notify));
        } else {
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleConst.UUID.UUID_WIRTE, WRITABLE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE) {
                @Override
                public boolean setValue(byte[] value) {
                    written.append(HexUtil.encodeHexStr(value));
                    return super.setValue(value);
                }
            };
            notify = characteristic(BleConst.UUID.UUID_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            services.add(service(BleConst.UUID.UUID_SERVICE, write, notify));
        }
        // Runs when the app connects: keeps the GATT for reply(), makes every service discoverable
        // and every characteristic able to notify, then reports the connection.
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            ShadowBluetoothGatt shadow = shadowOf(newGatt);
            services.forEach(shadow::addDiscoverableService);
            services.forEach(s -> s.getCharacteristics().forEach(shadow::allowCharacteristicNotification));
            shadow.notifyConnection(mac);
        });
    }

    /** The app's part: bind BleService and ask it to connect; ready() tells when data can flow. */
    public void startConnect() {
        // Reset before registering, so a ready broadcast from an earlier connection does not
        // count.
        ready = false;
        app.registerReceiver(readyReceiver, new IntentFilter("com.briririo.action.ble.data.ready"));
        service = Robolectric.setupService(BleService.class);
        ((BleService.BleIBinder) service.onBind(new Intent(app, BleService.class))).connect(mac);
    }

    public void connect() {
        startConnect();
        Wait.until(() -> ready);
    }

    public boolean ready() {
        return ready;
    }

    /** The device advertises its name while the app scans. */
    public void advertise(String name) {
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // A result sent before the app scans, or before it has a callback, would reach no one.
        Wait.until(() -> BleScanHelper.getInstance().isScanning() && !scanner.getScanCallbacks().isEmpty());
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    new android.bluetooth.le.ScanResult(device, ScanRecord.parseFromBytes(HexUtil.decodeHex("020106")), -50, 0L));
        }
    }

    /** Waits for the next frame (5b LEN CMD ... 5d) written with the command; returns it in hex. */
    public String awaitFrame(String cmd) {
        String[] found = new String[1];
        // The message is built now, so on failure it shows the cursor and the writes as they were
        // when the wait began.
        Wait.until("no " + cmd + " frame after " + frameCursor + " in " + written, () -> {
            List<String> frames = frames();
            for (int i = frameCursor; i < frames.size(); i++) {
                // The command byte follows 5b and LEN, at hex offset 4.
                if (frames.get(i).startsWith(cmd, 4)) {
                    // Frames between the cursor and the match are skipped for good, along with the
                    // match itself.
                    frameCursor = i + 1;
                    found[0] = frames.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The commands written so far, as whole frames. */
    public List<String> frames() {
        String hex = written.toString();
        List<String> frames = new ArrayList<>();
        int pos = 0;
        while (pos + 4 <= hex.length()) {
            // A frame is LEN + 5 bytes; LEN 0x05 gives 10 bytes, 20 hex characters.
            int end = pos + (Integer.parseInt(hex.substring(pos + 2, pos + 4), 16) + 5) * 2;
            // A frame not yet fully written stops the split; a later call sees it whole.
            if (end > hex.length()) {
                break;
            }
            frames.add(hex.substring(pos, end));
            pos = end;
        }
        return frames;
    }

    /**
     * A notification from the device: a reply frame, or a block index on the keypad's DFU characteristic.
     * It waits until the app listens: RxAndroidBle drops a notification that comes before, and can
     * write the app's first command before it has made the app's notification subscription.
     */
    public void reply(String hex) {
        Wait.until("the app does not listen for notifications", this::listening);
        notifying = true;
        notify.setValue(HexUtil.decodeHex(hex));
        notifying = false;
        // The callback is called by hand, after the value is in place.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    /** Whether RxAndroidBle's GATT callback has a subscriber for changed characteristics. */
    private boolean listening() {
        try {
            Object callback = shadowOf(gatt).getGattCallback();
            // The GATT callback is an inner class; its enclosing instance holds RxAndroidBle's
            // relay. These field names tie the rig to RxAndroidBle's internals.
            Field outer = callback.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            Object rxCallback = outer.get(callback);
            Field changed = rxCallback.getClass().getDeclaredField("changedCharacteristicSerializedPublishRelay");
            changed.setAccessible(true);
            return ((Relay<?>) changed.get(rxCallback)).hasObservers();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test, rather than reading as "not listening".
            throw new AssertionError(e);
        }
    }

    /** The n-th write (from 0) on the keypad's OTA characteristics. */
    public byte[] awaitOtaWrite(int n) {
        Wait.until(() -> otaWrites.size() > n);
        return otaWrites.get(n);
    }

    /**
     * The keypad's bootloader asks for a block by its index (2 bytes, little-endian, sent twice) and
     * returns what the app wrote. It asks again after 2 s without an answer, as the first request
     * can come before the app listens.
     */
    public byte[] requestBlock(int index) {
        // Counted before asking, so only a write after this request answers it.
        int count = otaWrites.size();
        // Little-endian, low byte first: index 258 gives "0201". Only indexes 0 to 65535 fit in 2
        // bytes.
        String request = String.format("%02x%02x", index & 0xff, index >> 8);
        // 15 tries of 2 s each, up to 30 s.
        for (int attempt = 0; attempt < 15; attempt++) {
            reply(request);
            reply(request);
            if (Wait.within(2000, () -> otaWrites.size() > count)) {
                return otaWrites.get(count);
            }
        }
        throw new AssertionError("block " + index + " not written");
    }

    public void close() {
        BleConnectHelper.getInstance().disconnect();
        // The service and receiver exist only after startConnect.
        if (service != null) {
            service.onDestroy();
            app.unregisterReceiver(readyReceiver);
        }
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    /**
     * A keypad OTA characteristic that records what the app writes. The app sets each value once
     * and the GATT write sets it again, so a value equal to the one before is the same write.
     */
    private BluetoothGattCharacteristic otaCharacteristic(UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                WRITABLE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                // A value equal to the last recorded one is dropped, so two real writes of the
                // same bytes in a row are recorded once.
                if (!notifying && (otaWrites.isEmpty() || !Arrays.equals(value, otaWrites.get(otaWrites.size() - 1)))) {
                    otaWrites.add(value.clone());
                }
                return super.setValue(value);
            }
        };
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        Arrays.stream(characteristics).forEach(service::addCharacteristic);
        return service;
    }
}
