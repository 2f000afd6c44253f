/*
 * Turns each kind of record the watch sends into database rows for the current uid: day step
 * totals, step parts, day sleep, timed health values and sport records. After it writes, it
 * notifies observers to refresh the matching view. Each code method casts its CYBaseData argument
 * to one concrete type, so the caller must pick the method that matches the record, or a
 * ClassCastException is thrown before anything is written. Records that look empty are dropped
 * before any write. clearTodayData asks the step and health services to delete today's rows and
 * then notifies every health view.
 */
package com.app.cy.GsFit.ble;

import com.app.cy.GsFit.database.health.HealthServiceImpl;
import com.app.cy.GsFit.database.health.SleepTotalBean;
import com.app.cy.GsFit.database.health.TimingBean;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.database.step.StepServiceImpl;
import com.app.cy.GsFit.database.step.StepTotalBean;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import npLog.nopointer.core.NpLog;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYRealtimeTotalStep;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportData;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportPart;
import sdk.cywx.sdkData.data.watch.sleep.CYSleepTotal;
import sdk.cywx.sdkData.data.watch.step.CYStepDetail;
import sdk.cywx.sdkData.data.watch.step.CYStepPartData;
import sdk.cywx.sdkData.data.watch.timing.CYTimingData;
import sdk.cywx.sdkData.data.watch.timing.CYTimingPart;

/**
 * 手表同步上来的数据存库，存完通知刷新
 */
public class DbDataUtils {

