/*
 * Carries one day's sleep between the watch parser, HealthServiceImpl and its readers. Its fields
 * map one to one onto the sleep_total columns.
 */
package com.app.cy.GsFit.database.health;

/**
 * 一天的睡眠总数据，时长单位分钟
 */
public class SleepTotalBean {

    /**
     * uid and date together form the row key, so a bean with the same pair replaces the stored
     * day.
     */
    private String uid;
    // yyyy-MM-dd
    private String date;
    // HH:mm
    private String startTime;
    /**
     * Same HH:mm form as startTime.
     */
    private String endTime;
    /**
     * deep, light and awake are minutes. total comes from the watch as its own value and is not
     * summed from these here.
     */
    private int deep;
    private int light;
    private int awake;
    private int total;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
