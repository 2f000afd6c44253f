package com.app.cy.GsFit.netModule.entity.dial;

import java.io.Serializable;

/**
 * 表盘分类
 */
public class DialTypeEntity implements Serializable {

    /**
     * id : typeId of the dial page
     * name : 内置 (the built-in tab) or a category name
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
