/*
 * Runs a live workout screen: on creation it starts a one-second ticker that counts elapsed
 * seconds and average pace, starts location fixes for every type except 1, and starts and binds
 * the step service for every type except 3 (riding). Step updates arrive through the service
 * callback, which turns the shared-preference step total into distance, kilometre lap times and
 * calories, while location fixes extend the map track and, for riding, accumulate GPS distance,
 * average speed, altitude and calories. Pausing stops the ticker, the step service and location,
 * and continuing restarts them. The long-pressed stop button leads to a dialog that either saves
 * the SportDataTable and opens the history detail or discards it, and both paths end with
 * stopSport and finish.
 */
package com.app.cy.GsFit.main.sport.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.onlyloveyd.slidetoggleview.SlideToggleView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseActivity;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.database.sport.SportServiceImpl;
import com.app.cy.GsFit.genser.step.StepService;
import com.app.cy.GsFit.genser.step.StepUtils;
import com.app.cy.GsFit.genser.step.UpdateUiCallBack;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.app.cy.GsFit.utils.UserUtil;
import com.app.cy.GsFit.utils.YCUtils;
import com.app.cy.GsFit.views.TouchLoadingView;
import com.app.cy.GsFit.views.dialog.ConfirmDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import npBase.BaseCommon.util.DateUtils;

import npLog.nopointer.core.NpLog;

/**
 * 正在运行页面
 * <p>
 * 1.步数和里程
 * G-Sensor (重力传感器)来计算步速
 * <p>
 * 2.里程和配速
 * GPS来计算里程
 * map显示轨迹
 */
