/*
 * Runs the live sport screen in Robolectric with a network location provider, a step-counter
 * sensor, and a StepService bound through the shadow application. setUp prepares all of these
 * before each test. The first test goes from TimeCountDownActivity to SportingDataActivity, stops
 * the run, and checks the saved record and SportHistoryDetailActivity. The second test checks the
 * GPS bars and that no location listener is left after the screen is destroyed. The timers run on
 * real-time threads, so waitFor mixes short sleeps with looper idles.
 */
package com.app.cy.GsFit.main.sport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.genser.step.StepService;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class SportingDataActivityTest {

    private LocationManager lm;
    private SensorManager sm;
    /**
     * Created once per test instance and added to the shadow SensorManager in setUp, so that the
     * step listener has a sensor to register on.
     */
    private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    @Before
    public void setUp() throws Exception {
        // Forces ButterKnife's static debounce flag on, so that each performClick reaches its
        // handler.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(counter);
        // Registers this StepService's binder, so the screen's bindService connects to this
        // instance instead of finding nothing.
        StepService service = Robolectric.setupService(StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        // The weight is fixed before each test, and the calorie assertion below expects 65000 with
        // it.
        SpMap.setUserWeight(60);
    }

    @Test
    public void aRunFromGpsAndStepsIsSavedAndShownInTheDetail() throws Exception {
        Activity countDown = Robolectric.buildActivity(TimeCountDownActivity.class,
                new Intent().putExtra("sportType", 0)).setup().get();
        // The countdown screen starts SportingDataActivity on its own after its timer, so the test
        // polls until that intent exists and then builds from it.
        Intent next = waitFor(() -> shadowOf(countDown).getNextStartedActivity());
        SportingDataActivity sport = Robolectric.buildActivity(SportingDataActivity.class, next).setup().get();
        idle();
        // There are three fixes, each 3 s of looper time apart. The saved path keeps only the
        // second and third points.
        fix(30.000, 120.0);
        fix(30.001, 120.0);
        fix(30.002, 120.0);

        // five minutes into the run
        sport.findViewById(R.id.sport_ops_pause).performClick();
        idle();
        // timeIndex is set to 299 while the run is paused, so the first tick after resuming shows
        // "00:05:00".
        Field timeIndex = SportingDataActivity.class.getDeclaredField("timeIndex");
        timeIndex.setAccessible(true);
        timeIndex.setInt(sport, 299);
        sport.findViewById(R.id.sport_ops_start).performClick();
        waitFor(() -> "00:05:00".equals(text(sport, R.id.train_time_counter_tv)) ? true : null);
        // The counter reports cumulative totals, 1000 and then 2500. The saved step count is 1500,
        // so the first reading acts as the baseline.
        steps(1000);
        steps(2500);
        waitFor(() -> "00:05:01".equals(text(sport, R.id.train_time_counter_tv)) ? true : null);
        // The distance is 1058 m, shown to two places as "1.06".
        assertEquals("1.06", text(sport, R.id.tv_sport_distance));
        idle();
        sport.findViewById(R.id.sport_ops_pause).performClick();

        // Presses stop and holds it for 1600 ms of looper time, which brings up the confirm
        // dialog. Pressing OK in that dialog saves the run.
        sport.findViewById(R.id.sport_ops_stop).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();

        // Reads back the first record listed for the user, which is the run just saved.
        SportDataTable saved = SportServiceImpl.getInstance().list(UserUtil.getUid(), 0, 0).get(0);
        assertEquals(1500, saved.getStep());
        assertEquals(1058, saved.getDistance());
        assertEquals(301, saved.getSportTime());
        // 301 s over 1.058 km is about 284.5 s per km, stored as 284.
        assertEquals(284, saved.getPacing());
        assertEquals(65000, saved.getCalorie());
        // One full kilometre was completed at 300 s into the run.
        assertEquals("[300]", saved.getSecondPerKm());
        assertEquals("[{\"latitude\":30.001,\"longitude\":120.0},{\"latitude\":30.002,\"longitude\":120.0}]", saved.getLatLngList());
        assertTrue(sport.isFinishing());
        Intent detail = shadowOf(sport).getNextStartedActivity();

        SportHistoryDetailActivity shown = Robolectric.buildActivity(SportHistoryDetailActivity.class, detail).setup().get();
        assertEquals("1.06", text(shown, R.id.tv_sport_detail_distance));
        assertEquals("00:05:01", text(shown, R.id.tv_sport_detail_time));
        // The detail shows 05'00", which is the 300 s of the single secondPerKm entry, not 284 s
        // (04'44").
        assertEquals("05'00\"", text(shown, R.id.tv_sport_detail_sapce));
        assertEquals(2, shown.sport_map.getMap().getMarkers().size());
    }

    @Test
    public void aWalkShowsGpsBarsAndLetsGoOfLocationWhenClosed() throws Exception {
        // Only this test turns on the GPS provider, since the bars depend on a GPS fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<SportingDataActivity> walk = Robolectric.buildActivity(SportingDataActivity.class,
                new Intent().putExtra("sportType", 2)).setup();
        idle();
        // a GPS fix from 8 satellites: three bars
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(30.0);
        gps.setLongitude(120.0);
        gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        gps.setExtras(extras);
        shadowOf(lm).simulateLocation(gps);
        idle();
        assertEquals(View.VISIBLE, walk.get().findViewById(R.id.gps_level_3).getVisibility());

        // closed by the system (e.g. turning the phone): no later fix reaches it
        walk.pause().stop().destroy();
        fix(30.001, 120.0);
        // After destroy the shadow LocationManager holds no listener, so the fix sent above
        // reached nothing.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /**
     * Sends a network-provider fix at the current time, then advances the looper by 3 s.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(location);
        // fixes come every 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Sends the counter's cumulative total to every registered listener, then idles so the screen
     * handles it.
     */
    private void steps(float total) {
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).setTimestamp(1).build());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the screens tick on real-time threads) until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Allows up to 10 s of wall time. Each pass idles the looper, checks the value, and sleeps
        // 10 ms. A null value means "not yet", so a condition with no value maps false to null, as
        // the callers do.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
