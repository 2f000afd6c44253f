/*
 * Shows the app version, a logo with rounded corners, and rows for checking for updates, the
 * privacy policy, the user agreement and log upload. initView sets the title, version and logo. It
 * shows the update row only when AppUpdateUtils.isNeedUpdate is already true. Both network actions
 * check connectivity first, show a loading dialog, and close it from a callback posted to the UI
 * thread. The two policy rows open WebActivity with a url and a title extra.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.netModule.NetCfg;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.update.AppUpdateUtils;
import com.app.cy.GsFit.views.dialog.MsgLoadingDialog;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.process.RoundRectImageProcessor;

import npBase.BaseCommon.util.NpAppBaseUtils;

import sdk.cywx.Sdk.manager.core.BtManager;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

public class AboutActivity extends TitleSubActivity {

    @BindView(R.id.tv_app_version_name)
    TextView tv_app_version_name;

    @BindView(R.id.iv_logo)
    SketchImageView iv_logo;

    MsgLoadingDialog msgLoadingDialog;

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_about;
    }

    @BindView(R.id.rl_item_about_update)
    View rl_item_about_update;

    @Override
    protected void initView() {
        super.initView();
        // INVISIBLE hides the title-bar state view but keeps its space in the layout.
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.about_us);

        tv_app_version_name.setText(NpAppBaseUtils.getVersionName(this));

        // The radius is 8 dp in pixels, for example 16 px at a density of 2.
        int radius = dp2px(8);

        // The processor is set before the image is displayed, so the launcher icon is drawn with
        // rounded corners.
        iv_logo.getOptions().setProcessor(new RoundRectImageProcessor(radius));
        iv_logo.displayResourceImage(R.mipmap.ic_launcher);

        // The flag is read once, here. The row does not change if the flag changes while this
        // screen stays open.
        if (AppUpdateUtils.isNeedUpdate) {
            rl_item_about_update.setVisibility(View.VISIBLE);
        } else {
            rl_item_about_update.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_item_about_update, R.id.rl_item_about_privacy, R.id.rl_item_about_use_agreement,
            R.id.rl_item_about_uplog})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_item_about_update://检测更新
                if (!isNetWorkAvailableTip()) {
                    return;
                }
                checkApp();
                break;
            case R.id.rl_item_about_privacy://隐私政策和条款
                // The target page and its heading are passed under the extra keys "url" and
                // "title".
                Intent privacy = new Intent(this, WebActivity.class);
                privacy.putExtra("url", NetCfg.getPrivacyUrl());
                privacy.putExtra("title", getResources().getString(R.string.privacy_policy));
                startActivity(privacy);
                break;
            case R.id.rl_item_about_use_agreement://用户协议
                Intent use = new Intent(this, WebActivity.class);
                use.putExtra("url", NetCfg.getUserUrl());
                use.putExtra("title", getResources().getString(R.string.user_agreement));
                startActivity(use);
                break;
            case R.id.rl_item_about_uplog://上传日志
                if (!isNetWorkAvailableTip()) {
                    return;
                }
                uploadFile();
                break;
        }
    }

    private void uploadFile() {
        showLoading();
        // Calls the same feedback request that FeedbackActivity uses, with the fixed text
        // uploadLog in both text fields and the log flag set to true.
        NetManager.getNetManager().feedback("uploadLog", "uploadLog", true, new YCResponseListener<YCRespData>() {
            @Override
            public void onSuccess(YCRespData ycRespData) {
                // The dialog is closed and the success message shown on the UI thread, because the
                // listener is not assumed to run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        showSuccess(R.string.upload_success);
                    }
                });
            }
        });
    }

    private void checkApp() {
        showLoading();
        // The loading dialog opened just above is closed when onCheckFinish is called, through a
        // post to the UI thread.
        AppUpdateUtils.getInstance().check(this, true, new AppUpdateUtils.CheckCallback() {
            @Override
            public void onCheckFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, this activity is removed from BtManager's connection
        // callbacks.
        BtManager.getInstance().unRegisterConnCallback(this);
    }

}
