/*
 * Converts one alarm clock between CYClock and bytes through a shared instance. Parsing reads the
 * number, the enable flag, a BCD hour and minute and seven day flags from rawData[1] to
 * rawData[11]. Packing writes the same values into an 11-byte array starting at index 0, so each
 * packed offset is one less than its parsed offset.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 闹钟操作
 *
 */
class ClockWorker implements BaseWristbandParser<CYClock>, BaseWristbandPacker<CYClock> {

    private static ClockWorker wristBandClockWorker = new ClockWorker();

    private ClockWorker() {
    }

    public static ClockWorker getInstance() {
        return wristBandClockWorker;
    }

    @Override
    public CYClock parserReadData(byte[] rawData) {
        CYClock clock = new CYClock();

        clock.setNumber(BtDataUtil.byte2IntLR(rawData[1]));

        // Any value of 1 or more enables the alarm, while getCycle accepts only exactly 1. So a
        // byte of 2 turns the alarm on but leaves a day off.
        clock.setEnable(BtDataUtil.byte2IntLR(rawData[2]) >= 1);

        // rawData must hold at least 12 bytes, or the reads up to index 11 throw
        // ArrayIndexOutOfBoundsException.
        byte originHMData[] = new byte[2];
        originHMData[0] = rawData[3];
        originHMData[1] = rawData[4];

        byte hmData[] = BtDataUtil.bcdToNumber(originHMData);

        clock.setHour(hmData[0]);

        clock.setMinute(hmData[1]);

        byte cycleBytes[] = new byte[7];

        cycleBytes[0] = rawData[5];
        cycleBytes[1] = rawData[6];
        cycleBytes[2] = rawData[7];
        cycleBytes[3] = rawData[8];
        cycleBytes[4] = rawData[9];
        cycleBytes[5] = rawData[10];
        cycleBytes[6] = rawData[11];

        clock.setCycle(getCycle(cycleBytes));

        return clock;
    }

    @Override
    public byte[] packWriteData(CYClock clock) {

        byte[] wData = new byte[11];

        wData[0] = (byte) clock.getNumber();
        wData[1] = (byte) (clock.isEnable() ? 1 : 0);

        byte originHm[] = new byte[2];

        originHm[0] = (byte) clock.getHour();
        originHm[1] = (byte) clock.getMinute();

        byte hmList[] = BtDataUtil.numberToBCD(originHm);

        wData[2] = hmList[0];
        wData[3] = hmList[1];

        // getCycle must return at least seven entries: a shorter array throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException. Each true is sent
        // as 1 and each false as 0.
        boolean cycle[] = clock.getCycle();

        wData[4] = (byte) (cycle[0] ? 1 : 0);
        wData[5] = (byte) (cycle[1] ? 1 : 0);
        wData[6] = (byte) (cycle[2] ? 1 : 0);
        wData[7] = (byte) (cycle[3] ? 1 : 0);
        wData[8] = (byte) (cycle[4] ? 1 : 0);
        wData[9] = (byte) (cycle[5] ? 1 : 0);
        wData[10] = (byte) (cycle[6] ? 1 : 0);

        return wData;
    }


    /**
     * Maps seven bytes to day flags, each true only for a value of exactly 1.
     */
    private boolean[] getCycle(byte[] cycleBuffer) {
        boolean[] cycle = new boolean[7];

        cycle[0] = BtDataUtil.byte2IntLR(cycleBuffer[0]) == 1;
        cycle[1] = BtDataUtil.byte2IntLR(cycleBuffer[1]) == 1;
        cycle[2] = BtDataUtil.byte2IntLR(cycleBuffer[2]) == 1;
        cycle[3] = BtDataUtil.byte2IntLR(cycleBuffer[3]) == 1;
        cycle[4] = BtDataUtil.byte2IntLR(cycleBuffer[4]) == 1;
        cycle[5] = BtDataUtil.byte2IntLR(cycleBuffer[5]) == 1;
        cycle[6] = BtDataUtil.byte2IntLR(cycleBuffer[6]) == 1;

        return cycle;
    }

}