    /**
     * 计步总数据
     */
    public static void codeStepTotal(CYBaseData data) {
        CYRealtimeTotalStep totalStep = (CYRealtimeTotalStep) data;
        // The watch answers an empty day with no date (or year 2000).
        if (!totalStep.isRightData()) return;
        StepTotalBean bean = new StepTotalBean();
        // The uid is read at save time, so data synced after a user switch is stored under the new
        // uid.
        bean.setUid(UserUtil.getUid());
        // The watch's date string goes in unchanged as the day key of the step total.
        bean.setDate(totalStep.getDate());
        bean.setTotalStep(totalStep.getTotalStep());
        bean.setTotalDistance(totalStep.getDistance());
        bean.setTotalCalorie(totalStep.getCalorie());
        StepServiceImpl.getInstance().save(bean);
        NpLog.log("计步总数据存库 = " + totalStep);
        // Notified only after save returns, so listeners that query the database find the new row.
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_STEP);
    }

    /**
     * 分时计步数据（15分钟一段）
     */
    public static void codeStepPart(CYBaseData data) {
        CYStepDetail stepDetail = (CYStepDetail) data;
        // A missing detail list is treated like wrong data, so nothing is saved and no refresh is
        // sent.
        if (!stepDetail.isRightData() || stepDetail.getMinuteDetails() == null) return;
        String uid = UserUtil.getUid();
        // One savePart call per part. An empty list still sends REFRESH_STEP_PART.
        for (CYStepPartData part : stepDetail.getMinuteDetails()) {
            StepServiceImpl.getInstance().savePart(uid, part.getDate(), part.getStep(), part.getRunStep(),
                    part.getDistance(), part.getCalorie());
        }
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_STEP_PART);
    }

    /**
     * 睡眠总数据
     */
    public static void codeSleepTotal(CYBaseData data) {
        CYSleepTotal sleepTotal = (CYSleepTotal) data;
        // An empty day comes as all zeros, so year 2000 month 0.
        if (sleepTotal.getYear() <= 2000 || sleepTotal.getMonth() < 1 || sleepTotal.getDay() < 1) return;
        SleepTotalBean bean = new SleepTotalBean();
        bean.setUid(UserUtil.getUid());
        // Month 3 and day 7 become "03" and "07". The padding makes the text match the
        // "yyyy-MM-dd" strings that sleepTotal and deleteDay query with. Locale.US keeps the
        // digits ASCII in any phone locale.
        bean.setDate(String.format(Locale.US, "%d-%02d-%02d", sleepTotal.getYear(), sleepTotal.getMonth(), sleepTotal.getDay()));
        // Hour 7 and minute 5 become "07:05".
        bean.setStartTime(String.format(Locale.US, "%02d:%02d", sleepTotal.getStartSleepHour(), sleepTotal.getStartSleepMinute()));
        bean.setEndTime(String.format(Locale.US, "%02d:%02d", sleepTotal.getEndSleepHour(), sleepTotal.getEndSleepMinute()));
        bean.setDeep(sleepTotal.getTotalDeep());
        bean.setLight(sleepTotal.getTotalLight());
        bean.setAwake(sleepTotal.getTotalAwake());
        bean.setTotal(sleepTotal.getTotalSleep());
        // A later sync of the same night replaces the row keyed by uid and date.
        HealthServiceImpl.getInstance().saveSleep(bean);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SLEEP);
    }

    /**
     * 定时心率、血氧、血压、体温
     */
    public static void codeTimingData(CYBaseData data) {
        CYTimingData timingData = (CYTimingData) data;
        // Without a health type the record can be neither filed nor routed to a view, so it is
        // dropped before any write.
        if (timingData.getWristbandHealthEnum() == null) return;
        String uid = UserUtil.getUid();
        // The enum's name, such as HR or BP, becomes the type column, which lastTiming later
        // filters on.
        String type = timingData.getWristbandHealthEnum().name();
        List<CYTimingPart> parts = timingData.getWristbandTimingParts();
        if (parts != null) {
            for (CYTimingPart part : parts) {
                // All five values are copied for every part, whatever the type.
                TimingBean bean = new TimingBean();
                bean.setUid(uid);
                bean.setType(type);
                bean.setTime(part.getDate());
                bean.setHr(part.getHrValue());
                bean.setBo(part.getBoValue());
                bean.setBpH(part.getBpHValue());
                bean.setBpL(part.getBpLValue());
                bean.setTemp(part.getTempValue());
                // saveTiming takes the day column from the first ten characters of part.getDate(),
                // so that string must begin with "yyyy-MM-dd".
                HealthServiceImpl.getInstance().saveTiming(bean);
            }
        }
        // The refresh is sent even when parts is null. A type outside these four cases is saved
        // but notifies no one.
        switch (timingData.getWristbandHealthEnum()) {
            case HR:
                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_HR);
                break;
            case BO:
                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_OX);
                break;
            case BP:
                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_BP);
                break;
            case TEMP:
                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TEMP);
                break;
        }
    }

    /**
     * 手表运动记录
     */
    public static void codeDeviceSportData(CYBaseData data) {
        CYDeviceSportData sportData = (CYDeviceSportData) data;
        List<CYDeviceSportPart> parts = sportData.getDeviceSportPartList();
        // A sync with no sport parts sends no REFRESH_SPORT.
        if (parts == null || parts.isEmpty()) return;
        String uid = UserUtil.getUid();
        for (CYDeviceSportPart part : parts) {
            // A part without a start-time string has no date for its id, so it is skipped.
            if (part.getStartTimeStr() == null) continue;
            SportDataTable table = new SportDataTable();
            table.setUid(uid);
            // 1 marks a watch record; the sport table reserves 0 for phone records.
            table.setDataType(1);
            table.setSportType(part.getSportType());
            table.setStartTime(part.getStartTime());
            // The start-time string is both the row date and the head of dataId. For example,
            // sport type 5 gives "<date>_<uid>_5_1".
            table.setDate(part.getStartTimeStr());
            // Same record on a later sync gets the same id, so it replaces instead of doubling.
            table.setDataId(table.getDate() + "_" + uid + "_" + table.getSportType() + "_" + table.getDataType());
            table.setSportTime(part.getSportTime());
            table.setDistance(part.getDistance());
            table.setCalorie(part.getCalorie());
            table.setStep(part.getStep());
            table.setAvgCadence(part.getAvgCadence());
            table.setMaxSpeed(part.getMaxSpeed());
            // Each part is saved on its own, and one refresh follows the whole loop.
            SportServiceImpl.getInstance().save(table);
        }
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SPORT);
    }

    /**
     * 清除当天的数据（恢复出厂后）
     */
    public static void clearTodayData() {
        String uid = UserUtil.getUid();
        // Today by the phone's clock, in the same zero-padded "yyyy-MM-dd" form as the stored date
        // columns.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        StepServiceImpl.getInstance().deleteDay(uid, today);
        HealthServiceImpl.getInstance().deleteDay(uid, today);
        // Every step and health view is told to reload. Sport records are neither deleted nor
        // refreshed.
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_STEP);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_STEP_PART);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SLEEP);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_HR);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_OX);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_BP);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TEMP);
    }
}
