/*
 * Shows one watch face passed in the intent as a serialized DialEntity under the key "data", and
 * lets the user make it the current face, install it or delete it. A tap on the face area either
 * sets an installed or "8" face by its hex code right away, or asks for storage permission,
 * fetches a download URL, downloads and unpacks the archive, and pushes the file named "Clock…"
 * through CYDialPushHelper. Deletion sends a command whose answer comes back through
 * wristbandDataCallback, which is registered in initView and removed in onDestroy. isDownloading
 * and CYDialPushHelper.isPushing() block leaving the screen and starting a second install.
 * refreshDialInfo redraws the button from RAMCache after every change.
 */
package com.app.cy.GsFit.main.device.activity.dial;

import android.Manifest;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.dial.DialEntity;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.utils.ZipUtils;
import com.app.cy.GsFit.views.dialog.ConfirmDialog;
import com.app.cy.GsFit.views.dialog.OTAResultDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.process.CircleImageProcessor;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.progress.NpRectProgressView;

import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.command.CommandSendResult;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.Sdk.manager.syncOrDial.CYDialPushHelper;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.parser.YCDownloader;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * @describe： 表盘信息界面
 */

public class DialInfoActivity extends TitleActivity {

    @BindView(R.id.iv_dial_image)
    SketchImageView iv_dial_image;
    @BindView(R.id.tv_dial_size)
    TextView tv_dial_size;
    @BindView(R.id.tv_dial_downCount)
    TextView tv_dial_downCount;
    @BindView(R.id.npRectProgressView)
    NpRectProgressView npRectProgressView;
    @BindView(R.id.tv_dial_progress)
    TextView tv_dial_progress;

    /**
     * dialEntity comes from the intent. dialCode is its code with "0x" removed, and it is the key
     * compared against RAMCache's current name and installed list. isDownloading is true from the
     * URL request until the download succeeds or fails, and it is written from network callback
     * threads.
     */
    private DialEntity dialEntity;
    private String dialCode;
    private boolean isDownloading = false;

