/*
 * Butterknife binding for ClockEditActivity. It finds the name label, enable switch and repeat
 * label, and sends clicks from the tag and repeat rows to the activity's click method through
 * debounced listeners. The hour, minute and AM/PM wheels are not bound here. unbind clears the
 * fields and listeners, and a second call throws.
 */
package com.app.cy.GsFit.main.device.activity.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity_ViewBinding;
import com.github.iielse.switchbutton.SwitchView;

public class ClockEditActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private ClockEditActivity target;

  /**
   * The rows are kept only so unbind can detach their listeners.
   */
  private View rlItemTagView;
  private View rlItemRepeatView;

  public ClockEditActivity_ViewBinding(ClockEditActivity target) {
    // The convenience constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClockEditActivity_ViewBinding(final ClockEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.tv_clock_name = Utils.findRequiredViewAsType(source, R.id.tv_clock_name, "field 'tv_clock_name'", TextView.class);
    target.sv_clock_enable = Utils.findRequiredViewAsType(source, R.id.sv_clock_enable, "field 'sv_clock_enable'", SwitchView.class);
    target.tv_clock_repeat = Utils.findRequiredViewAsType(source, R.id.tv_clock_repeat, "field 'tv_clock_repeat'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.rl_item_tag, "method 'click'");
    rlItemTagView = view;
    // Both rows forward to the same click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_repeat, "method 'click'");
    rlItemRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockEditActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clock_name = null;
    target.sv_clock_enable = null;
    target.tv_clock_repeat = null;

    // Listeners are removed before the references are dropped.
    rlItemTagView.setOnClickListener(null);
    rlItemTagView = null;
    rlItemRepeatView.setOnClickListener(null);
    rlItemRepeatView = null;

    // Base class bindings are cleared last.
    super.unbind();
  }
}
