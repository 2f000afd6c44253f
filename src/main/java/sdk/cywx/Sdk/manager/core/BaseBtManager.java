/*
 * Manages the phone's Bluetooth link to a single bound device: it listens for adapter on/off
 * broadcasts, validates and starts connections, and fans connection states out to registered
 * ConnCallback listeners. Concrete subclasses supply the BaseConnService that does the actual GATT
 * work through initConnService. A connection request flows from connectDevice through
 * intelConnCode and verifyConnBefore to realConnCode, which may first scan to cache the device
 * name. The main-thread handler holds at most the latest delayed step, because reConn,
 * intelConnCode and a successful name scan each clear all of its pending tasks. The MAC saved by
 * bindDevice is what automatic reconnection uses.
 */
package sdk.cywx.Sdk.manager.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;

import sdk.cywx.Sdk.BtSDK;
import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.ConnCallback;
import sdk.cywx.Sdk.cfg.CYConfig;
import sdk.cywx.Sdk.enums.CYInteractiveStateEnum;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.BaseConnService;
import sdk.cywx.sdkBt.core.scan.BleScanner;
import sdk.cywx.sdkBt.core.scan.ScanListener;
import sdk.cywx.sdkBt.device.CYDevice;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;
import sdk.cywx.sdkExtra.utils.ShareUtils;

abstract class BaseBtManager {
    BleStateReceiver bleStateReceiver = new BleStateReceiver(); //蓝牙的状态监听
    public BaseConnService baseConnService = null;  //ble通信层

    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private CYConfig btConfig = null;   //sdk配置
    /**
     * Defaults to 20 bytes until a subclass updates it, for example after an MTU exchange.
     */
    protected int mtu = 20; //最大传输的字节数
    /**
     * Set false by disConnectDevice and onBtConnException; while true, verifyConnBefore rejects
     * new requests.
     */
    protected boolean isConnectIng = false; //当前是否在连接蓝牙
    /**
     * Set true by disConnectDevice and cleared by realConnCode; while true, withBleConnState skips
     * auto-reconnect.
     */
    private boolean isHandDisConn = false;  //是否是手机端主动断开的连接
    private boolean boolIsInterceptConn = false;  //连接前的操作标志
    /**
     * Ensures only one of the name-scan match handler and the scan timeout in realConnCode goes on
     * to connect.
     */
    private boolean hadScanDeviceFlag;  //是否正在为缓存设备名称而扫描
    private BluetoothGatt mBluetoothGatt = null;
    /**
     * Bound to the main looper, so every delayed connect, scan stop and reconnect runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CYInteractiveStateEnum wristbandInteractiveStateEnum = CYInteractiveStateEnum.IDLE;//腕带交互状态

    protected BtDataHandManager btDataHandManager = new BtDataHandManager();
    public HashSet<ConnCallback> bleConnCallbackHashSet = new HashSet<>();
    /**
     * Stays null until the first withBleConnState call.
     */
    protected ConnState btConnState = null;    //手表连接状态

    public BaseBtManager() {
        // Falls back to a default CYConfig when the SDK has none.
        btConfig = BtSDK.getInstance().getBtConfig();
        if (null == btConfig) {
            btConfig = new CYConfig();  //使用默认的配置
        }
        startListen();
        // initConnService runs inside this constructor, before the subclass's own field
        // initializers, so an override must not rely on subclass fields. cfgUUID must follow it,
        // because it dereferences baseConnService.
        baseConnService = initConnService();
        cfgUUID();
    }

    //配置一下服务和特征的id
    private void cfgUUID() {
        baseConnService.cfgUUID(CYUuid.getDefaultCfg(), false);
    }

    public void registerConnCallback(ConnCallback cyConnCallback) {
        // Duplicates, as judged by the callback's equals and hashCode, are ignored.
        if (!bleConnCallbackHashSet.contains(cyConnCallback)) {
            bleConnCallbackHashSet.add(cyConnCallback);
        }
    }

    public void unRegisterConnCallback(ConnCallback cyConnCallback) {
        if (bleConnCallbackHashSet.contains(cyConnCallback)) {
            bleConnCallbackHashSet.remove(cyConnCallback);
        }
    }

    public void registerWristbandCallback(CYDataCallback cyDataCallback) {
        btDataHandManager.registerWristbandCallback(cyDataCallback);
    }

