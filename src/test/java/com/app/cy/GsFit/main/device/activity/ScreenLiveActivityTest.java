/*
 * Checks that choosing 30 seconds on the screen-live screen sets the watch to 30 and stores 30 in
 * SpMap.
 */
package com.app.cy.GsFit.main.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.sp.SpMap;

import org.junit.Test;

import stubs.watch.Pump;

public class ScreenLiveActivityTest extends WatchScreenTestBase {

    @Test
    public void pickedTimeReachesTheWatch() {
        ScreenLiveActivity activity = open(ScreenLiveActivity.class);

        click(activity, R.id.item_time_30);

        // Only the watch is awaited; the stored value is read once the watch has it.
        assertTrue(Pump.until(() -> watch.screenLiveSeconds == 30, 3000));
        assertEquals(30, SpMap.getScreenLiveTime());
    }
}
