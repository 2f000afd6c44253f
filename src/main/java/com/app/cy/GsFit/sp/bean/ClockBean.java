/*
 * Holds one alarm in a form Gson can store and converts it to and from the SDK's CYClock. The two
 * mapping overloads copy each field one by one and clone the day array, so the stored bean and the
 * SDK object never share it.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

import sdk.cywx.sdkData.data.watch.CYClock;

/**
 * 闹钟（对应 CYClock，序号 0-4）
 */
public class ClockBean implements Serializable {
    /**
     * Slot index sent with the alarm; SharedPrefereceClock keys storage on its own index argument,
     * not on this field.
     */
    private int number;
    private boolean enable;
    private int hour;
    private int minute;
    /**
     * One flag per day, in the SDK's day order; never null.
     */
    private boolean[] cycle = new boolean[7];

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean[] getCycle() {
        return cycle;
    }

    public void setCycle(boolean[] cycle) {
        this.cycle = cycle;
    }

    public static ClockBean mapping(CYClock data) {
        ClockBean bean = new ClockBean();
        bean.setNumber(data.getNumber());
        bean.setEnable(data.isEnable());
        bean.setHour(data.getHour());
        bean.setMinute(data.getMinute());
        // A null cycle from the SDK leaves the seven false flags of a new bean in place.
        if (data.getCycle() != null) {
            bean.setCycle(data.getCycle().clone());
        }
        return bean;
    }

    public static CYClock mapping(ClockBean bean) {
        CYClock data = new CYClock();
        data.setNumber(bean.getNumber());
        data.setEnable(bean.isEnable());
        data.setHour(bean.getHour());
        data.setMinute(bean.getMinute());
        // No null check here: a bean whose cycle was set to null makes this line throw
        // NullPointerException.
        data.setCycle(bean.getCycle().clone());
        return data;
    }
}
