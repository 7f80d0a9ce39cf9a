/*
 * Supplies the React Native view RNSecurityCamera: a frame holding a full-size TextureView in a
 * container, with a white, shadowed message label centred on top. The views sit in static fields
 * so other code can reach the current texture view and container. createViewInstance replaces them
 * for each new view and tells RNSecurityCameraModule that the view is ready.
 * setTextureViewToPickARecord rebuilds the texture view and its container inside the same outer
 * frame, and setIsFullscreen switches the frame between full and wrapped height.
 */
package au.com.garnolia.libizone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.garnolia.izone.R;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RNSecurityCameraManager extends ViewGroupManager<FrameLayout> {

    private static RNSecurityCameraManager shared_instance;
    private static ReactApplicationContext mContext;
    private static ThemedReactContext mThemeContext;

    private static Activity mActivity;

    public static final String REACT_CLASS = "RNSecurityCamera";

    public static FrameLayout surfaceContainer;

    public static String camViewInitializedAsyncLock = "";

    /**
     * Both lock names refer to one object, so synchronizing on either one takes the same monitor.
     */
    private static final Object briririoAsyncLock = new Object();
    private static final Object briririoLayoutReadyLock = briririoAsyncLock;

    private static FrameLayout privateContainer;

    public static FrameLayout videoView;

    private static FrameLayout videoContainer;
    private static FrameLayout briririoVideoView;

    public static TextureView textureView;

    /** The message that the app shows over the camera view (setCamViewMessage). */
    private static TextView messageView;

    private static int videoWidth = 0;
    private static int videoHeight = 0;
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int screenDensity = 0;

    /**
     * These flags are static, so setting them through an instance changes them for every instance.
     */
    private static Boolean isPlaying = false;

    private static Boolean isFullscreen = false;

    /**
     * Lazily creates one instance; a construction failure is swallowed and null is returned.
     */
    public static synchronized RNSecurityCameraManager shared(ReactApplicationContext context){
        try {
            if (shared_instance == null) {
                shared_instance = new RNSecurityCameraManager(context);
            }
        } catch (Exception e) {
        }
        return shared_instance;
    }

    /**
     * Inflates the loading layout into videoView only when none exists yet; createViewInstance
     * replaces it later.
     */
    public RNSecurityCameraManager( ReactApplicationContext context) {
        mContext = context;
        if (videoView == null) {
            Log.d("videoview created by manager",context.toString());
            videoView = (FrameLayout)((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_video, null);
        }
        Log.d("izone RNSecurityCameraManager Initialized","");
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
            // Each call points the static fields at the newest view tree, so earlier views are no
            // longer reached through them.
            videoView = new FrameLayout(reactContext);
            surfaceContainer = new FrameLayout(reactContext);
            textureView = new TextureView(reactContext);
            FrameLayout.LayoutParams fullParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            FrameLayout.LayoutParams fullParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            surfaceContainer.addView(textureView);
            surfaceContainer.setLayoutParams(fullParams2);
            videoView.addView(surfaceContainer);
            messageView = new TextView(reactContext);
            messageView.setTextColor(Color.WHITE);
            messageView.setShadowLayer(2, 1, 1, Color.BLACK);
            videoView.addView(messageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            videoView.setLayoutParams(fullParams1);
            // Reported only after the whole view tree has been built.
            RNSecurityCameraModule.shared(mContext).setCurrentBriririoViewReady(true);
            Log.d("izone video view rendered by RN:",videoView.getChildCount()+"");
            return videoView;
    }

    public void setIsFullscreen(boolean isfullscreen) {
        this.isFullscreen = isfullscreen;
        // Full screen: the camera view takes its parent's height; else it wraps its content, as
        // createViewInstance lays it out. Views change on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> videoView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, isFullscreen ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT)));
    }

    public void setIsPlaying(Boolean isPlaying) {
        this.isPlaying = isPlaying;
    }


    public void setVideoView(FrameLayout videoView) {
        RNSecurityCameraManager.videoView = videoView;
    }

    /**
     * messageView stays null until createViewInstance has run, and until then the text is dropped.
     */
    public void setTextView(String s) {
        if (messageView != null) {
            messageView.setText(s);
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenDensity() {
        return screenDensity;
    }

    public void setTextureViewToPickARecord() {
        // The new views are built with the application context, not the themed context.
        RNSecurityCameraManager.textureView = new TextureView(mContext);
        RNSecurityCameraManager.surfaceContainer = new FrameLayout(mContext);
        RNSecurityCameraManager.surfaceContainer.removeAllViews();
        RNSecurityCameraManager.surfaceContainer.addView(textureView);
        FrameLayout.LayoutParams fullParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        RNSecurityCameraManager.surfaceContainer.setLayoutParams(fullParams2);
        // Clearing videoView also detaches messageView, so the check below puts it back on top of
        // the new container.
        RNSecurityCameraManager.videoView.removeAllViews();
        RNSecurityCameraManager.videoView.addView(RNSecurityCameraManager.surfaceContainer);
        if (messageView != null && messageView.getParent() == null) {
            RNSecurityCameraManager.videoView.addView(messageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } }
}
