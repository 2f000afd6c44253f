/*
 * Butterknife binding for UnitSetActivity. It finds the three unit labels and the three clickable
 * rows in the given root view and routes each row's clicks to the activity's click method. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class UnitSetActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private UnitSetActivity target;

  /**
   * The row views are kept so unbind can detach their listeners later.
   */
  private View itemUnitTimeView;
  private View itemUnitTempView;
  private View itemUnitDistanceView;

  public UnitSetActivity_ViewBinding(UnitSetActivity target) {
    // The convenience constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UnitSetActivity_ViewBinding(final UnitSetActivity target, View source) {
    // The base binding runs first, so the title bar views it binds exist before this class binds
    // its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.tv_unit_time = Utils.findRequiredViewAsType(source, R.id.tv_unit_time, "field 'tv_unit_time'", TextView.class);
    target.tv_unit_temp = Utils.findRequiredViewAsType(source, R.id.tv_unit_temp, "field 'tv_unit_temp'", TextView.class);
    target.tv_unit_distance = Utils.findRequiredViewAsType(source, R.id.tv_unit_distance, "field 'tv_unit_distance'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.item_unit_time, "method 'click'");
    itemUnitTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after the previous one. All
    // three rows call the same click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_unit_temp, "method 'click'");
    itemUnitTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_unit_distance, "method 'click'");
    itemUnitDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitSetActivity target = this.target;
    // A second unbind call throws here instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unit_time = null;
    target.tv_unit_temp = null;
    target.tv_unit_distance = null;

    // Each listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    itemUnitTimeView.setOnClickListener(null);
    itemUnitTimeView = null;
    itemUnitTempView.setOnClickListener(null);
    itemUnitTempView = null;
    itemUnitDistanceView.setOnClickListener(null);
    itemUnitDistanceView = null;

    // Base class bindings are cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