public class SportingDataActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.train_time_counter_tv)
    TextView tvTimeCounter;
    /**
     * Record that gets its start time, date, uid and id in initSportDataAndShow and is filled with
     * totals and series only in saveSportData.
     */
    private SportDataTable sportDataTable;//运动
    @BindView(R.id.sport_map)
    MapView sport_map;
    @BindView(R.id.tv_gps_info)
    TextView tv_gps_info;
    @BindViews({R.id.gps_level_1, R.id.gps_level_2, R.id.gps_level_3})
    View[] arrGpsLevel;
    @BindView(R.id.ll_unlock)
    LinearLayout ll_unlock;
    @BindView(R.id.tv_sport_type)
    TextView tv_sport_type;
    @BindView(R.id.tv_sport_distance)
    TextView tv_sport_distance;
    @BindView(R.id.tv_sport_pace)
    TextView tv_sport_pace;
    @BindView(R.id.tv_sport_calorie)
    TextView tv_sport_calorie;
    private AMap mMap;
    /**
     * Index into the sport_type string array; 3 is handled as riding (GPS distance and speed), 1
     * skips location and the map, and every other value uses both steps and location.
     */
    private int sportType;
    private boolean isPaused = false; //是否是暂停状态
    private long startPauseTime;//暂停的时间
    private int step = 0;
    /**
     * Distance in metres; for non-riding types it is replaced on each step callback, for riding it
     * is summed from GPS fixes.
     */
    private float distance; //行走里程
    /**
     * Whole calories as returned by StepUtils; saveSportData stores this value times 1000.
     */
    private int calorie = 0;
    /**
     * Average pace from StepUtils.getPace, refreshed every tick and stored as the pacing value on
     * save.
     */
    private int space = 0;
    private int lockWithState = 0;//1表示暂停锁屏，0表示运动中锁屏
    /**
     * Elapsed workout seconds; it grows only while the ticker runs, so paused time is not counted.
     */
    private int timeIndex = 0;
    @BindView(R.id.ll_lock)
    LinearLayout ll_lock;
    @BindView(R.id.sport_ops_pause)
    View sport_ops_pause;
    @BindView(R.id.sport_ops_start)
    View sport_ops_start;
    @BindView(R.id.sport_ops_stop)
    TouchLoadingView sport_ops_stop;
    @BindView(R.id.slideToggleView)
    SlideToggleView slideToggleView;
    @BindView(R.id.tv_pace_speed_name)
    TextView tvPaceSpeedName;
    @BindView(R.id.tv_distance_unit)
    TextView tv_distance_unit;

    private SharedPreferences sharedPreferences; //关联数据

    /**
     * Single-thread scheduler that drives the one-second tick; it is shut down and nulled on
     * pause, stop and destroy, and timedRefreshView recreates it when it is null or shut down.
     */
    private ScheduledExecutorService scheduledThreadPool;//线程池刷新UI

    // 全局保留数据
    private List<String> secondPerkmData;//记录每公里配速 单位秒
    /**
     * Altitude strings keyed by the elapsed second at which they were read; filled only for
     * riding.
     */
    private Map<String, String> altitudeData;//记录运动高度数据
    private Map<String, String> heartData;//记录心率数据
    /**
     * Steps taken in each completed minute, as strings; the sum of the entries is the step total
     * at the last minute mark.
     */
    private List<String> stepPerMin;//记录每分钟步数
    /**
     * Metres covered in each completed minute, as strings, built the same way as stepPerMin.
     */
    private List<String> meterPerMin;//记录每分钟路程
    /**
     * Latitude string mapped to longitude string; a repeated latitude overwrites its earlier
     * longitude.
     */
    private Map<String, String> locations;//记录经纬度
    /**
     * Static track list: reset in initView, appended in onLocationChanged, serialized by
     * saveSportData and cleared and nulled in onDestroy.
     */
    public static List<LatLng> latLngList = new ArrayList<>();//记录跑步轨迹

    /**
     * Number of whole kilometres already given a lap time in secondPerkmData.
     */
    private int index = 0; // 记录公里数


    // service 类
    private StepService stepService;
    /**
     * True after bindService reported success and false after stopAndUnbindStepService, so
     * onDestroy unbinds at most once.
     */
    private boolean stepServiceBound;

    // 地图类
    public AMapLocationClient mlocationClient;
    /**
     * Option for the second location client built in setUpMap, with a five-second interval.
     */
    public AMapLocationClientOption mLocationOption = null;

    // 骑车
    private float curRidingSpeed;//当前骑行速度
    /**
     * Highest average speed seen during riding, in km/h; converted for storage in saveSportData.
     */
    private float maxRidingSpeed;//骑行最高速度
    private double curAltitudeValue;//实时海拔高度
    /**
     * Last altitude that was written to altitudeData, used to skip readings that round to the same
     * two decimals.
     */
    private double oldAltitudeValue;//上一次的海拔高度

    // 定位
    private AMapLocationClientOption aMapLocationClientOption;
    /**
     * Location client whose fixes reach onLocationChanged; startLocation and stopLocation act only
     * on this client.
     */
    private AMapLocationClient aMapLocationClient;
    MyLocationStyle myLocationStyle;
    private LatLng newLatLng;
    private LatLng oldLatLng;
    /**
     * Straight-line metres between the previous and the current fix, reused by the riding distance
     * sum.
     */
    private float locationDistance;

    /**
     * Static handler that receives what = 1 with the distance in kilometres and what = 2 with the
     * formatted elapsed time.
     */
    public static Handler handler = new Handler();

    @Override
    public void initView() {

        // The sportType extra must be a valid index into R.array.sport_type, as
        // initSportDataAndShow reads that array with it.
        sportType = getIntent().getIntExtra("sportType", 0);
        // A fresh list is needed because onDestroy sets the static list to null.
        latLngList = new ArrayList<>();
        // The step total is read from this preference file under "steps" in the step callback.
        sharedPreferences = getSharedPreferences("relevant_data", Context.MODE_PRIVATE);
        initSportDataAndShow();
        timedRefreshView();
        // Passing -1 shows a single red bar until the first satellite report arrives.
        updateGpsLevel(-1);

        // The stop control fires only once its press has completed, and then asks whether to save
        // or discard.
        sport_ops_stop.setOnPressCompletedListener(new TouchLoadingView.OnPressCompletedListener() {
            @Override
            public void onPressCompleted() {
                stopSportDialogTip();
            }
        });

        // Sliding the toggle open undoes the lock chosen with iv_lock and restores the controls
        // that matched the state before locking.
        slideToggleView.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideOpen(SlideToggleView pastpostion) {
                //滑动解锁
                slideToggleView.closeToggle();
                //解除锁屏状态
                ll_unlock.setVisibility(View.GONE);
                ll_lock.setVisibility(View.VISIBLE);

                //锁屏前的状态
                if (lockWithState == 0) { //运动中
                    sport_ops_pause.setVisibility(View.VISIBLE);
                } else if (lockWithState == 1) { // 暂停锁屏
                    sport_ops_pause.setVisibility(View.GONE);
                    sport_ops_stop.setVisibility(View.VISIBLE);
                    sport_ops_start.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBlockPositionChanged(SlideToggleView pastpostion, int blockPositoin, int previousBlockPostion, int closeBoundPostion) {

            }
        });

        // Runs last, after the record start time is set, because startSport derives timeIndex from
        // that start time.
        startSport();// 启动运动
    }

    /**
     * 初始化运动以及ui数据
     */
    private void initSportDataAndShow() {

        // Insertion-ordered maps keep the recorded series in the order the samples arrived.
        locations = new LinkedHashMap<>();
        heartData = new LinkedHashMap<>();
        secondPerkmData = new ArrayList<>();
        stepPerMin = new ArrayList<>();
        meterPerMin = new ArrayList<>();
        altitudeData = new LinkedHashMap<>();

        sportDataTable = new SportDataTable();

        // One timestamp feeds both the start time in seconds and the formatted date, so the two
        // always agree.
        long currentTimeMillis = System.currentTimeMillis();
        //保存运动时间
        sportDataTable.setStartTime(currentTimeMillis / 1000);

        //格式化成时间和日期
        String dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(currentTimeMillis);
        sportDataTable.setDate(dateformat);
        sportDataTable.setUid(UserUtil.getUid());
        sportDataTable.setDataType(0);

        // The id joins the date, uid, sport type and data type as they stand on the table at this
        // point, separated by underscores.
        sportDataTable.setDataId(sportDataTable.getDate() + "_" + sportDataTable.getUid() + "_" + sportDataTable.getSportType() + "_" + sportDataTable.getDataType());
        String[] sportTypeNames = getResources().getStringArray(R.array.sport_type);
        tv_sport_type.setText(sportTypeNames[sportType]);

        // 速度/配速显示
        if (sportType == 3) {
            // Riding shows a speed label, while other types show pace.
            tvPaceSpeedName.setText(R.string.speed);
        } else {
            tvPaceSpeedName.setText(R.string.sport_speed_text);
        }

        // Only type 1 skips location: it shows the sport_type_run_in view and removes the map,
        // every other type shows the map.
        if (sportType != 1) {
            initLocation();//初始化定位
            findViewById(R.id.sport_type_run_in).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_map).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sport_type_run_in).setVisibility(View.VISIBLE);
            findViewById(R.id.view_map).setVisibility(View.GONE);
        }

        // Distance is shown in kilometres when UnitChangeHelper.isDlhCN() is true and in miles
        // otherwise; the same test picks the units of every distance and pace text below.
        if (UnitChangeHelper.isDlhCN()) {
            tv_distance_unit.setText(R.string.kilometer);
        } else {
            tv_distance_unit.setText(R.string.mile);
        }

    }


    /**
     * Creates the client whose fixes reach onLocationChanged; it is started later by
     * startLocation, not here.
     */
    private void initLocation() {
        //异步获取定位结果
        aMapLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位回调监听
        aMapLocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a fix every 3000 ms.
        aMapLocationClientOption.setInterval(3000);
        //设置定位参数
        aMapLocationClient.setLocationOption(aMapLocationClientOption);

        // The map object is taken once, zoomed to level 18 and styled in setUpMap.
        if (mMap == null) {
            mMap = sport_map.getMap();
            mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            setUpMap();
        }
    }

    /**
     * Shown when the workout meets the minimums; confirming saves before stopping, then hands the
     * same record to the detail screen.
     */
    private void showDataSuccessDialog() {
        new ConfirmDialog(this) {
            @Override
            protected void onSure() {
                //保存数据并结束运动
                saveSportData();
                stopSport();

                Intent intent = new Intent(SportingDataActivity.this, SportHistoryDetailActivity.class);
                // The record travels as an intent extra, so SportDataTable must be a type putExtra
                // accepts.
                intent.putExtra("sportData", sportDataTable);
                startActivity(intent);
                finish();
            }
        }.message(R.string.train_data_success_dialog_content);
    }

    /**
     * Shown when the workout is below the minimums; confirming stops everything and closes without
     * saving.
     */
    private void showDataFailureDialog() {
        new ConfirmDialog(this) {
            @Override
            protected void onSure() {
                stopSport();
                finish();
            }
        }.message(R.string.train_data_failure_dialog_content);

    }

    /**
     * 继续运行
     */
    private void onContinue() {
        // Adds the whole seconds spent paused since pauseSport set startPauseTime; for example a
        // pause from second 1000 to 1045 adds 45.
        pauseTimeCount += (System.currentTimeMillis() / 1000 - startPauseTime); // 累计暂停的时间
        isPaused = false;
        // Restarts the ticker that pauseSport shut down, so timeIndex resumes from where it froze.
        timedRefreshView();
        if (stepService != null)
            stepService.onContinue();
        startLocation();
    }

    /**
     * 保存运动数据
     */
    private void saveSportData() {
        // Sport type is written here, at save time, not when the record is created.
        sportDataTable.setSportType(sportType);
        sportDataTable.setStep(step);
        // Stored calories are the whole value scaled by 1000.
        sportDataTable.setCalorie(calorie * 1000);
        // Distance is truncated to whole metres.
        sportDataTable.setDistance((int) distance);
        sportDataTable.setSportTime(timeIndex);
        sportDataTable.setPacing(space);
        sportDataTable.setDataType(0);
        // The track is stored as the Gson JSON of the static list of points.
        sportDataTable.setLatLngList(new Gson().toJson(latLngList)); // map 轨迹点
        sportDataTable.setStepPerMin(YCUtils.getStringByList(stepPerMin)); // 步数 暂时是步数 非公里步数
        sportDataTable.setMeterPerMin(YCUtils.getStringByList2(meterPerMin)); // 速度(配速 速度)
        sportDataTable.setSecondPerKm(YCUtils.getStringByList(secondPerkmData)); // 每公里耗时
        sportDataTable.setLocations(YCUtils.getStringByMap(locations)); // 经纬度
        sportDataTable.setHeartRates(YCUtils.getStringByMap2(heartData)); // 心率数据
        // Multiplying km/h by 277.77777 scales it by 1000/3.6, i.e. to millimetres per second; for
        // example 36 km/h gives 9999.9997, stored as 9999 after truncation.
        float speed = maxRidingSpeed * 277.77777f;
        sportDataTable.setMaxSpeed(Float.valueOf(speed).intValue()); //最大速度
        sportDataTable.setAltitude(YCUtils.getStringByMap2(altitudeData)); //海拔高度

        NpLog.log("robin stepPerMin " + YCUtils.getStringByList(stepPerMin));
        NpLog.log("robin meterPerMin " + YCUtils.getStringByList2(meterPerMin));
        NpLog.log("robin secondPerkmData " + YCUtils.getStringByList(secondPerkmData));
        NpLog.log("robin locations " + YCUtils.getStringByMap(locations));
        NpLog.log("robin heartData " + YCUtils.getStringByMap2(heartData));
        NpLog.log("robin altitude " + YCUtils.getStringByMap2(altitudeData));
        NpLog.log("robin maxRidingSpeed " + maxRidingSpeed);
        NpLog.log("运动数据 = " + new Gson().toJson(sportDataTable));
        // The record is written first and then the REFRESH_SPORT observers are notified, so
        // listeners can read the new row.
        SportServiceImpl.getInstance().save(sportDataTable);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_SPORT);
    }


    /**
     * The map view must follow the activity lifecycle, so its onResume is forwarded here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        sport_map.onResume();
    }

    /**
     * 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    protected void onDestroy() {
        // Releases the shared track list and heart data, stops the ticker, then shuts the map and
        // both location paths down.
        super.onDestroy();
        if (latLngList != null) {
            latLngList.clear();
            latLngList = null;
        }
        if (heartData != null) {
            heartData.clear();
            heartData = null;
        }
        // Stops the tick even when the screen closes without a stop dialog.
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }


        sport_map.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
        // Left without the stop dialog: the fixes and the step service end with the screen.
        stopLocation();
        // Unbinding is skipped after stopSport already unbound, since stopAndUnbindStepService
        // clears the flag.
        if (stepServiceBound) {
            stopAndUnbindStepService();
        }
    }

    /**
     * 定时以及定时刷新ui
     */
    private void timedRefreshView() {
        // Only one scheduler may run at a time; a second call while one is live does nothing.
        if (scheduledThreadPool == null || scheduledThreadPool.isShutdown()) {
            scheduledThreadPool = Executors.newScheduledThreadPool(1);
            // The tick starts at once (zero delay) and repeats every 1000 ms, handing each run to
            // the UI thread because it touches views and unsynchronized fields.
            scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each tick adds one second, refreshes the clock and average pace, and
                            // at every multiple of 60 seconds appends the per-minute step count
                            // (only once any steps exist) and the per-minute distance.
                            timeIndex++; // 运动时长(秒)
                            tvTimeCounter.setText(DateUtils.secondToTimeString(timeIndex));
                            // Pace is recomputed from the current distance and elapsed seconds, so
                            // it is an average over the whole workout.
                            space = (int) StepUtils.getPace(distance, timeIndex); // 平均配速

                            // Riding shows speed in the pace field from onLocationChanged, so the
                            // ticker leaves that text alone; other types show pace per kilometre
                            // or per mile.
                            if (sportType != 3) {
                                //骑行不需要
                                if (UnitChangeHelper.isDlhCN()) {
                                    tv_sport_pace.setText("" + DateUtils.secondToTimeString2((int) StepUtils.getPace(distance, timeIndex)));
                                } else {
                                    tv_sport_pace.setText("" + DateUtils.secondToTimeString2((int) StepUtils.getPace(UnitChangeHelper.km2MileValue(distance), timeIndex)));
                                }
                            }

                            // 每分钟配速/速度
                            if (timeIndex % 60 == 0) {
                                // 每分钟的步数
                                if (step != 0)
                                    stepPerMin.add("" + getCurStepPerMin(step));
                                // 每分钟的路程
                                meterPerMin.add("" + getCurDistancePerMin(((int) distance)));
                            }

                            // Sends the formatted elapsed time as message 2 every second.
                            if (handler != null) {
                                handler.sendMessage(handler.obtainMessage(2, DateUtils.secondToTimeString(timeIndex)));
                            }
                        }
                    });
                }
            }, 0, 1 * 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 获取当前一分钟内步数(计算除前一分钟总步数)
     *
     * @param step 实时步数
     * @return 当前一分钟内的步数
     */
    private int getCurStepPerMin(int step) {
        // Subtracts all earlier minute entries from the running total; for example with entries
        // 120 and 130 and a total of 400 steps the current minute gets 150.
        int sum = 0;
        for (int i = 0; i < stepPerMin.size(); i++) {
            sum += Integer.parseInt(stepPerMin.get(i));
        }
        return step - sum;
    }

    /**
     * 获取当前一分钟内的路程(减去之前各分钟的路程)
     *
     * @param distance 实时路程
     */
    private int getCurDistancePerMin(int distance) {
        // Same subtraction for metres; for example with entries 200 and 250 and a total of 700 m
        // the current minute gets 250.
        int sum = 0;
        for (int i = 0; i < meterPerMin.size(); i++) {
            sum += Integer.parseInt(meterPerMin.get(i));
        }
        return distance - sum;
    }

    /**
     * 获取当前一公里时间消耗
     *
     * @return 当前一公里中的时间消耗
     */
    private int getCurPerKMTime() {
        // Time of the current kilometre is elapsed seconds minus all earlier lap times; for
        // example laps of 300 and 320 at second 900 give 280.
        int sum = 0;
        for (int i = 0; i < secondPerkmData.size(); i++) {
            sum += Integer.parseInt(secondPerkmData.get(i));
        }
        return timeIndex - sum;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the workout can only be left through the stop dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int loadLayout() {
        return R.layout.activity_sport_data;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 定位
        if (aMapLocation != null) {
            // Fixes reporting an error code are ignored entirely, including for the signal bars.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // The bars reflect the satellite count of each successful fix.
                updateGpsLevel(aMapLocation.getLocationQualityReport().getGPSSatellites());
                //可在其中解析amapLocation获取相应内容。
                newLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());


                // On the first fix the previous point is set to the current one, so no distance is
                // counted from an empty start.
                if (oldLatLng == null) {
                    oldLatLng = newLatLng;
                }

                // Distance and track points are taken only when the coordinates actually changed.
                if (!(oldLatLng.latitude == newLatLng.latitude && oldLatLng.longitude == newLatLng.longitude)) {
                    locationDistance = AMapUtils.calculateLineDistance(oldLatLng, newLatLng);
                    NpLog.log("locationDistance = " + locationDistance);
                    NpLog.log("robin latLngList add...." + newLatLng.latitude + "///" + newLatLng.longitude);
                    // While paused the distance is still measured, but no point is added to the
                    // track or the location map.
                    if (!isPaused) {
                        latLngList.add(newLatLng);

                        locations.put(Double.toString(aMapLocation.getLatitude()), Double.toString(aMapLocation.getLongitude()));
                    }

                }

                // 速度
                if (sportType == 3 && !isPaused) {

                    // Riding distance grows by the step between fixes; the speed that follows is
                    // the average in km/h, e.g. 1500 m over 300 s is 5 m/s times 3.6, or 18 km/h.
                    if (!(oldLatLng.latitude == newLatLng.latitude && oldLatLng.longitude == newLatLng.longitude)) {
                        distance = distance + locationDistance;
                    }

                    //平均速度 km/h
                    curRidingSpeed = distance / timeIndex * 3.6f;

                    if (curRidingSpeed > maxRidingSpeed)
                        maxRidingSpeed = curRidingSpeed;

                    // The absolute altitude is used; a reading of exactly zero is skipped.
                    curAltitudeValue = Math.abs(aMapLocation.getAltitude());
                    if (curAltitudeValue != 0) {
                        // A sample is stored only when the value differs from the last stored one
                        // at two decimals, keyed by the current second.
                        if (!String.format("%.2f", curAltitudeValue).equals(String.format("%.2f", oldAltitudeValue))) {
                            altitudeData.put("" + timeIndex, String.format("%.2f", curAltitudeValue));
                            oldAltitudeValue = curAltitudeValue;
                        }
                    }

                    // The user's weight is truncated to a whole number before the calorie
                    // estimate.
                    int weight = Float.valueOf(SpMap.getUserWeight()).intValue();

                    calorie = Double.valueOf(StepUtils.getCalorieByDistance(distance, weight, 2)).intValue();
                    tv_sport_calorie.setText("" + calorie);

                    if (UnitChangeHelper.isDlhCN()) {
                        // Distance is converted from metres to kilometres with two decimals; speed
                        // is already in km/h.
                        String distanceKM = String.format(Locale.US, "%.2f", distance / 1000);
                        String speedKM = String.format(Locale.US, "%.2f", curRidingSpeed);

                        tv_sport_distance.setText(distanceKM);
                        tv_sport_pace.setText(speedKM);
                    } else {

                        // The miles branch converts both distance and speed through km2Mile.
                        String distanceMile = UnitChangeHelper.km2Mile(distance / 1000f);
                        tv_sport_distance.setText(distanceMile);
                        String curRidingSpeedMile = UnitChangeHelper.km2Mile(curRidingSpeed);
                        tv_sport_pace.setText(curRidingSpeedMile);
                    }
                }

                // The current fix becomes the base for the next distance step, whether or not it
                // was recorded.
                oldLatLng = newLatLng;

            }

        }
    }

    /**
     * 更新GPS卫星信号等级参考。
     *
     * @param level 卫星个数
     */
    private void updateGpsLevel(final int level) {
        // Runs on the UI thread because location callbacks can arrive off it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int levelCount;
                final int color;

                // Fewer than 3 satellites show one red bar, more than 6 show three green bars, and
                // 3 to 6 show two yellow bars.
                if (level < 3) {
                    color = Color.parseColor("#FF0400");
                    levelCount = 1;
                } else if (level < 3 || level > 6) {
                    color = Color.parseColor("#00C657");
                    levelCount = 3;
                } else {
                    color = Color.parseColor("#FFFF05");
                    levelCount = 2;
                }

                // Colours the first levelCount bars and hides the rest, so exactly levelCount of
                // the three stay visible.
                for (int i = 0; i < levelCount; ++i) {
                    arrGpsLevel[i].setVisibility(View.VISIBLE);
                    arrGpsLevel[i].setBackgroundColor(color);
                }
                for (int j = levelCount; j < 3; ++j) {
                    arrGpsLevel[j].setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    private void setUpMap() {
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        // Fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mMap.setMyLocationStyle(myLocationStyle);

        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        mMap.getUiSettings().setZoomControlsEnabled(false);

        // Turns on the map's own location layer, separate from the client that feeds
        // onLocationChanged.
        mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // Second client with a five-second interval; it is stopped in onDestroy.
        mlocationClient = new AMapLocationClient(getActivity());

        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(5 * 1000);

        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

    }

    /**
     * The map view needs the saved state in onCreate before it can show tiles.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        sport_map.onCreate(savedInstanceState);
    }

    /**
     * Total seconds spent paused, added to in onContinue and subtracted in startSport.
     */
    private long pauseTimeCount;
    /**
     * Registered with the step service once it connects, which only happens for non-riding types.
     */
    private UpdateUiCallBack updateUiCallBack = new UpdateUiCallBack() {
        @Override
        public void updateUi() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NpLog.log("传感器更新distance = " + distance);

                    if (sportType != 3) { // 行走

                        // The step total comes from shared preferences as a string, not from the
                        // callback itself; "0" is used when the key is missing.
                        step = Integer.parseInt(sharedPreferences.getString("steps", "0"));
                        // Distance derived from steps is truncated to whole metres, replacing any
                        // earlier value.
                        distance = Double.valueOf(StepUtils.getDistanceByStep(step, 0)).intValue(); // 距离

                        if (sportType != 3) {//骑行不需要
                            if (UnitChangeHelper.isDlhCN()) {
                                String distanceKM = String.format(Locale.US, "%.2f", distance / 1000f);
                                tv_sport_distance.setText(distanceKM);
                                tv_sport_pace.setText("" + DateUtils.secondToTimeString2((int) StepUtils.getPace(distance, timeIndex)));//配速
                            } else {
                                String distanceMile = UnitChangeHelper.km2Mile(distance / 1000f);
                                tv_sport_distance.setText(distanceMile);
                                tv_sport_pace.setText("" + DateUtils.secondToTimeString2((int) StepUtils.getPace(UnitChangeHelper.km2MileValue(distance), timeIndex)));//配速
                            }
                        }
                    }

                    // When the whole-kilometre count changes, the elapsed time of that kilometre
                    // is recorded; for example at 2050 m with index 1 the index becomes 2 and one
                    // lap is appended, and a jump of several kilometres in one callback still
                    // appends a single lap.
                    if (((int) distance) / 1000 != index) {
                        index = (int) (((int) distance) / 1000f); //获取整数部分
                        secondPerkmData.add("" + getCurPerKMTime());
                    }

                    // Calories are recomputed from the full distance on every callback, not
                    // accumulated.
                    int weight = Float.valueOf(SpMap.getUserWeight()).intValue();
                    calorie = Double.valueOf(StepUtils.getCalorieByDistance(distance, weight, 2)).intValue();
                    tv_sport_calorie.setText("" + calorie);

                    // Sends the distance in kilometres as message 1.
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(1, "" + distance / 1000f));
                    }
                }
            });
        }
    };

    /**
     * Pause and start swap the visible controls and record which state a later screen lock must
     * restore.
     */
    @OnClick({R.id.sport_ops_pause, R.id.sport_ops_start})
    void sportBtnOpsClick(View view) {
        switch (view.getId()) {
            case R.id.sport_ops_pause:
                sport_ops_pause.setVisibility(View.GONE);
                sport_ops_stop.setVisibility(View.VISIBLE);
                sport_ops_start.setVisibility(View.VISIBLE);
                // Marks the paused state so unlocking shows start and stop again.
                lockWithState = 1;
                pauseSport();
                break;
            case R.id.sport_ops_start:
                sport_ops_pause.setVisibility(View.VISIBLE);
                sport_ops_stop.setVisibility(View.GONE);
                sport_ops_start.setVisibility(View.GONE);
                // Resuming also brings back the lock button.
                ll_lock.setVisibility(View.VISIBLE);
                lockWithState = 0;
                onContinue();
                break;
        }
    }

    @OnClick({R.id.iv_lock})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_lock:
                // Locking hides every workout control and shows only the slide-to-unlock bar.
                ll_unlock.setVisibility(View.VISIBLE);
                ll_lock.setVisibility(View.INVISIBLE);
                sport_ops_pause.setVisibility(View.INVISIBLE);
                sport_ops_stop.setVisibility(View.GONE);
                sport_ops_start.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 停止运动时提示，数据不达标时结束运动且不保存
     */
    private void stopSportDialogTip() {
        // Riding needs at least 100 m and 60 s to be saved, other types need at least 100 steps
        // and 60 s; otherwise the failure dialog discards the record.
        if (sportType == 3) {
            if (distance < 100 || timeIndex < 60) {
                //中断运动，并且不保存
                showDataFailureDialog();
            } else {
                showDataSuccessDialog();
            }
        } else {
            if (step < 100 || timeIndex < 60) {
                showDataFailureDialog();
            } else {
                showDataSuccessDialog();
            }
        }
    }

    /**
     * 暂停运动
     */
    private void pauseSport() {
        // Pause start is kept in whole seconds so onContinue can add the difference to
        // pauseTimeCount.
        startPauseTime = System.currentTimeMillis() / 1000;
        isPaused = true;

        // Shutting the ticker down freezes timeIndex for the length of the pause.
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }

        if (stepService != null)
            stepService.onPause();

        // Stops the fix client, so no track points arrive while paused.
        stopLocation();
    }

    /**
     * Sets the clock, ensures the ticker runs and starts whichever sources the sport type uses.
     */
    private void startSport() {
        // 时间设置
        timeIndex = (int) (System.currentTimeMillis() / 1000 - sportDataTable.getStartTime() - pauseTimeCount);
        // The clock is shown at once rather than waiting for the first tick.
        tvTimeCounter.setText(DateUtils.secondToTimeString(timeIndex));

        // 线程设置
        if (scheduledThreadPool == null || scheduledThreadPool.isShutdown()) {
            timedRefreshView();
        }

        // Location runs for every type except 1, matching initSportDataAndShow, where only those
        // types create the client.
        if (sportType != 1) {
            startLocation();
        }

        // The step service runs for every type except riding.
        if (sportType != 3) {
            startAndBindStepService();
        }
    }

    /**
     * Ends the ticker and the data source used by the sport type; called from both dialogs before
     * finish.
     */
    private void stopSport() {
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
        // The stop button shows only while paused, so pauseSport has already stopped location for
        // every type. Riding never bound the step service; unbindService is valid for the others
        // because startSport bound it for them.
        if (sportType == 3) {
            stopLocation();
        } else {
            stopAndUnbindStepService();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Acts only if initLocation created the client, so calling it for type 1 does nothing.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Same null check: type 1 never created this client.
        if (aMapLocationClient != null)
            aMapLocationClient.startLocation();
    }

    /**
     * 开启计步服务
     */
    private void startAndBindStepService() {
        NpLog.log("robin startStepService....");
        // The service is started as well as bound, so stopAndUnbindStepService stops it with
        // stopService as well as unbinding it.
        startService(new Intent(this, StepService.class));
        // The return value of bindService decides whether onDestroy later unbinds.
        stepServiceBound = bindService(new Intent(this, StepService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 关闭计步服务
     */
    private void stopAndUnbindStepService() {
        stopService(new Intent(this, StepService.class));
        // Unbinding is done for every call, so this method must run only while the connection is
        // bound.
        unbindService(serviceConnection);
        // Cleared so onDestroy does not unbind a second time.
        stepServiceBound = false;

    }

    /**
     * Connects the bound service to this screen by registering the step update callback once the
     * binder arrives.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to StepService.StepBinder, the type the bound service is expected
            // to return.
            StepService.StepBinder stepBinder = (StepService.StepBinder) service;
            NpLog.log("绑定上服务");
            // Kept so pause and continue can be forwarded to the service.
            stepService = stepBinder.getService();
            //设置初始化数据
            stepService.registerCallback(updateUiCallBack);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

}
