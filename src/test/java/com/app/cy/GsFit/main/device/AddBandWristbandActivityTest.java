/*
 * Checks binding from the scan screen. The one watch put in range appears as a single row showing
 * its MAC. Tapping it closes the scan screen and saves the MAC in both SharedPrefereceDevice and
 * ShareUtils. After the sync, the device tab swaps its no-device view for the watch's name.
 */
package com.app.cy.GsFit.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.scan.AddBandWristbandActivity;
import com.app.cy.GsFit.sp.SharedPrefereceDevice;

import org.junit.Test;
import org.robolectric.Robolectric;

import sdk.cywx.sdkExtra.utils.ShareUtils;
import stubs.watch.Pump;

/** Binding a watch from the scan list. */
public class AddBandWristbandActivityTest extends DeviceTestBase {

    @Test
    public void pickedWatchIsBoundConnectedAndShownOnTheDeviceTab() {
        // The device tab is opened first, so it is already showing when the binding and the sync
        // land.
        openDeviceTab();
        AddBandWristbandActivity scan = Robolectric.buildActivity(AddBandWristbandActivity.class).setup().get();
        RecyclerView list = scan.findViewById(R.id.rv_scan_list);
        // Scan results arrive asynchronously, so the list is polled for up to 3000 ms until it
        // holds its one row.
        assertTrue(Pump.until(() -> list.getChildCount() == 1, 3000));
        View row = list.getChildAt(0);
        assertEquals(MAC, ((TextView) row.findViewById(R.id.tv_device_mac)).getText().toString());

        row.performClick();

        assertTrue(scan.isFinishing());
        assertEquals(MAC, SharedPrefereceDevice.read().getMac());
        assertEquals(MAC, ShareUtils.getInstance().getMac());
        awaitSynced();
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.rl_not_device).getVisibility());
        assertEquals("GSW01", ((TextView) fragment.requireView().findViewById(R.id.tv_device_name)).getText().toString());
    }
}
