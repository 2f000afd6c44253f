/*
 * Holds one real-time totals record: a date string plus integer distance, sleep time, run steps,
 * sport time, total steps and calorie values. All integers default to 0 and the date defaults to
 * null until set. isRightData is the only check on a record, and it looks only at the date.
 */
package sdk.cywx.sdkData.data.watch;

import android.text.TextUtils;

public class CYRealtimeTotalStep extends CYBaseData {
    private String date;
    private int distance;
    private int sleepTime;
    private int runStep;
    private int sportTime;
    private int totalStep;
    private int calorie;

    /**
     * TextUtils.isEmpty returns true for null or "", so startsWith is never reached with a null
     * date. A date starting with "2000" fails the check, and any other non-empty date passes,
     * however the numeric fields are set.
     */
    public boolean isRightData() {
        return !TextUtils.isEmpty(getDate()) && !getDate().startsWith("2000");
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getRunStep() {
        return runStep;
    }

    public void setRunStep(int runStep) {
        this.runStep = runStep;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    @Override
    public String toString() {
        // Quotes the date and lists every numeric field in declaration order.
        return "CYRealtimeTotalStep{" +
                "date='" + date + '\'' +
                ", distance=" + distance +
                ", sleepTime=" + sleepTime +
                ", runStep=" + runStep +
                ", sportTime=" + sportTime +
                ", totalStep=" + totalStep +
                ", calorie=" + calorie +
                '}';
    }
}
