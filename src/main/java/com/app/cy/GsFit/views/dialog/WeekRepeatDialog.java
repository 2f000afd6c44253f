/*
 * Shows a dialog with one check box per week day and returns the ticked days as a boolean array.
 * The constructor builds seven boxes from a string array, and withWeekRepeat ticks them from the
 * caller's array and shows the dialog. Cancel only dismisses. OK reads every box into a fresh
 * array, dismisses, then calls onGetWeekRepeat.
 */
package com.app.cy.GsFit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.app.cy.GsFit.R;

/**
 * The seven week days as check boxes (names from R.array.week_repeat_days, index i = day i of the
 * repeat array). withWeekRepeat(current) ticks the current days and shows the dialog; OK hands a
 * new boolean[7] to onGetWeekRepeat.
 */
public abstract class WeekRepeatDialog extends Dialog {

    /**
     * Box i stands for index i of the repeat arrays this dialog takes and returns; the length of 7
     * fixes the size of the array it hands back.
     */
    private final CheckBox[] dayBoxes = new CheckBox[7];

    public WeekRepeatDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_week_repeat);
        LinearLayout ll_week_days = findViewById(R.id.ll_week_days);
        // The resource array needs at least seven names, since names[i] is read for each of the
        // seven boxes.
        String[] names = context.getResources().getStringArray(R.array.week_repeat_days);
        for (int i = 0; i < dayBoxes.length; i++) {
            dayBoxes[i] = new CheckBox(context);
            dayBoxes[i].setText(names[i]);
            ll_week_days.addView(dayBoxes[i]);
        }
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new array is built on each OK, so the one given to onGetWeekRepeat is never
                // the array passed to withWeekRepeat.
                boolean[] weeks = new boolean[dayBoxes.length];
                for (int i = 0; i < weeks.length; i++) {
                    weeks[i] = dayBoxes[i].isChecked();
                }
                // The dialog is dismissed before the callback runs, so onGetWeekRepeat may open
                // another dialog without this one still showing.
                dismiss();
                onGetWeekRepeat(weeks);
            }
        });
    }

    public WeekRepeatDialog withWeekRepeat(boolean[] current) {
        // A null array changes no box, and a shorter array updates only its own indices; the boxes
        // it does not reach keep whatever state they had from an earlier call.
        for (int i = 0; i < dayBoxes.length && current != null && i < current.length; i++) {
            dayBoxes[i].setChecked(current[i]);
        }
        show();
        return this;
    }

    protected abstract void onGetWeekRepeat(boolean[] weeks);
}
