package com.app.cy.GsFit.permission.cyImpl.permission;

/**
 * Outcome of CyPermissionRequester.requestPermission.
 */
public interface PermissionCallback {

    /**
     * @param allGranted true only when every permission of the group is granted
     */
    void onGetPermissionResult(boolean allGranted);

    /**
     * The user turned down the explanation dialog; the system was not asked.
     */
    void onDisagree();
}
