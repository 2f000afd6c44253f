/*
 * Checks calculateLineDistance between two points that differ by one hundredth of a degree in both
 * latitude and longitude, against a fixed number of metres, within one metre either way.
 */
package com.amap.api.maps;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AMapUtilsTest {

    @Test
    public void lineDistanceMatchesTheMapLibrarysMetres() {
        // The map library gives 1470.94 m for this step.
        float d = AMapUtils.calculateLineDistance(new LatLng(30, 120), new LatLng(30.01, 120.01));
        assertEquals(1470.94f, d, 1f);
    }
}
