/*
 * Wires the walk sport fragment to its layout. The constructor looks up three text views and two
 * clickable views in the given root, and unbind later clears them. Both clickable views route to
 * the fragment's single click handler, which must tell them apart by the view it receives. Calling
 * unbind a second time throws, because the first call nulls the stored target.
 */
package com.app.cy.GsFit.main.sport.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class SportFragmentWalk_ViewBinding implements Unbinder {
  private SportFragmentWalk target;

  /**
   * Kept only so unbind can detach the listeners it installed here.
   */
  private View sportGoView;
  private View sportHistoryView;

  public SportFragmentWalk_ViewBinding(final SportFragmentWalk target, View source) {
    this.target = target;

    target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.tv_sport_total = Utils.findRequiredViewAsType(source, R.id.tv_sport_total, "field 'tv_sport_total'", TextView.class);
    target.tv_sport_total_unit = Utils.findRequiredViewAsType(source, R.id.tv_sport_total_unit, "field 'tv_sport_total_unit'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sport_go, "method 'click'");
    sportGoView = view;
    // The debouncing listener filters rapid repeat taps before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_history, "method 'click'");
    sportHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SportFragmentWalk target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sport_type = null;
    target.tv_sport_total = null;
    target.tv_sport_total_unit = null;

    sportGoView.setOnClickListener(null);
    sportGoView = null;
    sportHistoryView.setOnClickListener(null);
    sportHistoryView = null;
  }
}
