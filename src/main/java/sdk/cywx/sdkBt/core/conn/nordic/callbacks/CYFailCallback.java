/*
 * Adapts the library's failure callback to report which UUID and payload a failed request carried,
 * together with the status code.
 */
package sdk.cywx.sdkBt.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

import no.nordicsemi.android.ble.callback.FailCallback;

/**
 * 请求失败时，带上特征的UUID、数据和状态码
 */
public abstract class CYFailCallback implements FailCallback {

    /**
     * The UUID and bytes are captured when the request is built, because the library reports only
     * the device and status on failure.
     */
    private final UUID uuid;
    private final byte[] data;

    public CYFailCallback(UUID uuid, byte[] data) {
        this.uuid = uuid;
        this.data = data;
    }

    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        // Replaces the device argument with the stored UUID and payload.
        onRequestFailed(uuid, data, status);
    }

    public abstract void onRequestFailed(UUID uuid, byte[] data, int status);
}
