// Stand-in for the watch's end of the Bluetooth LE link under Robolectric: a BluetoothGatt shadow that
// connects to a Watch in range, shows its GATT services and passes writes, reads and notifications
// between the phone's stack (Nordic BLE) and the Watch model. Register it with
// @Config(shadows = WatchGatt.class).
package stubs.watch;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Every answer is posted to the main looper, as the real stack answers later and never inside the
 * call that asked. A MAC with no Watch in range never connects: the stack gives up after 30 s
 * (status 133), like a phone looking for a watch that is not there.
 */
@Implements(BluetoothGatt.class)
public class WatchGatt extends ShadowBluetoothGatt {

    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @RealObject
    private BluetoothGatt gatt;
    private Watch watch;
    private final Set<UUID> notifying = ConcurrentHashMap.newKeySet();

    @Resetter
    public static void reset() {
        Watch.reset();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The watch's GATT table: command service, file service, device information. */
    private static BluetoothGattService[] services() {
        BluetoothGattService command = new BluetoothGattService(Watch.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        command.addCharacteristic(writable(Watch.WRITE));
        command.addCharacteristic(notifiable(Watch.NOTIFY));
        BluetoothGattService file = new BluetoothGattService(Watch.FILE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        file.addCharacteristic(notifiable(Watch.FILE_NOTIFY));
        file.addCharacteristic(writable(Watch.FILE_WRITE));
        BluetoothGattService info = new BluetoothGattService(Watch.DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(new BluetoothGattCharacteristic(Watch.FIRMWARE,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        return new BluetoothGattService[]{command, file, info};
    }

    private static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    private static BluetoothGattCharacteristic notifiable(UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    private String address() {
        return gatt.getDevice().getAddress();
    }

    /** connectGatt(..) creates the gatt and sets the callback; it never calls connect(). */
    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        watch = Watch.find(address());
        if (watch == null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (getGattCallback() != null && !isClosed()) {
                    getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
                }
            }, 30_000);
            return;
        }
        for (BluetoothGattService s : services()) addDiscoverableService(s);
        post(this::linkUp);
    }

    private void linkUp() {
        watch.onConnected(this);
        notifyConnection(address());
    }

    /** Used by the stack only for autoConnect reconnects. */
    @Implementation
    @Override
    protected boolean connect() {
        if (watch != null) post(this::linkUp);
        return true;
    }

    @Implementation
    @Override
    protected void disconnect() {
        notifying.clear();
        if (watch != null) watch.onDisconnected(this, true);
        post(super::disconnect);
    }

    /** The watch drops the link. */
    void dropLink() {
        notifying.clear();
        watch.onDisconnected(this, false);
        post(() -> notifyDisconnection(address()));
    }

    @Implementation(minSdk = 26)
    @Override
    protected boolean discoverServices() {
        post(super::discoverServices);
        return true;
    }

    @Implementation(minSdk = 26)
    @Override
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic c, boolean enable) {
        return true;
    }

    @Implementation(minSdk = 33)
    @Override
    protected int writeDescriptor(BluetoothGattDescriptor d, byte[] value) {
        if (CCCD.equals(d.getUuid())) {
            UUID c = d.getCharacteristic().getUuid();
            if (value != null && value.length == 2 && value[0] != 0) notifying.add(c);
            else notifying.remove(c);
        }
        post(() -> getGattCallback().onDescriptorWrite(gatt, d, BluetoothGatt.GATT_SUCCESS));
        return 0;
    }

    @Implementation(minSdk = 33)
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic c, byte[] value, int writeType) {
        byte[] sent = value.clone();
        post(() -> getGattCallback().onCharacteristicWrite(gatt, c, BluetoothGatt.GATT_SUCCESS));
        if (watch != null) watch.onWrite(c.getUuid(), sent);
        return 0;
    }

    @Implementation(minSdk = 26)
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic c) {
        byte[] v = watch != null && Watch.FIRMWARE.equals(c.getUuid()) ? watch.readFirmware() : new byte[0];
        post(() -> {
            c.setValue(v);
            getGattCallback().onCharacteristicRead(gatt, c, v, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation(minSdk = 26)
    @Override
    protected boolean requestMtu(int mtu) {
        int agreed = watch == null ? 23 : Math.min(mtu, watch.maxMtu);
        if (watch != null) watch.mtu = agreed;
        post(() -> getGattCallback().onMtuChanged(gatt, agreed, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    /** A notification from the watch; dropped unless the phone enabled notifications on it. */
    void notifyValue(UUID characteristic, byte[] value) {
        if (!notifying.contains(characteristic)) return;
        BluetoothGattCharacteristic c = null;
        for (BluetoothGattService s : gatt.getServices()) {
            if (s.getCharacteristic(characteristic) != null) c = s.getCharacteristic(characteristic);
        }
        if (c == null) return;
        BluetoothGattCharacteristic ch = c;
        byte[] v = value.clone();
        post(() -> {
            ch.setValue(v);
            getGattCallback().onCharacteristicChanged(gatt, ch, v);
        });
    }
}
