/*
 * Keeps the message push switches as one JSON entry under one key; read gives null before the
 * first save, not an all-on bean.
 */
package com.app.cy.GsFit.sp;

import com.app.cy.GsFit.sp.bean.MsgPushBean;

/**
 * 消息推送开关
 */
public class SharedPrefereceMessageHrLightScreen {

    private static final String KEY = "msg_push";

    public static void save(MsgPushBean bean) {
        SpStore.saveObject(KEY, bean);
    }

    /**
     * null when nothing is stored.
     */
    public static MsgPushBean read() {
        return SpStore.readObject(KEY, MsgPushBean.class);
    }
}
