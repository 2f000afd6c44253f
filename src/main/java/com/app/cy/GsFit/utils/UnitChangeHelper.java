package com.app.cy.GsFit.utils;

import com.app.cy.GsFit.sp.SharedPrefereceTempSwitch;
import com.app.cy.GsFit.sp.SharedPrefereceUnitUser;
import com.app.cy.GsFit.sp.bean.TimeUnitUserBean;
import com.app.cy.GsFit.sp.bean.WeatherSwitcnBean;

import java.util.Locale;

/**
 * 度量衡（公制/英制）换算
 */
public class UnitChangeHelper {

    private static final float KM_TO_MILE = 0.621371f;
    private static final float CM_PER_INCH = 2.54f;
    private static final float LB_PER_KG = 2.2046226f;

    /**
     * Metric distance; true until the user picks imperial.
     */
    public static boolean isDlhCN() {
        TimeUnitUserBean bean = SharedPrefereceUnitUser.read();
        return bean == null || bean.isUnitCN();
    }

    /**
     * Two decimals with '.', so Float.valueOf reads it back.
     */
    public static String km2Mile(float km) {
        return String.format(Locale.US, "%.2f", km2MileValue(km));
    }

    public static float km2MileValue(float km) {
        return km * KM_TO_MILE;
    }

    public static float cm2InValue(float cm) {
        return cm / CM_PER_INCH;
    }

    public static float in2Cm(float in) {
        return in * CM_PER_INCH;
    }

    public static float kg2Lb(float kg) {
        return kg * LB_PER_KG;
    }

    public static float lb2Kg(float lb) {
        return lb / LB_PER_KG;
    }

    /**
     * Temperature unit sign from the weather switch; Celsius until the user picks Fahrenheit.
     */
    public static String getUnit_C() {
        WeatherSwitcnBean bean = SharedPrefereceTempSwitch.read();
        return (bean == null || bean.isUnitC()) ? "℃" : "℉";
    }
}
