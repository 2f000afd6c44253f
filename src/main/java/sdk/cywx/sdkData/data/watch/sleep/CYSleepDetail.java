/*
 * Holds sleep totals as plain mutable fields: deep, light and awake sums, the year, month and day
 * they are filed under, and a list of CYSleepPartData pieces. Extending CYBaseData lets it serve
 * as the type argument of the BaseBtParser and BaseBtPacker contracts.
 */
package sdk.cywx.sdkData.data.watch.sleep;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 睡眠总数据
 * <p>
 */
public class CYSleepDetail extends CYBaseData {

    private int sumDeep;

    private int sumLight;

    private int sumAwake;

    private int year;

    private int month;

    private int day;

    /**
     * Starts as an empty list, so the getter returns null only after the setter is given null. The
     * getter hands out this same list, so a caller's add or remove changes this object.
     */
    private List<CYSleepPartData> btSleepPartDataList = new ArrayList<>();

    public int getSumDeep() {
        return sumDeep;
    }

    public void setSumDeep(int sumDeep) {
        this.sumDeep = sumDeep;
    }

    public int getSumLight() {
        return sumLight;
    }

    public void setSumLight(int sumLight) {
        this.sumLight = sumLight;
    }

    public int getSumAwake() {
        return sumAwake;
    }

    public void setSumAwake(int sumAwake) {
        this.sumAwake = sumAwake;
    }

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

    public List<CYSleepPartData> getBtSleepPartDataList() {
        return btSleepPartDataList;
    }

    public void setBtSleepPartDataList(List<CYSleepPartData> btSleepPartDataList) {
        this.btSleepPartDataList = btSleepPartDataList;
    }

    @Override
    public String toString() {
        // Prints the label BtSleepDetail rather than the class name, so log searches need that
        // text.
        return "BtSleepDetail{" +
                "sumDeep=" + sumDeep +
                ", sumLight=" + sumLight +
                ", sumAwake=" + sumAwake +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", btSleepPartDataList=" + btSleepPartDataList +
                '}';
    }
}
