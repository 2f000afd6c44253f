/*
 * Shows a 12-hour time picker with three wheels (hour, minute, AM/PM) and converts between those
 * wheels and a 0-23 hour. select splits the hour across the hour and AM/PM wheels and shows the
 * dialog. onOk joins them back and passes the result to onSelect.
 */
package com.app.cy.GsFit.views.dialog;

import android.content.Context;

import java.text.DateFormatSymbols;

/**
 * Hour (12, 01 ... 11), minute and AM/PM wheels. select takes and onSelect gives the hour as 0-23:
 * 0 is 12 AM and 12 is 12 PM.
 */
public abstract class Time12PickerDialog extends BasePickerDialog {

    /**
     * Index i shows the label for hour i within a half-day, so index 0 is "12" and index 1 is
     * "01"; onOk depends on index equalling the hour value.
     */
    private static final String[] HOURS_12 = {"12", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"};

    public Time12PickerDialog(Context context) {
        super(context);
    }

    public Time12PickerDialog title(String title) {
        setTitleText(title);
        return this;
    }

    /**
     * @param hour 0-23
     */
    public Time12PickerDialog select(int hour, int minute) {
        // hour % 12 picks the wheel index, e.g. hour 0 and hour 12 both give index 0 ("12"), and
        // hour 15 gives index 3 ("03").
        fill(np_picker_1, HOURS_12, 0, 11, hour % 12);
        fill(np_picker_2, twoDigits(60), 0, 59, minute);
        // The AM/PM wheel has two entries from the default locale; index 1 (the second string) is
        // chosen for hours 12-23.
        fill(np_picker_3, DateFormatSymbols.getInstance().getAmPmStrings(), 0, 1, hour >= 12 ? 1 : 0);
        show();
        return this;
    }

    @Override
    void onOk() {
        // The AM/PM index times 12 plus the hour index rebuilds 0-23, e.g. PM (1) with "03" (3)
        // gives 15, and AM (0) with "12" (0) gives 0.
        onSelect(np_picker_3.getValue() * 12 + np_picker_1.getValue(), np_picker_2.getValue());
    }

    /**
     * @param hour 0-23
     */
    protected abstract void onSelect(int hour, int minute);
}
