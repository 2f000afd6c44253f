/*
 * Drives the device tab (DeviceFragment) and the app's Bluetooth handling against the watch set up
 * in DeviceTestBase. Each test sets watch fields, binds and connects, and taps a view. It then
 * polls with Pump.until until the watch records the command or the app's stored state changes.
 * Confirmation dialogs are answered through the latest ShadowDialog. Hang-up requests reach the
 * CountingTelecom shadow, which is registered in @Config alongside WatchGatt.
 */
package com.app.cy.GsFit.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.database.step.StepServiceImpl;
import com.app.cy.GsFit.main.device.activity.scan.AddBandWristbandActivity;
import com.app.cy.GsFit.sp.SharedPrefereceDevice;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.utils.UserUtil;
import com.github.iielse.switchbutton.SwitchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import basecamera.module.activity.BaseCameraTakePhotoActivity;
import basecamera.module.lib.util.FileUtil;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkExtra.utils.ShareUtils;
import stubs.watch.Pump;
import stubs.watch.WatchGatt;

/** The device tab's jobs against the stand-in watch. */
@Config(shadows = {WatchGatt.class, DeviceFragmentTest.CountingTelecom.class})
public class DeviceFragmentTest extends DeviceTestBase {

    /** The phone's call service: counts the hang-ups asked for. */
    @Implements(TelecomManager.class)
    public static class CountingTelecom extends ShadowTelecomManager {
        /**
         * Static, so it outlives any single test; watchEndsTheCall sets it back to 0 before
         * counting.
         */
        static int ended;

        /**
         * Replaces the platform hang-up with a counter and reports success, so the app's
         * call-ending path runs without a real call.
         */
        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return fragment.requireView().findViewById(id).getVisibility();
    }

