/*
 * Builds the outgoing byte commands for a watch. Most static methods pick a CYCommandEnum command,
 * sometimes a CYDataOpsType (READ, WRITE or RESET), and a payload, then pass them to the one
 * shared DataPackCode to get a single packet. Payloads come from three sources: fixed byte arrays,
 * a single day-offset byte taken from a CYDayOrNo, or a per-feature worker or packer singleton
 * whose packWriteData turns a data object into bytes. The two timing requests compute local
 * midnight of a past day and encode it as little-endian seconds. Message content returns a list of
 * packets, and dial push sizing returns the parameter's own data without packing.
 */
package sdk.cywx.sdkData.processor.impl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sdk.cywx.sdkData.ble.watch.CYDataOpsType;
import sdk.cywx.sdkData.data.watch.CYAdvName;
import sdk.cywx.sdkData.data.watch.CYBrightScreen;
import sdk.cywx.sdkData.data.watch.CYCamera;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYDateTime;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.CYDrinkWater;
import sdk.cywx.sdkData.data.watch.CYLang;
import sdk.cywx.sdkData.data.watch.CYLongSit;
import sdk.cywx.sdkData.data.watch.CYMessage;
import sdk.cywx.sdkData.data.watch.CYMusicSwitch;
import sdk.cywx.sdkData.data.watch.CYNotRemind;
import sdk.cywx.sdkData.data.watch.CYScreenLive;
import sdk.cywx.sdkData.data.watch.CYTarget;
import sdk.cywx.sdkData.data.watch.CYTimeUnitUser;
import sdk.cywx.sdkData.data.watch.CYWeatherData;
import sdk.cywx.sdkData.data.watch.CYWeatherSwitch;
import sdk.cywx.sdkData.data.watch.dial.CYCustomDial;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;
import sdk.cywx.sdkData.data.watch.hr.CYTimingHrSwitch;
import sdk.cywx.sdkData.data.watch.timing.CYTimingReq;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.enums.CYHealthEnum;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

public class DataPackerUtils {

    /**
     * One packer shared by every builder that calls packSinglePackData, created once when the
     * class loads. Because all methods are static, any change to its state affects every caller.
     */
    private static DataPackCode dataPacker = new DataPackCode();

    public static byte[] getFindDevice() {
        // Fixed two-byte payload, passed as is; the command takes no caller data.
        byte[] content = new byte[]{(byte) 0x55, (byte) 0xAA};
        return dataPacker.packSinglePackData(CYCommandEnum.FIND_DEVICE, content);
    }

