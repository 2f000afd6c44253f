/*
 * Runs the help screen against a local VendorServer and checks what it shows. Before each test the
 * server is started and NetCfg.domainUrl is set to the address it returns; after each test the
 * server is stopped. The test builds HelpCenterActivity and polls its expandable list until the
 * categories arrive. It then clicks the first category and reads that category's first answer from
 * the adapter.
 */
package com.app.cy.GsFit.main.mine.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.netModule.NetCfg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.VendorServer;
import stubs.watch.Pump;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        server = new VendorServer();
        NetCfg.domainUrl = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoryShowsTheServersAnswers() {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.elv_help);
        // Pump.until polls for up to 5000 ms because the list fills from the server's answer
        // rather than during setup. Three groups means all categories have arrived.
        assertTrue(Pump.until(() -> list.getExpandableListAdapter().getGroupCount() == 3, 5000));

        // Flat position 0 is the first group header, so this click loads that category's answers;
        // the test then waits for its two rows.
        list.performItemClick(null, 0, 0);
        assertTrue(Pump.until(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2, 5000));

        // The child view is built straight from the adapter instead of being found on screen, and
        // text2 holds the answer text.
        TextView answer = list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(android.R.id.text2);
        assertEquals("Keep the watch near the phone, turn Bluetooth and location on, then scan again.", answer.getText().toString());
    }
}
