/*
 * Shows a map with the user's location, a row of sport-type tabs linked to a pager of four child
 * pages, and a three-bar GPS signal indicator. initView sets up the map once and starts a location
 * request. The satellite count of the first fix drives the bars. It then fills the page list and
 * only afterwards builds the pager adapter. Tab clicks and page swipes both go through select,
 * which swaps the map for the indoor view on page 1. MapView lifecycle calls are forwarded from
 * the fragment's own lifecycle methods, and the location client is stopped on pause and on
 * destroy.
 */
package com.app.cy.GsFit.main.sport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseFragment;
import com.app.cy.GsFit.main.sport.fragments.SportFragmentChild;
import com.app.cy.GsFit.utils.LanguageUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.ArrayList;
import java.util.List;

import npLog.nopointer.core.NpLog;

/**
 * 运动Fragment
 */
public class SportFragment extends BaseFragment {

    @BindView(R.id.view_map)
    View view_map;

    @BindView(R.id.sport_map)
    MapView sport_map;
    @BindView(R.id.easy_indicator)
    EasyIndicator easy_indicator;

    @BindView(R.id.sport_type_run_in)
    View sport_type_run_in;


    private AMap mMap;
    MyLocationStyle myLocationStyle;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    //运动类型
    private int sportType = 0;

