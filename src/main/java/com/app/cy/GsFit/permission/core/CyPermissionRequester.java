/*
 * Both entry points follow one path: check every permission of the group, answer true at once if
 * all are granted, and otherwise show a non-cancelable explain dialog. Its refuse button reports
 * onDisagree, while its agree button stores a result callback on the service and only then starts
 * the system request. The Activity and Fragment versions differ only in which object issues that
 * request.
 */
package com.app.cy.GsFit.permission.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;

/**
 * 权限申请：已全部授权则立即回调；否则先弹框说明，同意后向系统申请，结果经
 * onRequestPermissionsResult（BaseActivity/BaseFragment）回到 PermissionCallback。
 */
public class CyPermissionRequester {

    /**
     * Shared by the activity and fragment requests; their results come back with this code.
     */
    public static final int REQUEST_CODE = 0x1001;

    public static void requestPermission(CyBasePermissionService service, final Activity activity, final PermissionCallback callback) {
        final String[] group = service.getPermissionInfo().getPermissionGroup();
        // The check runs before any dialog, so a group that is already granted never shows the
        // explanation.
        if (isAllGranted(activity, group)) {
            callback.onGetPermissionResult(true);
            return;
        }
        showExplain(activity, service, callback, new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, group, REQUEST_CODE);
            }
        });
    }

    /**
     * The fragment asks itself, so the answer reaches its own onRequestPermissionsResult and its
     * own service.
     */
    public static void requestPermission(CyBasePermissionService service, final Fragment fragment, final PermissionCallback callback) {
        final String[] group = service.getPermissionInfo().getPermissionGroup();
        if (isAllGranted(fragment.requireContext(), group)) {
            callback.onGetPermissionResult(true);
            return;
        }
        showExplain(fragment.requireContext(), service, callback, new Runnable() {
            @Override
            public void run() {
                fragment.requestPermissions(group, REQUEST_CODE);
            }
        });
    }

    /**
     * Stops at the first permission not granted; an empty group counts as all granted.
     */
    private static boolean isAllGranted(Context context, String[] group) {
        for (String permission : group) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void showExplain(Context context, final CyBasePermissionService service, final PermissionCallback callback, final Runnable request) {
        CyPermissionInfo info = service.getPermissionInfo();
        // setCancelable(false) stops back and outside taps from closing the dialog without an
        // answer, so a button decides between onDisagree and the system request.
        new AlertDialog.Builder(context)
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setCancelable(false)
                .setNegativeButton(info.getDisAgreeText(), (dialog, which) -> callback.onDisagree())
                .setPositiveButton(info.getAgreeText(), (dialog, which) -> {
                    // The callback is stored before the system request starts, so it is in place
                    // when the result arrives; a later request on the same service replaces it.
                    service.setPermissionResultCallback(new CyPermissionResultCallback() {
                        @Override
                        public void onGranted(int requestCode, CyPermissionInfo permissionInfo) {
                            callback.onGetPermissionResult(true);
                        }

                        @Override
                        public void onDeny(int requestCode, boolean showRequestPermission, CyPermissionInfo permissionInfo) {
                            // A denial reports false whatever showRequestPermission says.
                            callback.onGetPermissionResult(false);
                        }
                    });
                    request.run();
                })
                .show();
    }
}
