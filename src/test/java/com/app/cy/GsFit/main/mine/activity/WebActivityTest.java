/*
 * Reaches the privacy page from the About screen's privacy row and checks three things: the
 * WebView loads NetCfg's privacy URL, the policy is marked as read, and the crash reporter gets
 * its app id. A second visit after CrashReport is initialised again without an app id must leave
 * the id null, showing that the page starts the reporter only once.
 */
package com.app.cy.GsFit.main.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.netModule.NetCfg;
import com.app.cy.GsFit.sp.SpMap;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Taps the privacy row of the About screen and opens the page it starts. */
    private WebActivity openPrivacy() throws Exception {
        // This forces ButterKnife's static debounce flag on, so the privacy row click is not
        // dropped on a repeat call.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_item_about_privacy).performClick();
        // The row only records the intent on the shadow, and the intent is then used to build
        // WebActivity.
        Intent intent = shadowOf(about).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void privacyPageMarksThePolicyReadAndStartsThirdPartiesOnce() throws Exception {
        CrashReport.initCrashReport(RuntimeEnvironment.getApplication(), null, false);
        WebActivity web = openPrivacy();

        // Robolectric's WebView shadow records the last URL loaded, since no page is actually
        // fetched.
        assertEquals(NetCfg.getPrivacyUrl(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(SpMap.isReadPrivacy());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppId());

        // A fresh init leaves no app id. The null at the end then shows that the second visit did
        // not start the reporter again.
        CrashReport.initCrashReport(RuntimeEnvironment.getApplication(), null, false);
        openPrivacy();
        assertNull(CrashReport.getAppId());
    }
}
