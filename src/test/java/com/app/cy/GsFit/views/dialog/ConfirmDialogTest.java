/*
 * Checks that ConfirmDialog calls onSure only when its OK button is pressed, and that it closes
 * after either button.
 */
package com.app.cy.GsFit.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.app.cy.GsFit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

    /**
     * Shared by both dialogs, so a final count of 1 also proves the cancel click added nothing.
     */
    private int sure = 0;

    @Test
    public void onlyOkConfirms() {
        // Gives the dialogs an activity context that has been created, started and resumed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // message returns the dialog itself, so building it and setting its text chain into one
        // expression; any string resource serves here.
        ConfirmDialog cancelled = new ConfirmDialog(activity) {
            @Override
            protected void onSure() {
                sure++;
            }
        }.message(R.string.ok);
        cancelled.findViewById(R.id.btn_dialog_cancel).performClick();
        assertEquals(0, sure);
        assertFalse(cancelled.isShowing());

        ConfirmDialog confirmed = new ConfirmDialog(activity) {
            @Override
            protected void onSure() {
                sure++;
            }
        }.message(R.string.ok);
        confirmed.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(1, sure);
        assertFalse(confirmed.isShowing());
    }
}
