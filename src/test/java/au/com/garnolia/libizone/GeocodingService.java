package au.com.garnolia.libizone;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the platform's geocoding service for the blocking lookup, which SDK 35 shadows don't
 * serve; named in robolectric.properties, so it holds for the one Geocoder of the React host
 * whichever test builds the host.
 */
@Implements(Geocoder.class)
public class GeocodingService {
    /**
     * Static, so a test sets it before the lookup; it holds until set again.
     */
    static List<Address> results = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // At most maxResults addresses, in order, and an empty list for 0; a negative maxResults
        // makes subList throw.
        return results.subList(0, Math.min(maxResults, results.size()));
    }
}
