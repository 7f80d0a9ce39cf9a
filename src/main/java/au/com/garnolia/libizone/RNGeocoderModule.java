/*
 * Exposes forward geocoding to React Native under the name "RNGeocoder". The constructor builds
 * one Android Geocoder for the device's default locale and stores it in a static field, so
 * instances share it. geocodeAddress asks that geocoder for matches to a place name and resolves
 * the promise with an array holding one map for the first match that has a locality. Otherwise it
 * rejects the promise.
 */
package au.com.garnolia.libizone;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;
import java.util.Locale;

class RNGeocoderModule extends ReactContextBaseJavaModule {

  /**
   * Static, so each new instance overwrites the context, locale and geocoder used by every
   * instance.
   */
  private static ReactApplicationContext mContext;
  private static Geocoder geocoder;
  private static Locale locale;

  public RNGeocoderModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mContext = reactContext;
    {
      locale = Locale.getDefault();
      geocoder = new Geocoder(mContext, locale);
    }
  }

  @ReactMethod
  public void geocodeAddress(String addressName, Integer maxResults, Promise promise) {
    Log.d("geocoder", "geocoder");
    try {
      // May throw, for example when there is no network; the catch below turns that into a
      // NATIVE_ERROR rejection.
      List<android.location.Address> geocodeResults = geocoder.getFromLocationName(addressName, maxResults);
      if (geocodeResults != null && geocodeResults.size() > 0) {

        WritableNativeArray results = new WritableNativeArray();

        WritableNativeMap address = new WritableNativeMap();

        for (int i = 0; i < geocodeResults.size(); i++) {
          // Matches without a locality are skipped, so a list made only of such matches ends in
          // the EMPTY_RESULT rejection.
          if (geocodeResults.get(i).getLocality() == null)
            continue;

          address.putString("locality", geocodeResults.get(i).getLocality());
          address.putString("adminArea", geocodeResults.get(i).getAdminArea());
          address.putString("country", geocodeResults.get(i).getCountryName());

          StringBuilder sb = new StringBuilder();
          // getMaxAddressLineIndex is -1 when the address has no lines, so the loop runs zero
          // times; two lines "1 Main St" and "Springfield" join to "1 Main St, Springfield".
          for (int j = 0; j <= geocodeResults.get(i).getMaxAddressLineIndex(); j++) {
            if (j > 0)
              sb.append(", ");
            sb.append(geocodeResults.get(i).getAddressLine(j));
          }

          // Builds "number street, locality, admin area, country" only when both street parts are
          // non-empty; otherwise the formatted address stays empty.
          if (sb.length() == 0 && geocodeResults.get(i).getThoroughfare() != null && !geocodeResults.get(i).getThoroughfare().isEmpty() && geocodeResults.get(i).getSubThoroughfare() != null && !geocodeResults.get(i).getSubThoroughfare().isEmpty()) { // if address line empty
            sb.append(geocodeResults.get(i).getSubThoroughfare());
            sb.append(" ");
            sb.append(geocodeResults.get(i).getThoroughfare());
            sb.append(", ");
            sb.append(geocodeResults.get(i).getLocality());
            sb.append(", ");
            sb.append(geocodeResults.get(i).getAdminArea());
            sb.append(", ");
            sb.append(geocodeResults.get(i).getCountryName());
          }

          address.putString("formattedAddress", sb.toString());
          results.pushMap(address);
          // Only the first usable match is sent; the break ends the loop, so the array never holds
          // more than one map.
          promise.resolve(results);
          break;
        }

        // The promise is already resolved, so returning here skips the rejection below.
        if (results.size() != 0)
          return;
      }

      promise.reject("EMPTY_RESULT", "Geocoder returned an empty list.");
    } catch (Exception e) {
      promise.reject("NATIVE_ERROR", e.toString());
    }
  }

  @Override
  public String getName() {
    return "RNGeocoder";
  }

  public static final String REACT_CLASS = "RNGeocoder";
}
