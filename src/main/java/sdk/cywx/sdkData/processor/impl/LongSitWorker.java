/*
 * Reads and writes the long-sit reminder setting: a start and end time, an enable flag and a
 * reminder interval. Both directions use the same order: four time bytes passed through the
 * BtDataUtil BCD helpers (start hour, start minute, end hour, end minute), then enable, then
 * interval. The parser skips byte 0 of the reply and so needs at least 7 bytes, while the packer
 * emits a 6-byte payload starting at index 0. One eagerly created instance serves both directions.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYLongSit;
import sdk.cywx.sdkData.utils.BtDataUtil;

class LongSitWorker implements BaseWristbandParser<CYLongSit>, BaseWristbandPacker<CYLongSit> {
    private static LongSitWorker longSitWrokerProcess = new LongSitWorker();

    private LongSitWorker() {

    }

    public static LongSitWorker getInstance() {
        return longSitWrokerProcess;
    }

    @Override
    public CYLongSit parserReadData(byte[] mBuffer) {
        CYLongSit longSit = new CYLongSit();
        // Bytes 1 to 4 are copied out and passed through bcdToNumber. The results at indices 0 to
        // 3 become start hour, start minute, end hour and end minute in that order; a buffer
        // shorter than 5 bytes makes arraycopy throw.
        byte[] timeBuffs = new byte[4];
        int offset = 1;
        System.arraycopy(mBuffer, offset, timeBuffs, 0, timeBuffs.length);
        byte[] timeNumbers = BtDataUtil.bcdToNumber(timeBuffs);
        int startHour = timeNumbers[0];
        int startMinute = timeNumbers[1];
        int endHour = timeNumbers[2];
        int endMinute = timeNumbers[3];
        longSit.setStartHour(startHour);
        longSit.setStartMinute(startMinute);
        longSit.setEndHour(endHour);
        longSit.setEndMinute(endMinute);

        offset += 4;
        // Byte 5 counts as enabled only when it equals 1; any other value, including 2, reads as
        // disabled.
        int isEnable = BtDataUtil.byte2IntLR(mBuffer[offset]);
        longSit.setEnable(isEnable == 1);

        offset += 1;
        // Byte 6 is stored as the reminder interval without any scaling.
        int intervalMinutes = BtDataUtil.byte2IntLR(mBuffer[offset]);
        longSit.setRemindInterval(intervalMinutes);
        return longSit;
    }

    @Override
    public byte[] packWriteData(CYLongSit object) {
        //startHour, startMinute, endHour, endMinute, enable, interval
        int writeBufferLenth = 6;
        // Indices 0 to 3 hold the BCD times, 4 the enable flag and 5 the interval, matching the
        // parser's bytes 1 to 6.
        byte[] writeBuffers = new byte[writeBufferLenth];
        int startHour =object.getStartHour();
        int startMinute=object.getStartMinute();
        int endHour=object.getEndHour();
        int endMinute=object.getEndMinute();
        int offset =0;
        byte[] timeNumbers=new byte[4];
        // Each value is narrowed to a byte before the BCD step, with no range check on hours or
        // minutes; a null object fails with a NullPointerException at the first getter.
        timeNumbers[0]=(byte)startHour;
        timeNumbers[1]=(byte)startMinute;
        timeNumbers[2]=(byte)endHour;
        timeNumbers[3]=(byte)endMinute;
        byte[] timeBcd=BtDataUtil.numberToBCD(timeNumbers);
        writeBuffers[offset]= timeBcd[0];
        offset+=1;
        writeBuffers[offset]= timeBcd[1];
            offset+=1;
        writeBuffers[offset]= timeBcd[2];
        offset+=1;
        writeBuffers[offset]= timeBcd[3];
        offset+=1;

        // Enable is written as 1 or 0. Because the parser treats only 1 as on, a packed value
        // reads back the same.
        writeBuffers[offset] = (byte) (object.isEnable()?1:0);
        offset+=1;
        // The narrowing keeps only the low eight bits, so 0 to 255 survive unchanged; for example,
        // 300 is sent as 44.
        writeBuffers[offset] = (byte) object.getRemindInterval();

        return writeBuffers;
    }

    /**
     * 将星期数组转换为位掩码
     *
     * @param cycles
     */
    private int setCycle(boolean[] cycles) {
        int commondCycle = 0;
        {
            int index = 0;
            if (cycles[index++]) {
                commondCycle |= 0x01;
            }
            if (cycles[index++]) {
                commondCycle |= 0x02;
            }
            if (cycles[index++]) {
                commondCycle |= 0x04;
            }
            if (cycles[index++]) {
                commondCycle |= 0x08;
            }
            if (cycles[index++]) {
                commondCycle |= 0x10;
            }
            if (cycles[index++]) {
                commondCycle |= 0x20;
            }
            if (cycles[index++]) {
                commondCycle |= 0x40;
            }
        }
        return commondCycle;
    }

    private boolean[] getCycle(int mCommond) {

        boolean[] cycles = null;
        {

            int index = 0;
            cycles = new boolean[7];
            cycles[index++] = ((mCommond & 0x01) == 0x01);
            cycles[index++] = ((mCommond & 0x02) == 0x02);
            cycles[index++] = ((mCommond & 0x04) == 0x04);
            cycles[index++] = (mCommond & 0x08) == 0x08;
            cycles[index++] = (mCommond & 0x10) == 0x10;
            cycles[index++] = (mCommond & 0x20) == 0x20;
            cycles[index++] = (mCommond & 0x40) == 0x40;
        }
        return cycles;
    }
}