    // Fails unless the most recent dialog is showing, then presses its OK button; used for the
    // factory-reset and unbind prompts.
    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
    }

    // Day key for step totals. Locale.US keeps the yyyy-MM-dd digits fixed even while a test
    // changes the default locale.
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Test
    public void syncAfterConnectFillsTheTabAndStoresTheDay() {
        watch.battery = 64;
        watch.firmware = "V2.0.1";
        watch.day(0).steps = 4321;
        saveBoundWatch();
        openDeviceTab();
        // Before any connection the tab shows its ll_mask overlay; the sync must hide it again.
        assertEquals(View.VISIBLE, visibility(R.id.ll_mask));

        connect();

        assertEquals(View.VISIBLE, visibility(R.id.nsv_had_device));
        assertEquals("GSW01", text(R.id.tv_device_name));
        assertEquals(app.getString(R.string.connected), text(R.id.tv_device_state));
        assertEquals("64%", text(R.id.tv_device_battery));
        assertEquals(View.VISIBLE, visibility(R.id.ll_device_battery));
        assertEquals("100%", text(R.id.tv_device_sync_progress));
        assertEquals(View.GONE, visibility(R.id.ll_sync_info));
        assertEquals(View.GONE, visibility(R.id.ll_mask));
        // The sync stores the firmware version and turns the watch's day-0 count of 4321 into
        // today's step total in StepServiceImpl.
        assertEquals("V2.0.1", SpMap.getDeviceFirmware());
        assertEquals(4321, StepServiceImpl.getInstance().stepTotal(UserUtil.getUid(), today()).getTotalStep());
    }

    @Test
    public void addDeviceOpensTheScanScreen() {
        openDeviceTab();
        click(R.id.btn_add_device);
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // only once.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AddBandWristbandActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void findWatch() {
        connectBoundWatch();
        openDeviceTab();
        click(R.id.rl_item_find_dev);
        // Waits up to 3000 ms for the watch's findDevice field to reach 1, then requires a dialog
        // to be showing.
        assertTrue(Pump.until(() -> watch.findDevice == 1, 3000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchesShowAndSetTheWatchState() {
        watch.timingHrOn = true;
        watch.brightScreen.on = false;
        connectBoundWatch();
        openDeviceTab();
        SwitchView hr = fragment.requireView().findViewById(R.id.sv_hr_timing_enable);
        SwitchView hand = fragment.requireView().findViewById(R.id.sv_hand_light_enable);
        // The switches open in the state the sync read from the watch: heart-rate timing on, hand
        // light off.
        assertTrue(hr.isOpened());
        assertFalse(hand.isOpened());

        // Each tap flips its switch and must send the opposite value to the watch.
        click(R.id.sv_hr_timing_enable);
        assertTrue(Pump.until(() -> !watch.timingHrOn, 3000));
        click(R.id.sv_hand_light_enable);
        assertTrue(Pump.until(() -> watch.brightScreen.on, 3000));
    }

    @Test
    public void factoryResetResetsTheWatchAndClearsToday() {
        watch.day(0).steps = 4321;
        connectBoundWatch();
        openDeviceTab();
        click(R.id.rl_item_reset);
        // The reset is requested through a confirmation dialog, so OK is pressed before waiting on
        // the watch.
        confirm();
        assertTrue(Pump.until(() -> watch.factoryResets == 1, 3000));
        // Today's 4321-step record is removed rather than zeroed: stepTotal returns null for the
        // day.
        assertNull(StepServiceImpl.getInstance().stepTotal(UserUtil.getUid(), today()));
    }

    @Test
    public void cameraFromTheApp() {
        connectBoundWatch();
        openDeviceTab();
        click(R.id.rl_item_camera);
        // The tap must both set the watch's cameraCommand to 4 and start
        // BaseCameraTakePhotoActivity.
        assertTrue(Pump.until(() -> watch.cameraCommand == 4, 3000));
        assertEquals(BaseCameraTakePhotoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraFromTheWatchOpensShootsAndCloses() {
        connectBoundWatch();
        openDeviceTab();
        watch.cameraOpen();
        // Opening from the watch is awaited on both sides: a screen started on the host, and
        // cameraCommand 5 recorded by the watch.
        assertTrue(Pump.until(() -> shadowOf(host).peekNextStartedActivity() != null && watch.cameraCommand == 5, 3000));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseCameraTakePhotoActivity.class.getName(), open.getComponent().getClassName());
        // The camera screen is built from the started intent itself, so it gets whatever extras
        // the app put there.
        ActivityController<BaseCameraTakePhotoActivity> camera = Robolectric.buildActivity(BaseCameraTakePhotoActivity.class, open).setup();

        watch.cameraShoot();
        File dir = FileUtil.getPhotoDir(camera.get());
        // File.list() returns null until the photo folder exists, so both checks are needed;
        // exactly one photo is expected.
        assertTrue(Pump.until(() -> dir.list() != null && dir.list().length == 1, 3000));
        watch.cameraClose();
        assertTrue(Pump.until(() -> camera.get().isFinishing(), 3000));
    }

    @Test
    public void watchEndsTheCall() {
        // Ending a call through TelecomManager needs ANSWER_PHONE_CALLS. The device tab is never
        // opened here, so the hang-up runs from the connection alone.
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        CountingTelecom.ended = 0;
        connectBoundWatch();
        watch.endCall();
        assertTrue(Pump.until(() -> CountingTelecom.ended == 1, 3000));
    }

    @Test
    public void phoneLanguageChangeReachesTheWatch() {
        connectBoundWatch();
        // The default locale is process-wide, so it is saved and restored in finally to keep other
        // tests on their usual language.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            // Each change is announced with ACTION_LOCALE_CHANGED, and the watch must then hold
            // that locale's language code.
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            assertTrue(Pump.until(() -> "fr".equals(watch.language), 3000));
            Locale.setDefault(Locale.GERMANY);
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            assertTrue(Pump.until(() -> "de".equals(watch.language), 3000));
            // the watch's code for Dutch is "du"
            Locale.setDefault(new Locale("nl", "NL"));
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            assertTrue(Pump.until(() -> "du".equals(watch.language), 3000));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void unbindClearsTheDevice() {
        connectBoundWatch();
        openDeviceTab();
        click(R.id.btn_unbind_device);
        confirm();
        // Unbinding must both drop the connection and leave exactly one disconnect request on the
        // watch.
        assertTrue(Pump.until(() -> !BtManager.getInstance().isBtConnected() && watch.disconnectRequests == 1, 3000));
        // The stored device is deleted, the ShareUtils MAC is emptied, and the tab falls back to
        // its no-device view.
        assertNull(SharedPrefereceDevice.read());
        assertTrue(TextUtils.isEmpty(ShareUtils.getInstance().getMac()));
        assertEquals(View.VISIBLE, visibility(R.id.rl_not_device));
    }
}
