/*
 * Updates the watch firmware in two stages: a download, then a push to the device. initView closes
 * the screen at once if RAMCache holds no pending firmware. Otherwise it shows the current version
 * from SpMap and the new version and notes from the cached FirmwareInfoEntity. Tapping the check
 * button downloads the package with YCDownloader. On success the button is hidden and otaCode
 * passes the file to CYOtaHelper, whose progress, success and failure callbacks are moved onto the
 * UI thread. While CYOtaHelper reports a push in progress, both the title back arrow and the
 * hardware back key refuse to leave. On success the cached firmware is cleared, OTA_FINISH is
 * broadcast, and the screen closes after three seconds.
 */
package com.app.cy.GsFit.main.device.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.views.dialog.OTAResultDialog;

import java.io.File;
import java.util.Locale;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.progress.NpRectProgressView;

import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.Sdk.manager.syncOrDial.CYOtaHelper;
import sdk.cywx.sdkData.data.watch.CYOtaPushPara;

import ycnet.runchinaup.core.ycimpl.parser.YCDownloader;

public class OTAActivity extends TitleActivity {
    @BindView(R.id.tv_firmware_loc)
    TextView tv_firmware_loc;//当前固件
    @BindView(R.id.tv_firmware_net)
    TextView tv_firmware_net;//新固件版本名称
    /**
     * Fed the raw progress fraction from the push callback; the label multiplies the same value by
     * 100 to show a percent.
     */
    @BindView(R.id.npRectProgressView)
    NpRectProgressView npRectProgressView;
    @BindView(R.id.tv_ota_progress)
    TextView tv_ota_progress;

    @BindView(R.id.btn_ota_check)
    Button btn_ota_check;
    @BindView(R.id.tv_update_content)
    TextView tv_update_content;

    /**
     * Kept in a field so onDestroy can dismiss it. Each result shown replaces it.
     */
    private OTAResultDialog otaResultDialog;

