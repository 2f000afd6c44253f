/*
 * Adapts the library's data-received callback so the receiver learns which characteristic the
 * bytes came from. The device argument is dropped. The raw bytes are forwarded with a fixed size
 * of 23 as the third argument.
 */
package sdk.cywx.sdkBt.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * 收到数据(读或通知)时，带上是哪个特征
 */
public abstract class CYDataReceivedCallback implements DataReceivedCallback {

    // 默认的MTU(23字节)
    private static final int DEFAULT_MTU = 23;

    /**
     * Bound once at construction; one callback instance belongs to one characteristic.
     */
    private final BluetoothGattCharacteristic characteristic;

    public CYDataReceivedCallback(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        // Passes the constant 23 on every call, whatever size the connection uses, along with the
        // byte array taken from the library's Data.
        onDataReceived(characteristic, data.getValue(), DEFAULT_MTU);
    }

    public abstract void onDataReceived(BluetoothGattCharacteristic characteristic, byte[] data, int mDefaultMTU);
}
