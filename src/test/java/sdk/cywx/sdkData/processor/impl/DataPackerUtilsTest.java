/*
 * Packs settings through DataPackerUtils, and raw data through DataPackCode.packWriteData, then
 * compares each whole frame with a hex string decoded by hex. Each expected string pins both the
 * field layout and the checksum byte.
 */
package sdk.cywx.sdkData.processor.impl;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.cywx.sdkData.ble.watch.CYDataOpsType;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYDateTime;
import sdk.cywx.sdkData.data.watch.CYNotRemind;
import sdk.cywx.sdkData.data.watch.CYTarget;

/**
 * The 16-byte frames CYCommandManager sends: command, payload, byte 15 = 8-bit sum of bytes 0..14.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataPackerUtilsTest {

    /**
     * Two hex digits make one byte, so "A4" (164) casts to -92.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void alarmIsSentWithBcdTimeAndOneByteADay() {
        CYClock clock = new CYClock();
        clock.setNumber(1);
        clock.setEnable(true);
        clock.setHour(7);
        clock.setMinute(30);
        clock.setCycle(new boolean[]{true, false, true, false, false, false, true});

        // Minute 30 goes out as 0x30, and the last byte is 0x23+1+1+7+0x30+1+1+1 = 95 = 0x5F.
        assertArrayEquals(hex("2301010730010001000000010000005F"), DataPackerUtils.setClock(clock));
    }

    @Test
    public void targetIsAWriteWithLittleEndianValuesAndDistanceTimes1000() {
        CYTarget target = new CYTarget();
        target.setStep(8000);
        target.setCalorie(300);
        target.setDistance(5);

        // Steps 8000 = 0x1F40 go out as 40 1F, calories 300 as 2C 01, and distance 5 × 1000 = 5000
        // as 88 13; the sum 330 leaves 0x4A.
        assertArrayEquals(hex("2102401F002C0100881300000000004A"), DataPackerUtils.setTarget(target));
    }

    @Test
    public void doNotDisturbIsAWriteWithPlainBinaryTimes() {
        CYNotRemind remind = new CYNotRemind();
        remind.setEnable(true);
        remind.setStartHour(22);
        remind.setStartMinute(0);
        remind.setEndHour(7);
        remind.setEndMinute(30);

        // Minute 30 is 0x1E here, not 0x30 as in the alarm.
        assertArrayEquals(hex("0602011600071E000000000000000044"), DataPackerUtils.setNotRemind(remind));
    }

    @Test
    public void dateTimeIsSentAsBcdWithTheYearLessTwoThousand() {
        byte[] frame = DataPackerUtils.setDeviceDateTime(new CYDateTime(2024, 3, 15, 9, 5, 59));

        assertArrayEquals(hex("012403150905590000000000000000A4"), frame);
    }

    @Test
    public void writeFrameCarriesItsTypeAndDataBeforeTheSum() {
        byte[] data = {0x11, 0x22, 0x33};

        // The frame is AB, the whole length 8, type 21, 02 for WRITE, the data, then 3C, the low
        // byte of 316, the sum of the seven bytes before it.
        assertArrayEquals(hex("AB0821021122333C"), DataPackCode.packWriteData((byte) 0x21, data, CYDataOpsType.WRITE));
        // With null the 02 byte is left out, so the length is 7, the sum is 313 and the last byte
        // is 39.
        assertArrayEquals(hex("AB072111223339"), DataPackCode.packWriteData((byte) 0x21, data, null));
    }
}
