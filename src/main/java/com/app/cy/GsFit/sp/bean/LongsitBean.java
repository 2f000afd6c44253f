/*
 * Holds the sedentary reminder as a bean Gson can store and converts it to and from the SDK's
 * CYLongSit. The two mapping overloads copy the same six fields one to one and build a new object
 * each time, so changing the result never touches the source. A new bean is off, with every time
 * and the interval at 0.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

import sdk.cywx.sdkData.data.watch.CYLongSit;

/**
 * 久坐提醒（对应 CYLongSit）
 */
public class LongsitBean implements Serializable {
    private boolean enable;
    /**
     * Hours and minutes are stored as given; nothing here checks their range or that the start
     * comes before the end.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Minutes.
     */
    private int remindInterval;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
    }

    /**
     * Reads every field from data, so a null argument fails at the first getter.
     */
    public static LongsitBean mapping(CYLongSit data) {
        LongsitBean bean = new LongsitBean();
        bean.setEnable(data.isEnable());
        bean.setStartHour(data.getStartHour());
        bean.setStartMinute(data.getStartMinute());
        bean.setEndHour(data.getEndHour());
        bean.setEndMinute(data.getEndMinute());
        bean.setRemindInterval(data.getRemindInterval());
        return bean;
    }

    /**
     * Builds a fresh CYLongSit from the bean's six fields.
     */
    public static CYLongSit mapping(LongsitBean bean) {
        CYLongSit data = new CYLongSit();
        data.setEnable(bean.isEnable());
        data.setStartHour(bean.getStartHour());
        data.setStartMinute(bean.getStartMinute());
        data.setEndHour(bean.getEndHour());
        data.setEndMinute(bean.getEndMinute());
        data.setRemindInterval(bean.getRemindInterval());
        return data;
    }
}
