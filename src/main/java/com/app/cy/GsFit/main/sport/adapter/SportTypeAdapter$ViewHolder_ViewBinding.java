/*
 * Butter Knife binding that fills SportTypeAdapter.ViewHolder's single name text view from the
 * item layout and clears it on unbind.
 */
package com.app.cy.GsFit.main.sport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class SportTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SportTypeAdapter.ViewHolder target;

  public SportTypeAdapter$ViewHolder_ViewBinding(SportTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.popup_name_tv = Utils.findRequiredViewAsType(source, R.id.popup_name_tv, "field 'popup_name_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SportTypeAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popup_name_tv = null;
  }
}
