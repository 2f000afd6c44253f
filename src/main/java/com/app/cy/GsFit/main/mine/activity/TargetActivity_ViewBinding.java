/*
 * Binds TargetActivity's three goal labels and connects its three goal rows to the activity's
 * click method, which picks a dialog by view id. Required lookups fail at bind time if an id is
 * absent from the layout. Row views are kept in fields only so unbind can detach their listeners;
 * unbind then clears the labels and hands off to the base binding.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class TargetActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private TargetActivity target;

  private View view7f0901f3;

  private View view7f0901f4;

  private View view7f0901f5;

  /**
   * With no explicit root the decor view is searched, so the content view must already be set.
   */
  public TargetActivity_ViewBinding(TargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_target_step = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'tv_target_step'", TextView.class);
    target.tv_target_distance = Utils.findRequiredViewAsType(source, R.id.tv_target_distance, "field 'tv_target_distance'", TextView.class);
    target.tv_target_calorie = Utils.findRequiredViewAsType(source, R.id.tv_target_calorie, "field 'tv_target_calorie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_target_calorie, "method 'click'");
    view7f0901f3 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first is reset, so
    // a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_target_distance, "method 'click'");
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_target_step, "method 'click'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TargetActivity target = this.target;
    // A second unbind throws; target is cleared first so that check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_target_step = null;
    target.tv_target_distance = null;
    target.tv_target_calorie = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;

    super.unbind();
  }
}
