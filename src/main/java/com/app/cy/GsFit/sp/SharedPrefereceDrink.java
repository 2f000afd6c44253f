package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.DrinkBean;

/**
 * 喝水提醒，每个序号（0-7）一条
 */
public class SharedPrefereceDrink {

    private static final String KEY = "drink_";

    public static void save(int index, DrinkBean bean) {
        SpStore.saveObject(KEY + index, bean);
    }

    /**
     * null when nothing is stored for this slot.
     */
    public static DrinkBean read(int index) {
        return SpStore.readObject(KEY + index, DrinkBean.class);
    }
}
