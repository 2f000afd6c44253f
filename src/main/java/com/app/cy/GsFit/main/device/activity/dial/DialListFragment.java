/*
 * Shows one category of watch dials in a three-column grid and installs the chosen dial on the
 * watch. initView reads the category from the fragment arguments, builds an adapter whose click
 * hooks first refuse while a push or download is running, and fetches the list. The "内置" category
 * is instead rebuilt from RAMCache by handPushDial. Tapping a dial already on the watch only
 * switches to it; any other dial needs storage permission, then getDownUrl fetches a link,
 * downLoadDial downloads and unpacks the archive into a per-code folder, and the file found there
 * is pushed. The adapter redraws from each entity's state and progress, while observer events
 * refresh selection and the list.
 */
package com.app.cy.GsFit.main.device.activity.dial;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseFragment;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.main.device.activity.dial.adapter.DialAdapter;
import com.app.cy.GsFit.main.device.activity.dial.custom.CustomDialActiviy;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.dial.DialEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialPageData;
import com.app.cy.GsFit.netModule.entity.dial.DialTypeEntity;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.sp.SharedPrefereceCustomDial;
import com.app.cy.GsFit.sp.SharedPrefereceFunction;
import com.app.cy.GsFit.sp.bean.CustomDialBean;
import com.app.cy.GsFit.sp.bean.FunctionBean;
import com.app.cy.GsFit.utils.ZipUtils;
import com.app.cy.GsFit.views.dialog.OTAResultDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.syncOrDial.CYDialPushHelper;
import sdk.cywx.sdkData.data.watch.CYDayOrNo;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;
import sdk.cywx.sdkExtra.log.CYLog;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.parser.YCDownloader;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;
import ycnet.runchinaup.utils.NetworkUtils;

public class DialListFragment extends BaseFragment {

    @BindView(R.id.dial_recyclerView)
    RecyclerView dial_recyclerView;

    /**
     * Anonymous subclass built in initView; its overridden hooks hold all the click logic of this
     * screen.
     */
    private DialAdapter dialAdapter;

    OTAResultDialog otaResultDialog;

    /**
     * Shared with the adapter by reference: it is only cleared and refilled in place, never
     * reassigned, so each change shows after a notify call.
     */
    private List<DialEntity> dataList = new ArrayList<>();

    /**
     * Category from the "dialTypeEntity" argument; its id picks the list to fetch, and its name
     * decides whether the list comes from device data instead.
     */
    private DialTypeEntity dialTypeEntity;

    /**
     * Static, so one download at a time is enforced across every instance of this fragment. Each
     * click handler checks it, and it is cleared on each failure path, when an answer finds the
     * fragment gone, and once the push has been started.
     */
    public static boolean isDownloading = false;

    /**
     * Counts progress callbacks of the current push so the grid is redrawn only at every 20th
     * callback or at 1.0; reset for each download.
     */
    private int refreshCount = 0;

