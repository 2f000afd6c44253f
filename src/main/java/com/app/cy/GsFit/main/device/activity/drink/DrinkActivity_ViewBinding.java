/*
 * Binds DrinkActivity's list field on top of the title bar views that the parent binding handles,
 * and clears that field again on unbind.
 */
package com.app.cy.GsFit.main.device.activity.drink;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class DrinkActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private DrinkActivity target;

  public DrinkActivity_ViewBinding(DrinkActivity target) {
    // Without an explicit view, lookups run against the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DrinkActivity_ViewBinding(DrinkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_drink_list = Utils.findRequiredViewAsType(source, R.id.rv_drink_list, "field 'rv_drink_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_drink_list = null;

    // Its own field is cleared first, then the parent clears its fields.
    super.unbind();
  }
}
