/*
 * Holds one sleep segment: its start date and time, its sleep state and its length in minutes. It
 * implements Serializable directly instead of extending CYBaseData.
 */
package sdk.cywx.sdkData.data.watch.sleep;

import java.io.Serializable;

/**
 * 一段睡眠
 */
public class CYSleepPartData implements Serializable {
    /**
     * These fields give the segment's start; the end follows by adding duration minutes.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Stored as given; values outside 1-3 are not rejected.
     */
    private int state;//1 清醒 2 浅睡 3 深睡
    private int duration;//分钟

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Lists every field, state as its number.
        return "CYSleepPartData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", state=" + state +
                ", duration=" + duration +
                '}';
    }
}
