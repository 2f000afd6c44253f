package sdk.cywx.sdkData.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CRCUtilTest {

    @Test
    public void watchFrameEndsInTheSumOfItsBytes() {
        // A 0x1B frame from a watch (TimingDataParser's sample); the checksum is taken with the
        // last byte still 0.
        byte[] frame = BtDataUtil.hexStr2Byte("1B0101002D436261006100610061006100610035");
        byte last = frame[frame.length - 1];
        frame[frame.length - 1] = 0;

        assertEquals(last, CRCUtil.getCrc8(frame));
    }

    @Test
    public void crc16IsCcittFalseAndGivesFfffForTheEmptyEndFrames() {
        assertEquals(0x29B1, BtDataUtil.calcCrc16ReturnInt("123456789".getBytes(StandardCharsets.US_ASCII)));
        // "BC33 0000 FFFF" / "BC05 0000 FFFF": no payload, CRC FFFF
        assertEquals(0xFFFF, BtDataUtil.calcCrc16ReturnInt(new byte[0]));
    }
}
