/*
 * Sends the app's HTTP requests to the configured server through one shared instance. Each public
 * request method builds a path, and for posts a parameter object, then hands off to cySendPost or
 * cySendGet. Those stop early when the network is down, attach freshly signed headers, and pass on
 * a response parser built from the expected response classes. Error codes reported while parsing
 * go to one shared error parser, which forwards them to YCNetCodeParserHelper.
 */
package com.app.cy.GsFit.netModule;

import android.text.TextUtils;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.netModule.cfg.UserCfg;
import com.app.cy.GsFit.netModule.entity.app.AppVersionEntity;
import com.app.cy.GsFit.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialPageData;
import com.app.cy.GsFit.netModule.entity.dial.DialTypeEntity;
import com.app.cy.GsFit.netModule.entity.help.HelpEntity;
import com.app.cy.GsFit.netModule.entity.weather.WeatherEntity;
import com.app.cy.GsFit.sp.SpMap;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import me.panpf.sketch.util.SketchMD5Utils;

import npLog.nopointer.core.NpLog;

import sdk.cywx.sdkExtra.log.CYLog;

import ycnet.runchinaup.core.abs.IRequest;
import ycnet.runchinaup.core.ycimpl.data.YCResp;
import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.data.YCRespListData;
import ycnet.runchinaup.core.ycimpl.parser.YCErrCodeParser;
import ycnet.runchinaup.core.ycimpl.parser.YCResponseParser;
import ycnet.runchinaup.core.ycimpl.request.YCReqParaObj;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;
import ycnet.runchinaup.log.CYNetLog;
import ycnet.runchinaup.utils.NetworkUtils;

/**
 * @ClassName NetManager
 */


public class NetManager extends IRequest implements UserCfg {
    /**
     * Created eagerly when the class loads, so every caller shares one error parser and helper.
     */
    private static NetManager netManager = new NetManager();

    public static NetManager getNetManager() {
        return netManager;
    }

    private YCErrCodeParser ycErrCodeParser = null;
    private YCNetCodeParserHelper ycNetCodeParserHelper = null;

    private NetManager() {
        ycNetCodeParserHelper = YCNetCodeParserHelper.getNetCodeParserHelper();
        // Passed to every listener before its request is sent, so error codes from all requests
        // reach the same helper.
        ycErrCodeParser = new YCErrCodeParser() {
            @Override
            public void parser(Integer code, String msg) {
                ycNetCodeParserHelper.onErrorCode(code, msg);
            }

            @Override
            public void handComplete() {
                super.handComplete();
            }
        };
    }

    /**
     * Builds new headers for each request. A blank device name or firmware is sent as "-", the
     * timestamp is whole seconds since the epoch, and random is the MD5 of a fresh random number,
     * so it changes with each request. The language header is fixed whatever the device language.
     */
    private static HashMap<String, String> createHeaders() {
        HashMap<String, String> headerMap = new HashMap<>();
        String deviceName = SpMap.getDeviceRealName();
        headerMap.put("equipment-model", TextUtils.isEmpty(deviceName) ? "-" : deviceName);
        String deviceFirmware = SpMap.getDeviceFirmware();
        headerMap.put("firmware-small-version", TextUtils.isEmpty(deviceFirmware) ? "-" : deviceFirmware);
        String timestamp = "" + System.currentTimeMillis() / 1000;
        headerMap.put("timestamp", timestamp);
        String random = SketchMD5Utils.md5("" + Math.random());
        headerMap.put("random", random);
        headerMap.put("language", "zh_cn");
        // sign = md5(equipment-model + firmware-small-version + random + timestamp + secret)
        headerMap.put("sign", SketchMD5Utils.md5(headerMap.get("equipment-model") + headerMap.get("firmware-small-version") + headerMap.get("random") + headerMap.get("timestamp") + "SIGN_SECRET_PLACEHOLDER"));
        // Serialized only for the log line; the map itself is what gets returned.
        String headerJson = new Gson().toJson(headerMap);
        CYNetLog.log("headerJson" + headerJson);
        return headerMap;
    }

    private void cySendPost(String methodName, YCReqParaObj reqPara, YCResponseListener listener, Class<?>... cfgClazz) {
        String url = NetCfg.getDomainUrl() + methodName;
        boolean netAvailable = NetworkUtils.isAvailable(MainApplication.getMainApplication());
        // With no network the listener is not called here; the only signal is the notification
        // from NetWorkHelper.
        if (!netAvailable) {
            CYNetLog.logAndSave("当前网络不可用");
            NetWorkHelper.getInstance().notifyNetNotAvailable();
            return;
        }
        //设置header
        HashMap<String, String> headerMap = createHeaders();


        YCReqParaObj reqParaObj = YCReqParaObj.create();
        // A null reqPara sends an empty form. Otherwise its parameters are added, and its file
        // path and name are passed to uploadFile on the new object.
        if (reqPara != null) {
            reqParaObj.addPara(reqPara);

            String filePath = reqPara.getFilePath();
            String key = reqPara.getFileName();
            reqParaObj.uploadFile(filePath, key);
        }

        listener.cfgYCErrCodeParser(ycErrCodeParser);
        // The class list tells the parser how to build the result; for example, YCRespData with
        // WeatherEntity gives a YCRespData<WeatherEntity>. A null array, as getFile passes, falls
        // back to plain YCResp.
        YCResponseParser ycResponseParser = new YCResponseParser(listener, cfgClazz == null ? new Class[]{YCResp.class} : cfgClazz);
        sendPostRequest(url, ycResponseParser, reqParaObj == null ? null : reqParaObj.getFormBody(), headerMap);
    }

