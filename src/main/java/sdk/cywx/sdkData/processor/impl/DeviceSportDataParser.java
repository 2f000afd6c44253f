/*
 * Rebuilds a sport record sent by the watch over several packets and decodes it into
 * CYDeviceSportData. receiveDeviceSportData keeps the packets and a byte count in the singleton's
 * fields, starting over on each first packet. parserDeviceSportData then joins them, checks the
 * header, and walks two levels of length-prefixed segments: sport parts, each carrying a type
 * byte, and inside each part, field records holding a field type and a value. Because the buffer
 * is shared, one transfer must be fed in full and parsed before the next first packet arrives.
 */
package sdk.cywx.sdkData.processor.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportData;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportPart;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportType;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;

class DeviceSportDataParser {
    
    private DeviceSportDataParser() {}
    
    private static DeviceSportDataParser instance = new DeviceSportDataParser();
    
    public static DeviceSportDataParser getInstance() {
        return instance;
    }
    
    /**
     * Packets of the current transfer, in arrival order; cleared only when a first packet arrives.
     */
    private List<byte[]> byteList = new ArrayList<>();
    /**
     * Expected byte count of the whole transfer: the header's content length plus 6.
     */
    private int totalCount = 0;
    /**
     * Bytes received so far, counting each packet's full length.
     */
    private int currentCount = 0;
    
    /**
     * Returns false while bytes are still missing. If the count goes past the expected total it
     * never equals it again, so true cannot be returned until a new first packet resets the state.
     */
    public boolean receiveDeviceSportData(boolean isFirstData, byte[] data) {
        boolean isOk = true;
        if (isFirstData) {
            byteList.clear();
            currentCount = 0;
            // For example, if bytes 2 and 3 give 100, the transfer is complete after 106 bytes.
            int head = BtCWUtil.byte2IntRL(data[2], data[3]);
            // 内容长度之外还有 6 字节
            totalCount = (head + 6);
        }
        
        currentCount += data.length;
        byteList.add(data);
        
        if (currentCount != totalCount) {
            return false;
        } else {
            return isOk;
        }
    }
    
    /**
     * Splits the content into sport parts, each led by a length byte that counts itself, and
     * decodes each one. For example, 18 bytes with part lengths 10 and 8 yield parts at offsets 0
     * and 10. A length below 2 or past the remaining bytes stops the walk, keeping the parts
     * already decoded.
     */
    private static CYDeviceSportData parserPartDataAndCut(int dataCount, byte[] data) {
        CYDeviceSportData deviceSportData = new CYDeviceSportData();
        deviceSportData.setDataCount(dataCount);
        
        List<CYDeviceSportPart> dailySportPartList = new CopyOnWriteArrayList<>();
        int start = 0;
        while (start < data.length) {
            int sportPartLen = BtDataUtil.byte2IntLR(data[start]);
            if (sportPartLen < 2 || sportPartLen > data.length - start) {
                CYLog.log("分段数据长度不合法 = " + sportPartLen);
                break;
            }
            byte[] sportPartData = new byte[sportPartLen];
            System.arraycopy(data, start, sportPartData, 0, sportPartData.length);
            CYLog.log("分段数据的总数据体 = " + BtDataUtil.byte2HexStr(sportPartData));
            
            CYDeviceSportPart sportPart = parserPartDataAndCut(sportPartData);
            dailySportPartList.add(sportPart);
            
            // 长度字节包含自身
            start += sportPartLen;
        }
        deviceSportData.setDeviceSportPartList(dailySportPartList);
        CYLog.logAndSave("解析后运动的数据 = " + deviceSportData.toString());
        return deviceSportData;
    }
    
    /**
     * A part is laid out as length, sport type, then field records. The records are walked like
     * the parts, with the same length checks and early stop.
     */
    private static CYDeviceSportPart parserPartDataAndCut(byte[] data) {
        int start = 0;
        byte byteLen = data[start++];
        byte sportType = data[start++];
        
        CYDeviceSportPart deviceSportPart = new CYDeviceSportPart();
        deviceSportPart.setSportType(sportType);
        CYDeviceSportType deviceSportType = CYDeviceSportType.mapping(sportType);
        deviceSportPart.setDeviceSportType(deviceSportType);
        
        // Drops the length and sport type bytes so the field walk starts at offset 0.
        byte[] realSportData = new byte[data.length - 2];
        System.arraycopy(data, 2, realSportData, 0, realSportData.length);
        
        int offset = 0;
        while (offset < realSportData.length) {
            int partLength = BtDataUtil.byte2IntLR(realSportData[offset]);
            if (partLength < 2 || partLength > realSportData.length - offset) {
                CYLog.log("最小分段数据长度不合法 = " + partLength);
                break;
            }
            byte[] perData = new byte[partLength];
            System.arraycopy(realSportData, offset, perData, 0, perData.length);
            CYLog.log("最小分段数据的总数据体 = " + BtDataUtil.byte2HexStr(perData));
            setDeviceSportPartData(deviceSportPart, perData);
            // 长度字节包含自身
            offset += partLength;
        }
        return deviceSportPart;
    }
    
