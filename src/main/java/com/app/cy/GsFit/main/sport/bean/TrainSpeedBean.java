package com.app.cy.GsFit.main.sport.bean;

/**
 * One row of the per-km split list: its label, its time text, and whether it is a full km.
 */
public class TrainSpeedBean {

    private String index;
    private String dateString;
    private boolean flag;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
