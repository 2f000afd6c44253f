/*
 * Checks the not-remind screen. Switching it on and picking 21:30 as the start must reach the
 * watch, show "21:30" on the screen and store hour 21.
 */
package com.app.cy.GsFit.main.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.sp.SharedPrefereceNotRemind;

import org.junit.Test;

import stubs.watch.Pump;

public class NotRemindActivityTest extends WatchScreenTestBase {

    @Test
    public void switchAndStartTimeReachTheWatch() {
        NotRemindActivity activity = open(NotRemindActivity.class);

        click(activity, R.id.sv_sub_state);
        click(activity, R.id.item_not_remind_start);
        pick(21, 30);

        // Polls up to 3000 ms until the watch holds both the switch state and the new hour; the
        // minute is checked afterwards.
        assertTrue(Pump.until(() -> watch.notRemind.on && watch.notRemind.startHour == 21, 3000));
        assertEquals(30, watch.notRemind.startMinute);
        assertEquals("21:30", ((TextView) activity.findViewById(R.id.tv_not_remind_start)).getText().toString());
        assertEquals(21, SharedPrefereceNotRemind.read().getStartHour());
    }
}
