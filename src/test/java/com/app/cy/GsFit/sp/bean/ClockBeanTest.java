/*
 * Checks that an alarm turned by ClockBean.mapping into its stored form, saved under its alarm
 * number through SharedPrefereceClock and mapped back, keeps its number, on/off flag, time and
 * seven-day cycle, and that a number never saved reads back as null.
 */
package com.app.cy.GsFit.sp.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.sp.SharedPrefereceClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.cywx.sdkData.data.watch.CYClock;

@RunWith(RobolectricTestRunner.class)
public class ClockBeanTest {

    @Test
    public void watchAlarmSurvivesTheStoreAndGoesBackUnchanged() {
        boolean[] cycle = {true, false, false, true, false, false, true};
        CYClock clock = new CYClock();
        clock.setNumber(3);
        clock.setEnable(true);
        clock.setHour(7);
        clock.setMinute(45);
        clock.setCycle(cycle);

        // As BleHelper stores a read alarm and ClockListActivity sends an edited one.
        SharedPrefereceClock.save(3, ClockBean.mapping(clock));
        // read(3) returns the stored bean, and the other mapping overload turns it back into a
        // CYClock.
        CYClock back = ClockBean.mapping(SharedPrefereceClock.read(3));

        assertEquals(3, back.getNumber());
        assertTrue(back.isEnable());
        assertEquals(7, back.getHour());
        assertEquals(45, back.getMinute());
        assertArrayEquals(cycle, back.getCycle());
        // Slot 4 is never written in this test, so the store must return null for it rather than a
        // default alarm.
        assertNull(SharedPrefereceClock.read(4));
    }
}
