/*
 * Collects the packets of a multi-packet sleep-detail transfer and returns null until the group is
 * complete. Packets are grouped by byte 3 in a map held by the single shared instance, so partial
 * groups persist between calls. When a packet's number equals the total, totalSleep reads one
 * sample (date, time, state) from each buffered packet. analyzeSleepPart turns consecutive samples
 * into timed segments, and mergeSameStatePart joins neighbouring segments with the same state. The
 * per-state sums (1 awake, 2 light, 3 deep) are then filled in, and the group's entry is removed.
 */
package sdk.cywx.sdkData.processor.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.cywx.sdkData.data.watch.sleep.CYSleepDetail;
import sdk.cywx.sdkData.data.watch.sleep.CYSleepPartData;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

class SleepDetailParser implements BaseWristbandParser<CYSleepDetail> {
    private static SleepDetailParser instance=new SleepDetailParser();
    /**
     * Holds the packets received so far for each group, in arrival order.
     */
    private HashMap<String, List<byte[]>> btSleepBufferListMap;
    private SleepDetailParser(){
        // Key is the byte-3 group value as a string. A packet numbered 1 starts a new list, so
        // packets left by an interrupted transfer are not merged into the next one.
        btSleepBufferListMap=new HashMap<>();
    }
    public static SleepDetailParser getInstance(){
        return instance;
    }

    @Override
    public CYSleepDetail parserReadData(byte[] mBuffer) {
        CYSleepDetail sleepDetail=new CYSleepDetail();
        int index=3;
        //通过分包总个数来分组数据
        int subPackageNumberType=BtDataUtil.byte2IntLR(mBuffer[index]);
        index+=1;
        // Bytes 4–5 hold this packet's number and bytes 6–7 the total, each read as a two-byte
        // value.
        int partNumber= BtDataUtil.byte2IntLR(mBuffer[index],mBuffer[index+1]);
        index+=2;
        int partSum= BtDataUtil.byte2IntLR(mBuffer[index],mBuffer[index+1]);

        String indexTag=subPackageNumberType+"";
        Boolean canAnalysisData=false;
        List<byte[]> streams=null;
        // Packet number 1, or a tag with no entry, starts a new list. A later packet whose group
        // was never started therefore begins a list that lacks the earlier samples.
        if(partNumber!=1&&btSleepBufferListMap.containsKey(indexTag)){

            streams=btSleepBufferListMap.get(indexTag);
        }else{
            streams=new ArrayList<>();
        }
        // The caller's array itself is stored, so changing it before the group completes changes
        // the buffered sample.
        streams.add(mBuffer);
        btSleepBufferListMap.put(indexTag,streams);
        // Completion depends only on this packet's number equalling the total; the count of
        // buffered packets is not compared. A packet numbered 3 of 3 with no buffered predecessors
        // thus ends a one-sample group.
        if(partSum==partNumber){
            //分包数据接收完毕
            CYLog.log("数据接完成，开始处理");
            canAnalysisData=true;
        }
        if(canAnalysisData) {
            // totalSleep looks the packets up in the map, so the entry can only be removed after
            // it returns.
            sleepDetail=totalSleep(subPackageNumberType);
            btSleepBufferListMap.remove(indexTag);
            return sleepDetail;
        }else{
            return null;
        }
    }
    /**
     * Builds the result from the buffered packets of one group; it returns null when the tag has
     * no entry or its list is empty.
     */
    private CYSleepDetail totalSleep(int subPackageNumberType){
        String indexTag = subPackageNumberType + "";

        if (btSleepBufferListMap.containsKey(indexTag)) {
            List<byte[]> stremes = btSleepBufferListMap.get(indexTag);
            if (stremes == null || stremes.size() <= 0) {
                return null;
            }

            CYSleepDetail sleepDetail = new CYSleepDetail();
            List<CYSleepPartData> partDatas = new ArrayList<>();
            //判断日期
            int year = 0;
            int month = 0;
            int day = 0;
            for (byte[] buffer : stremes) {
                // Each packet carries one sample at bytes 8 to 13: year offset from 2000, month,
                // day, hour, minute and state.
                int index=8;
                year=BtDataUtil.byte2IntLR(buffer[index]);
                year+=2000;
                index++;
                month=BtDataUtil.byte2IntLR(buffer[index]);
                index++;
                day=BtDataUtil.byte2IntLR(buffer[index]);
                index++;
                int dataHour=BtDataUtil.byte2IntLR(buffer[index]);
                index++;
                int dataMinute=BtDataUtil.byte2IntLR(buffer[index]);
                index++;
                int dataState=BtDataUtil.byte2IntLR(buffer[index]);

                CYSleepPartData cyWristbandSleepPartData = new CYSleepPartData();
                cyWristbandSleepPartData.setYear(year);
                cyWristbandSleepPartData.setMonth(month);
                cyWristbandSleepPartData.setDay(day);

                cyWristbandSleepPartData.setHour(dataHour);
                cyWristbandSleepPartData.setMinute(dataMinute);
                cyWristbandSleepPartData.setState(dataState);
                partDatas.add(cyWristbandSleepPartData);
            }
            // The detail's date comes from the last sample, so for samples spanning midnight it is
            // the later day.
            sleepDetail.setYear(year);
            sleepDetail.setMonth(month);
            sleepDetail.setDay(day);
            //总睡眠时长
            int sleepSumDeep = 0;
            int sleepSumLight = 0;
            int sleepSumAwake = 0;
            //详细数据
            List<CYSleepPartData> totalSleepPartDatas = analyzeSleepPart(partDatas);
            // States other than 1, 2 and 3 stay in the segment list but add to no sum. For
            // example, samples 23:00 state 2, 23:40 state 3 and 01:10 state 2 on the next day give
            // 40 light and 90 deep. The last sample only marks an end time and adds nothing.
            for (CYSleepPartData btSleepPartData : totalSleepPartDatas) {
                int state = btSleepPartData.getState();
                switch (state) {
                    case 1:
                        sleepSumAwake += btSleepPartData.getDuration();
                        break;
                    case 2:
                        sleepSumLight += btSleepPartData.getDuration();
                        break;
                    case 3:
                        sleepSumDeep += btSleepPartData.getDuration();
                        break;
                }
            }
            sleepDetail.setSumDeep(sleepSumDeep);
            sleepDetail.setSumLight(sleepSumLight);
            sleepDetail.setSumAwake(sleepSumAwake);
            sleepDetail.setBtSleepPartDataList(totalSleepPartDatas);
            return sleepDetail;
        }
        return null;
    }

