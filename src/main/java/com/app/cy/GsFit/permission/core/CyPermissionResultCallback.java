package com.app.cy.GsFit.permission.core;

/**
 * System answer to a permission request, handed on by BaseActivity/BaseFragment from
 * onRequestPermissionsResult.
 */
public interface CyPermissionResultCallback {

    void onGranted(int requestCode, CyPermissionInfo permissionInfo);

    /**
     * @param showRequestPermission false when the system will not ask again for at least one of
     *                              the permissions
     */
    void onDeny(int requestCode, boolean showRequestPermission, CyPermissionInfo permissionInfo);
}
