package com.app.cy.GsFit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.cy.GsFit.MainApplication;

import java.util.UUID;

/**
 * 当前用户
 */
public class UserUtil {

    private static final String SP_NAME = "GsFit_user";
    private static final String KEY_UID = "uid";

    /**
     * Owner key of the step and sport rows. There is no login, so it is an id made once per
     * install: it stays the same across binding, unbinding and changing the watch.
     */
    public static synchronized String getUid() {
        SharedPreferences sp = MainApplication.getMainApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uid = sp.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
