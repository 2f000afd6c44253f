/*
 * Base fragment that hands message, warning and loading dialogs to its hosting BaseActivity and
 * keeps its own copies of the command-readiness, network and permission checks. onCreate registers
 * the fragment with the observer bus and with the Bluetooth manager for watch data and connection
 * state, and onDestroy removes all three registrations. The network listener is added in onResume
 * and removed in onPause. Permission results are routed to the callback stored on
 * basePermissionService in the same way as in BaseActivity, and the data, timeout, observer and
 * connection callbacks are empty defaults for subclasses.
 */
package com.app.cy.GsFit.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.ble.BleHelper;
import com.app.cy.GsFit.netModule.NetWorkHelper;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.permission.core.CyBasePermissionService;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CySinglePermissionImpl;

import npBase.BaseCommon.base.fragment.NpBaseFragment;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.ConnCallback;
import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYTimeout;

import ycnet.runchinaup.utils.NetworkUtils;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends NpBaseFragment implements NetWorkHelper.OnNetWorkListener, ObjObserver.ObjCallback, CYDataCallback, ConnCallback {
    /**
     * Created at the start of onCreate, before super.onCreate, and read back by
     * onRequestPermissionsResult.
     */
    protected CyBasePermissionService basePermissionService = null;

    /**
     * Host activity captured in onCreate; it is not updated afterwards.
     */
    public Context context;

    /**
     * Main-thread handler whose pending messages closeDialog clears when the view or the fragment
     * is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * Single reused Toast for the no-network notice, created lazily by toastNetState.
     */
    Toast netStateToast = null;

    protected void showMsg(int msgId) {
        // The host must be a BaseActivity or the cast throws ClassCastException; when the fragment
        // is detached getActivity is null and nothing is shown. The other dialog helpers below
        // follow the same pattern.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.showMsg(msgId);
        }
    }

    public void showSuccess(int msgId) {

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.showSuccess(msgId);
        }
    }

    public void showWarn(int msgId) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.showWarn(msgId);
        }
    }

    /**
     * 是否可以执行手表命令
     */
    public boolean isCanSendCommand() {

        // Same rule as BaseActivity: true only when connected and not syncing.
        boolean isConn = BtManager.getInstance().isBtConnected();
        boolean isSync = BleHelper.getInstance().isSyncDataing();


        if (isConn && !isSync) {
            return true;
        }
        return false;
    }

    /**
     * Connection is checked before sync state; failures are shown through the host activity's
     * message dialog.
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

    public boolean isNetWorkAvailableTip() {
        if (!NetworkUtils.isAvailable(MainApplication.getMainApplication())) {
            showMsg(R.string.network_disable);
            return false;
        }

        return true;
    }


    /**
     * Loading dialogs live on the host activity, so cancelLoading from either the activity or any
     * of its fragments closes the same dialog.
     */
    public void showLoading() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
    }

    public void showLoading(int msgId) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.showLoading(msgId);
        }
    }

    public void cancelLoading() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.cancelLoading();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        basePermissionService = new CySinglePermissionImpl();
        super.onCreate(savedInstanceState);
        // Taken after super.onCreate; observer, watch-data and connection callbacks are then
        // registered.
        context = getActivity();
        // Observer, watch data and connection callbacks are registered once per creation and
        // removed in onDestroy. The network listener is handled separately in onResume and onPause.
        ObjObserver.getInstance().registerCallback(this);
        BtManager.getInstance().registerWristbandCallback(this);
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Replays the current connection state once the view exists, so subclasses can react to it
        // without waiting for a change.
        onConnState(BtManager.getInstance().getBtConnState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; onPause removes it, so network loss is not reported to a
        // paused fragment.
        NetWorkHelper.getInstance().registerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NetWorkHelper.getInstance().unRegisterListener(this);
    }

    private void closeDialog() {
        // Clears all pending runnables and messages on this fragment's handler; it runs in both
        // onDestroyView and onDestroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
        // Every registration made in onCreate is undone here, after super.onDestroy and the
        // handler cleanup.
        ObjObserver.getInstance().unRegisterCallback(this);
        BtManager.getInstance().unRegisterWristbandCallback(this);
        BtManager.getInstance().unRegisterConnCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeDialog();
    }


    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringId) {
        // The int overload passes the resource id straight to Toast, while the String overload
        // shows the text as given.
        Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void startActivityAndFinish(Class<?> cls) {
        // The host is finished right after the start; getActivity must be non-null here or a
        // NullPointerException is thrown.
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onGetData(CYBaseData baseData) {

    }

    @Override
    public void onTimeOut(CYTimeout timeOut) {

    }

    @Override
    public void onObserver(ObjType objType, Object value) {

    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onNetNotAvailable() {
        // Returns early when detached, so the UI-thread post below needs no null check.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    void toastNetState() {
        // The first call creates the Toast with getContext; later calls reset text and duration on
        // the same instance before showing it.
        if (netStateToast == null) {

            netStateToast = Toast.makeText(getContext(), R.string.not_network, Toast.LENGTH_SHORT);
        } else {
            netStateToast.setText(R.string.not_network);
            netStateToast.setDuration(Toast.LENGTH_SHORT);
        }
        netStateToast.show();
    }

    @Override
    public void onConnState(ConnState connState) {

        // Default only checks attachment; initView calls this once with the current state, and
        // subclasses override it.
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void notSupport() {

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
        if (basePermissionService != null && basePermissionService instanceof CySinglePermissionImpl) {
            CySinglePermissionImpl singlePermission = (CySinglePermissionImpl) basePermissionService;
            // Grant state is computed before the info check, with the same rule as BaseActivity:
            // non-empty and all PERMISSION_GRANTED.
            boolean granted = isAllGetGroupPermission(grantResults);
            CyPermissionInfo cyPermissionInfo = basePermissionService.getPermissionInfo();
            if (cyPermissionInfo == null) {
                return;
            }

            if (granted) {
                NpLog.log("授权该权限组下所有申请的权限，同意");
                if (basePermissionService.getPermissionResultCallback() != null) {
                    basePermissionService.getPermissionResultCallback().onGranted(requestCode, cyPermissionInfo);
                }

            } else {
                NpLog.log("授权，不同意");
                // False when any permission has lost its rationale prompt; a mandatory permission
                // in that state is only logged, then onDeny is still called.
                boolean showRequestPermission = isShowRequestPermission(permissions);//代表请求该权限前，是否有弹框
                NpLog.log("showRequestPermission:" + showRequestPermission);
                if (cyPermissionInfo.isMustGetPermission() && !showRequestPermission) {
                    //代表必须权限，然后权限不弹框提示了，需要手动去授权
                    NpLog.log("必须权限，需要手动去授权了");
                } else {
                    NpLog.log("非必须权限，已经拒绝，下次会申请会弹框吗:" + showRequestPermission);
                }
                if (basePermissionService.getPermissionResultCallback() != null) {
                    basePermissionService.getPermissionResultCallback().onDeny(requestCode, showRequestPermission, cyPermissionInfo);
                }


            }
        }
    }

    /**
     * 当前权限流程，是否都同意
     */
    private boolean isAllGetGroupPermission(@NonNull int[] grantResults) {

        // An empty grantResults array (an interrupted request) counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // For example {DENIED} returns false at once; {GRANTED, GRANTED} returns true.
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
        boolean isShow = true;
        for (String permission : permissions) {
            // Asks through the host activity; returns false at the first permission without a
            // rationale, and true for an empty array.
            isShow = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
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
        // Builds the same dialog texts as BaseActivity.createPermission, read through the
        // fragment's resources.
        CyPermissionInfo cyPermissionInfo = new CyPermissionInfo();
        cyPermissionInfo.setTitle(getResources().getString(R.string.friend_tips));
        cyPermissionInfo.setAgreeText(getResources().getString(R.string.permission_agree));
        cyPermissionInfo.setDisAgreeText(getResources().getString(R.string.permission_reject));
        cyPermissionInfo.setPermissionGroup(permissionGroup);
        return cyPermissionInfo;
    }

    protected boolean isDeviceConn() {
        // Always false in the fragment, whereas BaseActivity.isDeviceConn always returns true.
        return false;
    }


}
