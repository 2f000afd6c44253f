/*
 * Current-conditions part of the weather response; humidity is kept as a string beside a list of
 * condition entries.
 */
package com.app.cy.GsFit.netModule.entity.weather;

import java.io.Serializable;
import java.util.List;

/**
 * 当前天气
 */
public class Current implements Serializable {

    /**
     * humidity : 63 (%)
     */
    private String humidity;
    private List<Weather> weather;

    public String getHumidity() {
        return humidity;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
