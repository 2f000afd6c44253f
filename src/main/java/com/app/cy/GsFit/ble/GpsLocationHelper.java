/*
 * Gets one high-accuracy position from the AMap location client. When asked, it fetches the
 * weather for that place from the server, stores the parsed list in RAMCache and starts a weather
 * sync to the watch. initGps must run first to build the client. startLocation then records
 * whether to push weather and starts the fix, and onLocationChanged reads that flag when the fix
 * arrives. A single instance is shared, so a later startLocation overwrites the flag of a fix
 * still pending.
 */
package com.app.cy.GsFit.ble;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.weather.WeatherEntity;
import com.app.cy.GsFit.sp.SharedPrefereceTempSwitch;
import com.app.cy.GsFit.sp.bean.WeatherSwitcnBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import npLog.nopointer.core.NpLog;

import sdk.cywx.sdkData.data.watch.CYWeatherData;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * 定位帮助类：定位一次，按位置向服务器要天气，再推送给手表
 */
public class GpsLocationHelper implements AMapLocationListener {

    private static final GpsLocationHelper instance = new GpsLocationHelper();

    private AMapLocationClient locationClient;
    private boolean pushWeather = false;

    public static GpsLocationHelper getInstance() {
        return instance;
    }

    private GpsLocationHelper() {
    }

    /**
     * 初始化定位（隐私政策同意之后）
     */
    public void initGps(Context context) {
        // The previous client's request is stopped before that client is replaced.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // setOnceLocation makes each startLocation give a single result rather than repeating
        // updates.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    /**
     * One fix; with pushWeather the weather of that place goes to the watch. Does nothing before
     * initGps.
     */
    public void startLocation(boolean pushWeather) {
        if (locationClient == null) return;
        // Stored before starting so that the callback sees this call's choice.
        this.pushWeather = pushWeather;
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix (no permission, no provider) carries an error code.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            NpLog.log("定位失败 = " + (aMapLocation == null ? null : aMapLocation.getErrorCode()));
            return;
        }
        // The position itself is not kept; without pushWeather the fix ends here.
        if (!pushWeather) return;
        // The watch's weather switch (on when never read).
        WeatherSwitcnBean switchBean = SharedPrefereceTempSwitch.read();
        if (switchBean != null && !switchBean.isEnable()) return;
        requestWeather(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getCity());
    }

    private void requestWeather(double lat, double lon, String city) {
        // Stays empty when the city is null, and the coordinates are sent either way.
        String cityPara = "";
        try {
            // NetManager puts the city into the URL as it is.
            cityPara = URLEncoder.encode(city == null ? "" : city, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NpLog.log("城市编码失败 = " + e.getMessage());
        }
        NetManager.getNetManager().getWeather(lat, lon, cityPara, new YCResponseListener<YCRespData<WeatherEntity>>() {
            @Override
            public void onSuccess(YCRespData<WeatherEntity> resp) {
                // A reply without data leaves the cached weather and the watch as they were.
                if (resp == null || resp.getData() == null) return;
                try {
                    // Any exception from parsing, caching or starting the sync is logged and ends
                    // the callback, with nothing sent.
                    List<CYWeatherData> list = WeatherUtils.packWeather(resp.getData());
                    if (list == null || list.isEmpty()) return;
                    // Cached first and then the sync is started; both need a nonempty list.
                    RAMCache.getInstance().setWristbandWeatherDataList(list);
                    BleHelper.getInstance().startSyncWeather();
                } catch (Exception e) {
                    NpLog.log("天气数据解析失败 = " + e.getMessage());
                }
            }
        });
    }
}
