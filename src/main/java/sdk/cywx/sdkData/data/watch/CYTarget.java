/*
 * Holds the daily activity goals for steps, calories and distance.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 运动目标
 */
public class CYTarget extends CYBaseData {
    /**
     * Values are stored as given; no unit conversion happens in this class.
     */
    private int step;
    private int calorie;
    private int distance;//手环中存的是 distance*1000

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
