/*
 * Singleton entry point for pushing a dial file through one CyPushImpl that is created on the
 * first push and then reused. isPushing blocks a second start while set, and CYTimeOutHandUtils
 * reads it to skip timeouts for DFU config writes; startPush only sets it and setPushing clears
 * it.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;

public class CYDialPushHelper {

    private static CYDialPushHelper instance = new CYDialPushHelper();
    CyPushImpl cyPush = null;

    private CYDialPushHelper() {

    }

    public static CYDialPushHelper getInstance() {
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
     * Returns false before the first push has created the impl.
     */
    public boolean isDialFileWriting() {
        if (cyPush == null) {
            return false;
        }
        return cyPush.isDialFileWriting();
    }

    public void startPush(CYDialPushPara data, CYDialOrWallPushCallback cb) {

        // A repeated call returns without notifying cb.
        if (isPushing) {
            return;
        }

        isPushing = true;
        if (cyPush == null) {
            cyPush = new CyPushImpl();
        }
        cyPush.startPush(data, cb);
    }



    public void next() {
        if (cyPush != null) {
            cyPush.next();
        }
    }
	
	
	public void stopPush() {
    }
}
