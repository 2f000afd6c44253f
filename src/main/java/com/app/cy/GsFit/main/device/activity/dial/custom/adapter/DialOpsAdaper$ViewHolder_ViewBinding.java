/*
 * Fills a DialOpsAdaper.ViewHolder's icon and name fields from its row view when the binding is
 * built, and unbind() empties them again. Each lookup fails at once if the row layout lacks the id
 * or the view there is of another type.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class DialOpsAdaper$ViewHolder_ViewBinding implements Unbinder {
  private DialOpsAdaper.ViewHolder target;

  public DialOpsAdaper$ViewHolder_ViewBinding(DialOpsAdaper.ViewHolder target, View source) {
    this.target = target;

    target.iv_ops_icon = Utils.findRequiredViewAsType(source, R.id.iv_ops_icon, "field 'iv_ops_icon'", ImageView.class);
    target.tv_ops_name = Utils.findRequiredViewAsType(source, R.id.tv_ops_name, "field 'tv_ops_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DialOpsAdaper.ViewHolder target = this.target;
    // A second unbind() throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ops_icon = null;
    target.tv_ops_name = null;
  }
}
