/*
 * Static entry points that turn watch operations into byte packets and hand them to the connection
 * held by BtManager. Most methods ask DataPackerUtils for a packet and pass it to the private
 * byte[] intelSend. A few build or fetch their payload themselves and route it through
 * sendOtherCommand to an explicit service and write characteristic, and getFirmware uses
 * intelRead. All three private paths refuse with NOT_CONNECTED when the link is down, and with
 * PLS_WAIT unless the interactive state is IDLE. SUCCESSFUL only means the write or read was
 * handed to the connection service, not that the device answered.
 */
package sdk.cywx.Sdk.manager.command;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import sdk.cywx.Sdk.enums.CYInteractiveStateEnum;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkData.data.watch.CYAdvName;
import sdk.cywx.sdkData.data.watch.CYBrightScreen;
import sdk.cywx.sdkData.data.watch.CYCamera;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYDateTime;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.CYDrinkWater;
import sdk.cywx.sdkData.data.watch.CYLang;
import sdk.cywx.sdkData.data.watch.CYLongSit;
import sdk.cywx.sdkData.data.watch.CYMusicSwitch;
import sdk.cywx.sdkData.data.watch.CYNotRemind;
import sdk.cywx.sdkData.data.watch.CYOtaPushPara;
import sdk.cywx.sdkData.data.watch.CYScreenLive;
import sdk.cywx.sdkData.data.watch.CYTarget;
import sdk.cywx.sdkData.data.watch.CYTimeUnitUser;
import sdk.cywx.sdkData.data.watch.CYWeatherData;
import sdk.cywx.sdkData.data.watch.CYWeatherSwitch;
import sdk.cywx.sdkData.data.watch.dial.CYCustomDial;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;
import sdk.cywx.sdkData.data.watch.hr.CYTimingHrSwitch;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureType;
import sdk.cywx.sdkData.data.watch.timing.CYTimingReq;
import sdk.cywx.sdkData.processor.impl.DataPackerUtils;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;

/**
 * 外部使用的命令管理器
 */
public class CYCommandManager {
    /**
     * Like most commands here, the packet comes from DataPackerUtils, and the returned value
     * reflects only the local checks in intelSend.
     */
    public static CommandSendResult findDevice(){
        return intelSend(DataPackerUtils.getFindDevice());
    }

    public static CommandSendResult getBattery(){
        return intelSend(DataPackerUtils.getBattery());
    }

    public static CommandSendResult setDeviceType() {return intelSend(DataPackerUtils.setDeviceType());}

    public static CommandSendResult authBindDevice(){
        return intelSend(DataPackerUtils.authBindDevice());
    }

    public static CommandSendResult getDeviceDateTime(){
        return intelSend(DataPackerUtils.getDeviceDateTime());
    }

    public static CommandSendResult setDeviceDateTime(CYDateTime dateTime){
        return intelSend(DataPackerUtils.setDeviceDateTime(dateTime));
    }

    public static CommandSendResult getDeviceLongSit(){
        return intelSend(DataPackerUtils.getDeviceLongSit());
    }
    public static CommandSendResult setDeviceLongSit(CYLongSit longSit){
        return intelSend(DataPackerUtils.setDeviceLongSit(longSit));
    }

    /**
     * Takes the same CYDayOrNo type as getDeviceSportData, where getDayBeforeOrNumber counts days
     * back from today.
     */
    public static CommandSendResult getDeviceDrinkWater(CYDayOrNo cyDayOrNo){
        return intelSend(DataPackerUtils.getDeviceDrinkWater(cyDayOrNo));
    }

    public static CommandSendResult setDeviceDrinkWater(CYDrinkWater drinkWater){
        return intelSend(DataPackerUtils.setDeviceDrinkWater(drinkWater));
    }

    /**
     * 获取某日的睡眠数据汇总
     * @param cyDayOrNo
     * @return
     */
    public static CommandSendResult getDeviceSleepTotal(CYDayOrNo cyDayOrNo) {
        return intelSend(DataPackerUtils.getSleepTotal(cyDayOrNo));
    }

