/*
 * Keeps the weather switch and temperature unit as one JSON entry under one key; read gives null
 * before the first save.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.WeatherSwitcnBean;

/**
 * 天气开关与温度单位
 */
public class SharedPrefereceTempSwitch {

    private static final String KEY = "temp_switch";

    public static void save(WeatherSwitcnBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static WeatherSwitcnBean read() {
        return SpStore.readObject(KEY, WeatherSwitcnBean.class);
    }
}
