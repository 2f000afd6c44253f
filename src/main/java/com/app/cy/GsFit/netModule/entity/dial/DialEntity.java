package com.app.cy.GsFit.netModule.entity.dial;

import java.io.Serializable;

/**
 * 表盘实体类
 */
public class DialEntity implements Serializable {

    /**
     * id : 12 (for getDownUrl)
     * code : 0x8000000A ("8…" built into the watch, "0…" downloadable)
     * cover : image url
     * total : 123456 (bytes)
     * downNum : 35
     */
    private String id;
    private String code;
    private String cover;
    private long total;
    private int downNum;

    /**
     * Local only: 0 idle, 1 downloading, 2 pushing.
     */
    private int dialState;
    /**
     * Local only: push progress 0..1.
     */
    private float progress;
    /**
     * Local only: the custom-dial entry of the list.
     */
    private boolean customDial;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTotal() {
        return total;
    }

    public int getDownNum() {
        return downNum;
    }

    public int getDialState() {
        return dialState;
    }

    public void setDialState(int dialState) {
        this.dialState = dialState;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isCustomDial() {
        return customDial;
    }

    public void setCustomDial(boolean customDial) {
        this.customDial = customDial;
    }
}
