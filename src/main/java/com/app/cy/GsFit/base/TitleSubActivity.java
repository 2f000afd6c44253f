package com.app.cy.GsFit.base;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.github.iielse.switchbutton.SwitchView;

import sdk.cywx.Sdk.manager.core.BtManager;

/**
 * Settings page with the sub title bar (layout_title_sub): back arrow, title text and a switch on
 * the right that pages without an on/off state hide. While shown, the page listens to the watch
 * link, so BaseActivity.onConnState closes it when the watch disconnects.
 */
public abstract class TitleSubActivity extends BaseActivity {

    @BindView(R.id.subTitleBar)
    protected TextView subTitleBar;
    @BindView(R.id.sv_sub_state)
    protected SwitchView sv_sub_state;

    @Override
    protected void initView() {
    }

    @OnClick(R.id.iv_sub_back)
    void onSubBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);
    }
}
