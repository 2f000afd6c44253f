/*
 * Stores the watch's feature list as JSON under one key via SpStore; clear removes it, so a later
 * read returns null until saved again.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.FunctionBean;

/**
 * 设备功能列表
 */
public class SharedPrefereceFunction {

    private static final String KEY = "function";

    public static void save(FunctionBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static FunctionBean read() {
        return SpStore.readObject(KEY, FunctionBean.class);
    }

    public static void clear() {
        SpStore.remove(KEY);
    }
}
