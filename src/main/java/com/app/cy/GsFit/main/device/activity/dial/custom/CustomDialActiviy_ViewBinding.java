/*
 * Binds the custom-dial screen's preview images, progress view, lists and buttons onto
 * CustomDialActiviy, and routes three tappable views to its click method. Five option lists are
 * gathered into one array field. A single debounced listener object is shared by the save button
 * and the two add views, so click must tell them apart by view id. unbind clears the activity's
 * fields, then the listeners, then the base bindings, and may be called only once.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity_ViewBinding;

import me.panpf.sketch.SketchImageView;

import npwidget.nopointer.progress.NpRectProgressView;

public class CustomDialActiviy_ViewBinding extends TitleActivity_ViewBinding {
  private CustomDialActiviy target;

  /**
   * tvAddVgView and tvAddIconView have no field on the activity; btnSaveView is the same object as
   * target.btn_save and is kept so that its listener can be removed after that field is nulled.
   */
  private View tvAddVgView;
  private View btnSaveView;
  private View tvAddIconView;

  public CustomDialActiviy_ViewBinding(CustomDialActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialActiviy_ViewBinding(final CustomDialActiviy target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // btn_save is looked up once for both its field and its listener; the listener is attached
    // further down, once the shared one exists.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'click'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    target.ll_custom_preview = Utils.findRequiredViewAsType(source, R.id.ll_custom_preview, "field 'll_custom_preview'", LinearLayout.class);
    target.iv_dial_custom_time = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time, "field 'iv_dial_custom_time'", ImageView.class);
    target.iv_dial_custom_time_top_content = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time_top_content, "field 'iv_dial_custom_time_top_content'", ImageView.class);
    target.iv_dial_custom_time_bottom_content = Utils.findRequiredViewAsType(source, R.id.iv_dial_custom_time_bottom_content, "field 'iv_dial_custom_time_bottom_content'", ImageView.class);
    target.npRectProgressView = Utils.findRequiredViewAsType(source, R.id.npRectProgressView, "field 'npRectProgressView'", NpRectProgressView.class);
    target.siv_image_dial = Utils.findRequiredViewAsType(source, R.id.siv_image_dial, "field 'siv_image_dial'", SketchImageView.class);
    target.rcy_ops_list = Utils.findRequiredViewAsType(source, R.id.rcy_ops_list, "field 'rcy_ops_list'", RecyclerView.class);
    // Bound as a plain View, with no cast.
    target.mask_view = Utils.findRequiredView(source, R.id.mask_view, "field 'mask_view'");
    // The array keeps this order: theme, color, time, time top, time bottom, so index 0 is the
    // theme list and index 4 the time-bottom list. arrayFilteringNull drops null entries, but each
    // lookup here throws instead of returning null, so the array always holds five lists.
    target.rcy_ops_items_list = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rcy_ops_items_theme_list, "field 'rcy_ops_items_list'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rcy_ops_items_color_list, "field 'rcy_ops_items_list'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rcy_ops_items_time_list, "field 'rcy_ops_items_list'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rcy_ops_items_time_top_list, "field 'rcy_ops_items_list'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rcy_ops_items_time_bottom_list, "field 'rcy_ops_items_list'", RecyclerView.class));

    // The click is debounced, so once one tap on any of the three views is handled, another
    // debounced tap before the next frame is dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    };
    btnSaveView.setOnClickListener(click);
    tvAddVgView = Utils.findRequiredView(source, R.id.tv_add_vg, "method 'click'");
    tvAddVgView.setOnClickListener(click);
    tvAddIconView = Utils.findRequiredView(source, R.id.tv_add_icon, "method 'click'");
    tvAddIconView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    CustomDialActiviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.btn_save = null;
    target.ll_custom_preview = null;
    target.iv_dial_custom_time = null;
    target.iv_dial_custom_time_top_content = null;
    target.iv_dial_custom_time_bottom_content = null;
    target.npRectProgressView = null;
    target.siv_image_dial = null;
    target.rcy_ops_list = null;
    target.mask_view = null;
    // Nulling the array field releases all five option lists at once.
    target.rcy_ops_items_list = null;

    // The listeners are removed through this class's references, because the button's field on the
    // activity is already null.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvAddVgView.setOnClickListener(null);
    tvAddVgView = null;
    tvAddIconView.setOnClickListener(null);
    tvAddIconView = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
