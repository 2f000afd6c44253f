/*
 * One sport record, from the phone or from the watch, as a row of the sport table. The watch path
 * sets no pacing, track, per-minute, location, heart-rate or altitude fields, so those stay 0 or
 * null for watch records. The class declares no serialVersionUID, so adding or renaming fields
 * changes its serialized form.
 */
package com.app.cy.GsFit.database.sport;

import java.io.Serializable;

/**
 * 运动记录（手机与手表）
 */
public class SportDataTable implements Serializable {

    // 开始时间（秒）
    private long startTime;
    // yyyy-MM-dd HH:mm:ss
    private String date;
    /**
     * uid is stored in its own column but is not the key; it is folded into dataId instead.
     */
    private String uid;
    // 0 手机，1 手表
    private int dataType;
    // date_uid_sportType_dataType
    private String dataId;
    // 手机 0-3，手表 1-18
    private int sportType;
    private int step;
    // 卡路里 kcal×1000
    private int calorie;
    // 米
    private int distance;
    // 秒
    private int sportTime;
    // 配速 秒/公里
    private int pacing;
    // 轨迹点 json
    private String latLngList;
    /**
     * These text columns hold series for phone records, and the watch path leaves them null.
     */
    private String stepPerMin;
    private String meterPerMin;
    private String secondPerKm;
    private String locations;
    private String heartRates;
    private int maxSpeed;
    private String altitude;
    // 平均步频（手表）
    private int avgCadence;

    public long getStartTime() {
        return startTime;
    }

    /**
     * Seconds held in a long, which fits the INTEGER column.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * dataType is part of dataId, so changing it after setDataId leaves the id stale.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDataId() {
        return dataId;
    }

    /**
     * The id is not derived here. Callers must rebuild it whenever date, uid, sportType or
     * dataType change, or the record stays keyed under the old values.
     */
    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    /**
     * Stored as kcal×1000, so 250 kcal is 250000.
     */
    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSportTime() {
        return sportTime;
    }

    /**
     * Seconds, so 1500 is 25 minutes.
     */
    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getPacing() {
        return pacing;
    }

    /**
     * Seconds per km, so 5 km in 1500 s gives 300, which is 5:00 per km.
     */
    public void setPacing(int pacing) {
        this.pacing = pacing;
    }

    public String getLatLngList() {
        return latLngList;
    }

    public void setLatLngList(String latLngList) {
        this.latLngList = latLngList;
    }

    public String getStepPerMin() {
        return stepPerMin;
    }

    public void setStepPerMin(String stepPerMin) {
        this.stepPerMin = stepPerMin;
    }

    public String getMeterPerMin() {
        return meterPerMin;
    }

    public void setMeterPerMin(String meterPerMin) {
        this.meterPerMin = meterPerMin;
    }

    public String getSecondPerKm() {
        return secondPerKm;
    }

    public void setSecondPerKm(String secondPerKm) {
        this.secondPerKm = secondPerKm;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }
}
