/*
 * Finds each view that a dial list row needs inside the row's root view, stores it in the matching
 * field of a DialAdapter.ViewHolder, and can later clear those fields. The constructor fills all
 * ten fields by resource id. unbind drops the holder and nulls every field it set.
 */
package com.app.cy.GsFit.main.device.activity.dial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

import me.panpf.sketch.SketchImageView;

import npwidget.nopointer.progress.NpRectProgressView;

public class DialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings are already cleared.
   */
  private DialAdapter.ViewHolder target;

  public DialAdapter$ViewHolder_ViewBinding(DialAdapter.ViewHolder target, View source) {
    this.target = target;

    // The Utils lookups throw if the id is missing from source; the typed lookups also check that
    // the found view has the given class.
    target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SketchImageView.class);
    target.tv_dial_code = Utils.findRequiredViewAsType(source, R.id.tv_dial_code, "field 'tv_dial_code'", TextView.class);
    // These two rows are stored as plain View, so no class check applies.
    target.rl_dial_ops = Utils.findRequiredView(source, R.id.rl_dial_ops, "field 'rl_dial_ops'");
    target.tv_dial_install = Utils.findRequiredViewAsType(source, R.id.tv_dial_install, "field 'tv_dial_install'", TextView.class);
    target.npRectProgressView = Utils.findRequiredViewAsType(source, R.id.npRectProgressView, "field 'npRectProgressView'", NpRectProgressView.class);
    target.view_mark = Utils.findRequiredView(source, R.id.view_mark, "field 'view_mark'");
    target.ll_custom_preview = Utils.findRequiredViewAsType(source, R.id.ll_custom_preview, "field 'll_custom_preview'", LinearLayout.class);
    target.iv_dial_custom_time_top_content = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time_top_content, "field 'iv_dial_custom_time_top_content'", ImageView.class);
    target.iv_dial_custom_time = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time, "field 'iv_dial_custom_time'", ImageView.class);
    target.iv_dial_custom_time_bottom_content = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time_bottom_content, "field 'iv_dial_custom_time_bottom_content'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call hits the check
    // above.
    this.target = null;

    target.siv_image = null;
    target.tv_dial_code = null;
    target.rl_dial_ops = null;
    target.tv_dial_install = null;
    target.npRectProgressView = null;
    target.view_mark = null;
    target.ll_custom_preview = null;
    target.iv_dial_custom_time_top_content = null;
    target.iv_dial_custom_time = null;
    target.iv_dial_custom_time_bottom_content = null;
  }
}
