/*
 * Holds SDK-wide state. One eagerly created BtSDK carries a replaceable CYConfig, while the static
 * init stores a Context and passes it to ShareUtils. getContext returns null until init has run.
 */
package sdk.cywx.Sdk;

import android.content.Context;

import sdk.cywx.Sdk.cfg.CYConfig;
import sdk.cywx.sdkExtra.utils.ShareUtils;

public final class BtSDK {
    private static BtSDK sdk = new BtSDK();
    /**
     * Static, so every caller shares it; it is written only by init.
     */
    private static Context mContext;
    private CYConfig btConfig = new CYConfig();

    public static BtSDK getInstance(){
        return sdk;
    }

    public CYConfig getBtConfig() {
        return btConfig;
    }

    /**
     * Replaces the object itself, so a CYConfig obtained earlier from getBtConfig is no longer the
     * one held here.
     */
    public void setBtConfig(CYConfig btConfig) {
        this.btConfig = btConfig;
    }

    /**
     * 初始化SDK -- 必须在使用SDK前先调用本方法
     * @param context
     */
    public static void init(Context context){
        mContext = context;
        ShareUtils.getInstance().init(context);
        initLog();
    }

    public static Context getContext(){
        return mContext;
    }


    private static void initLog(){
    }

}
