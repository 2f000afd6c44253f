/*
 * Saves daily step totals to the step database, opens MineFragment in a plain FragmentActivity and
 * checks the averages it shows for the last 30 days. The second test removes the fragment and
 * reads ObjObserver's private callback set by reflection to check that the fragment is no longer
 * registered.
 */
package com.app.cy.GsFit.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.database.step.StepServiceImpl;
import com.app.cy.GsFit.database.step.StepTotalBean;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Saves one total for the current uid, dated daysAgo before today in LocalDate's yyyy-MM-dd
     * form.
     */
    private static void day(int daysAgo, int step, int distance, int calorie) {
        StepTotalBean bean = new StepTotalBean();
        bean.setUid(UserUtil.getUid());
        bean.setDate(LocalDate.now().minusDays(daysAgo).toString());
        bean.setTotalStep(step);
        bean.setTotalDistance(distance);
        bean.setTotalCalorie(calorie);
        StepServiceImpl.getInstance().save(bean);
    }

    @Test
    public void showsTheAveragesOfTheLast30Days() {
        day(0, 4000, 3000, 200000);
        day(29, 6000, 5000, 300000);
        // The day 31 days ago falls outside the window. Its large values would swamp every average
        // if it were counted.
        day(31, 90000, 90000, 9000000);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The averages are over the two days that have data. Distance is (3000 + 5000) / 2 = 4000,
        // shown as "4.00"; steps are (4000 + 6000) / 2 = 5000; calories are (200000 + 300000) / 2
        // = 250000, shown as "250.00".
        assertEquals("4.00", text(fragment, R.id.tv_step_value_1));
        assertEquals("5000", text(fragment, R.id.tv_step_value_2));
        assertEquals("250.00", text(fragment, R.id.tv_step_value_3));
    }

    @Test
    public void aClosedPageIsLetGo() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment is removed synchronously, so its teardown has run before the callback set
        // is read.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        // objCallbacks is private, so reflection is the only way this test can see it.
        Field callbacks = ObjObserver.class.getDeclaredField("objCallbacks");
        callbacks.setAccessible(true);
        assertFalse(((Set<?>) callbacks.get(ObjObserver.getInstance())).contains(fragment));
    }

    private static String text(MineFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }
}
