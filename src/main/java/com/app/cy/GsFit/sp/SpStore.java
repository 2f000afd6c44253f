package com.app.cy.GsFit.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.cy.GsFit.MainApplication;
import com.google.gson.Gson;

/**
 * The one SharedPreferences file behind SpMap and the SharedPreferece* stores. Objects are kept
 * as Gson JSON strings.
 */
class SpStore {

    private static final String SP_NAME = "GsFit_sp";

    static SharedPreferences sp() {
        return MainApplication.getMainApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    static void saveObject(String key, Object value) {
        sp().edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * null when nothing is stored under the key.
     */
    static <T> T readObject(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
