/*
 * Binds the views of one option row to a DialOpsItemAdaper.ViewHolder and later releases them. The
 * constructor looks up each view by resource id inside the row's source view and stores it in the
 * matching holder field, with the typed lookups casting to the field's widget class. unbind clears
 * those fields and the stored target, so it works exactly once per binding.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

import me.panpf.sketch.SketchImageView;

public class DialOpsItemAdaper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private DialOpsItemAdaper.ViewHolder target;

  public DialOpsItemAdaper$ViewHolder_ViewBinding(DialOpsItemAdaper.ViewHolder target, View source) {
    this.target = target;

    // Butterknife's findRequiredView fails with an IllegalStateException naming the given
    // description if the id is absent from the row layout, so a renamed or removed layout id shows
    // up at bind time.
    target.rl_select_flag = Utils.findRequiredView(source, R.id.rl_select_flag, "field 'rl_select_flag'");
    target.siv_ops_item_image = Utils.findRequiredViewAsType(source, R.id.siv_ops_item_image, "field 'siv_ops_item_image'", SketchImageView.class);
    target.ll_custom_preview = Utils.findRequiredViewAsType(source, R.id.ll_custom_preview, "field 'll_custom_preview'", LinearLayout.class);
    target.iv_dial_custom_time_top_content = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time_top_content, "field 'iv_dial_custom_time_top_content'", ImageView.class);
    target.iv_dial_custom_time = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time, "field 'iv_dial_custom_time'", ImageView.class);
    target.iv_dial_custom_time_bottom_content = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time_bottom_content, "field 'iv_dial_custom_time_bottom_content'", ImageView.class);
    target.tv_ops_item_name = Utils.findRequiredViewAsType(source, R.id.tv_ops_item_name, "field 'tv_ops_item_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DialOpsItemAdaper.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.rl_select_flag = null;
    target.siv_ops_item_image = null;
    target.ll_custom_preview = null;
    target.iv_dial_custom_time_top_content = null;
    target.iv_dial_custom_time = null;
    target.iv_dial_custom_time_bottom_content = null;
    target.tv_ops_item_name = null;
  }
}
