/*
 * Tests the dial centre and its detail pages against a VendorServer, which serves the catalogue
 * and dial files through NetCfg.domainUrl, and the watch from WatchScreenTestBase, which receives
 * the pushed dials. The helpers reach the Sport tab's grid, open one dial's detail page, and take
 * a snapshot of the live "YCDownloader" threads, so a test can check that the threads an install
 * starts have ended. closeWhileInstalling swaps in a second local HTTP server that holds one path
 * until the activity is destroyed. It then checks that DialListFragment.isDownloading is cleared,
 * and restores NetCfg.domainUrl to the VendorServer in its finally block.
 */
package com.app.cy.GsFit.main.device.activity.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;
import com.app.cy.GsFit.netModule.NetCfg;
import com.sun.net.httpserver.HttpServer;
import com.xuexiang.xui.adapter.FragmentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import stubs.server.VendorServer;
import stubs.watch.Pump;

public class DialCenterActivityTest extends WatchScreenTestBase {

    /**
     * A new server is started before each test and stopped after it. Its baseUrl is what
     * closeWhileInstalling puts back once it is done with its own server.
     */
    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        // Both storage permissions are granted on the application before any screen opens, so the
        // screens under test find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new VendorServer();
        // start returns the server's base URL, and every request the app makes in this test goes
        // there.
        NetCfg.domainUrl = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dial centre on the server's "Sport" tab; returns that page's grid once its two dials show. */
    private RecyclerView sportDials(DialCenterActivity activity) {
        ViewGroup tabs = activity.findViewById(R.id.easy_indicator);
        // The indicator needs all three tab children before index 1 can be clicked. The boolean
        // from Pump.until is asserted so that a timeout fails here, not later on a missing child.
        assertTrue(Pump.until(() -> tabs.getChildCount() == 3, 5000));
        click(tabs.getChildAt(1));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 of the pager's adapter is the fragment behind tab 1. requireView throws if that
        // fragment has no view yet.
        RecyclerView grid = ((FragmentAdapter<?>) pager.getAdapter()).getItem(1).requireView().findViewById(R.id.dial_recyclerView);
        // Waiting for two laid-out children means getChildAt(0) and getChildAt(1) are both usable
        // by the callers.
        assertTrue(Pump.until(() -> grid.getChildCount() == 2, 5000));
        return grid;
    }

