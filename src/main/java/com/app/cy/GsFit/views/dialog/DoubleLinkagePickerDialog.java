package com.app.cy.GsFit.views.dialog;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * Two linked wheels, e.g. feet and inches. The range of the second wheel depends on the first:
 * with max(maxPos1, maxPos2, minPos2) the first wheel stops at maxPos1, at that position the second
 * stops at maxPos2, and at the first position of the first wheel the second starts at minPos2.
 * select(...) shows the dialog; OK hands both positions to onSelect.
 */
public abstract class DoubleLinkagePickerDialog extends BasePickerDialog {

    private String[] values1 = new String[0];
    private String[] values2 = new String[0];
    private int maxPos1 = -1;
    private int maxPos2 = -1;
    private int minPos2 = 0;

    public DoubleLinkagePickerDialog(Context context) {
        super(context);
        np_picker_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(np_picker_2.getValue());
            }
        });
    }

    public DoubleLinkagePickerDialog title(int resId) {
        setTitleText(getContext().getString(resId));
        return this;
    }

    public DoubleLinkagePickerDialog max(int maxPos1, int maxPos2, int minPos2) {
        this.maxPos1 = maxPos1;
        this.maxPos2 = maxPos2;
        this.minPos2 = minPos2;
        return this;
    }

    public DoubleLinkagePickerDialog values(String[] values1, String[] values2) {
        this.values1 = values1;
        this.values2 = values2;
        return this;
    }

    public DoubleLinkagePickerDialog label(int label1ResId, int label2ResId) {
        setLabel(tv_picker_label_1, label1ResId);
        setLabel(tv_picker_label_2, label2ResId);
        return this;
    }

    public DoubleLinkagePickerDialog select(int pos1, int pos2) {
        fill(np_picker_1, values1, 0, lastPos1(), pos1);
        fillSecond(pos2);
        show();
        return this;
    }

    private int lastPos1() {
        return maxPos1 >= 0 ? Math.min(maxPos1, values1.length - 1) : values1.length - 1;
    }

    private void fillSecond(int select) {
        int pos1 = np_picker_1.getValue();
        int from = pos1 == 0 ? Math.min(minPos2, values2.length - 1) : 0;
        int to = values2.length - 1;
        if (pos1 == lastPos1() && maxPos2 >= 0) {
            to = Math.min(maxPos2, to);
        }
        fill(np_picker_2, values2, from, to, select);
    }

    @Override
    void onOk() {
        onSelect(np_picker_1.getValue(), np_picker_2.getValue());
    }

    protected abstract void onSelect(int pos1, int pos2);
}
