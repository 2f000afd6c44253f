/*
 * Checks the long-sit screen. Turning it on, setting the end to 17:45 and the interval to 90
 * minutes must reach the watch. The start hour must stay at 9 and the interval must be stored.
 */
package com.app.cy.GsFit.main.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.sp.SharedPrefereceLongsit;

import org.junit.Test;

import stubs.watch.Pump;

public class LongSitActivityTest extends WatchScreenTestBase {

    @Test
    public void switchEndTimeAndIntervalReachTheWatch() {
        LongSitActivity activity = open(LongSitActivity.class);

        click(activity, R.id.sv_sub_state);
        click(activity, R.id.item_longsit_end);
        // Sets the end-time dialog's first wheel to 17 and its second to 45.
        pick(17, 45);
        click(activity, R.id.item_longsit_interval);
        pick(5); // 15, 30, ... : the sixth is 90 minutes

        assertTrue(Pump.until(() -> watch.longSit.on && watch.longSit.interval == 90, 3000));
        assertEquals(17, watch.longSit.endHour);
        assertEquals(45, watch.longSit.endMinute);
        // The start hour is never touched here, so it keeps 9.
        assertEquals(9, watch.longSit.startHour);
        assertEquals(90, SharedPrefereceLongsit.read().getRemindInterval());
    }
}
