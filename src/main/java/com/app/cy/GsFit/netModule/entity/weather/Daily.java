/*
 * One day of the forecast: the Current shape of humidity string and condition list, plus a
 * temperature range.
 */
package com.app.cy.GsFit.netModule.entity.weather;

import java.io.Serializable;
import java.util.List;

/**
 * 一天的预报
 */
public class Daily implements Serializable {

    private Temp temp;
    /**
     * humidity : 60 (%)
     */
    private String humidity;
    private List<Weather> weather;

    public Temp getTemp() {
        return temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
