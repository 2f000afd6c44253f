package com.app.cy.GsFit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.cy.GsFit.R;

/**
 * A question with Cancel and OK. message(int) sets the question and shows the dialog; only OK
 * calls onSure(), after the dialog is closed.
 */
public abstract class ConfirmDialog extends Dialog {

    private final TextView tv_confirm_msg;

    public ConfirmDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_confirm);
        tv_confirm_msg = findViewById(R.id.tv_confirm_msg);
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
                onSure();
            }
        });
    }

    public ConfirmDialog message(int resId) {
        tv_confirm_msg.setText(resId);
        show();
        return this;
    }

    protected abstract void onSure();
}
