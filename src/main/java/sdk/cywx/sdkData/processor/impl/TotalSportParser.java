/*
 * Builds one CYRealtimeTotalStep from a two-packet reply. parserReadData stores packets in
 * byteList, clearing it when packet index 0 arrives and calling cal when index 1 arrives. cal
 * reads date, distance, sleep time and run steps from the first packet, and sport time, total
 * steps and calories from the second, then clears the list.
 */
package sdk.cywx.sdkData.processor.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sdk.cywx.sdkData.data.watch.CYRealtimeTotalStep;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * <p>
 * 描述:总运动
 * <p>
 */
class TotalSportParser implements BaseWristbandParser<CYRealtimeTotalStep> {
    private static TotalSportParser instance = new TotalSportParser();

    public static TotalSportParser getInstance() {
        return instance;
    }

    /**
     * Holds the packets of the current reply on the shared instance between calls.
     */
    private List<byte[]> byteList = new ArrayList<>();

    private TotalSportParser() {
    }

    @Override
    public CYRealtimeTotalStep parserReadData(byte[] packBuf) {
        int packNo = BtDataUtil.byte2IntLR(packBuf[1]);
        if (packNo == 0) {
            byteList.clear();
        }
        byteList.add(packBuf);
        // Packet 1 triggers decoding even when packet 0 never arrived; cal then finds a count
        // other than 2.
        if (packNo == 1) {
            return cal();
        }
        return null;
    }

    private CYRealtimeTotalStep cal() {
        CYRealtimeTotalStep wristbandTotalStep = new CYRealtimeTotalStep();
        // With any count other than 2 the result is an empty CYRealtimeTotalStep, not null, and
        // the list is left as it is.
        if (byteList.size() == 2) {
            byte[] bytes = byteList.get(0);
            // The text byte2HexStr makes of each date byte is parsed as a decimal number, so text
            // "12" gives 12; text holding hex letters makes Integer.valueOf throw
            // NumberFormatException.
            int y = Integer.valueOf(BtDataUtil.byte2HexStr(new byte[]{bytes[3]}));
            int m = Integer.valueOf(BtDataUtil.byte2HexStr(new byte[]{bytes[4]}));
            int d = Integer.valueOf(BtDataUtil.byte2HexStr(new byte[]{bytes[5]}));

            // The year byte is an offset from 2000, and month and day are padded to two digits.
            String date = String.format(Locale.US, "%d-%02d-%02d", y + 2000, m, d);
            wristbandTotalStep.setDate(date);
            int distance = BtDataUtil.byte2IntLR(bytes[6], bytes[7], bytes[8]);
            wristbandTotalStep.setDistance(distance);
            int sleepTime = BtDataUtil.byte2IntLR(bytes[9], bytes[10]);
            wristbandTotalStep.setSleepTime(sleepTime);
            int runStep = BtDataUtil.byte2IntLR(bytes[11], bytes[12], bytes[13]);
            wristbandTotalStep.setRunStep(runStep);

            bytes = byteList.get(1);
            wristbandTotalStep.setSportTime(BtDataUtil.byte2IntLR(bytes[6], bytes[7]));
            wristbandTotalStep.setTotalStep(BtDataUtil.byte2IntLR(bytes[8], bytes[9], bytes[10]));
            wristbandTotalStep.setCalorie(BtDataUtil.byte2IntLR(bytes[11], bytes[12], bytes[13]));
            byteList.clear();
        }
        return wristbandTotalStep;
    }
}
