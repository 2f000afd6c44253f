package sdk.cywx.sdkBt.core.conn.nordic.callbacks;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * 连接过程的回调(连接中、已连接、服务发现、就绪、断开、绑定、异常)
 */
public interface CYBleCallback extends BleManagerCallbacks {
}
