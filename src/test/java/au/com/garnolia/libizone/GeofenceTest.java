package au.com.garnolia.libizone;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;

import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.google.android.gms.location.LocationServices;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudStandIn;

/** Geofences that the native library sets are reported to the cloud when the phone enters or leaves them. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
    private static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    /**
     * Builds a bare GPS fix holding only the given coordinates.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void enterAndExitAreReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        NativeServicesImpl services = NativeServicesImpl.shared(ReactHost.context());
        services.pairVendorDevice("app", "geolx", "enter,-34.10,150.90,home,1");
        // set again, the fence replaces the first: one crossing is one report
        services.pairVendorDevice("app", "geolx", "enter,-34.10,150.90,home,1");
        services.pairVendorDevice("app", "geolx", "exit,-34.10,150.90,home,2");
        String entered = "AppRpt|geolx|[{\"Geolx\":\"_geolx_enter_home_1\"}]";
        // Counted before any movement, so the last check measures only enter reports caused by
        // this test, even if earlier ones are already recorded.
        long before = cloud.appRequests.stream().filter(entered::equals).count();

        LocationServices.getGeofencingClient(ReactHost.context()).onLocationChanged(at(-34.10, 150.90));
        Wait.until(() -> cloud.appRequests.contains(entered));
        LocationServices.getGeofencingClient(ReactHost.context()).onLocationChanged(at(-34.20, 150.90));
        Wait.until(() -> cloud.appRequests.contains("AppRpt|geolx|[{\"Geolx\":\"_geolx_exit_home_2\"}]"));
        // Gives a second new enter report 500 ms to appear. Seeing one would mean the repeated
        // registration left two fences instead of one.
        assertFalse(Wait.within(500, () -> cloud.appRequests.stream().filter(entered::equals).count() > before + 1));
    }
}
