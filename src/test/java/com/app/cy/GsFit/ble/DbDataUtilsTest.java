/*
 * Feeds SDK data objects into DbDataUtils, then checks what lands in the step, health and sport
 * services for the current user and which ObjType events ObjObserver sends. A callback registered
 * before each test and removed after it fills the notified list, so each test sees only its own
 * events, in the order they were sent.
 */
package com.app.cy.GsFit.ble;

import com.app.cy.GsFit.database.health.HealthServiceImpl;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.database.step.StepServiceImpl;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sdk.cywx.sdkData.data.watch.CYRealtimeTotalStep;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportData;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportPart;
import sdk.cywx.sdkData.data.watch.sleep.CYSleepTotal;
import sdk.cywx.sdkData.data.watch.timing.CYTimingData;
import sdk.cywx.sdkData.data.watch.timing.CYTimingPart;
import sdk.cywx.sdkData.enums.CYHealthEnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbDataUtilsTest {

    private final List<ObjType> notified = new ArrayList<>();
    /**
     * Records only the type; the payload is ignored.
     */
    private final ObjObserver.ObjCallback callback = (type, o) -> notified.add(type);

    @Before
    public void setUp() {
        ObjObserver.getInstance().registerCallback(callback);
    }

    @After
    public void tearDown() {
        // ObjObserver is a shared singleton, so a callback left registered would keep adding to an
        // old test's list.
        ObjObserver.getInstance().unRegisterCallback(callback);
    }

    @Test
    public void syncedDayIsStoredNotifiedAndClearedAfterReset() {
        Calendar now = Calendar.getInstance();
        // Built from the current clock, so these rows are today's rows for clearTodayData.
        // Locale.US keeps the digits ASCII.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        CYRealtimeTotalStep total = new CYRealtimeTotalStep();
        total.setDate(today);
        total.setTotalStep(5000);
        total.setDistance(3200);
        total.setCalorie(150000);
        DbDataUtils.codeStepTotal(total);

        CYSleepTotal sleep = new CYSleepTotal();
        sleep.setYear(now.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so one is added.
        sleep.setMonth(now.get(Calendar.MONTH) + 1);
        sleep.setDay(now.get(Calendar.DAY_OF_MONTH));
        sleep.setStartSleepHour(23);
        sleep.setStartSleepMinute(10);
        sleep.setEndSleepHour(7);
        sleep.setEndSleepMinute(5);
        sleep.setTotalSleep(440);
        DbDataUtils.codeSleepTotal(sleep);

        CYTimingData hr = new CYTimingData();
        hr.setWristbandHealthEnum(CYHealthEnum.HR);
        hr.setDate(today);
        // Two readings five minutes apart; lastTiming is expected to return the later one, 75.
        hr.setWristbandTimingParts(Arrays.asList(hrPart(today + " 08:00:00", 70), hrPart(today + " 08:05:00", 75)));
        DbDataUtils.codeTimingData(hr);

        String uid = UserUtil.getUid();
        assertEquals(5000, StepServiceImpl.getInstance().stepTotal(uid, today).getTotalStep());
        assertEquals("23:10", HealthServiceImpl.getInstance().sleepTotal(uid, today).getStartTime());
        assertEquals(75, HealthServiceImpl.getInstance().lastTiming(uid, "HR", today).getHr());
        // One event per coded item, in the order the items were coded.
        assertEquals(Arrays.asList(ObjType.REFRESH_STEP, ObjType.REFRESH_SLEEP, ObjType.REFRESH_HR), notified);

        // The clear must remove all three kinds of row, so each lookup then returns null.
        DbDataUtils.clearTodayData();
        assertNull(StepServiceImpl.getInstance().stepTotal(uid, today));
        assertNull(HealthServiceImpl.getInstance().sleepTotal(uid, today));
        assertNull(HealthServiceImpl.getInstance().lastTiming(uid, "HR", today));
    }

    @Test
    public void emptyDayFromWatchIsSkipped() {
        // The SDK hands over a total without a date for a day the watch has nothing for.
        DbDataUtils.codeStepTotal(new CYRealtimeTotalStep());
        assertTrue(notified.isEmpty());
    }

    @Test
    public void resyncedWatchSportIsNotDoubled() {
        CYDeviceSportPart part = new CYDeviceSportPart();
        part.setSportType(1);
        part.setStartTime(1714546800L);
        part.setStartTimeStr("2024-05-01 07:00:00");
        part.setDistance(5000);
        CYDeviceSportData data = new CYDeviceSportData();
        // A single part, coded twice below, as on a repeated sync.
        data.setDeviceSportPartList(Arrays.asList(part));

        DbDataUtils.codeDeviceSportData(data);
        DbDataUtils.codeDeviceSportData(data);

        // As in SportServiceImplTest, the second and third arguments filter by data type and sport
        // type, with -1 meaning any; data type 1 holds the watch records.
        assertEquals(1, SportServiceImpl.getInstance().list(UserUtil.getUid(), 1, -1).size());
        assertTrue(notified.contains(ObjType.REFRESH_SPORT));
    }

    private static CYTimingPart hrPart(String date, int value) {
        // Only the date and HR value are set; every other field keeps its default.
        CYTimingPart part = new CYTimingPart();
        part.setDate(date);
        part.setHrValue(value);
        return part;
    }
}
