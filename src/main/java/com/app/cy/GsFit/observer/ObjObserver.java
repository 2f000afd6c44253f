/*
 * Broadcasts app-wide events to registered listeners. Code registers an ObjCallback, and notifyObj
 * hands an ObjType and an optional payload to each listener synchronously on the caller's thread.
 * The copy-on-write set drops duplicates and iterates over a snapshot, so callbacks can register
 * or unregister during a broadcast.
 */
package com.app.cy.GsFit.observer;

import java.util.concurrent.CopyOnWriteArraySet;

import npBase.BaseCommon.util.log.LogUtil;

public class ObjObserver {

    private static final ObjObserver ourInstance = new ObjObserver();
    private CopyOnWriteArraySet<ObjCallback> objCallbacks=new CopyOnWriteArraySet<>();

    public static ObjObserver getInstance() {
        return ourInstance;
    }

    private ObjObserver() {
    }

    /**
     * 添加通知监听
     * @param callback
     */
    public void registerCallback(ObjCallback callback){
        if(!objCallbacks.contains(callback)){
            objCallbacks.add(callback);
        }
    }

    /**
     * 移除通知监听
     * @param callback
     */
    public void unRegisterCallback(ObjCallback callback){
        if(objCallbacks.contains(callback)){
            objCallbacks.remove(callback);
        }
    }

    /**
     * 通知所有对象
     */
    public void notifyObj(ObjType type,Object o){
        // A callback that throws stops delivery to the callbacks after it.
        for(ObjCallback callback:objCallbacks){
            callback.onObserver(type,o);
        }
    }

    /**
     * 通知所有对象
     */
    public void notifyObj(ObjType type){
        LogUtil.e("notifyObj====>"+type);
        // Passes a null payload, so listeners must handle o being null.
        notifyObj(type,null);
    }

    /**
     * 通知回调
     */
    public interface ObjCallback{
        void onObserver(ObjType type,Object o);
    }
}
