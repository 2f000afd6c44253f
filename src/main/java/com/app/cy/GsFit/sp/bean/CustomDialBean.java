/*
 * Holds the custom dial choices as a plain bean that SharedPrefereceCustomDial saves as JSON; it
 * has no SDK mapping here. The ranges noted on the fields are not enforced by the setters. A new
 * bean uses the default background, theme, color and position 0, top slot 1, bottom slot 2 and no
 * image path.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

/**
 * 自定义表盘参数
 */
public class CustomDialBean implements Serializable {
    /**
     * Separate from useDefaultBg; each setter changes its flag alone, so this class does not keep
     * the pair in step.
     */
    private boolean changeBg;
    private boolean useDefaultBg = true;
    /**
     * 0-4.
     */
    private int theme;
    /**
     * 0-6.
     */
    private int color;
    /**
     * 0-4.
     */
    private int timePosition;
    /**
     * 0-5; 0 = nothing shown.
     */
    private int timeTop = 1;
    /**
     * Gson keeps the initial 1 and 2 for top and bottom when stored JSON lacks those keys.
     */
    private int timeBottom = 2;
    /**
     * Local path of the chosen background picture.
     */
    private String imagePath;

    public boolean isChangeBg() {
        return changeBg;
    }

    public void setChangeBg(boolean changeBg) {
        this.changeBg = changeBg;
    }

    public boolean isUseDefaultBg() {
        return useDefaultBg;
    }

    public void setUseDefaultBg(boolean useDefaultBg) {
        this.useDefaultBg = useDefaultBg;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    public int getTimeTop() {
        return timeTop;
    }

    public void setTimeTop(int timeTop) {
        this.timeTop = timeTop;
    }

    public int getTimeBottom() {
        return timeBottom;
    }

    public void setTimeBottom(int timeBottom) {
        this.timeBottom = timeBottom;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
