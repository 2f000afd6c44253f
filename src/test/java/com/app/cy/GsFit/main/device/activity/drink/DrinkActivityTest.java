/*
 * Drives slot 2 of the eight drink reminders through its enable switch, time picker and repeat-day
 * picker, then checks both the watch's slot and the saved preference.
 */
package com.app.cy.GsFit.main.device.activity.drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;
import com.app.cy.GsFit.sp.SharedPrefereceDrink;

import org.junit.Test;

import stubs.watch.Pump;

public class DrinkActivityTest extends WatchScreenTestBase {

    @Test
    public void slotSwitchTimeAndDaysReachTheWatch() {
        DrinkActivity activity = open(DrinkActivity.class);
        RecyclerView rows = activity.findViewById(R.id.rv_drink_list);
        // There are eight slots, so index 2 is the third.
        assertEquals(8, rows.getAdapter().getItemCount());

        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sv_item_drink_enable));
        // The holder is looked up again for each click rather than kept in a variable.
        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_drink_time));
        pick(10, 15);
        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_drink_repeat));
        pickDays(0, 2);

        // Days 0 and 2 give mask bits 0 and 2, that is 1 + 4 = 0x05.
        assertTrue(Pump.until(() -> watch.drinks[2].dayMask == 0x05, 3000));
        assertTrue(watch.drinks[2].on);
        assertEquals(10, watch.drinks[2].hour);
        assertEquals(15, watch.drinks[2].minute);
        assertTrue(SharedPrefereceDrink.read(2).isEnable());
    }
}