    public static byte[] getBattery() {
        // Overload with only the command: no operation type and no payload. The battery, bind,
        // reboot, function, real-name and sync start/stop requests use the same form.
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_BATTERY);
    }

    public static byte[] setDeviceType() {
        byte[] content = new byte[]{(byte) 0x02};
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_TYPE, content);
    }

    public static byte[] authBindDevice() {
        return dataPacker.packSinglePackData(CYCommandEnum.AUTH_BIND);
    }

    public static byte[] getDeviceDateTime() {
        // Reads use the three-argument overload with READ and an empty payload. The matching write
        // in setDeviceDateTime uses the two-argument form with the worker's bytes and no operation
        // type.
        return dataPacker.packSinglePackData(CYCommandEnum.DATE_TIME, CYDataOpsType.READ, new byte[]{});
    }

    public static byte[] setDeviceDateTime(CYDateTime dateTime) {
        return dataPacker.packSinglePackData(CYCommandEnum.DATE_TIME, DateTimeWorker.getInstance().packWriteData(dateTime));
    }

    public static byte[] getDeviceLongSit() {
        return dataPacker.packSinglePackData(CYCommandEnum.LONG_SIT_GET);
    }

    public static byte[] setDeviceLongSit(CYLongSit longSitData) {
        return dataPacker.packSinglePackData(CYCommandEnum.LONG_SIT_SET, LongSitWorker.getInstance().packWriteData(longSitData));
    }

    public static byte[] getDeviceDrinkWater(CYDayOrNo dayBefore) {
        // The day offset is cast to one byte, so only its low 8 bits are sent. For example, 1
        // becomes 0x01 and 256 becomes 0x00. The same cast is used by getSleepTotal, getClock and
        // getTotalSportData.
        return dataPacker.packSinglePackData(CYCommandEnum.DRINK_WATER_GET, new byte[]{(byte) dayBefore.getDayBeforeOrNumber()});
    }

    public static byte[] setDeviceDrinkWater(CYDrinkWater dataEntity) {
        return dataPacker.packSinglePackData(CYCommandEnum.DRINK_WATER_SET, DrinkWaterWorker.getInstance().packWriteData(dataEntity));
    }

    public static byte[] getSleepTotal(CYDayOrNo cyDayOrNo) {
        return dataPacker.packSinglePackData(CYCommandEnum.TOTAL_SLEEP, new byte[]{(byte) cyDayOrNo.getDayBeforeOrNumber()});
    }

    public static byte[] startMeasure(CYHealthEnum healthEnum) {

        // Maps the health type to a one-byte code: HR 1, BP 2, BO 3, TEMP 4. Any other enum value
        // leaves 0. A null healthEnum throws NullPointerException at the switch.
        int type = 0;
        switch (healthEnum) {
            case HR:
                type = 1;
                break;
            case BP:
                type = 2;
                break;
            case BO:
                type = 3;
                break;
            case TEMP:
                type = 4;
                break;
        }
        return dataPacker.packSinglePackData(CYCommandEnum.START_MEASURE, new byte[]{(byte) type});

    }

    public static byte[] stopMeasure(CYHealthEnum healthEnum) {

        // Same code table as startMeasure; only the command differs, so the two tables must change
        // together.
        int type = 0;
        switch (healthEnum) {
            case HR:
                type = 1;
                break;
            case BP:
                type = 2;
                break;
            case BO:
                type = 3;
                break;
            case TEMP:
                type = 4;
                break;
        }
        return dataPacker.packSinglePackData(CYCommandEnum.STOP_MEASURE, new byte[]{(byte) type});

    }

    public static List<byte[]> syncNotifyMsgContent(CYMessage message) {
        // Delegates entirely to NotifyMsgPacker, which returns a list of packets rather than one.
        // The shared dataPacker is not used here.
        return NotifyMsgPacker.getInstance().packMsgContent(message);
    }

    public static byte[] setDeviceLang(CYLang langContent) {
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_LANG, LangPacker.getInstance().packWriteData(langContent));
    }

    public static byte[] getBrightScreen() {
        return dataPacker.packSinglePackData(CYCommandEnum.BRIGHT_SCREEN, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setBrightScreen(CYBrightScreen e) {
        // Writes pass WRITE with the worker-packed payload on the same command id that the getter
        // reads with READ and an empty array. One command therefore serves both directions, told
        // apart only by the operation type.
        return dataPacker.packSinglePackData(CYCommandEnum.BRIGHT_SCREEN, CYDataOpsType.WRITE, BrightScreenWorker.getInstance().packWriteData(e));
    }

    public static byte[] getNotRemind() {
        return dataPacker.packSinglePackData(CYCommandEnum.NOT_REMIND, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setNotRemind(CYNotRemind remind) {
        return dataPacker.packSinglePackData(CYCommandEnum.NOT_REMIND, CYDataOpsType.WRITE, NotRemindWorker.getInstance().packWriteData(remind));
    }

    public static byte[] reBoot() {
        return dataPacker.packSinglePackData(CYCommandEnum.RE_BOOT);
    }

    public static byte[] restoreFactory() {
        // Fixed two-byte payload, passed as given.
        return dataPacker.packSinglePackData(CYCommandEnum.RESTORE_FACTORY, new byte[]{0x66, 0x66});
    }

    public static byte[] getTarget() {
        return dataPacker.packSinglePackData(CYCommandEnum.TARGET, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setTarget(CYTarget target) {
        return dataPacker.packSinglePackData(CYCommandEnum.TARGET, CYDataOpsType.WRITE, TargetWorker.getInstance().packWriteData(target));
    }

    public static byte[] getClock(CYDayOrNo day) {
        // Clock reads and writes use separate commands, CLOCK_GET and CLOCK_SET, instead of one
        // command with an operation type. Drink water and long sit follow the same pattern.
        return dataPacker.packSinglePackData(CYCommandEnum.CLOCK_GET, new byte[]{(byte) day.getDayBeforeOrNumber()});
    }

    public static byte[] setClock(CYClock clock) {
        return dataPacker.packSinglePackData(CYCommandEnum.CLOCK_SET, ClockWorker.getInstance().packWriteData(clock));
    }

    public static byte[] getFunction() {
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_FUNCTION);
    }

    public static byte[] ctrCamera(CYCamera camera) {
        // Camera control has no read counterpart. It goes out through the two-argument overload
        // with CameraPacker's bytes.
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_CAMREA, CameraPacker.getInstance().packWriteData(camera));
    }

    public static byte[] getTimeUnitUser() {
        return dataPacker.packSinglePackData(CYCommandEnum.TIME_UNIT_USER, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setTimeUnitUser(CYTimeUnitUser timeUnitUser) {
        return dataPacker.packSinglePackData(CYCommandEnum.TIME_UNIT_USER, CYDataOpsType.WRITE, TimeUnitUserWorker.getInstance().packWriteData(timeUnitUser));
    }

    public static byte[] getTimingHrSwitch() {
        return dataPacker.packSinglePackData(CYCommandEnum.TIMING_HR_SWITCH, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setTimingHrSwitch(CYTimingHrSwitch para) {
        return dataPacker.packSinglePackData(CYCommandEnum.TIMING_HR_SWITCH, CYDataOpsType.WRITE, TimingHrSwitchWorker.getInstance().packWriteData(para));
    }

    public static byte[] getWeatherSwitch() {
        return dataPacker.packSinglePackData(CYCommandEnum.WEATHER_SWITCH, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setWeatherSwitch(CYWeatherSwitch weatherSwitch) {
        return dataPacker.packSinglePackData(CYCommandEnum.WEATHER_SWITCH, CYDataOpsType.WRITE, WeatherSwitchWorker.getInstance().packWriteData(weatherSwitch));
    }

    public static byte[] setWeather(CYWeatherData weatherData) {
        // Weather data is sent under its own WEATHER_DATA command without an operation type. The
        // weather on/off setting, by contrast, uses WEATHER_SWITCH with READ or WRITE.
        return dataPacker.packSinglePackData(CYCommandEnum.WEATHER_DATA, WeatherDataPacker.getInstance().packWriteData(weatherData));
    }

    public static byte[] getAdvName() {
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_ADV_NAME, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setAdvName(CYAdvName advName) {
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_ADV_NAME, CYDataOpsType.WRITE, AdvNameWorker.getInstance().packWriteData(advName));
    }

    public static byte[] getMusicSwitch() {
        return dataPacker.packSinglePackData(CYCommandEnum.MUSIC_SWITCH, CYDataOpsType.READ, new byte[0]);
    }

    public static byte[] setMusicSwitch(CYMusicSwitch musicSwitch) {
        return dataPacker.packSinglePackData(CYCommandEnum.MUSIC_SWITCH, CYDataOpsType.WRITE, MusicSwitchWorker.getInstance().packWriteData(musicSwitch));
    }

    public static byte[] getRealName() {
        return dataPacker.packSinglePackData(CYCommandEnum.DEVICE_REAL_NAME);
    }

    public static byte[] getTotalSportData(CYDayOrNo cyDayOrNo) {
        return dataPacker.packSinglePackData(CYCommandEnum.TOTAL_SPORT, new byte[]{(byte) cyDayOrNo.getDayBeforeOrNumber()});
    }

    public static byte[] getPartSportData(CYDayOrNo cyDayOrNo) {
        // Four-byte payload: day offset, a fixed 0x0f, then start index and end index. Each value
        // is truncated to one byte by its cast.
        return dataPacker.packSinglePackData(CYCommandEnum.PART_SPORT, new byte[]{(byte) cyDayOrNo.getDayBeforeOrNumber(),
                (byte) 0x0f, (byte) cyDayOrNo.getStartIndex(), (byte) cyDayOrNo.getEndIndex()});
    }

    public static byte[] getTimingHR(CYDayOrNo cyDayOrNo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // Midnight of the requested day, as a little-endian seconds timestamp
            Date initialDate = format.parse(format.format(new Date()));
            // Formatting the current time with a date-only pattern and parsing that text back, on
            // the line above, drops the time of day. This leaves midnight in the default time
            // zone.
            Calendar timeCalender = Calendar.getInstance();
            timeCalender.setTime(initialDate);
            // Days are subtracted on the calendar rather than as seconds, so the result stays at
            // local midnight across daylight-saving changes. For example, an offset of 0 gives
            // today's midnight and 1 gives yesterday's.
            timeCalender.add(Calendar.DAY_OF_MONTH, -cyDayOrNo.getDayBeforeOrNumber());

            // Epoch milliseconds divided by 1000 give whole seconds.
            long utcTimeStamp = (timeCalender.getTime().getTime() / 1000);
            // Logs the computed seconds value before it is split into bytes.
            CYLog.log("\u65f6\u95f4\u6233 = " + utcTimeStamp);
            byte[] content = new byte[4];
            // Low byte first: a timestamp of 0x12345678 is sent as 78 56 34 12. Only the low 32
            // bits of the long are kept.
            content[0] = (byte) ((utcTimeStamp & 0xFF) >> 0);
            content[1] = (byte) ((utcTimeStamp & 0xFF00) >> 8);
            content[2] = (byte) ((utcTimeStamp & 0xFF0000) >> 16);
            content[3] = (byte) ((utcTimeStamp & 0xFF000000) >> 24);
            return dataPacker.packSinglePackData(CYCommandEnum.TIMING_HR, content);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fallback when parsing fails: a four-byte zero array returned directly, not a packed
        // command.
        return new byte[4];
    }

    public static byte[] getTimingData(CYTimingReq cyTimingReq) {
        // Same midnight-of-day computation as getTimingHR, except that the day offset comes from
        // getDayBeforeIndex.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date initialDate = format.parse(format.format(new Date()));
            Calendar timeCalender = Calendar.getInstance();
            timeCalender.setTime(initialDate);
            timeCalender.add(Calendar.DAY_OF_MONTH, -cyTimingReq.getDayBeforeIndex());

            long utcTimeStamp = (timeCalender.getTime().getTime() / 1000);
            CYLog.log("\u65f6\u95f4\u6233 = " + utcTimeStamp);
            // Five bytes: one type byte, then the four timestamp bytes. The type codes differ from
            // startMeasure: BO 1, BP 2, TEMP 3. Any other value leaves the first byte 0.
            byte[] content = new byte[5];

            // First byte selects the data type, followed by the little-endian timestamp
            switch (cyTimingReq.getWristbandHealthEnum()) {
                case BO:
                    content[0] = (byte) 0x01;
                    break;
                case BP:
                    content[0] = (byte) 0x02;
                    break;
                case TEMP:
                    content[0] = (byte) 0x03;
                    break;
            }
            // Timestamp bytes sit one position later than in getTimingHR but keep the same
            // little-endian order.
            content[1] = (byte) ((utcTimeStamp & 0xFF) >> 0);
            content[2] = (byte) ((utcTimeStamp & 0xFF00) >> 8);
            content[3] = (byte) ((utcTimeStamp & 0xFF0000) >> 16);
            content[4] = (byte) ((utcTimeStamp & 0xFF000000) >> 24);
            return dataPacker.packSinglePackData(CYCommandEnum.TIMING_DATA, content);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On ParseException this returns a four-byte zero array rather than a packed five-byte
        // payload.
        return new byte[4];
    }

    public static byte[] getScreenLive() {
        return dataPacker.packSinglePackData(CYCommandEnum.SCREEN_LIVE, CYDataOpsType.READ, new byte[]{});
    }

    public static byte[] setScreenLive(CYScreenLive value) {
        return dataPacker.packSinglePackData(CYCommandEnum.SCREEN_LIVE, CYDataOpsType.WRITE, ScreenOffWorker.getInstance().packWriteData(value));
    }

    public static byte[] resetScreenLive() {
        // SCREEN_LIVE accepts a third operation, RESET, sent with an empty payload, alongside READ
        // and WRITE.
        return dataPacker.packSinglePackData(CYCommandEnum.SCREEN_LIVE, CYDataOpsType.RESET, new byte[]{});
    }

    public static byte[] syncMeasureHistory(CYHealthEnum healthEnum) {
        return new byte[2];
    }

    public static byte[] startSyncData() {
        return dataPacker.packSinglePackData(CYCommandEnum.START_SYNC_DATA);
    }

    public static byte[] stopSyncData() {
        return dataPacker.packSinglePackData(CYCommandEnum.STOP_SYNC_DATA);
    }

    public static byte[] getAllDials() {
        return dataPacker.packSinglePackData(CYCommandEnum.GET_ALL_DIAL);
    }

    public static byte[] setCurrentDial(CYDayOrNo day) {
        // The dial number string goes through BtDataUtil.hexStr2Byte, and BtDataUtil.reverse is
        // applied to the result before packing. deletePushDial builds its payload the same way;
        // only the command differs.
        byte[] content = BtDataUtil.reverse(BtDataUtil.hexStr2Byte(day.getDialNumber()));
        return dataPacker.packSinglePackData(CYCommandEnum.SET_CURRENT_DIAL, content);
    }

    public static byte[] deletePushDial(CYDayOrNo day) {
        byte[] content = BtDataUtil.reverse(BtDataUtil.hexStr2Byte(day.getDialNumber()));
        return dataPacker.packSinglePackData(CYCommandEnum.DELETE_PUSH_DIAL, content);
    }

    public static byte[] getCustomDial() {
        return dataPacker.packSinglePackData(CYCommandEnum.CUSTOM_DIAL, CYDataOpsType.READ, new byte[]{});
    }

    public static byte[] setCustomDial(CYCustomDial dial) {
        // The custom dial write uses WRITE with CustomDialWorker's bytes on the same CUSTOM_DIAL
        // command that getCustomDial reads with READ.
        return dataPacker.packSinglePackData(CYCommandEnum.CUSTOM_DIAL, CYDataOpsType.WRITE, CustomDialWorker.getInstance().packWriteData(dial));
    }

    public static byte[] setDialPushSize(CYDialPushPara para) {
        // Returns the parameter's own init data unchanged. Unlike the other builders, it does not
        // go through dataPacker.
        return para.getInitData();
    }
}
