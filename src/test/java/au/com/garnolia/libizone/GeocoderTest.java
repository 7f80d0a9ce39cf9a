package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;

import android.location.Address;
import android.location.Geocoder;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderTest.GeocodingService.class)
public class GeocoderTest {

    /** Plays the platform's geocoding service for the blocking lookup, which SDK 35 shadows don't serve. */
    @Implements(Geocoder.class)
    public static class GeocodingService {
        static List<Address> results = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return results.subList(0, Math.min(maxResults, results.size()));
        }
    }

    @Test
    public void addressTurnsIntoPlaceOrEmptyResult() {
        RNGeocoderModule module = ReactHost.module("RNGeocoder");
        Address noLocality = new Address(Locale.US);
        Address place = new Address(Locale.US);
        place.setLocality("Town");
        place.setAdminArea("State");
        place.setCountryName("Australia");
        place.setSubThoroughfare("12");
        place.setThoroughfare("Main St");
        GeocodingService.results = Arrays.asList(noLocality, place);

        PromiseImpl found = new PromiseImpl();
        module.geocodeAddress("12 Main St", 2, found);
        Map<?, ?> address = (Map<?, ?>) ((ReadableArray) found.getValue()).toArrayList().get(0);
        assertEquals("Town", address.get("locality"));
        assertEquals("12 Main St, Town, State, Australia", address.get("formattedAddress"));

        PromiseImpl empty = new PromiseImpl();
        module.geocodeAddress("nowhere", 1, empty);
        assertEquals("EMPTY_RESULT", empty.getRejectCode());
    }
}
