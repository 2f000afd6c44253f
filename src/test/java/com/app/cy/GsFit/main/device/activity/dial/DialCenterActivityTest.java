package com.app.cy.GsFit.main.device.activity.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;
import com.app.cy.GsFit.netModule.NetCfg;
import com.xuexiang.xui.adapter.FragmentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import stubs.server.VendorServer;
import stubs.watch.Pump;

public class DialCenterActivityTest extends WatchScreenTestBase {

    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new VendorServer();
        NetCfg.domainUrl = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dial centre on the server's "Sport" tab; returns that page's grid once its two dials show. */
    private RecyclerView sportDials(DialCenterActivity activity) {
        ViewGroup tabs = activity.findViewById(R.id.easy_indicator);
        assertTrue(Pump.until(() -> tabs.getChildCount() == 3, 5000));
        click(tabs.getChildAt(1));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView grid = ((FragmentAdapter<?>) pager.getAdapter()).getItem(1).requireView().findViewById(R.id.dial_recyclerView);
        assertTrue(Pump.until(() -> grid.getChildCount() == 2, 5000));
        return grid;
    }

    @Test
    public void catalogueDialIsDownloadedPushedAndMadeCurrent() throws Exception {
        watch.pushedDialId = "00000101";
        DialCenterActivity activity = open(DialCenterActivity.class);
        RecyclerView grid = sportDials(activity);

        click(grid.getChildAt(0).findViewById(R.id.rl_dial_ops));

        assertTrue(Pump.until(() -> "00000101".equals(RAMCache.getInstance().getCurrentDialName()), 30000));
        File unpacked = new File(activity.getExternalFilesDir("dial/00000101"), "Clock00000101.bin");
        assertEquals(6000, watch.files.get("Clock00000101.bin").length);
        assertArrayEquals(Files.readAllBytes(unpacked.toPath()), watch.files.get("Clock00000101.bin"));
        assertEquals("00000101", watch.currentDial);
        Pump.run(100);
        assertEquals("Current dial", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_dial_install)).getText().toString());
        assertFalse(DialListFragment.isDownloading);
    }

    @Test
    public void installedDialIsDeletedFromItsDetailPage() {
        watch.dials.add("00000102");
        CYCommandManager.getAllDials();
        assertTrue(Pump.until(() -> RAMCache.getInstance().getAllDials().contains("00000102"), 5000));
        DialCenterActivity center = open(DialCenterActivity.class);
        click(sportDials(center).getChildAt(1).findViewById(R.id.siv_image));
        Intent detail = shadowOf(center).getNextStartedActivity();
        DialInfoActivity activity = open(DialInfoActivity.class, detail);
        View delete = activity.findViewById(R.id.iv_title_right);
        assertEquals(View.VISIBLE, delete.getVisibility());

        click(delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();

        assertTrue(Pump.until(activity::isFinishing, 5000));
        assertFalse(watch.dials.contains("00000102"));
        assertFalse(RAMCache.getInstance().getAllDials().contains("00000102"));
    }
}
