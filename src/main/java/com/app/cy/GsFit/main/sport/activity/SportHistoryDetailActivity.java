/*
 * Shows one saved workout record, passed in through the intent, as a detail screen: formatted
 * totals, a list of per-kilometre split rows and, for outdoor records, the route on a map.
 * initView reads the record and fills the text views. loadDataToView then adds the split rows to
 * the list the adapter already holds, and handShowDataItem hides rows for some record types. For
 * records with a map, it sets up the map once and draws the track from the stored JSON point list,
 * split into per-minute segments. It then places start and end markers on the points drawAllLine
 * kept, while the MapView is driven from the activity lifecycle calls at the end.
 */
package com.app.cy.GsFit.main.sport.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.genser.step.StepUtils;
import com.app.cy.GsFit.main.sport.SportUtils;
import com.app.cy.GsFit.main.sport.adapter.TrainSpeedListAdapter;
import com.app.cy.GsFit.main.sport.bean.TrainSpeedBean;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import npBase.BaseCommon.util.DateUtils;

import npLog.nopointer.core.NpLog;

import org.json.JSONArray;
import org.json.JSONException;

public class SportHistoryDetailActivity extends TitleActivity {

    @BindView(R.id.tv_sport_type)
    TextView tv_sport_type;
    @BindView(R.id.tv_sport_detail_start)
    TextView tv_sport_detail_start;
    @BindView(R.id.tv_sport_detail_distance)
    TextView tv_sport_detail_distance;
    @BindView(R.id.tv_sport_detail_distance_unit)
    TextView tv_sport_detail_distance_unit;
    @BindView(R.id.tv_avg_pace_unit)
    TextView tv_avg_pace_unit;
    @BindView(R.id.tv_pace_unit)
    TextView tv_pace_unit;
    @BindView(R.id.tv_sport_detail_time)
    TextView tv_sport_detail_time;
    @BindView(R.id.tv_sport_detail_calorie)
    TextView tv_sport_detail_calorie;
    @BindView(R.id.tv_sport_detail_sapce)
    TextView tv_sport_detail_sapce;
    @BindView(R.id.tv_sport_detail_step_ping)
    TextView tv_sport_detail_step_ping;
    @BindView(R.id.tv_sport_detail_step)
    TextView tv_sport_detail_step;

    @BindView(R.id.ll_item_sport_4)
    LinearLayout ll_item_sport_4;
    @BindView(R.id.ll_item_sport_5)
    LinearLayout ll_item_sport_5;

    /**
     * Adapter over trainSpeedBeanList; it must exist before loadDataToView, which ends by calling
     * notifyDataSetChanged on it.
     */
    private TrainSpeedListAdapter trainSpeedListAdapter;
    @BindView(R.id.train_speed_recyclerView)
    RecyclerView train_speed_recyclerView;



    @BindView(R.id.rl_map_view)
    View rl_map_view;
    @BindView(R.id.view_mask)
    View view_mask;

    /**
     * The record being shown, read from the intent extra "sportData" in initView; every later
     * method reads it.
     */
    private SportDataTable sportData;
    @BindView(R.id.view_map)
    View view_map;

    @BindView(R.id.sport_map)
    MapView sport_map;
    /**
     * Distances in metres covered in each whole minute, parsed from the record's meterPerMin JSON
     * array in drawAllLine.
     */
    private List<Float> meterPerMinList;
    /**
     * 用于显示地图状态的变量
     */
    private AMap mMap;

    MyLocationStyle myLocationStyle;
    /**
     * Created only in setUpMap, so it stays null when the map is hidden; onDestroy checks for
     * that.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Copy of the whole decoded track, kept after drawAllLine so drawStartEndPoint can place
     * markers at its first and last point.
     */
    List<LatLng> latLngList = new ArrayList<>();
    private PolylineOptions polylineOptions;
    /**
     * Highest and lowest km/h in speedList, used by getColorBySpeed to place a speed within that
     * range.
     */
    private float maxSpeed;
    private float minSpeed;
    /**
     * Rows shown by the split list; the same list object is given to the adapter, so rows are
     * added to it rather than the list being replaced.
     */
    List<TrainSpeedBean> trainSpeedBeanList = new ArrayList<>();
    /**
     * Speed in km/h for each one-minute segment in order, plus one entry for the leftover track
     * when any points are left.
     */
    private List<Float> speedList;

