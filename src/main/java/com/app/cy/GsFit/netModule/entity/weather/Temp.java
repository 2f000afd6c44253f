/*
 * The day's high and low are strings, so callers parse them before any arithmetic.
 */
package com.app.cy.GsFit.netModule.entity.weather;

import java.io.Serializable;

/**
 * 温度（℃）
 */
public class Temp implements Serializable {

    /**
     * max : 23.4
     * min : 15.1
     */
    private String max;
    private String min;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }
}