    /**
     * measureType is dereferenced before any connection check, so a null argument throws
     * NullPointerException instead of returning a CommandSendResult. stopMeasure and
     * syncMeasureHistory behave the same way.
     */
    public static CommandSendResult startMeasure(CYMeasureType measureType){
        return intelSend(DataPackerUtils.startMeasure(measureType.getWristbandMeasureEnum()));
    }

    public static CommandSendResult stopMeasure(CYMeasureType measureType){
        return intelSend(DataPackerUtils.stopMeasure(measureType.getWristbandMeasureEnum()));
    }

    public static CommandSendResult syncMeasureHistory(CYMeasureType measureType){
        return intelSend(DataPackerUtils.syncMeasureHistory(measureType.getWristbandMeasureEnum()));
    }

    public static CommandSendResult setDeviceLang(CYLang lang){
        return intelSend(DataPackerUtils.setDeviceLang(lang));
    }

    public static CommandSendResult getBrightScreen(){
        return intelSend(DataPackerUtils.getBrightScreen());
    }

    public static CommandSendResult setBrightScreen(CYBrightScreen brightScreen){
        return intelSend(DataPackerUtils.setBrightScreen(brightScreen));
    }

    public static CommandSendResult getNotRemind(){
        return intelSend(DataPackerUtils.getNotRemind());
    }
    public static CommandSendResult setNotRemind(CYNotRemind notRemind){
        return intelSend(DataPackerUtils.setNotRemind(notRemind));
    }

    /**
     * reBoot and restoreFactory pass the same IDLE gate as any other command, so neither one goes
     * out while a push state is set.
     */
    public static CommandSendResult reBoot(){
        return intelSend(DataPackerUtils.reBoot());
    }

    public static CommandSendResult restoreFactory(){
        return intelSend(DataPackerUtils.restoreFactory());
    }

    public static CommandSendResult getTarget(){
        return intelSend(DataPackerUtils.getTarget());
    }

    public static CommandSendResult setTarget(CYTarget target){
        return intelSend(DataPackerUtils.setTarget(target));
    }

    public static CommandSendResult getClock(CYDayOrNo cyDayOrNo){
        return intelSend(DataPackerUtils.getClock(cyDayOrNo));
    }

    /**
     * 设置单个闹钟
     * @param clock
     * @return
     */
    public  static CommandSendResult setClock(CYClock clock){
        return intelSend(DataPackerUtils.setClock(clock));
    }

    /**
     * 获取设备的功能项支持
     * @return
     */
    public static  CommandSendResult getFunction(){
        return intelSend(DataPackerUtils.getFunction());
    }

    public static CommandSendResult ctrCamera(CYCamera camera){
        return intelSend(DataPackerUtils.ctrCamera(camera));
    }

    public static CommandSendResult getTimeUnitUser(){
        return intelSend(DataPackerUtils.getTimeUnitUser());
    }

    public static CommandSendResult setTimeUnitUser(CYTimeUnitUser cyTimeUnitUser){
        return intelSend(DataPackerUtils.setTimeUnitUser(cyTimeUnitUser));
    }

    public static  CommandSendResult getTimingHrSwitch(){
        return intelSend(DataPackerUtils.getTimingHrSwitch());
    }

    public static CommandSendResult setTimingHrSwitch(CYTimingHrSwitch cyTimingHrSwitch){
        return intelSend(DataPackerUtils.setTimingHrSwitch(cyTimingHrSwitch));
    }

    public static  CommandSendResult getWeatherSwitch(){
        return intelSend(DataPackerUtils.getWeatherSwitch());
    }

    public static CommandSendResult setWeatherSwitch(CYWeatherSwitch cyWeatherSwitch){
        return intelSend(DataPackerUtils.setWeatherSwitch(cyWeatherSwitch));
    }

    public static CommandSendResult setWeather(CYWeatherData cyWeatherData){
        return intelSend(DataPackerUtils.setWeather(cyWeatherData));
    }

