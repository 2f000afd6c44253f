/*
 * Turns raw frames from the link into parsed data objects and hands them to registered
 * CYDataCallback listeners, and does the same for command timeouts. handData logs each frame and
 * decodes it, either as firmware-version text or through CYDataHandImpl. It then records the frame
 * with CYTimeOutHandUtils against the BLE connection service and delivers the result. Listeners
 * live in a CopyOnWriteArraySet, so adding or removing one during delivery does not disturb the
 * loop in progress.
 */
package sdk.cywx.Sdk.manager.core;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.UUID;

import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.uuid.ServiceCharacteristicUUID;
import sdk.cywx.sdkData.ble.watch.CYCommandContainer;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYFirmware;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.processor.impl.TimeoutDataParserUtils;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;

/**
 * 手环数据处理
 */
class BtDataHandManager {

    /**
     * Created lazily on the first frame and reused for every later one.
     */
    private CYDataHandImpl wristbandDataHandImpl;

    private CopyOnWriteArraySet<CYDataCallback> wristbandDataCallbackHashSet = new CopyOnWriteArraySet<>();

    public BtDataHandManager() {
    }

    protected void registerWristbandCallback(CYDataCallback wristbandDataCallback) {

        // The null check keeps null listeners out, and duplicates are ignored, which the set
        // would do anyway.
        if (wristbandDataCallback != null && !wristbandDataCallbackHashSet.contains(wristbandDataCallback)) {
            wristbandDataCallbackHashSet.add(wristbandDataCallback);
        }
    }

    protected void unRegisterWristbandCallback(CYDataCallback wristbandDataCallback) {

        if (wristbandDataCallback != null && wristbandDataCallbackHashSet.contains(wristbandDataCallback)) {
            wristbandDataCallbackHashSet.remove(wristbandDataCallback);
        }
    }

    public void handData(ServiceCharacteristicUUID serviceCharacteristicUUID, byte[] data) {
        handWristbandData(data, serviceCharacteristicUUID);
    }

    /**
     * 处理回调的数据
     *
     * @param data
     */
    private void handWristbandData(byte[] data, ServiceCharacteristicUUID serviceCharacteristicUUID) {

        if (wristbandDataHandImpl == null) {
            wristbandDataHandImpl = new CYDataHandImpl();
        }

        CYLog.log("handWristbandData = "+BtCWUtil.byte2HexStr(data));

        CYLog.logAndSave("接收--->[ "+BtCWUtil.byte2HexStr(data, "，")+" ]");

        CYBaseData wristbandData = null;
        // The cast assumes the connection service is the BleConnManagerImpl that
        // BtManager.initConnService builds. It is fetched again for each frame to key the trace
        // record.
        BleConnManagerImpl connService = (BleConnManagerImpl) BtManager.getInstance().getBaseConnService();

        // Frames from the 0x2A28 characteristic become version text in the platform default
        // charset and skip command parsing. All other frames go to CYDataHandImpl with their
        // characteristic UUID.
        if (serviceCharacteristicUUID.getCharacteristicUUID().equals(UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb"))) {
            //固件版本
            CYFirmware cyFirmware = new CYFirmware();
            cyFirmware.setVersion(new String(data));
            wristbandData = cyFirmware;
        } else {
            wristbandData = wristbandDataHandImpl.onHandReceiveData(data,serviceCharacteristicUUID.getCharacteristicUUID());
        }

        // The receive trace is recorded after parsing, for parsed and unparsed frames alike.
        CYTimeOutHandUtils.getInstance(connService).recordReceiveTrace(serviceCharacteristicUUID, data);

        // A null result, from an unmapped or unhandled command, is still delivered to every
        // listener.
        onCallbackWristbandData(wristbandData);
    }

    protected void onCallbackWristbandData(CYBaseData wristbandData) {
        // The try surrounds the whole loop, so an exception from one listener skips the listeners
        // after it.
        try {
            if (wristbandDataCallbackHashSet != null) {
                for (CYDataCallback wristbandDataCallback : wristbandDataCallbackHashSet) {
                    wristbandDataCallback.onGetData(wristbandData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTimeOut(byte[] data) {

        // data needs at least one byte, because byte 0 is read as the command. The container may
        // return null for an unknown code, and that null enum is still passed to
        // TimeoutDataParserUtils and to the listeners.
        int publicCommand = BtCWUtil.byte2IntLR(data[0]);
        CYCommandEnum wristbandCommandEnum = CYCommandContainer.getInstance().get(publicCommand);
        CYTimeout wristbandTimeout = new CYTimeout();

        Object extra = TimeoutDataParserUtils.codeTimeoutExtra(wristbandCommandEnum, data);

        wristbandTimeout.setWristbandCommandEnum(wristbandCommandEnum);
        wristbandTimeout.setExtra(extra);

        try {
            if (wristbandDataCallbackHashSet != null) {
                for (CYDataCallback wristbandDataCallback : wristbandDataCallbackHashSet) {
                    wristbandDataCallback.onTimeOut(wristbandTimeout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
