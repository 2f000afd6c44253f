/*
 * Wraps the watch-face list of one getDialList reply; data stays null unless set.
 */
package com.app.cy.GsFit.netModule.entity.dial;

import java.util.List;

/**
 * 表盘实体类
 */
public class DialPageData {


    private List<DialEntity> data;

    public List<DialEntity> getData() {
        return data;
    }

    public void setData(List<DialEntity> data) {
        this.data = data;
    }
}
