/*
 * Drives one Bluetooth LE connection through the Nordic BLE library and turns its events into
 * abstract hooks that a subclass implements. Public methods enqueue connect, disconnect, read,
 * write, notification and MTU requests on the library's queue, and each request's callbacks
 * forward results to onDataRead, onDataChanged, onBeforeWriteData, onDataWriteSuccess,
 * onDataWriteFail or onMtuChange. Connection events arrive through npBleCallback, which reports
 * them as ConnState values via onConnectStateChange. The GATT handle captured during the service
 * check is kept in bluetoothGatt and later handed to onDiscoveredServices, and once the device is
 * ready the saved MAC decides between loading configuration and disconnecting.
 */
package sdk.cywx.sdkBt.core.conn.nordic;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import no.nordicsemi.android.ble.LegacyBleManager;
import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.MtuCallback;
import no.nordicsemi.android.ble.data.Data;

import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.sdkBt.core.conn.nordic.callbacks.CYBleCallback;
import sdk.cywx.sdkBt.core.conn.nordic.callbacks.CYDataReceivedCallback;
import sdk.cywx.sdkBt.core.conn.nordic.callbacks.CYDataSentCallback;
import sdk.cywx.sdkBt.core.conn.nordic.callbacks.CYFailCallback;
import sdk.cywx.sdkBt.core.conn.nordic.callbacks.CYSuccessCallback;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;
import sdk.cywx.sdkExtra.utils.ShareUtils;

public abstract class ConnManager extends LegacyBleManager<CYBleCallback> {

    public ConnManager(Context context) {
        super(context);
        // npBleCallback is already assigned here because field initializers run after
        // super(context) and before the rest of the constructor body; registering it routes every
        // connection event through the anonymous callback below.
        setGattCallbacks(npBleCallback);
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        // A new GattCallback is built on each call; its service check accepts any device and
        // records the GATT handle.
        return new GattCallback();
    }

    /**
     * 连接设备
     *
     * @param device
     */
    public void connDevice(BluetoothDevice device) {
        // connectCode is protected, so a subclass override changes what this public entry point
        // does.
        connectCode(device);
    }

    /**
     * 手动断开连接
     */
    public void disConnectDevice() {
        // A disconnect is only enqueued while connected; otherwise the call does nothing, so
        // repeated calls add no extra requests.
        if (isConnected()) {
            disconnect().enqueue();
        }
    }


    protected void connectCode(BluetoothDevice device) {
        // Direct connection with autoConnect off and one retry 500 ms after a failure; the request
        // only runs when the library's queue reaches it.
        connect(device)
                .retry(1, 500)
                .useAutoConnect(false)
                .enqueue();
    }

    /**
     * 读
     */
    public void read(BluetoothGattCharacteristic characteristic) {
        super.readCharacteristic(characteristic)
                .with(new DataReceivedCallback() {
                    @Override
                    public void onDataReceived(BluetoothDevice device, Data data) {
                        // The received Data is unwrapped to its raw bytes and passed with the same
                        // characteristic to onDataRead; nothing is returned to the caller of read.
                        onDataRead(characteristic, data.getValue());
                    }
                })
                .enqueue();
    }


    /**
     * 开启特征(确保UUID是Notify注册)
     */
    public void setCharacteristicNotificationCallback(BluetoothGattCharacteristic characteristic) {

        // Only registers the handler; no request is enqueued here, so notifications arrive only
        // after enableNotification has turned them on for the same characteristic.
        setNotificationCallback(characteristic)
                .with(new CYDataReceivedCallback(characteristic) {
                    @Override
                    public void onDataReceived(BluetoothGattCharacteristic characteristic, byte[] data, int mDefaultMTU) {
                        // Every notification is forwarded with 0 as the MTU argument, whatever
                        // value this callback received.
                        onDataChanged(characteristic, data, 0);
                    }
                });
    }

    public void enableNotification(BluetoothGattCharacteristic characteristic) {

        // Enqueues the descriptor write that switches notifications on; the sent callback only
        // logs, and success or failure is not passed to the subclass.
        enableNotifications(characteristic).with(
                new CYDataSentCallback(characteristic) {
                    @Override
                    public void onDataSent(BluetoothGattCharacteristic characteristic, byte[] data) {
                        CYLog.logAndSave("onDataSent : " + characteristic.getUuid().toString() + "{ enableNotifications }");
                    }
                })
                .enqueue();
    }

