/*
 * Builds its view once in the constructor; callers chain title, then text, which is the call that
 * shows the dialog. Cancel closes the dialog without calling onInput.
 */
package com.app.cy.GsFit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.cy.GsFit.R;

/**
 * One line of text. text(initial) pre-fills the field and shows the dialog; OK hands the typed
 * text to onInput.
 */
public abstract class InputDialog extends Dialog {

    private final TextView tv_input_title;
    private final EditText et_input;

    public InputDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_input);
        tv_input_title = findViewById(R.id.tv_input_title);
        et_input = findViewById(R.id.et_input);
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
                // The text goes out as typed, untrimmed and possibly empty, and the dialog is
                // already dismissed when onInput runs.
                onInput(et_input.getText().toString());
            }
        });
    }

    /**
     * Only sets the heading, so it works before or after text.
     */
    public InputDialog title(int resId) {
        tv_input_title.setText(resId);
        return this;
    }

    public InputDialog text(String initial) {
        et_input.setText(initial);
        // Puts the cursor after the pre-filled text, e.g. at 3 for "Tom", so typing appends.
        et_input.setSelection(et_input.getText().length());
        show();
        return this;
    }

    protected abstract void onInput(String text);
}
