/*
 * Persists the custom dial settings as one Gson JSON string under a single key through SpStore;
 * read gives null until save has run once.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.CustomDialBean;

/**
 * 自定义表盘参数
 */
public class SharedPrefereceCustomDial {

    private static final String KEY = "custom_dial";

    public static void save(CustomDialBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static CustomDialBean read() {
        return SpStore.readObject(KEY, CustomDialBean.class);
    }
}
