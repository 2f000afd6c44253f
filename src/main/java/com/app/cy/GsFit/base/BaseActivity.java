/*
 * Base activity that wires each screen to the network listener, the shared observer bus and the
 * camera-result helper, and gives subclasses common message, loading-dialog and permission
 * handling. Messages go through showMsg, which replaces the current message dialog and posts
 * cancelDialog on the shared handler to close it 2 seconds later; showSuccess and showWarn restyle
 * that same dialog. Observer events arrive through onObserver and are handled on the UI thread to
 * show or hide the sync dialog, start the camera-permission flow or report network errors.
 * Permission results come back through onRequestPermissionsResult and are forwarded to the
 * callback held by basePermissionService.
 */
package com.app.cy.GsFit.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import basecamera.module.activity.BaseCameraTakePhotoActivity;
import basecamera.module.cfg.CameraSateHelper;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.ble.BleHelper;
import com.app.cy.GsFit.netModule.NetWorkHelper;
import com.app.cy.GsFit.netModule.YCNetCodeParserHelper;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.permission.core.CyBasePermissionService;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.core.CySinglePermissionImpl;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.views.dialog.MsgLoadingDialog;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import npBase.BaseCommon.base.activity.NpBaseActivity;
import npBase.BaseCommon.util.log.LogUtil;
import npBase.BaseCommon.util.toast.ToastHelper;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.callback.ConnCallback;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkData.data.watch.CYCamera;
import sdk.cywx.sdkData.enums.CYCameraEnum;
import sdk.cywx.sdkExtra.log.CYLog;

