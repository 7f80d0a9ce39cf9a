package com.briririo.p2p;

import static org.junit.Assert.assertNotNull;

import com.briririo.p2p.communication.BriririoCall;
import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.smarthome.data.DeviceModel;
import com.tutk.IOTC.LocalCamera;

import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test helpers: a camera's cloud record, waiting while the main looper runs, reply bytes. */
public final class CameraRig {

    /**
     * Every device record gets firmware 1.0.0.0.
     */
    public static DeviceModel device(String id, String password, String modelCode, String mac) {
        DeviceModel model = new DeviceModel();
        model.setDeviceId(id);
        model.setDevicePassword(password);
        model.setModelCode(modelCode);
        model.setMac(mac);
        model.setDeviceVersion("1.0.0.0");
        return model;
    }

    /** The next value offered to queue, running the main looper meanwhile (10 s at most). */
    public static <T> T await(LinkedBlockingQueue<T> queue) throws InterruptedException {
        // 1000 polls of 10 ms each give the 10 s limit, plus the time spent in the looper.
        for (int i = 0; i < 1000; i++) {
            // Callbacks posted to the main looper run only when it is idled, so each round idles
            // it before polling.
            ShadowLooper.idleMainLooper();
            T value = queue.poll(10, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("nothing came");
    }

    /** Runs the call; the queue gets the reply, or the failure status as an Integer. */
    public static <T> Object result(BriririoCall<T> call) throws InterruptedException {
        LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        // Replies and failure codes share one queue, so callers tell them apart by type: a failure
        // is an Integer.
        call.execute(new BriririoCmdCallback<T>() {
            @Override
            public void onResponse(T response) {
                queue.add(response);
            }

            @Override
            public void onFailure(int error) {
                queue.add(error);
            }
        });
        Object value = await(queue);
        assertNotNull(value);
        return value;
    }

    /** The next request of this type the camera took (earlier ones of other types are dropped). */
    public static LocalCamera.Packet request(int type) throws InterruptedException {
        // Requests of other types are taken and lost; the loop ends when takeRequest returns null.
        for (LocalCamera.Packet packet; (packet = LocalCamera.takeRequest(1000)) != null; ) {
            if (packet.type == type) {
                return packet;
            }
        }
        throw new AssertionError("no request " + Integer.toHexString(type));
    }

    public static ByteBuffer reply(int size) {
        // Little-endian, the byte order the reply parsers read multi-byte numbers in.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Writes text zero-padded to width bytes, e.g. "010801" in 7 bytes leaves one zero; text
     * longer than width makes arraycopy throw.
     */
    public static ByteBuffer text(ByteBuffer buffer, String text, int width) {
        byte[] field = new byte[width];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, field, 0, bytes.length);
        return buffer.put(field);
    }
}
