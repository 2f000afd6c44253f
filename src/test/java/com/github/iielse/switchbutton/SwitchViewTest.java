/*
 * Checks that SwitchView has already flipped its state when its click listener runs, so a listener
 * that reads isOpened sees the new value.
 */
package com.github.iielse.switchbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchViewTest {

    @Test
    public void clickListenerReadsTheNewState() {
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication(), null);
        List<Boolean> seen = new ArrayList<>();
        view.setOnClickListener(v -> seen.add(view.isOpened()));

        // performClick returns true because a listener is attached; the first click opens the
        // switch and the second closes it.
        assertTrue(view.performClick());
        view.performClick();

        assertEquals(List.of(true, false), seen);
    }
}