    /**
     * A record is laid out as length, field type, then value bytes. The value bytes are read as
     * one integer whatever the field type. Types not listed leave the part unchanged.
     */
    private static CYDeviceSportPart setDeviceSportPartData(CYDeviceSportPart sportPart, byte[] perData) {
        int offset = 0;
        byte partLength = perData[offset++];
        byte fieldType = perData[offset++];
        
        byte[] realSportData = new byte[perData.length - 2];
        System.arraycopy(perData, 2, realSportData, 0, realSportData.length);
        
        int realData = BtDataUtil.byte2IntRL(realSportData);
        // 根据类型的不同，设置对应的字段
        switch (fieldType) {
            case 1:// 该类型，运动的起始时间，时间戳（秒）
                long startTime = realData;
                sportPart.setStartTime(startTime);
                // The start time is in seconds, so it is multiplied by 1000 for the formatter,
                // which uses the default time zone.
                String startTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(startTime * 1000);
                sportPart.setStartTimeStr(startTimeStr);
                break;
            case 2: // 运动时长
                sportPart.setSportTime(realData);
                break;
            case 3: // 运动距离
                sportPart.setDistance(realData);
                break;
            case 4: // 卡路里
                sportPart.setCalorie(realData);
                break;
            case 5: // 平均速度
                sportPart.setAvgSpeed(realData);
                break;
            case 6: // 最大速度
                sportPart.setMaxSpeed(realData);
                break;
            case 7: // 平均心率
                sportPart.setAvgHr(realData);
                break;
            case 8: // 最小心率
                sportPart.setMinHr(realData);
                break;
            case 9: // 最大心率
                sportPart.setMaxHr(realData);
                break;
            case 10: // 平均海拔
                sportPart.setAvgAltitude(realData);
                break;
            case 11: // 累计爬升
                sportPart.setSumClimb(realData);
                break;
            case 12: // 累计下坡
                sportPart.setSumDownhill(realData);
                break;
            case 13: // 平均步频
                sportPart.setAvgCadence(realData);
                break;
            case 14: // 平均频率
                sportPart.setSportFrequency(realData);
                break;
            case 15: // 实时经度
                sportPart.setRealTimLong(realData);
                break;
            case 16: // 实时纬度
                sportPart.setRealTimLat(realData);
                break;
            case 17: // 实时心率
                sportPart.setRealTimHr(realData);
                break;
            case 18: // 实时速度
                sportPart.setRealTimSpeed(realData);
                break;
            case 25: // 运动步数
                sportPart.setStep(realData);
                break;
        }
        return sportPart;
    }
    
    
    /**
     * Buffered packets are joined through a hex-string round trip into one array. It needs at
     * least 7 bytes: a 0xbc42 value in bytes 0 and 1, a content length in bytes 2 and 3, the
     * record count in byte 6, and content from byte 7. A short or mismatched header returns an
     * empty CYDeviceSportData instead of throwing.
     */
    public CYDeviceSportData parserDeviceSportData() {
        // 组装成一个byte[]
        StringBuilder builder = new StringBuilder();
        for (byte[] bytes : byteList) {
            builder.append(BtDataUtil.byte2HexStr(bytes));
        }
        byte[] realData = BtDataUtil.hexStr2Byte(builder.toString());
        CYLog.log("hex数据 = " + BtDataUtil.byte2HexStr(realData));
        if (realData == null || realData.length < 7) {
            CYLog.log("数据头部不匹配！！！，数据不合法");
            return new CYDeviceSportData();
        }
        
        // 类型 head
        byte headByte0 = realData[0];
        byte headByte1 = realData[1];
        int pro_version = BtDataUtil.byte2IntLR(headByte0, headByte1);
        // 内容长度
        int totalDataLen = BtDataUtil.byte2IntRL(realData[2], realData[3]);
        
        // index0-index6数据，不算具体内容，故index7正是实际数据内容的开始
        byte[] realSportData = new byte[realData.length - 7];
        System.arraycopy(realData, 7, realSportData, 0, realSportData.length);
        
        CYLog.log("type = " + pro_version);
        CYLog.log("totalDataLen = " + totalDataLen);
        CYDeviceSportData deviceSportData = new CYDeviceSportData();
        // The length check matches the +6 used when receiving; a 106-byte buffer must announce
        // 100.
        if (pro_version == 0xbc42 && totalDataLen == realData.length - 6) {
            // index6 为数据条数
            int dataCount = BtDataUtil.byte2IntLR(realData[6]);
            deviceSportData = parserPartDataAndCut(dataCount, realSportData);
        } else {
            CYLog.log("数据头部不匹配！！！，数据不合法");
        }
        return deviceSportData;
    }
}
