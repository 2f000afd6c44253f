/*
 * Static entry points that turn a packet received from the watch into an SDK data object, chosen
 * by the caller per command. Most methods hand the whole packet to a singleton worker or parser
 * and return its parserReadData result. The others build a result inline from fixed byte offsets.
 * Several read data[1] as an operation type through CYDataOpsType.mapping and parse only READ
 * packets, returning null otherwise, so callers must expect null. Sport records take two calls:
 * receiveDeviceSportData for each packet until it returns true, then parserDeviceSportData.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.ble.watch.CYDataOpsType;
import sdk.cywx.sdkData.data.watch.CYAdvName;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYBattery;
import sdk.cywx.sdkData.data.watch.CYBrightScreen;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYControl;
import sdk.cywx.sdkData.data.watch.CYFunction;
import sdk.cywx.sdkData.data.watch.CYMusicSwitch;
import sdk.cywx.sdkData.data.watch.CYNotRemind;
import sdk.cywx.sdkData.data.watch.CYRealName;
import sdk.cywx.sdkData.data.watch.CYRealtimeTotalStep;
import sdk.cywx.sdkData.data.watch.CYScreenLive;
import sdk.cywx.sdkData.data.watch.CYSetResult;
import sdk.cywx.sdkData.data.watch.CYTimeUnitUser;
import sdk.cywx.sdkData.data.watch.CYWeatherSwitch;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportData;
import sdk.cywx.sdkData.data.watch.dial.CYCustomDial;
import sdk.cywx.sdkData.data.watch.dial.CYDialData;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushSizeResult;
import sdk.cywx.sdkData.data.watch.hr.CYTimingHrSwitch;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.data.watch.timing.CYTimingData;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.enums.CYControlEnum;
import sdk.cywx.sdkData.enums.CYHealthEnum;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * Parser data
 */
public class DataParserUtils {
    
    public static CYBaseData codeDeviceBattery(byte[] data) {
        // The level is the single byte at index 1; index 0 is not read here.
        int battery = BtDataUtil.byte2IntLR(data[1]);
        return new CYBattery(battery);
    }
    
    public static CYBaseData codeDeviceDateTime(byte[] data) {
        // The packet content is ignored; any reply counts as success and is reported as result
        // code 1.
        return new CYSetResult(1);
    }
    
    public static CYBaseData codeDeviceLongSit(byte[] data) {
        return LongSitWorker.getInstance().parserReadData(data);
    }
    
    public static CYBaseData codeDeviceDrinkWater(byte[] data) {
        return DrinkWaterWorker.getInstance().parserReadData(data);
    }
    
    /**
     * data[1] selects the measurement, data[2] equal to 0 marks the value as valid, and the
     * value's offset depends on the type. Heart rate and blood oxygen use index 3, blood pressure
     * uses indexes 4 and 5, and temperature uses indexes 3 and 4 as a signed 16-bit count of
     * tenths. An unknown type returns a result with only the valid flag set and no measure type.
     */
    public static CYMeasureResult codeMeasureResult(byte[] data) {
        CYMeasureResult cywxMeasureBean = new CYMeasureResult();
        int measureType = BtDataUtil.byte2IntLR(data[1]);
        boolean rightData = BtDataUtil.byte2IntLR(data[2]) == 0;
        cywxMeasureBean.setRightData(rightData);
        switch (measureType) {
            case 0x01:
                int hr = BtDataUtil.byte2IntLR(data[3]);
                cywxMeasureBean.setHr(hr);
                cywxMeasureBean.setMeasureType(CYHealthEnum.HR);
                break;
            case 0x02:
                // Blood pressure skips index 3 and reads the high value first, then the low value.
                int bpH = BtDataUtil.byte2IntLR(data[4]);
                int bpL = BtDataUtil.byte2IntLR(data[5]);
                cywxMeasureBean.setBpH(bpH);
                cywxMeasureBean.setBpL(bpL);
                cywxMeasureBean.setMeasureType(CYHealthEnum.BP);
                break;
            case 0x03:
                int bo = BtDataUtil.byte2IntLR(data[3]);
                cywxMeasureBean.setBo(bo);
                cywxMeasureBean.setMeasureType(CYHealthEnum.BO);
                break;
            case 0x04:
                int t = BtDataUtil.byte2IntRL(data[3], data[4]);
                // When bit 15 is set, the 16-bit value is negative. For example, 0xFFF6 becomes -10
                // and the stored temperature is -1.0.
                if ((t & 0x8000) > 0) {// is negative
                    t = t - 65536;
                }
                // The value is in tenths of a degree, so a raw 365 is stored as 36.5.
                float temp = t / 10f;
                cywxMeasureBean.setTemp(temp);
                cywxMeasureBean.setMeasureType(CYHealthEnum.TEMP);
                break;
        }
        return cywxMeasureBean;
    }
    
