/*
 * Holds time format, unit system and user profile in one bean Gson can store, and builds the SDK's
 * CYTimeUnitUser from it. Only the bean-to-SDK direction is mapped here, copying all six fields
 * into a new object. A new bean has time24 off, metric units, CYSex.MAN, 170 cm, 65 kg and age 0.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

import sdk.cywx.sdkData.data.watch.CYTimeUnitUser;
import sdk.cywx.sdkData.enums.CYSex;

/**
 * 时间制式、公英制与用户信息（对应 CYTimeUnitUser）
 */
public class TimeUnitUserBean implements Serializable {
    private boolean time24;
    /**
     * true = metric.
     */
    private boolean unitCN = true;
    /**
     * A JSON null for sex leaves this field null after reading, and mapping passes it on
     * unchanged.
     */
    private CYSex sex = CYSex.MAN;
    /**
     * cm.
     */
    private int height = 170;
    /**
     * kg.
     */
    private int weight = 65;
    /**
     * 0 while unknown.
     */
    private int age;

    public boolean isTime24() {
        return time24;
    }

    public void setTime24(boolean time24) {
        this.time24 = time24;
    }

    public boolean isUnitCN() {
        return unitCN;
    }

    public void setUnitCN(boolean unitCN) {
        this.unitCN = unitCN;
    }

    public CYSex getSex() {
        return sex;
    }

    public void setSex(CYSex sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Age is copied as stored, so 0 reaches the SDK while the age is unknown.
     */
    public static CYTimeUnitUser mapping(TimeUnitUserBean bean) {
        CYTimeUnitUser data = new CYTimeUnitUser();
        data.setTime24(bean.isTime24());
        data.setUnitCN(bean.isUnitCN());
        data.setSex(bean.getSex());
        data.setHeight(bean.getHeight());
        data.setWeight(bean.getWeight());
        data.setAge(bean.getAge());
        return data;
    }
}