    public void unRegisterWristbandCallback(CYDataCallback cyDataCallback) {
        btDataHandManager.unRegisterWristbandCallback(cyDataCallback);
    }

    public ConnState getBtConnState() {
        return btConnState;
    }

    public void connectDevice(String ble_MacAddress) {
        // The adapter is fetched again on each call rather than relying on the one taken at
        // construction.
        initBt();
        // getRemoteDevice throws IllegalArgumentException for a malformed or lowercase address, so
        // such an address is rejected here.
        if (!BtCWUtil.isRightBleMacAddress(ble_MacAddress)) {
            CYLog.logAndSave("connectDevice，mac地址都不对,地址要注意大写,且不能为空！！！！！");
            return;
        }
        intelConnCode(bluetoothAdapter.getRemoteDevice(ble_MacAddress));
    }


    public void disConnectDevice() {
        CYLog.logAndSave("=====>手动处理断开");
        // Marks the disconnect as user-initiated, so the CONNEXCEPTION state it may produce does
        // not trigger reConn.
        isHandDisConn = true;
        isConnectIng = false;
        baseConnService.disConnectDevice();
    }

    private void initBt() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    private void onBleOpen() {
        for (ConnCallback connCallback : bleConnCallbackHashSet) {
            connCallback.onConnState(ConnState.STATE_ON);
        }
        // Each STATE_ON broadcast notifies listeners first and only then, if enabled in the
        // config, schedules a reconnect.
        if (null != btConfig && btConfig.isAutoConnAfterEnable()) {  //如果打开了蓝牙之后自动重连
            reConn();
        }
    }

