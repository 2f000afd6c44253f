/*
 * Binds SportFragment's annotated view fields to views found under a root view, and unbind clears
 * them again. The fragment must be bound before it touches those fields.
 */
package com.app.cy.GsFit.main.sport;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.app.cy.GsFit.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  public SportFragment_ViewBinding(SportFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout; the message names the field.
    target.view_map = Utils.findRequiredView(source, R.id.view_map, "field 'view_map'");
    target.sport_map = Utils.findRequiredViewAsType(source, R.id.sport_map, "field 'sport_map'", MapView.class);
    target.easy_indicator = Utils.findRequiredViewAsType(source, R.id.easy_indicator, "field 'easy_indicator'", EasyIndicator.class);
    target.sport_type_run_in = Utils.findRequiredView(source, R.id.sport_type_run_in, "field 'sport_type_run_in'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The order gps_level_1 to gps_level_3 fixes array indices 0 to 2, which updateGpsLevel fills
    // from the bottom bar up; null entries are filtered out.
    target.arrGpsLevel = Utils.arrayFilteringNull(
      Utils.findRequiredView(source, R.id.gps_level_1, "field 'arrGpsLevel'"), 
      Utils.findRequiredView(source, R.id.gps_level_2, "field 'arrGpsLevel'"), 
      Utils.findRequiredView(source, R.id.gps_level_3, "field 'arrGpsLevel'"));
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_map = null;
    target.sport_map = null;
    target.easy_indicator = null;
    target.sport_type_run_in = null;
    target.mViewPager = null;
    target.arrGpsLevel = null;
  }
}
