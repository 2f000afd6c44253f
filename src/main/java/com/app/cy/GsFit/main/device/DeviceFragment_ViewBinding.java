/*
 * Connects a DeviceFragment to the views of its layout. The constructor looks each view up in
 * source, puts it into the fragment's fields and sets debounced click listeners that call back
 * into the fragment. Every view given a listener is also kept in a field of this class, because
 * unbind must reach those views again to remove the listeners after clearing the fragment's
 * fields. The constructor runs first and unbind may run at most once; a second unbind throws.
 */
package com.app.cy.GsFit.main.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.github.iielse.switchbutton.SwitchView;

import me.panpf.sketch.SketchImageView;

/**
 * Binds the DeviceFragment views and rows. btn_add_device, btn_unbind_device and rl_item_msg_push go
 * to clickWithOutConn; every other row goes to click.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind, which uses null to mean the bindings are already
     * gone.
     */
    private DeviceFragment target;

    /**
     * These view fields are read only by unbind, to remove the click listeners.
     */
    private View svHandLightEnable;
    private View svHrTimingEnable;
    private View btnAddDevice;
    private View btnUnbindDevice;
    private View rlItemMsgPush;
    private View rlItemFindDev;
    private View rlItemReset;
    private View rlItemNotRemind;
    private View rlItemUnitSet;
    private View rlItemCamera;
    private View rlItemClock;
    private View rlItemDrink;
    private View itemDeviceOta;
    private View rlItemLongsit;
    private View rlItemScreenLive;
    private View llDeviceDial;
    private View llDialList;

    public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id isn't found under source; the text names the field
        // in that error.
        target.rl_not_device = Utils.findRequiredView(source, R.id.rl_not_device, "field 'rl_not_device'");
        target.nsv_had_device = Utils.findRequiredView(source, R.id.nsv_had_device, "field 'nsv_had_device'");
        target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
        target.tv_device_battery = Utils.findRequiredViewAsType(source, R.id.tv_device_battery, "field 'tv_device_battery'", TextView.class);
        // One lookup serves both the field and the listener; castView checks that the view is a
        // SwitchView before it goes into the field.
        view = Utils.findRequiredView(source, R.id.sv_hand_light_enable, "field 'sv_hand_light_enable' and method 'click'");
        target.sv_hand_light_enable = Utils.castView(view, R.id.sv_hand_light_enable, "field 'sv_hand_light_enable'", SwitchView.class);
        svHandLightEnable = view;
        // DebouncingOnClickListener lets one click through and ignores others arriving right after
        // it, so a double tap doesn't run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_hr_timing_enable, "field 'sv_hr_timing_enable' and method 'click'");
        target.sv_hr_timing_enable = Utils.castView(view, R.id.sv_hr_timing_enable, "field 'sv_hr_timing_enable'", SwitchView.class);
        svHrTimingEnable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tv_device_sync_progress = Utils.findRequiredViewAsType(source, R.id.tv_device_sync_progress, "field 'tv_device_sync_progress'", TextView.class);
        target.ll_state_battery = Utils.findRequiredView(source, R.id.ll_state_battery, "field 'll_state_battery'");
        target.ll_sync_info = Utils.findRequiredView(source, R.id.ll_sync_info, "field 'll_sync_info'");
        target.ll_device_battery = Utils.findRequiredView(source, R.id.ll_device_battery, "field 'll_device_battery'");
        target.ll_mask = Utils.findRequiredView(source, R.id.ll_mask, "field 'll_mask'");
        target.iv_new_firmware = Utils.findRequiredViewAsType(source, R.id.iv_new_firmware, "field 'iv_new_firmware'", ImageView.class);
        // ll_dial_list is both a fragment field and a clickable row, whereas the dial row
        // ll_device_dial further down only gets a listener.
        view = Utils.findRequiredView(source, R.id.ll_dial_list, "field 'll_dial_list' and method 'click'");
        target.ll_dial_list = Utils.castView(view, R.id.ll_dial_list, "field 'll_dial_list'", LinearLayout.class);
        llDialList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // These three rows have no field on the fragment; only this class keeps them, for unbind.
        view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'clickWithOutConn'");
        btnAddDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWithOutConn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_unbind_device, "method 'clickWithOutConn'");
        btnUnbindDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWithOutConn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item_msg_push, "method 'clickWithOutConn'");
        rlItemMsgPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWithOutConn(p0);
            }
        });

        // Each helper call returns its view so it can be stored for unbind.
        rlItemFindDev = bindClick(source, R.id.rl_item_find_dev);
        rlItemReset = bindClick(source, R.id.rl_item_reset);
        rlItemNotRemind = bindClick(source, R.id.rl_item_not_remind);
        rlItemUnitSet = bindClick(source, R.id.rl_item_unit_set);
        rlItemCamera = bindClick(source, R.id.rl_item_camera);
        rlItemClock = bindClick(source, R.id.rl_item_clock);
        rlItemDrink = bindClick(source, R.id.rl_item_drink);
        itemDeviceOta = bindClick(source, R.id.item_device_ota);
        rlItemLongsit = bindClick(source, R.id.rl_item_longsit);
        rlItemScreenLive = bindClick(source, R.id.rl_item_screen_live);
        llDeviceDial = bindClick(source, R.id.ll_device_dial);

        // arrayFilteringNull builds the array without null entries; each lookup here is required
        // and throws on a miss, so the array ends up holding all three dial previews, in id order.
        target.sketchImageView = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.dial_show_1, "field 'sketchImageView'", SketchImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dial_show_2, "field 'sketchImageView'", SketchImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dial_show_3, "field 'sketchImageView'", SketchImageView.class));
    }

    /**
     * Wires one row of the fragment's click(View) list.
     */
    private View bindClick(View source, int id) {
        // Copied to a final local so the listener calls the fragment bound at construction, rather
        // than reading the field that unbind sets to null.
        final DeviceFragment target = this.target;
        // Unlike the constructor's own lookups, the error text here names only the method, because
        // no field is filled.
        View view = Utils.findRequiredView(source, id, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that the check above catches a repeat call.
        this.target = null;

        target.rl_not_device = null;
        target.nsv_had_device = null;
        target.tv_device_name = null;
        target.tv_device_state = null;
        target.tv_device_battery = null;
        target.sv_hand_light_enable = null;
        target.sv_hr_timing_enable = null;
        target.tv_device_sync_progress = null;
        target.ll_state_battery = null;
        target.ll_sync_info = null;
        target.ll_device_battery = null;
        target.ll_mask = null;
        target.iv_new_firmware = null;
        target.ll_dial_list = null;
        target.sketchImageView = null;

        // Must list every view that got a listener; any view left out would keep a listener that
        // still holds the fragment.
        View[] views = {svHandLightEnable, svHrTimingEnable, llDialList, btnAddDevice, btnUnbindDevice, rlItemMsgPush,
                rlItemFindDev, rlItemReset, rlItemNotRemind, rlItemUnitSet, rlItemCamera, rlItemClock, rlItemDrink,
                itemDeviceOta, rlItemLongsit, rlItemScreenLive, llDeviceDial};
        // Every entry was set by the constructor, so none is null; the array reads the fields, so
        // it is built before they are cleared below.
        for (View view : views) {
            view.setOnClickListener(null);
        }
        svHandLightEnable = null;
        svHrTimingEnable = null;
        llDialList = null;
        btnAddDevice = null;
        btnUnbindDevice = null;
        rlItemMsgPush = null;
        rlItemFindDev = null;
        rlItemReset = null;
        rlItemNotRemind = null;
        rlItemUnitSet = null;
        rlItemCamera = null;
        rlItemClock = null;
        rlItemDrink = null;
        itemDeviceOta = null;
        rlItemLongsit = null;
        rlItemScreenLive = null;
        llDeviceDial = null;
    }
}
