/*
 * Butterknife binding for ClockListActivity. It finds the required clock RecyclerView in the given
 * root, and unbind clears it and then the base bindings. A second unbind call throws.
 */
package com.app.cy.GsFit.main.device.activity.clock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class ClockListActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private ClockListActivity target;

  public ClockListActivity_ViewBinding(ClockListActivity target) {
    // The convenience constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClockListActivity_ViewBinding(ClockListActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws, naming the field, if the id is missing or the view is not a RecyclerView.
    target.rv_clock_list = Utils.findRequiredViewAsType(source, R.id.rv_clock_list, "field 'rv_clock_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockListActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_clock_list = null;

    super.unbind();
  }
}
