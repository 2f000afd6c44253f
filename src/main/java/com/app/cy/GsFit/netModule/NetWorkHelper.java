package com.app.cy.GsFit.netModule;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络状态通知：请求发出前发现无网络时，告知前台页面
 */
public class NetWorkHelper {

    private static final NetWorkHelper netWorkHelper = new NetWorkHelper();

    public static NetWorkHelper getInstance() {
        return netWorkHelper;
    }

    /**
     * A set, so registering twice (create and resume) keeps one entry; copy-on-write because
     * requests notify from worker threads while screens register on the UI thread.
     */
    private final Set<OnNetWorkListener> listeners = new CopyOnWriteArraySet<>();

    private NetWorkHelper() {
    }

    public void registerListener(OnNetWorkListener listener) {
        listeners.add(listener);
    }

    public void unRegisterListener(OnNetWorkListener listener) {
        listeners.remove(listener);
    }

    public void notifyNetNotAvailable() {
        for (OnNetWorkListener listener : listeners) {
            listener.onNetNotAvailable();
        }
    }

    public interface OnNetWorkListener {
        void onNetNotAvailable();
    }
}