    /**
     * Fills the screen from the record; the "sportData" extra must be present, as it is used with
     * no null check.
     */
    @Override
    protected void initView() {
        super.initView();
        sportData = (SportDataTable) getIntent().getSerializableExtra("sportData");
        NpLog.log("sportData = "+new Gson().toJson(sportData));

        SportUtils.showSportType(tv_sport_type, sportData.getDataType(), sportData.getSportType());
        // The stored date must be at least 16 characters long or substring throws.
        String date = sportData.getDate().substring(0, 16);//yyyy-MM-dd HH:mm
        tv_sport_detail_start.setText(date);
        // Distance is stored in metres: 5230 becomes 5.23, shown with two decimals in the metric
        // branch.
        float distance = sportData.getDistance() / 1000.0f;
        if (UnitChangeHelper.isDlhCN()){
            String distanceStr = String.format(Locale.US, "%.2f", distance);
            tv_sport_detail_distance.setText(distanceStr);
            tv_sport_detail_distance_unit.setText(R.string.kilometer);
            tv_avg_pace_unit.setText(R.string.avg_space_unit);
            tv_pace_unit.setText(R.string.sport_space_detail_unit);
        }else {
            String distanceStr =UnitChangeHelper.km2Mile(distance);
            tv_sport_detail_distance.setText(distanceStr);
            tv_sport_detail_distance_unit.setText(R.string.mile);
            tv_avg_pace_unit.setText(R.string.avg_space_unit_mile);
            tv_pace_unit.setText(R.string.sport_space_detail_unit_mile);
        }

        tv_sport_detail_time.setText(DateUtils.secondToTimeString(sportData.getSportTime()));
        // Calorie is divided by 1000 and shown with one decimal, so 45300 shows as 45.3.
        String trainCalorie = String.format(Locale.US,"%.1f",sportData.getCalorie()/1000f);
        tv_sport_detail_calorie.setText(trainCalorie);



        //步频
        if (sportData.getDataType() == 0) {
            // Integer arithmetic truncates. Example: 3000 steps in 1200 s gives 150 per minute; no
            // time gives 0.
            String stepPing = "" + (sportData.getSportTime() > 0 ? sportData.getStep() * 60 / sportData.getSportTime() : 0);
            tv_sport_detail_step_ping.setText(stepPing);
        } else {
            // For records whose dataType is not 0, the stored average cadence is shown instead of
            // a computed one.
            tv_sport_detail_step_ping.setText("" + sportData.getAvgCadence());
        }

        //步数
        tv_sport_detail_step.setText(sportData.getStep() + "");


        // The adapter is attached before loadDataToView so the rows it adds appear when it
        // notifies.
        train_speed_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trainSpeedListAdapter = new TrainSpeedListAdapter(this, trainSpeedBeanList);
        train_speed_recyclerView.setAdapter(trainSpeedListAdapter);

        loadDataToView(sportData.getSecondPerKm(), sportData.getSportTime());

        handShowDataItem();


        // && binds tighter than ||, so the map is hidden for dataType 0 with sportType 1, or for
        // any record with dataType 1.
        if (sportData.getDataType() == 0 && sportData.getSportType() == 1 ||
                sportData.getDataType() == 1) {
            //在室内情况下 不显示地图
            rl_map_view.setVisibility(View.GONE);
            view_mask.setVisibility(View.GONE);
        }else {
            // The map object is fetched and configured once.
            if (mMap == null) {
                mMap = sport_map.getMap();
                setUpMap();
            }
            // drawAllLine must run first: it fills latLngList, which drawStartEndPoint reads for
            // the markers.
            drawAllLine();

            drawStartEndPoint();
        }
    }

    /**
     * Turns off the location layer and its buttons, then creates and configures a location client
     * in high-accuracy mode with a 5000 ms interval; onDestroy stops that client.
     */
    private void setUpMap() {
        myLocationStyle = new MyLocationStyle();
        // Fully transparent stroke and fill hide the accuracy circle around the location point.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 设置定位蓝点的Style
        mMap.setMyLocationStyle(myLocationStyle);
        // 设置默认定位按钮是否显示
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置缩放按钮是否显示
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        //初始化定位
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy(高精度)模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

    }

