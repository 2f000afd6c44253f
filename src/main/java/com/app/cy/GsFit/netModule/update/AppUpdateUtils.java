/*
 * Gives a singleton entry point to the update check. check forwards its arguments unchanged to
 * AppUpdate.checkUpdate, and init only calls AppUpdate.isCN for its side effect.
 */
package com.app.cy.GsFit.netModule.update;

import com.app.cy.GsFit.base.BaseActivity;

/**
 * APP版本升级相关工具类
 */
public class AppUpdateUtils {
    private static AppUpdateUtils appUpdateUtils=new AppUpdateUtils();
    /**
     * Starts false and is set to true by each AppUpdate.isCN call.
     */
    public static boolean isNeedUpdate=false;

    private AppUpdateUtils(){}

    public static AppUpdateUtils getInstance(){
        return appUpdateUtils;
    }

    /**
     * 初始化状态
     */
    public void init(){
        AppUpdate.isCN();
    }

    /**
     * 检查升级
     */
    public void check(BaseActivity activity, boolean isTipsLast, CheckCallback callback){
        AppUpdate.getInstance().checkUpdate(activity, isTipsLast, callback);
    }

    public interface CheckCallback{
        /**
         * 检查结束回调
         */
        void onCheckFinish();
    }
}
