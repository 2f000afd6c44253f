/*
 * Keeps the do-not-disturb settings as one JSON entry via SpStore; read gives null before the
 * first save, not a default bean.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.NotRemindBean;

/**
 * 勿扰模式
 */
public class SharedPrefereceNotRemind {

    private static final String KEY = "not_remind";

    public static void save(NotRemindBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static NotRemindBean read() {
        return SpStore.readObject(KEY, NotRemindBean.class);
    }
}
