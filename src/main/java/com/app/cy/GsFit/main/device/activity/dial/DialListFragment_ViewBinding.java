/*
 * Binds and releases DialListFragment's grid: the constructor finds R.id.dial_recyclerView in the
 * given view and assigns it, and unbind clears it.
 */
package com.app.cy.GsFit.main.device.activity.dial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class DialListFragment_ViewBinding implements Unbinder {
  private DialListFragment target;

  public DialListFragment_ViewBinding(DialListFragment target, View source) {
    this.target = target;

    target.dial_recyclerView = Utils.findRequiredViewAsType(source, R.id.dial_recyclerView, "field 'dial_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialListFragment target = this.target;
    // Unbinding twice throws, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dial_recyclerView = null;
  }
}
