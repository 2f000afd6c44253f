/*
 * Receives connection state changes, or a notice that something is not supported.
 */
package sdk.cywx.Sdk.callback;

import sdk.cywx.Sdk.enums.ConnState;

/**
 * <p/>
 * 连接相关状态回调
 */
public interface ConnCallback {
    void onConnState(ConnState state);
    void notSupport();
}
