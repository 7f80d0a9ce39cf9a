/*
 * Provides a React Native view, "RNHeaderImage", that shows a group's image inside a frame. Each
 * created view is a FrameLayout whose first child is a center-cropped ImageView, and every prop
 * setter reaches the image through getChildAt(0). The groupid prop stores the id in the image
 * view's tag and loads its drawable from NativeServicesImpl. The needrefresh prop reloads the
 * drawable for whatever id that tag holds, so it only has an effect after a groupid has been set.
 */
package au.com.garnolia.libizone;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNHeaderImageManager extends ViewGroupManager<FrameLayout>{
    public static final String REACT_CLASS = "RNHeaderImage";
    private ReactApplicationContext mContext;
    private Activity mActivity;
    private ThemedReactContext mThemeContext;
    /**
     * Only the last view created is kept here; props apply to the image view inside the frame
     * passed to each setter.
     */
    private ImageView headerImageView;
    private FrameLayout headerImageFrame;
    private String spaceid = "";

    public RNHeaderImageManager(ReactApplicationContext reactContext) {
        // Views are built with this application context rather than the themed context given to
        // createViewInstance.
        mContext = reactContext;
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        // create the views
        headerImageView = new ImageView(mContext);
        headerImageFrame = new FrameLayout(mContext);
        // configure layout for image view
        FrameLayout.LayoutParams layoutParamsWC = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // set layout
        headerImageFrame.setLayoutParams(layoutParamsWC);
        // put imageview inside frame layout
        headerImageFrame.addView(headerImageView);

        // CENTER_CROP is the default; setFit can only switch it to CENTER_INSIDE.
        headerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return headerImageFrame;
    }

    @ReactProp(name = "fit")
    public void setFit(FrameLayout frameLayout, String fit) {
        // Any value other than "true" leaves the current scale type in place, so it does not go
        // back to center crop.
        if (fit.equals("true")){
            ((ImageView) frameLayout.getChildAt(0)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    @ReactProp(name = "groupid")
    public void setGroupid(FrameLayout frameLayout, String groupid) {
        // An empty id is ignored, so the current image and tag stay as they were.
        if (groupid.length()>0) {
            spaceid = groupid;
            ImageView imageView = (ImageView) frameLayout.getChildAt(0);
            // The tag is what setNeedrefresh reads to know which group's image to reload.
            imageView.setTag(groupid);
            imageView.setImageDrawable(NativeServicesImpl.shared(mContext).getGroupUIImageView(groupid));
        }
    }

    @ReactProp(name = "needrefresh")
    public void setNeedrefresh(FrameLayout frameLayout, String needrefresh) {
        // Any non-empty value triggers a reload. The setter runs when the prop changes, so a
        // caller passes a new value each time it wants a refresh.
        if (needrefresh.length()>0) {
            ImageView imageView = (ImageView) frameLayout.getChildAt(0);
            Object viewGroupid = imageView.getTag();
            // A view with no tag, meaning no groupid has been set yet, is left unchanged.
            if (viewGroupid instanceof String && ((String) viewGroupid).length()>0)
                imageView.setImageDrawable(NativeServicesImpl.shared(mContext).getGroupUIImageView((String) viewGroupid));
        }
    }
}
