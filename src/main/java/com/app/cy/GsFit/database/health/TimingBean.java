/*
 * One timed health reading as it is stored in a timing row. Every value field is always filled,
 * and type names the kind of measurement.
 */
package com.app.cy.GsFit.database.health;

/**
 * 一条定时数据：心率、血氧、血压或体温
 */
public class TimingBean {

    /**
     * uid, type and time together form the row key, so an equal triple replaces the stored
     * reading.
     */
    private String uid;
    // CYHealthEnum 名称：HR、BO、BP、TEMP
    private String type;
    // yyyy-MM-dd HH:mm:ss
    private String time;
    private int hr;
    private int bo;
    /**
     * bpH and bpL map to the bp_h and bp_l columns.
     */
    private int bpH;
    private int bpL;
    /**
     * The only float field; it maps to the REAL column and is read back with getFloat.
     */
    private float temp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public int getBpH() {
        return bpH;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }
}
