/*
 * Stores the bound device's MAC in private SharedPreferences through an eagerly created singleton.
 * init must run once with a Context first; until then reads return null and writes are silently
 * dropped.
 */
package sdk.cywx.sdkExtra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地存储：绑定设备的 mac
 */
public class ShareUtils {
    private static final String SP_NAME = "cy_sdk_share";
    private static final String KEY_MAC = "bind_mac";

    private static ShareUtils instance = new ShareUtils();
    private SharedPreferences sp;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 绑定设备的 mac，未绑定(或未 init)时为 null
     */
    public String getMac() {
        if (sp == null) {
            return null;
        }
        return sp.getString(KEY_MAC, null);
    }

    /**
     * null 表示解绑
     */
    public void setMac(String mac) {
        if (sp == null) {
            return;
        }
        if (mac == null) {
            // apply updates the in-memory value at once and writes to disk in the background, so
            // getMac sees the change straight away.
            sp.edit().remove(KEY_MAC).apply();
        } else {
            sp.edit().putString(KEY_MAC, mac).apply();
        }
    }
}
