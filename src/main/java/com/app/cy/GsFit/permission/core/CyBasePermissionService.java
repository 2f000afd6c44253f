/*
 * Per-screen holder for one permission request: CyPermissionRequester reads its info to ask, then
 * stores the result callback once the user agrees.
 */
package com.app.cy.GsFit.permission.core;

/**
 * Holds the permission request in progress for one screen and where its result goes.
 */
public abstract class CyBasePermissionService {

    private CyPermissionInfo permissionInfo;
    /**
     * Replaced on each agreed request, so only the latest request's callback is held.
     */
    private CyPermissionResultCallback permissionResultCallback;

    public CyPermissionInfo getPermissionInfo() {
        return permissionInfo;
    }

    public void setPermissionInfo(CyPermissionInfo permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    public CyPermissionResultCallback getPermissionResultCallback() {
        return permissionResultCallback;
    }

    public void setPermissionResultCallback(CyPermissionResultCallback permissionResultCallback) {
        this.permissionResultCallback = permissionResultCallback;
    }
}
