/*
 * Eagerly created singleton that builds the BLE connection service. It also supplies the
 * IntelMutualCallback that links that service to the shared handlers for connection state,
 * unsupported devices, received frames, timeouts and MTU.
 */
package sdk.cywx.Sdk.manager.core;

import sdk.cywx.Sdk.callback.ConnCallback;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.BaseConnService;
import sdk.cywx.Sdk.uuid.ServiceCharacteristicUUID;

/**
 * 蓝牙处理的最外层， 单例
 *
 */

public class BtManager extends BaseBtManager {

	private static BtManager mInstance = new BtManager();

	private BtManager() {

	}

	public static BtManager getInstance() {
		return mInstance;
	}

	//リスナの作成
	IntelMutualCallback initIntelMutualCallback() {
		// A fresh callback is made for each initConnService call and handed to the
		// BleConnManagerImpl it creates.
		return new IntelMutualCallback() {

			// 设备不支持
			@Override
			public void notSupport() {
				// Every registered ConnCallback is told the device is unsupported.
				for (ConnCallback wristbandConnCallback : bleConnCallbackHashSet) {
					wristbandConnCallback.notSupport();
				}
			}

			// 连接状态变化时
			@Override
			public void onConnectedStateChange(ConnState connState) {
				withBleConnState(connState);
			}

			// 数据接收时
			@Override
			public void onDataReceive(ServiceCharacteristicUUID serviceCharacteristicUUID, byte[] hexData) {

				// Frames are dropped silently while btDataHandManager is null; timeouts below
				// follow the same rule.
				if (btDataHandManager != null) {
					btDataHandManager.handData(serviceCharacteristicUUID, hexData);
				}
			}

			//命令超时
			@Override
			public void onTimeOut(byte[] hexData) {

				if (btDataHandManager != null) {
					btDataHandManager.onTimeOut(hexData);
				}
			}

			// Stores the usable ATT payload. The 3-byte header (1-byte opcode plus 2-byte handle)
			// is taken off, so MTU 247 leaves 244 and the default 23 leaves 20.
			@Override
			public void onMtuChange(int mtu) {
				//去掉3个字节
				BtManager.this.mtu = mtu - 3;
			}
		};
	}

	@Override
	public BaseConnService initConnService() {
		return new BleConnManagerImpl(initIntelMutualCallback());
	}

}