    public static CYBaseData codeDeviceDetailStep(byte[] data) {
        return StepDetailParser.getInstance().parserReadData(data);
    }
    
    public static CYBaseData codeDeviceTotalSleep(byte[] data) {
        return SleepTotalParser.getInstance().parserReadData(data);
    }

    public static CYBaseData codeDeviceDetailSleep(byte[] data) {
        return SleepDetailParser.getInstance().parserReadData(data);
    }
    
    public static CYBaseData codeFindDevice(CYCommandEnum action, byte[] data) {
        // The action argument is not used; the result code is taken from data[3].
        return new CYSetResult(BtDataUtil.byte2IntLR(data[3]));
    }
    
    public static CYControl codeMusicCtr(byte[] data) {
        // Masking gives the unsigned code 0 to 255. Codes 1 to 5 map to a control and any other
        // code returns null.
        int action = data[1] & 0xff;
        switch (action) {
            case 0x01:
                return new CYControl(CYControlEnum.CtrMusicStartPause);
            case 0x02:
                return new CYControl(CYControlEnum.CtrMusicPrevious);
            case 0x03:
                return new CYControl(CYControlEnum.CtrMusicNext);
            case 0x04:
                return new CYControl(CYControlEnum.CtrVolumeAdd);
            case 0x05:
                return new CYControl(CYControlEnum.CtrVolumeCut);
        }
        return null;
    }
    
    public static CYControl codeCameraCtr(byte[] data) {
        // Only codes 1 to 3 are known; any other code returns null.
        int action = data[1] & 0xff;
        switch (action) {
            case 0x01:
                return new CYControl(CYControlEnum.CtrStartCamera);
            case 0x02:
                return new CYControl(CYControlEnum.CtrTakePhoto);
            case 0x03:
                return new CYControl(CYControlEnum.CtrEndCamera);
        }
        return null;
    }
    
    public static CYControl codeFindPhoneCtr(byte[] data) {
        // Every packet maps to find-phone; the bytes are not inspected.
        return new CYControl(CYControlEnum.CtrFindPhone);
    }
    
    public static CYBrightScreen codeBrightScreen(byte[] data) {
        return BrightScreenWorker.getInstance().parserReadData(data);
    }
    
    public static CYNotRemind codeNotRemind(byte[] data) {
        return NotRemindWorker.getInstance().parserReadData(data);
    }
    
    public static CYBaseData codeTarget(byte[] data) {
        // READ parses the target values, WRITE is the watch's acknowledgement and reports result
        // 1, and any other operation type returns null.
        CYDataOpsType opsType = CYDataOpsType.mapping(BtDataUtil.byte2IntLR(data[1]));
        if (opsType == CYDataOpsType.READ) {
            return TargetWorker.getInstance().parserReadData(data);
        } else if (opsType == CYDataOpsType.WRITE) {
            return new CYSetResult(1);
        }
        return null;
    }
    
    public static CYClock codeClock(byte[] data) {
        return ClockWorker.getInstance().parserReadData(data);
    }
    
    public static CYFunction codeFunction(byte[] data) {
        return FunctionParser.getInstance().parserReadData(data);
    }

    public static CYTimeUnitUser codeTimeUnitUser(byte[] data) {
        return TimeUnitUserWorker.getInstance().parserReadData(data);
    }
    
    public static CYTimingHrSwitch codeTimingHrSwitch(byte[] data){
        // Only a READ packet is parsed; WRITE and unknown operation types both fall through to
        // null.
        CYDataOpsType opsType = CYDataOpsType.mapping(BtDataUtil.byte2IntLR(data[1]));
        if (opsType == CYDataOpsType.READ) {
            return TimingHrSwitchWorker.getInstance().parserReadData(data);
        } else if (opsType == CYDataOpsType.WRITE) {
        }
        return null;
    }
    