    public static CommandSendResult getAdvName(){
        return intelSend(DataPackerUtils.getAdvName());
    }

    public static CommandSendResult setAdvName(CYAdvName cyAdvName){
        return intelSend(DataPackerUtils.setAdvName(cyAdvName));
    }

    public static CommandSendResult getMusicSwitch(){
        return intelSend(DataPackerUtils.getMusicSwitch());
    }

    public static CommandSendResult setMusicSwitch(CYMusicSwitch cyMusicSwitch){
        return intelSend(DataPackerUtils.setMusicSwitch(cyMusicSwitch));
    }

    public static  CommandSendResult getRealName(){
        return intelSend(DataPackerUtils.getRealName());
    }

    /**
     * 获取运动数据的总和汇总
     * @param cyDayOrNo
     * @return
     */
    public static CommandSendResult getTotalSportData(CYDayOrNo cyDayOrNo){
        return intelSend(DataPackerUtils.getTotalSportData(cyDayOrNo));
    }


    /**
     * 分时运动
     * @param cyDayOrNo
     * @return
     */
    public static CommandSendResult getPartSportData(CYDayOrNo cyDayOrNo){
        return intelSend(DataPackerUtils.getPartSportData(cyDayOrNo));
    }

    public static CommandSendResult getTimingHR(CYDayOrNo cyDayOrNo){
        return intelSend(DataPackerUtils.getTimingHR(cyDayOrNo));
    }

    public static CommandSendResult getTimingData(CYTimingReq cyTimingReq){
        return intelSend(DataPackerUtils.getTimingData(cyTimingReq));
    }
    public static CommandSendResult getScreenLive(){
        return intelSend(DataPackerUtils.getScreenLive());
    }

    public static CommandSendResult resetScreenLive(){
        return intelSend(DataPackerUtils.resetScreenLive());
    }

    public static  CommandSendResult setScreenLive(CYScreenLive cyScreenLive){
        return intelSend(DataPackerUtils.setScreenLive(cyScreenLive));
    }

    public static CommandSendResult startSyncData(){
        return intelSend(DataPackerUtils.startSyncData());
    }

    /**
     * Stopping is gated like starting, so stopSyncData also returns PLS_WAIT whenever the
     * interactive state is not IDLE.
     */
    public static CommandSendResult stopSyncData(){
        return intelSend(DataPackerUtils.stopSyncData());
    }

    public static CommandSendResult getAllDials()
    {
        return intelSend(DataPackerUtils.getAllDials());
    }

    /**
     * 设置表盘
     * @param cyDayOrNo
     * @return
     */
    public static CommandSendResult setCurrentDial(CYDayOrNo cyDayOrNo)
    {
        return intelSend(DataPackerUtils.setCurrentDial(cyDayOrNo));
    }

    public static CommandSendResult deletePushDial(CYDayOrNo cyDayOrNo)
    {
        return intelSend(DataPackerUtils.deletePushDial(cyDayOrNo));
    }

    public static CommandSendResult getCustomDial()
    {
        return intelSend(DataPackerUtils.getCustomDial());
    }

    public static CommandSendResult setCustomDial(CYCustomDial customDial)
    {
        return intelSend(DataPackerUtils.setCustomDial(customDial));
    }

    /**
     * Skips DataPackerUtils. The payload is whatever getInitData builds, written to the DFU
     * service and its write characteristic.
     */
    public static CommandSendResult setDialPushSize(CYDialPushPara cyDialPushPara)
    {
        // Literal copies of BaseConnService's dfu_ServiceUuid and dfu_CharaWUuid values.
        java.util.UUID serviceUUid = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        UUID writeUuid = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");

        // If getInitData returns null, intelSend reports NOT_FOUND, but only after the connection
        // and IDLE checks pass.
        return sendOtherCommand(serviceUUid, writeUuid, cyDialPushPara.getInitData());
    }

