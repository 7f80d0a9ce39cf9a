/*
 * Drives one BLE session through BleService against a lock faked with Robolectric's Bluetooth
 * shadows. playDevice builds the lock's services and records each value the app writes, and its
 * connection interceptor hands the shadow GATT to the test. The test connects and checks the
 * broadcasts, the helper's state and the stored MTU. It then writes two frames and checks how they
 * are split and timed, delivers one notification that the parser turns into an R1 reply, and
 * disconnects. Broadcast events and parsed models both land in events, which waitFor polls while
 * running the main looper.
 */
package com.briririo.blemodule.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.common.BleConst;
import com.briririo.blemodule.data.BleDataParserHelper;
import com.briririo.blemodule.data.receiver.BleReceiver;
import com.briririo.blemodule.dfu.Utils;
import com.briririo.blemodule.listener.OnConnectListener;
import com.briririo.blemodule.listener.OnParserListener;
import com.briririo.blemodule.model.AegisGetRandomR1Resp;
import com.briririo.utils.HexUtil;
import com.polidea.rxandroidble2.RxBleConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Connects through BleService to a lock played with Robolectric's Bluetooth shadows: a main service
 * with write and notify characteristics and a DFU service with the OTA characteristic.
 */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * The standard Client Characteristic Configuration descriptor, which the app writes to enable
     * notifications.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Each value written to the write characteristic, with its wall-clock time in writtenAt at the
     * same index; both are copy-on-write so the test can read them while writes are appended.
     */
    private final List<byte[]> written = new CopyOnWriteArrayList<>();
    private final List<Long> writtenAt = new CopyOnWriteArrayList<>();
    /**
     * Connection states, errors and ready from the receiver, plus models from the parser.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Set by the connection interceptor when the app opens its GATT connection.
     */
    private BluetoothGatt gatt;

    @Test
    public void connectWriteInPiecesReceiveAndDisconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        BluetoothGattCharacteristic notify = playDevice(device);

        IntentFilter filter = new IntentFilter("com.briririo.action.ble.connect.status");
        filter.addAction("com.briririo.action.ble.data.ready");
        filter.addAction("com.briririo.action.ble.connect.error");
        app.registerReceiver(new BleReceiver(new Events()), filter);
        OnParserListener parsed = (type, model) -> events.add(model);
        BleDataParserHelper.INSTANCE.registerParserCB(parsed);
        BleHelper.INSTANCE.setCurrentDeviceType(1);

        BleService service = Robolectric.setupService(BleService.class);
        ((BleService.BleIBinder) service.onBind(new Intent(app, BleService.class))).connect(MAC.toLowerCase());
        // The checks below run once the data-ready event has arrived.
        waitFor(() -> events.contains("ready"));
        BleConnectHelper helper = BleConnectHelper.getInstance();
        assertTrue(events.contains(RxBleConnection.RxBleConnectionState.CONNECTED));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.briririo.action.ble.connect.complete".equals(i.getAction())));
        assertTrue(helper.isConnected());
        // connect was given the lower-case address, yet the helper reports it in upper case.
        assertEquals(MAC, helper.macAddress());
        // The connection stores its negotiated MTU in shared preferences.
        assertEquals(512, Utils.getIntSharedPreference(app, "PREF_MTU_NEGOTIATED"));

        // 25 bytes: 20-byte pieces, 300 ms apart; a new long frame follows the one before it
        String earlier = "5b30" + "00".repeat(48) + "5d";
        // earlier is 51 bytes, sent as pieces of 20, 20 and 11; this frame is 25 bytes, sent as 20
        // and 5.
        String frame = "5b1711aabbccddeeff0000000000000000000000001234aa5d";
        long start = System.currentTimeMillis();
        helper.write(earlier, 300L);
        helper.write(frame, 300L);
        waitFor(() -> String.join("", written()).endsWith(frame));
        // Gives any further piece time to arrive, so the whole-sequence check below would catch an
        // extra or repeated write.
        Thread.sleep(700);
        List<String> pieces = written();
        // The last two pieces make up the frame, and the first of them is a full 20 bytes, so the
        // frame starts a new piece instead of filling the earlier frame's 11-byte tail.
        assertEquals(frame, pieces.get(pieces.size() - 2) + pieces.get(pieces.size() - 1));
        // Nothing else was written: all pieces together are the two frames in order.
        assertEquals(earlier + frame, String.join("", pieces));
        assertEquals(40, pieces.get(pieces.size() - 2).length());
        // The last piece went out at least 300 ms after the first write call.
        assertTrue(writtenAt.get(writtenAt.size() - 1) - start >= 300);

        // once the app has enabled notifications, the lock answers R1 with one
        waitFor(() -> Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, notify.getDescriptor(CCCD).getValue()));
        Thread.sleep(300);
        notify.setValue(HexUtil.decodeHex("5b091107a1b2c3d4e5f600e6045d"));
        // The notification reaches the app by calling its GATT callback with the changed
        // characteristic.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // The parser turns the reply into AegisGetRandomR1Resp, which the parsed listener adds to
        // events.
        waitFor(() -> events.stream().anyMatch(e -> e instanceof AegisGetRandomR1Resp));
        BleDataParserHelper.INSTANCE.unregisterParserCB(parsed);

        helper.disconnect();
        // disconnect leaves the helper not connected by the time it returns.
        assertTrue(!helper.isConnected());
        service.onDestroy();
    }

    private List<String> written() {
        List<String> hex = new ArrayList<>();
        written.forEach(bytes -> hex.add(HexUtil.encodeHexStr(bytes)));
        return hex;
    }

    /** The lock: its services, and a record of what the app writes to it. */
    private BluetoothGattCharacteristic playDevice(BluetoothDevice device) {
        BluetoothGattService main = new BluetoothGattService(BleConst.UUID.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleConst.UUID.UUID_WIRTE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                // A copy, so the record keeps this value even if the array passed in is later
                // reused.
                written.add(value.clone());
                writtenAt.add(System.currentTimeMillis());
                return super.setValue(value);
            }
        };
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleConst.UUID.UUID_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        main.addCharacteristic(write);
        main.addCharacteristic(notify);
        // The DFU service is offered for discovery; nothing in this test writes to its
        // characteristic.
        BluetoothGattService dfu = new BluetoothGattService(BleConst.UUID.UUID_DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        dfu.addCharacteristic(new BluetoothGattCharacteristic(BleConst.UUID.UUID_DFU_RW,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Runs when the app opens a GATT connection: keeps the GATT, offers both services for
        // discovery, allows notifications on notify only, and reports the link as connected.
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            ShadowBluetoothGatt shadow = shadowOf(newGatt);
            shadow.addDiscoverableService(main);
            shadow.addDiscoverableService(dfu);
            shadow.allowCharacteristicNotification(notify);
            shadow.notifyConnection(MAC);
        });
        return notify;
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each idling the main looper by 50 ms of its clock and sleeping 10 ms
        // of real time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checked once more after the loop; on failure the message shows the events and writes so
        // far.
        assertTrue(events + " " + written(), done.getAsBoolean());
    }

    /**
     * Records state changes, errors and data-ready into events; the other callbacks are ignored.
     */
    private class Events implements OnConnectListener {
        @Override public void onConnectionStateChange(RxBleConnection.RxBleConnectionState state) { events.add(state); }
        @Override public void onDataChange(byte[] changeData, boolean isNotify) { }
        @Override public void onConnectError(Throwable error) { events.add(error); }
        @Override public void onConnectComplete() { }
        @Override public void onDataReady() { events.add("ready"); }
        @Override public void onWriteError() { }
        @Override public void onWriteSuccess(byte[] data, boolean isCrypt) { }
        @Override public void otaFailed() { }
    }
}
