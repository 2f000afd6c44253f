/*
 * Drives TouchLoadingView with synthetic touches on Robolectric's paused main looper and counts
 * completion callbacks. A press released before PRESS_DURATION must never complete, and a press
 * held past it must complete once.
 */
package com.app.cy.GsFit.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchLoadingViewTest {

    /**
     * Callback count; JUnit makes a fresh instance for each test, so it starts at zero.
     */
    private int completed = 0;

    @Test
    public void completesOnlyAfterAFullPress() {
        TouchLoadingView view = new TouchLoadingView(RuntimeEnvironment.getApplication(), null);
        view.setOnPressCompletedListener(new TouchLoadingView.OnPressCompletedListener() {
            @Override
            public void onPressCompleted() {
                completed++;
            }
        });

        touch(view, MotionEvent.ACTION_DOWN);
        idle(TouchLoadingView.PRESS_DURATION - 300);
        touch(view, MotionEvent.ACTION_UP);
        // Idling a whole further duration after the release shows that a timer armed by the first
        // press does not fire late.
        idle(TouchLoadingView.PRESS_DURATION);
        assertEquals(0, completed);

        touch(view, MotionEvent.ACTION_DOWN);
        idle(TouchLoadingView.PRESS_DURATION + 100);
        assertEquals(1, completed);
    }

    /**
     * Builds a single-pointer event at (10, 10), stamped with the current uptime, and sends it
     * through the view's normal dispatch path.
     */
    private static void touch(TouchLoadingView view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due, which is what
        // lets posted press timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
