/*
 * Feeds the geocoder module two canned addresses through GeocodingService.results and checks both
 * outcomes of geocodeAddress. Asked for up to 2 results, it gets both; the locality-less address
 * is not at the head of the array, and the second address becomes a map whose formattedAddress
 * joins street number, street, town, state and country. Asked for 1 result, it gets only the
 * locality-less address, and the promise is rejected with EMPTY_RESULT.
 */
package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;

import android.location.Address;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GeocoderTest {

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
