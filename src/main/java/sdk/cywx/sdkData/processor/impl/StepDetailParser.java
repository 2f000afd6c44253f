/*
 * Reassembles a day's time-slot step records from device packets into one CYStepDetail. Byte 1 of
 * each packet selects the case: 0xFF, or an 0xF0 packet with a count of zero, yields an empty
 * detail; other 0xF0 packets only store the count; every other packet is a data packet keyed by
 * its date. Data packets build up per date in the shared singleton's bufferMap across calls.
 * totalStep builds the result when the packet with the final index arrives, and that date's buffer
 * is then dropped. A null return means nothing is ready yet.
 */
package sdk.cywx.sdkData.processor.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sdk.cywx.sdkData.data.watch.step.CYStepDetail;
import sdk.cywx.sdkData.data.watch.step.CYStepPartData;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;

/**
 * 分时计步解析
 */
class StepDetailParser implements BaseWristbandParser<CYStepDetail>{

    /**
     * One shared instance, so bufferMap keeps partial days between calls from any caller.
     */
    private static StepDetailParser instance = new StepDetailParser();
    private StepDetailParser(){}

    public static StepDetailParser getInstance(){
        return instance;
    }

    /**
     * Packets received so far, keyed by the formatted date string; an entry lives until its day
     * completes.
     */
    private HashMap<String,List<byte[]>> bufferMap = new HashMap<>();
    private int totalPack = -1;

    @Override
    public CYStepDetail parserReadData(byte[] responseOrigin) {
        CYLog.log("解析分段计步数据 = " + BtDataUtil.byte2HexStr(responseOrigin));
        int mark = BtCWUtil.byte2IntLR(responseOrigin[1]);
        if(mark == 0xFF){
            return new CYStepDetail();
        }else{
            if(mark == 0xF0){
                // 收到打包总数
                totalPack = BtDataUtil.byte2IntLR(responseOrigin[2]);
                if(totalPack == 0){
                    return new CYStepDetail();
                }
            }else{
                // Bytes 1 to 3 are a BCD date; the year is offset by 2000 and month and day are
                // zero-padded, so the string serves both as the buffer key and as the time prefix.
                byte[] currentDate = BtDataUtil.bcdToNumber(new byte[]{responseOrigin[1], responseOrigin[2], responseOrigin[3]});
                int year = BtDataUtil.byte2IntLR(currentDate[0]) + 2000;
                int month = BtDataUtil.byte2IntLR(currentDate[1]);
                int day = BtDataUtil.byte2IntLR(currentDate[2]);
                String dateStr = String.format(Locale.US,"%d-%02d-%02d", year, month, day);
                CYLog.log("分段计步的年月日 = " + dateStr);
                // Byte 4 is this packet's zero-based index and byte 5 the packet count, so with a
                // count of 4 the packet with index 3 completes the day.
                int currentPack = BtDataUtil.byte2IntLR(responseOrigin[4]);
                int dataTotal = BtDataUtil.byte2IntLR(responseOrigin[5]);
                int daySplitCount = BtDataUtil.byte2IntLR(responseOrigin[6]);


                List<byte[]> bytes;
                if(bufferMap.containsKey(dateStr)){
                    bytes = bufferMap.get(dateStr);
                }else{
                    bytes = new ArrayList<>();
                }
                bytes.add(responseOrigin);
                bufferMap.put(dateStr, bytes);

                if (currentPack + 1 == dataTotal) {
                    // 数据接收完成
                    CYLog.log("数据接完成，开始处理");
                    CYStepDetail daySteps = totalStep(dateStr);
                    bufferMap.remove(dateStr);
                    CYLog.log("分段计步数据:" + daySteps.toString());
                    return daySteps;
                }
            }
        }

        // Reached for an 0xF0 packet with a nonzero count and for any data packet that is not the
        // last one.
        return null;
    }

    /**
     * 一天的数据全部接收完成，开始处理
     */
    private CYStepDetail totalStep(String dateStr){
        if(!bufferMap.containsKey(dateStr)){
            return null;
        }
        List<byte[]> dayList = bufferMap.get(dateStr);
        if(dayList == null || dayList.size() <= 0){
            return null;
        } else {
            CYStepDetail daySteps = new CYStepDetail();
            daySteps.setDate(dateStr);
            List<CYStepPartData> partDataList = new ArrayList<>();
            int stepSum = 0;
            int distanceSum = 0;
            int calorieSum = 0;
            for (byte[] dataPack : dayList) {
                // Byte 6 counts 15-minute slots from midnight: slot 34 gives 510 minutes, shown as
                // 08:30:00.
                int minutes = BtDataUtil.byte2IntLR(dataPack[6]) * 15;
                int hour = minutes / 60;
                int minute = minutes % 60;
                String time = String.format(Locale.US,"%s %02d:%02d:00", dateStr, hour, minute);

                // Each value is two bytes at a fixed offset; only step, distance and calorie go
                // into the day sums, while runStep is kept per slot only.
                int runStep = BtDataUtil.byte2IntRL(dataPack[7], dataPack[8]);

                int distance = BtDataUtil.byte2IntRL(dataPack[9], dataPack[10]);

                int step = BtDataUtil.byte2IntRL(dataPack[11], dataPack[12]);

                int calorie = BtDataUtil.byte2IntRL(dataPack[13], dataPack[14]);

                CYStepPartData partData = new CYStepPartData();
                partData.setDate(time);
                partData.setRunStep(runStep);
                partData.setStep(step);
                partData.setDistance(distance);
                partData.setCalorie(calorie);

                partDataList.add(partData);

                stepSum += step;
                distanceSum += distance;
                calorieSum += calorie;

            }
            daySteps.setStepSum(stepSum);
            daySteps.setDistanceSum(distanceSum);
            daySteps.setCalorieSum(calorieSum);
            daySteps.setMinuteDetails(partDataList);

            return daySteps;
        }
    }

}
