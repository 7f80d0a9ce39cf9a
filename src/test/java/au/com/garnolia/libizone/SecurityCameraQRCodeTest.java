/*
 * Checks that the QR-code view manager's module draws a bind session as a readable QR code. Each
 * test signs in through the camera test's helper, creates the view through the shared React host,
 * attaches it to a fresh activity, calls the module's qrcode method, then waits until the image
 * view holds a bitmap. The bitmap's pixels are decoded with ZXing's QR reader in pure-barcode
 * mode. The first test checks the whole JSON text against a pattern, and the second checks that
 * quotes and backslashes in the inputs come back intact.
 */
package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briririo.Wait;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The camera-pairing QR code: a bind session from the cloud stand-in drawn into the QR view. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCameraQRCodeTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        // Reuses the camera test's class setup, so both classes share one cloud, one set of API
        // properties and one account; after the first call it returns at once.
        SecurityCameraTest.startCloud();
    }

    @Test
    public void bindSessionIsDrawnAsQrCode() throws Exception {
        SecurityCameraTest.signIn();
        // The manager is found by its registered name and builds its view on a themed context over
        // the host's single React context.
        FrameLayout view = (FrameLayout) ReactHost.manager("RNSecurityCameraQRCode").createView(ReactHost.themed());
        // Setting the view as a freshly set-up activity's content gives it a parent and a window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        RNSecurityCameraQRCodeModule module = ReactHost.module("RNSecurityCameraQRCodeManager");
        // The first two arguments reappear in the drawn JSON under the keys s and p.
        module.qrcode("cam-sid", "cam-pwd", "0");
        ImageView image = view.findViewById(au.com.garnolia.izone.R.id.qrcodeImageView);
        // Drawing is not immediate, so the test waits until the drawable is a BitmapDrawable
        // before reading it.
        Wait.until(() -> image.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array of width times height, the layout
        // RGBLuminanceSource expects; a 200 by 200 bitmap gives 40,000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // read as a clean code (the finder-pattern search misreads about one random session in a hundred)
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // t must be 36 characters of lowercase hex and dashes, the length of a canonical UUID
        // string, and c is fixed; the spaces after two of the commas are part of the expected
        // text.
        assertTrue(text, text.matches("\\{\"s\":\"cam-sid\", \"p\":\"cam-pwd\",\"t\":\"[0-9a-f-]{36}\", \"c\":\"AU\"}"));
    }

    @Test
    public void passwordWithQuoteIsReadBack() throws Exception {
        SecurityCameraTest.signIn();
        FrameLayout view = (FrameLayout) ReactHost.manager("RNSecurityCameraQRCode").createView(ReactHost.themed());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        ((RNSecurityCameraQRCodeModule) ReactHost.module("RNSecurityCameraQRCodeManager")).qrcode("home \"net\"", "pa\\ss", "0");
        ImageView image = view.findViewById(au.com.garnolia.izone.R.id.qrcodeImageView);
        Wait.until(() -> image.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Parsing with JSONObject undoes the escapes, so the checks below compare the raw inputs
        // and don't depend on spacing or key order.
        JSONObject code = new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        assertEquals("home \"net\"", code.getString("s"));
        assertEquals("pa\\ss", code.getString("p"));
    }
}
