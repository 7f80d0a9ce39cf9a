/*
 * Provides a React Native view, "RNNovaCamera", that holds a WebRTC SurfaceViewRenderer for video.
 * All of its state is static, so every instance, and code that reads the public fields, shares one
 * current root view, container, renderer and EGL context. The constructor makes a new EGL base and
 * inflates a placeholder loading layout if no video view exists yet. createViewInstance replaces
 * these fields with a new view tree and tells RNNovaCameraModule a view is ready.
 */
package au.com.garnolia.libizone;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;

import au.com.garnolia.izone.R;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

public class RNNovaCameraManager extends ViewGroupManager<FrameLayout> {

    public static final String REACT_CLASS = "RNNovaCamera";
    private static ReactApplicationContext mContext;
    private static RNNovaCameraManager shared_instance;
    public static FrameLayout videoView;
    public static TextureView textureView;
    public static SurfaceViewRenderer surfaceView;
    public static EglBase rootElgBase;
    public static FrameLayout surfaceContainer;
    private static int screenHeight;
    private static int screenWidth;
    private static int screenDensity;

    public RNNovaCameraManager(ReactApplicationContext reactContext) {
        mContext = reactContext;
        // Runs on every construction and replaces the EGL base used to init later renderers.
        rootElgBase = EglBase.create();
        if (videoView == null) {
            Log.d("videoview created by manager", mContext.toString());
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            videoView = (FrameLayout) inflater.inflate(R.layout.loading_video, null);
        }
        Log.d("izone RNNovaCameraManager Initialized", "");
    }

    /**
     * Lazily builds one shared instance. If construction throws, the error is swallowed and null
     * is returned.
     */
    public static synchronized RNNovaCameraManager shared(ReactApplicationContext reactContext) {
        try {
            if (shared_instance == null) {
                shared_instance = new RNNovaCameraManager(reactContext);
            }
        } catch (Exception e) {
            // failed to create new instance
        }
        return shared_instance;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        // The new frame replaces any placeholder made in the constructor, so the public static
        // field always points at the latest view.
        videoView = new FrameLayout(reactContext);
        surfaceContainer = new FrameLayout(reactContext);
        textureView = new TextureView(reactContext);

        // init surface view renderer
        surfaceView = new SurfaceViewRenderer(reactContext);
        // Each renderer draws with the shared EGL context.
        surfaceView.init(rootElgBase.getEglBaseContext(), null);
        // Places the video surface above other surfaces in the window, such as other video views.
        surfaceView.setZOrderMediaOverlay(true);

        FrameLayout.LayoutParams layoutParamsWC = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // The root fills the width and wraps its height, while the inner container fills the root.
        FrameLayout.LayoutParams layoutParamsTop = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        surfaceContainer.addView(surfaceView);

        // set position on the surfaceContainer instead of on the surfaceView
        surfaceContainer.setLayoutParams(layoutParamsWC);

        // The tree is root > container > renderer; onDropViewInstance depends on this exact shape.
        videoView.addView(surfaceContainer);
        // set position on videoView, this is the root view
        videoView.setLayoutParams(layoutParamsTop);

        RNNovaCameraModule.shared(mContext);
        // Tells the module a rendering view now exists.
        RNNovaCameraModule.setCurrentViewReady(true);
        Log.d("izone video view rendered by RN:", "" + videoView.getChildCount());
        return videoView;
    }

    /**
     * Releases the dropped view's renderer, which stopLive leaves in place for the next playLive.
     */
    @Override
    public void onDropViewInstance(FrameLayout view) {
        // Assumes child 0 of child 0 is the renderer that createViewInstance built.
        SurfaceViewRenderer renderer = (SurfaceViewRenderer) ((FrameLayout) view.getChildAt(0)).getChildAt(0);
        renderer.release();
        // The static field is cleared only when it still points at this renderer, so a newer
        // view's renderer stays referenced.
        if (renderer == surfaceView) {
            surfaceView = null;
        }
        super.onDropViewInstance(view);
    }

    public void setVideoView(FrameLayout view) {
        // Overwrites the shared static root that other code reads.
        videoView = view;
    }

    public void setTextView(String string) {
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenDensity() {
        return screenDensity;
    }
}
