/*
 * Singleton entry point for OTA pushes through one CyOtaImpl that is created on the first push and
 * then reused. CYTimeOutHandUtils reads isPushing to skip timeouts for DFU config writes;
 * startPush only sets it and setPushing clears it.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.sdkData.data.watch.CYOtaPushPara;

public class CYOtaHelper {

    private static CYOtaHelper instance = new CYOtaHelper();
    CyOtaImpl cyOta = null;

    private CYOtaHelper() {
    }

    public static CYOtaHelper getInstance() {
        return instance;
    }

    private boolean isPushing = false;

    public boolean isPushing() {
        return isPushing;
    }

    public void setPushing(boolean pushing) {
        isPushing = pushing;
    }

    /**
     * Both file-writing accessors act on the impl, so before the first startPush the getter
     * returns false and the setter does nothing.
     */
    public boolean isOtaFileWriting() {
        if (cyOta == null) {
            return false;
        }
        return cyOta.isOtaFileWriting();
    }

    public void setOtaFileWriting(boolean otaFileWriting) {
        if (cyOta != null) {
            cyOta.setOtaFileWriting(otaFileWriting);
        }
    }

    public void startPush(CYOtaPushPara data, CYDialOrWallPushCallback cb) {

        // A repeated call returns without notifying cb.
        if (isPushing) {
            return;
        }

        isPushing = true;
        if (cyOta == null) {
            cyOta = new CyOtaImpl();
        }

        cyOta.startPush(data, cb);
    }


    public void next() {
        if (cyOta != null) {
            cyOta.next();
        }
    }

    public void stopPush() {
    }
}
