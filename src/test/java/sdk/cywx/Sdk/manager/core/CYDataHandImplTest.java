/*
 * Feeds raw frames straight into CYDataHandImpl and DataParserUtils and checks the data objects
 * that come out. Single-frame replies return their object at once, while multi-frame ones return
 * null until their last frame and then return everything gathered. The frames cover battery,
 * alarm, total sport, sleep totals, timed blood pressure, OTA replies and sleep detail, using BCD
 * times and big- or little-endian numbers as each format requires. OTA replies are passed with
 * FILE_NOTIFY and the others with NOTIFY.
 */
package sdk.cywx.Sdk.manager.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;

import sdk.cywx.sdkData.data.watch.CYBattery;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYRealtimeTotalStep;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushSizeResult;
import sdk.cywx.sdkData.data.watch.sleep.CYSleepDetail;
import sdk.cywx.sdkData.data.watch.sleep.CYSleepTotal;
import sdk.cywx.sdkData.data.watch.timing.CYTimingData;
import sdk.cywx.sdkData.data.watch.timing.CYTimingPart;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.enums.CYHealthEnum;
import sdk.cywx.sdkData.processor.impl.DataParserUtils;

/**
 * Watch replies (byte 0 = command) as they arrive on the notify characteristics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CYDataHandImplTest {
    private static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID FILE_NOTIFY = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

    /**
     * JUnit creates a new instance for each test, so a partly assembled multi-frame reply in one
     * handler cannot reach another test.
     */
    private final CYDataHandImpl hand = new CYDataHandImpl();

    /**
     * Writes the hex pairs into the start of a zero-filled buffer of the given length, so "0355"
     * with length 16 gives 0x03, 0x55 and fourteen zero bytes.
     */
    private static byte[] frame(String hex, int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < hex.length() / 2; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void batteryAndAlarmRepliesBecomeTheirDataTaggedWithTheCommand() {
        CYBattery battery = (CYBattery) hand.onHandReceiveData(frame("0355", 16), NOTIFY);
        // 0x55 is 85.
        assertEquals(85, battery.getBattery());
        assertEquals(CYCommandEnum.DEVICE_BATTERY, battery.getWristbandCommandEnum());

        // alarm 2, on, 06:45 (BCD), Tuesday and Sunday
        CYClock clock = (CYClock) hand.onHandReceiveData(frame("240201064500010000000001", 16), NOTIFY);
        assertEquals(CYCommandEnum.CLOCK_GET, clock.getWristbandCommandEnum());
        assertEquals(2, clock.getNumber());
        assertTrue(clock.isEnable());
        assertEquals(6, clock.getHour());
        assertEquals(45, clock.getMinute());
        // The seven bytes after the minute, 00 01 00 00 00 00 01, map in order onto the cycle
        // array.
        assertArrayEquals(new boolean[]{false, true, false, false, false, false, true}, clock.getCycle());
    }

    @Test
    public void totalSportTakesTwoFramesWithBigEndianValues() {
        // The first frame, with 00 as its second byte, carries the BCD date, big-endian distance
        // 0x1234, sleep time 0x01E0 = 480 and run steps 0x0003E8 = 1000, and it yields null.
        assertNull(hand.onHandReceiveData(frame("0A0000240315001234 01E0 0003E8".replace(" ", ""), 16), NOTIFY));
        // In the second frame 0x3C = 60 is the sport time, 0x1F40 = 8000 the total steps and
        // 0x012C = 300 the calories; only this frame returns the combined object.
        CYRealtimeTotalStep total = (CYRealtimeTotalStep) hand.onHandReceiveData(
                frame("0A0100000000003C001F4000012C", 16), NOTIFY);

        assertEquals("2024-03-15", total.getDate());
        assertEquals(0x1234, total.getDistance());
        assertEquals(480, total.getSleepTime());
        assertEquals(1000, total.getRunStep());
        assertEquals(60, total.getSportTime());
        assertEquals(8000, total.getTotalStep());
        assertEquals(300, total.getCalorie());
    }

    @Test
    public void sleepTotalReadsBcdTimesAndBigEndianMinutes() {
        // After the command byte come the BCD year, month and day, a BCD start of 23:30 and end of
        // 07:15, then big-endian minutes 0x0078 = 120 deep, 0x00C8 = 200 light and 0x000F = 15
        // awake.
        CYSleepTotal sleep = (CYSleepTotal) hand.onHandReceiveData(
                frame("6424031423300715007800C8000F", 16), NOTIFY);

        assertEquals(2024, sleep.getYear());
        assertEquals(14, sleep.getDay());
        assertEquals(23, sleep.getStartSleepHour());
        assertEquals(30, sleep.getStartSleepMinute());
        assertEquals(7, sleep.getEndSleepHour());
        assertEquals(15, sleep.getEndSleepMinute());
        assertEquals(120, sleep.getTotalDeep());
        assertEquals(200, sleep.getTotalLight());
        assertEquals(15, sleep.getTotalAwake());
        // The total is the sum of all three, 120 + 200 + 15 = 335, so awake minutes count in it.
        assertEquals(335, sleep.getTotalSleep());
    }

    @Test
    public void timedBloodPressureIsCollectedOverAllFramesInFiveMinuteSlots() {
        long start = 1710460800L; // 808FF365 little-endian
        // The third byte counts the frames from 00 to 03; each frame before the last returns null.
        assertNull(hand.onHandReceiveData(frame("1B020004", 20), NOTIFY));
        // Frame 01 carries the little-endian start time, then the first pair, 0x78 = 120 over 0x50
        // = 80.
        assertNull(hand.onHandReceiveData(frame("1B0201808FF3657850", 20), NOTIFY));
        // Frame 02 continues with the pair 0x7A = 122 over 0x52 = 82.
        assertNull(hand.onHandReceiveData(frame("1B02027A52", 20), NOTIFY));
        // Only three parts are expected even though this frame carries 0000 before 8055; the last
        // part's low value, 0x55, comes from that final pair.
        CYTimingData data = (CYTimingData) hand.onHandReceiveData(frame("1B0203" + "0000" + "8055", 20), NOTIFY);

        assertEquals(CYHealthEnum.BP, data.getWristbandHealthEnum());
        List<CYTimingPart> parts = data.getWristbandTimingParts();
        assertEquals(3, parts.size());
        assertEquals(start, parts.get(0).getTime());
        assertEquals(120, parts.get(0).getBpHValue());
        assertEquals(80, parts.get(0).getBpLValue());
        // Part times step in whole five-minute slots from the start, so slot 6 is start + 1800 s
        // and slot 15 is start + 4500 s.
        assertEquals(start + 6 * 300, parts.get(1).getTime());
        assertEquals(122, parts.get(1).getBpHValue());
        assertEquals(start + 15 * 300, parts.get(2).getTime());
        assertEquals(0x55, parts.get(2).getBpLValue());
    }

    @Test
    public void otaReadyAndEndRepliesReachTheListeners() {
        // Byte 1 becomes the ops type: 0x02 here and 0x04 in the shorter end reply below.
        CYDialPushSizeResult ready = (CYDialPushSizeResult) hand.onHandReceiveData(frame("BC020100000000", 7), FILE_NOTIFY);
        assertEquals(0x02, ready.getOpsType());
        assertEquals(0, ready.getErrorCode());

        CYDialPushSizeResult end = (CYDialPushSizeResult) hand.onHandReceiveData(frame("BC0401000000", 6), FILE_NOTIFY);
        assertEquals(0x04, end.getOpsType());
    }

    @Test
    public void sleepDetailSpansAMonthEndAndDropsAnInterruptedTransfer() {
        // [3] group, [4..5] packet, [6..7] packets, [8..13] yy MM dd hh mm state: light from
        // 31 Jan 23:30, deep from 1 Feb 01:15, awake at 03:00
        assertNull(DataParserUtils.codeDeviceDetailSleep(frame("000000050001000318011F171E02", 16)));
        assertNull(DataParserUtils.codeDeviceDetailSleep(frame("0000000500020003180201010F03", 16)));
        // Each stage lasts until the next packet's time: 23:30 to 01:15 is 105 minutes of light
        // across the day change, and 01:15 to 03:00 is 105 minutes of deep.
        CYSleepDetail night = (CYSleepDetail) DataParserUtils.codeDeviceDetailSleep(frame("0000000500030003180201030001", 16));
        assertEquals(105, night.getSumLight());
        assertEquals(105, night.getSumDeep());

        // a transfer of 1 Mar stops after 2 of its 3 packets; the next one, of 2 Mar, comes whole
        DataParserUtils.codeDeviceDetailSleep(frame("0000000600010003180301160003", 16));
        DataParserUtils.codeDeviceDetailSleep(frame("0000000600020003180301170002", 16));
        // The abandoned packets held a light stage from 23:00, so a light total of 0 below shows
        // they were dropped rather than merged.
        assertNull(DataParserUtils.codeDeviceDetailSleep(frame("0000000600010002180302160003", 16)));
        CYSleepDetail next = (CYSleepDetail) DataParserUtils.codeDeviceDetailSleep(frame("0000000600020002180302171E01", 16));
        // Deep from 22:00 until the awake mark at 23:30 gives 90 minutes, with no light.
        assertEquals(90, next.getSumDeep());
        assertEquals(0, next.getSumLight());
    }
}
