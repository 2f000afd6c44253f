/*
 * Decides per scanned device whether it is kept: true keeps it, false drops it.
 */
package sdk.cywx.sdkBt.core.scan;

import sdk.cywx.sdkBt.device.CYDevice;

/**
 * 扫描设备过滤器，返回true表示保留该设备
 */
public abstract class BleDeviceFilter<T extends CYDevice> {

    public abstract boolean filter(T device);
}
