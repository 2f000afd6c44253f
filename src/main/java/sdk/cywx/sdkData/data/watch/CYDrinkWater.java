/*
 * Holds one drink-water reminder: slot number, on/off state, time of day and the week days it
 * repeats on.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 喝水提醒
 */
public class CYDrinkWater extends CYBaseData {
    private int number;//序号 0~7
    private boolean enable;
    /**
     * Hour and minute are stored as given, with no range check.
     */
    private int hour;
    private int minute;
    /**
     * Held by reference; setCycle does not copy or check length.
     */
    private boolean[] cycle;//一周七天，每天一项

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean[] getCycle() {
        return cycle;
    }

    public void setCycle(boolean[] cycle) {
        this.cycle = cycle;
    }
}
