/*
 * Hosts HealthFragment in DeviceTestBase's Host activity and reads its text and card visibility
 * before and after connectBoundWatch syncs the watch's day. The second test follows the heart-rate
 * card to HrMeasureActivity and runs a measurement there, then does the same on BoMeasureActivity.
 * It checks the watch's measuring type codes and that a screen closed while measuring does not run
 * its auto-stop.
 */
package com.app.cy.GsFit.main.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.DeviceTestBase;
import com.app.cy.GsFit.main.health.activity.BoMeasureActivity;
import com.app.cy.GsFit.main.health.activity.HrMeasureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import stubs.watch.Pump;
import stubs.watch.Watch;

/** The health tab and a measurement against the stand-in watch. */
public class HealthFragmentTest extends DeviceTestBase {

    /**
     * openHealthTab sets this field, so text and visibility work only after it has been called.
     */
    private HealthFragment health;

    private void openHealthTab() {
        // This assigns the inherited host, so that shadowOf(host) later sees the activities the
        // fragment starts.
        host = Robolectric.buildActivity(Host.class).setup().get();
        health = new HealthFragment();
        // commitNow creates the fragment's view before the method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, health).commitNow();
    }

    private String text(int id) {
        return ((TextView) health.requireView().findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return health.requireView().findViewById(id).getVisibility();
    }

    @Test
    public void syncShowsTheWatchsDayAndItsCards() {
        Watch.Day day = watch.day(0);
        day.steps = 5432;
        day.sleep = new Watch.Sleep(23, 0, 7, 0, 120, 300, 30);
        day.hr[100] = 66;
        // Two heart-rate samples are set, and the card shows 81, the one at the higher index.
        day.hr[120] = 81;
        watch.functions = 0x23; // dial, sleep, distance: no blood pressure, oxygen or temperature
        openHealthTab();
        // Before the sync the card shows zero steps and the oxygen card is visible. The sync then
        // hides it, because of the function bits above.
        assertEquals("0", text(R.id.tv_health_step));
        assertEquals(View.VISIBLE, visibility(R.id.ll_health_bo));

        connectBoundWatch();

        assertEquals("5432", text(R.id.tv_health_step));
        assertEquals("7h 30min (23:00-07:00)", text(R.id.tv_health_sleep));
        assertEquals("81 bpm", text(R.id.tv_health_hr));
        assertEquals(View.VISIBLE, visibility(R.id.ll_health_sleep));
        assertEquals(View.GONE, visibility(R.id.ll_health_bo));
        assertEquals(View.GONE, visibility(R.id.ll_health_bp));
        assertEquals(View.GONE, visibility(R.id.ll_health_temp));
    }

    @Test
    public void measurementsFromTheTabShowTheWatchsValue() {
        watch.measure.hr = 76;
        // frames run as the clock reaches them: the screen's 60 s progress must not jump the clock to its auto-stop
        ShadowChoreographer.setPaused(true);
        openHealthTab();
        connectBoundWatch();
        health.requireView().findViewById(R.id.ll_health_hr).performClick();
        // The card only records its intent, which is then used to build the measuring screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HrMeasureActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HrMeasureActivity> controller = Robolectric.buildActivity(HrMeasureActivity.class, intent).setup();
        HrMeasureActivity screen = controller.get();
        TextView value = screen.findViewById(R.id.tv_measure_value);

        screen.findViewById(R.id.btn_measure).performClick();

        assertTrue(Pump.until(() -> "76".equals(value.getText().toString()), 5000));
        // A heart-rate measurement puts the watch in measuring type 1.
        assertEquals(1, watch.measuring);
        assertEquals("76", ((TextView) screen.findViewById(R.id.tv_measure_value_top)).getText().toString());
        screen.findViewById(R.id.btn_measure).performClick();
        // A second tap on the same button stops the measurement, and the watch's measuring value
        // returns to 0.
        assertTrue(Pump.until(() -> watch.measuring == 0, 3000));
        controller.pause().stop().destroy();

        // blood oxygen is screen 1 but the watch's type 3 (the SDK's enum order differs)
        ActivityController<BoMeasureActivity> bo = Robolectric.buildActivity(BoMeasureActivity.class).setup();
        bo.get().findViewById(R.id.btn_measure).performClick();
        TextView boValue = bo.get().findViewById(R.id.tv_measure_value);
        assertTrue(Pump.until(() -> "98".equals(boValue.getText().toString()), 5000));
        assertEquals(3, watch.measuring);
        bo.pause().stop().destroy();
        // closed while measuring: the 60 s auto-stop does not run on the closed screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The button still shows the stop text, which shows that no auto-stop reset it.
        assertEquals(bo.get().getString(R.string.measure_stop), ((TextView) bo.get().findViewById(R.id.btn_measure)).getText().toString());
    }
}
