/*
 * Builds a custom watch face from five option rows (theme, color, time position, content above the
 * time, content below the time) and an optional background image, shows a live preview, and sends
 * the result to the device through the SDK. One CustomDialBean holds the settings. It is shared
 * with the item adapter, whose onChange callback refreshes the preview and enables saving. Saving
 * without a new image stores the bean and sends a settings command. Saving with an image first
 * converts it on a worker thread into two .bin files through a native routine, then a Handler
 * message starts the push on the main thread, and the settings are sent only after the push
 * succeeds. While a push runs, the back key, the title back button and reset are all refused.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.base.utils.ResourcesUtils;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.main.device.activity.dial.custom.adapter.DialOpsAdaper;
import com.app.cy.GsFit.main.device.activity.dial.custom.adapter.DialOpsItemAdaper;
import com.app.cy.GsFit.main.device.activity.dial.custom.bean.CustomBean;
import com.app.cy.GsFit.main.device.activity.dial.custom.bean.CustomItems;
import com.app.cy.GsFit.main.device.activity.dial.custom.bean.CustomUtils;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.sp.SharedPrefereceCustomDial;
import com.app.cy.GsFit.sp.bean.CustomDialBean;
import com.app.cy.GsFit.views.dialog.ConfirmDialog;
import com.app.cy.GsFit.views.dialog.OTAResultDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.process.CircleImageProcessor;

import npBase.BaseCommon.base.activity.CropParameterUtils;
import npBase.BaseCommon.extend.lzy.imagepicker.bean.ImageItem;

import npLog.nopointer.core.NpLog;

import npwidget.extra.kongzue.dialog.interfaces.OnMenuItemClickListener;
import npwidget.extra.kongzue.dialog.util.DialogSettings;
import npwidget.extra.kongzue.dialog.v3.BottomMenu;
import npwidget.nopointer.progress.NpRectProgressView;

import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.Sdk.manager.syncOrDial.CYCustomDialPushHelper;
import sdk.cywx.sdkData.data.watch.dial.CYCustomDial;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;
import sdk.cywx.sdkExtra.log.CYLog;

/**
 * Relies on members it does not declare, such as titleBar, showWarn, getActivity, handler,
 * basePermissionService, createPermission, cropWithGallery and cropCamera. These come from
 * TitleActivity or its ancestors.
 */
