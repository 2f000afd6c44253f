/*
 * Holds step totals (steps, distance, calories) for one date string and a long time, with
 * CYStepPartData records kept in minuteDetails. isRightData is the only logic, a check that the
 * date is usable.
 */
package sdk.cywx.sdkData.data.watch.step;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 计步总数据
 *
 */
public class CYStepDetail extends CYBaseData {

    private String date;

    private long time;

    private int stepSum;

    private int distanceSum;

    private int calorieSum;

    /**
     * Starts empty rather than null. The getter returns this same list, so callers that add to it
     * change this object.
     */
    private List<CYStepPartData> minuteDetails = new ArrayList<>();

    /**
     * True only when date is non-null, non-empty and does not begin with "2000". TextUtils.isEmpty
     * treats null as empty and the && stops before startsWith, so a null date gives false without
     * a NullPointerException. Any date string beginning with 2000 also gives false.
     */
    public boolean isRightData() {
        return !TextUtils.isEmpty(getDate()) && !getDate().startsWith("2000");
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public int getDistanceSum() {
        return distanceSum;
    }

    public void setDistanceSum(int distanceSum) {
        this.distanceSum = distanceSum;
    }

    public int getCalorieSum() {
        return calorieSum;
    }

    public void setCalorieSum(int calorieSum) {
        this.calorieSum = calorieSum;
    }

    public List<CYStepPartData> getMinuteDetails() {
        return minuteDetails;
    }

    public void setMinuteDetails(List<CYStepPartData> minuteDetails) {
        this.minuteDetails = minuteDetails;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CYStepDetail{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", stepSum=" + stepSum +
                ", distanceSum=" + distanceSum +
                ", calorieSum=" + calorieSum +
                ", minuteDetails=" + minuteDetails +
                "} ";
    }
}
