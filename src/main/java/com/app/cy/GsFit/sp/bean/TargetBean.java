/*
 * Holds the exercise goals for steps, distance and calories and converts them to and from the
 * SDK's CYTarget, copying the three ints into a new object each way. A new bean starts at 8000
 * steps, 5 km and 300 kcal.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

import sdk.cywx.sdkData.data.watch.CYTarget;

/**
 * 运动目标（对应 CYTarget）
 */
public class TargetBean implements Serializable {
    /**
     * Gson keeps these initial values for keys missing from stored JSON, while mapping from
     * CYTarget overwrites all three.
     */
    private int step = 8000;
    /**
     * km.
     */
    private int distance = 5;
    /**
     * kcal.
     */
    private int calorie = 300;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public static TargetBean mapping(CYTarget data) {
        TargetBean bean = new TargetBean();
        bean.setStep(data.getStep());
        bean.setDistance(data.getDistance());
        bean.setCalorie(data.getCalorie());
        return bean;
    }

    public static CYTarget mapping(TargetBean bean) {
        CYTarget data = new CYTarget();
        data.setStep(bean.getStep());
        data.setDistance(bean.getDistance());
        data.setCalorie(bean.getCalorie());
        return data;
    }
}
