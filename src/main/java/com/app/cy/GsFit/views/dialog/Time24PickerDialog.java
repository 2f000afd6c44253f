package com.app.cy.GsFit.views.dialog;

import android.content.Context;

/**
 * Hour (00-23) and minute wheels. select(hour, minute) shows the dialog; OK hands the picked time
 * to onSelect.
 */
public abstract class Time24PickerDialog extends BasePickerDialog {

    public Time24PickerDialog(Context context) {
        super(context);
    }

    public Time24PickerDialog title(String title) {
        setTitleText(title);
        return this;
    }

    public Time24PickerDialog select(int hour, int minute) {
        fill(np_picker_1, twoDigits(24), 0, 23, hour);
        fill(np_picker_2, twoDigits(60), 0, 59, minute);
        show();
        return this;
    }

    @Override
    void onOk() {
        onSelect(np_picker_1.getValue(), np_picker_2.getValue());
    }

    /**
     * @param hour 0-23
     */
    protected abstract void onSelect(int hour, int minute);
}
