/*
 * Checks that the location client, in device-sensor mode, passes a GPS fix from the platform
 * LocationManager to its listener. The fix must arrive as a successful AMapLocation carrying its
 * coordinates and satellite count, and a second fix sent after stopLocation must not be delivered.
 */
package com.amap.api.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AMapLocationClientTest {

    @Test
    public void gpsFixReachesListenerWithSatellitesUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the enabled GPS provider are set up before startLocation is called.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        AMapLocationClient client = new AMapLocationClient(app);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setInterval(3000);
        client.setLocationOption(option);
        List<AMapLocation> got = new ArrayList<>();
        // The listener appends to a plain list, so its size shows how many fixes were delivered.
        client.setLocationListener(got::add);
        client.startLocation();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.01);
        fix.setLongitude(120.01);
        Bundle extras = new Bundle();
        // This extra is the value getGPSSatellites is expected to report.
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        shadowOf(lm).simulateLocation(fix);
        // Idling the main looper runs the queued delivery before the client is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        client.stopLocation();
        // The same fix is sent again after stopping; if it were delivered, the size would be 2.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        AMapLocation location = got.get(0);
        assertEquals(AMapLocation.LOCATION_SUCCESS, location.getErrorCode());
        assertEquals(30.01, location.getLatitude(), 1e-9);
        assertEquals(120.01, location.getLongitude(), 1e-9);
        assertEquals(8, location.getLocationQualityReport().getGPSSatellites());
    }
}
