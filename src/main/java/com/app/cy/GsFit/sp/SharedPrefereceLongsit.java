/*
 * Keeps the sedentary reminder settings as one JSON entry in the shared preferences file; read
 * gives null before the first save.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.LongsitBean;

/**
 * 久坐提醒
 */
public class SharedPrefereceLongsit {

    private static final String KEY = "long_sit";

    public static void save(LongsitBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static LongsitBean read() {
        return SpStore.readObject(KEY, LongsitBean.class);
    }
}
