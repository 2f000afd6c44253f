package com.app.cy.GsFit.netModule.entity.weather;

import java.io.Serializable;

/**
 * 天气状况
 */
public class Weather implements Serializable {

    /**
     * main : Clear / Clouds / Rain / Snow / Mist / Thunderstorm
     */
    private String main;

    public String getMain() {
        return main;
    }
}
