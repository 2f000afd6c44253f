/*
 * Connects SportHistoryDetailActivity's annotated fields to views in its layout and clears them
 * again. The constructor first lets the TitleActivity binding do its part, then looks up each view
 * by id and assigns it, cast to the field's type where one is given; the one-argument form
 * searches the window's decor view. unbind nulls the same fields, refuses a second call, and then
 * lets the base class clear its own.
 */
package com.app.cy.GsFit.main.sport.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity_ViewBinding;

public class SportHistoryDetailActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * The activity whose fields are set; unbind clears it and uses null here to detect a repeat
   * call.
   */
  private SportHistoryDetailActivity target;

  public SportHistoryDetailActivity_ViewBinding(SportHistoryDetailActivity target) {
    // Searches the whole window, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SportHistoryDetailActivity_ViewBinding(SportHistoryDetailActivity target, View source) {
    // The base class binds its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is missing from source or the view has another type,
    // so layout and field types must match.
    target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.tv_sport_detail_start = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_start, "field 'tv_sport_detail_start'", TextView.class);
    target.tv_sport_detail_distance = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_distance, "field 'tv_sport_detail_distance'", TextView.class);
    target.tv_sport_detail_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_distance_unit, "field 'tv_sport_detail_distance_unit'", TextView.class);
    target.tv_avg_pace_unit = Utils.findRequiredViewAsType(source, R.id.tv_avg_pace_unit, "field 'tv_avg_pace_unit'", TextView.class);
    target.tv_pace_unit = Utils.findRequiredViewAsType(source, R.id.tv_pace_unit, "field 'tv_pace_unit'", TextView.class);
    target.tv_sport_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_time, "field 'tv_sport_detail_time'", TextView.class);
    target.tv_sport_detail_calorie = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_calorie, "field 'tv_sport_detail_calorie'", TextView.class);
    target.tv_sport_detail_sapce = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_sapce, "field 'tv_sport_detail_sapce'", TextView.class);
    target.tv_sport_detail_step_ping = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_step_ping, "field 'tv_sport_detail_step_ping'", TextView.class);
    target.tv_sport_detail_step = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_step, "field 'tv_sport_detail_step'", TextView.class);
    target.ll_item_sport_4 = Utils.findRequiredViewAsType(source, R.id.ll_item_sport_4, "field 'll_item_sport_4'", LinearLayout.class);
    target.ll_item_sport_5 = Utils.findRequiredViewAsType(source, R.id.ll_item_sport_5, "field 'll_item_sport_5'", LinearLayout.class);
    target.train_speed_recyclerView = Utils.findRequiredViewAsType(source, R.id.train_speed_recyclerView, "field 'train_speed_recyclerView'", RecyclerView.class);
    // These three fields are plain View, so no cast type is passed.
    target.rl_map_view = Utils.findRequiredView(source, R.id.rl_map_view, "field 'rl_map_view'");
    target.view_mask = Utils.findRequiredView(source, R.id.view_mask, "field 'view_mask'");
    target.view_map = Utils.findRequiredView(source, R.id.view_map, "field 'view_map'");
    target.sport_map = Utils.findRequiredViewAsType(source, R.id.sport_map, "field 'sport_map'", MapView.class);
  }

  @Override
  public void unbind() {
    SportHistoryDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sport_type = null;
    target.tv_sport_detail_start = null;
    target.tv_sport_detail_distance = null;
    target.tv_sport_detail_distance_unit = null;
    target.tv_avg_pace_unit = null;
    target.tv_pace_unit = null;
    target.tv_sport_detail_time = null;
    target.tv_sport_detail_calorie = null;
    target.tv_sport_detail_sapce = null;
    target.tv_sport_detail_step_ping = null;
    target.tv_sport_detail_step = null;
    target.ll_item_sport_4 = null;
    target.ll_item_sport_5 = null;
    target.train_speed_recyclerView = null;
    target.rl_map_view = null;
    target.view_mask = null;
    target.view_map = null;
    target.sport_map = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
