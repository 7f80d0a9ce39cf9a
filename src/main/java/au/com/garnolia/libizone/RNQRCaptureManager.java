/*
 * Provides a React Native view that shows the camera preview on a TextureView and decodes QR codes
 * from the same stream with ZXing. When the texture becomes available, the preview is rotated to
 * suit the display and the first listed camera is opened. Once it opens, one capture session feeds
 * both the preview surface and a YUV ImageReader whose frames are handled on the qrcapture thread.
 * Each frame's luma becomes a grey bitmap for decoding, and a successful decode stops the camera
 * and sends the text to the app as onQRCodeCaptured. A destroyed texture also calls stop, which
 * closes the session, the camera and the reader.
 */
package au.com.garnolia.libizone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import au.com.garnolia.izone.R;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class RNQRCaptureManager extends ViewGroupManager<FrameLayout> {

    private static RNQRCaptureManager shared_instance;
    private static ReactApplicationContext mContext;
    private static ThemedReactContext mThemeContext;

    private static Activity mActivity;
    public static final String REACT_CLASS = "RNQRCapture";
    /**
     * The camera objects are static and shared by every instance; stop resets them to null.
     */
    private static FrameLayout qrPreviewFrame;
    private static CameraDevice mCamera;
    private static String mCameraId;
    private static CameraManager mCameraManager;
    private static CameraCaptureSession mCaptureSession;
    private static TextureView qrPreviewView;
    /**
     * True while a frame is being decoded, so handleImageAvailable does not start a second decode;
     * processImage clears it at the end.
     */
    private boolean isProcessing = false;
    /**
     * This thread runs the ImageReader listener and the capture session callbacks, which keeps
     * decoding off the main thread.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private ImageReader imageReader;

    /**
     * Lazily creates one instance, keeping the first context it is given; a construction failure
     * is swallowed and null is returned.
     */
    public static synchronized RNQRCaptureManager shared(ReactApplicationContext context){
        try {
            if (shared_instance == null) {
                shared_instance = new RNQRCaptureManager(context);
            }
        } catch (Exception e) {
        }
        return shared_instance;
    }

    public void launchCamera(String aRandomString) {
        setupCamera();
    }


    public RNQRCaptureManager(ReactApplicationContext context) {
        mContext = context;
        mActivity = context.getCurrentActivity();
        backgroundThread = new HandlerThread("qrcapture");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Closes the session, then the camera, then the reader. Each step checks for null, so stop can
     * run after a decode and again when the texture is destroyed.
     */
    void stop() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Runs on the qrcapture thread for one frame. ZXing reports a frame without a code as an
     * exception, which is ignored so the next frame gets its turn.
     */
    private void processImage(Image image) {
        // Only plane 0 of the YUV_420_888 image is read. Its luma bytes are addressed with the
        // plane's row stride, so rows with padding are read correctly.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        int rowStride = image.getPlanes()[0].getRowStride();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);

        int width = image.getWidth();
        int height = image.getHeight();

        // Expand the Y plane into opaque grey ARGB pixels
        int[] pixels = new int[width * height];
        // Example: width 640 and row stride 704; pixel (3, 2) is read from byte 2*704+3 = 1411 and
        // written to index 2*640+3 = 1283.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int offset = y * width + x;
                int grey = data[y * rowStride + x] & 0xFF;
                // Grey 0x80 becomes 0xFF808080. Equal red, green and blue give RGBLuminanceSource
                // back the same luminance.
                pixels[offset] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
            }
        }

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        try {
            Result result = reader.decode(bitmap);
            String qrCodeText = result.getText();
            // The camera is stopped before the app is told, so no more frames are decoded after a
            // hit.
            stop();
            NativeServicesImpl.shared(mContext).sendNotificationToApp("onQRCodeCaptured",qrCodeText);
        } catch (Exception e) {
        }

        // Closing the image gives its buffer back to the reader, which holds at most two images.
        image.close();
        isProcessing = false;
    }

    private void handleImageAvailable(ImageReader reader) {
        // acquireLatestImage drops older queued frames, so decoding always works on the newest
        // one.
        Image image = reader.acquireLatestImage();
        if (image != null && !isProcessing) {
            isProcessing = true;
            processImage(image);
        }
    }

    /**
     * Picks the YUV output size whose pixel count is closest to the view's. Example: a 1080x1920
     * view (2,073,600 pixels) picks 1920x1080, with a difference of 0, over 1280x720.
     */
    private Size chooseReaderSize(int width, int height) throws CameraAccessException {
        StreamConfigurationMap map = mCameraManager.getCameraCharacteristics(mCameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Without a configuration map, the view's own size is used.
        if (map == null) {
            return new Size(width, height);
        }
        long target = (long) width * height;
        Size best = null;
        for (Size size : map.getOutputSizes(ImageFormat.YUV_420_888)) {
            // Products are taken as long so they cannot overflow int. The strict less-than keeps
            // the earlier size on a tie.
            if (best == null || Math.abs((long) size.getWidth() * size.getHeight() - target)
                    < Math.abs((long) best.getWidth() * best.getHeight() - target)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Needs mCamera and mCameraId set and the view laid out. Any exception is swallowed and leaves
     * no session running.
     */
    private void createCameraPreview() {
        SurfaceTexture texture = qrPreviewView.getSurfaceTexture();
        Surface surface = new Surface(texture);
        try {
            CaptureRequest.Builder captureRequestBuilder =
                    mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureRequestBuilder.addTarget(surface);

            // Setup ImageReader for QR code processing
            Size readerSize = chooseReaderSize(qrPreviewView.getWidth(), qrPreviewView.getHeight());
            imageReader = ImageReader.newInstance(
                    readerSize.getWidth(),
                    readerSize.getHeight(),
                    ImageFormat.YUV_420_888,
                    2);

            imageReader.setOnImageAvailableListener(this::handleImageAvailable, backgroundHandler);
            captureRequestBuilder.addTarget(imageReader.getSurface());

            // Both surfaces must be listed here as well as added to the request, or the session
            // cannot target them.
            mCamera.createCaptureSession(
                    Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // If stop has run before configuration finished, the session is not
                            // started.
                            if (mCamera == null) {
                                return;
                            }
                            mCaptureSession = session;
                            try {
                                // The repeating request keeps sending frames to the preview and
                                // the reader until the session is closed.
                                mCaptureSession.setRepeatingRequest(captureRequestBuilder.build(),
                                        null, backgroundHandler);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) { }
                    }, backgroundHandler);

        } catch (Exception e) { }
    }

    /**
     * Called from launchCamera and when the preview texture becomes available; any failure, such
     * as a missing camera permission, is swallowed.
     */
    private void setupCamera() {
        mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = mCameraManager.getCameraIdList()[0];


            CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // mCameraId must be set before createCameraPreview, because chooseReaderSize
                    // reads it.
                    mCamera = camera;
                    mCameraId = cameraId;
                    createCameraPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    // Clearing mCamera makes a later onConfigured return without starting capture.
                    camera.close();
                    mCamera = null;
                }
            };

            // A null handler makes the state callbacks run on the calling thread's looper.
            mCameraManager.openCamera(cameraId, stateCallback, null);
        } catch (Exception e) {
        }
    }
    /**
     * Example: Surface.ROTATION_90 is 1, giving (1-2)*90 = -90, and ROTATION_270 is 3, giving 90.
     * ROTATION_0 and ROTATION_180 leave the preview unrotated.
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int deviceRotation = windowManager.getDefaultDisplay().getRotation();

        Matrix matrix = new Matrix();
        float centerX = viewWidth / 2f;
        float centerY = viewHeight / 2f;

        float rotation = 0;
        switch (deviceRotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                rotation = (deviceRotation - 2) * 90;
                break;
        }

        matrix.postRotate(rotation, centerX, centerY);
        qrPreviewView.setTransform(matrix);
    }
    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        mThemeContext = reactContext;
        mActivity = reactContext.getCurrentActivity();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA}, 111);
        }

        LayoutInflater inflater = (LayoutInflater) reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        qrPreviewFrame = (FrameLayout) inflater.inflate(R.layout.qrcapture_view, null);

        qrPreviewView = qrPreviewFrame.findViewById(R.id.qrPreview);
        qrPreviewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The transform is set before the camera opens, so the first frames already show
                // rotated.
                configureTransform(width, height);
                setupCamera();
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                stop();
                // Returning true lets the TextureView release its SurfaceTexture.
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });

        return qrPreviewFrame;
    }
}
