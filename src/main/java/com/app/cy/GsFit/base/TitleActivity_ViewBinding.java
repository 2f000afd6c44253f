/*
 * Binds the title bar of a TitleActivity to its view and clears it again. The one-argument
 * constructor searches the window's decor view, so it can only run after the activity's content
 * has been set. unbind nulls the target first, so a second unbind throws instead of running twice.
 */
package com.app.cy.GsFit.base;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.views.TitleBar;

/**
 * Base of the bindings of TitleActivity screens: their constructors call this one first.
 */
public class TitleActivity_ViewBinding implements Unbinder {
  private TitleActivity target;

  public TitleActivity_ViewBinding(TitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitleActivity_ViewBinding(TitleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that the null check above catches any later unbind.
    this.target = null;

    target.titleBar = null;
  }
}
