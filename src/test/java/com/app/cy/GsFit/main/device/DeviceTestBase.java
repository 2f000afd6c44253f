package com.app.cy.GsFit.main.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.FrameLayout;

import com.app.cy.GsFit.base.BaseActivity;
import com.app.cy.GsFit.ble.BleHelper;
import com.app.cy.GsFit.netModule.NetCfg;
import com.app.cy.GsFit.sp.SharedPrefereceDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkBt.device.CYDevice;
import stubs.server.VendorServer;
import stubs.watch.Pump;
import stubs.watch.Watch;
import stubs.watch.WatchGatt;

/**
 * Shared setup of the device tab tests: the app (MainApplication) with its permissions granted, Bluetooth on,
 * the stand-in watch in range and the stand-in server; the device tab hosted in a plain BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGatt.class)
public abstract class DeviceTestBase {
    static final String MAC = "C0:11:22:33:44:55";

    protected Application app;
    protected Watch watch;
    protected VendorServer server;
    protected Host host;
    protected DeviceFragment fragment;

    /** A screen of the app with nothing but the page it is given. */
    public static class Host extends BaseActivity {
        @Override
        protected int loadLayout() {
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            super.setContentView(new FrameLayout(this));
        }

        @Override
        protected void initView() {
        }
    }

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = new VendorServer();
        NetCfg.domainUrl = server.start();
        watch = Watch.inRange(MAC, "GSW01");
    }

    @After
    public void tearDownDevice() {
        BtManager.getInstance().disConnectDevice();
        Pump.until(() -> !BtManager.getInstance().isBtConnected(), 3000);
        server.stop();
    }

    /** The device tab of the app, in a screen of its own. */
    protected void openDeviceTab() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new DeviceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** A watch bound before, as the scan screen leaves it. */
    protected void saveBoundWatch() {
        CYDevice device = new CYDevice(MAC, "GSW01", null);
        SharedPrefereceDevice.save(device);
        BtManager.getInstance().bindDevice(device);
    }

    /** The app connects to the bound watch as at a start, and syncs. */
    protected void connect() {
        BtManager.getInstance().connectDevice(MAC);
        awaitSynced();
    }

    protected void connectBoundWatch() {
        saveBoundWatch();
        connect();
    }

    protected void awaitSynced() {
        assertTrue("synced", Pump.until(() -> BtManager.getInstance().isBtConnected() && watch.count(0x63) > 0
                && !BleHelper.getInstance().isSyncDataing(), 30000));
        // STOP_SYNC_ALL follows 100 ms later
        Pump.run(300);
    }

    protected void click(int id) {
        fragment.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
