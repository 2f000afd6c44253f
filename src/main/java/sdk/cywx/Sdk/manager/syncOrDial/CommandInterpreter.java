/*
 * Turns one queued task into one outgoing device command. explainTranslation logs the task's
 * description, then switches on its command enum and calls the matching CYCommandManager method,
 * passing the task's attached data cast to the type that command expects. Commands that both read
 * and write pick the getter or setter from the task's operation type, and DATE_TIME fills in the
 * current time when the task carries none. The class holds no state, so each call depends only on
 * the task it is given.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import android.text.TextUtils;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.task.CYTaskInfo;
import sdk.cywx.sdkData.ble.watch.CYDataOpsType;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYBrightScreen;
import sdk.cywx.sdkData.data.watch.CYDateTime;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.CYDrinkWater;
import sdk.cywx.sdkData.data.watch.CYLang;
import sdk.cywx.sdkData.data.watch.CYLongSit;
import sdk.cywx.sdkData.data.watch.CYNotRemind;
import sdk.cywx.sdkData.data.watch.CYScreenLive;
import sdk.cywx.sdkData.data.watch.CYTarget;
import sdk.cywx.sdkData.data.watch.CYTimeUnitUser;
import sdk.cywx.sdkData.data.watch.CYWeatherData;
import sdk.cywx.sdkData.data.watch.CYWeatherSwitch;
import sdk.cywx.sdkData.data.watch.hr.CYTimingHrSwitch;
import sdk.cywx.sdkData.data.watch.timing.CYTimingReq;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkExtra.log.CYLog;

/**
 * Package-private and static-only, so only code in this package dispatches tasks through it.
 */
class CommandInterpreter {

