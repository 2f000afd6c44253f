/*
 * Base for setting-screen tests that need a bound, connected and synced watch. Before each test it
 * registers an ObjObserver callback, binds and connects through BtManager, and waits until the
 * sync reports STOP_SYNC_ALL. After each test it tears down every screen opened through open and
 * disconnects. The click, pick and pickDays helpers act as a user would, then settle the main
 * looper so each screen's reactions run before the test checks them.
 */
package com.app.cy.GsFit.main.device.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkBt.device.CYDevice;
import stubs.watch.Pump;
import stubs.watch.Watch;
import stubs.watch.WatchGatt;

/**
 * The device setting screens run against the stand-in watch: bound, connected and synced (the
 * app's own sync after connecting) before each test, with the phone on 24-hour time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGatt.class)
public abstract class WatchScreenTestBase {
    protected static final String MAC = "C0:11:22:33:44:66";

    protected Watch watch;
    /**
     * Controllers of every screen opened through open, shut down in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Written from the observer callback and read in the Pump.until lambda; volatile makes the
     * write visible to the polling code.
     */
    private volatile boolean synced;
    private final ObjObserver.ObjCallback syncCallback = new ObjObserver.ObjCallback() {
        @Override
        public void onObserver(ObjType type, Object o) {
            // Only STOP_SYNC_ALL counts, so a connection alone does not end the wait.
            if (type == ObjType.STOP_SYNC_ALL) synced = true;
        }
    };

    @Before
    public void connectAndSync() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Set before connecting, so the setting holds from the first sync on.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = Watch.inRange(MAC, "GSW01");

        // Registered before connecting so the sync's STOP_SYNC_ALL cannot be missed, and removed
        // once it is seen so later syncs leave the flag alone.
        ObjObserver.getInstance().registerCallback(syncCallback);
        BtManager.getInstance().bindDevice(new CYDevice(MAC, "GSW01", null));
        BtManager.getInstance().connectDevice(MAC);
        assertTrue("connected and synced", Pump.until(() -> synced, 30000));
        ObjObserver.getInstance().unRegisterCallback(syncCallback);
    }

    @After
    public void disconnect() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        BtManager.getInstance().disConnectDevice();
        // Screens are shut down before the disconnect. The wait's result is ignored, so a slow
        // disconnect does not fail the test.
        Pump.until(() -> !BtManager.getInstance().isBtConnected(), 3000);
    }

    protected <T extends Activity> T open(Class<T> type) {
        // Starts the screen with a plain intent for its own class, carrying no extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume; the controller is kept so
        // teardown can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** A user's tap (ButterKnife's one-click-per-frame guard is let through). */
    protected static void click(View view) {
        // The guard is reset before every tap, so taps in quick succession all go through; a
        // reflection failure fails the test.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        settle();
    }

    /** Lets the next layout pass run (lists make their rows there, and remake them after a change). */
    protected static void settle() {
        // Runs the main-looper tasks due within the next 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Turns the open picker dialog's wheels to the given positions (first wheel first) and presses OK. */
    protected static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Positions go to the wheels in order. More than three positions overrun this array; fewer
        // leave the later wheels as they are.
        int[] wheels = {R.id.np_picker_1, R.id.np_picker_2, R.id.np_picker_3};
        for (int i = 0; i < positions.length; i++) {
            ((NumberPicker) dialog.findViewById(wheels[i])).setValue(positions[i]);
        }
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        settle();
    }

    /** Ticks the given days (0 = Monday) in the open week-repeat dialog and presses OK. */
    protected static void pickDays(int... days) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout boxes = dialog.findViewById(R.id.ll_week_days);
        // Boxes are only ticked, never unticked. The index is the child position, so 5 and 6 tick
        // Saturday and Sunday.
        for (int day : days) {
            ((CheckBox) boxes.getChildAt(day)).setChecked(true);
        }
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        settle();
    }
}
