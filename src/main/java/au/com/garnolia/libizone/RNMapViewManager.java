/*
 * Provides a React Native view, "RNMapView", that wraps a Google MapView in a frame and lets the
 * user pick a point. The latlon prop, or the device's last known location when no place is given,
 * sets the camera and a single marker. Taps move that marker. Each place picked or found this way
 * is sent to the app as an "onGeolxSelected" notification carrying "lat,lon". The map, marker,
 * coordinates and zoom are single fields, so they follow whichever map became ready most recently.
 */
package au.com.garnolia.libizone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

public class RNMapViewManager extends ViewGroupManager<FrameLayout> implements OnMapReadyCallback {
    public static final String REACT_CLASS = "RNMapView";
    private ReactApplicationContext mContext;
    private Activity mActivity;
    private ThemedReactContext mThemeContext;
    private GoogleMapOptions googleMapOptions;
    private GoogleMap map;
    private MapView googleMapView;
    private FrameLayout mapViewFrame;
    private FusedLocationProviderClient fusedLocationClient;
    private Marker pin;
    /**
     * -200 is outside the valid latitude and longitude range and marks "no place given"; setRegion
     * tests for it with > -200.
     */
    private double lat = -200;
    private double lon = -200;
    /**
     * Zoom used when the camera moves to a place; map taps update it to the user's current zoom.
     */
    private float scale = 17.3f;

    public RNMapViewManager(ReactApplicationContext reactContext) {
        // Captures the activity current at construction time and never refreshes it.
        mActivity = reactContext.getCurrentActivity();
        mContext = reactContext;
    }

    private static boolean contextHasBug(Context context){
        return context==null||
                context.getResources()==null||
                context.getResources().getConfiguration()==null;
    }

    /**
     * Picks a context in this order: the app context's current activity, the themed context
     * itself, its activity, then its application context. If every candidate fails the check, the
     * themed context is still returned.
     */
    private static Context getNonBuggyContext(ThemedReactContext reactContext, ReactApplicationContext appContext){
        Context superContext = reactContext;
        if(!contextHasBug(appContext.getCurrentActivity()))
            superContext = appContext.getCurrentActivity();
        else if(contextHasBug(superContext))
            if(!contextHasBug(reactContext.getCurrentActivity()))
                superContext = reactContext.getCurrentActivity();
            else if (!contextHasBug(reactContext.getApplicationContext()))
                superContext = reactContext.getApplicationContext();
        return superContext;
    }

    private boolean hasLocationPermission(){
        // When fine location is missing, the permission is requested and false is returned at
        // once. The user's answer comes later and this method does not wait for it.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext.getCurrentActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 302);
            return false;
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext.getCurrentActivity(),new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},303);
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Takes both branches when the map exists. With no map, only the stored place changes, and
     * onMapReady later calls back in with it.
     */
    private void setRegion(double latVar, double lonVar){
        // A valid place is kept even before the map is ready, so that onMapReady shows it.
        if (latVar>-200&&lonVar>-200){
            lat = latVar;
            lon = lonVar;
        }
        if (map!=null){
            if (latVar>-200&&lonVar>-200){
                LatLng location = new LatLng(latVar,lonVar);
                // Jumps without animation, to the current scale.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location,scale));
                if (pin!=null){
                    // Keeps at most one marker by removing the old one before adding the new one.
                    pin.remove();
                }
                pin = map.addMarker(new MarkerOptions().position(location));
            } else {
                // Runs when no valid place was given. It sends the out-of-range pair "-300,-300"
                // so the app can tell that no location is available.
                if (!hasLocationPermission())
                    // no permission and no lat-lon so report an invalid location
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onGeolxSelected",-300+","+-300);
                else {
                    // Reached only once both permission checks pass. It turns on the blue-dot
                    // layer that the my-location button set in onMapReady depends on.
                    map.setMyLocationEnabled(true);
                    // no lat-long so set region to current location
                    fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                                                  @Override
                                                  public void onSuccess(Location location) {
                                                      // getLastLocation can yield null when the device has
                                                      // no recent fix; then the camera, marker and app are
                                                      // left unchanged.
                                                      if (location != null) {
                                                          LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                                          lat = location.getLatitude();
                                                          lon = location.getLongitude();
                                                          map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, scale));
                                                          // Reports the found location to the app just as a
                                                          // map tap would.
                                                          NativeServicesImpl.shared(mContext).sendNotificationToApp("onGeolxSelected", String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()));
                                                          if (pin != null) {
                                                              pin.remove();
                                                          }
                                                          pin = map.addMarker(new MarkerOptions().position(currentLatLng));
                                                      }
                                                  }
                                              }
                    );
                }
            }
        }
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        // create the views
        mThemeContext = reactContext;
        googleMapOptions = new GoogleMapOptions();
        // The MapView gets the sturdiest context available, while the frame and location client
        // use the plain ones.
        googleMapView = new MapView(getNonBuggyContext(mThemeContext, mContext),googleMapOptions);
        MapsInitializer.initialize(mThemeContext);
        // The view is driven straight to created and resumed here; onDropViewInstance later pauses
        // and destroys it.
        googleMapView.onCreate(null);
        googleMapView.onResume();
        // set callback to the module itself to receive the map async
        googleMapView.getMapAsync(this);
        mapViewFrame = new FrameLayout(mContext);

        // configure layout for map view
        FrameLayout.LayoutParams layoutParamsWC = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // set layout
        mapViewFrame.setLayoutParams(layoutParamsWC);
        // put map view inside frame layout
        mapViewFrame.addView(googleMapView);
        // Created per view; setRegion uses the most recent one to read the last known location.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mThemeContext);

        return mapViewFrame;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Applies the stored place only when no marker exists yet. With the defaults this takes
        // the current-location path, or sends "-300,-300" if permission is missing.
        if (pin==null){
            // set the default region when the map is ready
            setRegion(lat,lon);
        }
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                lat = latLng.latitude;
                lon = latLng.longitude;
                if (pin!=null) {
                    pin.setPosition(latLng);
                    // An existing marker is moved rather than replaced, so the single-marker rule
                    // holds.
                    pin.showInfoWindow();
                } else {
                    pin = map.addMarker(new MarkerOptions().position(latLng));
                }
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onGeolxSelected",latLng.latitude+","+latLng.longitude);
                // Recentres without changing zoom, then records the zoom so later setRegion calls
                // keep it.
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                scale = map.getCameraPosition().zoom;
            }
        });
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @ReactProp(name = "latlon")
    public void setLatlon(FrameLayout mapFrame, String latlon) {
        String[] latlonArray = latlon.split(",");
        // Strings that do not split into exactly two parts are ignored.
        if (latlonArray.length==2){
            try {
                double latVar = Double.parseDouble(latlonArray[0]);
                double lonVar = Double.parseDouble(latlonArray[1]);
                // Before the map is ready setRegion only keeps the place; onMapReady shows it.
                setRegion(latVar, lonVar);
            } catch (Exception e){

            }
        }

    }

    @Override
    public void onDropViewInstance(FrameLayout view) {
        // Checks the child type before casting, so frames without a MapView are just passed on.
        if (view.getChildCount() > 0 && view.getChildAt(0) instanceof MapView) {
            MapView droppedMapView = (MapView) view.getChildAt(0);
            droppedMapView.onPause();
            droppedMapView.onDestroy();
        }
        super.onDropViewInstance(view);
    }

}
