/*
 * Renders a QR code into a React Native view. createViewInstance inflates a layout holding an
 * image view and stores it, with the themed context, in static fields. setQRcodeView later builds
 * a small JSON payload from the credentials and session id, sizes it from the screen width,
 * encodes it through createQRcodeImage and posts the bitmap to that image view. Because the view
 * and context are static, the instance returned by shared() updates whichever view was created
 * last, and setQRcodeView needs createViewInstance to have run first.
 */
package au.com.garnolia.libizone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.garnolia.izone.R;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class RNSecurityCameraQRCodeManager extends ViewGroupManager<FrameLayout> {
    private static Activity mActivity;
    private static RNSecurityCameraQRCodeManager shared_instance;
    private static ThemedReactContext mThemeContext;
    public static final String REACT_CLASS = "RNSecurityCameraQRCode";
    /**
     * Holds only the most recently created view; each createViewInstance call replaces it.
     */
    private static FrameLayout qrcodeView = null;

    public RNSecurityCameraQRCodeManager(ReactApplicationContext reactContext) {
        super();
        mActivity = reactContext.getCurrentActivity();
    }

    /**
     * Returns null for empty content or when encoding throws, and the caller then passes that null
     * to setImageBitmap, which clears the image.
     */
    public static Bitmap createQRcodeImage(String content, int widthPix,
                                                  int heightPix, String isDark) {
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            // The CHARACTER_SET hint makes ZXing encode non-ASCII payload text as UTF-8.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix martix = writer.encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hst);

            int width = widthPix;
            int height = heightPix;

            int[] pixels = new int[width * height];
            /**
             * 按照二维码的算法,逐个生成二维码的图片, 两个for循环是图片横列扫描的结果
             */

            int foreGroundPix = 0xff000000;
            int backGroundPix = 0xffe1e1e1;

            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (martix.get(x, y))
                    {
                        // Pixels are stored row by row, so with width 380 the module at x=5, y=2
                        // lands at index 2*380+5=765; set modules become opaque black and unset
                        // ones opaque light grey in ARGB.
                        pixels[y * width + x] = foreGroundPix;
                    }
                    else {
                        pixels[y * width + x] = backGroundPix;
                    }
                }
            }

            // Create the bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Lazily creates one manager under the class lock; if the constructor throws, the error is
     * swallowed and null is returned.
     */
    public static synchronized RNSecurityCameraQRCodeManager shared(ReactApplicationContext reactContext) {
        try {
            if (shared_instance == null)
            {
                shared_instance = new RNSecurityCameraQRCodeManager(reactContext);
            }
        } catch (Exception e) {
            // nop
        }

        return shared_instance;
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        mActivity = reactContext.getCurrentActivity();
        mThemeContext = reactContext;

        LayoutInflater inflater = (LayoutInflater) reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        qrcodeView = (FrameLayout) inflater.inflate(R.layout.loading_qrcode, null);

        return qrcodeView;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    private static String jsonEscape(String s) {
        // Backslashes are doubled before quotes are escaped, otherwise the backslashes added for
        // quotes would be doubled again: a"b\ becomes a\"b\\. A null input stays null and is
        // concatenated as the text null.
        return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void setQRcodeView(String sid, String pwd, String sessionid, String isDark) {
        // The payload and bitmap are built on the native modules queue thread; only the final
        // setImageBitmap is posted to the view.
        mThemeContext.runOnNativeModulesQueueThread(new Runnable() {
            @Override
            public void run() {
                String jsonStr = "{\"s\":\"" + jsonEscape(sid) + "\", \"p\":\"" + jsonEscape(pwd) + "\",\"t\":\"" + jsonEscape(sessionid) + "\", \"c\":\"AU\"}";

                WindowManager wm = (WindowManager) mThemeContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics ();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;

                int imageWidth;

                // Wide screens get width/2.7 with a 380-pixel floor: 1440 gives 533, while 1025
                // gives 379.6, lifted to 380. Narrower screens get 380 or the full width if
                // smaller, so 720 gives 380 and 360 gives 360.
                if(width > 1024) {
                    imageWidth = (int)Math.max(width / 2.7, 380);
                } else {
                    imageWidth = Math.min(380, width);
                }

                Bitmap qrcodeBitmap = createQRcodeImage(jsonStr, imageWidth, imageWidth, isDark);
                qrcodeView.post(() -> ((ImageView)qrcodeView.findViewById(R.id.qrcodeImageView)).setImageBitmap(qrcodeBitmap));
            }
        });
    }
}
