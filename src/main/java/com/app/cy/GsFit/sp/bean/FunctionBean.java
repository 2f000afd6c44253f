/*
 * Holds the watch's feature flags plus platform and resolution codes as a plain bean that
 * SharedPrefereceFunction saves as JSON. It has no mapping to an SDK type here; callers fill it
 * through the setters. Every flag starts false except distance, which starts true, so a bean built
 * before any values are set still reports distance.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

/**
 * 设备功能列表（由 CYFunction 填写）
 */
public class FunctionBean implements Serializable {
    private boolean bo;
    private boolean bp;
    private boolean temp;
    private boolean dial;
    /**
     * Gson runs the no-argument constructor, so this true also survives reading older JSON that
     * has no distance key.
     */
    private boolean distance = true;
    private boolean sleep;
    private boolean customDial;
    /**
     * 0 until set, like the resolution code below.
     */
    private int devicePlatform;
    /**
     * Resolution code of the watch (see CustomUtils.getImageThumbSize).
     */
    private int deviceResolution;

    public boolean isBo() {
        return bo;
    }

    public void setBo(boolean bo) {
        this.bo = bo;
    }

    public boolean isBp() {
        return bp;
    }

    public void setBp(boolean bp) {
        this.bp = bp;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isDial() {
        return dial;
    }

    public void setDial(boolean dial) {
        this.dial = dial;
    }

    public boolean isDistance() {
        return distance;
    }

    public void setDistance(boolean distance) {
        this.distance = distance;
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public boolean isCustomDial() {
        return customDial;
    }

    public void setCustomDial(boolean customDial) {
        this.customDial = customDial;
    }

    public int getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(int devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public int getDeviceResolution() {
        return deviceResolution;
    }

    public void setDeviceResolution(int deviceResolution) {
        this.deviceResolution = deviceResolution;
    }
}
