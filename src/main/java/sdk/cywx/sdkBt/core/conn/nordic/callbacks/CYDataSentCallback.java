/*
 * Adapts the library's data-sent callback so the receiver gets the characteristic the bytes were
 * written to. It forwards that characteristic with the sent bytes and drops the device.
 */
package sdk.cywx.sdkBt.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * 数据已发出时，带上是哪个特征
 */
public abstract class CYDataSentCallback implements DataSentCallback {

    /**
     * Fixed at construction, so one instance reports for one characteristic only.
     */
    private final BluetoothGattCharacteristic characteristic;

    public CYDataSentCallback(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    @Override
    public void onDataSent(BluetoothDevice device, Data data) {
        // Unwraps the library's Data into its byte array before handing it on.
        onDataSent(characteristic, data.getValue());
    }

    public abstract void onDataSent(BluetoothGattCharacteristic characteristic, byte[] data);
}
