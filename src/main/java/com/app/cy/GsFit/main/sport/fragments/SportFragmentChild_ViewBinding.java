/*
 * Connects a SportFragmentChild to its inflated layout. The constructor fills the three text view
 * fields and routes taps on the go and history views to click; unbind undoes all of it once.
 */
package com.app.cy.GsFit.main.sport.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class SportFragmentChild_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it first, so a second call throws.
   */
  private SportFragmentChild target;

  private View sportGoView;
  private View sportHistoryView;

  public SportFragmentChild_ViewBinding(final SportFragmentChild target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing or wrongly typed view fails here, and the quoted field
    // name appears in the error.
    target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.tv_sport_total = Utils.findRequiredViewAsType(source, R.id.tv_sport_total, "field 'tv_sport_total'", TextView.class);
    target.tv_sport_total_unit = Utils.findRequiredViewAsType(source, R.id.tv_sport_total_unit, "field 'tv_sport_total_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sport_go, "method 'click'");
    sportGoView = view;
    // The debouncing listener ignores back-to-back taps, so one quick double press reaches click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_history, "method 'click'");
    sportHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportFragmentChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sport_type = null;
    target.tv_sport_total = null;
    target.tv_sport_total_unit = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    sportGoView.setOnClickListener(null);
    sportGoView = null;
    sportHistoryView.setOnClickListener(null);
    sportHistoryView = null;
  }
}
