/*
 * Root of the weather response: current conditions plus the daily forecast list, exposed through
 * getters only.
 */
package com.app.cy.GsFit.netModule.entity.weather;

import java.io.Serializable;
import java.util.List;

/**
 * 天气（onecall 格式）：当前天气与逐日预报
 */
public class WeatherEntity implements Serializable {

    private Current current;
    private List<Daily> daily;

    public Current getCurrent() {
        return current;
    }

    public List<Daily> getDaily() {
        return daily;
    }
}
