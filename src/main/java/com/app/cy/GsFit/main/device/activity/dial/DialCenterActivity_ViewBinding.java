/*
 * Looks up the tab indicator and view pager for DialCenterActivity under a root view and stores
 * them on the activity, after the base class has bound its own views. unbind clears the two fields
 * and then the base bindings. No listeners are set, and a second unbind throws
 * IllegalStateException.
 */
package com.app.cy.GsFit.main.device.activity.dial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity_ViewBinding;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class DialCenterActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DialCenterActivity target;

  public DialCenterActivity_ViewBinding(DialCenterActivity target) {
    // The decor view is the search root, so both ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public DialCenterActivity_ViewBinding(DialCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.easy_indicator = Utils.findRequiredViewAsType(source, R.id.easy_indicator, "field 'easy_indicator'", EasyIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DialCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easy_indicator = null;
    target.view_pager = null;

    super.unbind();
  }
}
