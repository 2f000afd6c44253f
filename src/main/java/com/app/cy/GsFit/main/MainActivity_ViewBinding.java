/*
 * Binds the pager and tab bar of MainActivity from its layout, and clears them again on unbind.
 */
package com.app.cy.GsFit.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.jpeng.jptabbar.JPTabBar;

import npBase.BaseCommon.widget.YCViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.main_viewPage = Utils.findRequiredViewAsType(source, R.id.main_viewPage, "field 'main_viewPage'", YCViewPager.class);
    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabbar'", JPTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_viewPage = null;
    target.mTabbar = null;
  }
}
