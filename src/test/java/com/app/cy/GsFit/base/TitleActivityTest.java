/*
 * Checks the shared title-bar screens. Tapping the back icon in either title layout finishes the
 * activity, and once an activity is finishing, its warning and success messages show no dialog.
 * Two small subclasses supply only a layout, so the base classes can be built on their own.
 */
package com.app.cy.GsFit.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

    /** A title screen with no binding of its own: ButterKnife falls back to TitleActivity_ViewBinding. */
    public static class TitleHost extends TitleActivity {
        @Override
        protected int loadLayout() {
            return R.layout.layout_title_bar;
        }
    }

    public static class SubHost extends TitleSubActivity {
        @Override
        protected int loadLayout() {
            return R.layout.layout_title_sub;
        }
    }

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife's debouncing listener keeps one static enabled flag, which a click turns off
        // until a posted reset runs. Setting it true before each test stops a click from an
        // earlier test from blocking this one.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        // The receiver is null because the field is static.
        f.setBoolean(null, true);
    }

    @Test
    public void titleBarBackClosesTheScreen() {
        TitleHost host = Robolectric.buildActivity(TitleHost.class).setup().get();

        host.findViewById(R.id.iv_title_left).performClick();

        assertTrue(host.isFinishing());
    }

    @Test
    public void subTitleBackClosesTheScreen() {
        SubHost host = Robolectric.buildActivity(SubHost.class).setup().get();

        host.findViewById(R.id.iv_sub_back).performClick();

        assertTrue(host.isFinishing());
    }

    @Test
    public void messagesOnAClosingScreenAreDropped() {
        TitleHost host = Robolectric.buildActivity(TitleHost.class).setup().get();
        host.finish();

        host.showWarn(R.string.net_exception);
        host.showSuccess(R.string.net_exception);

        assertNull(ShadowDialog.getLatestDialog());
    }
}
