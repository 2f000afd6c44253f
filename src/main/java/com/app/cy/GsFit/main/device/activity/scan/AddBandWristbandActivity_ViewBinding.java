/*
 * At construction, looks up the activity's two fields and wires the back arrow to its click(View)
 * method; unbind() nulls the fields and detaches the arrow's listener. The listener is a
 * DebouncingOnClickListener, which drops repeat taps that arrive right after one has been handled.
 */
package com.app.cy.GsFit.main.device.activity.scan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

/**
 * Binds the scan state text, the watch list and the back arrow.
 */
public class AddBandWristbandActivity_ViewBinding implements Unbinder {
  private AddBandWristbandActivity target;

  /**
   * Kept only so that unbind can remove the listener it was given.
   */
  private View ivScanBack;

  public AddBandWristbandActivity_ViewBinding(AddBandWristbandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBandWristbandActivity_ViewBinding(final AddBandWristbandActivity target, View source) {
    this.target = target;

    target.tv_scan_state = Utils.findRequiredViewAsType(source, R.id.tv_scan_state, "field 'tv_scan_state'", TextView.class);
    target.rv_scan_list = Utils.findRequiredViewAsType(source, R.id.rv_scan_list, "field 'rv_scan_list'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_scan_back, "method 'click'");
    ivScanBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBandWristbandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_scan_state = null;
    target.rv_scan_list = null;

    // Removing the listener drops the view's reference back to the activity.
    ivScanBack.setOnClickListener(null);
    ivScanBack = null;
  }
}
