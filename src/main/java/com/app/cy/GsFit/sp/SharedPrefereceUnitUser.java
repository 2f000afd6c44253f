/*
 * Keeps time format, unit system and user profile as one JSON entry; read gives null before the
 * first save rather than the bean's defaults.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.TimeUnitUserBean;

/**
 * 时间制式、公英制与用户信息
 */
public class SharedPrefereceUnitUser {

    private static final String KEY = "unit_user";

    public static void save(TimeUnitUserBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static TimeUnitUserBean read() {
        return SpStore.readObject(KEY, TimeUnitUserBean.class);
    }
}
