package com.app.cy.GsFit.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * 运动记录的列表/映射与字符串互转
 */
public class YCUtils {

    /**
     * "[a,b,c]" with no spaces: the sport detail strips the brackets and splits on ','.
     */
    public static String getStringByList(List<String> list) {
        return "[" + TextUtils.join(",", list) + "]";
    }

    /**
     * A JSON array, read back with org.json.JSONArray.
     */
    public static String getStringByList2(List<String> list) {
        return new Gson().toJson(list);
    }

    /**
     * A JSON object of latitude to longitude.
     */
    public static String getStringByMap(Map<String, String> map) {
        return new Gson().toJson(map);
    }

    /**
     * A JSON object of second to value (heart rate, altitude).
     */
    public static String getStringByMap2(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
