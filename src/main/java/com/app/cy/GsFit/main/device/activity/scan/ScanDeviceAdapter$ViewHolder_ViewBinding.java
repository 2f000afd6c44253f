/*
 * Looks up a scan row's name and MAC text views into the holder when the binding is built, and
 * clears both fields in unbind(). A lookup fails at once if the id is missing or the view is not a
 * TextView, and a second unbind() throws.
 */
package com.app.cy.GsFit.main.device.activity.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

/**
 * Binds the two text fields of a scan row.
 */
public class ScanDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScanDeviceAdapter.ViewHolder target;

  public ScanDeviceAdapter$ViewHolder_ViewBinding(ScanDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_device_mac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tv_device_mac'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.tv_device_mac = null;
  }
}