    /**
     * 由相邻两个数据点计算每段睡眠的时长，
     * 再将相同状态的相邻段合并
     * @param btSleepPartData
     * @return
     */
    private static List<CYSleepPartData> analyzeSleepPart(List<CYSleepPartData> btSleepPartData) {
        List<CYSleepPartData> list = new ArrayList<>();
        if (btSleepPartData == null || btSleepPartData.size() < 1) {
            return null;
        }
        if (btSleepPartData.size() < 2) {
            return btSleepPartData;
        }
        int size = btSleepPartData.size();

        // Segment i takes the start and state of sample i and ends at sample i+1, so n samples
        // give n-1 segments. With exactly one sample, the input list is returned as it is above.
        for (int i = 0; i < size - 1; i++) {
            CYSleepPartData sleepPartData = btSleepPartData.get(i);
            CYSleepPartData sleepPartData1 = btSleepPartData.get(i + 1);
            CYSleepPartData sleepPartData2 = new CYSleepPartData();
            sleepPartData2.setYear(sleepPartData.getYear());
            sleepPartData2.setMonth(sleepPartData.getMonth());
            sleepPartData2.setDay(sleepPartData.getDay());

            sleepPartData2.setHour(sleepPartData.getHour());
            sleepPartData2.setMinute(sleepPartData.getMinute());
            sleepPartData2.setState(sleepPartData.getState());
            sleepPartData2.setDuration((sleepPartData1.getHour() * 60 + sleepPartData1.getMinute()) - (sleepPartData.getHour() * 60 + sleepPartData.getMinute()));
            // When the next sample is on another day (the next one, also across a month or year
            // end), 1440 minutes are added. For example, 23:30 then 01:15 gives
            // 75 - 1410 + 1440 = 105.
            if (sleepPartData1.getDay() != sleepPartData.getDay()) {
                //跨天
                sleepPartData2.setDuration(sleepPartData2.getDuration() + 24 * 60);
            }
            list.add(sleepPartData2);
        }
        //将多个状态的构成睡眠段

        {

            // The merged result replaces the contents of the same list object, which the caller
            // then receives.
            List<CYSleepPartData> analyzeSleepPart = mergeSameStatePart(list);
            list.clear();
            list.addAll(analyzeSleepPart);
        }

        return list;
    }

    /**
     * 将相同状态的合并成一个
     *
     * @param btSleepPartDatas
     * @return
     */
    private static List<CYSleepPartData> mergeSameStatePart(List<CYSleepPartData> btSleepPartDatas) {
        List<CYSleepPartData> list = new ArrayList<>();
        //将相同状态的数据合并成一条
        int listSize=btSleepPartDatas.size();
        if (listSize < 2) {
            list.addAll(btSleepPartDatas);
            return list;
        }
        for (int i=0;i<listSize-1;i++) {
            CYSleepPartData sleepPartData = btSleepPartDatas.get(i);
            CYSleepPartData sleepPartData1 = btSleepPartDatas.get(i + 1);
            //01 23 45 45 45 23 13 11
            if (sleepPartData.getState() != sleepPartData1.getState()) {
                list.add(sleepPartData);
                // The final element is added here only when the last pair differs. Otherwise it
                // was already taken into a merge, or it is added after a merge below.
                if(i==listSize-2) {
                    list.add(sleepPartData1);
                }
            }else{
                CYLog.log("睡眠数据有相同状态的，需要合并");
                CYSleepPartData sleepPartData2 = new CYSleepPartData();
                sleepPartData2.setYear(sleepPartData.getYear());
                sleepPartData2.setMonth(sleepPartData.getMonth());
                sleepPartData2.setDay(sleepPartData.getDay());
                sleepPartData2.setHour(sleepPartData.getHour());
                sleepPartData2.setMinute(sleepPartData.getMinute());
                sleepPartData2.setState(sleepPartData.getState());
                sleepPartData2.setDuration(sleepPartData.getDuration() + sleepPartData1.getDuration());
                list.add(sleepPartData2);
                // This step, together with the loop's increment, moves past both merged elements,
                // so each pass merges only disjoint pairs.
                i++;

                if(i==listSize-2) {
                    list.add(btSleepPartDatas.get(i + 1));
                }
                if(i>=listSize-1){
                    break;
                }
            }


        }
        CYLog.log(btSleepPartDatas.size()+"/"+list.size());
        // A run of three or more needs several passes. Recursion stops once a pass leaves the size
        // unchanged. For example, durations 10, 20 and 30 all in state 2 become 30 and 30, then a
        // single 60.
        if(btSleepPartDatas.size()==list.size()){
            CYLog.log("睡眠数据全程无相同，不需要再次合并");
            return list;
        }else{
            CYLog.log("睡眠数据有相同的，需要合并一下");
            return mergeSameStatePart(list);
        }

    }
}
