/*
 * Holds one scanned or bound device: its MAC address, name and raw advertising bytes. It is
 * Serializable, so it can be passed between components as a plain value.
 */
package sdk.cywx.sdkBt.device;

import java.io.Serializable;

import sdk.cywx.sdkExtra.utils.BtCWUtil;

/**
 * 扫描到(或已绑定)的手表：mac、名称、广播数据
 */
public class CYDevice implements Serializable {

    /**
     * Kept upper-case by setMac, e.g. "aa:bb:cc:dd:ee:ff" is stored as "AA:BB:CC:DD:EE:FF".
     */
    private String mac;
    private String name;
    private byte[] scanBytes;

    public CYDevice() {
    }

    public CYDevice(String mac, String name, byte[] scanBytes) {
        // Goes through setMac so the constructor applies the same upper-casing as the setter.
        setMac(mac);
        this.name = name;
        this.scanBytes = scanBytes;
    }

    /**
     * 大写的 "AA:BB:CC:DD:EE:FF"，可以直接用于 BluetoothAdapter.getRemoteDevice
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        // Null stays null instead of throwing.
        this.mac = mac == null ? null : mac.toUpperCase();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 原始广播数据(ScanRecord.getBytes())
     */
    public byte[] getScanBytes() {
        return scanBytes;
    }

    public void setScanBytes(byte[] scanBytes) {
        this.scanBytes = scanBytes;
    }

    @Override
    public String toString() {
        // Prints the scan bytes as hex through BtCWUtil, and prints "null" when there are none.
        return "CYDevice{mac='" + mac + "', name='" + name + "', scanBytes="
                + (scanBytes == null ? "null" : BtCWUtil.byte2HexStr(scanBytes)) + "}";
    }
}