    @Override
    protected void initView() {
        // Requires the arguments to carry a serializable "dialTypeEntity"; requestData and
        // onObserver read it.
        dialTypeEntity = (DialTypeEntity) getArguments().getSerializable("dialTypeEntity");
        dial_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dialAdapter = new DialAdapter(getContext(), dataList) {
            @Override
            protected void onInstallClick(DialEntity data, int position) {
                // Every click hook starts with these same two guards, so nothing new starts while
                // a push runs or a file is downloading.
                if (CYDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                    return;
                }
                if (isDownloading) {
                    showWarn(R.string.is_download_dial);
                    return;
                }
                //直接安装
                String code = data.getCode().replace("0x", "");
                List<String> allDials = RAMCache.getInstance().getAllDials();
                // A dial already on the watch needs no download: it is made current on the watch
                // and in RAMCache, and GET_DEVICE_DIAL lets listeners update which option is
                // selected.
                if (allDials != null && allDials.contains(code)) {
                    if (allDials.contains(code)) {
                        CYCommandManager.setCurrentDial(new CYDayOrNo(code));
                        RAMCache.getInstance().setCurrentDialName(code);//标记当前表盘
                        ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);//处理自定义表盘的option选中
                    }
                    return;
                }
                //需要下载的，需要保存本地
                CyPermissionInfo info = createPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                info.setMessage(getResources().getString(R.string.permission_dial));
                basePermissionService.setPermissionInfo(info);

                CyPermissionRequester.requestPermission(basePermissionService, DialListFragment.this, new PermissionCallback() {
                    @Override
                    public void onGetPermissionResult(boolean isSuc) {
                        if (isSuc) {
                            // Flag and state 1 are set before any request, so further taps are
                            // refused and the item redraws as busy; the failure paths below put
                            // them back to false and 0.
                            isDownloading = true;
                            data.setDialState(1);
                            dialAdapter.notifyDataSetChanged();
                            getDownUrl(data, position);
                        }
                    }

                    // Refusal changes nothing, so there is nothing to undo.
                    @Override
                    public void onDisagree() {
                    }
                });
            }

            @Override
            protected void onDialClick(DialEntity entity, int position) {
                if (CYDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                    return;
                }
                if (isDownloading) {
                    showWarn(R.string.is_download_dial);
                    return;
                }
                Intent intent = new Intent(getActivity(), DialInfoActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }

            @Override
            protected void onSelectCustomDial() {
                if (CYDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                    return;
                }
                if (isDownloading) {
                    showWarn(R.string.is_download_dial);
                    return;
                }
                // Selecting the custom dial sends this fixed code to the watch, marks it current
                // and notifies listeners the same way as choosing an installed dial.
                CYCommandManager.setCurrentDial(new CYDayOrNo("800FFFFF"));
                RAMCache.getInstance().setCurrentDialName("800FFFFF");//标记当前表盘
                ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);//处理自定义表盘的option选中
            }

            @Override
            protected void onCustomDial() {
                if (CYDialPushHelper.getInstance().isPushing()) {
                    showWarn(R.string.is_pushing_dial);
                    return;
                }
                if (isDownloading) {
                    showWarn(R.string.is_download_dial);
                    return;
                }
                //打开自定义表盘
                context.startActivity(new Intent(context, CustomDialActiviy.class));
            }

        };
        dial_recyclerView.setAdapter(dialAdapter);
        // The list is fetched once per view creation; later changes arrive through onObserver.
        requestData();
    }

    private void getDownUrl(DialEntity dialEntity, int position) {
        // Without network the download stops before any request: flag and state are reset here and
        // the warning is posted to the UI thread.
        if (!NetworkUtils.isAvailable(MainApplication.getMainApplication())) {
            isDownloading = false;
            dialEntity.setDialState(0);
            dialAdapter.notifyDataSetChanged();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWarn(R.string.not_network);
                }
            });
            return;
        }
        // Asks the server for the download link of this dial id; success continues into
        // downLoadDial, error resets the flag and the item state.
        NetManager.getNetManager().getDialDownloadPath(dialEntity.getId(), new YCResponseListener<YCRespData<String>>() {
            @Override
            public void onSuccess(YCRespData<String> ycRespData) {
                // Without an activity the download folder cannot be resolved, so only the flag is
                // cleared here.
                if (getActivity() == null) {
                    isDownloading = false;
                    return;
                }
                // The returned data is used as the file link; its last path segment becomes the
                // local file name.
                String downUrl = ycRespData.getData();
                downLoadDial(dialEntity, downUrl, position);
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                super.onError(statusCode, error_msg);
                isDownloading = false;
                // The callback can arrive after the fragment is detached or its views are unbound;
                // then no view is touched.
                if (getActivity() == null) {
                    return;
                }
                if (dial_recyclerView == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CYLog.logAndSave("获取表盘下载路径失败");
                        dialEntity.setDialState(0);
                        dialAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void requestData() {
        // Only the success callback is handled here, so a failed request leaves the grid as it
        // was.
        NetManager.getNetManager().getDialList(dialTypeEntity.getId(), new YCResponseListener<YCRespData<DialPageData>>() {
            @Override
            public void onSuccess(YCRespData<DialPageData> dialPageDataYCRespData) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        try {
                            // The "内置" category ignores the server items and shows the dials found
                            // on the watch; other categories replace dataList with the page's
                            // items.
                            if (dialTypeEntity.getName().equals("内置")) {
                                handPushDial();
                            } else {
                                dataList.clear();
                                dataList.addAll(dialPageDataYCRespData.getData().getData());
                                dialAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    void downLoadDial(DialEntity dialEntity, String dialUrl, int position) {
        // Restarts the counter so redraw throttling counts from the start of this push.
        refreshCount = 0;
        String codeHex = dialEntity.getCode().replace("0x", "");
        // For example a link ending in "/files/abc.7z" gives "abc.7z"; with no slash lastIndexOf
        // returns -1 and the whole link becomes the name.
        String fileName = dialUrl.substring(dialUrl.lastIndexOf("/") + 1);
        // Each dial gets its own folder "dial/<code>", so files unpacked for different dials stay
        // apart and the "Clock" search below only sees this dial's files.
        String dialDir = getContext().getExternalFilesDir("dial/" + codeHex).getPath();
        File Z7File = new File(dialDir, fileName);
        CYLog.logAndSave("表盘7z文件路径:" + Z7File.getPath());
        YCDownloader.getYcDownloader().download(dialUrl, Z7File, new YCDownloader.OnDownloadListener() {
            @Override
            public void onProgress(float intProgress) {
                CYLog.logAndSave("下载进度 intProgress = " + intProgress);
            }

            @Override
            public void onFailure(Exception e) {
                CYLog.logAndSave("表盘下载失败 = " + "DialListFragment");
                if (!TextUtils.isEmpty(e.getMessage())) {
                    CYLog.logAndSave("下载失败 = " + e.getMessage());
                }
                e.printStackTrace();
                isDownloading = false;
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialEntity.setDialState(0);
                        dialAdapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onSuccess(File downloadedFile) {
                if (getActivity() == null) {
                    isDownloading = false;
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Item state goes to 1 when the download starts, 2 from here on, and back
                        // to 0 when the push ends or fails.
                        dialEntity.setDialState(2);
                        dialAdapter.notifyDataSetChanged();
                    }
                });
                CYLog.logAndSave("下载成功，file = " + downloadedFile.length());
                CYLog.logAndSave("解压前 = " + Z7File.getPath());
                CYLog.logAndSave("解压后 = " + Z7File.getParentFile().getPath());
                try {
                    // The archive is unpacked into its own folder, which is where the file search
                    // below looks.
                    ZipUtils.unCompress(Z7File, Z7File.getParentFile());
                } catch (IOException e) {
                    CYLog.logAndSave("解压失败 = " + e.getMessage());
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialEntity.setDialState(0);
                            dialAdapter.notifyDataSetChanged();
                        }
                    });
                }

                CYDialPushPara para = new CYDialPushPara();


                //查找文件夹中的Dial文件
                File[] files = new File(dialDir).listFiles();
                File dialFile = null;
                // Takes a file whose name starts with "Clock"; if several match, the last one
                // listed wins, and listFiles gives no defined order.
                for (File file : files) {
                    if (file.getName().startsWith("Clock")) {
                        dialFile = file;
                    }
                }

                // With no match the parameters go to startPush without a file path or resource
                // name.
                if (dialFile != null) {
                    para.setFilePath(dialFile.getPath());
                    para.setDialResName(dialFile.getName());
                }

                // Looper.prepare throws on a thread that already has a Looper, so this callback
                // must arrive on a thread without one; the Looper lets startPush's callbacks be
                // delivered here.
                Looper.prepare();
                // Quit when the push ends, so loop() returns and this thread ends.
                final Looper pushLooper = Looper.myLooper();
                CYLog.logAndSave("推送表盘 = " + new Gson().toJson(para));
                // startPush reports through these callbacks; each end path quits this thread's
                // Looper before anything else.
                CYDialPushHelper.getInstance().startPush(para, new CYDialOrWallPushCallback() {

                    @Override
                    public void onProgress(float progress, int typeCode, int cmdCode) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                refreshCount++;
                                // Progress is a fraction up to 1.0; for example callbacks 20, 40,
                                // 60 and the final one at 1.0 redraw the grid, keeping redraws few
                                // during a long push.
                                if (progress == 1.0f || refreshCount % 20 == 0) {
                                    CYLog.logAndSave("刷新进度 = " + progress);
                                    dialEntity.setProgress(progress);
                                    dialAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // Quitting first lets Looper.loop() below return even if the fragment is
                        // gone.
                        pushLooper.quitSafely();
                        CYLog.logAndSave("表盘推送完成");
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The new dial is recorded as current and as present on the watch,
                                // so a later install tap switches to it directly instead of
                                // downloading again.
                                RAMCache.getInstance().setCurrentDialName(codeHex);
                                RAMCache.getInstance().addDialToAllDial(codeHex);

                                dialEntity.setDialState(0);
                                ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                                // This path does not notify the adapter itself; REFRESH_DIAL_LIST
                                // makes onObserver redraw the grid.
                                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_DIAL_LIST);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, int operateCode) {
                        pushLooper.quitSafely();
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialEntity.setDialState(0);
                                // Progress is cleared as well so a retry starts from an empty bar.
                                dialEntity.setProgress(0f);
                                dialAdapter.notifyDataSetChanged();
                                // The dialog is built from both codes reported by the watch and
                                // kept in a field.
                                otaResultDialog = new OTAResultDialog(getActivity()).showPushDialFailure(operateCode, errorCode);
                            }
                        });
                    }
                });
                isDownloading = false;
                // loop() does not return until the push ends and quits this Looper, so the flag has
                // to be cleared before it.
                Looper.loop();

            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragmetn_dial_list;
    }

    @Override
    public void onObserver(ObjType objType, Object object) {
        super.onObserver(objType, object);
        if (getActivity() == null) {
            return;
        }
        if (dial_recyclerView == null) {
            return;
        }
        // For the "内置" category the list is rebuilt from device data first, then every item's
        // selection is redrawn.
        if (objType == ObjType.GET_DEVICE_DIAL) {//处理头部选中状态
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialTypeEntity.getName().equals("内置")) {
                        handPushDial();
                    }
                    dialAdapter.notifyDialChange();
                }
            });
        } else if (objType == ObjType.REFRESH_DIAL_LIST) {//处理下载完成表盘后，刷新状态
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialAdapter.notifyDialChange();
                }
            });
        } else if (objType == ObjType.REFRESH_CUSTOM_DIAL) {//设置成自定义表盘

            // Only the "内置" list holds the custom dial entry, so other categories ignore this
            // event; here handPushDial runs on the calling thread, not posted.
            if (!dialTypeEntity.getName().equals("内置")) {
                return;
            }
            handPushDial();

        }
    }

    /**
     * Rebuilds dataList for the "内置" category from two RAMCache lists, the catalog entities and
     * the codes present on the watch, and leaves it untouched if either is null or empty. The
     * enabled custom dial goes first, then entities in the order of the watch codes.
     */
    private void handPushDial() {
        NpLog.log("刷新内置表盘 = ");

        List<DialEntity> dialEntities = RAMCache.getInstance().getDeviceNetAllDial();
        List<String> allDials = RAMCache.getInstance().getAllDials();

        // Returning early keeps the previous list rather than showing an empty grid.
        if (dialEntities == null || dialEntities.size() < 1 || allDials == null || allDials.size() < 1) {
            return;
        }
        dataList.clear();
        //自定义表盘排序置顶
        FunctionBean functionBean = SharedPrefereceFunction.read();
        if (functionBean == null) {
            functionBean = new FunctionBean();
        }
        // When custom dials are enabled, a synthetic entity with the saved image as cover is
        // placed first; a missing saved bean falls back to a default one.
        if (functionBean.isCustomDial()) {
            DialEntity dialEntity = new DialEntity();
            CustomDialBean customDialBean = SharedPrefereceCustomDial.read();
            if (customDialBean == null) {
                customDialBean = new CustomDialBean();
            }
            dialEntity.setCover(customDialBean.getImagePath());
            dialEntity.setCustomDial(true);
            dataList.add(dialEntity);
        }
        // The set keeps each code once: watch codes [A, B, A] with catalog entries for A and B
        // yield A, B. A catalog entry whose code is not on the watch is left out.
        HashSet<String> stringHashSet = new HashSet<>();
        for (String allDial : allDials) {
            for (DialEntity dialEntity : dialEntities) {
                if (allDial.equals(dialEntity.getCode().replace("0x", ""))) {
                    if (!stringHashSet.contains(allDial)) {
                        dataList.add(dialEntity);
                        stringHashSet.add(allDial);
                    }
                }
            }
        }
        NpLog.log("刷新内置表盘 = " + dataList.size());
        dialAdapter.notifyDialChange();
    }
}