    public static CommandSendResult startDFU(){
        java.util.UUID serviceUUid = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        // Header-only packet. Only bytes 0 and 1 are set, to 0xBC and 0x01. Bytes 2 to 5, which
        // getDeviceSportData fills with payload length and CRC, keep Java's default 0.
        byte[] sendArr = new byte[6];
        sendArr[0] = (byte)0xBC;
        sendArr[1] = (byte)0x01;



        UUID writeUuid = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");

        return sendOtherCommand(serviceUUid, writeUuid, sendArr);
    }

    /**
     * Same route as setDialPushSize: the getInitData bytes go straight to the DFU write
     * characteristic.
     */
    public static CommandSendResult setOtaPushSize(CYOtaPushPara cyOtaPushPara)
    {
        java.util.UUID serviceUUid = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        UUID writeUuid = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");

        return sendOtherCommand(serviceUUid, writeUuid, cyOtaPushPara.getInitData());
    }

    /**
     * Builds the packet here instead of in DataPackerUtils. It has a 6-byte header (0xBC, 0x41,
     * 2-byte payload length, 2-byte CRC), followed by a 4-byte timestamp for local midnight of the
     * requested day, and is sent to the DFU write characteristic.
     */
    public static CommandSendResult getDeviceSportData(CYDayOrNo cyDayOrNo)
    {
        java.util.UUID serviceUUid = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        UUID writeUuid = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");

        byte[] sendArr = new byte[10];
        sendArr[0] = (byte)0xBC;
        sendArr[1] = (byte)0x41;

        // The length field counts only the payload: 10 - 6 = 4, so byte 2 is 0x04 and byte 3 is
        // 0x00, low byte first.
        int len = sendArr.length-6;        //除去6字节头
        sendArr[2] = (byte)(len & 0xFF);
        sendArr[3] = (byte)((len & 0xFF00) >> 8);

        //把日期转换为相对于的时间戳 计算下与当前时间之差
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            // Formatting then parsing with a date-only pattern drops the time of day. A call at
            // 15:20 yields 00:00 of the same day in the default time zone.
            String dateStr = sdf.format(new Date());
            Date currentDate = sdf.parse(dateStr);

            Calendar calendar = Calendar.getInstance();// 获得一个日历的实例
            calendar.setTime(currentDate);//设置日历时间
            // A value of 0 keeps today's midnight and 1 gives yesterday's midnight. Calendar
            // carries the change across month and year boundaries.
            calendar.add(Calendar.DAY_OF_MONTH, - cyDayOrNo.getDayBeforeOrNumber());  //往前推指定天数
            // Converts milliseconds to whole seconds since the epoch.
            long timeLong = calendar.getTime().getTime()/1000;
            CYLog.log("时间戳 = " + timeLong);

            // Stores the low 32 bits little-endian. For 0x12345678, bytes 6 to 9 become 0x78,
            // 0x56, 0x34, 0x12.
            sendArr[6]=(byte)(timeLong>>0);
            sendArr[7]=(byte)(timeLong>>8);
            sendArr[8]=(byte)(timeLong>>16);
            sendArr[9]=(byte)(timeLong>>24);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs after the length and timestamp are written, while bytes 4 and 5 are still 0. Moving
        // it earlier would leave later bytes out of the value. The result is stored low byte
        // first.
        int crcResult = BtDataUtil.calcCrc16ReturnInt(sendArr);
        sendArr[4] = (byte)(crcResult & 0xFF);
        sendArr[5] = (byte)((crcResult & 0xFF00) >> 8);


        return sendOtherCommand(serviceUUid, writeUuid, sendArr);
    }

    /**
     * 读取设备信息服务(180a)中的版本特征
     * @return
     */
    public static CommandSendResult getFirmware(){
        // Standard Bluetooth Device Information service 0x180A and its Software Revision String
        // characteristic 0x2A28.
        UUID serviceUUid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
        UUID charaUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
        return intelRead(serviceUUid,charaUuid);
    }

