/*
 * Holds the weather switch and temperature unit in a bean Gson can store and converts it to and
 * from the SDK's CYWeatherSwitch, copying both flags into a new object each way.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

import sdk.cywx.sdkData.data.watch.CYWeatherSwitch;

/**
 * 天气开关与温度单位（对应 CYWeatherSwitch）
 */
public class WeatherSwitcnBean implements Serializable {
    /**
     * Both true by default: UnitSetActivity sends the whole bean when only the unit changes.
     */
    private boolean enable = true;
    private boolean unitC = true;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isUnitC() {
        return unitC;
    }

    public void setUnitC(boolean unitC) {
        this.unitC = unitC;
    }

    /**
     * The result takes both flags from data rather than the true defaults, so a switch reported
     * off stays off.
     */
    public static WeatherSwitcnBean mapping(CYWeatherSwitch data) {
        WeatherSwitcnBean bean = new WeatherSwitcnBean();
        bean.setEnable(data.isEnable());
        bean.setUnitC(data.isUnitC());
        return bean;
    }

    public static CYWeatherSwitch mapping(WeatherSwitcnBean bean) {
        CYWeatherSwitch data = new CYWeatherSwitch();
        data.setEnable(bean.isEnable());
        data.setUnitC(bean.isUnitC());
        return data;
    }
}