import ycnet.runchinaup.utils.NetworkUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity extends NpBaseActivity implements NetWorkHelper.OnNetWorkListener, ObjObserver.ObjCallback, ConnCallback {
    /**
     * Created in initView as a CySinglePermissionImpl; the OPEN_CAMERA branch stores the
     * permission info on it, and onRequestPermissionsResult reads that info and its result
     * callback back. It stays null until initView has run.
     */
    protected CyBasePermissionService basePermissionService = null;


    /**
     * No-arg Handler bound to the thread that constructs the activity, which runs cancelDialog;
     * stopRefreshCameraLight clears every pending message on it.
     */
    protected Handler handler = new Handler();

    /**
     * Replaced by each showMsg call; showSuccess and showWarn restyle whichever instance is
     * current.
     */
    private MsgLoadingDialog msgLoadingDialog = null;
    /**
     * Recreated for each LOADING event, cancelled on CANCEL_LOADING and dismissed in onDestroy.
     */
    protected MsgLoadingDialog syncLoadingDialog = null;
    protected MiniLoadingDialog miniLoadingDialog;

    /**
     * Posted 2000 ms after each message; it dismisses the dialog current at that moment, and
     * showMsg removes any earlier posting first so only the newest message starts a fresh 2-second
     * window.
     */
    Runnable cancelDialog = new Runnable() {
        @Override
        public void run() {
            if (msgLoadingDialog != null) {
                msgLoadingDialog.dismiss();
            }
        }
    };


    /**
     * True only when the watch link is up and no data sync is running; for example connected but
     * syncing gives false.
     */
    public boolean isCanSendCommand() {
        boolean isConn = BtManager.getInstance().isBtConnected();
        boolean isSync = BleHelper.getInstance().isSyncDataing();


        if (isConn && !isSync) {
            return true;
        }
        return false;
    }


    /**
     * Connection is checked first, so a disconnected device shows only not_connected even if a
     * sync flag is also set.
     */
    public boolean isCanSendCommandTip() {
        if (!BtManager.getInstance().isBtConnected()) {
            showMsg(R.string.not_connected);
            return false;
        }
        if (BleHelper.getInstance().isSyncDataing()) {
            showMsg(R.string.is_sync_data_ing);
            return false;
        }
        return true;
    }

    public boolean isNetWorkAvailable() {
        return NetworkUtils.isAvailable(MainApplication.getMainApplication());
    }

    /**
     * Same check as isNetWorkAvailable, but shows network_disable through the message dialog when
     * it fails.
     */
    public boolean isNetWorkAvailableTip() {
        if (!NetworkUtils.isAvailable(MainApplication.getMainApplication())) {
            showMsg(R.string.network_disable);
            return false;
        }
        return true;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created here rather than at field initialisation, so the permission service exists only
        // from initView onward.
        basePermissionService = new CySinglePermissionImpl();
    }

    /**
     * 初始化
     */
    @Override
    protected void afterCreateBeforeInitView() {
        super.afterCreateBeforeInitView();
        // The network listener and observer callback registered here are registered again in every
        // onResume.
        YCNetCodeParserHelper.init(this);
        NetWorkHelper.getInstance().registerListener(this);//网络变化回调
        ToastHelper.getToastHelper().setActivity(this);
        ObjObserver.getInstance().registerCallback(this);//观察者回调
        CameraSateHelper.getInstance().registerCallback(new CameraSateHelper.CameraCallback() {//相机回调
            @Override
            public void onTakePhotoSuccess(String path) {
                // Result is posted to the UI thread so the dialog work in showMsg runs there
                // whatever thread reports the photo; the failure callback below does nothing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = getResources().getString(R.string.save_to) + path;
                        showMsg(msg);
                    }
                });
            }

            @Override
            public void onTakePhotoFailure(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Observer callback is removed before super.onDestroy, so no later observer event reaches
        // this activity during teardown.
        ObjObserver.getInstance().unRegisterCallback(this);
        super.onDestroy();
        // Each dialog still referenced is closed here; the message and sync dialogs are dismissed,
        // the mini loading dialog is cancelled.
        if (msgLoadingDialog != null) {
            msgLoadingDialog.dismiss();
        }
        if (syncLoadingDialog != null) {
            syncLoadingDialog.dismiss();
        }
        if (miniLoadingDialog != null) {
            miniLoadingDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        // onPause removes only the network listener, so the observer callback stays registered
        // while paused and is removed only in onDestroy.
        NetWorkHelper.getInstance().registerListener(this);
        super.onResume();
        ObjObserver.getInstance().registerCallback(this);
    }

    @Override
    protected void onPause() {
        NetWorkHelper.getInstance().unRegisterListener(this);
        super.onPause();
    }

    /**
     * 实现了接口NetWorkHelper.OnNetWorkListener后重写的方法，用来检测网络情况的，
     */
    @Override
    public void onNetNotAvailable() {
        // Shown on the UI thread because the network helper may call back from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("回调里面 通知网络不可用");
                showMsg(R.string.network_disable);
            }
        });
    }

    /**
     * dp转PX
     */
    public int dp2px(float dpValue) {
        return DensityUtils.dp2px(dpValue);
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringId) {
        // Posted to the UI thread, unlike the String overload, which makes the Toast on the
        // calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, getResources().getString(stringId), Toast.LENGTH_SHORT).show();
            }
        });
    }



    protected boolean isDeviceConn() {
        return isDeviceConn(true);
    }

    /**
     * Returns true whatever the show flag is; the no-argument overload passes true.
     */
    protected boolean isDeviceConn(boolean show) {
        return true;
    }





    /**
     * 关闭刷新相机
     */
    public void stopRefreshCameraLight() {
        // Removes every pending runnable on the shared handler, so a pending 2-second close of the
        // message dialog is dropped too.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 打开相机、展示同步进度等的观察者数据回调
     * @param objType
     * @param value
     */
    @Override
    public void onObserver(final ObjType objType, final Object value) {
        // Events arriving while the activity is finishing are ignored, before any UI work is
        // queued.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (objType == ObjType.LOADING) {

                    // Any previous sync dialog is cancelled first so a repeated LOADING event
                    // leaves one visible dialog, not a stack.
                    if (syncLoadingDialog != null) {
                        syncLoadingDialog.cancel();
                    }
                    syncLoadingDialog = new MsgLoadingDialog(getActivity(), R.string.is_sync_data_ing);
                    if (syncLoadingDialog != null) {
                        syncLoadingDialog.show();
                    }
                } else if (objType == ObjType.CANCEL_LOADING) {
                    if (syncLoadingDialog != null) {
                        syncLoadingDialog.cancel();
                    }

                } else if (objType == ObjType.OPEN_CAMERA) {
                    // Camera plus both storage permissions are requested as one group; the
                    // rationale text comes from permission_ble_camera.
                    CyPermissionInfo cyPermissionInfo = createPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    cyPermissionInfo.setMessage(getResources().getString(R.string.permission_ble_camera));
                    basePermissionService.setPermissionInfo(cyPermissionInfo);
                    CyPermissionRequester.requestPermission(basePermissionService, getActivity(), new PermissionCallback() {
                        @Override
                        public void onGetPermissionResult(boolean allGet) {
                            // Only when every permission in the group is granted is the photo
                            // screen started and the watch told UiLight; any refusal sends EndUp
                            // instead. Both paths stop the camera-light refresh in BleHelper.
                            if (allGet) {
                                Intent intent = new Intent(getActivity(), BaseCameraTakePhotoActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                CYCommandManager.ctrCamera(new CYCamera(CYCameraEnum.UiLight));
                                BleHelper.getInstance().stopRefreshCameraLight();
                            } else {
                                CYCommandManager.ctrCamera(new CYCamera(CYCameraEnum.EndUp));
                                BleHelper.getInstance().stopRefreshCameraLight();
                            }
                        }

                        @Override
                        public void onDisagree() {
                            // Refusing the app's own explanation dialog ends the watch camera
                            // session the same way as a denied permission.
                            CYCommandManager.ctrCamera(new CYCamera(CYCameraEnum.EndUp));
                            BleHelper.getInstance().stopRefreshCameraLight();
                        }
                    });

                } else if (objType == ObjType.NET_EXCEPTION) {
                    // A network error also closes any mini loading dialog left open by the failed
                    // request.
                    showWarn(R.string.net_exception);
                    if (miniLoadingDialog != null) {
                        miniLoadingDialog.dismiss();
                    }

                }
            }
        });
    }

    public void showLoading() {
        // Each call builds a new dialog and overwrites the reference without closing an earlier
        // one; it is cancelable and has an empty message.
        miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getActivity());
        miniLoadingDialog.setCancelable(true);
        miniLoadingDialog.updateMessage("");
        if (miniLoadingDialog != null) {
            miniLoadingDialog.show();
        }
    }

    public void showLoading(int msgId) {
        showLoading(msgId, true);
    }

    public void showLoading(int msgId, boolean cancel) {
        // cancel controls only back-key cancellation; touches outside the dialog never close it.
        miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        miniLoadingDialog.setCancelable(cancel);
        miniLoadingDialog.setCanceledOnTouchOutside(false);
        miniLoadingDialog.updateMessage(msgId);
        if (miniLoadingDialog != null) {
            miniLoadingDialog.show();
        }
    }

    public void cancelLoading() {
        if (miniLoadingDialog != null) {
            miniLoadingDialog.dismiss();
            // Clearing the reference makes a second cancelLoading call a no-op.
            miniLoadingDialog = null;
        }
    }

    /**
     * 设备连接状态回调，如果和手表连接，则不会执行代码的，
     *
     * @param connState
     */
    @Override
    public void onConnState(final ConnState connState) {
        CYLog.logAndSave("当前连接状态 = " + connState);
        // Every state other than CONNECTED finishes this activity, on the UI thread.
        if (connState != ConnState.CONNECTED) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }
    }

    @Override
    public void notSupport() {

    }

    /**
     * 每次获取资源时重置为默认配置
     */
    @Override
    public Resources getResources() {
        // Each call applies a fresh default Configuration, so resources are read with the default
        // font scale of 1 and other defaults rather than the device's current settings.
        Resources resources = super.getResources();
        Configuration defaultConfig = new Configuration();
        defaultConfig.setToDefaults();
        resources.updateConfiguration(defaultConfig, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 通用的，即将权限申请结果返回。
     *
     * @param requestCode  The request code passed in {@link #requestPermissions}
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a CySinglePermissionImpl service is handled; with no stored permission info the
        // result is dropped and no callback fires.
        if (basePermissionService != null && basePermissionService instanceof CySinglePermissionImpl) {
            CyPermissionInfo cyPermissionInfo = basePermissionService.getPermissionInfo();
            if (cyPermissionInfo == null) {
                return;
            }
            // Granted only if the results array is non-empty and every entry is
            // PERMISSION_GRANTED.
            if (isAllGetGroupPermission(grantResults)) {
                NpLog.log("授权该权限组下所有申请的权限，同意");
                if (basePermissionService.getPermissionResultCallback() != null) {
                    basePermissionService.getPermissionResultCallback().onGranted(requestCode, cyPermissionInfo);
                }

            } else {
                NpLog.log("授权，不同意");
                // False when any requested permission would not show the system rationale again,
                // which for a mandatory permission means the user must grant it in settings; that
                // case is only logged.
                boolean showRequestPermission = isShowRequestPermission(permissions);//代表请求该权限前，是否有弹框
                NpLog.log("showRequestPermission:" + showRequestPermission);
                if (cyPermissionInfo.isMustGetPermission() && !showRequestPermission) {
                    //代表必须权限，然后权限不弹框提示了，需要手动去授权
                    NpLog.log("必须权限，需要手动去授权了");
                } else {
                    NpLog.log("非必须权限，已经拒绝，下次会申请会弹框吗:" + showRequestPermission);
                }

                // The denial callback receives the rationale flag so the caller can choose between
                // asking again and pointing to settings.
                if (basePermissionService.getPermissionResultCallback() != null) {
                    basePermissionService.getPermissionResultCallback().onDeny(requestCode, showRequestPermission, cyPermissionInfo);
                }
            }
        }
    }

    /**
     * 当前权限流程，是否都同意
     */
    protected boolean isAllGetGroupPermission(@NonNull int[] grantResults) {

        // An empty grantResults array (an interrupted request) counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // For example {GRANTED, DENIED} returns false on the second entry, while {GRANTED,
        // GRANTED} falls through to true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 下次申请弹框吗
     */
    private boolean isShowRequestPermission(String[] permissions) {
        // Returns false at the first permission without a rationale; an empty array returns true.
        // Example: a rationale for CAMERA but not for storage gives false.
        boolean isShow = true;
        for (String permission : permissions) {
            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (!isShow) {
                return isShow;
            }
        }
        return true;
    }

    /**
     * 创建Permission相关信息
     */
    protected CyPermissionInfo createPermission(String... permissionGroup) {
        // Title and agree and reject texts come from string resources, read through the
        // default-configuration getResources; the given permissions become the group that is
        // requested.
        CyPermissionInfo cyPermissionInfo = new CyPermissionInfo();
        cyPermissionInfo.setTitle(getResources().getString(R.string.friend_tips));
        cyPermissionInfo.setAgreeText(getResources().getString(R.string.permission_agree));
        cyPermissionInfo.setDisAgreeText(getResources().getString(R.string.permission_reject));
        cyPermissionInfo.setPermissionGroup(permissionGroup);
        return cyPermissionInfo;
    }


    public void showSuccess(int msgId) {
        showMsg(msgId);
        // showMsg has just assigned msgLoadingDialog, unless it dropped the message (finishing or
        // destroyed) before any dialog was made. The dialog is restyled after its message is set.
        if (msgLoadingDialog != null) {
            msgLoadingDialog.asSuccess();
        }
    }

    /**
     * Same flow as showSuccess, with the current message dialog styled as a warning.
     */
    public void showWarn(int msgId) {

        showMsg(msgId);
        if (msgLoadingDialog != null) {
            msgLoadingDialog.asWarn();
        }
    }

    public void showMsg(int msgId) {

        String msg = getResources().getString(msgId);
        showMsg(msg);

    }

    public void showMsg(String msg) {

        // Nothing is shown once the activity is finishing or destroyed, and no close is scheduled.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Removing the pending close and cancelling the old dialog before building a new one keeps
        // one message dialog alive at a time.
        handler.removeCallbacks(cancelDialog);
        if (msgLoadingDialog != null) {
            msgLoadingDialog.cancel();
        }
        // The dialog is cancelable by back key and by touching outside, besides the timed close
        // posted below.
        msgLoadingDialog = new MsgLoadingDialog(this);
        msgLoadingDialog.message(msg);
        msgLoadingDialog.setCancelable(true);
        msgLoadingDialog.setCanceledOnTouchOutside(true);
        //2秒后自动关闭
        handler.postDelayed(cancelDialog, 2000);

    }
}
