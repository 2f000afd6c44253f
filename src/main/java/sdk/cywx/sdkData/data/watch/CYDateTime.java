/*
 * Holds a date and time to send to or read from the device, built either from explicit fields or
 * from the phone's local clock.
 */
package sdk.cywx.sdkData.data.watch;

import java.util.Calendar;

/**
 * 手环时间，年为完整年份，月为 1~12
 */
public class CYDateTime extends CYBaseData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    /**
     * Takes the month as 1-12 and the year in full; nothing here checks the ranges.
     */
    public CYDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * 手机当前的本地时间
     */
    public static CYDateTime getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1, e.g. March gives 2 + 1 = 3; HOUR_OF_DAY gives
        // 0-23 in the default time zone.
        return new CYDateTime(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
    }

    public int getYear() {
        return year;
    }

    /**
     * Year is the only field with a setter; the other fields are fixed once constructed.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "CYDateTime{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