    private void reConn() {
        // Cancels every pending task on the handler, including an unfinished HONOR delay or
        // name-scan timeout, so only this reconnect remains.
        handler.removeCallbacksAndMessages(null);
        //延时连接
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 3000 ms delay may outlive the adapter, so its state is checked again when
                // the task runs.
                if (!bluetoothAdapter.isEnabled()) {
                    return;
                }
                String mac = ShareUtils.getInstance().getMac();
                CYLog.logAndSave("尝试重连, mac = " + mac);
                // With no saved MAC (for example after unBindDevice stored null), the link is
                // dropped instead of reconnecting.
                if (!TextUtils.isEmpty(mac)) {
                    connectDevice(mac);
                } else {
                    baseConnService.disConnectDevice(); //没有绑定的mac,断开连接
                }
            }
        }, 3000);
    }

    private void onBleClose() {
        for (ConnCallback connCallback : bleConnCallbackHashSet) {
            connCallback.onConnState(ConnState.STATE_OFF);
        }
    }

    /**
     * 当前蓝牙连接状态改变
     *
     * @param bleConnState 蓝牙连接状态
     */
    protected final void withBleConnState(ConnState bleConnState) {
        btConnState = bleConnState;
        CYLog.logAndSave("当前连接状态:" + btConnState);
        for (ConnCallback connCallback : bleConnCallbackHashSet) {
            connCallback.onConnState(bleConnState);
        }

        //判断是否需要重连
        if (btConnState == ConnState.CONNEXCEPTION) {//异常断开才可以
            // Reconnects only after an abnormal drop that was not a manual disconnect, and only
            // when autoReConn is on.
            if ((null != btConfig) && (!isHandDisConn()) && btConfig.isAutoReConn()) {  //连接异常,不是用户手动断开的,自动重连
                reConn();
            }
        }

    }

    /**
     * 子类覆写
     */
    protected void onBtConnException() {
        // Clears the in-progress flag so a later verifyConnBefore call can pass; overrides should
        // keep this behaviour.
        isConnectIng = false;
    }

    /**
     * 连接之前的校验
     *
     * @param ble_MacAddress ble mac
     * @return true标识可连接
     */
    private boolean verifyConnBefore(String ble_MacAddress) {
        // Checks run in order: adapter enabled, valid MAC, no pending request, not already
        // connected. The first failure rejects the request with a log line.
        if (!BtCWUtil.isBLeEnabled()) {
            CYLog.logAndSave("verifyConnBefore，蓝牙没有打开呢！");
            return false;
        }
        if (!BtCWUtil.isRightBleMacAddress(ble_MacAddress)) {  //验证地址是否正确
            CYLog.logAndSave("verifyConnBefore，mac地址都不对,地址要注意大写,且不能为空！！！！！");
            return false;
        }
        if (isConnectIng) {
            CYLog.logAndSave("verifyConnBefore，ble-当前已经发出了连接请求，还没响应，不需要再发送这次请求");
            return false;
        }
        if (null != baseConnService && baseConnService.isConnected()) {
            CYLog.logAndSave("verifyConnBefore，已经是连接的，，不需要继续往下执行了");
            return false;
        }
        return true;
    }

    protected boolean isConnectIng() {
        return isConnectIng;
    }

    protected boolean isConnected() {
        return null != baseConnService && baseConnService.isConnected();
    }

    public boolean isHandDisConn() {
        return isHandDisConn;
    }

    protected void onHandDisConnected() {

    }


    private IntentFilter createStateFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);   //已经连接
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);    //已经断开连接
        return intentFilter;
    }

    /**
     * 开始监听
     */
    public void startListen() {
        try {
            Context context = BtSDK.getContext();
            if (null != context) {
                // Failures while registering, and a null context, are only logged, so the manager
                // still works but gets no adapter broadcasts.
                context.registerReceiver(bleStateReceiver, createStateFilter());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束监听
     */
    public void stopListen() {
        try {
            // Unregistering a receiver that was never registered throws, and the exception is
            // caught here. A null context is caught the same way.
            BtSDK.getContext().unregisterReceiver(bleStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定指定的设备,保存其mac
     *
     * @param device 设备对象
     */
    public void bindDevice(CYDevice device) {
        String macAddress = device.getMac();
        // The stored MAC is the one reConn reads for automatic reconnection.
        ShareUtils.getInstance().setMac(macAddress);
    }

    /**
     * 解绑设备
     */
    public void unBindDevice() {
        ShareUtils.getInstance().setMac(null);
    }

    /**
     * 校验后发起连接,荣耀手机先建立并断开一次gatt再连接
     *
     * @param device 设备
     */
    private void intelConnCode(final BluetoothDevice device) {
        //#1 连接之前的校验
        if (verifyConnBefore(device.getAddress())) {
            CYLog.logAndSave("当前实际发出连接请求的设备是:" + device.getAddress() + " -> " + device.getName());
            // Listeners see CONNECTING before any GATT work starts.
            withBleConnState(ConnState.CONNECTING);
            String brand = Build.BRAND;
            CYLog.logAndSave("发起连接的手机型号:" + brand);
            if ("HONOR".equalsIgnoreCase(brand)) {
                // On HONOR phones, a GATT client with an empty callback is opened and closed at
                // once. The real connect then waits 1000 ms, after clearing all other pending
                // handler tasks.
                BluetoothGatt bluetoothGatt = device.connectGatt(BtSDK.getContext(), false, new BluetoothGattCallback() {});
                CYLog.logAndSave("bluetoothGatt" + bluetoothGatt.getDevice().toString());
                bluetoothGatt.disconnect();
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realConnCode(device);
                    }
                }, 1000);
            } else {
                realConnCode(device);
            }
        }
    }

    private void realConnCode(final BluetoothDevice device) {
        String brand = Build.BRAND;
        // Both flags are reset at each real connect attempt, so a later abnormal drop is eligible
        // for auto-reconnect again.
        boolIsInterceptConn = false;    //开始连接,连接前的操作标志标志位置复位
        isHandDisConn = false;  //开始连接,手动断开标志位置复位
        //注意：有些设备获取不到name,需要先扫描缓存一下设备名称再连接
        if (!TextUtils.isEmpty(device.getName())) {
            if (null != mBluetoothGatt) {
                CYLog.logAndSave("已经有过设备缓存信息,刷新后,开始连接");
            }
            // On OPPO and VIVO phones, a 15 s scan runs alongside the connect. The connect itself
            // is not delayed.
            if (brand.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("VIVO")) {
                BleScanner.getInstance().startScan();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleScanner.getInstance().stopScan();
                    }
                }, 15 * 1000);
            }
            // Connects with the BluetoothDevice object, unlike the name-scan path, which connects
            // by MAC string.
            baseConnService.connectDevice(device);
        } else {
            CYLog.logAndSave("名称为空，需要开启一下扫描来缓存一下设备名称");
            hadScanDeviceFlag = true;
            final ScanListener scanListener = new ScanListener() {
                @Override
                public void onScan(CYDevice bleDevice) {
                    if (BleScanner.isShowScanLog)
                        CYLog.logAndSave("hadScanDeviceFlag=====>" + hadScanDeviceFlag + "///扫描到的设备:" + bleDevice.toString());
                    // Matches by MAC, ignoring case. For example, an advertised "aa:bb:…" matches
                    // device address "AA:BB:…".
                    if (hadScanDeviceFlag && bleDevice != null && bleDevice.getMac().equalsIgnoreCase(device.getAddress())) {
                        BleScanner.getInstance().unRegisterScanListener(this);
                        hadScanDeviceFlag = false;
                        // Cancelling all handler tasks also removes the 15 s timeout below, so the
                        // timeout can never start a second connect.
                        handler.removeCallbacksAndMessages(null);
                        BleScanner.getInstance().stopScan();
                        CYLog.logAndSave("扫描到设备了，停止扫描，然后再连接");
                        //搜索到设备后,延时一下再连接
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Connects 3000 ms after the match, once scanning has stopped.
                                baseConnService.connectDevice(bleDevice.getMac());
                            }
                        }, 3000);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    CYLog.logAndSave("onScanFailed====>" + errorCode);
                }
            };
            BleScanner.getInstance().registerScanListener(scanListener);
            BleScanner.getInstance().startScan();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleScanner.getInstance().stopScan();
                    BleScanner.getInstance().unRegisterScanListener(scanListener);
                    CYLog.logAndSave("扫描设备超时，停止扫描，然后再连接");
                    // The flag is still true only if no match arrived within 15 s. The device is
                    // then connected directly after a 2000 ms pause, without a cached name.
                    if (hadScanDeviceFlag) {
                        hadScanDeviceFlag = false;
                        //扫描超时,延时一下再直接连接
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                baseConnService.connectDevice(device);
                            }
                        }, 2000);
                    }
                }
            }, 15 * 1000);
        }
    }

    public boolean isMutualRunning() {
        // Requires initConnService to have returned a BleConnManagerImpl; otherwise this cast
        // throws ClassCastException.
        return ((BleConnManagerImpl) baseConnService).isMutualRunning;
    }

    public void requestMtu(int mtuIndex) {
        BleConnManagerImpl bleConnManager = (BleConnManagerImpl) baseConnService;
        // Casting null yields null, so this guards against a null service but not against another
        // service type.
        if (null != bleConnManager) {
            bleConnManager.requestMtu(mtuIndex);
        }
    }

    public CYInteractiveStateEnum getWristbandInteractiveStateEnum() {
        return wristbandInteractiveStateEnum;
    }

    protected void setWristbandInteractiveStateEnum(CYInteractiveStateEnum wristbandInteractiveStateEnum) {
        this.wristbandInteractiveStateEnum = wristbandInteractiveStateEnum;
    }


    public BaseConnService getBaseConnService() {
        return baseConnService;
    }

    public int getMtu() {
        return mtu;
    }

    public boolean isBtConnected() {
        // True only when the service reports a live link and the last state reported to listeners
        // was CONNECTED.
        boolean isConn = isConnected();
        ConnState bleConnState = getBtConnState();
        return isConn && bleConnState == ConnState.CONNECTED;
    }

    /**
     * Called from the base constructor; the result must be non-null, because cfgUUID dereferences
     * it immediately.
     */
    abstract BaseConnService initConnService();

    /**
     * 监听蓝牙状态改变
     */
    private class BleStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            CYLog.logAndSave("BleStateReceiver " + action);
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR, which falls to the default branch and is ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:    // 当前系统蓝牙处于关闭状态
                        CYLog.logAndSave("当前系统蓝牙处于关闭状态");
                        onBleClose();
                        break;
                    case BluetoothAdapter.STATE_ON: // 当前系统蓝牙处于开启状态
                        CYLog.logAndSave("当前系统蓝牙处于开启状态");
                        onBleOpen();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        CYLog.logAndSave("当前系统蓝牙正在打开......");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        CYLog.logAndSave("当前系统蓝牙正在关闭......");
                        break;
                    default:
                        break;
                }
            } else {
                // ACL connect and disconnect broadcasts are only logged; they do not change any
                // connection state here.
                BluetoothDevice connDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (null == connDevice) {
                    CYLog.logAndSave("设备为空，不需要往后执行......");
                    return;
                }
                CYLog.logAndSave("跟本次广播相关的设备===>" + connDevice.getName() + "/" + connDevice.getAddress());
            }
        }
    }
}
