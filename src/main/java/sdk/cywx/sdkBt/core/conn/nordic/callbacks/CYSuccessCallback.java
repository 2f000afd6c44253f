/*
 * Adapts the library's success callback to report the characteristic and payload of the request
 * that completed. Both are stored when the request is created, because the library's completion
 * call carries only the device.
 */
package sdk.cywx.sdkBt.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * 写入完成时，带上写的特征和写入的数据
 */
public abstract class CYSuccessCallback implements SuccessCallback {

    /**
     * Stored as given; data is the array passed in, not a copy.
     */
    private final BluetoothGattCharacteristic characteristic;
    private final byte[] data;

    public CYSuccessCallback(BluetoothGattCharacteristic characteristic, byte[] data) {
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public void onRequestCompleted(BluetoothDevice device) {
        // Forwards the stored characteristic and data, ignoring the device.
        onRequestCompleted(characteristic, data);
    }

    public abstract void onRequestCompleted(BluetoothGattCharacteristic characteristic, byte[] data);
}
