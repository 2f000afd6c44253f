/*
 * Converts a WeatherEntity forecast into a list of CYWeatherData for the watch, with one entry per
 * daily item. Day 0 takes its weather type, and its humidity when present, from the current
 * conditions. Later days use their own daily data. Numeric strings are parsed as floats and
 * truncated to int. weatherCode maps condition text to CYWeatherEnum by substring matching.
 */
package com.app.cy.GsFit.ble;

import android.text.TextUtils;

import com.app.cy.GsFit.netModule.entity.weather.Current;
import com.app.cy.GsFit.netModule.entity.weather.Daily;
import com.app.cy.GsFit.netModule.entity.weather.Temp;
import com.app.cy.GsFit.netModule.entity.weather.Weather;
import com.app.cy.GsFit.netModule.entity.weather.WeatherEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import npBase.BaseCommon.util.common.DateTimeUtils;

import sdk.cywx.sdkData.data.watch.CYWeatherData;
import sdk.cywx.sdkData.enums.CYWeatherEnum;

/**
 * 提供天气转换方法
 */

public class WeatherUtils {

    /**
     * Returns null, not an empty list, when current or daily is missing, and an empty daily list
     * yields an empty result. Parse errors and malformed numbers propagate as exceptions from this
     * method.
     */
    public static List<CYWeatherData> packWeather(WeatherEntity weatherEntity) throws Exception {

        Current current = weatherEntity.getCurrent();
        List<Daily> dailyList = weatherEntity.getDaily();

        if (current == null) return null;
        if (dailyList == null) return null;

        List<CYWeatherData> sdkWeatherList = new ArrayList<>();

        for (int i = 0; i < dailyList.size(); i++) {
            CYWeatherData sdkWeatherData = new CYWeatherData();
            sdkWeatherData.setDayNumber(i);//于当天时间的偏移（0表示当天，1表示接下来1天，2表示接下来2天）
            // Formatting today as yyyy-MM-dd and parsing it back drops the time of day.
            // DateTimeUtils.getTheDayAfterDate then offsets that date by i, and the milliseconds
            // are divided by 1000 to get seconds.
            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
            sdkWeatherData.setDateTime(DateTimeUtils.getTheDayAfterDate(sim.parse(sim.format(new Date())), i).getTime() / 1000);//对应日期的0点0分0秒,秒级


            Daily daily = dailyList.get(i);
            Temp temp = daily.getTemp();
            List<Weather> weekWeatherList;
            // Daily humidity is set first and, on day 0, overwritten by current humidity when that
            // is non-empty. For example, "63.7" becomes 63.7f and then 63.
            sdkWeatherData.setHumidity(Float.valueOf(daily.getHumidity()).intValue());
            if (i == 0) {
                weekWeatherList = current.getWeather();
                if (!TextUtils.isEmpty(current.getHumidity()))//当天的湿度以实时湿度为准
                    sdkWeatherData.setHumidity(Float.valueOf(current.getHumidity()).intValue());
            } else {
                weekWeatherList = daily.getWeather();
            }
            // Only the first Weather entry of the chosen list determines the weather type.
            Weather weather = weekWeatherList.get(0);
            // intValue truncates toward zero. "25.9" becomes 25 and "-3.8" becomes -3.
            sdkWeatherData.setMax(Float.valueOf(temp.getMax()).intValue());
            sdkWeatherData.setMin(Float.valueOf(temp.getMin()).intValue());
            sdkWeatherData.setWristbandWeatherEnum(weatherCode(weather.getMain()));
            sdkWeatherList.add(sdkWeatherData);
        }
        return sdkWeatherList;
    }

    /**
     * The checks run in fixed order, are case-sensitive and stop at the first match. For example,
     * "Thunderstorm with Rain" contains "Rain", so it returns Rain before the Thunderstorm check
     * is reached. Null or empty text, or unmatched text such as "Fog", gives Unknown.
     */
    public static CYWeatherEnum weatherCode(String main) {//定义天气状况

        if (TextUtils.isEmpty(main)) return CYWeatherEnum.Unknown;
        if (main.contains("lear")) return CYWeatherEnum.Clear;
        if (main.contains("Clouds")) return CYWeatherEnum.Cloudy;
        if (main.contains("Rain")) return CYWeatherEnum.Rain;
        if (main.contains("Snow")) return CYWeatherEnum.Snow;
        if (main.contains("Mist")) return CYWeatherEnum.Smog;
        if (main.contains("Thunderstorm")) return CYWeatherEnum.Thunder;
        return CYWeatherEnum.Unknown;
    }
}
