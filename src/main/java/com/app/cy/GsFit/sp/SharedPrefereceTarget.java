/*
 * Keeps the exercise goals as one JSON entry; read gives null, not the bean's default goals,
 * before the first save.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.TargetBean;

/**
 * 运动目标
 */
public class SharedPrefereceTarget {

    private static final String KEY = "target";

    public static void save(TargetBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static TargetBean read() {
        return SpStore.readObject(KEY, TargetBean.class);
    }
}
