/*
 * Checks the alarm list against the watch. After the list rereads the alarms, switching row 1 on
 * must enable watch alarm 1. Editing that row in ClockEditActivity to 06:45 on Saturday and Sunday
 * must then reach the watch and show in the list. The edit screen's result is handed back by hand
 * with receiveResult, because each screen runs under its own controller.
 */
package com.app.cy.GsFit.main.device.activity.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import stubs.watch.Pump;

public class ClockListActivityTest extends WatchScreenTestBase {

    @Test
    public void switchedAndEditedAlarmReachesTheWatch() {
        ClockListActivity list = open(ClockListActivity.class);
        // the screen rereads the alarms from the watch (5 more reads after the sync's 5)
        assertTrue(Pump.until(() -> watch.count(0x24) >= 10, 3000));
        // A short run after the reads so the list has bound its rows before they are looked up.
        Pump.run(200);
        RecyclerView rows = list.findViewById(R.id.rv_clock_list);

        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sv_item_clock_enable));
        assertTrue(Pump.until(() -> watch.alarms[1].on, 3000));

        // Tapping the row body starts the edit screen for a result with request code 1.
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        // The edit screen is built from the intent the list started, with whatever that intent
        // carries.
        ClockEditActivity edit = open(ClockEditActivity.class, request.intent);
        ((NumberPickerView) edit.findViewById(R.id.npv_hour)).setValue(6);
        ((NumberPickerView) edit.findViewById(R.id.npv_minute)).setValue(45);
        click(edit, R.id.rl_item_repeat);
        pickDays(5, 6);
        // With 0 as Monday, days 5 and 6 are Saturday and Sunday, which the screen shows as
        // "Weekend".
        assertEquals("Weekend", ((TextView) edit.findViewById(R.id.tv_clock_repeat)).getText().toString());
        edit.findViewById(R.id.iv_title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        assertTrue(Pump.until(() -> watch.alarms[1].hour == 6, 3000));
        assertEquals(45, watch.alarms[1].minute);
        assertTrue(watch.alarms[1].on);
        // Index 0 is Monday, so only the last two entries are set.
        assertArrayEquals(new boolean[]{false, false, false, false, false, true, true}, watch.alarms[1].days);
        // The list redraws its rows after the change, so the looper is settled before row 1 is
        // read again.
        settle();
        TextView time = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_clock_time);
        assertEquals("06:45", time.getText().toString());
    }
}
