/*
 * Opens AboutActivity against a VendorServer, taps the update row, and waits for the update
 * library's DownloadManager to finish fetching the server's newer APK. It then checks that no
 * thread whose stack mentions AppUpdate is still alive.
 */
package com.app.cy.GsFit.main.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.netModule.NetCfg;

import com.azhon.appupdate.manager.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import butterknife.internal.DebouncingOnClickListener;
import stubs.server.VendorServer;
import stubs.watch.Pump;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        // This forces ButterKnife's static debounce flag on, so the first click is not dropped if
        // an earlier click in the same JVM left it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = new VendorServer();
        // The server's base URL becomes the domain before the activity is built, so the update
        // check goes there.
        NetCfg.domainUrl = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateCheckDownloadsTheServersNewerApp() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The installed version reads "1.0", so the version the server offers counts as newer.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_app_version_name)).getText().toString());

        activity.findViewById(R.id.rl_item_about_update).performClick();

        DownloadManager manager = DownloadManager.getInstance(activity);
        assertTrue(Pump.until(() -> manager.getDownloadedFile() != null, 10000));
        // The downloaded file's name and size must match the APK the server hands out.
        assertEquals("GsFit1.1.0.apk", manager.getDownloadedFile().getName());
        assertEquals(4096, manager.getDownloadedFile().length());
        // the check's request thread ends
        assertTrue(Pump.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains("AppUpdate")), 3000));
    }
}