    /**
     * 按指定的服务与写特征写入数据
     * @param serviceUid
     * @param writerUid
     * @param buff
     * @return
     */
    public static CommandSendResult sendOtherCommand(UUID serviceUid, UUID writerUid, byte... buff)
    {
        return intelSend(serviceUid, writerUid, buff);
    }

    /**
     * Checks run in a fixed order: connection, then interactive state, then a null packet. A
     * disconnected link therefore reports NOT_CONNECTED even when the packer returned null.
     */
    private static CommandSendResult intelSend(byte[] bytes){
        BtManager btManager = BtManager.getInstance();
        CYLog.log("准备发送数据:" + BtCWUtil.byte2HexStr(bytes) );

        if(!btManager.isBtConnected()){
            CYLog.log("未连接");
            return CommandSendResult.NOT_CONNECTED;
        }
        // Any state other than IDLE (PUSH_DIAL, PUSH_WALLPAPER, PUSH_CONTACTS, PUSH_MESSAGE)
        // blocks the send, so ordinary commands cannot be written in the middle of a push.
        CYInteractiveStateEnum cyInteractiveStateEnum = btManager.getWristbandInteractiveStateEnum();

        CYLog.log("当前交互状态:" + cyInteractiveStateEnum );
        if(cyInteractiveStateEnum!= CYInteractiveStateEnum.IDLE){
            CYLog.log("正在交互，请等待");
            return CommandSendResult.PLS_WAIT;
        }

        // A null packet from DataPackerUtils is reported as NOT_FOUND rather than being passed to
        // the connection service.
        if(bytes==null){
            return CommandSendResult.NOT_FOUND;
        }

        // Uses the overload without UUIDs, so the target characteristic is chosen by the current
        // BaseConnService implementation.
        BtManager.getInstance().getBaseConnService().sendByByte(bytes);
        return CommandSendResult.SUCCESSFUL;
    }

    /**
     * Same gate and result mapping as the byte[] version, but the write goes to the named service
     * and characteristic.
     */
    private static CommandSendResult intelSend(UUID serviceUid, UUID writerUid, byte[] buff)
    {
        BtManager btManager = BtManager.getInstance();
        CYLog.log("即将要发送的数据:" + BtCWUtil.byte2HexStr(buff) );

        if(!btManager.isBtConnected()){
            CYLog.log("未连接");
            return CommandSendResult.NOT_CONNECTED;
        }
        CYInteractiveStateEnum cyInteractiveStateEnum = btManager.getWristbandInteractiveStateEnum();
        CYLog.log("当前交互状态:" + cyInteractiveStateEnum );
        if(cyInteractiveStateEnum!= CYInteractiveStateEnum.IDLE){
            CYLog.log("正在交互，请等待");
            return CommandSendResult.PLS_WAIT;
        }
        if(buff==null){
            return CommandSendResult.NOT_FOUND;
        }

        BtManager.getInstance().getBaseConnService().sendByByte(serviceUid, writerUid, buff);
        return CommandSendResult.SUCCESSFUL;
    }

    /**
     * Has no null check because both callers' UUIDs come from fixed literals. It returns
     * SUCCESSFUL as soon as the read is requested.
     */
    private static CommandSendResult intelRead(java.util.UUID serviceUid, java.util.UUID readerUid){
        BtManager btManager = BtManager.getInstance();
        if(!btManager.isBtConnected()){
            CYLog.log("未连接");
            return CommandSendResult.NOT_CONNECTED;
        }
        CYInteractiveStateEnum cyInteractiveStateEnum = btManager.getWristbandInteractiveStateEnum();
        CYLog.log("当前交互状态:" + cyInteractiveStateEnum );
        if(cyInteractiveStateEnum != CYInteractiveStateEnum.IDLE){
            CYLog.log("正在交互，请等待");
            return CommandSendResult.PLS_WAIT;
        }
        // readData returns void, so the characteristic's value is not part of this result.
        BtManager.getInstance().getBaseConnService().readData(serviceUid, readerUid);
        return CommandSendResult.SUCCESSFUL;
    }
}