    /**
     * 解释指令
     *
     * @param taskInfo 任务信息
     */
    public static void explainTranslation(CYTaskInfo taskInfo) {
        // A null command enum makes the switch below throw NullPointerException, because switching
        // on an enum dereferences it.
        CYCommandEnum wristbandCommandEnum = taskInfo.getWristbandCommandEnum();
        String desc = taskInfo.getTaskInfo();
        // TextUtils.isEmpty covers both a null and an empty description, so both log the same
        // fixed text.
        if (TextUtils.isEmpty(desc)) {
            CYLog.log("任务描述信息：null");
        } else {
            CYLog.log("任务描述信息：" + desc);
        }
        // Each case casts getWristbandData() to one concrete type. A task built with data of
        // another type throws ClassCastException here, while null data passes the cast and reaches
        // the command method as null.
        switch (wristbandCommandEnum) {
            case AUTH_BIND:
                CYCommandManager.authBindDevice();
                break;
            case START_SYNC_DATA:
                CYCommandManager.startSyncData();
                break;
            case DEVICE_TYPE:
                CYCommandManager.setDeviceType();
                break;
            case DEVICE_REAL_NAME:
                CYCommandManager.getRealName();
                break;
            case DEVICE_LANG:
                // Unlike DATE_TIME, this case has no fallback, so a task without a CYLang sends
                // null.
                CYCommandManager.setDeviceLang((CYLang) taskInfo.getWristbandData());
                break;
            case DATE_TIME:
                // The value is written back to the task so that whatever later reads the task sees
                // the exact time that was sent, not a fresh one.
                CYBaseData data = taskInfo.getWristbandData();
                if (data == null) {
                    data = CYDateTime.getCurrentDateTime();
                }
                taskInfo.setWristbandData(data);
                CYCommandManager.setDeviceDateTime((CYDateTime) data);
                break;
            // In this and the other READ/WRITE cases, a task whose ops type is neither READ nor
            // WRITE sends nothing and just breaks.
            case TIME_UNIT_USER:
                //操作时间和用户信息
                if (taskInfo.getOpsType() == CYDataOpsType.READ) {
                    CYCommandManager.getTimeUnitUser();
                } else if (taskInfo.getOpsType() == CYDataOpsType.WRITE) {
                    CYCommandManager.setTimeUnitUser((CYTimeUnitUser) taskInfo.getWristbandData());
                }
                break;
            case DEVICE_BATTERY:
                CYCommandManager.getBattery();
                break;
            case CLOCK_GET:
                // Getters that take a CYDayOrNo pass it straight through; what it selects is
                // decided inside CYCommandManager.
                CYCommandManager.getClock(((CYDayOrNo) taskInfo.getWristbandData()));
                break;
            case DRINK_WATER_GET:
                CYCommandManager.getDeviceDrinkWater(((CYDayOrNo) taskInfo.getWristbandData()));
                break;
            // Drink-water and long-sit settings use separate GET and SET enum values instead of
            // the ops-type check.
            case DRINK_WATER_SET:
                CYCommandManager.setDeviceDrinkWater((CYDrinkWater) taskInfo.getWristbandData());
                break;
            case TARGET:
                if (taskInfo.getOpsType() == CYDataOpsType.READ) {
                    CYCommandManager.getTarget();
                } else if (taskInfo.getOpsType() == CYDataOpsType.WRITE) {
                    CYCommandManager.setTarget(((CYTarget) taskInfo.getWristbandData()));
                }
                break;
            case TIMING_HR:
                CYCommandManager.getTimingHR(((CYDayOrNo) taskInfo.getWristbandData()));
                break;
            case TIMING_HR_SWITCH:
                if (taskInfo.getOpsType() == CYDataOpsType.READ) {
                    CYCommandManager.getTimingHrSwitch();
                } else if (taskInfo.getOpsType() == CYDataOpsType.WRITE) {
                    CYCommandManager.setTimingHrSwitch(((CYTimingHrSwitch) taskInfo.getWristbandData()));
                }
                break;
            case SCREEN_LIVE:
                if (taskInfo.getOpsType() == CYDataOpsType.READ) {
                    CYCommandManager.getScreenLive();
                } else if (taskInfo.getOpsType() == CYDataOpsType.WRITE) {
                    CYCommandManager.setScreenLive(((CYScreenLive) taskInfo.getWristbandData()));
                }
                break;
            case TOTAL_SPORT:
                CYCommandManager.getTotalSportData(((CYDayOrNo) taskInfo.getWristbandData()));
                break;
            case PART_SPORT:
                CYCommandManager.getPartSportData(((CYDayOrNo) taskInfo.getWristbandData()));
                break;
            case NOT_REMIND:
                if (taskInfo.getOpsType() == CYDataOpsType.READ) {
                    CYCommandManager.getNotRemind();
                } else if (taskInfo.getOpsType() == CYDataOpsType.WRITE) {
                    CYCommandManager.setNotRemind(((CYNotRemind) taskInfo.getWristbandData()));
                }
                break;
            case BRIGHT_SCREEN:
                if (taskInfo.getOpsType() == CYDataOpsType.READ) {
                    CYCommandManager.getBrightScreen();
                } else if (taskInfo.getOpsType() == CYDataOpsType.WRITE) {
                    CYCommandManager.setBrightScreen(((CYBrightScreen) taskInfo.getWristbandData()));
                }
                break;
            case GET_ALL_DIAL:
                CYCommandManager.getAllDials();
                break;
            case WEATHER_DATA:
                CYCommandManager.setWeather(((CYWeatherData) taskInfo.getWristbandData()));
                break;
            case WEATHER_SWITCH:
                if (taskInfo.getOpsType() == CYDataOpsType.READ) {
                    CYCommandManager.getWeatherSwitch();
                } else if (taskInfo.getOpsType() == CYDataOpsType.WRITE) {
                    CYCommandManager.setWeatherSwitch(((CYWeatherSwitch) taskInfo.getWristbandData()));
                }
                break;
            case DEVICE_FUNCTION:
                CYCommandManager.getFunction();
                break;
            case LONG_SIT_GET:
                CYCommandManager.getDeviceLongSit();
                break;
            case LONG_SIT_SET:
                CYCommandManager.setDeviceLongSit(((CYLongSit) taskInfo.getWristbandData()));
                break;
            case TIMING_DATA:
                CYCommandManager.getTimingData(((CYTimingReq) taskInfo.getWristbandData()));
                break;
            case TOTAL_SLEEP:
                CYCommandManager.getDeviceSleepTotal((CYDayOrNo) taskInfo.getWristbandData());
                break;
            // STOP_SYNC_DATA, like AUTH_BIND, START_SYNC_DATA and the other data-less cases,
            // ignores any data the task carries.
            case STOP_SYNC_DATA:
                CYCommandManager.stopSyncData();
                break;
            case CUSTOM_DIAL:
                CYCommandManager.getCustomDial();
                break;
            case DFU_CFG:
                CYCommandManager.getDeviceSportData(((CYDayOrNo) taskInfo.getWristbandData()));
                break;
            // Enum values with no case here are ignored: nothing is sent, and only the description
            // is logged.
            default:
                break;
        }
    }

}
