/*
 * Holds one day's step totals for a user as filled by StepServiceImpl; the same type also carries
 * per-day averages, in which case date stays unset.
 */
package com.app.cy.GsFit.database.step;

/**
 * 一天的计步总数据
 */
public class StepTotalBean {

    private String uid;
    // yyyy-MM-dd
    private String date;
    /**
     * When filled by stepAvgBean this is an average cut down to an int, not a day's sum.
     */
    private int totalStep;
    // 米
    private int totalDistance;
    // 卡
    private int totalCalorie;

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

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }
}
