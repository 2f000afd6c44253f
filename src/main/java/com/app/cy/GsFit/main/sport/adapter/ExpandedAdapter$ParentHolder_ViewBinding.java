/*
 * Butter Knife view binding for ExpandedAdapter.ParentHolder. The constructor fills the holder's
 * four date-header views from the inflated row, throwing if one is missing or has the wrong type,
 * and unbind nulls them again.
 */
package com.app.cy.GsFit.main.sport.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class ExpandedAdapter$ParentHolder_ViewBinding implements Unbinder {
  private ExpandedAdapter.ParentHolder target;

  public ExpandedAdapter$ParentHolder_ViewBinding(ExpandedAdapter.ParentHolder target, View source) {
    this.target = target;

    target.rl_sport_date = Utils.findRequiredViewAsType(source, R.id.rl_sport_date, "field 'rl_sport_date'", RelativeLayout.class);
    target.train_item_parent_date_tv = Utils.findRequiredViewAsType(source, R.id.train_item_parent_date_tv, "field 'train_item_parent_date_tv'", TextView.class);
    target.train_item_parent_state_iv = Utils.findRequiredViewAsType(source, R.id.train_item_parent_state_iv, "field 'train_item_parent_state_iv'", ImageView.class);
    // Plain View, so it is found without a type cast.
    target.view_date_expand = Utils.findRequiredView(source, R.id.view_date_expand, "field 'view_date_expand'");
  }

  @Override
  public void unbind() {
    ExpandedAdapter.ParentHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_sport_date = null;
    target.train_item_parent_date_tv = null;
    target.train_item_parent_state_iv = null;
    target.view_date_expand = null;
  }
}
