/*
 * Declares the user-side network contract: two path constants plus asynchronous calls for log
 * upload, weather, firmware, watch-face types, lists and download paths, app version check, file
 * fetch, feedback and help topics. Every call reports through a YCResponseListener typed to its
 * reply wrapper, either a single-object YCRespData or a YCRespListData list.
 */
package com.app.cy.GsFit.netModule.cfg;

import com.app.cy.GsFit.netModule.entity.app.AppVersionEntity;
import com.app.cy.GsFit.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialPageData;
import com.app.cy.GsFit.netModule.entity.dial.DialTypeEntity;
import com.app.cy.GsFit.netModule.entity.help.HelpEntity;
import com.app.cy.GsFit.netModule.entity.weather.WeatherEntity;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.data.YCRespListData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * 用户相关
 */
public interface UserCfg {
    /**
     * 用户注册
     */
    String userRegister="";
    /**
     * 注册并登入
     */
    String userRegisterAndLogin="";

    void uploadLogFile(YCResponseListener<YCRespData> listener);
    /**
     * Takes both coordinates and a city name; the reply carries one WeatherEntity.
     */
    void getWeather(double lat, double lon, String cityName, YCResponseListener<YCRespData<WeatherEntity>> listener);
    void getFirmware(YCResponseListener<YCRespData<FirmwareInfoEntity>> listener);
    void getDialTypes(YCResponseListener<YCRespListData<DialTypeEntity>> listener);
    /**
     * Resolves one watch-face id to its download path, delivered as a plain String inside
     * YCRespData.
     */
    void getDialDownloadPath(String dialId, YCResponseListener<YCRespData<String>> listener);
    /**
     * The reply wraps a DialPageData, whose data field holds the list.
     */
    void getDialList(String typeId, YCResponseListener<YCRespData<DialPageData>> listener);
    void getAppCheck(YCResponseListener<YCRespData<AppVersionEntity>> listener);
    /**
     * Uses a raw listener type, so this signature does not fix the reply type.
     */
    void getFile(String key, YCResponseListener listener);
    void feedback(String content, String contact, boolean isNeedLog, YCResponseListener<YCRespData> listener);
    void getHelperTypes(YCResponseListener<YCRespListData<HelpEntity>> listener);
    void getHelpList(String typeId, YCResponseListener<YCRespListData<HelpEntity>> listener);
}
