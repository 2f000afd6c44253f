/*
 * Wraps the platform BLE scanner as a single shared instance that turns each scan result into a
 * CYDevice and fans it out to registered listeners. startScan and stopScan are guarded by
 * isScanning, so repeated calls do nothing. One ScanCallback instance is used for both start and
 * stop. Results pass through the optional filter before any listener sees them. Failures,
 * including a missing scanner, reach listeners through onFailure.
 */
package sdk.cywx.sdkBt.core.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cywx.sdkBt.device.CYDevice;
import sdk.cywx.sdkExtra.log.CYLog;

/**
 * BLE扫描，单例。每个扫描结果转成CYDevice，经过滤器(如果设置了)后通知所有监听。
 */
public class BleScanner {

    /**
     * Created eagerly when the class loads; getInstance returns this same object on every call.
     */
    private static BleScanner instance = new BleScanner();

    /**
     * 是否打印扫描日志
     */
    public static boolean isShowScanLog = true;

    // 监听者会在onScan里面注销自己，所以用CopyOnWriteArrayList
    private final List<ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    /**
     * Typed on CYDevice, so only filters over the base type can be set.
     */
    private BleDeviceFilter<CYDevice> deviceFilter = null;
    private BluetoothLeScanner bluetoothLeScanner = null;
    /**
     * Guards against starting twice or stopping when not started; it is cleared again by stopScan
     * and onScanFailed.
     */
    private boolean isScanning = false;

    private BleScanner() {
    }

    public static BleScanner getInstance() {
        return instance;
    }

    public static void setIsShowScanLog(boolean isShowScanLog) {
        BleScanner.isShowScanLog = isShowScanLog;
    }

    /**
     * 设置过滤器，null表示不过滤
     */
    public void setDeviceFilter(BleDeviceFilter<CYDevice> deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    public void registerScanListener(ScanListener scanListener) {
        // Null and a listener already registered are ignored, so each listener gets a result once.
        if (scanListener != null && !scanListeners.contains(scanListener)) {
            scanListeners.add(scanListener);
        }
    }

    public void unRegisterScanListener(ScanListener scanListener) {
        scanListeners.remove(scanListener);
    }

    public void startScan() {
        if (isScanning) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // 蓝牙关闭时拿不到扫描器
        bluetoothLeScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            CYLog.log("蓝牙未开启，无法扫描");
            // The flag is still false on this path, so a later startScan tries again once the
            // adapter has a scanner.
            onScanFailure(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        if (isShowScanLog) {
            CYLog.log("开始扫描");
        }
        // Set before the platform call, so a second startScan made during it returns early.
        isScanning = true;
        bluetoothLeScanner.startScan(scanCallback);
    }

    public void stopScan() {
        if (!isScanning) {
            return;
        }
        // Cleared before stopScan is attempted, so the scanner counts as stopped even if the call
        // below throws.
        isScanning = false;
        if (isShowScanLog) {
            CYLog.log("停止扫描");
        }
        try {
            bluetoothLeScanner.stopScan(scanCallback);
        } catch (Exception e) {
            // 蓝牙已经关闭时系统会抛异常
            e.printStackTrace();
        }
    }

    private void onScanFailure(int errorCode) {
        for (ScanListener scanListener : scanListeners) {
            scanListener.onFailure(errorCode);
        }
    }

    /**
     * The same instance is passed to startScan and stopScan, which the platform uses to match the
     * stop to the running scan.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();
            String name = device.getName();
            // Falls back to the advertised name only when the device reports an empty or null
            // name.
            if (TextUtils.isEmpty(name) && scanRecord != null) {
                name = scanRecord.getDeviceName();
            }
            // Without a scan record, the device gets null scan bytes.
            CYDevice cyDevice = new CYDevice(device.getAddress(), name, scanRecord == null ? null : scanRecord.getBytes());
            // With no filter set, every result is passed on.
            if (deviceFilter != null && !deviceFilter.filter(cyDevice)) {
                return;
            }
            // Iterates a snapshot, so a listener that unregisters inside onScan does not disturb
            // the loop.
            for (ScanListener scanListener : scanListeners) {
                scanListener.onScan(cyDevice);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            CYLog.log("扫描失败 errorCode = " + errorCode);
            // Clears the flag so startScan can start a new scan after a failure.
            isScanning = false;
            onScanFailure(errorCode);
        }
    };
}