    public static CYWeatherSwitch codeWeatherSwitch(byte[] data) {
        // Same pattern as the timing heart rate switch: parsed only for READ, null for every other
        // operation type.
        CYDataOpsType opsType = CYDataOpsType.mapping(BtDataUtil.byte2IntLR(data[1]));
        if (opsType == CYDataOpsType.READ) {
            return WeatherSwitchWorker.getInstance().parserReadData(data);
        } else if (opsType == CYDataOpsType.WRITE) {
        }
        return null;
    }

    public static CYAdvName codeAdvName(byte[] data) {
        // Only READ carries a name to parse; other operation types return null.
        CYDataOpsType opsType = CYDataOpsType.mapping(BtDataUtil.byte2IntLR(data[1]));
        if (opsType == CYDataOpsType.READ) {
            return AdvNameWorker.getInstance().parserReadData(data);
        } else if (opsType == CYDataOpsType.WRITE) {
        }
        return null;
    }
    
    public static CYMusicSwitch codeMusicSwitch(byte[] data) {
        // Only READ is parsed; other operation types return null.
        CYDataOpsType opsType = CYDataOpsType.mapping(BtDataUtil.byte2IntLR(data[1]));
        if (opsType == CYDataOpsType.READ) {
            return MusicSwitchWorker.getInstance().parserReadData(data);
        } else if (opsType == CYDataOpsType.WRITE) {
        }
        return null;
    }
    
    public static CYRealName codeRealName(byte[] data) {
        return RealNamePaser.getInstance().parserReadData(data);
    }
    
    public static CYRealtimeTotalStep codeTotalSport(byte[] data) {
        return TotalSportParser.getInstance().parserReadData(data);
    }

    public static CYTimingData codeTimingData(byte[] data) {
        return TimingDataParser.getInstance().parserReadData(data);
    }

    public static CYScreenLive codeScreenOff(byte[] data) {
        return ScreenOffWorker.getInstance().parserReadData(data);
    }
    // ========================= 表盘相关 =========================

    /**
     * 获取 设备内置的所有表盘、表盘的序列号
     */
    public static CYDialData codeAllDial(byte[] data) {
        // The dial list spans several packets, so this returns null until the packet whose index
        // equals the packet count arrives.
        return DialParser.getInstance().parserReadData(data);
    }
    
    /**
     * 自定义表盘相关
     */
    public static CYCustomDial codeCustomDial(byte[] data) {
        // Only READ is parsed; every other operation type returns null.
        CYDataOpsType opsType = CYDataOpsType.mapping(BtDataUtil.byte2IntLR(data[1]));
        if (opsType == CYDataOpsType.READ) {
            return CustomDialWorker.getInstance().parserReadData(data);
        }
        return null;
    }
    
    /**
     * 表盘推送，数据初始化。
     */
    public static CYDialPushSizeResult codeDialInit(byte[] data) {
        // The raw operation byte and the whole packet are kept so the caller can inspect both.
        CYDialPushSizeResult dialPushBean = new CYDialPushSizeResult();
        dialPushBean.setOpsType(data[1]);
        dialPushBean.setData(data);
        // 7 error code
        if (data.length > 6) {
            // The error code is set only for packets longer than six bytes; shorter ones leave it
            // at the result object's default.
            byte errorCode = data[6];
            dialPushBean.setErrorCode(errorCode);
        }
        return dialPushBean;
    }
    
    // ========================= 运動 相关 =========================
    
    public static boolean receiveDeviceSportData(boolean isFirst, byte[] data) {
        // Buffers the packet in the parser's shared state and returns true only once the bytes
        // collected equal the length announced by the first packet.
        return DeviceSportDataParser.getInstance().receiveDeviceSportData(isFirst, data);
    }
    
    public static CYDeviceSportData parserDeviceSportData() {
        // Must follow a true return from receiveDeviceSportData; it joins the buffered packets and
        // decodes them in one pass.
        return DeviceSportDataParser.getInstance().parserDeviceSportData();
    }
}
