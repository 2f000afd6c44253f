/*
 * Builds outgoing command frames. The packSinglePackData overloads look up a command's code in
 * CYCommandContainer and fill a fixed 16-byte frame. packWriteData builds a variable-length frame
 * with a 0xab header and a length byte around a code the caller supplies. Both put a CRC8 of the
 * frame in its last byte.
 */
package sdk.cywx.sdkData.processor.impl;

import java.util.List;

import sdk.cywx.sdkData.ble.watch.CYCommandContainer;
import sdk.cywx.sdkData.ble.watch.CYDataOpsType;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.exception.CommandNotFoundException;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkData.utils.CRCUtil;
import sdk.cywx.sdkExtra.log.CYLog;

class DataPackCode {

    public static byte[] packSinglePackData(CYCommandEnum wristbandCommand) {
        // The null binds to the byte... array of the two-argument overload, which then passes a
        // null type, so the frame holds only the code and the CRC.
        return packSinglePackData(wristbandCommand, null);
    }

    public static byte[] packSinglePackData(CYCommandEnum btCommand, byte... cData) {
        return packSinglePackData(btCommand, null, cData);
    }

    public static byte[] packSinglePackData(CYCommandEnum btCommand, CYDataOpsType wristbandDataOpsType, byte... cData) {
        try {
            // A missing command lands in the catch below, which prints the stack trace and leads
            // to a null return, so callers must check for null.
            byte cCode = (byte) CYCommandContainer.getInstance().get(btCommand);
            return packSinglePackDataCode(cCode, wristbandDataOpsType, cData);
        } catch (CommandNotFoundException wce) {
            wce.printStackTrace();
        }
        return null;
    }

    private static byte[] packSinglePackDataCode(byte cCode, CYDataOpsType wristbandDataOpsType, byte... cData) {
        // Layout: [0] code, [1] type when given, then data from index 2 with a type or index 1
        // without, and [15] CRC. Data fits in 13 bytes after a type or 14 without. One byte more
        // reaches index 15 and is overwritten by the CRC, and anything longer throws in arraycopy.
        byte[] wData = new byte[16];

        wData[0] = cCode;
        if (wristbandDataOpsType != null) {
            wData[1] = (byte) wristbandDataOpsType.getType();
            if (cData != null && cData.length > 0) {
                System.arraycopy(cData, 0, wData, 2, cData.length);
            }
        } else {
            if (cData != null && cData.length > 0) {

                CYLog.log("有效数据是:" + BtDataUtil.byte2HexStr(cData));

                System.arraycopy(cData, 0, wData, 1, cData.length);
            }
        }

        // Unused bytes stay 0, and index 15 is still 0 when the CRC8 is taken over all 16 bytes.
        wData[15] = CRCUtil.getCrc8(wData);

        return wData;
    }

    public static byte[] packWriteData(byte cCode, byte[] cData, CYDataOpsType wristbandDataOpsType) {
        byte[] wData;

        // The frame is 4 bytes (header, length, code, CRC) plus the data, plus 1 more for a type.
        // For example, no type and two data bytes give 6 bytes: 0xab, 6, code, data, data, CRC.
        if (wristbandDataOpsType != null) {
            if (cData != null && cData.length > 0) {
                wData = new byte[cData.length + 5];
            } else {
                wData = new byte[5];
            }
        } else {
            if (cData != null && cData.length > 0) {
                wData = new byte[cData.length + 4];
            } else {
                wData = new byte[4];
            }
        }

        wData[0] = (byte) 0xab;

        // This byte holds the whole frame length, so a frame over 255 bytes wraps when cast.
        wData[1] = (byte) wData.length;

        wData[2] = cCode;

        // The type, when given, goes at 3 and the data after it, before the CRC byte.
        if (wristbandDataOpsType != null) {
            wData[3] = (byte) wristbandDataOpsType.getType();
            if (cData != null && cData.length > 0) {
                System.arraycopy(cData, 0, wData, 4, cData.length);
            }
        } else if (cData != null && cData.length > 0) {
            System.arraycopy(cData, 0, wData, 3, cData.length);
        }

        // The CRC is taken over the whole frame while its last byte is still 0.
        wData[wData.length - 1] = CRCUtil.getCrc8(wData);

        return wData;
    }

    public static byte[] packData(byte... data) {
        return data;
    }

    public static List<byte[]> packMultiPacketData(byte[] data, int type, int howNum, byte... cData) {
        return null;
    }
}
