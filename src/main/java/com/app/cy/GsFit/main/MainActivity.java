/*
 * Main screen: on creation it reconnects to the last saved watch and wires a four-tab bar to a
 * pager holding the health, sport, device and mine pages. It also hides the log buttons and asks
 * for location permission. The tab bar reads its titles and icons from the annotated arrays, so
 * their order must follow the order in which initViewPager adds the pages. Back is redirected to
 * the home screen, so the activity stays alive.
 */
package com.app.cy.GsFit.main;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseActivity;
import com.app.cy.GsFit.main.device.DeviceFragment;
import com.app.cy.GsFit.main.health.HealthFragment;
import com.app.cy.GsFit.main.mine.MineFragment;
import com.app.cy.GsFit.main.sport.SportFragment;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.sp.SharedPrefereceDevice;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.xuexiang.xui.XUI;

import java.util.ArrayList;

import npBase.BaseCommon.widget.YCViewPager;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkBt.device.CYDevice;

/**
 * 程序入口，主页
 */
public class MainActivity extends BaseActivity {

    /**
     * All four tabs show the same title string, and index i of each annotated array belongs to
     * page i of the pager.
     */
    @Titles
    public static final int[] mTitles = {
            R.string.app_name_main,
            R.string.app_name_main,
            R.string.app_name_main,
            R.string.app_name_main
    };

    @SeleIcons
    public static final int[] mSelectIcons = {
            R.mipmap.nav_health_select,
            R.mipmap.nav_sport_select,
            R.mipmap.nav_device_select,
            R.mipmap.nav_mine_select
    };

    @NorIcons
    public static final int[] mNormalIcons = {
            R.mipmap.nav_health_unselect,
            R.mipmap.nav_sport_unselect,
            R.mipmap.nav_device_unselect,
            R.mipmap.nav_mine_unselect
    };


    /**
     * Kept as fields so that a repeated initViewPager reuses the same fragment objects instead of
     * creating new ones.
     */
    private HealthFragment homeFragment;
    private SportFragment sportFragment;
    private MineFragment mineFragment;
    private DeviceFragment deviceFragment;

    @BindView(R.id.main_viewPage)
    YCViewPager main_viewPage;

    @BindView(R.id.tabbar)
    JPTabBar mTabbar;

    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private FragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected int loadLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        //有已保存的设备则连接
        CYDevice device = SharedPrefereceDevice.read();
        // A null device or an empty MAC means nothing was saved, so no connection is attempted.
        boolean isHadConnect = (device != null && !TextUtils.isEmpty(device.getMac()));
        if (isHadConnect) {
            BtManager.getInstance().connectDevice(device.getMac());
        }

        //是否渐变图标icon
        mTabbar.setGradientEnable(true);
        //是否左右移动切换时显示
        mTabbar.setPageAnimateEnable(true);

        //自定义字体
        mTabbar.setTabTypeFace(XUI.getDefaultTypeface());

        //设置链接viewpager
        mTabbar.setContainer(main_viewPage);

        // Fills the list before the adapter is attached, so the pager sees four pages on its first
        // count.
        initViewPager();

        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentArrayList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentArrayList.get(position);
            }
        };
        main_viewPage.setAdapter(fragmentPagerAdapter);
        main_viewPage.setScanScroll(true);
        // With four pages, a limit of three keeps every page alive whichever tab is shown.
        main_viewPage.setOffscreenPageLimit(3);


        findViewById(R.id.btn_log_ble).setVisibility(View.GONE);
        findViewById(R.id.btn_log_net).setVisibility(View.GONE);

        //权限请求
        CyPermissionInfo info = createPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        info.setMessage(getResources().getString(R.string.permission_weather));
        basePermissionService.setPermissionInfo(info);
        // Both callbacks are empty, so the location permission result changes nothing on this
        // screen.
        CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
            @Override
            public void onGetPermissionResult(boolean isAgree) {

            }

            @Override
            public void onDisagree() {

            }
        });
    }

    private void initViewPager() {
        // Cleared first so that calling this again does not append a second set of pages.
        fragmentArrayList.clear();
        if (homeFragment == null) {
            homeFragment = new HealthFragment();
        }
        if (sportFragment == null) {
            sportFragment = new SportFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        if (deviceFragment == null) {
            deviceFragment = new DeviceFragment();
        }

        // Added in the order health, sport, device, mine to match the icon arrays, not in the
        // order the fields were created.
        fragmentArrayList.add(homeFragment);
        fragmentArrayList.add(sportFragment);
        fragmentArrayList.add(deviceFragment);
        fragmentArrayList.add(mineFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Instead of finishing, Back launches the home screen and returns true, so the default
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NpLog.log("返回键？？？");
            //返回键回到桌面
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN); //设置Intent动作
            intent.addCategory(Intent.CATEGORY_HOME); //设置Intent种类
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
