/*
 * Receives the scanner's output: onScan for each device that passes the filter, and onFailure with
 * an error code.
 */
package sdk.cywx.sdkBt.core.scan;

import sdk.cywx.sdkBt.device.CYDevice;

/**
 * 扫描结果监听
 */
public interface ScanListener {
    void onScan(CYDevice device);

    void onFailure(int errorCode);
}