    /** The download threads alive now. */
    private static Set<Thread> downloadThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched only by their name and liveness. Callers compare the result with
            // a snapshot taken before the action, and containsAll is true once no new downloader
            // thread is left.
            if (thread.getName().equals("YCDownloader") && thread.isAlive()) threads.add(thread);
        }
        return threads;
    }

    /** The detail page of the Sport tab's dial at index. */
    private DialInfoActivity detail(int index) {
        DialCenterActivity center = open(DialCenterActivity.class);
        // Tapping the image only records the detail intent on the shadow. open then launches
        // DialInfoActivity with that intent.
        click(sportDials(center).getChildAt(index).findViewById(R.id.siv_image));
        return open(DialInfoActivity.class, shadowOf(center).getNextStartedActivity());
    }

    /**
     * Taps install on the Sport tab's first dial against a server that holds its answer to the path
     * held until the dial centre has been closed; the dial path, when not held, is answered at once
     * with held's URL.
     */
    private void closeWhileInstalling(String held, int status, String body) throws Exception {
        // The activity is built through an ActivityController rather than open, so that the test
        // can drive pause, stop and destroy itself in the middle of the install.
        ActivityController<DialCenterActivity> center = Robolectric.buildActivity(DialCenterActivity.class).setup();
        RecyclerView grid = sportDials(center.get());
        // asked is released when the held request arrives. closed is released only after the
        // activity is destroyed, which lets the held request answer.
        CountDownLatch asked = new CountDownLatch(1), closed = new CountDownLatch(1);
        // Port 0 makes the system pick a free port, and the next line reads that port back to
        // build the URL.
        HttpServer hold = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + hold.getAddress().getPort();
        hold.createContext("/", ex -> {
            boolean isHeld = ex.getRequestURI().getPath().equals(held);
            if (isHeld) {
                asked.countDown();
                try {
                    // The wait is bounded at 10 s, so the server thread cannot block forever if
                    // the test fails before it releases closed.
                    closed.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the handler goes on to send its reply.
                    Thread.currentThread().interrupt();
                }
            }
            byte[] reply = (isHeld ? body : "{\"code\":200,\"msg\":\"\",\"data\":\"" + url + held + "\"}").getBytes(StandardCharsets.UTF_8);
            // An empty body gives a length of 0, and HttpServer then uses chunked encoding;
            // closing the stream ends the reply.
            ex.sendResponseHeaders(isHeld ? status : 200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        hold.start();
        try {
            // The domain is switched only after sportDials has loaded the grid from the
            // VendorServer, so only the install's requests go to the holding server.
            NetCfg.domainUrl = url;
            click(grid.getChildAt(0).findViewById(R.id.rl_dial_ops));
            // The flag is already true when the click returns, before any network reply.
            assertTrue(DialListFragment.isDownloading);
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            // The screen is destroyed while the held request is still waiting, so its failure or
            // answer arrives after the dial centre is gone.
            center.pause().stop().destroy();
            closed.countDown();
            // The flag must fall back to false after the late reply, or a later install would be
            // blocked. held is passed as the message so that a failure names its case.
            assertTrue(held, Pump.until(() -> !DialListFragment.isDownloading, 5000));
        } finally {
            hold.stop(0);
            // The domain is reset even when an assertion fails, so later calls and tests use the
            // VendorServer again.
            NetCfg.domainUrl = server.baseUrl();
        }
    }

    @Test
    public void catalogueDialIsDownloadedPushedAndMadeCurrent() throws Exception {
        watch.pushedDialId = "00000101";
        DialCenterActivity activity = open(DialCenterActivity.class);
        RecyclerView grid = sportDials(activity);
        // The snapshot is taken before the click, so that threads already alive are not counted
        // against the install.
        Set<Thread> before = downloadThreads();

        click(grid.getChildAt(0).findViewById(R.id.rl_dial_ops));

        // The 30 s limit covers download, unpacking and the push. The cache naming the dial as
        // current is the last step waited on.
        assertTrue(Pump.until(() -> "00000101".equals(RAMCache.getInstance().getCurrentDialName()), 30000));
        File unpacked = new File(activity.getExternalFilesDir("dial/00000101"), "Clock00000101.bin");
        // The watch must hold the whole 6000-byte file, and the next assertion checks it byte for
        // byte against the unpacked copy.
        assertEquals(6000, watch.files.get("Clock00000101.bin").length);
        assertArrayEquals(Files.readAllBytes(unpacked.toPath()), watch.files.get("Clock00000101.bin"));
        assertEquals("00000101", watch.currentDial);
        // This gives the list time to rebind the row before its install label is read.
        Pump.run(100);
        assertEquals("Current dial", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_dial_install)).getText().toString());
        assertFalse(DialListFragment.isDownloading);
        // the thread that downloaded and pushed the dial ends with the push
        assertTrue(Pump.until(() -> before.containsAll(downloadThreads()), 3000));
    }

    @Test
    public void installOnADetailPageEndsItsThreadAndAFailedOneCanBeLeft() throws Exception {
        watch.pushedDialId = "00000101";
        DialInfoActivity activity = detail(0);
        TextView state = activity.findViewById(R.id.tv_dial_progress);
        Set<Thread> before = downloadThreads();

        click(activity, R.id.rl_dial);
        // Both the watch's current dial and the page's label have to change before the thread
        // check runs.
        assertTrue(Pump.until(() -> "00000101".equals(watch.currentDial) && "Current dial".equals(state.getText().toString()), 30000));
        assertTrue(Pump.until(() -> before.containsAll(downloadThreads()), 3000));

        // no network: nothing is downloaded, and the page can be left
        DialInfoActivity other = detail(1);
        ConnectivityManager cm = (ConnectivityManager) other.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees no connection, so the tap below must not start a
        // download.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(other, R.id.rl_dial);
        // The label stays "Install", which shows that no install began.
        assertEquals("Install", ((TextView) other.findViewById(R.id.tv_dial_progress)).getText().toString());
        click(other.findViewById(R.id.iv_title_left));
        // The back arrow finishes the page even after a refused install.
        assertTrue(other.isFinishing());
    }

    @Test
    public void closingTheDialCentreDuringAnInstallBlocksNoLaterInstall() throws Exception {
        // the dial path fails, or comes, after the dial centre is closed
        closeWhileInstalling("/api/clockDial/getDownUrl.html", 500, "");
        // The link request succeeds here, but its data is only a path with no host.
        closeWhileInstalling("/api/clockDial/getDownUrl.html", 200, "{\"code\":200,\"msg\":\"\",\"data\":\"/files/x.7z\"}");
        // the dial file comes after it is closed
        closeWhileInstalling("/files/dial/00000101.7z", 200, "7z");
    }

    @Test
    public void installedDialIsDeletedFromItsDetailPage() {
        watch.dials.add("00000102");
        // This asks the watch for its installed dials. RAMCache is filled asynchronously, hence
        // the wait on the next line.
        CYCommandManager.getAllDials();
        assertTrue(Pump.until(() -> RAMCache.getInstance().getAllDials().contains("00000102"), 5000));
        DialCenterActivity center = open(DialCenterActivity.class);
        // Child 1 is the second Sport dial, which is the id just added to the watch's list.
        click(sportDials(center).getChildAt(1).findViewById(R.id.siv_image));
        Intent detail = shadowOf(center).getNextStartedActivity();
        DialInfoActivity activity = open(DialInfoActivity.class, detail);
        View delete = activity.findViewById(R.id.iv_title_right);
        // The delete icon is expected to show because the dial is installed on the watch.
        assertEquals(View.VISIBLE, delete.getVisibility());

        click(delete);
        // The delete is confirmed through the dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();

        // Once the page finishes, the dial must be gone from both the watch and the cache.
        assertTrue(Pump.until(activity::isFinishing, 5000));
        assertFalse(watch.dials.contains("00000102"));
        assertFalse(RAMCache.getInstance().getAllDials().contains("00000102"));
    }
}
