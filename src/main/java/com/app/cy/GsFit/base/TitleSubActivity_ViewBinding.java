/*
 * Binds the sub title text and switch of a TitleSubActivity, sends back-arrow clicks to
 * onSubBackClick, and undoes all three in unbind. The back view is kept in a field only so that
 * unbind can remove its listener; the text and switch need no such field because they live on the
 * target.
 */
package com.app.cy.GsFit.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.github.iielse.switchbutton.SwitchView;

/**
 * Base of the bindings of TitleSubActivity screens: their constructors call this one first. The
 * switch gets no click here; a page that needs it binds it itself.
 */
public class TitleSubActivity_ViewBinding implements Unbinder {
  private TitleSubActivity target;

  private View ivSubBackView;

  public TitleSubActivity_ViewBinding(TitleSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitleSubActivity_ViewBinding(final TitleSubActivity target, View source) {
    this.target = target;

    target.subTitleBar = Utils.findRequiredViewAsType(source, R.id.subTitleBar, "field 'subTitleBar'", TextView.class);
    target.sv_sub_state = Utils.findRequiredViewAsType(source, R.id.sv_sub_state, "field 'sv_sub_state'", SwitchView.class);
    // findRequiredView throws if the layout has no iv_sub_back, and the description names the
    // method in that error.
    View view = Utils.findRequiredView(source, R.id.iv_sub_back, "method 'onSubBackClick'");
    ivSubBackView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // reaches onSubBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleBar = null;
    target.sv_sub_state = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // activity after unbind.
    ivSubBackView.setOnClickListener(null);
    ivSubBackView = null;
  }
}
