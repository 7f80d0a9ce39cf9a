/*
 * Checks that the QR capture view decodes a code appearing in camera frames and sends its text to
 * JS as onQRCodeCaptured. The CameraSensor shadow makes each ImageReader image a 240 by 240 YUV
 * frame with a single plane, filled from the test's luminance array with rowPadding extra bytes
 * per row. captures() registers a camera, lays out the preview, and writes the encoded code into
 * that array. It then posts a frame to the manager's reader surface and waits for the event. The
 * second test uses 16 padding bytes, so the code decodes only if rows are read by their stride.
 */
package au.com.garnolia.libizone;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/** A QR code in the camera's frame is decoded and sent to JavaScript. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QrCaptureTest.CameraSensor.class)
public class QrCaptureTest {
    private static final int SIZE = 240;

    /** Plays the camera sensor: each frame's luminance plane holds the code the test shows. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class CameraSensor extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * Row-major with one byte per pixel. captures() writes 0 for dark modules and 255 for
         * light ones.
         */
        static byte[] luminance = new byte[SIZE * SIZE];
        /** Bytes the camera adds after each row of the plane. */
        static int rowPadding = 0;

        @Implementation
        protected Image.Plane[] getPlanes() {
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    // Width plus padding. With 16 bytes of padding, each row starts 256 bytes
                    // after the previous one.
                    return SIZE + rowPadding;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    // Copies each 240-byte row to its padded position and leaves the padding bytes
                    // zero. With rowPadding 16, the buffer is 240 * 256 = 61440 bytes.
                    byte[] rows = new byte[SIZE * (SIZE + rowPadding)];
                    for (int y = 0; y < SIZE; y++) {
                        System.arraycopy(luminance, y * SIZE, rows, y * (SIZE + rowPadding), SIZE);
                    }
                    return ByteBuffer.wrap(rows);
                }
            }};
        }

        @Implementation
        protected int getWidth() {
            return SIZE;
        }

        @Implementation
        protected int getHeight() {
            return SIZE;
        }

        @Implementation
        protected int getFormat() {
            return ImageFormat.YUV_420_888;
        }
    }

    @Test
    public void codeInFrameIsCaptured() throws Exception {
        captures("{\"s\":\"cam-1\"}", 0);
    }

    @Test
    public void codeInPaddedRowsIsCaptured() throws Exception {
        captures("{\"s\":\"cam-2\"}", 16);
    }

    /** Opens the preview, shows the code in frames whose rows carry rowPadding extra bytes, and waits for the event. */
    private static void captures(String text, int rowPadding) throws Exception {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = (CameraManager) ReactHost.context().getSystemService(Context.CAMERA_SERVICE);
        // Registers a camera with id 0 and default characteristics, so the view has a device to
        // open.
        Shadows.shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        FrameLayout frame = (FrameLayout) ReactHost.manager("RNQRCapture").createView(ReactHost.themed());
        // Measuring and laying out at 240 by 240 gives the preview its size before its surface is
        // reported available.
        frame.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, SIZE, SIZE);
        TextureView preview = (TextureView) frame.getChildAt(0);
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        // The listener is called directly because no real surface becomes available under
        // Robolectric. Idling the main looper then runs whatever that call posted to the main
        // thread.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, SIZE, SIZE);
        ShadowLooper.idleMainLooper();

        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // BitMatrix is indexed (x, y). A set module becomes 0 (dark) and an unset one 255
                // (light).
                CameraSensor.luminance[y * SIZE + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        CameraSensor.rowPadding = rowPadding;
        try {
            // The reader is a private field of the manager, so it is read by reflection to reach
            // the surface that frames arrive on.
            Field field = RNQRCaptureManager.class.getDeclaredField("imageReader");
            field.setAccessible(true);
            Surface surface = ((ImageReader) field.get(ReactHost.manager("RNQRCapture"))).getSurface();
            // Locking and posting an empty canvas queues a frame on the reader's surface, and the
            // shadow above supplies that image's plane.
            surface.unlockCanvasAndPost(surface.lockCanvas(null));
            NovaCameraTest.waitFor(() -> ReactHost.sent("onQRCodeCaptured", text));
        } finally {
            // Reset in the finally block, so the static padding does not carry over to the next
            // test.
            CameraSensor.rowPadding = 0;
        }
    }
}
