/*
 * Shows a titled screen of three rows, each handing the tap to an outside helper. The first calls
 * BatteryUtil.jumpStartInterface, the second PermissionPageUtils.jumpPermissionPage, and the third
 * the notification access settings through NpNotificationUtilHelper. No state is kept between
 * taps.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.permission.page.utils.PermissionPageUtils;
import com.app.cy.GsFit.utils.BatteryUtil;

import npNotificationListener.nopointer.core.NpNotificationUtilHelper;

import sdk.cywx.Sdk.manager.core.BtManager;

public class AndroidRunActivity extends TitleSubActivity {

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_android_run;
    }

    @Override
    protected void initView() {
        super.initView();
        // INVISIBLE hides the state view while keeping its space in the title bar.
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.backrun_setting);
    }

    @OnClick({R.id.item_android_run_1, R.id.item_android_run_2, R.id.item_android_run_3})
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_android_run_1:
                BatteryUtil.jumpStartInterface(this);
                break;
            case R.id.item_android_run_2:
                PermissionPageUtils.jumpPermissionPage(this);
                break;
            case R.id.item_android_run_3:
                // Passes the application context rather than this activity.
                NpNotificationUtilHelper.goToSettingNotificationAccess(MainApplication.getMainApplication());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume this activity is removed from BtManager's connection callbacks.
        BtManager.getInstance().unRegisterConnCallback(this);
    }

}