    /**
     * Parses speedStr, a bracketed comma list with one value per full kilometre, into split rows
     * and shows the average pace. Each value goes through StepUtils.getPace(1000, value), and the
     * int results are summed into lastTime. A final row with flag false shows the time beyond
     * those kilometres, totalTime minus lastTime, with a label chosen by unit.
     */
    private void loadDataToView(String speedStr, int totalTime) {
        List<Integer> splitSeconds = new ArrayList<>();
        //[294,294,294,294]
        String[] strings = null;
        // Null, empty or "[]" leaves strings null, so only the remainder row is added.
        if (!TextUtils.isEmpty(speedStr) && !"[]".equals(speedStr)) {
             // Brackets are removed and the string split on commas. Entries must be plain
             // integers, as parseInt rejects spaces.
             strings = speedStr.replaceAll("\\[", "").replaceAll("]", "").split(",");
            for (int i = 0; i < strings.length; i++) {
                TrainSpeedBean trainSpeedBean = new TrainSpeedBean();

                trainSpeedBean.setIndex((i + 1) + "");
                // An empty entry, as in "[294,,300]", counts as 0 instead of making parseInt fail.
                if (TextUtils.isEmpty(strings[i])) {
                    strings[i] = "0";
                }
                // The same converted value is kept for averaging and shown as this row's time.
                splitSeconds.add((int) StepUtils.getPace(1000, Integer.parseInt(strings[i])));
                trainSpeedBean.setDateString(DateUtils.secondToTimeString2((int) StepUtils.getPace(1000, Integer.parseInt(strings[i]))));
                trainSpeedBean.setFlag(true);
                trainSpeedBeanList.add(trainSpeedBean);
            }
        }else {
            strings = null;
        }

        int lastTime = 0;
        // Average pace is the mean of the split values: 290 and 300 sum to 590, so 295 is shown;
        // integer division truncates.
        if (!splitSeconds.isEmpty()) {
            for (int i = 0; i < splitSeconds.size(); i++) {
                lastTime = lastTime + splitSeconds.get(i);
            }
            if (UnitChangeHelper.isDlhCN()){
                tv_sport_detail_sapce.setText(DateUtils.secondToTimeString2(lastTime / splitSeconds.size()));

            }else {

                // For miles the summed time is divided by km2MileValue(1.0f) and then by the count
                // in float, then truncated to int for display.
                float  milePace = lastTime / UnitChangeHelper.km2MileValue(1.0f) / splitSeconds.size();
                tv_sport_detail_sapce.setText(DateUtils.secondToTimeString2(Float.valueOf(milePace).intValue()));
            }
        }else {

            // Without splits, pace comes from the record's whole distance and time.
            if (UnitChangeHelper.isDlhCN()){
                tv_sport_detail_sapce.setText(DateUtils.secondToTimeString2((int) StepUtils.getPace(sportData.getDistance(), sportData.getSportTime())));

            }else {

                String distance = UnitChangeHelper.km2Mile(sportData.getDistance());
                // The string from km2Mile is parsed back to a float, so it must hold a plain
                // number or Float.valueOf throws.
                float  miles = Float.valueOf(distance);
                tv_sport_detail_sapce.setText(DateUtils.secondToTimeString2((int) StepUtils.getPace(miles, sportData.getSportTime())));
            }

        }

        TrainSpeedBean trainSpeedBean = new TrainSpeedBean();
        // Remainder row index: with 4 splits it reads "<5", with none "<1".
        if (strings == null){
            trainSpeedBean.setIndex("<" + 1);
        }else {
            trainSpeedBean.setIndex("<" + (strings.length + 1) );
        }

        if (UnitChangeHelper.isDlhCN()){
            // Example: totalTime 1300 and lastTime 1176 show 124 seconds, formatted after the
            // label.
            trainSpeedBean.setDateString(getResources().getString(R.string.train_speen_t) + DateUtils.secondToTimeString((totalTime - lastTime)));
        }else {
            trainSpeedBean.setDateString(getResources().getString(R.string.train_speen_t_english) + DateUtils.secondToTimeString((totalTime - lastTime)));
        }
        // flag false marks this row as the remainder, unlike the split rows set true.
        trainSpeedBean.setFlag(false);
        trainSpeedBeanList.add(trainSpeedBean);


        trainSpeedListAdapter.notifyDataSetChanged();
    }

