/*
 * Lets the user choose how long the watch screen stays lit, from five fixed values: 15, 30, 45, 60
 * or 255. initView hides the inherited switch, reads the saved value from SpMap and highlights the
 * matching icon. Each row tap sets timeSpace, and setData redraws, saves the value and sends a
 * CYScreenLive command.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.sp.SpMap;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.sdkData.data.watch.CYScreenLive;

/**
 * 息屏活动
 */
public class ScreenLiveActivity extends TitleSubActivity {

    /**
     * Order matters: indexes 0 to 4 must match 15, 30, 45, 60 and 255 as used by updateShow and
     * showSelect.
     */
    @BindViews({R.id.iv_scrren_live_15, R.id.iv_scrren_live_30, R.id.iv_scrren_live_45, R.id.iv_scrren_live_60, R.id.iv_scrren_live_255})
    ImageView[] iv_scrren_lives;

    /**
     * The 15 is replaced in initView by the value read from SpMap.
     */
    private int timeSpace = 15;

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.screen_live);
        // INVISIBLE hides the switch but keeps its space in the layout.
        sv_sub_state.setVisibility(View.INVISIBLE);

        timeSpace = SpMap.getScreenLiveTime();
        updateShow();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_scerrn_live;
    }

    @OnClick({R.id.item_time_15, R.id.item_time_30, R.id.item_time_45,
            R.id.item_time_60, R.id.item_time_255})
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_time_15:
                timeSpace = 15;
                setData();
                break;
            case R.id.item_time_30:
                timeSpace = 30;
                setData();
                break;
            case R.id.item_time_45:
                timeSpace = 45;
                setData();
                break;
            case R.id.item_time_60:
                timeSpace = 60;
                setData();
                break;
            case R.id.item_time_255:
                timeSpace = 255;
                setData();
                break;
        }
    }

    /**
     * 更新展示
     */
    private void updateShow() {
        // Maps the value to an icon index, so 45 gives 2. Any other stored value matches no case
        // and leaves the icons as they are.
        switch (timeSpace) {
            case 15:
                showSelect(0);
                break;
            case 30:
                showSelect(1);
                break;
            case 45:
                showSelect(2);
                break;
            case 60:
                showSelect(3);
                break;
            case 255:
                showSelect(4);
                break;
        }
    }

    /**
     * Resets all icons to the "no" image, then marks one. The index must be 0 to 4.
     */
    private void showSelect(int index) {
        for (ImageView imageView : iv_scrren_lives) {
            imageView.setImageResource(R.mipmap.ico_screen_live_no);
        }
        iv_scrren_lives[index].setImageResource(R.mipmap.ico_screen_live_yes);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Redraws first, then saves the value locally, then sends it to the watch.
        updateShow();
        CYScreenLive cyScreenLive = new CYScreenLive();
        cyScreenLive.setScreenLiveTime(timeSpace);

        SpMap.setScreenLiveTime(timeSpace);
        CYCommandManager.setScreenLive(cyScreenLive);
    }
}
