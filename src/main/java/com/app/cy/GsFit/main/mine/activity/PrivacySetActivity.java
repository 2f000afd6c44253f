/*
 * Shows the privacy settings screen: loads its layout, makes the title bar's state view invisible
 * (still taking space) and sets the title.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;

public class PrivacySetActivity extends TitleSubActivity {

  @Override
  protected void initView() {
    super.initView();
    sv_sub_state.setVisibility(View.INVISIBLE);
    subTitleBar.setText(R.string.privacy_setting);
  }

  @Override
  protected int loadLayout() {
    return R.layout.activity_mine_privacy_set;
  }
}