    /**
     * Both rows are made visible first so each call starts from a known state. For dataType 0 with
     * sportType 3, or other dataTypes with sportType 2 or 9, row 4 turns INVISIBLE and keeps its
     * space while row 5 turns GONE and frees it.
     */
    void handShowDataItem() {
        ll_item_sport_4.setVisibility(View.VISIBLE);
        ll_item_sport_5.setVisibility(View.VISIBLE);
        if (sportData.getDataType() == 0) {
            if (sportData.getSportType() == 3) {//此类型不显示这两项
                ll_item_sport_4.setVisibility(View.INVISIBLE);
                ll_item_sport_5.setVisibility(View.GONE);
            }
        } else {
            if (sportData.getSportType() == 2 || sportData.getSportType() == 9) {//此类型不显示这两项
                ll_item_sport_4.setVisibility(View.INVISIBLE);
                ll_item_sport_5.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Decodes the track from the record's JSON point list, frames the camera on it, and draws one
     * polyline per minute of movement plus one for the leftover points. Lines are drawn only when
     * meterPerMin holds values; otherwise only the camera moves and latLngList is filled for the
     * markers.
     */
    private void drawAllLine() {
        if (sportData == null || TextUtils.isEmpty(sportData.getLatLngList())) {
            return;
        }
        List<LatLng> lineLatLinList = new Gson().fromJson(sportData.getLatLngList(), new TypeToken<List<LatLng>>() {
        }.getType());
        // No points leaves latLngList empty, so drawStartEndPoint adds no marker.
        if (lineLatLinList == null || lineLatLinList.size() < 1) {
            return;
        }
        latLngList.clear();
        latLngList.addAll(lineLatLinList);

        //计算地图显示范围
        LatLngBounds bounds = null;
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (LatLng latLng : latLngList) {
            b = b.include(latLng);
        }
        // The bounds cover every track point; the camera is then framed with the screen width and
        // the 120 dp value and scrolled by deviation, 120 dp minus a third of 84 dp in pixels,
        // which at density 3 is 360 − 84 = 276 px.
        bounds = b.build();

        // 缩放级别
        int screenWidth = DensityUtils.getScreenMetrics(true).widthPixels;
        // 上下间隔
        int topBottomPadding = DensityUtils.dp2px(120f);
        // 上下边距非对称修正
        int deviation = topBottomPadding - DensityUtils.dp2px(84) / 3;
        // 左右边距
        int paddingLeft = 0;
        // 设置显示范围
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, topBottomPadding, paddingLeft));
        // y轴校正
        mMap.animateCamera(CameraUpdateFactory.scrollBy(0, deviation));

        // A JSONException while parsing ends the drawing early; initView still places the markers
        // afterwards.
        if (!TextUtils.isEmpty(sportData.getMeterPerMin())&&!"[]".equals(sportData.getMeterPerMin())) {
            try {
                meterPerMinList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(sportData.getMeterPerMin());
                for (int i = 0; i < jsonArray.length(); i++) {
                    meterPerMinList.add(Float.valueOf(jsonArray.getString(i)));
                }
                //convert speed
                speedList = new ArrayList<>();
                for (int i = 0; i < meterPerMinList.size(); i++) {
                    // Metres per minute over 60 gives m/s, and times 3.6 gives km/h: 200 m/min
                    // becomes about 12 km/h.
                    speedList.add(meterPerMinList.get(i)/60*3.6f);
                }

                int minSize = meterPerMinList.size();
                NpLog.log("size = "+minSize);

                List<List<LatLng>> lineList = new ArrayList<>();
                // For each minute, walks the remaining track adding up point-to-point distances
                // until the total reaches that minute's distance. Every pair walked goes into the
                // segment; on reaching the distance the track is cut to start at point j+1, so the
                // next segment begins where this one ended and the lines join.
                for (int i = 0; i < minSize; i++) {
                    float distancePerMin = meterPerMinList.get(i);
                    float segmentDistance = 0;
                    List<LatLng> perLineList = new ArrayList<>();
                    int total = lineLatLinList.size();
                    for (int j = 0; j < total - 1; j++) {
                        segmentDistance += AMapUtils.calculateLineDistance(lineLatLinList.get(j), lineLatLinList.get(j + 1));
                        if (segmentDistance < distancePerMin) {
                            perLineList.add(lineLatLinList.get(j));
                            perLineList.add(lineLatLinList.get(j + 1));

                        } else {
                            perLineList.add(lineLatLinList.get(j));
                            perLineList.add(lineLatLinList.get(j + 1));
                            lineLatLinList = lineLatLinList.subList((j + 1), total);
                            break;
                        }
                    }
                    // If the walk ends before reaching the distance, the segment holds every
                    // remaining pair and the track is not cut.
                    lineList.add(perLineList);
                }

                // Points left after all minutes form the last segment, and its length over the
                // time beyond the whole minutes gives its speed.
                int total = lineLatLinList.size();
                List<LatLng> perLineList = new ArrayList<>();
                float segmentDistance = 0;
                float speedPerHour = 0;
                if (total > 0) {
                    //剩下的直接添加
                    for (int j = 0; j < total - 1; j++) {
                        segmentDistance += AMapUtils.calculateLineDistance(lineLatLinList.get(j), lineLatLinList.get(j + 1));
                        perLineList.add(lineLatLinList.get(j));
                        perLineList.add(lineLatLinList.get(j + 1));
                    }

                    // Example: 1290 s of sport with 21 minutes leaves 30 s; 100 m over 30 s gives
                    // 100/30*3.6 = 12 km/h.
                    int extraSeconds = sportData.getSportTime()- minSize * 60;
                    NpLog.log("最后一段的距离 = "+segmentDistance);
                    NpLog.log("最后一段的时间 = "+extraSeconds);
                    speedPerHour = segmentDistance/extraSeconds*3.6f;
                    speedList.add(speedPerHour);
                    NpLog.log("最后一段的速度 = "+speedPerHour);
                }

                // speedList is not empty here, since meterPerMin held at least one value.
                maxSpeed = Collections.max(speedList);
                minSpeed = Collections.min(speedList);
                NpLog.log("maxSpeed = "+maxSpeed);
                NpLog.log("minSpeed = "+minSpeed);
                // Segment i pairs with speedList entry i; the leftover speed sits after the
                // per-minute speeds and matches the extra draw below.
                for (int i = 0; i < lineList.size(); i++) {
                    float speed = speedList.get(i);

                    drawLine(lineList.get(i),getColorBySpeed(speed));
                }

                if (total > 0) {
                    drawLine(perLineList,getColorBySpeed(speedPerHour));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Places speed in the min-to-max range and logs a derived value, then returns colorPrimary for
     * any speed. Example: min 8, max 12 and speed 10 give ratio 0.5, scaled 64, logged as 192.
     */
    private int getColorBySpeed(float speed) {
        float offset = speed - minSpeed;
        float range = maxSpeed - minSpeed;
        float ratio = offset / range;
        NpLog.log("tmp 他妈的数据:" + ratio);
        float scaled = ratio * 128;//[0 ,128]
        int color = (int) scaled + 255 - 127;//映射到[128, 256]，仅用于日志
        NpLog.log("color = " + color);
        NpLog.log("chuck getColorBySpeed = " + speed + " \t  " + color);
        return getResources().getColor(R.color.colorPrimary);//所有速度使用相同的颜色
    }


    /**
     * Adds one solid geodesic polyline 4 dp wide in the given colour; each call adds another
     * overlay, and the polylineOptions field holds only the latest options.
     */
    private void drawLine(List<LatLng> latLngList, int color) {
        NpLog.log("本次参与绘制的点个数 = " + latLngList.size());
        NpLog.log("本次参与绘制的点= " + new Gson().toJson(latLngList));
        polylineOptions = new PolylineOptions();//画轨迹
        polylineOptions.setDottedLine(false);//是否为虚线
        polylineOptions.geodesic(true);//设置测地线
        polylineOptions.visible(true);//是否可见
        polylineOptions.color(color).width(DensityUtils.dp2px(4));//线条颜色和宽度
        polylineOptions.addAll(latLngList);//添加每个轨迹点
        mMap.addPolyline(polylineOptions);//生成轨迹
    }

    /**
     * Uses latLngList as filled by drawAllLine: no marker for an empty track, a start marker alone
     * for one point, and start and end markers at the first and last points otherwise.
     */
    private void drawStartEndPoint() {
        if (latLngList == null || latLngList.size() < 1) {
            return;
        }
        if (latLngList.size() < 2) {
            MarkerOptions markerOptions = new MarkerOptions();//绘制覆盖物
            markerOptions.position(latLngList.get(0)); //开始的点
            markerOptions.draggable(false); //设置Marker不可拖动
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ico_sport_start_point)));
            markerOptions.setFlat(false);
            mMap.addMarker(markerOptions);
        } else {
            MarkerOptions startMarker = new MarkerOptions();//绘制覆盖物
            startMarker.position(latLngList.get(0)); //开始的点
            startMarker.draggable(false); //设置Marker不可拖动
            startMarker.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ico_sport_start_point)));
            startMarker.setFlat(false);
            mMap.addMarker(startMarker);

            MarkerOptions endMarker = new MarkerOptions();//绘制覆盖物
            endMarker.position(latLngList.get(latLngList.size() - 1)); //结束的点
            endMarker.draggable(false); //设置Marker不可拖动
            endMarker.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ico_sport_end_point)));
            endMarker.setFlat(false);
            mMap.addMarker(endMarker);
        }
    }

    /**
     * Passes the saved state to the MapView's onCreate; the map view also gets the onResume and
     * onDestroy calls below.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sport_map.onCreate(savedInstanceState);

    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_sport_history_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        sport_map.onResume();
    }


    /**
     * Destroys the map view and stops the location client, which exists only if setUpMap ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sport_map.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }

    }



}
