/*
 * Remembers the bound watch as two plain strings rather than JSON and rebuilds a new CYDevice from
 * them on each read; clear drops both keys in one edit.
 */
package com.app.cy.GsFit.sp;

import android.text.TextUtils;

import sdk.cywx.sdkBt.device.CYDevice;

/**
 * 已绑定的设备：只存 MAC 与名称
 */
public class SharedPrefereceDevice {

    private static final String MAC = "device_mac";
    private static final String NAME = "device_name";

    public static void save(CYDevice device) {
        SpStore.sp().edit().putString(MAC, device.getMac()).putString(NAME, device.getName()).apply();
    }

    /**
     * null when no device is bound.
     */
    public static CYDevice read() {
        String mac = SpStore.sp().getString(MAC, null);
        // An empty or missing MAC means no device is bound, so a stored name alone never produces
        // a device.
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        CYDevice device = new CYDevice();
        device.setMac(mac);
        device.setName(SpStore.sp().getString(NAME, ""));
        return device;
    }

    public static void clear() {
        SpStore.sp().edit().remove(MAC).remove(NAME).apply();
    }
}
