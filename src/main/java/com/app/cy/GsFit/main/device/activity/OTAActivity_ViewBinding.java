/*
 * Binds OTAActivity's firmware labels, progress bar, progress text, check button and update notes
 * from a root view. It also sends the button's taps to the activity's click method. The button is
 * looked up once and that view serves as both the field and the click target. unbind clears the
 * fields, detaches the listener, then calls the parent's unbind, and a second call throws.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity_ViewBinding;

import npwidget.nopointer.progress.NpRectProgressView;

public class OTAActivity_ViewBinding extends TitleActivity_ViewBinding {
  private OTAActivity target;

  /**
   * Held separately because unbind must still reach the button after the activity's fields have
   * been nulled.
   */
  private View btnOtaCheckView;

  public OTAActivity_ViewBinding(OTAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTAActivity_ViewBinding(final OTAActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_firmware_loc = Utils.findRequiredViewAsType(source, R.id.tv_firmware_loc, "field 'tv_firmware_loc'", TextView.class);
    target.tv_firmware_net = Utils.findRequiredViewAsType(source, R.id.tv_firmware_net, "field 'tv_firmware_net'", TextView.class);
    target.npRectProgressView = Utils.findRequiredViewAsType(source, R.id.npRectProgressView, "field 'npRectProgressView'", NpRectProgressView.class);
    target.tv_ota_progress = Utils.findRequiredViewAsType(source, R.id.tv_ota_progress, "field 'tv_ota_progress'", TextView.class);
    // One lookup feeds both the field and the listener; castView checks that the view really is a
    // Button.
    View view = Utils.findRequiredView(source, R.id.btn_ota_check, "field 'btn_ota_check' and method 'click'");
    target.btn_ota_check = Utils.castView(view, R.id.btn_ota_check, "field 'btn_ota_check'", Button.class);
    btnOtaCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_update_content = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tv_update_content'", TextView.class);
  }

  @Override
  public void unbind() {
    OTAActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_firmware_loc = null;
    target.tv_firmware_net = null;
    target.npRectProgressView = null;
    target.tv_ota_progress = null;
    target.btn_ota_check = null;
    target.tv_update_content = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    btnOtaCheckView.setOnClickListener(null);
    btnOtaCheckView = null;

    super.unbind();
  }
}
