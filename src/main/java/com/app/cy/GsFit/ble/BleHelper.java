/*
 * Connects the watch SDK to the rest of the app as one eagerly built singleton. Its constructor
 * asks the watch for its dials and registers two callbacks. The data callback sorts each incoming
 * object by its runtime type and passes it to preferences, the RAM cache, the database helpers or
 * observer notifications. The connection callback starts a firmware read and then a full sync
 * after a connect, and resets sync and device state on any other state. The full sync runs an
 * ordered task list through CYDataSyncHelper, guarded by isSyncDataing. Alarm and weather pushes
 * run as self-reposting runnables on the same handler that the connect, sync-end and camera code
 * clear.
 */
package com.app.cy.GsFit.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceClock;
import com.app.cy.GsFit.sp.SharedPrefereceCustomDial;
import com.app.cy.GsFit.sp.SharedPrefereceDrink;
import com.app.cy.GsFit.sp.SharedPrefereceFunction;
import com.app.cy.GsFit.sp.SharedPrefereceLongsit;
import com.app.cy.GsFit.sp.SharedPrefereceNotRemind;
import com.app.cy.GsFit.sp.SharedPrefereceTarget;
import com.app.cy.GsFit.sp.SharedPrefereceTempSwitch;
import com.app.cy.GsFit.sp.SharedPrefereceUnitUser;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.sp.bean.ClockBean;
import com.app.cy.GsFit.sp.bean.CustomDialBean;
import com.app.cy.GsFit.sp.bean.DrinkBean;
import com.app.cy.GsFit.sp.bean.FunctionBean;
import com.app.cy.GsFit.sp.bean.LongsitBean;
import com.app.cy.GsFit.sp.bean.NotRemindBean;
import com.app.cy.GsFit.sp.bean.TargetBean;
import com.app.cy.GsFit.sp.bean.TimeUnitUserBean;
import com.app.cy.GsFit.sp.bean.WeatherSwitcnBean;
import com.app.cy.GsFit.utils.LanguageUtil;
import com.app.cy.GsFit.utils.TimeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.CYDataSyncCallback;
import sdk.cywx.Sdk.callback.ConnCallback;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.Sdk.manager.syncOrDial.CYDataSyncHelper;
import sdk.cywx.Sdk.manager.task.CYTaskInfo;
import sdk.cywx.sdkData.ble.watch.CYDataOpsType;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYBattery;
import sdk.cywx.sdkData.data.watch.CYBrightScreen;
import sdk.cywx.sdkData.data.watch.CYClock;
import sdk.cywx.sdkData.data.watch.CYControl;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.CYDrinkWater;
import sdk.cywx.sdkData.data.watch.CYFirmware;
import sdk.cywx.sdkData.data.watch.CYFunction;
import sdk.cywx.sdkData.data.watch.CYLang;
import sdk.cywx.sdkData.data.watch.CYLongSit;
import sdk.cywx.sdkData.data.watch.CYNotRemind;
import sdk.cywx.sdkData.data.watch.CYRealName;
import sdk.cywx.sdkData.data.watch.CYRealtimeTotalStep;
import sdk.cywx.sdkData.data.watch.CYScreenLive;
import sdk.cywx.sdkData.data.watch.CYTarget;
import sdk.cywx.sdkData.data.watch.CYTimeUnitUser;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.data.watch.CYWeatherData;
import sdk.cywx.sdkData.data.watch.CYWeatherSwitch;
import sdk.cywx.sdkData.data.watch.deviceSport.CYDeviceSportData;
import sdk.cywx.sdkData.data.watch.dial.CYCustomDial;
import sdk.cywx.sdkData.data.watch.dial.CYDialData;
import sdk.cywx.sdkData.data.watch.hr.CYTimingHrSwitch;
import sdk.cywx.sdkData.data.watch.sleep.CYSleepTotal;
import sdk.cywx.sdkData.data.watch.step.CYStepDetail;
import sdk.cywx.sdkData.data.watch.timing.CYTimingData;
import sdk.cywx.sdkData.data.watch.timing.CYTimingReq;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.enums.CYHealthEnum;
import sdk.cywx.sdkData.enums.CYSex;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

