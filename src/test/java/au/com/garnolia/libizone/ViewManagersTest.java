/*
 * Checks two view managers through the shared React host: the map view that picks a point and the
 * header image that shows a group's saved photo. Location permissions and a last known GPS fix are
 * set first, so the map has a device location to open on. The map is checked twice: once with no
 * pin set, through its opening and tap events, and once with a place set before the map is ready.
 * A small PNG is then saved as a group's snapshot, and the group is set on one of two header views
 * to check that only that one shows the photo.
 */
package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briririo.Wait;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

/** The map pin picker and the group header image, as the host creates and sets up their views. */
@RunWith(RobolectricTestRunner.class)
public class ViewManagersTest {

    @Test
    public void mapPicksPointAndHeaderShowsGroupPhoto() throws Exception {
        // Both location permissions are granted before any map view is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.87);
        here.setLongitude(151.21);
        here.setTime(System.currentTimeMillis());
        ThemedReactContext themed = ReactHost.themed();
        // The fix is set on the location manager of the themed context that the map view is
        // created with.
        shadowOf((LocationManager) themed.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FrameLayout frame = (FrameLayout) ReactHost.manager("RNMapView").createView(themed);
        // without a pin, the map opens on the device's location and reports it
        Wait.until(() -> ReactHost.sent("onGeolxSelected", "-33.87,151.21"));
        ((MapView) frame.getChildAt(0)).getMapAsync(map -> map.performClick(new LatLng(-33.5, 151.5)));
        // A tap at the given point is reported as its latitude and longitude, joined by a comma.
        Wait.until(() -> ReactHost.sent("onGeolxSelected", "-33.5,151.5"));
        // a place that the host gives as the view opens, before the map is ready, is shown with its pin
        RNMapViewManager placed = new RNMapViewManager(ReactHost.context());
        FrameLayout placedFrame = (FrameLayout) placed.createView(themed);
        // Set right after createView, before getMapAsync below hands back a map.
        placed.setLatlon(placedFrame, "-34.5,150.25");
        GoogleMap[] shownMap = new GoogleMap[1];
        ((MapView) placedFrame.getChildAt(0)).getMapAsync(map -> shownMap[0] = map);
        Wait.until(() -> shownMap[0] != null);
        // The camera is centred on the set longitude and the first marker on its latitude; a delta
        // of 0 needs exact values.
        assertEquals(150.25, shownMap[0].getCameraPosition().target.longitude, 0);
        assertEquals(-34.5, shownMap[0].getMarkers().get(0).getPosition().latitude, 0);

        // A 4 by 3 image, so the shown bitmap's size can be matched to it.
        BufferedImage photo = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(photo, "png", png);
        // The PNG bytes are passed as Base64 text for group-7.
        NativeServicesImpl.shared(ReactHost.context()).saveCamSnapshot("group-7", Base64.getEncoder().encodeToString(png.toByteArray()));
        RNHeaderImageManager header = (RNHeaderImageManager) ReactHost.manager("RNHeaderImage");
        FrameLayout headerFrame = (FrameLayout) header.createView(ReactHost.themed());
        FrameLayout otherHeader = (FrameLayout) header.createView(ReactHost.themed());
        header.setGroupid(headerFrame, "group-7");
        // The drawable is read right after setGroupid with no wait, so setting the group shows the
        // image at once.
        Bitmap shown = ((BitmapDrawable) ((ImageView) headerFrame.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        assertEquals(3, shown.getHeight());
        // each header view shows its own group's photo
        assertNull(((ImageView) otherHeader.getChildAt(0)).getDrawable());
    }
}
