/*
 * Maps error codes reported by NetManager's shared error parser to app reactions. Every code is
 * logged and saved. Only a network exception is acted on, by notifying ObjObserver with
 * NET_EXCEPTION so that subscribers can react. The single instance is created when the class
 * loads.
 */
package com.app.cy.GsFit.netModule;

import com.app.cy.GsFit.base.BaseActivity;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;

import ycnet.runchinaup.core.ycimpl.parser.YCResponseParser;
import ycnet.runchinaup.log.CYNetLog;

/**
 * @ClassName YCNetCodeParserHelper
 * @Description 根据错误码处理逻辑
 */


public class YCNetCodeParserHelper {
    private static BaseActivity mActivity;

    private static YCNetCodeParserHelper netCodeParserHelper = new YCNetCodeParserHelper();;

    //构造函数
    private YCNetCodeParserHelper() {
    }

    public static void init(BaseActivity activity) {
        mActivity = activity;
    }

    public static YCNetCodeParserHelper getNetCodeParserHelper() {
        return netCodeParserHelper;
    }

    public void onErrorCode(int code, String msg) {
        CYNetLog.logAndSave("debug===code==>" + code);
        if (1011 == code) {
            // 暂不处理
        } else if (YCResponseParser.CODE_PARSE_ERROR == code) {
            // 暂不处理
        } else if (YCResponseParser.CODE_NET_EXCEPTION == code) {
            //网络异常
            ObjObserver.getInstance().notifyObj(ObjType.NET_EXCEPTION);
        }
    }

}
