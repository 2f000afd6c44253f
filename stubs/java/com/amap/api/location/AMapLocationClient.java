// Stand-in for the AMap location SDK's AMapLocationClient (the SDK never delivers a fix off a phone):
// hands on to Android's LocationManager and passes each fix on as an AMapLocation on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    /** Satellites used in the last GNSS fix, for fixes that carry no "satellites" extra. */
    private int usedSatellites;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int used = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            usedSatellites = used;
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts with the current option) periodic updates. */
    public void startLocation() {
        stopLocation();
        if (locationManager == null) {
            return;
        }
        started = true;
        try {
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, locationListener, Looper.getMainLooper());
            }
            if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                locationManager.registerGnssStatusCallback(gnssCallback, mainHandler);
            }
        } catch (SecurityException e) {
            stopLocation();
            final AMapLocation error = new AMapLocation("lbs");
            error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLocationChanged(error);
                    }
                }
            });
        }
    }

    public void stopLocation() {
        if (!started || locationManager == null) {
            return;
        }
        started = false;
        locationManager.removeUpdates(locationListener);
        locationManager.unregisterGnssStatusCallback(gnssCallback);
    }

    /** The providers the mode asks for; the other kind if the device has none of them. */
    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving && all.contains(LocationManager.GPS_PROVIDER)) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors && all.contains(LocationManager.NETWORK_PROVIDER)) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        if (wanted.isEmpty()) {
            for (String provider : all) {
                if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    wanted.add(provider);
                }
            }
        }
        return wanted;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        // The fix's coordinates are copied unchanged from the platform, whereas the AMap SDK gives
        // positions in mainland China in the GCJ-02 system, so the same place can be hundreds of
        // metres apart in the two.
        AMapLocation aMapLocation = new AMapLocation(location);
        Bundle extras = location.getExtras();
        if (extras != null && extras.containsKey("satellites")) {
            aMapLocation.getLocationQualityReport().setGpsSatellites(extras.getInt("satellites"));
        } else {
            aMapLocation.getLocationQualityReport().setGpsSatellites(usedSatellites);
        }
        geocode(aMapLocation);
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(aMapLocation);
        }
    }

    /** Fills the address and city from the platform geocoder, where the device has one. */
    private void geocode(AMapLocation aMapLocation) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address address = found.get(0);
            StringBuilder line = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                line.append(address.getAddressLine(i));
            }
            aMapLocation.setAddress(line.toString());
            aMapLocation.setCity(address.getLocality() != null ? address.getLocality() : "");
        } catch (IOException | IllegalArgumentException e) {
            // No address for this fix; the coordinates still go out.
        }
    }
}
