/*
 * Month group of the sport history: the name is the "yyyy-MM" key, and the open flag is kept in
 * step with the history adapter.
 */
package com.app.cy.GsFit.main.sport.bean;

import com.app.cy.GsFit.database.sport.SportDataTable;

import java.util.List;

/**
 * A group of the sport history: the records of one month.
 */
public class TrainHistoryBean {

    private String name;
    private boolean expanded;
    /**
     * Null until set; the history screen sets a fresh list whenever it creates a group.
     */
    private List<SportDataTable> trainDataTableList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<SportDataTable> getTrainDataTableList() {
        return trainDataTableList;
    }

    public void setTrainDataTableList(List<SportDataTable> trainDataTableList) {
        this.trainDataTableList = trainDataTableList;
    }
}
