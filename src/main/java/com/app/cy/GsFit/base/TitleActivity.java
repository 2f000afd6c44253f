package com.app.cy.GsFit.base;

import android.view.View;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.views.TitleBar;

/**
 * Activity with the common title bar (layout_title_bar). The back icon finishes the screen until a
 * subclass sets its own listener after super.initView().
 */
public abstract class TitleActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    protected TitleBar titleBar;

    @Override
    protected void initView() {
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
