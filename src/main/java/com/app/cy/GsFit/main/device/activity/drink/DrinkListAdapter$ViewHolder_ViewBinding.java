/*
 * Looks up a drink row's time text, repeat text and switch when a holder is bound, and sets the
 * three fields back to null on unbind. Every lookup fails straight away if the id is missing from
 * the row layout or names a view of another type.
 */
package com.app.cy.GsFit.main.device.activity.drink;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.github.iielse.switchbutton.SwitchView;

public class DrinkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrinkListAdapter.ViewHolder target;

  public DrinkListAdapter$ViewHolder_ViewBinding(DrinkListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_item_drink_time = Utils.findRequiredViewAsType(source, R.id.tv_item_drink_time, "field 'tv_item_drink_time'", TextView.class);
    target.tv_item_drink_repeat = Utils.findRequiredViewAsType(source, R.id.tv_item_drink_repeat, "field 'tv_item_drink_repeat'", TextView.class);
    target.sv_item_drink_enable = Utils.findRequiredViewAsType(source, R.id.sv_item_drink_enable, "field 'sv_item_drink_enable'", SwitchView.class);
  }

  @Override
  public void unbind() {
    DrinkListAdapter.ViewHolder target = this.target;
    // Calling unbind() twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_drink_time = null;
    target.tv_item_drink_repeat = null;
    target.sv_item_drink_enable = null;
  }
}
