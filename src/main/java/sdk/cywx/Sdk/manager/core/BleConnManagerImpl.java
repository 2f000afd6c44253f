/*
 * Bluetooth LE link layer for the watch. It wraps a ConnManager subclass whose callbacks pass
 * connection state, received bytes, write completions and MTU changes back into this object and on
 * to the IntelMutualCallback given at construction. After service discovery the GATT handle is
 * stored, and loadCfg then runs IdentifyDevice. IdentifyDevice picks the write and notify
 * characteristics, enables notifications and reports CONNECTED, or else reports notSupport and
 * disconnects. The send methods do nothing until writeChara is set, and file writes of dial,
 * custom dial and OTA pushes are paced by calling the matching helper's next() on each write
 * success.
 */
package sdk.cywx.Sdk.manager.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import sdk.cywx.Sdk.BtSDK;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.BaseConnService;
import sdk.cywx.Sdk.manager.extend.serviceChara.ServiceChara;
import sdk.cywx.Sdk.manager.syncOrDial.CYCustomDialPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYDataSyncHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYDialPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYMsgPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYOtaHelper;
import sdk.cywx.Sdk.uuid.ServiceCharacteristicUUID;
import sdk.cywx.sdkBt.core.conn.nordic.ConnManager;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;

class BleConnManagerImpl extends BaseConnService {

	// 指令通信核心
	private ConnManager npBleAbsConnManager = null;

	// 当前正在进行的数据和指令交互
	public boolean isMutualRunning = false;

	/**
	 * GATT handle from the latest service discovery. IdentifyDevice and the UUID-addressed read
	 * and write methods look services up on it, so they need discovery to have run first.
	 */
	private BluetoothGatt mBluetoothGatt;

	// 数据交互命令
	private BluetoothGattCharacteristic writeChara;
	/**
	 * Notify half of the command pair chosen by IdentifyDevice; it is set and cleared together
	 * with writeChara.
	 */
	private BluetoothGattCharacteristic notifyChara;

	@Override
	public void connectDevice(BluetoothDevice device) {
		this.npBleAbsConnManager.connDevice(device);
	}

	@Override
	public void disConnectDevice() {
		this.npBleAbsConnManager.disConnectDevice();
	}

	@Override
	public void sendByByte(byte[] data) {
		// Both checks make the call a silent no-op: before identification (writeChara null) or for
		// null data. The write type is not set here, so after a sendByString it stays
		// WRITE_TYPE_NO_RESPONSE on this shared characteristic.
		if (writeChara == null) {
			return;
		}
		if (data != null) {
			// Marks an exchange in progress; in this class only onConnectState clears the flag
			// again.
			isMutualRunning = true;
			writeChara.setValue(data);
			npBleAbsConnManager.write(writeChara);
		}
	}

	@Override
	public void sendByString(String singleData) {
		if (writeChara == null) {
			return;
		}
		if (singleData != null) {
			isMutualRunning = true;
			byte[] value = BtCWUtil.hexStr2Byte(singleData);
			writeChara.setValue(value);
			// Unlike the byte variant, this path forces write-without-response, and the setting
			// stays on writeChara for later sends.
			writeChara.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			npBleAbsConnManager.write(writeChara);
		}
	}

	@Override
	public void sendByByte(UUID serviceUUID, UUID characUUID, byte[] singleData) {
		CYLog.log("writeChara == null -> " + (writeChara == null));
		if (writeChara == null) {
			return;
		}
		// writeChara only gates the call here. The real target is looked up by the given UUIDs on
		// the stored GATT, so it can be any discovered characteristic, written with whatever write
		// type it already has.
		isMutualRunning = true;
		BluetoothGattCharacteristic gattCharacteristic = mBluetoothGatt.getService(serviceUUID).getCharacteristic(characUUID);
		CYLog.log("characteristic = " + gattCharacteristic.getUuid());
		gattCharacteristic.setValue(singleData);
		npBleAbsConnManager.write(gattCharacteristic);
	}

