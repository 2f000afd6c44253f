/*
 * Abstract base for a Bluetooth device connection. Subclasses implement connect, disconnect, send
 * and read, and this class holds the service and characteristic UUIDs they work with. cfgUUID
 * replaces or appends to a list of ServiceChara entries, and only the first entry in that list
 * sets the command service and its write and receive characteristics. The DFU UUIDs are fixed at
 * construction. connectDevice(String) resolves an address through the default adapter and then
 * delegates to the abstract BluetoothDevice overload.
 */
package sdk.cywx.Sdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.core.IntelMutualCallback;
import sdk.cywx.Sdk.manager.extend.serviceChara.ServiceChara;
import sdk.cywx.sdkExtra.log.CYLog;

/**
 * 统一的连接对象，具体实现由子类完成
 */
public abstract class BaseConnService {
    //命令服务与特征
    protected java.util.UUID command_ServiceUuid = null;
    /**
     * These and command_ServiceUuid stay null until cfgUUID loads a ServiceChara.
     */
    protected UUID command_CharaWUuid = null;
    protected UUID command_CharaRUuid = null;

    //dfu服务的uuid
    protected UUID dfu_ServiceUuid = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
    /**
     * Same literal values that CYCommandManager hard-codes for its DFU-service commands, so a
     * change here must be mirrored there by hand.
     */
    protected UUID dfu_CharaWUuid = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
    protected UUID dfu_CharaRUuid = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

    protected List<ServiceChara> serviceCharacteristicsList = new ArrayList<ServiceChara>();

    protected List<ServiceChara>  service_charaList_MTK = new ArrayList<>();

    protected IntelMutualCallback intelMutualCallback;


    public BaseConnService(IntelMutualCallback intelMutualCallback) {
        this.intelMutualCallback = intelMutualCallback;
    }

    //专门的Service和两个Chara配置
    public void cfgUUID(ServiceChara serviceChara, boolean isAppend)
    {
        // With isAppend false the list is emptied first, so the new entry becomes index 0 and
        // takes over the command UUIDs. With true it goes to the end, and the existing first entry
        // keeps them.
        if (!isAppend) {
            serviceCharacteristicsList.clear();
        }

        serviceCharacteristicsList.add(serviceChara);
        loadServiceChara();//加载下配置
    }

    private void loadServiceChara()
    {
        CYLog.log("serviceCharacteristicsList.size = " + serviceCharacteristicsList.size());

        // Only index 0 is read. Later entries stay in the list but never feed the command UUIDs
        // here.
        if(serviceCharacteristicsList.size() > 0) {
            ServiceChara serviceChara = serviceCharacteristicsList.get(0);
            command_ServiceUuid = serviceChara.getServiceUUid();
            command_CharaWUuid = serviceChara.getCharaWriteUUid();
            command_CharaRUuid = serviceChara.getCharaReceiveUUid();
        }
    }

    public IntelMutualCallback getIntelMutualCallback() {
        return intelMutualCallback;
    }

    public void connectDevice(String address)
    {
        final BluetoothAdapter adapter =BluetoothAdapter.getDefaultAdapter();

        // getRemoteDevice throws IllegalArgumentException for a malformed address, so the string
        // must be six colon-separated upper-case hex pairs. getDefaultAdapter returns null on
        // hardware without Bluetooth.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        connectDevice(device);
    }


    public abstract void connectDevice(BluetoothDevice device);
    public abstract void disConnectDevice();
    public abstract boolean isConnected();
    public abstract void onConnectState(ConnState connState);

    /**
     * CYCommandManager calls the byte[] overloads. It uses the one without UUIDs for packets from
     * DataPackerUtils, and the UUID one for packets bound to an explicit service and write
     * characteristic.
     */
    public abstract  void sendByString(String  sendArr);
    public abstract  void sendByByte(byte[] sendArr);

    public abstract  void sendByString(UUID serviceUuid, UUID writerUuid, String  sendArr);
    public abstract  void sendByByte(UUID serviceUuid, UUID writerUuid, byte[] sendArr);


    /**
     * No data comes back through this call. It returns void, so any value that is read has to
     * arrive through another path.
     */
    public abstract void readData(UUID serviceUuid, UUID chaRuuid);
}
