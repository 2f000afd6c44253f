/*
 * Opens FeedbackActivity against a VendorServer and submits the feedback form. A filled form with
 * the log attached must reach the server's feedback list and close the screen. A form with no
 * content must show the content prompt in a dialog, send nothing and keep the screen open.
 */
package com.app.cy.GsFit.main.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.netModule.NetCfg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import sdk.cywx.sdkExtra.log.CYLog;
import stubs.server.VendorServer;
import stubs.watch.Pump;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private VendorServer server;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // This forces ButterKnife's static debounce flag on, so the clicks below are not dropped
        // if an earlier click left it off.
        enabled.set(null, true);
        server = new VendorServer();
        NetCfg.domainUrl = server.start();
        // The activity is built after the domain is set, so its upload goes to this test's server.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackWithTheLogReachesTheServer() {
        // The line is logged and saved, giving the attached log a known piece of text.
        CYLog.logAndSave("link lost");
        ((EditText) activity.findViewById(R.id.et_content)).setText("It disconnects");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("me@example.com");
        // This turns on the log attachment; Pump.run then lets the change settle before sending.
        activity.findViewById(R.id.iv_uploadLog).performClick();
        Pump.run(20);
        activity.findViewById(R.id.btn_feedback).performClick();

        // The screen finishing is the sign that the upload went through.
        assertTrue(Pump.until(() -> activity.isFinishing(), 5000));
        VendorServer.Upload upload = server.feedbacks().get(0);
        assertEquals("It disconnects", upload.fields.get("content"));
        assertEquals("me@example.com", upload.fields.get("contact"));
        // The log goes up as a file named cyBleLog.txt, and it must hold the line logged above.
        assertTrue(new String(upload.files.get("cyBleLog.txt")).contains("link lost"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("me@example.com");
        activity.findViewById(R.id.btn_feedback).performClick();
        // Only the contact is filled in. After the pause the refusal dialog must be showing.
        Pump.run(300);

        assertEquals(activity.getString(R.string.feedback_content_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_text)).getText().toString());
        assertTrue(server.feedbacks().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
