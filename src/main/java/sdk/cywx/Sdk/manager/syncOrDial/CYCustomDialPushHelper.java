/*
 * Singleton entry point for pushing a custom dial, a thumbnail plus an image, through one
 * CyCustomDialPushImpl that is created on the first push and then reused. isPushing stops a second
 * push from starting while one is marked active, and next forwards to that impl.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;

public class CYCustomDialPushHelper {

    private static CYCustomDialPushHelper instance = new CYCustomDialPushHelper();
    CyCustomDialPushImpl cyCustomDialPush = null;

    private CYCustomDialPushHelper() {

    }

    public static CYCustomDialPushHelper getInstance() {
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
     * Returns false before any push has created the impl.
     */
    public boolean isDialFileWriting() {
        if (cyCustomDialPush == null) {
            return false;
        }
        return cyCustomDialPush.isDialFileWriting();
    }

    public void startPush(CYDialPushPara thumb, CYDialPushPara image, CYDialOrWallPushCallback customCallback) {

        // A call made while pushing returns without touching the callback, so the caller gets no
        // report for it.
        if (isPushing) {
            return;
        }

        // Only startPush sets this flag; setPushing is how it gets cleared.
        isPushing = true;
        if (cyCustomDialPush == null) {
            cyCustomDialPush = new CyCustomDialPushImpl();
        }
		
		cyCustomDialPush.setWristbandDialPushParaThumb(thumb);

        cyCustomDialPush.setWristbandDialPushParaImage(image);

        cyCustomDialPush.startPush(customCallback);
    }

    public void next() {
        if (cyCustomDialPush != null) {
            cyCustomDialPush.next();
        }
    }
	
	
	public void stopPush() {
    }
}
