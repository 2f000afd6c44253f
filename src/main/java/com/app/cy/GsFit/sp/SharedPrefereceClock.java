package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.ClockBean;

/**
 * 闹钟，每个序号（0-4）一条
 */
public class SharedPrefereceClock {

    private static final String KEY = "clock_";

    public static void save(int index, ClockBean bean) {
        SpStore.saveObject(KEY + index, bean);
    }

    /**
     * null when nothing is stored for this slot.
     */
    public static ClockBean read(int index) {
        return SpStore.readObject(KEY + index, ClockBean.class);
    }
}
