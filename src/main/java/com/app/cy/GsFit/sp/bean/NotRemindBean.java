/*
 * Holds the do-not-disturb setting as a bean Gson can store and converts it to and from the SDK's
 * CYNotRemind. Both mapping overloads copy the five fields one to one into a new object, so
 * neither side shares state with the other. A new bean is off with start and end at 00:00.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

import sdk.cywx.sdkData.data.watch.CYNotRemind;

/**
 * 勿扰模式（对应 CYNotRemind）
 */
public class NotRemindBean implements Serializable {
    private boolean enable;
    /**
     * Start and end are kept as separate hour and minute ints; no range check or ordering rule is
     * enforced here.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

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

    /**
     * Every field is read from data, so a null argument fails at the first getter.
     */
    public static NotRemindBean mapping(CYNotRemind data) {
        NotRemindBean bean = new NotRemindBean();
        bean.setEnable(data.isEnable());
        bean.setStartHour(data.getStartHour());
        bean.setStartMinute(data.getStartMinute());
        bean.setEndHour(data.getEndHour());
        bean.setEndMinute(data.getEndMinute());
        return bean;
    }

    public static CYNotRemind mapping(NotRemindBean bean) {
        CYNotRemind data = new CYNotRemind();
        data.setEnable(bean.isEnable());
        data.setStartHour(bean.getStartHour());
        data.setStartMinute(bean.getStartMinute());
        data.setEndHour(bean.getEndHour());
        data.setEndMinute(bean.getEndMinute());
        return data;
    }
}
