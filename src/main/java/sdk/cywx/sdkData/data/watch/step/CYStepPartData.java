/*
 * Plain serializable bean for one fifteen-minute slice of step data. It holds a date string
 * marking the start of the slot, plus counts of run steps, steps, distance and calories, each read
 * and written through its own getter and setter.
 */
package sdk.cywx.sdkData.data.watch.step;

import java.io.Serializable;

/**
 * 15分钟的计步
 */
public class CYStepPartData implements Serializable {
    private String date;//yyyy-MM-dd HH:mm:00，15分钟一段
    /**
     * Setters store any int as given, including zero or negatives, and nothing checks how runStep
     * relates to step.
     */
    private int runStep;
    private int step;
    private int distance;
    private int calorie;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRunStep() {
        return runStep;
    }

    public void setRunStep(int runStep) {
        this.runStep = runStep;
    }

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

    @Override
    public String toString() {
        // Prints every field for logs, with the date in quotes.
        return "CYStepPartData{" +
                "date='" + date + '\'' +
                ", runStep=" + runStep +
                ", step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                '}';
    }
}