    @BindViews({R.id.gps_level_1, R.id.gps_level_2, R.id.gps_level_3})
    View[] arrGpsLevel;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private FragmentAdapter fragmentPagerAdapter;
    private List<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Public and static, so it is shared by every instance and overwritten each time initView
     * runs.
     */
    public static String[] sportTypeArray;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_sport;
    }



    @Override
    protected void initView() {
        // 初始化地图
        if (mMap == null) {
            // Reached only while mMap is still null, so camera, language and location setup happen
            // once per fragment instance.
            mMap = sport_map.getMap();
            mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            // Map labels are Chinese when LanguageUtil reports Chinese and English in every other
            // case.
            if (LanguageUtil.isCN()) {
                mMap.setMapLanguage(AMap.CHINESE);
            } else {
                mMap.setMapLanguage(AMap.ENGLISH);
            }
            setUpMap();
        }

        sportTypeArray = getResources().getStringArray(R.array.sport_type);
        // Tab order must match the order in which initViewPager adds pages, because tab i drives
        // page i.
        easy_indicator.setTabTitles(sportTypeArray);
        // Colours tab 0, the pager's starting page, with the bgColor background.
        easy_indicator.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.bgColor));
        easy_indicator.setOnTabClickListener(new EasyIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(String title, int position) {
                select(position);
            }
        });
        // -1 falls into the below-3 branch, so before any fix arrives one red bar shows.
        updateGpsLevel(-1);
        initViewPager();

        // Created only after initViewPager has filled fragmentArrayList, so the adapter is given
        // all four pages.
        fragmentPagerAdapter = new FragmentAdapter<>(getChildFragmentManager(), fragmentArrayList);
        easy_indicator.setViewPager(mViewPager, fragmentPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same handler as a tab click, so swiping and tapping switch between the map and
                // the indoor view alike.
                select(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // MapView needs this call with the saved state before it is shown; onResume and onDestroy
        // below forward the matching lifecycle calls.
        sport_map.onCreate(savedInstanceState);// 此方法必须重写
    }



    /**
     * 设置相关地图配置
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        // An alpha of 0 makes the accuracy circle's border and fill fully transparent, so only the
        // location marker itself is drawn.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        mMap.setMyLocationStyle(myLocationStyle);
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); // 是否显示定位按钮
        uiSettings.setZoomControlsEnabled(false); // 是否显示缩放按钮
        mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // Built from the host activity, so setUpMap needs the fragment to be attached when
        // initView runs.
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        // GPS only: this fix is read for its satellite count, and the first one stops the client.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置定位间隔30000   ms
        mLocationOption.setInterval(30000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                NpLog.log("当前定位 = " + aMapLocation.getAddress());
                // The satellite count feeds the signal bars; for example, 4 satellites gives two
                // yellow bars.
                updateGpsLevel(aMapLocation.getLocationQualityReport().getGPSSatellites());
                //获取卫星数后关闭定位
                mlocationClient.stopLocation();
            }
        });

        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the map resumes here; the location client, stopped in onPause, is not started
        // again.
        sport_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止高德定位
        mlocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sport_map.onDestroy();
        //停止高德定位
        if (null != mlocationClient) {
            // Guarded because the client exists only once setUpMap has run.
            mlocationClient.stopLocation();
        }
    }

    /**
     * 更新GPS信号强度
     * @param level GPS卫星数
     *
     */
    private void updateGpsLevel(final int level){
        // A detached fragment has no activity to post to, so the bars are left unchanged.
        if (getActivity() == null){
            return;
        }
        // Posted to the UI thread because the method is also called from the location listener.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int lev , color;
                // Thresholds: below 3 satellites gives 1 red bar, 3 to 6 gives 2 yellow bars, and
                // above 6 gives 3 green bars. For example, 7 satellites gives lev 3 and all bars
                // green.
                if (level < 3){
                    color = Color.parseColor("#FF0400");//红色 信号强度差
                    lev = 1;
                }else if (level >= 3 && level <=6){
                    color = Color.parseColor("#FFFF05");//黄色 信号强度一般
                    lev = 2;
                }else {
                    color = Color.parseColor("#00C657");//绿色 信号强度高
                    lev = 3;
                }
                //满足条件的显示其他设置隐藏
                for (int i = 0 ; i < lev ; i++){
                    arrGpsLevel[i].setVisibility(View.VISIBLE);
                    arrGpsLevel[i].setBackgroundColor(color);
                }
                // Hides the bars above lev, so bars left over from an earlier, stronger reading
                // disappear.
                for (int i = lev ; i < 3 ; i++ ){
                    arrGpsLevel[i].setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    /**
     * 给Viewpager添加Fragment
     */
    private void initViewPager(){
        // Cleared first so that a repeated initView does not append a second set of four pages.
        fragmentArrayList.clear();
        NpLog.log("重新加载Fragment = ");
        SportFragmentChild outdoorRunPage = new SportFragmentChild();//户外跑步
        Bundle outdoorRunArgs = new Bundle();
        // The sportType values 0 to 3 match the order the pages are added, the tab titles and
        // SportUtils' model 0 codes.
        outdoorRunArgs.putInt("sportType", 0);
        outdoorRunPage.setArguments(outdoorRunArgs);

        SportFragmentChild indoorRunPage = new SportFragmentChild();//室内跑步
        Bundle indoorRunArgs = new Bundle();
        indoorRunArgs.putInt("sportType", 1);
        indoorRunPage.setArguments(indoorRunArgs);

        SportFragmentChild walkPage = new SportFragmentChild();//健走
        Bundle walkArgs = new Bundle();
        walkArgs.putInt("sportType", 2);
        walkPage.setArguments(walkArgs);

        SportFragmentChild ridePage = new SportFragmentChild();//骑行
        Bundle rideArgs = new Bundle();
        rideArgs.putInt("sportType", 3);
        ridePage.setArguments(rideArgs);


        fragmentArrayList.add(outdoorRunPage);
        fragmentArrayList.add(indoorRunPage);
        fragmentArrayList.add(walkPage);
        fragmentArrayList.add(ridePage);
    }
    private void select(int position) {
        NpLog.log("position = " + position);
        // Position 1 is the indoor-run page (sportType 1). Only that page hides the map and shows
        // the run-in view; every other position shows the map.
        if (position == 1) {
            sport_type_run_in.setVisibility(View.VISIBLE);//显示走步器
            view_map.setVisibility(View.INVISIBLE);//隐藏地图
        } else {
            sport_type_run_in.setVisibility(View.INVISIBLE);//隐藏走步器
            view_map.setVisibility(View.VISIBLE);//显示地图
        }

    }

}