    @Override
    protected int loadLayout() {
        return R.layout.activity_dial_info;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, but removed only in onDestroy.
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);
        // Pairs with the registration at the end of initView, so delete answers are heard for the
        // whole life of the screen.
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);
    }

    @Override
    protected void initView() {
        super.initView();
        iv_dial_image.getOptions().setProcessor(CircleImageProcessor.getInstance());
        this.dialEntity = (DialEntity) getIntent().getSerializableExtra("data");
        // With no entity, initView stops here: no title listeners, no wristband callback and no
        // dialCode are set up.
        if (dialEntity == null) {
            return;
        }

        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the hardware back key in onKeyDown: the screen can't be left while
                // a download or a push is running.
                if (isDownloading) {
                    showWarn(R.string.is_download_dial);
                } else if (CYDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                } else {
                    finish();
                }
            }
        });

        titleBar.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(DialInfoActivity.this) {
                    @Override
                    protected void onSure() {
                        showLoading();
                        // The loading spinner stays up only if the command was sent; it is then
                        // closed by wristbandDataCallback on the DELETE_PUSH_DIAL answer or on its
                        // timeout.
                        CommandSendResult result = CYCommandManager.deletePushDial(new CYDayOrNo(dialCode));
                        if (result != CommandSendResult.SUCCESSFUL) {
                            cancelLoading();
                        }
                    }
                }.message(R.string.sure_delete_dial);
            }
        });

        npRectProgressView.setUseRoundMode(true);
        npRectProgressView.setProgress(0);
        NpLog.log("点击的表盘 = " + new Gson().toJson(dialEntity));
        NpLog.log("当前设备表盘 = " + new Gson().toJson(RAMCache.getInstance().getCurrentDialName()));
        NpLog.log("当前设备表盘列表 = " + new Gson().toJson(RAMCache.getInstance().getAllDials()));
        iv_dial_image.displayImage(dialEntity.getCover());

        // replace removes every "0x", not only a leading one; for example "0x8001" becomes "8001",
        // which starts with "8" and so counts as installable without a download.
        dialCode = dialEntity.getCode().replace("0x", "");

        refreshDialInfo();
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);

    }

    @OnClick(R.id.rl_dial)
    void click(View v) {

        // Tapping the face that is already current does nothing.
        if (dialCode.equals(RAMCache.getInstance().getCurrentDialName())) {
            return;
        }

        // 已安装或内置表盘直接设为当前表盘，否则下载并推送
        if (RAMCache.getInstance().getAllDials().contains(dialCode) || dialCode.startsWith("8")) {
            // The numeric value decoded from the hex bytes is only logged; the device command is
            // given the hex string itself.
            String hexEncode = dialCode;
            int dialNo = BtDataUtil.byte2IntLR(BtDataUtil.hexStr2Byte(hexEncode));
            NpLog.log("表盘HEX编号 = " + hexEncode);
            NpLog.log("表盘数字编号 = " + dialNo);
            // RAMCache and the observers are updated only when the command was sent successfully;
            // otherwise the tap silently changes nothing.
            if (CYCommandManager.setCurrentDial(new CYDayOrNo(hexEncode)) == CommandSendResult.SUCCESSFUL) {
                RAMCache.getInstance().setCurrentDialName(hexEncode);
                ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                refreshDialInfo();
            }
            return;
        }


        // Storage permission is requested before any download, and onDisagree leaves the screen
        // unchanged.
        CyPermissionInfo info = createPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.setMessage(getResources().getString(R.string.permission_dial));
        basePermissionService.setPermissionInfo(info);
        CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
            @Override
            public void onGetPermissionResult(boolean result) {
                if (result) {

                    // Checks run in order: push in progress, then download in progress, then
                    // network, and each one stops the install with its own warning.
                    if (CYDialPushHelper.getInstance().isPushing()) {
                        showWarn(R.string.is_pushing_dial);
                        return;
                    }

                    if (isDownloading) {
                        showWarn(R.string.is_download_dial);
                        return;
                    }
                    // With no network the request is not sent and no answer would clear the flag.
                    if (!isNetWorkAvailableTip()) {
                        return;
                    }
                    // Set before the request so that a second tap is rejected. It is cleared in
                    // getDownUrl's onError or in the download's onFailure or onSuccess.
                    isDownloading = true;

                    tv_dial_progress.setText(R.string.dial_down_ing);
                    tv_dial_progress.setTextColor(getResources().getColor(R.color.black));

                    // Switches the bar to the downloading background colour before the URL request
                    // goes out.
                    npRectProgressView.setBgColor(0x90FF770F);
                    npRectProgressView.invalidate();
                    getDownUrl(dialEntity.getId());
                }
            }

            @Override
            public void onDisagree() {

            }
        });

    }

    /**
     * Picks one of three states: current face (grey bar, "current" text), installed or "8" face
     * ("set as current"), or otherwise "install". Only codes starting with "0" show size, download
     * count and the delete icon.
     */
    private void refreshDialInfo() {

        tv_dial_progress.setTextColor(getResources().getColor(R.color.white));

        if (dialCode.startsWith("0")) {
            ((View) tv_dial_size.getParent()).setVisibility(View.VISIBLE);
            // Bytes are converted to megabytes with two decimals; for example a total of 2097152
            // gives 2097152/1024/1024 = 2.00, shown as "2.00M".
            tv_dial_size.setText(String.format(Locale.US, "%.2fM", Float.valueOf(dialEntity.getTotal()) / 1024 / 1024));
            String downCount = getResources().getString(R.string.down_count);
            // The download count is parsed as a float and cut to an int, so 12.7 shows as 12
            // followed by the localized suffix.
            tv_dial_downCount.setText(String.format(Locale.US, "%d%s", Float.valueOf(dialEntity.getDownNum()).intValue(), downCount));
        }


        if (dialCode.equals(RAMCache.getInstance().getCurrentDialName())) {
            npRectProgressView.setBgColor(getResources().getColor(R.color.color9));
            npRectProgressView.setProgress(0);
            npRectProgressView.invalidate();
            tv_dial_progress.setText(R.string.dial_current);
            if (dialCode.startsWith("0")) {
                titleBar.setRightImage(-1);
            }
        } else if (RAMCache.getInstance().getAllDials().contains(dialCode) || dialCode.startsWith("8")) {
            tv_dial_progress.setText(R.string.set_dial_current);
            npRectProgressView.setBgColor(getResources().getColor(R.color.colorPrimary));
            npRectProgressView.invalidate();
            if (dialCode.startsWith("0")) {
                // Only "0" faces that are installed but not current get the delete icon.
                titleBar.setRightImage(R.mipmap.ico_dial_delete);
            }
        } else {
            tv_dial_progress.setText(R.string.dial_install);
            npRectProgressView.setBgColor(getResources().getColor(R.color.colorPrimary));
            npRectProgressView.invalidate();
        }
    }

    private void getDownUrl(String dialId) {

        // On success the returned string is used as the archive URL; on error the flag is cleared
        // and the button is redrawn on the UI thread, so the user can tap again.
        NetManager.getNetManager().getDialDownloadPath(dialId, new YCResponseListener<YCRespData<String>>() {
            @Override
            public void onSuccess(YCRespData<String> stringYCRespData) {
                downLoadDial(stringYCRespData.getData());
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                super.onError(statusCode, error_msg);
                isDownloading = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDialInfo();
                    }
                });
            }
        });
    }

    /**
     * Holds the most recent push-failure dialog.
     */
    OTAResultDialog otaResultDialog;

    /**
     * 下载表盘文件
     */
    void downLoadDial(String downloadPath) {
        // The code is recomputed into a final local that shadows the field, so the push callbacks
        // can capture it. The archive goes to the app's external files directory under
        // "dial/<code>", named after the URL's last path segment; for example ".../a/face.7z"
        // gives "face.7z".
        final String dialCode = dialEntity.getCode().replace("0x", "");
        String dialFileName = downloadPath.substring(downloadPath.lastIndexOf("/") + 1);
        String dialDirPath = getExternalFilesDir("dial/" + dialCode).getPath();
        final File zipFile = new File(dialDirPath, dialFileName);
        CYLog.logAndSave("表盘7z文件路径:" + zipFile.getPath());
        YCDownloader.getYcDownloader().download(downloadPath, zipFile, new YCDownloader.OnDownloadListener() {
            @Override
            public void onProgress(float intProgress) {
                CYLog.logAndSave("下载进度 intProgress = " + intProgress);
            }

            @Override
            public void onFailure(Exception e) {
                CYLog.logAndSave("下载失败 = Activity");
                if (!TextUtils.isEmpty(e.getMessage())) {
                    CYLog.logAndSave("下载失败 = " + e.getMessage());
                }
                e.printStackTrace();
                isDownloading = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDialInfo();
                        showWarn(R.string.net_exception);
                    }
                });
            }

            @Override
            public void onSuccess(File file) {
                // Cleared as soon as the file arrives, before the unpack and push.
                isDownloading = false;
                // If getActivity() yields null, the unpack and push are skipped entirely.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the bar to an empty install-progress look before the push reports
                        // progress.
                        npRectProgressView.setUseRoundMode(true);
                        npRectProgressView.setBgColor(getResources().getColor(R.color.bg_dial_install));
                        npRectProgressView.setProgressColor(getResources().getColor(R.color.colorPrimary));
                        npRectProgressView.setProgress(0);
                        tv_dial_progress.setTextColor(getResources().getColor(R.color.black));
                    }
                });

                CYLog.log("下载成功，file = " + file.length());
                CYLog.log("解压前 = " + zipFile.getPath());
                CYLog.log("解压后 = " + zipFile.getParentFile().getPath());
                try {
                    // Unpacks next to the archive. A failure is only logged, and the search below
                    // still scans whatever is in the directory.
                    ZipUtils.unCompress(zipFile, zipFile.getParentFile());
                } catch (IOException e) {
                    e.printStackTrace();
                    CYLog.logAndSave("解压失败 = " + e.getMessage());
                }

                CYDialPushPara para = new CYDialPushPara();

                File dialDirFile = new File(dialDirPath);
                File[] listFiles = dialDirFile.listFiles();
                File dialResFile = null;
                // The last listed entry whose name starts with "Clock" wins. If there is none,
                // para gets no path or name before it is pushed.
                for (File listFile : listFiles) {
                    if (listFile.getName().startsWith("Clock")) {
                        dialResFile = listFile;
                    }
                }

                if (dialResFile != null) {
                    para.setFilePath(dialResFile.getPath());
                    para.setDialResName(dialResFile.getName());
                }

                // Gives the thread that delivered onSuccess a message queue. Looper.loop() at the
                // end then blocks that thread until a push callback quits the looper.
                Looper.prepare();
                // Quit when the push ends, so loop() returns and this thread ends.
                final Looper pushLooper = Looper.myLooper();
                CYLog.logAndSave("推送表盘 = " + new Gson().toJson(para));

                CYDialPushHelper.getInstance().startPush(para, new CYDialOrWallPushCallback() {
                    @Override
                    public void onProgress(final float progress, int stepNum, int count) {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NpLog.log("progress = " + progress);
                                npRectProgressView.setProgress(progress);
                                // The push progress is a fraction; for example 0.456 × 100 = 45.6,
                                // cut to 45 and shown as "45%".
                                String percent = String.format(Locale.US, "%d%%", Float.valueOf(progress * 100).intValue());
                                String installIng = getResources().getString(R.string.dial_install_ing);
                                tv_dial_progress.setText(installIng + " " + percent);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // The looper is quit before the activity check, so the blocked thread ends
                        // even when the screen is gone.
                        pushLooper.quitSafely();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CYLog.logAndSave("表盘推送完成 = " + dialCode);
                                // The face is recorded as both current and installed, so the
                                // refreshDialInfo call below shows the "current" state and
                                // replaces the text set just before it.
                                RAMCache.getInstance().setCurrentDialName(dialCode);
                                RAMCache.getInstance().addDialToAllDial(dialCode);
                                tv_dial_progress.setText(R.string.dial_installed);
                                refreshDialInfo();
                                ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);//刷新当前表盘、刷新表盘列表
                                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_DIAL_LIST);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, int opsCode) {
                        pushLooper.quitSafely();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshDialInfo();
                                // The failure dialog receives opsCode first and errorCode second,
                                // the reverse of the callback's order.
                                otaResultDialog = new OTAResultDialog(DialInfoActivity.this)
                                        .showPushDialFailure(opsCode, errorCode);
                            }
                        });
                    }
                });
                Looper.loop();
            }
        });
    }


    /**
     * Reacts only to DELETE_PUSH_DIAL. Answers to any other command are ignored.
     */
    CYDataCallback wristbandDataCallback = new CYDataCallback() {
        @Override
        public void onGetData(CYBaseData baseData) {
            if (baseData != null && baseData.getWristbandCommandEnum() == CYCommandEnum.DELETE_PUSH_DIAL) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        showSuccess(R.string.dial_delete_success);
                        // The deleted code is removed from the cached installed list, both dial
                        // observers are notified, and the screen closes.
                        RAMCache.getInstance().getAllDials().remove(dialCode);
                        ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_DIAL_LIST);
                        finish();
                    }
                });
            }
        }

        @Override
        public void onTimeOut(CYTimeout cyTimeout) {
            // A delete timeout only closes the loading spinner; no message is shown and the screen
            // stays open.
            if (cyTimeout.getWristbandCommandEnum() == CYCommandEnum.DELETE_PUSH_DIAL) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                    }
                });
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished while a download
        // or push runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDownloading) {
                showWarn(R.string.is_download_dial);
                return true;
            } else if (CYDialPushHelper.getInstance().isPushing()) {
                showWarn(R.string.is_pushing_dial);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
