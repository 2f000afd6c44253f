/*
 * Decodes one sleep summary packet into a CYSleepTotal. Bytes 1 to 7 pass through
 * BtDataUtil.bcdToNumber to give the year offset from 2000, month, day, and the start and end hour
 * and minute. Bytes 8 to 13 hold three two-byte totals for deep, light and awake. The overall
 * total is computed as their sum rather than read from the packet.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.sleep.CYSleepTotal;
import sdk.cywx.sdkData.utils.BtDataUtil;

class SleepTotalParser implements BaseWristbandParser<CYSleepTotal> {
    private static SleepTotalParser instance = new SleepTotalParser();

    private SleepTotalParser() {

    }

    public static SleepTotalParser getInstance() {
        return instance;
    }

    @Override
    public CYSleepTotal parserReadData(byte[] mBuffer) {
        CYSleepTotal cyWristbandSleepTotal = new CYSleepTotal();
        int index = 1;
        byte[] targetBytes = new byte[7];
        System.arraycopy(mBuffer,index,targetBytes,0,targetBytes.length);
        // Result indices 0 to 6 map in order to year, month, day, start hour, start minute, end
        // hour and end minute; byte 0 of the packet is skipped.
        byte[] stringNumbers = BtDataUtil.bcdToNumber(targetBytes);
        int startYear=stringNumbers[0];
        int startMonth=stringNumbers[1];
        int startDay=stringNumbers[2];
        byte startHour=stringNumbers[3];
        byte startMinute=stringNumbers[4];
        byte endHour=stringNumbers[5];
        byte endMinute=stringNumbers[6];



        //睡眠开始日期转化
        startYear += 2000;
        cyWristbandSleepTotal.setYear(startYear);
        cyWristbandSleepTotal.setMonth(startMonth);
        cyWristbandSleepTotal.setDay(startDay);


        // The date fields are widened straight from the converted bytes, while the four time
        // fields go through byte2IntLR first.
        int startSleepHour = BtDataUtil.byte2IntLR(startHour);
        int startSleepMinute = BtDataUtil.byte2IntLR(startMinute);
        int endSleepHour = BtDataUtil.byte2IntLR(endHour);
        int endSleepMinute = BtDataUtil.byte2IntLR(endMinute);

        cyWristbandSleepTotal.setStartSleepHour(startSleepHour);
        cyWristbandSleepTotal.setStartSleepMinute(startSleepMinute);
        cyWristbandSleepTotal.setEndSleepHour(endSleepHour);
        cyWristbandSleepTotal.setEndSleepMinute(endSleepMinute);

        index+=7;

        // The totals sit at bytes 8–9, 10–11 and 12–13, so the buffer needs at least 14 bytes.
        int deep=BtDataUtil.byte2IntLR(mBuffer[index],mBuffer[index+1]);
        index+=2;
        int light=BtDataUtil.byte2IntLR(mBuffer[index],mBuffer[index+1]);
        index+=2;
        int wake=BtDataUtil.byte2IntLR(mBuffer[index],mBuffer[index+1]);
        cyWristbandSleepTotal.setTotalDeep(deep);
        cyWristbandSleepTotal.setTotalLight(light);
        cyWristbandSleepTotal.setTotalAwake(wake);
        // For example, deep 120, light 240 and awake 30 give a total of 390.
        cyWristbandSleepTotal.setTotalSleep(wake + light + deep);

        return cyWristbandSleepTotal;
    }
}