    /**
     * 关闭
     */
    protected void disableNotifications(UUID serviceUuid, UUID characteristicUuid) {
    }

    /**
     * 取消监听
     */
    protected void removeNotificationCallback(UUID serviceUuid, UUID characteristicUuid) {
    }

    /**
     * 写
     */
    public void write(BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        // The value is read once, here, so the sent, before, done and fail callbacks all report
        // these same bytes even if the characteristic's value changes before the queued request
        // runs.
        final byte[] data = characteristic.getValue();
        writeCharacteristic(characteristic, data)
                .with(new CYDataSentCallback(characteristic) {
                    @Override
                    public void onDataSent(BluetoothGattCharacteristic characteristic, byte[] buffer) {
                        // Logs, as hex, the bytes the library reports as sent.
                        CYLog.logAndSave("发送--->[ " + BtCWUtil.byte2HexStr(buffer, "，") + " ]");
                    }
                })
                .before(new BeforeCallback() {
                    @Override
                    public void onRequestStarted(BluetoothDevice device) {
                        // Runs when the queue starts this request, not when write is called, so
                        // onBeforeWriteData sees writes in the order they actually go out.
                        onBeforeWriteData(characteristic.getService().getUuid(), uuid, data);
                    }
                })
                .done(new CYSuccessCallback(characteristic, data) {
                    @Override
                    public void onRequestCompleted(BluetoothGattCharacteristic characteristic, byte[] buffer) {
                        onDataWriteSuccess(characteristic, buffer);
                    }
                })
                .fail(new CYFailCallback(uuid, data) {
                    @Override
                    public void onRequestFailed(UUID failedUuid, byte[] buffer, int status) {
                        // status is the failure code from the library; the characteristic
                        // forwarded is the one given to write, not looked up from failedUuid.
                        onDataWriteFail(characteristic, buffer, status);
                    }
                }).enqueue();
    }

    /**
     * 申请MTU
     */
    public void reqMTU(int mtu) {
        requestMtu(mtu).with(new MtuCallback() {
            @Override
            public void onMtuChanged(BluetoothDevice device, int mtu) {
                CYLog.logAndSave("mtu = " + mtu);
                // The device may grant a different MTU than the one requested; onMtuChange
                // receives the negotiated value, not the argument of reqMTU.
                onMtuChange(mtu);
            }
        }).enqueue();
    }

    private void writeWithOutCallback(BluetoothGattCharacteristic characteristic) {
        writeCharacteristic(characteristic, characteristic.getValue()).enqueue();
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        // Asks the library to drop the device's cached services on disconnect, so the next
        // connection discovers them afresh.
        return true;
    }


    ///////////////////////////////////////////子类实现//////////////////////////////////////////////

    /**
     * mtu改变
     */
    protected abstract void onMtuChange(int mtu);

    /**
     * 连接状态变化
     */
    protected abstract void onConnectStateChange(ConnState connectState);

    /**
     * 服务发现后回调
     */
    protected abstract void onDiscoveredServices(BluetoothGatt gatt);

    /**
     * 设备就绪后加载配置
     */
    protected abstract void loadCfg();

    /**
     * 读数据
     */
    protected abstract void onDataRead(BluetoothGattCharacteristic characteristic, byte[] buffer);

    /**
     * 监听的数据改变时回调
     */
    protected abstract void onDataChanged(BluetoothGattCharacteristic characteristic, byte[] buffer, final int mDefaultMTU);

    /**
     * 准备写入数据
     */
    protected abstract void onBeforeWriteData(UUID serverUuid, UUID characteristicUuid, byte[] buffer);

    /**
     * 写入数据成功
     */
    protected abstract void onDataWriteSuccess(BluetoothGattCharacteristic characteristic, byte[] buffer);

    /**
     * 写入数据失败
     */
    protected abstract void onDataWriteFail(BluetoothGattCharacteristic characteristic, byte[] buffer, int status);

