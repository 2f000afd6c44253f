/*
 * Singleton BroadcastReceiver that, once registered, handles two broadcasts. A system locale
 * change sends the new language to the device through CYCommandManager and then notifies observers
 * with CHANGE_LAN. A custom camera-exit action sends an end-camera command to the device and stops
 * BleHelper's camera light refresh. Registration uses the filter built by createIntentFilter, and
 * register and unRegister swallow exceptions after printing the stack trace.
 */
package com.app.cy.GsFit.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.utils.LanguageUtil;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.sdkData.data.watch.CYCamera;
import sdk.cywx.sdkData.data.watch.CYLang;
import sdk.cywx.sdkData.enums.CYCameraEnum;

/**
 * 广播接收器
 */

public class ReceiverCfgHelper extends BroadcastReceiver {

    /**
     * Created eagerly, so register and unRegister always act on the same receiver object.
     */
    private static final ReceiverCfgHelper ourInstance = new ReceiverCfgHelper();

    public static ReceiverCfgHelper getInstance() {
        return ourInstance;
    }

    private ReceiverCfgHelper() {
    }

    public void register(Context context) {
        try {
            //注册广播接收器
            context.registerReceiver(this, createIntentFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The platform throws if this receiver is not currently registered. That exception is caught
     * here and only printed, so calling this twice does not crash.
     */
    public void unRegister(Context context) {
        try {
            //反注册广播接收器
            context.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new filter is built on each call. Its custom action string must match the case label in
     * onReceive, or that branch will never run.
     */
    IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        //系统语言改变了发出的广播
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        //退出设备相机的广播
        intentFilter.addAction("com.simpleCamera.exitCamera_for_dev");
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        NpLog.logAndSave("action==>" + action);
        // Each action is logged before dispatch. Any action without a case is ignored after
        // logging.
        switch (action) {
            case Intent.ACTION_LOCALE_CHANGED: {
                // The device is updated with LanguageUtil's current language before observers are
                // told, so UI refresh and the watch follow the same change.
                NpLog.logAndSave("手机系统语言切换了");

                //系统语言切换了
                CYCommandManager.setDeviceLang(new CYLang(LanguageUtil.getLanguageEnum()));
                //通知界面语言已更改
                ObjObserver.getInstance().notifyObj(ObjType.CHANGE_LAN);

                break;
            }
            case "com.simpleCamera.exitCamera_for_dev": {
                // Ends camera mode on the device first, then stops the periodic camera light
                // refresh in BleHelper.
                NpLog.logAndSave("退出设备相机模式");
                //退出设备相机模式
                CYCommandManager.ctrCamera(new CYCamera(CYCameraEnum.EndUp));
                BleHelper.getInstance().stopRefreshCameraLight();

                break;
            }
        }
    }
}