public class BleHelper {
    /**
     * Built when the class loads, so the constructor, and with it the callback registration, runs
     * once, on the first use of BleHelper.
     */
    private static BleHelper helper = new BleHelper();
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class. Every
     * delayed step in this class is posted here, so removeCallbacksAndMessages(null) cancels all
     * of them together.
     */
    private Handler handler = new Handler();
    // 手表电量
    public CYBattery wristbandBattery = null;
    // 手表步数
    public CYRealtimeTotalStep wristbandTotalSport = null;

    /**
     * True from the start of a sync until success, failure or disconnect.
     */
    private boolean isSyncDataing = false;
    /**
     * Shared with the alarm-read runnable in startClockData, which reads and advances it on each
     * run.
     */
    private int clockIndex = 0;

    /**
     * Lets callers see whether a sync is running; startSyncCode ignores new requests while this is
     * true.
     */
    public boolean isSyncDataing() {
        return isSyncDataing;
    }

    public static BleHelper getInstance() {
        return helper;
    }

    /**
     * Requests the dial list, then registers a data callback and a connection callback with
     * BtManager for the lifetime of the singleton.
     */
    private BleHelper() {
        // 获取手表所有表盘
        CYCommandManager.getAllDials();
        // 数据回调
        BtManager.getInstance().registerWristbandCallback(new CYDataCallback() {
            @Override
            public void onTimeOut(CYTimeout timeout) {

            }

            // Picks one branch by instanceof; a data type with no branch here is dropped without a
            // log.
            @Override
            public void onGetData(CYBaseData data) {
                // Copies each capability flag into a FunctionBean and saves it, then notifies
                // observers so screens can reread the saved capabilities.
                if (data instanceof CYFunction) {
                    CYFunction function = (CYFunction) data;
                    NpLog.log("设备功能列表 = " + new Gson().toJson(function));
                    FunctionBean bean = new FunctionBean();
                    bean.setBo(function.isBo());
                    bean.setBp(function.isBp());
                    bean.setTemp(function.isTemp());
                    bean.setDial(function.isDial());
                    bean.setDistance(function.isDistance());
                    bean.setSleep(function.isSleep());
                    bean.setDevicePlatform(function.getDevicePlatform());
                    bean.setCustomDial(function.isCustomDial());
                    bean.setDeviceResolution(function.getDeviceResolution());
                    SharedPrefereceFunction.save(bean);
                    ObjObserver.getInstance().notifyObj(ObjType.GET_FUNCTION_LIST);
                } else if (data instanceof CYRealtimeTotalStep) {
                    // Step totals, step details, sleep totals, timing health data and device sport
                    // records are handed unchanged to DbDataUtils for decoding and storage.
                    DbDataUtils.codeStepTotal(data);
                } else if (data instanceof CYStepDetail) {
                    DbDataUtils.codeStepPart(data);
                } else if (data instanceof CYSleepTotal) {
                    DbDataUtils.codeSleepTotal(data);
                } else if (data instanceof CYTimingData) {
                    DbDataUtils.codeTimingData(data);
                } else if (data instanceof CYDeviceSportData) {
                    DbDataUtils.codeDeviceSportData(data);
                } else if (data instanceof CYBattery) {
                    // Battery is only kept in this public field; no observer is told, so readers
                    // must poll it.
                    wristbandBattery = ((CYBattery) data);
                } else if (data instanceof CYFirmware) {
                    CYFirmware firmware = (CYFirmware) data;
                    NpLog.log("固件版本 = " + firmware.getVersion());
                    // The saved firmware version is reset to an empty string on any non-connected
                    // state, so a non-empty value means it was read during the current connection.
                    SpMap.setDeviceFirmware(firmware.getVersion());
                    ObjObserver.getInstance().notifyObj(ObjType.GET_FIRMWARE);
                } else if (data instanceof CYRealName) {
                    // The name arrives padded with zero bytes. The loop counts bytes up to the
                    // first zero, so bytes 'A','B',0,'C' give length 2 and the name "AB". With no
                    // zero byte the whole array is kept.
                    byte[] nameAllBytes = ((CYRealName) data).getRealName().getBytes();
                    NpLog.log("nameAllBytes = " + BtDataUtil.byte2HexStr(nameAllBytes));
                    int nameLength = 0;
                    for (byte b : nameAllBytes) {
                        if (b != 0) {
                            nameLength++;
                        } else {
                            break;
                        }
                    }
                    byte[] nameBytes = new byte[nameLength];
                    System.arraycopy(nameAllBytes, 0, nameBytes, 0, nameBytes.length);
                    String devicRealName = new String(nameBytes);
                    NpLog.log("设备真实名称 = " + devicRealName);
                    SpMap.setDeviceRealName(devicRealName);
                    ObjObserver.getInstance().notifyObj(ObjType.GET_REAL_NAME);
                } else if (data instanceof CYControl) {
                    // The application context is used for the camera broadcasts and for ending a
                    // call.
                    MainApplication application = MainApplication.getMainApplication();
                    CYControl ctr = (CYControl) data;
                    NpLog.log("控制指令 = " + ctr.getWristbandControlEnum());
                    // Only these four control values are handled; any other value is logged and
                    // ignored.
                    switch (ctr.getWristbandControlEnum()) {
                        case CtrStartCamera:  // 启动相机
                            ObjObserver.getInstance().notifyObj(ObjType.OPEN_CAMERA);
                            break;
                        case CtrTakePhoto:  // 拍照
                            sendAction(application, "com.simpleCamera.takePhoto");
                            break;
                        case CtrEndCamera:  // 关闭相机
                            sendAction(application, "com.simpleCamera.exitCamera_for_app");
                            // Clears every pending runnable on the shared handler, not just camera
                            // work.
                            stopRefreshCameraLight();
                            break;
                        case CtrEndCall:  // 挂断电话
                            PhoneUtils.endCall(application);
                            break;
                    }
                } else if (data instanceof CYClock) {
                    CYClock clock = (CYClock) data;
                    NpLog.log("读取的闹钟 = " + clock.getNumber() + "//" + new Gson().toJson(clock));
                    ClockBean clockBean = ClockBean.mapping(clock);
                    SharedPrefereceClock.save(clockBean.getNumber(), clockBean);

                    // Alarms are read as numbers 0 to 4, both in the sync task list and in
                    // startClockData, so the notification fires once, after the last alarm has
                    // been saved.
                    if (clock.getNumber() == 4) {
                        ObjObserver.getInstance().notifyObj(ObjType.GET_DEV_CLOCK);
                    }
                } else if (data instanceof CYDrinkWater) {
                    CYDrinkWater water = (CYDrinkWater) data;
                    NpLog.log("读取的喝水提醒 = " + water.getNumber() + "//" + new Gson().toJson(water));
                    DrinkBean bean = DrinkBean.mapping(water);
                    // Each drink reminder is stored under its own number; no observer is notified.
                    SharedPrefereceDrink.save(bean.getNumber(), bean);
                } else if (data instanceof CYLongSit) {
                    CYLongSit sit = (CYLongSit) data;
                    NpLog.log("读取的久坐 = " + new Gson().toJson(sit));
                    SharedPrefereceLongsit.save(LongsitBean.mapping(sit));
                } else if (data instanceof CYNotRemind) {
                    CYNotRemind not = (CYNotRemind) data;
                    NpLog.log("读取的勿扰 = " + new Gson().toJson(not));
                    SharedPrefereceNotRemind.save(NotRemindBean.mapping(not));
                } else if (data instanceof CYScreenLive) {
                    CYScreenLive live = (CYScreenLive) data;
                    NpLog.log("读取的屏保时间 = " + new Gson().toJson(live));
                    // Stored only in preferences, with no notification.
                    SpMap.setScreenLiveTime(live.getScreenLiveTime());
                } else if (data instanceof CYDialData) {
                    CYDialData dial = (CYDialData) data;
                    // 缓存
                    RAMCache.getInstance().setAllDials(dial.getDialList());
                    RAMCache.getInstance().setCurrentDialName(dial.getCurrentDialNumber());
                    NpLog.log("当前设备表盘 = " + new Gson().toJson(dial.getCurrentDialNumber()));
                    NpLog.log("当前设备的表盘有 " + dial.getDialList().size() + "个，" + " = " + new Gson().toJson(dial.getDialList()));
                    ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                } else if (data instanceof CYBrightScreen) {
                    CYBrightScreen brightScreen = (CYBrightScreen) data;
                    // Kept only in the RAM cache, then observers are notified.
                    RAMCache.getInstance().setBrightScreenEnable(brightScreen.isEnable());
                    NpLog.log("读取的翻腕开关 = " + new Gson().toJson(brightScreen));
                    ObjObserver.getInstance().notifyObj(ObjType.GET_TIM_BRIGHT_SCREEN_SWITCH);
                } else if (data instanceof CYTimingHrSwitch) {
                    CYTimingHrSwitch hr = (CYTimingHrSwitch) data;
                    RAMCache.getInstance().setTimHrEnable(hr.isEnable());
                    NpLog.log("读取的心率定时测量开关 = " + new Gson().toJson(hr));
                    ObjObserver.getInstance().notifyObj(ObjType.GET_TIM_HR_SWITCH);
                } else if (data instanceof CYWeatherSwitch) {
                    CYWeatherSwitch weather = (CYWeatherSwitch) data;
                    NpLog.log("天气开关 = " + new Gson().toJson(weather));
                    // The weather switch is mapped and saved without notifying observers.
                    SharedPrefereceTempSwitch.save(WeatherSwitcnBean.mapping(weather));
                } else if (data instanceof CYTarget) {
                    CYTarget ctTarget = (CYTarget) data;
                    NpLog.log("读取的运动目标 = " + new Gson().toJson(ctTarget));
                    // Saved before REFRESH_TARGET is sent, so listeners read the new target.
                    SharedPrefereceTarget.save(TargetBean.mapping(ctTarget));
                    ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET);
                } else if (data instanceof CYCustomDial) {
                    CYCustomDial customDial = (CYCustomDial) data;
                    // Merges into the saved bean, so fields not set below keep their stored
                    // values; a new bean is used when nothing is saved yet.
                    CustomDialBean bean = SharedPrefereceCustomDial.read();
                    if (bean == null) {
                        bean = new CustomDialBean();
                    }
                    bean.setChangeBg(customDial.isChangeBg());
                    bean.setUseDefaultBg(customDial.isUseDefaultBg());
                    bean.setTheme(customDial.getTheme());
                    bean.setColor(customDial.getColor());
                    bean.setTimePosition(customDial.getTimePosition());
                    bean.setTimeTop(customDial.getTimeTop());
                    bean.setTimeBottom(customDial.getTimeBottom());
                    SharedPrefereceCustomDial.save(bean);
                    NpLog.log("自定义表盘数据 = " + new Gson().toJson(bean));
                }
            }
        });
        // 手表连接状态回调
        BtManager.getInstance().registerConnCallback(new ConnCallback() {
            @Override
            public void onConnState(ConnState connState) {
                CYLog.logAndSave("当前回调连接状态 = " + connState);
                if (connState == ConnState.CONNECTED) {

                    // Drops any pending connect sequence, so repeated CONNECTED reports restart
                    // the delays instead of queuing duplicate syncs. This also cancels running
                    // alarm or weather loops.
                    handler.removeCallbacksAndMessages(null);
                    // Firmware is requested 100 ms after connect and the full sync starts 200 ms
                    // after that, about 300 ms in all; startSyncCode ignores the call if a sync is
                    // already running.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CYCommandManager.getFirmware();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 同步所有数据
                                    startSyncAllData();
                                }
                            }, 200);
                        }
                    }, 100);
                } else {
                    // 停止动画
                    ObjObserver.getInstance().notifyObj(ObjType.CANCEL_LOADING);
                    // Cleared here so that the next connection can start a new sync even if the
                    // last one never reported success or failure.
                    isSyncDataing = false;
                    CYDataSyncHelper.getInstance().free();
                    NpLog.log("非连接状态，也要清理缓存");
                    RAMCache.getInstance().clearDeviceInfoCache();
                    SpMap.setDeviceFirmware("");
                }
            }

            @Override
            public void notSupport() {

            }
        });
    }

    /**
     * Requests alarms 0 to 4 one at a time, 20 ms apart: the first request is sent on the next
     * handler turn and the fifth about 80 ms later. Each reply arrives in onGetData as a CYClock.
     */
    public void startClockData() {
        NpLog.log("同步闹钟数据 0x24   ");
        clockIndex = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stops after index 4 and resets the counter; the loop ends because the runnable
                // does not post itself again.
                if (clockIndex < 5) {
                    CYCommandManager.getClock(new CYDayOrNo(clockIndex));
                    clockIndex = clockIndex + 1;
                    handler.postDelayed(this, 20);
                } else {
                    handler.removeCallbacks(this);
                    clockIndex = 0;
                }
            }
        });
    }

    private int weatherIndex = 0;

    /**
     * Sends at most the first five cached weather entries to the watch, 20 ms apart. A null or
     * empty cache sends nothing; with seven cached entries, entries 0 to 4 are sent.
     */
    public void startSyncWeather() {
        NpLog.log("同步天气数据 0x1A   ");
        weatherIndex = 0;
        List<CYWeatherData> wristbandWeatherDataList = RAMCache.getInstance().getWristbandWeatherDataList();
        if (wristbandWeatherDataList != null && wristbandWeatherDataList.size() > 0) {
            List<CYWeatherData> list = new ArrayList<>();
            int maxSize = wristbandWeatherDataList.size();
            maxSize = maxSize > 5 ? 5 : maxSize;
            // addAll copies the entries into a new list, so changes to the cache after this point
            // do not change what the loop sends.
            list.addAll(wristbandWeatherDataList.subList(0, maxSize));

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Each run sends one entry, then reposts itself until every copied entry has
                    // been sent. The index is then reset to 0.
                    if (weatherIndex < list.size()) {
                        CYCommandManager.setWeather(list.get(weatherIndex));
                        weatherIndex = weatherIndex + 1;
                        handler.postDelayed(this, 20);
                    } else {
                        handler.removeCallbacks(this);
                        weatherIndex = 0;
                    }
                }
            });
        }
    }

    // 同步所有数据
    public void startSyncAllData() {
        // Full sync: builds a fresh task list on each call and signals START_SYNC_ALL and
        // STOP_SYNC_ALL around it.
        startSyncCode(loadAllSyncTask(), ObjType.START_SYNC_ALL, ObjType.STOP_SYNC_ALL);
    }

    /**
     * Builds the 96 tasks in the order the watch gets them. It starts with bind, sync start,
     * device info, time, the function list, user info and language. Then come the settings reads,
     * the health data for indexes 0 to 6, battery, dials, 15 sport records and the custom dial,
     * and it ends with the sync stop. It also saves the user profile as a side effect.
     */
    private List<CYTaskInfo> loadAllSyncTask() {
        List<CYTaskInfo> tasks = new ArrayList<>();

        tasks.add(new CYTaskInfo(CYCommandEnum.AUTH_BIND).setTaskInfo("手表绑定通知"));
        tasks.add(new CYTaskInfo(CYCommandEnum.START_SYNC_DATA).setTaskInfo("开始同步数据，低间隔模式"));
        tasks.add(new CYTaskInfo(CYCommandEnum.DEVICE_TYPE).setTaskInfo("Android设备类型"));
        tasks.add(new CYTaskInfo(CYCommandEnum.DEVICE_REAL_NAME).setTaskInfo("获取设备真实名"));
        tasks.add(new CYTaskInfo(CYCommandEnum.DATE_TIME).setTaskInfo("同步时间"));
        tasks.add(new CYTaskInfo(CYCommandEnum.DEVICE_FUNCTION).setTaskInfo("获取设备功能"));
        TimeUnitUserBean userBean = SharedPrefereceUnitUser.read();
        // Without a saved profile, the clock format follows the phone setting and the unit flag is
        // set to true.
        if (userBean == null) {
            userBean = new TimeUnitUserBean();
            userBean.setTime24(TimeUtils.isTime24());
            userBean.setUnitCN(true);
        }
        // A gender of 0 or the unset value -1 maps to MAN; any other value maps to WOMAN.
        if (SpMap.getUserGender() == 0 || SpMap.getUserGender() == -1) {
            userBean.setSex(CYSex.MAN);
        } else {
            userBean.setSex(CYSex.WOMAN);
        }
        // Height and weight of 0 or -1 count as unset and fall back to 170 and 60. Other values
        // are truncated to int, so 172.8 becomes 172.
        if (SpMap.getUserHeight() != 0 && SpMap.getUserHeight() != -1) {
            userBean.setHeight(Float.valueOf(SpMap.getUserHeight()).intValue());
        } else {
            userBean.setHeight(170);
        }
        if (SpMap.getUserWeight() != 0 && SpMap.getUserWeight() != -1) {
            userBean.setWeight(Float.valueOf(SpMap.getUserWeight()).intValue());
        } else {
            userBean.setWeight(60);
        }
        // Date.getYear counts from 1900, so 1900 is added back. Age is the current year minus the
        // birth year, and 30 is used when the birth year is 0 or -1.
        int currYear = new Date().getYear() + 1900;
        if (SpMap.getUserBirthYear() != 0 && SpMap.getUserBirthYear() != -1) {
            userBean.setAge(currYear - SpMap.getUserBirthYear());
        } else {
            userBean.setAge(30);
        }
        CYTimeUnitUser timeUnitUser = TimeUnitUserBean.mapping(userBean);
        // The completed profile is saved before the write task is queued, so the app's stored
        // profile matches what is sent.
        SharedPrefereceUnitUser.save(userBean);
        tasks.add(new CYTaskInfo(CYCommandEnum.TIME_UNIT_USER, CYDataOpsType.WRITE, timeUnitUser).setTaskInfo("设置用户信息"));

        CYLang cyLang = new CYLang(LanguageUtil.getLanguageEnum());
        tasks.add(new CYTaskInfo(CYCommandEnum.DEVICE_LANG, cyLang).setTaskInfo("设置语言"));

        // 闹钟
        for (int i = 0; i < 5; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.CLOCK_GET, new CYDayOrNo(i)).setTaskInfo("读取闹钟" + i));
        }
        // 喝水
        for (int i = 0; i < 8; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.DRINK_WATER_GET, new CYDayOrNo(i)).setTaskInfo("读取喝水" + i));
        }

        // 运动目标
        tasks.add(new CYTaskInfo(CYCommandEnum.TARGET, CYDataOpsType.READ).setTaskInfo("读取目标"));

        // 定时心率测量
        tasks.add(new CYTaskInfo(CYCommandEnum.TIMING_HR_SWITCH, CYDataOpsType.READ).setTaskInfo("读取定时心率测量开关"));

        // 息屏参数
        tasks.add(new CYTaskInfo(CYCommandEnum.SCREEN_LIVE, CYDataOpsType.READ).setTaskInfo("读取息屏参数"));

        // 获取久坐提醒
        tasks.add(new CYTaskInfo(CYCommandEnum.LONG_SIT_GET).setTaskInfo("读取久坐"));

        // 获取天气开关
        tasks.add(new CYTaskInfo(CYCommandEnum.WEATHER_SWITCH, CYDataOpsType.READ).setTaskInfo("读取天气开关"));

        // 获取请勿扰
        tasks.add(new CYTaskInfo(CYCommandEnum.NOT_REMIND, CYDataOpsType.READ).setTaskInfo("勿扰模式"));

        // 获取翻腕亮屏
        tasks.add(new CYTaskInfo(CYCommandEnum.BRIGHT_SCREEN, CYDataOpsType.READ).setTaskInfo("翻腕亮屏"));

        // 计步详情数据
        for (int i = 0; i < 7; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.PART_SPORT, new CYDayOrNo(i)).setTaskInfo("计步详情数据"));
        }
        // 计步总数据
        for (int i = 0; i < 7; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.TOTAL_SPORT, new CYDayOrNo(i)).setTaskInfo("计步总数据"));
        }
        // 睡眠总数据
        for (int i = 0; i < 7; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.TOTAL_SLEEP, new CYDayOrNo(i)).setTaskInfo("睡眠总数据"));
        }
        // 心率数据
        for (int i = 0; i < 7; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.TIMING_HR, new CYDayOrNo(i)).setTaskInfo("定时心率"));
        }
        // 血氧体温血压定时数据
        for (int i = 0; i < 7; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.TIMING_DATA, new CYTimingReq(CYHealthEnum.BO, i)).setTaskInfo("定时血氧"));
        }
        for (int i = 0; i < 7; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.TIMING_DATA, new CYTimingReq(CYHealthEnum.BP, i)).setTaskInfo("定时血压"));
        }
        for (int i = 0; i < 7; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.TIMING_DATA, new CYTimingReq(CYHealthEnum.TEMP, i)).setTaskInfo("定时体温"));
        }
        // 电量
        tasks.add(new CYTaskInfo(CYCommandEnum.DEVICE_BATTERY).setTaskInfo("设备电量"));
        // 所有表盘
        tasks.add(new CYTaskInfo(CYCommandEnum.GET_ALL_DIAL).setTaskInfo("获取所有表盘"));
        // 运动数据
        for (int i = 0; i < 15; i++) {
            tasks.add(new CYTaskInfo(CYCommandEnum.DFU_CFG, new CYDayOrNo(i)).setTaskInfo("同步设备的运动数据"));
        }
        // 自定义表盘
        tasks.add(new CYTaskInfo(CYCommandEnum.CUSTOM_DIAL, CYDataOpsType.READ).setTaskInfo("读取自定义表盘参数"));

        // Must stay last so the sync stop is sent after every read.
        tasks.add(new CYTaskInfo(CYCommandEnum.STOP_SYNC_DATA).setTaskInfo("结束同步数据，平衡模式"));

        return tasks;
    }

    // 同步指令
    private void startSyncCode(List<CYTaskInfo> infos, final ObjType startObj, final ObjType endObj) {
        // A second request while a sync runs returns without any notification, so its start and
        // end objects are never sent.
        if (isSyncDataing) {
            return;
        }
        isSyncDataing = true;

        ObjObserver.getInstance().notifyObj(startObj);
        NpLog.log("开始同步数据=====>>>>>");
        CYDataSyncHelper.getInstance().with(infos).startSync(new CYDataSyncCallback() {
            @Override
            public void onProgress(float progress) {
                ObjObserver.getInstance().notifyObj(ObjType.PROGRESS_SYNC, progress);
            }

            @Override
            public void onCurrentTask(CYTaskInfo currentTask) {

            }

            @Override
            public void onSuccess() {
                NpLog.log("数据同步完成======>>>>>>");
                // Only a full sync requests the cached MTU, delays its end notification by 100 ms
                // and starts location; any other sync notifies at once.
                if (endObj == ObjType.STOP_SYNC_ALL) {
                    int byteNum = RAMCache.getInstance().getMtu();
                    BtManager.getInstance().requestMtu(byteNum);

                    // Clears all pending handler work first, including the connect sequence and
                    // any alarm or weather loop, so only the end notification stays queued.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjObserver.getInstance().notifyObj(endObj);
                        }
                    }, 100);

                    GpsLocationHelper.getInstance().startLocation(true);
                } else {
                    ObjObserver.getInstance().notifyObj(endObj);
                }

                // The flag is cleared here, on failure and on disconnect. Until one of them runs,
                // every further startSyncCode call is ignored.
                CYDataSyncHelper.getInstance().free();
                isSyncDataing = false;
            }

            @Override
            public void onFailure() {
                // Ends the sync as onSuccess does, so the loading stops and a later sync can start.
                ObjObserver.getInstance().notifyObj(endObj);
                CYDataSyncHelper.getInstance().free();
                isSyncDataing = false;
            }
        });
    }

    /**
     * Sends an implicit broadcast carrying only the action string; any receiver registered for
     * that action gets it.
     */
    private void sendAction(Context context, String action) {
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

    /**
     * 关闭刷新相机灯
     */
    public void stopRefreshCameraLight() {
        // Removes every callback and message on the shared handler, which also stops a pending
        // connect sync and the alarm or weather loops.
        handler.removeCallbacksAndMessages(null);
    }

    public void syncWeather() {
    }

}
