/*
 * Loads the watch-face categories from the server and turns them into tabs over a swipeable pager.
 * initView shows a loading state and requests the categories. The reply is handled on the UI
 * thread, where showTypes builds the tab titles and the pages in the same order. While a dial is
 * being pushed to the watch or downloaded, both the title bar's left button and the back key are
 * blocked, and a warning is shown instead.
 */
package com.app.cy.GsFit.main.device.activity.dial;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.dial.DialTypeEntity;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.Sdk.manager.syncOrDial.CYDialPushHelper;

import ycnet.runchinaup.core.ycimpl.data.YCRespListData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * 表盘市场：每个表盘分类一个标签和一页（DialListFragment）。
 */
public class DialCenterActivity extends TitleActivity {

    @BindView(R.id.easy_indicator)
    EasyIndicator easy_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Filled by showTypes; entry i is both page i and the page for tab i.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_dial_center;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.device_dial_market);
        // The left title button goes through isBusy, the same check the back key uses.
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBusy()) {
                    finish();
                }
            }
        });
        showLoading();
        // Both callbacks post their work with runOnUiThread, since views may only be changed on
        // the UI thread.
        NetManager.getNetManager().getDialTypes(new YCResponseListener<YCRespListData<DialTypeEntity>>() {
            @Override
            public void onSuccess(final YCRespListData<DialTypeEntity> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        showTypes(data.getData());
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // super.onError runs before the loading state is closed and the network warning is
                // shown.
                super.onError(code, msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        showWarn(R.string.net_exception);
                    }
                });
            }
        });
    }

    private void showTypes(List<DialTypeEntity> types) {
        // isFinishing drops a reply that arrives after the page has closed; a null list leaves the
        // page without tabs.
        if (isFinishing() || types == null) {
            return;
        }
        String[] titles = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            titles[i] = types.get(i).getName();
            Bundle args = new Bundle();
            // Each page receives its category under the key "dialTypeEntity", so DialListFragment
            // must read it with the same key.
            args.putSerializable("dialTypeEntity", types.get(i));
            DialListFragment fragment = new DialListFragment();
            fragment.setArguments(args);
            fragmentList.add(fragment);
        }
        easy_indicator.setTabTitles(titles);
        // The off-screen limit equals the number of tabs, so every page's fragment stays alive;
        // with 4 categories no page is recreated while swiping. ViewPager raises a limit below 1
        // to 1, which covers an empty list.
        view_pager.setOffscreenPageLimit(titles.length);
        easy_indicator.setViewPager(view_pager, new FragmentAdapter<>(getSupportFragmentManager(), fragmentList));
    }

    /**
     * While a dial downloads or is pushed the screen stays.
     */
    private boolean isBusy() {
        // The push check comes first, so when a push and a download are both running only the push
        // warning appears.
        if (CYDialPushHelper.getInstance().isPushing()) {
            showWarn(R.string.is_pushing_dial);
            return true;
        }
        if (DialListFragment.isDownloading) {
            showWarn(R.string.is_download_dial);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and keeps the page open; other keys, and back while
        // idle, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBusy()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
