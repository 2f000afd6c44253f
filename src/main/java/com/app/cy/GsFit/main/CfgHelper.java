/*
 * Sets up app-wide services once at startup through one shared instance. These are the storage and
 * file utilities, the camera photo folder, broadcast receivers, the Bluetooth SDK with its helper
 * and database, notification forwarding to the watch, three loggers and the updater. Location and
 * crash reporting start only once the user has read the privacy notice, either here or later
 * through the static initThird.
 */
package com.app.cy.GsFit.main;

import android.content.Context;

import basecamera.module.cfg.BaseCameraCfg;
import basecamera.module.lib.util.FileUtil;

import com.app.cy.GsFit.ble.BleHelper;
import com.app.cy.GsFit.ble.GpsLocationHelper;
import com.app.cy.GsFit.ble.MsgPushHelper;
import com.app.cy.GsFit.ble.ReceiverCfgHelper;
import com.app.cy.GsFit.database.DbCfgUtil;
import com.app.cy.GsFit.netModule.update.AppUpdateUtils;
import com.app.cy.GsFit.sp.SpMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import npLog.nopointer.core.NpLog;

import npNotificationListener.nopointer.core.NpNotificationUtilHelper;

import sdk.cywx.Sdk.BtSDK;
import sdk.cywx.sdkBt.core.scan.BleScanner;
import sdk.cywx.sdkExtra.log.CYLog;

import ycnet.runchinaup.log.CYNetLog;

public class CfgHelper {
    /**
     * Created eagerly when the class loads, and with the private constructor this is the only
     * instance.
     */
    private static final CfgHelper ourInstance = new CfgHelper();

    public static CfgHelper getInstance() {
        return ourInstance;
    }

    /**
     * Private so that callers must go through getInstance.
     */
    private CfgHelper() {
    }

    /**
     * app初始化页面配置全局变量
     */
    public void initLoadCfg(Context mContext) {
        //初始化工具类
        //MMKV
        MMKV.initialize(mContext);
        //SharedPreferences
        SaveObjectUtils.init(mContext);
        //文件操作
        FileUtil.init(mContext);

        //可修改拍照存储文件夹
        BaseCameraCfg.photoDir = "DCIM/GsFit";
        //广播注册
        ReceiverCfgHelper.getInstance().register(mContext);

        //==========  SDK相关 ==========
        //关闭SDK的sdkBt剥离库的扫描日志
        BleScanner.setIsShowScanLog(false);
        //蓝牙SDK
        BtSDK.init(mContext);
        //蓝牙帮助类初始化
        BleHelper.getInstance();
        //蓝牙数据库相关
        DbCfgUtil.getDbCfgUtil().init(mContext);
        //消息推送：通知、来电、短信转给手表
        NpNotificationUtilHelper.registerMsgCallback(mContext, MsgPushHelper.getMsgPushHelper());

        //==========  开启的相关log  ==========
        //NpLog日志
        NpLog.initLog(null, null, mContext);
        //SDK日志
        CYLog.initLog(null,null,mContext);
        //网络日志
        CYNetLog.initLog(null,null,mContext);

        //==========  升级 ==========
        AppUpdateUtils.getInstance().init();

        // If the privacy flag is not yet set, location and crash reporting stay off here and must
        // be started by a later call to initThird.
        if (SpMap.isReadPrivacy()) {
            initThird(mContext);
        }

    }

    /**
     *  第三方初始化
     */
    public static void initThird(Context mContext){
        //gps
        GpsLocationHelper.getInstance().initGps(mContext);
        //bugly
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", true);
    }

}
