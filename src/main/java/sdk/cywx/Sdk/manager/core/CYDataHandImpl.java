/*
 * Decodes one frame received from the watch into a CYBaseData. Frames on one fixed characteristic
 * take the sport path. There, 0xBC frames are split by subcommand: 0x42 closes a sport transfer,
 * and 0x30–0x33, 0x02 and 0x04 go to codeDialInit. Other frames there are fed to the sport
 * accumulator, and parsing runs once it reports success. On any other characteristic, byte 0
 * selects a CYCommandEnum and a switch picks the matching DataParserUtils decoder.
 */
package sdk.cywx.Sdk.manager.core;

import java.util.UUID;

import sdk.cywx.sdkData.ble.watch.CYCommandContainer;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYControl;
import sdk.cywx.sdkData.data.watch.CYSetResult;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.enums.CYControlEnum;
import sdk.cywx.sdkData.processor.impl.DataParserUtils;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;

/**
 * 手环UUID的该如何解析
 */
 class CYDataHandImpl extends BaseDataHandService<CYBaseData> {

    /**
     * 根据uuid处理手环通用的UUID
     */
    @Override
    public CYBaseData onHandReceiveData(UUID serviceUUid, UUID characUUID, byte[] hexData) {
        // The service UUID is ignored; only the characteristic UUID and the bytes affect the
        // result.
        return onHandReceiveData(hexData,characUUID);
    }

    /**
     * 指令数据的解析
     * @param hexData
     * @return
     */
    public CYBaseData onHandReceiveData(byte[] hexData,UUID characUUID){

        // hexData needs at least one byte, and two for a 0xBC frame on the sport characteristic,
        // since hexData[1] is read there.
        CYBaseData cyBaseData=null;

        int command= BtCWUtil.byte2IntLR(hexData[0]);
        CYCommandEnum cyCommandEnum = CYCommandContainer.getInstance().get(command);

        boolean isSportUuid = characUUID.equals(UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7"));
        if (isSportUuid) {
            // Every frame here answers a 0xBC request, also a sport chunk whose byte 0 is payload.
            cyCommandEnum = CYCommandEnum.DFU_CFG;
            // 如果是运动数据
            if (command == 0xbc) {
                // Example: bytes BC 31 … give subCmd 0x31, which falls in 0x30..0x33 and goes to
                // codeDialInit. Bytes BC 10 … match neither branch and yield null.
                int subCmd = BtCWUtil.byte2IntLR(hexData[1]);
                if (subCmd == 0x42) {// 收到最后一包了
                    // true marks the final packet. The collected sport data is parsed only when
                    // the accumulator reports success; otherwise the result stays null.
                    boolean isSuccess = DataParserUtils.receiveDeviceSportData(true, hexData);
                    if (isSuccess) {
                        cyBaseData = DataParserUtils.parserDeviceSportData();
                    }
                } else if ((subCmd >= 0x30 && subCmd <= 0x33) || subCmd == 0x02 || subCmd == 0x04) {// 表盘应答, ota 应答 0x02 0x04
                    cyBaseData = DataParserUtils.codeDialInit(hexData);
                }
            } else {
                // Frames not starting with 0xBC are added as intermediate chunks, and a true
                // return also triggers the parse.
                boolean isSuccess = DataParserUtils.receiveDeviceSportData(false, hexData);
                if (isSuccess) {
                    cyBaseData = DataParserUtils.parserDeviceSportData();
                }
            }
        }
        else {
            CYLog.log("解析的指令枚举是:" + cyCommandEnum);
            // An unmapped command byte returns null at once, before any tagging.
            if (cyCommandEnum == null) {
                return null;
            }
            // Commands without a case leave cyBaseData null, so the caller gets null and nothing
            // is tagged.
            switch (cyCommandEnum) {
                // DEVICE_TYPE, DEVICE_LANG, WEATHER_DATA and DELETE_PUSH_DIAL are acknowledged
                // with CYSetResult(1) without reading the payload.
                case DEVICE_TYPE:
                    //设置手环绑定
                    cyBaseData = new CYSetResult(1);
                    break;
                case DEVICE_BATTERY:
                    //获取手环电量
                    cyBaseData = DataParserUtils.codeDeviceBattery(hexData);
                    break;
                case DATE_TIME:
                    //设置手环时间
                    cyBaseData = DataParserUtils.codeDeviceDateTime(hexData);
                    break;
                case DEVICE_LANG:
                    //设置语言，客户端处理
                    cyBaseData = new CYSetResult(1);
                    break;
                case WEATHER_DATA:
                    //天气
                    cyBaseData = new CYSetResult(1);
                    break;
                case LONG_SIT_GET:
                    //久坐读取
                    cyBaseData = DataParserUtils.codeDeviceLongSit(hexData);
                    break;
                case DRINK_WATER_GET:
                    //喝水
                    cyBaseData = DataParserUtils.codeDeviceDrinkWater(hexData);
                    break;
                case FIND_DEVICE:
                    //查找手环
                    cyBaseData=DataParserUtils.codeFindDevice(cyCommandEnum,hexData);
                    break;
                case FIND_PHONE:
                    //查找手机，直接给官方的指令，不判断
                    cyBaseData=DataParserUtils.codeFindPhoneCtr(hexData);
                    break;
                case MUSIC_CONTROL:
                    cyBaseData = DataParserUtils.codeMusicCtr(hexData);
                    break;
                case BRIGHT_SCREEN:
                    cyBaseData = DataParserUtils.codeBrightScreen(hexData);
                    break;
                case NOT_REMIND:
                    cyBaseData = DataParserUtils.codeNotRemind(hexData);
                    break;
                case TARGET:
                    //设置运动目标
                    cyBaseData = DataParserUtils.codeTarget(hexData);

                    break;
                case CLOCK_GET:
                    //获取闹钟
                    cyBaseData = DataParserUtils.codeClock(hexData);
                    break;
                case DEVICE_FUNCTION:
                    //获取功能列表
                    cyBaseData = DataParserUtils.codeFunction(hexData);
                    break;
                case DEVICE_CAMREA:
                    //操作相机，拍照
                    cyBaseData = DataParserUtils.codeCameraCtr(hexData);
                    break;
                case TIME_UNIT_USER:
                    cyBaseData = DataParserUtils.codeTimeUnitUser(hexData);
                    break;
                case END_CALL:
                    //挂断电话需要app处理
                    cyBaseData=new CYControl(CYControlEnum.CtrEndCall);
                    break;
                case TIMING_HR_SWITCH:
                    cyBaseData = DataParserUtils.codeTimingHrSwitch(hexData);
                    break;
                case DEVICE_ADV_NAME:
                    cyBaseData = DataParserUtils.codeAdvName(hexData);
                    break;
                case MUSIC_SWITCH:
                    cyBaseData = DataParserUtils.codeMusicSwitch(hexData);
                    break;
                case DEVICE_REAL_NAME:
                    cyBaseData = DataParserUtils.codeRealName(hexData);
                    break;
                case TOTAL_SPORT:
                    cyBaseData = DataParserUtils.codeTotalSport(hexData);
                    break;
                case PART_SPORT:
                    cyBaseData = DataParserUtils.codeDeviceDetailStep(hexData);
                    break;
                case TOTAL_SLEEP:
                    cyBaseData = DataParserUtils.codeDeviceTotalSleep(hexData);
                    break;
                // TIMING_HR falls through and shares the TIMING_DATA decoder.
                case TIMING_HR://定时心率
                case TIMING_DATA:
                    cyBaseData = DataParserUtils.codeTimingData(hexData);
                    break;
                case WEATHER_SWITCH:
                    cyBaseData = DataParserUtils.codeWeatherSwitch(hexData);
                    break;
                case SCREEN_LIVE:
                    cyBaseData = DataParserUtils.codeScreenOff(hexData);
                    break;
                case GET_ALL_DIAL:
                    cyBaseData = DataParserUtils.codeAllDial(hexData);
                    break;
                case CUSTOM_DIAL:
                    //自定义表盘
                    cyBaseData = DataParserUtils.codeCustomDial(hexData);
                    break;
                case START_MEASURE:
                    //测量结果
                    cyBaseData = DataParserUtils.codeMeasureResult(hexData);
                    break;
                case DELETE_PUSH_DIAL:
                    //删除自定义表盘
                    cyBaseData = new CYSetResult(1);
                    break;
            }
        }
        if (cyBaseData!=null){
            // The result is tagged with the enum mapped from byte 0, or DFU_CFG on the sport path.
            cyBaseData.setWristbandCommandEnum(cyCommandEnum);
        }
        // A null return means the frame produced nothing; BtDataHandManager still passes it to its
        // listeners.
        return cyBaseData;
    }

}
