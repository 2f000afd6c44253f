/*
 * Checks that picking imperial distance and Fahrenheit reaches the watch while 24-hour time and
 * weather stay on. UnitChangeHelper.isDlhCN() must then be false.
 */
package com.app.cy.GsFit.main.device.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.utils.UnitChangeHelper;

import org.junit.Test;

import stubs.watch.Pump;

public class UnitSetActivityTest extends WatchScreenTestBase {

    @Test
    public void imperialAndFahrenheitReachTheWatch() {
        UnitSetActivity activity = open(UnitSetActivity.class);

        click(activity, R.id.item_unit_distance);
        pick(1);
        click(activity, R.id.item_unit_temp);
        pick(1);

        assertTrue(Pump.until(() -> !watch.unitUser.metric && !watch.weatherCelsius, 3000));
        // 24-hour time follows from the phone setting that WatchScreenTestBase applies before
        // connecting.
        assertTrue(watch.unitUser.time24);
        assertTrue(watch.weatherOn);
        assertFalse(UnitChangeHelper.isDlhCN());
    }
}
