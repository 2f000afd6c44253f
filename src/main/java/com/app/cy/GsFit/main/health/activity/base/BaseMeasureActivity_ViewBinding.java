/*
 * Binds the views of BaseMeasureActivity by id from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as root, and each lookup goes through
 * Utils.findRequiredViewAsType. The three unit TextViews are gathered into tvs_unit in the same
 * order as the BindViews annotation. unbind nulls every field once, throws IllegalStateException
 * if called a second time, and then lets the superclass clear its own bindings.
 */
package com.app.cy.GsFit.main.health.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity_ViewBinding;
import com.app.cy.GsFit.views.progress.MeasureProgressView;

public class BaseMeasureActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private BaseMeasureActivity target;

  public BaseMeasureActivity_ViewBinding(BaseMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseMeasureActivity_ViewBinding(BaseMeasureActivity target, View source) {
    // The superclass binds the TitleActivity fields first, from the same root view.
    super(target, source);

    this.target = target;

    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.iv_measure_bg_image = Utils.findRequiredViewAsType(source, R.id.iv_measure_bg_image, "field 'iv_measure_bg_image'", ImageView.class);
    target.measureProgressView = Utils.findRequiredViewAsType(source, R.id.measureProgressView, "field 'measureProgressView'", MeasureProgressView.class);
    target.btn_measure = Utils.findRequiredViewAsType(source, R.id.btn_measure, "field 'btn_measure'", Button.class);
    target.ico_measure_type = Utils.findRequiredViewAsType(source, R.id.ico_measure_type, "field 'ico_measure_type'", ImageView.class);
    target.tv_measure_value = Utils.findRequiredViewAsType(source, R.id.tv_measure_value, "field 'tv_measure_value'", TextView.class);
    target.tv_name_top = Utils.findRequiredViewAsType(source, R.id.tv_name_top, "field 'tv_name_top'", TextView.class);
    target.tv_name_bottom = Utils.findRequiredViewAsType(source, R.id.tv_name_bottom, "field 'tv_name_bottom'", TextView.class);
    target.tv_measure_value_top = Utils.findRequiredViewAsType(source, R.id.tv_measure_value_top, "field 'tv_measure_value_top'", TextView.class);
    target.tv_measure_value_bottom = Utils.findRequiredViewAsType(source, R.id.tv_measure_value_bottom, "field 'tv_measure_value_bottom'", TextView.class);
    // Required lookups fail rather than return null when an id is missing, so the filtered array
    // always holds the three views: the measure unit, the top unit and the bottom unit.
    target.tvs_unit = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_measure_unit, "field 'tvs_unit'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_unit_top, "field 'tvs_unit'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_unit_bottom, "field 'tvs_unit'", TextView.class));
  }

  @Override
  public void unbind() {
    BaseMeasureActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_parent = null;
    target.iv_measure_bg_image = null;
    target.measureProgressView = null;
    target.btn_measure = null;
    target.ico_measure_type = null;
    target.tv_measure_value = null;
    target.tv_name_top = null;
    target.tv_name_bottom = null;
    target.tv_measure_value_top = null;
    target.tv_measure_value_bottom = null;
    target.tvs_unit = null;

    // Runs after this class's fields are cleared, so the superclass clears its own bindings last.
    super.unbind();
  }
}
