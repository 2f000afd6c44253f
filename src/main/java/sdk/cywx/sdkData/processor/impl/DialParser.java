/*
 * Rebuilds the watch's dial list from numbered packets and returns it once the last packet
 * arrives. Each packet gives the packet count at index 1, its own 1-based index at index 2 and the
 * last dial index at index 3, followed by 15 payload bytes from index 4. The payload is appended
 * as hex to a builder shared across calls, which is cleared by packet 1, so packets must come in
 * order. On the last packet, codeDial cuts the text into 4-byte entries and reverses the bytes of
 * each. The first entry becomes the current dial and the rest the dial list.
 */
package sdk.cywx.sdkData.processor.impl;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.sdkData.data.watch.dial.CYDialData;
import sdk.cywx.sdkData.utils.BtDataUtil;

class DialParser implements BaseWristbandParser<CYDialData> {
    
    private DialParser() {}
    
    private static DialParser INSTANCE = new DialParser();
    private StringBuilder stringBuilder = new StringBuilder();
    
    public static DialParser getInstance() {
        return INSTANCE;
    }
    
    
    @Override
    public CYDialData parserReadData(byte[] data) {
        int packetCount = BtDataUtil.byte2IntLR(data[1]);
        int packetIndex = BtDataUtil.byte2IntLR(data[2]);
        int lastDialIndex = BtDataUtil.byte2IntLR(data[3]);
        if (packetIndex == 1) {
            stringBuilder.delete(0, stringBuilder.length());
        }
        byte[] realDialData = new byte[15];
        System.arraycopy(data, 4, realDialData, 0, realDialData.length);
        stringBuilder.append(BtDataUtil.byte2HexStr(realDialData));
        
        if (packetIndex == packetCount) {
            // The last dial index is zero-based, so adding 1 gives the number of entries to keep,
            // the current-dial entry included.
            return codeDial(lastDialIndex + 1);
        } else {
            return null;
        }
    }
    
    private static byte[] reverseArray(byte[] arr) {
        byte[] reverseArr = new byte[arr.length];
        for (int i = 0; i < arr.length; i++) {
            reverseArr[i] = arr[arr.length - i - 1];
        }
        return reverseArr;
    }
    
    private CYDialData codeDial(int totalDialNumber) {
        CYDialData deviceDialData = new CYDialData();
        List<String> dialList = new ArrayList<>();
        String dialSizeHexString = stringBuilder.toString();
        // 更改低字节序为大端序
        int len = (dialSizeHexString.length() / 4) / 2;
        int setCount = 0;
        for (int i = 0; i < len; i++) {
            int index = i * 8;
            String dial = dialSizeHexString.substring(index, index + 8);
            byte[] bytes = reverseArray(BtDataUtil.hexStr2Byte(dial));
            dialList.add(BtDataUtil.byte2HexStr(bytes));
            setCount++;
            if (setCount == totalDialNumber) {
                break;
            }
        }
        // 第一项为当前 表盘序号
        deviceDialData.setCurrentDialNumber(dialList.get(0));
        // 余下的为 表盘 列表数据
        dialList.remove(0);
        deviceDialData.setDialList(dialList);
        return deviceDialData;
    }
    
}