    @Override
    protected void initView() {
        super.initView();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every later read of getLastDeviceFirmware assumes it is non-null. So the screen finishes
        // here instead of drawing without a target version, and the return skips the rest of
        // setup.
        if (RAMCache.getInstance().getLastDeviceFirmware() == null) {
            finish();
            return;
        }

        titleBar.setTitle("");
        String strFirmLoc = getResources().getString(R.string.firmware_loc);
        // The prefix comes from resources and is followed by the version saved in SpMap, not the
        // cached one.
        tv_firmware_loc.setText(strFirmLoc + SpMap.getDeviceFirmware());

        // Overrides the title back arrow: during a push it shows a message and stays on the
        // screen.
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CYOtaHelper.getInstance().isPushing()) {
                    showMsg(R.string.is_ota_ing);
                    return;
                }
                finish();
            }
        });

        String strFirmNet = getResources().getString(R.string.firmware_net);
        tv_firmware_net.setText(strFirmNet + RAMCache.getInstance().getLastDeviceFirmware().getFirVersion());
        // A null or empty mark becomes an empty string, so setText never gets null.
        String str = "";
        if (!TextUtils.isEmpty(RAMCache.getInstance().getLastDeviceFirmware().getMark())) {
            str = RAMCache.getInstance().getLastDeviceFirmware().getMark();
        }
        tv_update_content.setText(str);
        //初始化控件
        npRectProgressView.setUseRoundMode(true);
        // Sets the track colour. With round mode and zero progress, this gives the bar its look
        // before any push.
        npRectProgressView.setBgColor(0xffA3EAC3);
        npRectProgressView.setProgressColor(getResources().getColor(R.color.colorPrimary));
        npRectProgressView.setProgress(0f);

    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_ota;
    }

    @OnClick({R.id.btn_ota_check})
    void click(View view) {
        // The push only starts once the download succeeds. The loading indicator stays until the
        // download reports success or failure.
        if (view.getId() == R.id.btn_ota_check) {//确定更新
            showLoading(R.string.download_firmware, false);
            //下载文件之后再发起ota操作
            FirmwareInfoEntity netFirmInfo = RAMCache.getInstance().getLastDeviceFirmware();
            downLoadOTAFirmware(netFirmInfo.getUpdatePackageUrl(), netFirmInfo.getFirVersion());
        }
    }

    /**
     * Starts pushing a downloaded file to the watch. The callbacks may come from another thread,
     * so every UI change is wrapped in runOnUiThread. hadComplete is looked up once and made final
     * so the callbacks can use it.
     */
    public void otaCode(File file) {
        final String hadComplete = getResources().getString(R.string.had_complete);
        CYOtaPushPara cyOtaPushPara = new CYOtaPushPara();
        cyOtaPushPara.setFilePath(file.getPath());

        CYOtaHelper.getInstance().startPush(cyOtaPushPara, new CYDialOrWallPushCallback() {
            @Override
            public void onProgress(final float progress, int totalLength, int sendCount) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        npRectProgressView.setProgress(progress);
                        // The percent is truncated. For example, progress 0.457 becomes 45.7, then
                        // intValue gives 45, shown as the label plus "45%". Locale.US keeps the
                        // digits ASCII.
                        tv_ota_progress.setText(String.format(Locale.US, "%s %d%%", hadComplete, Float.valueOf(progress * 100).intValue()));
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With the cache cleared, reopening this screen would hit the initView
                        // guard and close at once.
                        RAMCache.getInstance().setLastDeviceFirmware(null);

                        //通知OTA完成
                        ObjObserver.getInstance().notifyObj(ObjType.OTA_FINISH);

                        otaResultDialog = new OTAResultDialog(OTAActivity.this).showSuccess();
                        otaResultDialog.setCanceledOnTouchOutside(false);

                        // Removes anything already queued on the inherited handler, then schedules
                        // the close 3000 ms later.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                    }
                });
            }

            @Override
            public void onFailure(int lastOtaPackageIndex, int lastSendSliceCount) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure indexes are not used. The user sees the failure dialog, and
                        // since the check button is already hidden, the screen offers no new
                        // attempt.
                        otaResultDialog = new OTAResultDialog(OTAActivity.this).showFailure();
                        otaResultDialog.setCanceledOnTouchOutside(false);
                    }
                });
            }
        });


    }

    /**
     * 下载固件
     */
    void downLoadOTAFirmware(String url, String version) {
        NpLog.log("url = " + url);
        // The file is named DFU_ plus the version, so version 1.2.3 gives DFU_1.2.3 under ota/ in
        // the app's external files dir. Downloading the same version again targets the same path.
        String binName = "DFU_" + version;
        NpLog.log("binName = " + binName);
        String path = getExternalFilesDir("ota/").getPath();
        File downLoadFile = new File(path, binName);
        NpLog.log("OTA文件路径:" + downLoadFile.getPath());
        YCDownloader.getYcDownloader()
                .download(url, downLoadFile, new YCDownloader.OnDownloadListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The exception may be null, so it is only printed when present.
                        if (e != null)
                            e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelLoading();
                                showMsg(R.string.firmware_download_failure);
                            }
                        });

                    }

                    @Override
                    public void onProgress(float v) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        NpLog.log("下载成功，file = " + file.length());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelLoading();
                                // Hiding the button stops a second download or push from being
                                // started.
                                btn_ota_check.setVisibility(View.GONE);

                                String hadCompleteLabel = getResources().getString(R.string.had_complete);
                                tv_ota_progress.setText(hadCompleteLabel + " 0%");
                            }
                        });
                        // Called directly in the download callback, not inside the posted
                        // Runnable. It runs on whatever thread delivered onSuccess, so the push
                        // may start before the UI update above runs.
                        otaCode(file);
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key during a push; returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && CYOtaHelper.getInstance().isPushing()) {
            showMsg(R.string.is_ota_ing);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity for Bluetooth connection callbacks when it comes to the front;
        // onDestroy unregisters it.
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);

        //释放对话框
        if (otaResultDialog != null) {
            // Dismisses the result dialog so it is not left attached to a destroyed activity.
            otaResultDialog.dismiss();
            otaResultDialog = null;
        }

    }
}
