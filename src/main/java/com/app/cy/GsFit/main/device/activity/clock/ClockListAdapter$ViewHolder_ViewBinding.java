/*
 * Binds one alarm row's time text, repeat text and enable switch from the row's root view onto
 * ClockListAdapter.ViewHolder, and clears them in unbind. It sets no listeners and has no base
 * binding, so unbind has only the three fields to clear.
 */
package com.app.cy.GsFit.main.device.activity.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.github.iielse.switchbutton.SwitchView;

public class ClockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClockListAdapter.ViewHolder target;

  /**
   * Each id must be in the row layout with the given type, or the lookup throws
   * IllegalStateException.
   */
  public ClockListAdapter$ViewHolder_ViewBinding(ClockListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_item_clock_time = Utils.findRequiredViewAsType(source, R.id.tv_item_clock_time, "field 'tv_item_clock_time'", TextView.class);
    target.tv_item_clock_repeat = Utils.findRequiredViewAsType(source, R.id.tv_item_clock_repeat, "field 'tv_item_clock_repeat'", TextView.class);
    target.sv_item_clock_enable = Utils.findRequiredViewAsType(source, R.id.sv_item_clock_enable, "field 'sv_item_clock_enable'", SwitchView.class);
  }

  @Override
  public void unbind() {
    ClockListAdapter.ViewHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_clock_time = null;
    target.tv_item_clock_repeat = null;
    target.sv_item_clock_enable = null;
  }
}
