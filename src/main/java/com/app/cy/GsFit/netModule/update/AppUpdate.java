/*
 * Checks the server for a newer app build and, when one exists, starts an in-app update dialog and
 * download through the appupdate DownloadManager. checkUpdate skips the check on Google ROMs,
 * otherwise calls getAppCheck. isANewVersionApp then compares the reply's numVersion with the
 * installed version code, and showNewVersion builds the download on the UI thread. The caller's
 * CheckCallback is told the check finished on every path, before any dialog or tip appears. One
 * eagerly created instance keeps the last configured DownloadManager in manager.
 */
package com.app.cy.GsFit.netModule.update;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseActivity;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.app.AppVersionEntity;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;

import java.util.Locale;

import npBase.BaseCommon.util.NpAppBaseUtils;

import npLog.nopointer.core.NpLog;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

public class AppUpdate {
    private static AppUpdate instance = new AppUpdate();
    private DownloadManager manager;

    public static AppUpdate getInstance() {
        return instance;
    }

    private AppUpdate() {
    }

    /**
     * isTipsLast asks for an is-last-version warning when no update is offered; checkCallback may
     * be null. activity is used without a null check on the Google ROM path and when an update is
     * found, so callers must pass one there.
     */
    public void checkUpdate(final BaseActivity activity, boolean isTipsLast, final AppUpdateUtils.CheckCallback checkCallback) {
        //Google 版本不检查App更新
        boolean googleRom = NpAppBaseUtils.isGoogleRom(MainApplication.getMainApplication());
        NpLog.log("isGoogleRom : " + googleRom);
        // This path makes no network call, and the finish callback and optional tip run
        // synchronously on the caller's thread.
        if (googleRom) {
            if (checkCallback != null) {
                checkCallback.onCheckFinish();
            }
            if (isTipsLast) {
                activity.showWarn(R.string.is_last_version);
            }
            return;
        }
        // UI work inside these callbacks goes through runOnUiThread, so the listener's thread does
        // not matter for the warnings and dialog.
        NetManager.getNetManager().getAppCheck(new YCResponseListener<YCRespData<AppVersionEntity>>() {

            @Override
            public void onSuccess(YCRespData<AppVersionEntity> data) {
                // Finish is signalled first, whatever the reply holds.
                if (checkCallback != null) {
                    checkCallback.onCheckFinish();
                }
                // A null reply, a null payload or an empty download URL all count as no newer
                // version.
                if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getUpdatePackageUrl())) {
                    //没有最新版本
                    if (isTipsLast) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showWarn(R.string.is_last_version);
                                }
                            });
                        }
                    }
                    return;
                }

                final AppVersionEntity appVersionEntity = data.getData();
                // A URL alone is not enough; the remote version code must also be higher.
                if (isANewVersionApp(appVersionEntity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNewVersion(activity, appVersionEntity);
                        }
                    });
                } else {
                    if (isTipsLast) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showWarn(R.string.is_last_version);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On error no tip is shown, even with isTipsLast; only the callback fires.
                super.onError(code, desc);
                if (checkCallback != null) {
                    checkCallback.onCheckFinish();
                }
            }
        });
    }


    /**
     * 显示新版本并开始下载
     *
     * @param activity
     * @param appVersionEntity
     */
    private void showNewVersion(Activity activity, AppVersionEntity appVersionEntity) {
        // Forced upgrade follows upFlag; notification progress is on and the background toast is
        // off.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成后自动跳转安装页面
                .setJumpInstallPage(true)
                //设置按钮的颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                .setShowBgdToast(false)
                //设置强制更新
                .setForcedUpgrade(appVersionEntity.isUpFlag())
        ;
        int remoteVersionCode = appVersionEntity.getNumVersion();
        String versionName = appVersionEntity.getAppVersion();
        String downloadUrl = appVersionEntity.getUpdatePackageUrl();
        NpLog.log("appVersionCode = " + remoteVersionCode);
        long fileSize = appVersionEntity.getFileSize();
        // The first division is integer and the second float. For example, 5452595 bytes gives
        // 5324, then 5.199…, formatted as 5.2M. Locale.US keeps the decimal point a dot.
        String apkSize = String.format(Locale.US, "%.1fM", fileSize / 1024 / 1024.0f);
        String updateMark = appVersionEntity.getUpdateMark();
        // Any default locale whose string contains zh_CN keeps updateMark; others, such as zh_TW
        // or en_US, get updateMarkEn.
        if (!isCN()) {
            updateMark = appVersionEntity.getUpdateMarkEn();
        }


        // The APK is named GsFit plus the server version name, e.g. GsFit2.1.0.apk.
        manager = DownloadManager.getInstance(activity)
                .setApkName("GsFit" + versionName + ".apk")
                .setApkUrl(downloadUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(false)
                .setConfiguration(configuration);
        // download() starts the library flow with the version code, name, size label and notes
        // gathered above.
        manager.setApkVersionCode(remoteVersionCode)
                .setApkVersionName(appVersionEntity.getAppVersion())
                .setApkSize(apkSize)
                .setApkDescription(updateMark)
                .download();
    }

    /**
     * Returns true only for a non-null entity with a non-empty URL and a strictly higher
     * numVersion. With an installed code of 20, remote 21 gives true and remote 20 gives false.
     */
    static boolean isANewVersionApp(AppVersionEntity appVersionEntity) {
        boolean isNewVersionApp;
        if (appVersionEntity == null || TextUtils.isEmpty(appVersionEntity.getUpdatePackageUrl())) {
            return false;
        }

        int localVersionCode = NpAppBaseUtils.getVersionCode(MainApplication.getMainApplication());
        int netVersionCode = appVersionEntity.getNumVersion();
        NpLog.log("localVersionCode = " + localVersionCode);
        NpLog.log("netVersionCode = " + netVersionCode);
        if (netVersionCode > localVersionCode) {//找到新版本  去升级
            isNewVersionApp = true;
        } else {
            isNewVersionApp = false;
        }
        return isNewVersionApp;
    }

    /**
     * Besides answering the locale question, every call sets AppUpdateUtils.isNeedUpdate to true,
     * including the calls from init and showNewVersion.
     */
    public static boolean isCN() {
        AppUpdateUtils.isNeedUpdate = true;
        String language = Locale.getDefault().toString();
        if (language.contains("zh_CN")) {
            return true;
        } else {
            return false;
        }
    }
}
