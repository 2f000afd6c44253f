/*
 * Picks a step goal from the wheel and checks that it reaches both the watch and the saved target
 * preference.
 */
package com.app.cy.GsFit.main.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;
import com.app.cy.GsFit.sp.SharedPrefereceTarget;

import org.junit.Test;

import stubs.watch.Pump;

public class TargetActivityTest extends WatchScreenTestBase {

    @Test
    public void stepGoalReachesTheWatch() {
        TargetActivity activity = open(TargetActivity.class);

        click(activity, R.id.item_target_step);
        // Wheel index 9 comes out as a goal of 10000 steps, as the assertions below expect.
        pick(9);

        assertTrue(Pump.until(() -> watch.target.steps == 10000, 3000));
        assertEquals(10000, SharedPrefereceTarget.read().getStep());
    }
}
