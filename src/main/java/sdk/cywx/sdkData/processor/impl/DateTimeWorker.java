/*
 * Converts between CYDateTime and the watch's date-time bytes through a single shared instance.
 * Parsing reads year, month, day, hour, minute and second from indexes 4 to 9, each as a plain
 * byte value. Packing writes the same six fields into a six-byte array and BCD encodes it, so the
 * two directions use different encodings.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYDateTime;
import sdk.cywx.sdkData.utils.BtDataUtil;

class DateTimeWorker implements BaseWristbandParser<CYDateTime>, BaseWristbandPacker<CYDateTime> {
    
    private DateTimeWorker() {}
    
    private static DateTimeWorker instance = new DateTimeWorker();
    
    public static DateTimeWorker getInstance() {
        return instance;
    }
    
    @Override
    public CYDateTime parserReadData(byte[] data) {
        // The year byte is an offset from 2000, so 24 becomes 2024; indexes 0 to 3 are not read.
        int year = BtDataUtil.byte2IntLR(data[4]) + 2000;
        int month = BtDataUtil.byte2IntLR(data[5]);
        int day = BtDataUtil.byte2IntLR(data[6]);
        int hour = BtDataUtil.byte2IntLR(data[7]);
        int minute = BtDataUtil.byte2IntLR(data[8]);
        int second = BtDataUtil.byte2IntLR(data[9]);
        
        return new CYDateTime(year, month, day, hour, minute, second);
    }
    
    @Override
    public byte[] packWriteData(CYDateTime obj) {
        byte[] dateTimeData = new byte[6];
        // The year is sent less 2000, so 2024 becomes 24; the passed object keeps its year. All
        // six fields are then BCD encoded.
        int year = obj.getYear();
        if (year > 2000) {
            year = year - 2000;
        }
        dateTimeData[0] = (byte) year;
        dateTimeData[1] = (byte) obj.getMonth();
        dateTimeData[2] = (byte) obj.getDay();
        dateTimeData[3] = (byte) obj.getHour();
        dateTimeData[4] = (byte) obj.getMinute();
        dateTimeData[5] = (byte) obj.getSecond();
        return BtDataUtil.numberToBCD(dateTimeData);
    }
}
