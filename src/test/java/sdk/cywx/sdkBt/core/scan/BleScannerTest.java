/*
 * Runs a real scan through the BleScanner singleton against Robolectric's shadow LE scanner, which
 * holds the stub watch's advertisement and a second, unrelated device. With MyDeviceFilter
 * installed, only the watch should reach the listener, carrying its address, name and exact
 * advertising bytes. The scanner is shared, so the finally block stops the scan and removes the
 * listener and filter even if the wait throws.
 */
package sdk.cywx.sdkBt.core.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.app.cy.GsFit.ble.MyDeviceFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cywx.sdkBt.device.CYDevice;
import stubs.watch.Pump;
import stubs.watch.Watch;
import stubs.watch.WatchGatt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WatchGatt.class)
public class BleScannerTest {

    @Test
    public void scanFindsTheWatchAndTheFilterDropsOtherDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Watch watch = Watch.inRange("C0:11:22:33:44:55", "GSW01");
        // a band nearby that does not advertise the watch's service
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        // The raw record holds only a flags element and the name "Band", with no service UUID, and
        // comes with RSSI -70 and timestamp 0.
        scanner.addScanResult(new ScanResult(adapter.getRemoteDevice("11:22:33:44:55:66"),
                ScanRecord.parseFromBytes(new byte[]{2, 1, 6, 5, 9, 'B', 'a', 'n', 'd'}), -70, 0));

        List<CYDevice> found = new CopyOnWriteArrayList<>();
        ScanListener listener = new ScanListener() {
            @Override
            public void onScan(CYDevice device) {
                found.add(device);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        };
        BleScanner scan = BleScanner.getInstance();
        scan.setDeviceFilter(MyDeviceFilter.getInstance());
        scan.registerScanListener(listener);
        try {
            scan.startScan();
            // The wait's result is not asserted; the size check below catches both a missing watch
            // and an extra device.
            Pump.until(() -> !found.isEmpty(), 1000);
        } finally {
            scan.stopScan();
            scan.unRegisterScanListener(listener);
            scan.setDeviceFilter(null);
        }

        assertEquals(1, found.size());
        assertEquals("C0:11:22:33:44:55", found.get(0).getMac());
        assertEquals("GSW01", found.get(0).getName());
        // getScanBytes must hold the watch's advertising bytes unchanged.
        assertArrayEquals(watch.advertisingBytes(), found.get(0).getScanBytes());
    }
}
