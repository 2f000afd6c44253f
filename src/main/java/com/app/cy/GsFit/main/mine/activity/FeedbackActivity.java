/*
 * Collects feedback text and a contact entry, with a toggle for attaching logs, and sends them
 * through NetManager.feedback. The uploadFile flag starts false and flips on each tap of its icon.
 * updateSelect redraws the icon from the flag, and the same flag goes with the request. On success
 * the screen shows a message and closes.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.netModule.NetManager;

import sdk.cywx.Sdk.manager.core.BtManager;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

public class FeedbackActivity extends TitleSubActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.iv_uploadLog)
    ImageView iv_uploadLog;

    /**
     * Starts false, so the icon is drawn unselected until the first tap.
     */
    private boolean uploadFile = false;

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.user_feedback);

        updateSelect();
    }

    /**
     * The icon is derived only from uploadFile, so it must be called after every change to that
     * flag.
     */
    private void updateSelect() {
        if (uploadFile) {
            iv_uploadLog.setImageResource(R.mipmap.ico_circle_select);
        } else {
            iv_uploadLog.setImageResource(R.mipmap.ico_circle_unselect);
        }
    }

    @OnClick({R.id.btn_feedback, R.id.iv_uploadLog})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                feedback();
                break;
            case R.id.iv_uploadLog:
                uploadFile = !uploadFile;
                updateSelect();
                break;
        }
    }

    /**
     * The checks run in order: content, then contact, then network. The first check that fails
     * shows its warning and nothing is sent. TextUtils.isEmpty tests only for null or zero length,
     * so text made only of spaces passes.
     */
    private void feedback() {
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showWarn(R.string.feedback_content_tip);
            return;
        }
        String userPhone = et_phone.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            showWarn(R.string.feedback_account_tip);
            return;
        }
        if (!isNetWorkAvailableTip()) {
            return;
        }
        showLoading();
        NetManager.getNetManager().feedback(content, userPhone, uploadFile, new YCResponseListener<YCRespData>() {
            @Override
            public void onSuccess(YCRespData ycRespData) {
                // The dialog is closed and the message shown on the UI thread. finish comes after
                // showSuccess, so the message is requested before the screen closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        showSuccess(R.string.feedback_success);
                        finish();
                    }
                });
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On every resume this activity is removed from BtManager's connection callbacks.
        BtManager.getInstance().unRegisterConnCallback(this);
    }

}