	@Override
	public void readData(UUID serviceUUID, UUID characUUID) {

		// If the service or characteristic is absent, the resulting NullPointerException is caught
		// and printed, so an unknown UUID pair reads nothing and reports nothing.
		try {
			//获取服务
			BluetoothGattCharacteristic gattCharacteristic = mBluetoothGatt.getService(serviceUUID).getCharacteristic(characUUID);
			//读取数据
			npBleAbsConnManager.read(gattCharacteristic);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendByString(UUID serviceUUID, UUID characUUID, String singleData) {
		if (writeChara == null) {
			return;
		}
		isMutualRunning = true;
		BluetoothGattCharacteristic gattCharacteristic = mBluetoothGatt.getService(serviceUUID).getCharacteristic(characUUID);
		// setValue(String) sends the characters themselves, not hex-decoded bytes as in the
		// single-argument sendByString.
		gattCharacteristic.setValue(singleData);
		gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		npBleAbsConnManager.write(gattCharacteristic);
	}

	@Override
	public boolean isConnected() {
		return npBleAbsConnManager.isConnected();
	}

	/**
	 * Each instance builds one anonymous ConnManager on BtSDK's context, and its overrides route
	 * link events into this class.
	 */
	public BleConnManagerImpl(IntelMutualCallback intelCallback) {
		super(intelCallback);
		if (npBleAbsConnManager == null) {
			this.npBleAbsConnManager = new ConnManager(BtSDK.getContext()) {
				@Override
				protected void onConnectStateChange(ConnState connState) {
					BleConnManagerImpl.this.onConnectState(connState);
				}

				@Override
				protected void loadCfg() {

					// IdentifyDevice dereferences mBluetoothGatt, so it relies on
					// onDiscoveredServices having stored the handle before loadCfg runs.
					IdentifyDevice();
				}

				@Override
				protected void onDataRead(BluetoothGattCharacteristic characteristic, byte[] value) {
					// Read replies and notifications are forwarded with identical arguments, keyed
					// by service and characteristic UUID, so the receiver cannot tell one from the
					// other.
					UUID serviceUUID = characteristic.getService().getUuid();
					UUID characUUID = characteristic.getUuid();
					ServiceCharacteristicUUID serviceCharacteristicUUID = new ServiceCharacteristicUUID(serviceUUID, characUUID);
					CYLog.log("读取到数据：" + characUUID + " -> " + BtCWUtil.byte2HexStr(value));
					// A throwing receiver is caught here so its exception does not escape into
					// ConnManager's callback.
					try {
						if (intelCallback != null)
							intelCallback.onDataReceive(serviceCharacteristicUUID, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				protected void onDataChanged(BluetoothGattCharacteristic characteristic, byte[] value, int status) {

					UUID serviceUUID = characteristic.getService().getUuid();
					UUID characUUID = characteristic.getUuid();
					ServiceCharacteristicUUID serviceCharacteristicUUID = new ServiceCharacteristicUUID(serviceUUID, characUUID);
					CYLog.log("接收到数据：" + characUUID + " -> " + BtCWUtil.byte2HexStr(value));
					try {
						if (intelCallback != null)
							intelCallback.onDataReceive(serviceCharacteristicUUID, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				@Override
				protected void onDataWriteSuccess(BluetoothGattCharacteristic characteristic, byte[] value) {
					// Helpers are checked in a fixed order: dial, then custom dial, then OTA. Only
					// the first one pushing is considered, so at most one next() runs per
					// completed write, and none runs while that push is outside its file-writing
					// phase.
					if (CYDialPushHelper.getInstance().isPushing()) {
						CYLog.log("当前正在推送表盘:");
						if (CYDialPushHelper.getInstance().isDialFileWriting()){
							CYDialPushHelper.getInstance().next();
						}
						return;
					}

					if (CYCustomDialPushHelper.getInstance().isPushing()) {
						CYLog.log("当前正在推送自定义表盘:" + BtCWUtil.byte2HexStr(value));
						if (CYCustomDialPushHelper.getInstance().isDialFileWriting()){
							CYCustomDialPushHelper.getInstance().next();
						}
						return;
					}

					// With no push active, a completed write does nothing further.
					if (CYOtaHelper.getInstance().isPushing()) {
						CYLog.log("当前正在推送ota:");
						if (CYOtaHelper.getInstance().isOtaFileWriting()){
							CYOtaHelper.getInstance().next();
						}
					}
				}

				@Override
				protected void onDataWriteFail(BluetoothGattCharacteristic characteristic, byte[] value, int status) {
					// Failed writes are only logged; no push helper is advanced or stopped here.
					CYLog.log("onDataWriteFail:" + characteristic.getUuid().toString() + "->" + BtCWUtil.byte2HexStr(value));
				}

				@Override
				protected void onDiscoveredServices(BluetoothGatt gatt) {
					// Replaced on every discovery; this class never resets it to null.
					mBluetoothGatt = gatt;
				}

				@Override
				protected void onMtuChange(int mtu) {
					// The raw MTU is forwarded; BtManager's callback stores it minus 3.
					if (intelCallback != null) {
						intelCallback.onMtuChange(mtu);
					}
				}

				@Override
				protected void onBeforeWriteData(UUID serviceUuid, UUID charUuid, byte[] data) {
					// Each outgoing payload is recorded by UUID pair with CYTimeOutHandUtils.
					// BtDataHandManager feeds the same utility with the frames it receives.
					ServiceCharacteristicUUID serviceCharacteristicUUID=new ServiceCharacteristicUUID(serviceUuid,charUuid);
					CYTimeOutHandUtils.getInstance(BleConnManagerImpl.this).recordWriteTrace(serviceCharacteristicUUID,data);
				}
			};
		}
	}

	/**
	 * Nothing is returned; onMtuChange relays whatever MTU the link later reports.
	 */
	public void requestMtu(int mtu) {
		if (npBleAbsConnManager != null) {
			npBleAbsConnManager.reqMTU(mtu);
		}
	}

	@Override
	public void onConnectState(ConnState connState) {
		// Runs for every state, CONNECTED included, so a successful IdentifyDevice also clears the
		// flag and stops any helper still marked as syncing or pushing.
		isMutualRunning = false;
		// The characteristics belong to the identified link: once it is gone, sends are dropped
		// until IdentifyDevice finds them on the next one.
		if (connState != ConnState.CONNECTED) {
			writeChara = null;
			notifyChara = null;
		}

		// Listeners learn of the new state before the helpers below are reset.
		if (intelMutualCallback != null) {
			intelMutualCallback.onConnectedStateChange(connState);
		}
		// The sync helper is also freed, while the push helpers only have their pushing flag
		// dropped.
		if (CYDataSyncHelper.getInstance().isSyncing()) {
			CYDataSyncHelper.getInstance().setSyncing(false);
			CYDataSyncHelper.getInstance().free();
		}
		if (CYDialPushHelper.getInstance().isPushing()) {
			CYDialPushHelper.getInstance().setPushing(false);
		}
		if (CYCustomDialPushHelper.getInstance().isPushing()) {
			CYCustomDialPushHelper.getInstance().setPushing(false);
		}
		if (CYOtaHelper.getInstance().isPushing()) {
			CYOtaHelper.getInstance().setPushing(false);
		}
		if (CYMsgPushHelper.getInstance().isPushing()) {
			CYMsgPushHelper.getInstance().setPushing(false);
		}
	}

	/**
	 * 配置当前的连接使用的服务和特征
	 */

	private final void IdentifyDevice() {
		CYLog.log("开始识别设备");

		// The default command service is tried first. The listed ServiceChara fallbacks are tried
		// in order only when the device lacks it.
		BluetoothGattService bluetoothGattService = mBluetoothGatt.getService(command_ServiceUuid);
		if (bluetoothGattService == null) {
			CYLog.log("默认的手表uuid没有匹配到，需要找适配列表里面的" + serviceCharacteristicsList);

			// The first fallback whose service exists wins, even if its characteristics are
			// missing; the later check then rejects the device.
			for (ServiceChara schara : serviceCharacteristicsList) {
				bluetoothGattService = mBluetoothGatt.getService(schara.getServiceUUid());
				if (bluetoothGattService != null) {
					writeChara = bluetoothGattService.getCharacteristic(schara.getCharaWriteUUid());
					notifyChara = bluetoothGattService.getCharacteristic(schara.getCharaReceiveUUid());
					break;
				}
			}
		} else {
			notifyChara = bluetoothGattService.getCharacteristic(command_CharaRUuid);
			writeChara = bluetoothGattService.getCharacteristic(command_CharaWUuid);
		}

		// The DFU notify channel is optional. If its service or characteristic is absent, the
		// exception is printed and identification goes on with the command pair.
		try {
			BluetoothGattCharacteristic dfuNotifyChara = mBluetoothGatt.getService(dfu_ServiceUuid).getCharacteristic(dfu_CharaRUuid);
			npBleAbsConnManager.enableNotification(dfuNotifyChara);
			npBleAbsConnManager.setCharacteristicNotificationCallback(dfuNotifyChara);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// All three must be found. A matching service with either characteristic missing still
		// counts as unsupported.
		if (bluetoothGattService != null && notifyChara != null && writeChara != null) {
			CYLog.log("识别成功，此设备是手表");
			// 设置返回通知
			npBleAbsConnManager.enableNotification(notifyChara);
			npBleAbsConnManager.setCharacteristicNotificationCallback(notifyChara);
			// CONNECTED is reported only after writeChara is in place, so sends from listeners
			// reacting to it pass the null check.
			onConnectState(ConnState.CONNECTED);
		} else {
			CYLog.log("无识别结果，未知设备！！！断开连接");
			if (intelMutualCallback != null) {
				intelMutualCallback.notSupport();
			}
			// Listeners get notSupport before the link is closed.
			disConnectDevice();
		}
	}

}
