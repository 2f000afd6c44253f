package com.app.cy.GsFit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cy.GsFit.R;

/**
 * The outcome of a firmware update or a dial push. Each show... method fills the dialog, shows it
 * and returns it; OK closes it.
 */
public class OTAResultDialog extends Dialog {

    private final ImageView iv_ota_result;
    private final TextView tv_ota_result;

    public OTAResultDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_ota_result);
        iv_ota_result = findViewById(R.id.iv_ota_result);
        tv_ota_result = findViewById(R.id.tv_ota_result);
        findViewById(R.id.btn_ota_result_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public OTAResultDialog showSuccess() {
        return showResult(R.drawable.ico_ota_success, getContext().getString(R.string.ota_result_success));
    }

    public OTAResultDialog showFailure() {
        return showResult(R.drawable.ico_ota_failure, getContext().getString(R.string.ota_result_failure));
    }

    /**
     * A failed dial push, with the operation code and error code the push reported.
     */
    public OTAResultDialog showPushDialFailure(int opsCode, int errorCode) {
        String msg = getContext().getString(R.string.push_dial_failure) + " (" + opsCode + "/" + errorCode + ")";
        return showResult(R.drawable.ico_ota_failure, msg);
    }

    private OTAResultDialog showResult(int iconResId, String msg) {
        iv_ota_result.setImageResource(iconResId);
        tv_ota_result.setText(msg);
        show();
        return this;
    }
}
