/*
 * Scan filter singleton that accepts a discovered CYDevice only when it has a non-empty name and
 * its scan bytes, rendered as hex text by BtDataUtil.byte2HexStr, first contain "3412" at
 * character index 10.
 */
package com.app.cy.GsFit.ble;

import android.text.TextUtils;

import sdk.cywx.sdkBt.core.scan.BleDeviceFilter;
import sdk.cywx.sdkBt.device.CYDevice;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 设备过滤器
 */
public class MyDeviceFilter extends BleDeviceFilter<CYDevice> {

    /**
     * Created eagerly when the class loads.
     */
    private static MyDeviceFilter instance = new MyDeviceFilter();

    private MyDeviceFilter() {
    }

    public static MyDeviceFilter getInstance() {
        return instance;
    }


    /**
     * 设备过滤方法
     *
     * @param device BLEDevice对象
     * @return 判断过滤条件
     */
    @Override
    public boolean filter(CYDevice device) {
        // Nameless devices are rejected before their scan bytes are converted.
        if (TextUtils.isEmpty(device.getName())) return false;
        // indexOf returns the first match, so text with "3412" before index 10 is rejected even if
        // it also appears at 10. Absence returns -1, which also rejects.
        String stDeviceInfo = BtDataUtil.byte2HexStr(device.getScanBytes());
        //广播数据中 "3412" 须出现在第10位
        return stDeviceInfo.indexOf("3412") == 10;
    }
}
