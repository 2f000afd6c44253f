package com.app.cy.GsFit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.cy.GsFit.R;

/**
 * A short message, optionally with a spinner (while something runs) or a success/warning icon.
 * message(...) sets the text and shows the dialog; the (Context, int) form builds a spinner dialog
 * that the caller shows.
 */
public class MsgLoadingDialog extends Dialog {

    private final ProgressBar pb_msg_loading;
    private final ImageView iv_msg_icon;
    private final TextView tv_msg_text;

    public MsgLoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_msg_loading);
        pb_msg_loading = findViewById(R.id.pb_msg_loading);
        iv_msg_icon = findViewById(R.id.iv_msg_icon);
        tv_msg_text = findViewById(R.id.tv_msg_text);
    }

    public MsgLoadingDialog(Context context, int msgResId) {
        this(context);
        pb_msg_loading.setVisibility(View.VISIBLE);
        tv_msg_text.setText(msgResId);
    }

    public MsgLoadingDialog message(String msg) {
        tv_msg_text.setText(msg);
        show();
        return this;
    }

    public MsgLoadingDialog message(int msgResId) {
        return message(getContext().getString(msgResId));
    }

    public MsgLoadingDialog asSuccess() {
        return withIcon(R.drawable.ico_msg_success);
    }

    public MsgLoadingDialog asWarn() {
        return withIcon(R.drawable.ico_msg_warn);
    }

    private MsgLoadingDialog withIcon(int resId) {
        pb_msg_loading.setVisibility(View.GONE);
        iv_msg_icon.setImageResource(resId);
        iv_msg_icon.setVisibility(View.VISIBLE);
        return this;
    }
}
