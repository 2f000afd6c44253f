package com.app.cy.GsFit.cache;

import com.app.cy.GsFit.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialEntity;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.sdkData.data.watch.CYWeatherData;

/**
 * 内存缓存：当前连接手表的信息，进程结束即丢失
 */
public class RAMCache {

    private static final RAMCache ramCache = new RAMCache();

    public static RAMCache getInstance() {
        return ramCache;
    }

    /**
     * MTU asked for after a full sync.
     */
    private static final int MTU = 247;

    /**
     * Dial codes on the watch (8 hex digits). The same live list is always returned, never null.
     */
    private final List<String> allDials = new ArrayList<>();
    private String currentDialName;
    private boolean brightScreenEnable;
    private boolean timHrEnable;
    /**
     * Server dial catalogue for the bound model.
     */
    private List<DialEntity> deviceNetAllDial;
    /**
     * Newer firmware found on the server; null when none.
     */
    private FirmwareInfoEntity lastDeviceFirmware;
    private List<CYWeatherData> wristbandWeatherDataList;

    private RAMCache() {
    }

    public List<String> getAllDials() {
        return allDials;
    }

    public void setAllDials(List<String> dials) {
        allDials.clear();
        if (dials != null) {
            allDials.addAll(dials);
        }
    }

    public void addDialToAllDial(String dial) {
        if (!allDials.contains(dial)) {
            allDials.add(dial);
        }
    }

    public String getCurrentDialName() {
        return currentDialName;
    }

    public void setCurrentDialName(String currentDialName) {
        this.currentDialName = currentDialName;
    }

    public boolean isBrightScreenEnable() {
        return brightScreenEnable;
    }

    public void setBrightScreenEnable(boolean brightScreenEnable) {
        this.brightScreenEnable = brightScreenEnable;
    }

    public boolean isTimHrEnable() {
        return timHrEnable;
    }

    public void setTimHrEnable(boolean timHrEnable) {
        this.timHrEnable = timHrEnable;
    }

    public List<DialEntity> getDeviceNetAllDial() {
        return deviceNetAllDial;
    }

    public void setDeviceNetAllDial(List<DialEntity> deviceNetAllDial) {
        this.deviceNetAllDial = deviceNetAllDial;
    }

    public FirmwareInfoEntity getLastDeviceFirmware() {
        return lastDeviceFirmware;
    }

    public void setLastDeviceFirmware(FirmwareInfoEntity lastDeviceFirmware) {
        this.lastDeviceFirmware = lastDeviceFirmware;
    }

    public List<CYWeatherData> getWristbandWeatherDataList() {
        return wristbandWeatherDataList;
    }

    public void setWristbandWeatherDataList(List<CYWeatherData> wristbandWeatherDataList) {
        this.wristbandWeatherDataList = wristbandWeatherDataList;
    }

    public int getMtu() {
        return MTU;
    }

    /**
     * Forgets what was read from the watch, on every disconnect and on unbind. The catalogue is
     * per model, so it goes too.
     */
    public void clearDeviceInfoCache() {
        allDials.clear();
        currentDialName = null;
        brightScreenEnable = false;
        timHrEnable = false;
        lastDeviceFirmware = null;
        deviceNetAllDial = null;
    }
}
