/*
 * Launches MainActivity with a Watch in range and a device already saved in the app's preferences
 * and bound in BtManager. It then waits for STOP_SYNC_ALL, checks the firmware stored in SpMap and
 * the four pager pages, and draws each page to a PNG. The VendorServer field is shared: the test
 * starts it and points NetCfg.domainUrl at its address, and tearDown stops it after the link has
 * dropped.
 */
package com.app.cy.GsFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.cy.GsFit.main.MainActivity;
import com.app.cy.GsFit.netModule.NetCfg;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceDevice;
import com.app.cy.GsFit.sp.SpMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkBt.device.CYDevice;
import stubs.server.VendorServer;
import stubs.watch.Pump;
import stubs.watch.Watch;
import stubs.watch.WatchGatt;

/**
 * Starts the app as a user would (README: mvn -B test -Dtest=AppStart): the server and the watch
 * stand-ins, a watch bound earlier, then MainActivity from the manifest's launcher. The app
 * reconnects and syncs the watch; a picture of each tab is saved to target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGatt.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String MAC = "C0:11:22:33:44:55";
    private final VendorServer server = new VendorServer();

    @Test
    public void startsOnFourTabsWithTheSavedWatchConnectedAndSynced() throws Exception {
        NetCfg.domainUrl = server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The shadow adapter is switched on so the app sees Bluetooth as enabled from launch.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Watch watch = Watch.inRange(MAC, "GSW01");
        Watch.Day today = watch.day(0);
        // Seeds day 0 of the watch so the sync has a non-empty day to fetch.
        today.steps = 6543;
        today.distance = 4870;
        today.kcal = 231000;
        today.sleep = new Watch.Sleep(23, 10, 7, 0, 130, 290, 20);
        today.hr[100] = 72;
        CYDevice saved = new CYDevice(MAC, "GSW01", null);
        // Saved and bound before the activity is built, so the device is already bound when the
        // app starts.
        SharedPrefereceDevice.save(saved);
        BtManager.getInstance().bindDevice(saved);

        boolean[] synced = {false};
        // A one-element array is used because a lambda can capture only an effectively final
        // local. The |= keeps the flag true once STOP_SYNC_ALL arrives, whatever events follow.
        ObjObserver.getInstance().registerCallback((type, o) -> synced[0] |= type == ObjType.STOP_SYNC_ALL);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // The sync check comes first; the firmware and pager checks depend on the sync having
        // finished.
        assertTrue("watch reconnected and synced", Pump.until(() -> synced[0], 30000));
        assertEquals(watch.firmware, SpMap.getDeviceFirmware());
        ViewPager pager = main.findViewById(R.id.main_viewPage);
        assertEquals(4, pager.getAdapter().getCount());
        for (int tab = 0; tab < 4; tab++) {
            // Passing false skips the smooth-scroll animation, so the page switches at once.
            pager.setCurrentItem(tab, false);
            Pump.run(300);
            save(main.getWindow().getDecorView(), new File("target/gsfit-tab" + tab + ".png"));
        }
        // Takes the activity through the rest of its lifecycle before tearDown runs.
        controller.pause().stop().destroy();
    }

    /** Leaves no link or server behind for the next test in this JVM. */
    @After
    public void tearDown() {
        BtManager.getInstance().disConnectDevice();
        // Waits until BtManager reports no connection before the server is stopped.
        Pump.until(() -> !BtManager.getInstance().isBtConnected(), 3000);
        server.stop();
    }

    private static void save(View root, File out) throws Exception {
        // Measured and laid out at a fixed 1080 by 2160, so every picture has the same size
        // whatever the window's own size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
