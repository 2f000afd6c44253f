/*
 * Step totals for one day. The year, month and day fields name the day, and three totals hold its
 * steps, distance and calories. Each field is set and read through plain accessors, and anything
 * else comes from CYBaseData.
 */
package sdk.cywx.sdkData.data.watch.step;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 计步总数
 */
public class CYStepTotal extends CYBaseData {
    /**
     * The day is held as three separate ints rather than one date string, and no setter checks
     * that they form a real date.
     */
    private int year;
    private int month;
    private int day;
    private int stepTotal;
    private int distanceTotal;
    private int calorieTotal;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStepTotal() {
        return stepTotal;
    }

    public void setStepTotal(int stepTotal) {
        this.stepTotal = stepTotal;
    }

    public int getDistanceTotal() {
        return distanceTotal;
    }

    public void setDistanceTotal(int distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public int getCalorieTotal() {
        return calorieTotal;
    }

    public void setCalorieTotal(int calorieTotal) {
        this.calorieTotal = calorieTotal;
    }
}
