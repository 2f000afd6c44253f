/*
 * Before each test, a Watch is bound, connected and fully synced. The tests then check two pushes
 * the app makes: a posted phone notification arriving as a watch message, and the weather for a
 * GPS fix arriving as five forecast days. Setup starts a VendorServer and points NetCfg.domainUrl
 * at it; tearDown disconnects, waits for the link to drop and stops that server.
 */
package com.app.cy.GsFit.ble;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.app.cy.GsFit.main.CfgHelper;
import com.app.cy.GsFit.netModule.NetCfg;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;

import npNotificationListener.nopointer.core.NpNotificationListenerService;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkBt.device.CYDevice;
import stubs.server.VendorServer;
import stubs.watch.Pump;
import stubs.watch.Watch;
import stubs.watch.WatchGatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app pushes to a bound, synced watch on its own: phone notifications and the weather.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGatt.class)
public class WatchPushTest {
    private static final String MAC = "C0:11:22:33:44:77";

    private Watch watch;
    private VendorServer server;
    /**
     * Declared volatile so a write made from another thread is seen by the polling condition.
     */
    private volatile boolean synced;
    private final ObjObserver.ObjCallback syncCallback = (type, o) -> {
        if (type == ObjType.STOP_SYNC_ALL) synced = true;
    };

    @Before
    public void connectAndSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new VendorServer();
        NetCfg.domainUrl = server.start();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The privacy notice was accepted: location starts.
        CfgHelper.initThird(app);
        watch = Watch.inRange(MAC, "GSW01");

        ObjObserver.getInstance().registerCallback(syncCallback);
        BtManager.getInstance().bindDevice(new CYDevice(MAC, "GSW01", null));
        BtManager.getInstance().connectDevice(MAC);
        // Setup fails here if the sync does not finish within the limit, so each test starts from
        // a synced watch.
        assertTrue("connected and synced", Pump.until(() -> synced, 30000));
        // Removed once synced, so later STOP_SYNC_ALL events during the test leave the flag alone.
        ObjObserver.getInstance().unRegisterCallback(syncCallback);
    }

    @After
    public void tearDown() {
        BtManager.getInstance().disConnectDevice();
        // Waits, up to 3000, for the link to drop before the server stops, so the next test starts
        // with no connection.
        Pump.until(() -> !BtManager.getInstance().isBtConnected(), 3000);
        server.stop();
    }

    @Test
    public void notificationOfEnabledAppReachesWatch() {
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle("Tom").setContentText("Dinner at 7?").build();
        // A notification from a package whose forwarding is enabled, posted under this process's
        // own uid and user handle.
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());

        // Calls the listener service directly, as the system would when a notification is posted.
        Robolectric.setupService(NpNotificationListenerService.class).onNotificationPosted(sbn);

        assertTrue(Pump.until(() -> !watch.messages.isEmpty(), 3000));
        assertEquals(3, watch.messages.get(0).type);
        // The watch gets the title and the text joined by a colon.
        assertEquals("Tom:Dinner at 7?", watch.messages.get(0).text);
    }

    @Test
    public void weatherOfTheFixReachesWatchAfterSync() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(lm).simulateLocation(fix);

        // The server forecasts 8 days; the watch takes 5.
        assertTrue(Pump.until(() -> watch.weather.size() == 5, 10000));
        // Local midnight today in epoch seconds; the first forecast day must carry this time, not
        // the time of the fix.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        assertEquals(midnight, watch.weather.get(0).time);
        // Beijing's forecast has Snow or Mist in any five days; every kind reaches the watch
        for (Watch.Weather day : watch.weather.values()) assertNotEquals(0, day.type);
    }
}
