/*
 * Holds one day's weather for the device: a day offset, the day's start time, weather type,
 * temperature range, humidity and an umbrella flag.
 */
package sdk.cywx.sdkData.data.watch;

import sdk.cywx.sdkData.enums.CYWeatherEnum;

/**
 * 天气数据
 */
public class CYWeatherData extends CYBaseData {
    private int dayNumber;//0 表示当天
    private long dateTime;//当天0点，秒
    /**
     * The weather type as a CYWeatherEnum value; null until it is set.
     */
    private CYWeatherEnum wristbandWeatherEnum;
    /**
     * Min and max are stored independently; nothing here checks that min is not above max.
     */
    private int min;
    private int max;
    /**
     * Stored as a plain int with no range check.
     */
    private int humidity;
    private boolean needUmbrella;

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public CYWeatherEnum getWristbandWeatherEnum() {
        return wristbandWeatherEnum;
    }

    public void setWristbandWeatherEnum(CYWeatherEnum wristbandWeatherEnum) {
        this.wristbandWeatherEnum = wristbandWeatherEnum;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public boolean isNeedUmbrella() {
        return needUmbrella;
    }

    public void setNeedUmbrella(boolean needUmbrella) {
        this.needUmbrella = needUmbrella;
    }
}