public class CustomDialActiviy extends TitleActivity {
    static {
        // Loads the native library that implements png2abm when the class is initialized. If the
        // library is missing, the UnsatisfiedLinkError is thrown here, before any conversion is
        // tried.
        System.loadLibrary("pic_process");
    }

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.ll_custom_preview)
    LinearLayout ll_custom_preview;
    @BindView(R.id.iv_dial_custom_time)
    ImageView iv_dial_custom_time;
    @BindView(R.id.iv_dial_custom_time_top_content)
    ImageView iv_dial_custom_time_top_content;
    @BindView(R.id.iv_dial_custom_time_bottom_content)
    ImageView iv_dial_custom_time_bottom_content;
    @BindView(R.id.npRectProgressView)
    NpRectProgressView npRectProgressView;
    @BindView(R.id.siv_image_dial)
    SketchImageView siv_image_dial;

    /**
     * The array index doubles as the step passed to showOps, and showOps uses the same index into
     * customBeanList. This order must therefore match the order of rows returned by
     * CustomUtils.loadCustomData.
     */
    @BindViews(
            {
                    R.id.rcy_ops_items_theme_list,
                    R.id.rcy_ops_items_color_list,
                    R.id.rcy_ops_items_time_list,
                    R.id.rcy_ops_items_time_top_list,
                    R.id.rcy_ops_items_time_bottom_list,
            })
    RecyclerView rcy_ops_items_list[];

    @BindView(R.id.rcy_ops_list)
    RecyclerView rcy_ops_list;

    @BindView(R.id.mask_view)
    View mask_view;

    @Override
    protected int loadLayout() {
        return R.layout.activity_custom_dial;
    }


    private DialOpsAdaper dialOpsAdaper = null;
    /**
     * One entry per option row, filled once in initView. It backs the top selector row, whose
     * clicks call showOps with the clicked position.
     */
    private List<CustomBean> customBeanList = new ArrayList<>();


    /**
     * True between picking an image and a successful push. It decides whether save runs the image
     * conversion and push or only sends settings. A failed push leaves it true, so the next save
     * converts the image again.
     */
    private boolean isChoiceImage = false;


    @Override
    protected void initView() {
        super.initView();
        titleBar.setVisibility(View.VISIBLE);
        siv_image_dial.getOptions().setProcessor(CircleImageProcessor.getInstance());
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving during a push is refused with a warning; the same guard appears in
                // reset, save and onKeyDown.
                if (CYCustomDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                    return;
                }
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CYCustomDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                    return;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity()) {
                    @Override
                    protected void onSure() {
                        // Reset returns the bean to its defaults and clears the image path and a
                        // picked image. It then sends these settings right away and disables the
                        // save button.
                        isChoiceImage = false;
                        customDialBean.setColor(0);
                        customDialBean.setChangeBg(false);
                        customDialBean.setUseDefaultBg(true);
                        customDialBean.setTheme(0);
                        customDialBean.setColor(0);
                        customDialBean.setTimePosition(0);
                        customDialBean.setTimeTop(1);
                        customDialBean.setTimeBottom(2);
                        customDialBean.setImagePath(null);
                        siv_image_dial.setImageResource(R.mipmap.img_custom_bg_default);
                        CustomUtils.updateShowPreview(customDialBean,
                                ll_custom_preview,

                                iv_dial_custom_time_top_content,
                                iv_dial_custom_time,
                                iv_dial_custom_time_bottom_content
                        );
                        dialOpsItemAdaper.notifyDataSetChanged();
                        enableBtn(false);

                        setDial();
                    }
                };
                confirmDialog.message(R.string.sure_custom_default);
            }
        });
        npRectProgressView.setUseRoundMode(true);
        npRectProgressView.setProgress(0f);
        npRectProgressView.setBgColor(getResources().getColor(R.color.bg_dial_install));
        npRectProgressView.setProgressColor(getResources().getColor(R.color.colorPrimary));

        // No saved settings yields null, and the screen then starts from a bean with its default
        // field values.
        customDialBean = SharedPrefereceCustomDial.read();
        if (customDialBean == null) {
            customDialBean = new CustomDialBean();
        }
        customBeanList.clear();
        customBeanList.addAll(CustomUtils.loadCustomData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_ops_list.setLayoutManager(layoutManager);
        dialOpsAdaper = new DialOpsAdaper(this, customBeanList) {
            @Override
            protected void onItemClick(int position) {
                showOps(position);

            }
        };
        rcy_ops_list.setAdapter(dialOpsAdaper);


        customItemsList.clear();
        // Seeds the item list with the first row's items before the item adapter is built on it.
        // showOps later clears and refills this same list object, not a new one.
        customItemsList.addAll(customBeanList.get(0).getCustomItemsList());
        dialOpsItemAdaper = new DialOpsItemAdaper(this, customItemsList) {
            @Override
            protected void onChange() {

                enableBtn(true);
                CustomUtils.updateShowPreview(CustomDialActiviy.this.customDialBean,
                        ll_custom_preview,

                        iv_dial_custom_time_top_content,
                        iv_dial_custom_time,
                        iv_dial_custom_time_bottom_content
                );
            }
        };
        // Hands the adapter the same bean instance that the preview, setDial and the reset handler
        // read.
        dialOpsItemAdaper.setCustomDialBean(customDialBean);

        // Each row gets its own horizontal LayoutManager, because a RecyclerView LayoutManager can
        // be attached to only one RecyclerView at a time.
        for (int i = 0; i < rcy_ops_items_list.length; i++) {
            RecyclerView recyclerView = rcy_ops_items_list[i];
            LinearLayoutManager layoutManager_items = new LinearLayoutManager(this);
            layoutManager_items.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager_items);
        }

        // Must run after the layout managers and dialOpsItemAdaper exist, because it attaches that
        // adapter to row 0.
        showOps(0);

        CustomUtils.updateShowPreview(customDialBean,
                ll_custom_preview, iv_dial_custom_time_top_content, iv_dial_custom_time, iv_dial_custom_time_bottom_content
        );

        // A stored image path is shown only when the bean is not set to the default background. An
        // empty or null path falls back to the default drawable.
        if (customDialBean.isUseDefaultBg()) {
            siv_image_dial.setImageResource(R.mipmap.img_custom_bg_default);
        } else {
            String imagePath = customDialBean.getImagePath();
            if (TextUtils.isEmpty(imagePath)) {
                siv_image_dial.setImageResource(R.mipmap.img_custom_bg_default);
            } else {
                siv_image_dial.displayImage(imagePath);
            }
        }

        // This is the same name setDial writes into RAMCache. When the cached current dial already
        // equals it, the button starts disabled and reads as the current dial instead of as
        // unsaved.
        if("800FFFFF".equals(RAMCache.getInstance().getCurrentDialName())){
            enableBtn(false);
        }else{
            enableBtn(true);
        }
    }


    /**
     * Hides every option row and shows the one at step. It then moves the single shared item
     * adapter onto that row and swaps the shared item list to that row's items before telling the
     * adapter the step. For example, showOps(2) shows the time row, and the adapter then lists
     * customBeanList.get(2)'s items.
     */
    private void showOps(int step) {
        for (int i = 0; i < rcy_ops_items_list.length; i++) {
            rcy_ops_items_list[i].setVisibility(View.GONE);
        }
        rcy_ops_items_list[step].setVisibility(View.VISIBLE);
        rcy_ops_items_list[step].setAdapter(dialOpsItemAdaper);
        customItemsList.clear();
        customItemsList.addAll(customBeanList.get(step).getCustomItemsList());
        dialOpsItemAdaper.updateShow(step);
    }


    /**
     * The background and icon buttons open the same source menu.
     */
    @OnClick({R.id.tv_add_vg, R.id.btn_save, R.id.tv_add_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_add_vg://选择背景
            case R.id.tv_add_icon://选择icon
                showActionSheetDialog();
                break;
            case R.id.btn_save:
                // A save tap during a push is dropped without a warning.
                if (CYCustomDialPushHelper.getInstance().isPushing()) {
                    return;
                }
                // With a picked image, the mask and progress bar cover the screen until the push
                // ends. Without one, the settings go out at once and the button returns to its
                // current-dial state.
                if (isChoiceImage) {
                    mask_view.setVisibility(View.VISIBLE);
                    npRectProgressView.setVisibility(View.VISIBLE);
                    codeCutImageAndStart();
                } else {
                    setDial();
                    enableBtn(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The save button also acts as a status label: enabled means there are unsaved changes, and
     * disabled shows the current-dial text.
     */
    private void enableBtn(boolean enable) {
        if (enable)
            btn_save.setText(R.string.save_change);
        else
            btn_save.setText(R.string.dial_current);
        btn_save.setEnabled(enable);
    }

    /**
     * Persists the bean first and then copies seven fields into the SDK's CYCustomDial: changeBg,
     * useDefaultBg, theme, color, timePosition, timeTop and timeBottom. The image path is not
     * sent. It then records the custom dial name in RAMCache and notifies observers with
     * REFRESH_CUSTOM_DIAL. It is called from reset, from save without an image, and after a
     * successful push.
     */
    private void setDial() {
        SharedPrefereceCustomDial.save(customDialBean);
        CYCustomDial cyCustomDial = new CYCustomDial();
        cyCustomDial.setChangeBg(customDialBean.isChangeBg());
        cyCustomDial.setUseDefaultBg(customDialBean.isUseDefaultBg());
        cyCustomDial.setTheme(customDialBean.getTheme());
        cyCustomDial.setColor(customDialBean.getColor());
        cyCustomDial.setTimePosition(customDialBean.getTimePosition());
        cyCustomDial.setTimeTop(customDialBean.getTimeTop());
        cyCustomDial.setTimeBottom(customDialBean.getTimeBottom());
        CYCommandManager.setCustomDial(cyCustomDial);
        RAMCache.getInstance().setCurrentDialName("800FFFFF");
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_CUSTOM_DIAL);
    }


    private void showActionSheetDialog() {
        // DialogSettings fields are static, so the style and cancel text set here stay in effect
        // for later dialogs as well.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        // Sets the crop parameters before either source is chosen, so the gallery and camera paths
        // share them.
        CropParameterUtils.useDialCircle(this, 600);
        DialogSettings.defaultCancelButtonText = getResources().getString(R.string.cancel);
        BottomMenu.show(this,
                new String[]{
                        ResourcesUtils.getText(R.string.gallery),
                        ResourcesUtils.getText(R.string.camera)
                },
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Index 0 is the gallery and needs storage read and write. Index 1 is the
                        // camera and also needs the camera permission. A refusal does nothing
                        // further.
                        switch (index) {
                            case 0:
                                CyPermissionInfo cyPermissionInfo = createPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                                cyPermissionInfo.setMessage(getResources().getString(R.string.permission_dial));
                                // The info is set on the shared permission service right before
                                // each request, so each menu choice asks for its own permission
                                // set.
                                basePermissionService.setPermissionInfo(cyPermissionInfo);
                                CyPermissionRequester.requestPermission(basePermissionService, CustomDialActiviy.this, new PermissionCallback() {
                                    @Override
                                    public void onGetPermissionResult(boolean isAgree) {
                                        if (isAgree) {
                                            cropWithGallery();
                                        }
                                    }

                                    @Override
                                    public void onDisagree() {

                                    }
                                });
                                break;
                            case 1:
                                CyPermissionInfo cyPermissionInfo2 = createPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA);
                                cyPermissionInfo2.setMessage(getResources().getString(R.string.permission_dial));
                                basePermissionService.setPermissionInfo(cyPermissionInfo2);
                                CyPermissionRequester.requestPermission(basePermissionService, CustomDialActiviy.this, new PermissionCallback() {
                                    @Override
                                    public void onGetPermissionResult(boolean isAgree) {
                                        if (isAgree) {
                                            cropCamera();
                                        }
                                    }

                                    @Override
                                    public void onDisagree() {

                                    }
                                });
                                break;
                        }
                    }
                });
    }

    /**
     * The decoding, compressing and native conversion run off the main thread. On IOException the
     * trace is printed, no push message is sent, and the screen is freed with a warning.
     */
    private void codeCutImageAndStart() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cutImage(selectImageItem);
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mask_view.setVisibility(View.GONE);
                            npRectProgressView.setVisibility(View.GONE);
                            showWarn(R.string.push_dial_failure);
                        }
                    });
                }
            }
        }).start();
    }


    @Override
    protected void onImageSelectWithPicker(List<ImageItem> imageItemList) {
        super.onImageSelectWithPicker(imageItemList);
        if (imageItemList != null && imageItemList.size() >= 1) {
            isChoiceImage = true;
            enableBtn(true);
            NpLog.log("imageItemList = " + new Gson().toJson(imageItemList));
            selectImageItem = imageItemList.get(0);
            siv_image_dial.displayImage(selectImageItem.path);
            customDialBean.setUseDefaultBg(false);
            customDialBean.setImagePath(selectImageItem.path);
            // The item adapter holds the same bean, so it is redrawn after the bean changes.
            dialOpsItemAdaper.notifyDataSetChanged();
        }
    }

    /**
     * Written on the main thread when an image is picked, and read by the worker thread in
     * cutImage.
     */
    private ImageItem selectImageItem;

    private String selectImagePath;

    /**
     * Runs on the worker thread. It decodes the picked file, draws the crop_454 overlay over it,
     * writes a full-size PNG and a thumbnail PNG, and converts each natively into a .bmp and a
     * .bin. It then builds the two push parameter objects and posts message 2 so that startPush
     * runs on the main thread. The output file names are fixed, so every run overwrites the
     * previous files.
     */
    private void cutImage(ImageItem imageItem) throws IOException {

        File dialFileSvaeDir = getExternalFilesDir("dial/custom");
        if (!dialFileSvaeDir.exists()) {
            dialFileSvaeDir.mkdirs();
        }
        String png454Path = imageItem.path;
        // The path is stored in the bean now, but it reaches storage only when setDial saves the
        // bean after the push.
        customDialBean.setImagePath(png454Path);

        NpLog.log("png454Path = " + imageItem.path);
        Bitmap decoded = BitmapFactory.decodeFile(png454Path);
        // decodeFile returns null for a missing or undecodable file. The IOException thrown here
        // is handled by the catch in codeCutImageAndStart.
        if (decoded == null) {
            throw new IOException("cannot decode " + png454Path);
        }
        // The copy is needed because a Canvas can draw only into a mutable bitmap, and decodeFile
        // returns an immutable one by default.
        Bitmap sourBitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);

        Bitmap dialBitmap = BitmapFactory.decodeResource(MainApplication.getMainApplication().getResources(), R.drawable.crop_454);
        Canvas canvas = new Canvas(sourBitmap);
        Matrix matrix = new Matrix();
        // Scales the overlay to cover the whole source image. For a 600x600 source and a 454x454
        // overlay, both factors are 600/454, about 1.32.
        matrix.postScale(sourBitmap.getWidth() * 1.0f / dialBitmap.getWidth(), sourBitmap.getHeight() * 1.0f / dialBitmap.getHeight()); // 长和宽放大缩小的比例
        canvas.drawBitmap(dialBitmap, matrix, null);


        // Target sizes come from CustomUtils. The thumbnail is made from the already resized
        // image, not from the source.
        CustomUtils.ImageThumbSize imageThumbSize = CustomUtils.getImageThumbSize();
        Bitmap image = CustomUtils.resizeBitmap(sourBitmap, imageThumbSize.imageSize.getWidth(), imageThumbSize.imageSize.getHeight());
        File pngFile = new File(dialFileSvaeDir, "png_image.png");
        FileOutputStream fosPngFile = new FileOutputStream(pngFile);
        // PNG is lossless, so the quality value of 100 does not change the output.
        image.compress(Bitmap.CompressFormat.PNG, 100, fosPngFile);
        fosPngFile.flush();
        fosPngFile.close();


        Bitmap thumb = CustomUtils.resizeBitmap(image, imageThumbSize.thumbeSize.getWidth(), imageThumbSize.thumbeSize.getHeight());
        File pngFileThumb = new File(dialFileSvaeDir, "png_thumb.png");
        FileOutputStream fosPngFileThumb = new FileOutputStream(pngFileThumb);
        thumb.compress(Bitmap.CompressFormat.PNG, 100, fosPngFileThumb);
        fosPngFileThumb.flush();
        fosPngFileThumb.close();


        String bmpSavePath = new File(dialFileSvaeDir, "custom_image.bmp").getPath();
        String binSavePath = new File(dialFileSvaeDir, "user_clock_bg.bin").getPath();

        // Converts the PNG at the first path and writes the .bmp to the second path and the .bin
        // to the third. Only the .bin paths are used for the push.
        png2abm(pngFile.getPath(), bmpSavePath, binSavePath);


        String thumbBmpSavePath = new File(dialFileSvaeDir, "custom_thumb.bmp").getPath();
        String thumbBinSavePath = new File(dialFileSvaeDir, "user_clock_thumb.bin").getPath();
        png2abm(pngFileThumb.getPath(), thumbBmpSavePath, thumbBinSavePath);

        // Logs each .bin size in kilobytes. For example, a 2048-byte file logs as 2.0KB.
        NpLog.log(new File(binSavePath).length() / 1024f + "KB");
        NpLog.log(new File(thumbBinSavePath).length() / 1024f + "KB");

        // These fields are filled on the worker thread and read by startPush on the main thread
        // after message 2 arrives.
        wristbandDialPushParaImage = new CYDialPushPara();
        wristbandDialPushParaImage.setFilePath(binSavePath);
        wristbandDialPushParaImage.setDialResName("user_clock_bg.bin");

        wristbandDialPushParaThumb = new CYDialPushPara();
        wristbandDialPushParaThumb.setFilePath(thumbBinSavePath);
        wristbandDialPushParaThumb.setDialResName("user_clock_thumb.bin");


        // Moves control back to the main thread, since startPush touches views.
        dialHandler.sendEmptyMessage(2);
    }


    private DialOpsItemAdaper dialOpsItemAdaper = null;

    private List<CustomItems> customItemsList = new ArrayList<>();
    CustomDialBean customDialBean;

    /**
     * Implemented in the pic_process library loaded by the static block. It takes the input PNG
     * path, then the .bmp output path, then the .bin output path.
     */
    public native int png2abm(String png, String abmSavePath, String binPath);


    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity for connection callbacks on every resume. The only unregistration
        // is in onDestroy, so the activity stays registered while paused.
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);
    }


    CYDialPushPara wristbandDialPushParaImage;
    CYDialPushPara wristbandDialPushParaThumb;

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on the
     * main looper. Only what == 2 does anything.
     */
    private Handler dialHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    //发送表盘
                    startPush();
                    break;
            }
        }
    };


    OTAResultDialog otaResultDialog;

    /**
     * Clears the button background and shows "installing 0%", then pushes the thumbnail parameters
     * first and the image parameters second. Every callback returns early when getActivity gives
     * null.
     */
    private void startPush() {
        btn_save.setBackgroundResource(R.color.transparent);
        String percent = String.format(Locale.US, "%d%%", 0);
        String installing = getResources().getString(R.string.dial_install_ing);
        btn_save.setText(installing + " " + percent);
        CYCustomDialPushHelper.getInstance().startPush(wristbandDialPushParaThumb, wristbandDialPushParaImage, new CYDialOrWallPushCallback() {
            @Override
            public void onProgress(float progress, int updateUICode, int dataType) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NpLog.log(" progress = " + progress);
                        npRectProgressView.setProgress(progress);
                        // Progress is treated as a fraction and truncated. For example, 0.456
                        // becomes 45.6 and shows as 45%. The progress view receives the raw
                        // fraction.
                        String percent = String.format(Locale.US, "%d%%", Float.valueOf(progress * 100).intValue());
                        String installing = getResources().getString(R.string.dial_install_ing);
                        btn_save.setText(installing + " " + percent);
                    }
                });
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mask_view.setVisibility(View.GONE);
                        npRectProgressView.setVisibility(View.GONE);
                        btn_save.setBackgroundResource(R.drawable.select_custom_dial_bg);
                        CYLog.logAndSave("表盘推送完成 = ");
                        isChoiceImage = false;
                        // A successful push is what makes changeBg true, so the following setDial
                        // tells the device to use the pushed background.
                        customDialBean.setChangeBg(true);
                        customDialBean.setUseDefaultBg(false);

                        // The settings command is sent 200 ms after the push completes, and then
                        // the button returns to its current-dial state.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setDial();
                                enableBtn(false);
                            }
                        }, 200);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, int operationCode) {
                if (getActivity() == null) {
                    return;
                }
                CYLog.logAndSave("推送失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mask_view.setVisibility(View.GONE);
                        npRectProgressView.setVisibility(View.GONE);
                        btn_save.setBackgroundResource(R.drawable.select_custom_dial_bg);
                        // Re-enables save so the user can retry. The device's error and operation
                        // codes go to the result dialog.
                        enableBtn(true);
                        otaResultDialog = new OTAResultDialog(CustomDialActiviy.this).showPushDialFailure(operationCode, errorCode);
                    }
                });
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (CYCustomDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                    return true;
                }
                break;
            default:
                break;

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns null for a null uri or for any scheme other than file or content. A file uri maps
     * directly to its path. A content uri is copied into the external cache directory, and that
     * copy is returned. If an IOException occurs before the copy finishes, the method prints it
     * and returns null.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return file;
        }
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            // Both numbers are longs, so they are added, not joined. The random part is between
            // 1000 and 2000. For example, 1000000 + 1523 with an image/jpeg type gives
            // 1001523.jpg.
            String fileName = (System.currentTimeMillis()
                    + Math.round((Math.random() + 1) * 1000) + "."
                    + MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri)));
            try {

                InputStream is = contentResolver.openInputStream(uri);
                File cache = new File(context.getExternalCacheDir().getAbsolutePath(), fileName);
                FileOutputStream fos = new FileOutputStream(cache);
                // android.os.FileUtils.copy is available only from API level 29.
                FileUtils.copy(is, fos);
                file = cache;
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
