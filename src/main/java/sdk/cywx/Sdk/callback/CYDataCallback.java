/*
 * Listener that receives either a CYBaseData result or a CYTimeout notice.
 */
package sdk.cywx.Sdk.callback;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYTimeout;

/**
 * 数据回调监听
 */
public interface CYDataCallback {
        void onGetData(CYBaseData data);
        void onTimeOut(CYTimeout timeout);
 }