    /**
     * 不需要log
     */
    @Override
    public void log(int priority, String message) {

    }

    private BluetoothGatt bluetoothGatt;

    private class GattCallback extends BleManagerGattCallback {
        @Override
        protected void initialize() {
            CYLog.logAndSave("initialize");
        }

        @Override
        protected void onDeviceDisconnected() {
            CYLog.logAndSave("onDeviceDisconnected-->mGattCallback");
        }

        @Override
        protected void onServicesInvalidated() {
        }

        /**
         * 服务发现
         */
        @Override
        public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // Stored because onServicesDiscovered only receives the device; it hands this handle
            // to onDiscoveredServices.
            bluetoothGatt = gatt;
            CYLog.log("====================================");
            CYLog.log("====================================");
            for (BluetoothGattService service : gatt.getServices()) {

                CYLog.log("service UUID:" + service.getUuid());
                for (BluetoothGattCharacteristic chara : service.getCharacteristics()) {

                    CYLog.log("chara UUID:" + chara.getUuid());
                }

            }
            CYLog.log("====================================");
            CYLog.log("====================================");
            // Always true, so every device passes the service check whatever services it offers;
            // the loops above only log them.
            return true;
        }

    }

    /**
     * Connecting reports CONNECTING, any disconnection or error reports CONNEXCEPTION, and the
     * other events are only logged; a successful link is never reported as a ConnState here, only
     * followed by loadCfg in onDeviceReady.
     */
    private CYBleCallback npBleCallback = new CYBleCallback() {
        /**
         * 监听连接状态的改变
         * @param device
         */
        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            CYLog.logAndSave("onDeviceConnecting : " + device.getAddress()+ "======>连接中");
            onConnectStateChange(ConnState.CONNECTING);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            CYLog.logAndSave("onDeviceConnected : " + device.getAddress()+ "=====>连接成功");
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {
            CYLog.logAndSave("onDeviceDisconnecting : " + device.getAddress());
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            CYLog.logAndSave("onDeviceDisconnected--->npBleCallback");
            // Reported as an exception state for every disconnection, including one started
            // through disConnectDevice.
            onConnectStateChange(ConnState.CONNEXCEPTION);
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            CYLog.logAndSave("onLinkLossOccurred : " + device.getAddress());
        }

        @Override
        public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
            CYLog.logAndSave("onServicesDiscovered : " + device.getAddress());
            onDiscoveredServices(bluetoothGatt);
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            CYLog.logAndSave("onDeviceReady : " + device.getAddress());
            //连接成功后再次确认是否还保存着MAC地址，没有说明已经解绑，直接断开连接
            if (TextUtils.isEmpty(ShareUtils.getInstance().getMac())) {
                CYLog.logAndSave("已经解绑了，需要断开 "+ device.getAddress());
                // Disconnecting here skips loadCfg; the disconnection that follows then reports
                // CONNEXCEPTION through onDeviceDisconnected.
                disConnectDevice();
            } else {
                // Configuration is loaded only when a MAC is still saved, so the subclass's setup
                // starts after services are known and the device is ready.
                loadCfg();
            }

        }

        @Override
        public void onBondingRequired(BluetoothDevice device) {
            CYLog.logAndSave("onBondingRequired : " + device.getAddress());
        }

        @Override
        public void onBonded(BluetoothDevice device) {
            CYLog.logAndSave("onBonded : " + device.getAddress());
        }

        /**
         * 应该是在绑定失败的时候回调
         * @param device
         */
        @Override
        public void onBondingFailed(BluetoothDevice device) {
            CYLog.logAndSave("onBondingFailed : " + device.getAddress());
        }

        @Override
        public void onError(BluetoothDevice device, String message, int errorCode) {
            CYLog.logAndSave("onError : " + device.getAddress() + "==========>连接异常" + message + "，errorCode = " + errorCode);
            // Errors report the same CONNEXCEPTION state as a disconnection, so the subclass
            // cannot tell the two apart from the state alone.
            onConnectStateChange(ConnState.CONNEXCEPTION);
        }

        @Override
        public void onDeviceNotSupported(BluetoothDevice device) {
            CYLog.logAndSave("onDeviceNotSupported : " + device.getAddress());
        }


    };
}
