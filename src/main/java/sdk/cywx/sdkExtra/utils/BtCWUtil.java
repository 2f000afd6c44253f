/*
 * Thin entry points that pass hex and byte-to-int conversions straight to BtDataUtil. It adds two
 * checks against the platform BluetoothAdapter: whether the radio is on, and whether a string is a
 * valid MAC address.
 */
package sdk.cywx.sdkExtra.utils;

import android.bluetooth.BluetoothAdapter;

import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 蓝牙相关工具，字节处理同 BtDataUtil
 */
public class BtCWUtil {

    public static String byte2HexStr(byte[] b) {
        return BtDataUtil.byte2HexStr(b);
    }

    public static String byte2HexStr(byte[] b, String separator) {
        return BtDataUtil.byte2HexStr(b, separator);
    }

    public static byte[] hexStr2Byte(String hex) {
        return BtDataUtil.hexStr2Byte(hex);
    }

    public static int byte2IntLR(byte... b) {
        return BtDataUtil.byte2IntLR(b);
    }

    public static int byte2IntRL(byte... b) {
        return BtDataUtil.byte2IntRL(b);
    }

    /**
     * 手机蓝牙是否已打开
     */
    public static boolean isBLeEnabled() {
        // getDefaultAdapter returns null on a device without Bluetooth, which counts here as not
        // enabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * mac 地址是否合法，如 "AA:BB:CC:DD:EE:FF"(大写)
     */
    public static boolean isRightBleMacAddress(String mac) {
        return BluetoothAdapter.checkBluetoothAddress(mac);
    }
}
