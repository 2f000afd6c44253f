package com.app.cy.GsFit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.cy.GsFit.R;

import java.util.Arrays;

/**
 * Shared part of the picker dialogs (dialog_picker): a title, up to three wheel columns with
 * labels, Cancel and OK. OK closes the dialog, then hands the wheels' positions to onOk().
 */
abstract class BasePickerDialog extends Dialog {

    protected final TextView tv_picker_title;
    protected final NumberPicker np_picker_1;
    protected final NumberPicker np_picker_2;
    protected final NumberPicker np_picker_3;
    protected final TextView tv_picker_label_1;
    protected final TextView tv_picker_label_2;

    BasePickerDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_picker);
        tv_picker_title = findViewById(R.id.tv_picker_title);
        np_picker_1 = findViewById(R.id.np_picker_1);
        np_picker_2 = findViewById(R.id.np_picker_2);
        np_picker_3 = findViewById(R.id.np_picker_3);
        tv_picker_label_1 = findViewById(R.id.tv_picker_label_1);
        tv_picker_label_2 = findViewById(R.id.tv_picker_label_2);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOk();
            }
        });
    }

    /**
     * Called on OK with the wheels where the user left them.
     */
    abstract void onOk();

    void setTitleText(CharSequence title) {
        tv_picker_title.setText(title);
        tv_picker_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    static void setLabel(TextView label, int resId) {
        label.setText(resId);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Shows values[from..to] on the wheel, so its value is the index into values, and moves it to
     * select (kept inside from..to).
     */
    static void fill(NumberPicker picker, String[] values, int from, int to, int select) {
        picker.setVisibility(View.VISIBLE);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(to);
        picker.setMinValue(from);
        picker.setDisplayedValues(Arrays.copyOfRange(values, from, to + 1));
        picker.setValue(Math.max(from, Math.min(to, select)));
    }

    /**
     * "00", "01", ... up to count - 1.
     */
    static String[] twoDigits(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.format("%02d", i);
        }
        return values;
    }
}