    /**
     * Same flow as cySendPost, but without a body: network check, headers, error parser, then the
     * GET.
     */
    private void cySendGet(String methodName, YCResponseListener listener, Class<?>... cfgClazz) {
        String url = NetCfg.getDomainUrl() + methodName;
        boolean netAvailable = NetworkUtils.isAvailable(MainApplication.getMainApplication());
        if (!netAvailable) {
            CYNetLog.logAndSave("当前网络不可用");
            NetWorkHelper.getInstance().notifyNetNotAvailable();
            return;
        }
        HashMap<String, String> headerMap = createHeaders();

        listener.cfgYCErrCodeParser(ycErrCodeParser);
        YCResponseParser ycResponseParser = new YCResponseParser(listener, cfgClazz == null ? new Class[]{YCResp.class} : cfgClazz);
        sendGetRequest(url, ycResponseParser, headerMap);
    }

    @Override
    public void uploadLogFile(YCResponseListener<YCRespData> listener) {
        YCReqParaObj reqParaObj = YCReqParaObj.create();
        File logFile = CYLog.getBleLogFile();

        NpLog.log("日志文件 = " + logFile.getPath());
        // If the log file is missing, the post still goes out, just without an attachment.
        if (logFile.exists()) {
            NpLog.log("日志存在");
            reqParaObj.uploadFile(logFile.getPath(), "cyBleLog.txt");
        } else {
            NpLog.log("日志不存在");
        }

        cySendPost("/upload/upload.html", reqParaObj, listener, YCRespData.class);
    }

    @Override
    public void getWeather(double lat, double lon, String cityName, YCResponseListener<YCRespData<WeatherEntity>> listener) {
        // Asks for metric units and leaves out minutely, hourly and alert data; the coordinates
        // are written in Java's default double formatting.
        cySendGet("/weather/onecall.html?exclude=minutely,hourly,alerts&lat=" + lat + "&lon=" + lon + "&units=metric&city=" + cityName,listener, YCRespData.class, WeatherEntity.class);
    }

    @Override
    public void getFirmware(YCResponseListener<YCRespData<FirmwareInfoEntity>> listener) {
        cySendGet("/api/firmware/getNewVersion.html", listener, YCRespData.class, FirmwareInfoEntity.class);
    }

    @Override
    public void getDialTypes(YCResponseListener<YCRespListData<DialTypeEntity>> listener) {
        cySendGet("/api/clockDial/types.html", listener, YCRespListData.class, DialTypeEntity.class);
    }

    @Override
    public void getDialDownloadPath(String dialId, YCResponseListener<YCRespData<String>> listener) {
        cySendGet ("/api/clockDial/getDownUrl.html?id=" + dialId,listener, YCRespData.class, String.class);
    }

    @Override
    public void getDialList(String typeId, YCResponseListener<YCRespData<DialPageData>> listener) {
        // Requests only page 1 with a limit of 999, so a whole type is fetched in one call rather
        // than in NetCfg.pageSize steps.
        cySendGet ("/api/clockDial/page.html?page=1&limit=999&typeId=" + typeId, listener, YCRespData.class, DialPageData.class);
    }

    @Override
    public void getAppCheck(YCResponseListener<YCRespData<AppVersionEntity>> listener) {
        cySendGet ("/api/appVersion/getByMarking.html?marking=com.app.cy.GsFit", listener, YCRespData.class, AppVersionEntity.class);
    }

    @Override
    public void getFile(String key, YCResponseListener listener) {
        // The explicit array cast makes cfgClazz null instead of an empty array, which selects the
        // plain YCResp parse.
        cySendGet("/api/fileConfig/getByKey.html?key=" + key, listener, (Class<?>[]) null);
    }

    @Override
    public void feedback(String content, String contact, boolean isNeedLog, YCResponseListener<YCRespData> listener) {
        YCReqParaObj reqParaObj = YCReqParaObj.create();
        reqParaObj.addPara("content", content);
        reqParaObj.addPara("contact", contact);
        // The log is attached only when asked for and present; content and contact are always
        // sent.
        if (isNeedLog) {
            File logFile = CYLog.getBleLogFile();
            if (logFile.exists()) {
                NpLog.log("日志存在");
                reqParaObj.uploadFile(logFile.getPath(), "cyBleLog.txt");
            } else {
                NpLog.log("日志不存在");
            }
        }
        cySendPost("/api/opinion/submit.html", reqParaObj, listener, YCRespData.class);
    }

    @Override
    public void getHelperTypes(YCResponseListener<YCRespListData<HelpEntity>> listener) {
        cySendGet("/api/helpCenter/types.html", listener, YCRespListData.class, HelpEntity.class);
    }

    @Override
    public void getHelpList(String typeId, YCResponseListener<YCRespListData<HelpEntity>> listener) {
        cySendGet("/api/helpCenter/answers.html?id=" + typeId, listener, YCRespListData.class, HelpEntity.class);
    }
}
