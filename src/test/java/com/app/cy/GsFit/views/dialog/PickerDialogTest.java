/*
 * Exercises three picker dialogs built on NumberPicker wheels. Each one is subclassed to record
 * what onSelect receives, opened at a value, adjusted through its wheels and confirmed with the OK
 * button. They cover a single list of item strings, a 12-hour clock reported as a 0 to 23 hour,
 * and two linked wheels where the second wheel's range depends on the first.
 */
package com.app.cy.GsFit.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.NumberPicker;

import com.app.cy.GsFit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerDialogTest {

    private Activity activity;
    /**
     * Collects "a:b" strings from onSelect; each test's fresh instance starts it empty.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void singlePickerOpensOnValueAndHandsBackThePickedItem() {
        SinglePickerDialog dialog = new SinglePickerDialog(activity) {
            @Override
            protected void onSelect(int index, String item) {
                picked.add(index + ":" + item);
            }
        }.select(new String[]{"5", "10", "15"}, "10");
        assertTrue(dialog.isShowing());
        NumberPicker wheel = dialog.findViewById(R.id.np_picker_1);
        // The wheel value is an index into the items, so "10" opens at 1.
        assertEquals(1, wheel.getValue());

        wheel.setValue(2);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        // onSelect gets both the index and the item text it points at.
        assertEquals(List.of("2:15"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void time12PickerSpeaksHours0to23() {
        Time12PickerDialog dialog = new Time12PickerDialog(activity) {
            @Override
            protected void onSelect(int hour, int minute) {
                picked.add(hour + ":" + minute);
            }
        }.title("").select(12, 30);
        NumberPicker ampm = dialog.findViewById(R.id.np_picker_3);
        // Hour 12 opens as PM, which this wheel holds as 1.
        assertEquals(1, ampm.getValue());

        // 12 PM switched to AM is midnight
        ampm.setValue(0);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        // The minutes pass through unchanged and the hour is reported on a 24-hour scale, so 12 AM
        // arrives as 0.
        assertEquals(List.of("0:30"), picked);
    }

    @Test
    public void linkedSecondWheelStopsAtTheLimitOfTheLastFirstPosition() {
        DoubleLinkagePickerDialog dialog = new DoubleLinkagePickerDialog(activity) {
            @Override
            protected void onSelect(int pos1, int pos2) {
                picked.add(pos1 + ":" + pos2);
            }
        }.max(6, 9, 0).values(new String[]{"1", "2", "3", "4", "5", "6", "7"},
                new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"}).select(6, 11);
        // There are seven first values and twelve second values, yet with the first wheel at its
        // last position, 6, the second wheel only reaches 9.
        NumberPicker second = dialog.findViewById(R.id.np_picker_2);
        assertEquals(9, second.getMaxValue());
        // select asked for 11, so the second wheel sits at its limit of 9 instead.
        assertEquals(9, second.getValue());

        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        // The reported positions are the limited ones, not the requested 11.
        assertEquals(List.of("6:9"), picked);
    }
}
