/*
 * Butter Knife view binding for ExpandedAdapter.ChildHolder. The constructor looks up the eight
 * views of a sport-history child row in the inflated item and writes them into the holder's
 * package-visible fields, and unbind clears those fields again.
 */
package com.app.cy.GsFit.main.sport.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class ExpandedAdapter$ChildHolder_ViewBinding implements Unbinder {
  private ExpandedAdapter.ChildHolder target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is missing from the layout
   * or the view has a different type. The quoted field name is used in that error message.
   */
  public ExpandedAdapter$ChildHolder_ViewBinding(ExpandedAdapter.ChildHolder target, View source) {
    this.target = target;

    target.ll_sport_history_item = Utils.findRequiredViewAsType(source, R.id.ll_sport_history_item, "field 'll_sport_history_item'", LinearLayout.class);
    target.item_train_history_child_date_txtView = Utils.findRequiredViewAsType(source, R.id.item_train_history_child_date_txtView, "field 'item_train_history_child_date_txtView'", TextView.class);
    target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.item_train_history_child_distance_value_txtView = Utils.findRequiredViewAsType(source, R.id.item_train_history_child_distance_value_txtView, "field 'item_train_history_child_distance_value_txtView'", TextView.class);
    target.item_train_history_child_distance_unit_txtView = Utils.findRequiredViewAsType(source, R.id.item_train_history_child_distance_unit_txtView, "field 'item_train_history_child_distance_unit_txtView'", TextView.class);
    target.iv_sport_datatype = Utils.findRequiredViewAsType(source, R.id.iv_sport_datatype, "field 'iv_sport_datatype'", ImageView.class);
    target.iv_sport_type = Utils.findRequiredViewAsType(source, R.id.iv_sport_type, "field 'iv_sport_type'", ImageView.class);
    // Looked up without a type check because the holder field is a plain View.
    target.view_item_bottom = Utils.findRequiredView(source, R.id.view_item_bottom, "field 'view_item_bottom'");
  }

  @Override
  public void unbind() {
    ExpandedAdapter.ChildHolder target = this.target;
    // A second unbind call fails loudly instead of silently clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first so this binding no longer keeps the holder alive.
    this.target = null;

    target.ll_sport_history_item = null;
    target.item_train_history_child_date_txtView = null;
    target.tv_sport_type = null;
    target.item_train_history_child_distance_value_txtView = null;
    target.item_train_history_child_distance_unit_txtView = null;
    target.iv_sport_datatype = null;
    target.iv_sport_type = null;
    target.view_item_bottom = null;
  }
}
