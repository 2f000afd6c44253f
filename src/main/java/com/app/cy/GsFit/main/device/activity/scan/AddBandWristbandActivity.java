/*
 * Asks for the scan permissions that fit the Android release and starts a BLE scan only once all
 * of them are granted. Scan hits arrive through the ScanListener methods, are moved to the main
 * thread and are added to the list unless their MAC is already there. Choosing a row stops the
 * scan and hands the device to BtManager before the page closes. The scan is also stopped when the
 * page is destroyed.
 */
package com.app.cy.GsFit.main.device.activity.scan;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseActivity;
import com.app.cy.GsFit.ble.MyDeviceFilter;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.sp.SharedPrefereceDevice;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkBt.core.scan.BleScanner;
import sdk.cywx.sdkBt.core.scan.ScanListener;
import sdk.cywx.sdkBt.device.CYDevice;

/**
 * 添加手表：扫描附近的手表（MyDeviceFilter 过滤），列出名称与 MAC；选中一个即绑定、连接、保存，
 * 通知设备页刷新后关闭。
 */
public class AddBandWristbandActivity extends BaseActivity implements ScanListener {

    @BindView(R.id.tv_scan_state)
    TextView tv_scan_state;
    @BindView(R.id.rv_scan_list)
    RecyclerView rv_scan_list;

    /**
     * One row per MAC, in the order the watches were first seen.
     */
    private final List<CYDevice> deviceList = new ArrayList<>();
    private ScanDeviceAdapter scanDeviceAdapter;

    @Override
    protected int loadLayout() {
        return R.layout.activity_add_band_wristband;
    }

    @Override
    protected void initView() {
        // Row taps come back here with the device of that row.
        scanDeviceAdapter = new ScanDeviceAdapter(this, deviceList) {
            @Override
            protected void onItemClick(CYDevice device) {
                bindDevice(device);
            }
        };
        rv_scan_list.setLayoutManager(new LinearLayoutManager(this));
        rv_scan_list.setAdapter(scanDeviceAdapter);

        // Android 12+ scans with the Bluetooth permissions, older releases with location.
        CyPermissionInfo info;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            info = createPermission(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            info = createPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        info.setMessage(getResources().getString(R.string.permission_scan));
        basePermissionService.setPermissionInfo(info);
        // A refusal in either callback leaves the scan unstarted and shows the permission text in
        // place of the scan state.
        CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
            @Override
            public void onGetPermissionResult(boolean allGranted) {
                if (allGranted) {
                    startScan();
                } else {
                    tv_scan_state.setText(R.string.permission_scan);
                }
            }

            @Override
            public void onDisagree() {
                tv_scan_state.setText(R.string.permission_scan);
            }
        });
    }

    private void startScan() {
        tv_scan_state.setText(R.string.scan_ing);
        BleScanner scanner = BleScanner.getInstance();
        scanner.setDeviceFilter(MyDeviceFilter.getInstance());
        // The filter is set and the listener registered before startScan, so the first results
        // already pass the filter and reach onScan.
        scanner.registerScanListener(this);
        scanner.startScan();
    }

    private void stopScan() {
        BleScanner.getInstance().unRegisterScanListener(this);
        BleScanner.getInstance().stopScan();
    }

    @Override
    public void onScan(final CYDevice device) {
        // Results may come in on a scanner thread. Checking and changing the list only on the main
        // thread keeps it in step with the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CYDevice had : deviceList) {
                    // The MAC match ignores case, so a MAC in upper case and the same MAC in lower
                    // case count as one watch, and the row from the first sighting stays.
                    if (had.getMac().equalsIgnoreCase(device.getMac())) return;
                }
                deviceList.add(device);
                scanDeviceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onFailure(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the status text changes; watches already listed stay selectable.
                tv_scan_state.setText(R.string.scan_failure);
            }
        });
    }

    private void bindDevice(CYDevice device) {
        // The scan stops first so no more rows arrive while the page closes.
        stopScan();
        BtManager.getInstance().bindDevice(device);
        // Connects by MAC right after binding. It then saves the device and sends REFRESH_DEVICE
        // so observers can reload it before this page finishes.
        BtManager.getInstance().connectDevice(device.getMac());
        SharedPrefereceDevice.save(device);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_DEVICE);
        finish();
    }

    @OnClick(R.id.iv_scan_back)
    void click(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also covers leaving by the back arrow or the system back while the scan is still
        // running.
        stopScan();
        super.onDestroy();
    }
}
