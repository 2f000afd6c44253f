package com.app.cy.GsFit;

import android.app.Application;

import com.app.cy.GsFit.main.CfgHelper;
import com.xuexiang.xui.XUI;

/**
 * 应用入口
 */
public class MainApplication extends Application {

    private static MainApplication mainApplication;

    public static MainApplication getMainApplication() {
        return mainApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: static initialisers (SportUtils) and CfgHelper read it through
        // getMainApplication().
        mainApplication = this;
        //UI框架
        XUI.init(this);
        XUI.debug(false);
        //全局配置初始化
        CfgHelper.getInstance().initLoadCfg(this);
    }
}
