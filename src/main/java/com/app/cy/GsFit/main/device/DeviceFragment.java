/*
 * Drives the device tab. It shows either an empty state or the bound watch with its connection
 * state, battery, sync progress and two switches, and it opens the per-feature setting screens.
 * State is shared through RAMCache, the device and function preferences, SpMap and BtManager, and
 * views are refreshed from these whenever observer, connection or data callbacks arrive, each
 * re-posted to the UI thread. Sync events come in a fixed order: START_SYNC_ALL shows the progress
 * row, PROGRESS_SYNC updates the percentage, and STOP_SYNC_ALL restores the battery row, then
 * fetches the dial catalog and checks for newer firmware. The dial previews and the new-firmware
 * badge depend on the results of those two network calls.
 */
package com.app.cy.GsFit.main.device;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import basecamera.module.activity.BaseCameraTakePhotoActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseFragment;
import com.app.cy.GsFit.ble.BleHelper;
import com.app.cy.GsFit.ble.DbDataUtils;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.main.device.activity.LongSitActivity;
import com.app.cy.GsFit.main.device.activity.MessagePushActivity;
import com.app.cy.GsFit.main.device.activity.NotRemindActivity;
import com.app.cy.GsFit.main.device.activity.OTAActivity;
import com.app.cy.GsFit.main.device.activity.ScreenLiveActivity;
import com.app.cy.GsFit.main.device.activity.UnitSetActivity;
import com.app.cy.GsFit.main.device.activity.clock.ClockListActivity;
import com.app.cy.GsFit.main.device.activity.dial.DialCenterActivity;
import com.app.cy.GsFit.main.device.activity.drink.DrinkActivity;
import com.app.cy.GsFit.main.device.activity.scan.AddBandWristbandActivity;
import com.app.cy.GsFit.netModule.NetManager;
import com.app.cy.GsFit.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialEntity;
import com.app.cy.GsFit.netModule.entity.dial.DialPageData;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.sp.SharedPrefereceDevice;
import com.app.cy.GsFit.sp.SharedPrefereceFunction;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.utils.FirmwareUtils;
import com.app.cy.GsFit.views.dialog.ConfirmDialog;
import com.app.cy.GsFit.views.dialog.MsgLoadingDialog;
import com.app.cy.GsFit.views.dialog.OTAResultDialog;
import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.Gson;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.panpf.sketch.SketchImageView;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkBt.device.CYDevice;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYBattery;
import sdk.cywx.sdkData.data.watch.CYBrightScreen;
import sdk.cywx.sdkData.data.watch.CYCamera;
import sdk.cywx.sdkData.data.watch.hr.CYTimingHrSwitch;
import sdk.cywx.sdkData.enums.CYCameraEnum;

import ycnet.runchinaup.core.ycimpl.data.YCRespData;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * Commands that need a link to the watch are routed through click, which returns early unless
 * isCanSendCommandTip passes. Actions that work without a watch go through clickWithOutConn.
 */
public class DeviceFragment extends BaseFragment {
    @BindView(R.id.rl_not_device)
    View rl_not_device;
    @BindView(R.id.nsv_had_device)
    View nsv_had_device;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    @BindView(R.id.tv_device_battery)
    TextView tv_device_battery;
    @BindView(R.id.sv_hand_light_enable)
    SwitchView sv_hand_light_enable;
    @BindView(R.id.sv_hr_timing_enable)
    SwitchView sv_hr_timing_enable;
    @BindView(R.id.tv_device_sync_progress)
    TextView tv_device_sync_progress;
    @BindView(R.id.ll_state_battery)
    View ll_state_battery;
    @BindView(R.id.ll_sync_info)
    View ll_sync_info;
    @BindView(R.id.ll_device_battery)
    View ll_device_battery;
    @BindView(R.id.ll_mask)
    View ll_mask;
    @BindView(R.id.iv_new_firmware)
    ImageView iv_new_firmware;
    @BindView(R.id.ll_dial_list)
    LinearLayout ll_dial_list;
    /**
     * Exactly three preview views, indexed 0 to 2. reSizeDialWH sizes them and
     * showDialImagePreview fills them, and both loops assume this count of three.
     */
    @BindViews({R.id.dial_show_1, R.id.dial_show_2, R.id.dial_show_3})
    SketchImageView[] sketchImageView;
    /**
     * Both the find-device dismissal and the dial retry are posted on this handler; each is
     * removed on its own.
     */
    private Handler handler = new Handler();
    /**
     * Holds the latest find-device loading dialog so that a repeated find, or the delayed
     * cancelFindDialog, can close it.
     */
    private MsgLoadingDialog findDialog = null;
    @Override
    protected int loadLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {
        // showDialImagePreview only draws if the dial catalog is already cached. Otherwise it
        // returns early, and the previews appear after STOP_SYNC_ALL triggers requestDial.
        refreshAll();
        reSizeDialWH();
        showDialImagePreview();
    }

    /**
     * Gives each preview a square side of one third of the screen width less 80dp. For example, a
     * 1080px screen with dp_1 = 3px gives (1080 - 240) / 3 = 280px per side and a 30px margin.
     */
    private void reSizeDialWH(){
        int screenW =DensityUtils.getScreenMetrics(true).widthPixels;
        NpLog.log("screenW = "+screenW);
        float dpUnit = getResources().getDimension(R.dimen.dp_1);
        NpLog.log("dpUnit = "+dpUnit);
        int w = (int) (screenW-80*dpUnit);
        w = (int) (w/3.0F);
        // Outer edges get the full 10dp and inner gaps get 5dp on each side. The margins of one
        // row add up to 40dp, in the 30px example 30+15+15+15+15+30 = 120px.
        int margin = (int) (10*dpUnit);
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
            if(i==0){
                lp.leftMargin = margin;
                lp.rightMargin = margin/2;
            }else if(i==2){
                lp.leftMargin = margin/2;
                lp.rightMargin = margin;
            }else{
                lp.rightMargin = margin/2;
                lp.leftMargin = margin/2;
            }
            sketchImageView[i].setLayoutParams(lp);
        }
    }

    /**
     * These three actions skip the connection check, so they still work with no watch bound or
     * connected.
     */
    @OnClick({R.id.btn_add_device, R.id.btn_unbind_device, R.id.rl_item_msg_push})
    void clickWithOutConn(View view) {
        switch (view.getId()) {
            case R.id.btn_add_device:
                startActivity(AddBandWristbandActivity.class);
                break;
            case R.id.btn_unbind_device:
                unBindDevice();
                break;
            case R.id.rl_item_msg_push:
                startActivity(MessagePushActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the unbind confirmation so that a second tap replaces it and the teardown callbacks
     * can cancel it. The factory-reset dialog is not stored here.
     */
    ConfirmDialog dialog = null;
    private void unBindDevice() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ConfirmDialog(getActivity()) {
            @Override
            protected void onSure() {
                // The bound device's MAC is saved as the last MAC before its record is cleared.
                // When nothing is stored, read returns null and this step is skipped.
                CYDevice device = SharedPrefereceDevice.read();
                if (device != null) {
                    SpMap.setLastMac(device.getMac());
                }
                // Disconnect comes before unbind. The stored firmware string is then emptied, so a
                // later requestFirmware finds deviceFM empty and keeps the update badge hidden.
                BtManager.getInstance().disConnectDevice();
                BtManager.getInstance().unBindDevice();
                SpMap.setDeviceRealName("");
                SpMap.setDeviceFirmware("");

                SharedPrefereceDevice.clear();
                //断开连接后要清除缓存的手表数据
                RAMCache.getInstance().clearDeviceInfoCache();
                SharedPrefereceFunction.clear();
                // Observers are told to reload after the function list is cleared, so screens that
                // depend on it don't keep the old entries.
                ObjObserver.getInstance().notifyObj(ObjType.GET_FUNCTION_LIST);
                ll_dial_list.setVisibility(View.GONE);
                iv_new_firmware.setVisibility(View.GONE);
                // This runs last, so the view reflects every cleared value above.
                refreshAll();
            }
        };
        dialog.message(R.string.sure_unbind_this_device);
    }

    @OnClick({
            R.id.rl_item_find_dev, R.id.rl_item_reset, R.id.rl_item_not_remind, R.id.sv_hr_timing_enable
            , R.id.rl_item_unit_set, R.id.sv_hand_light_enable, R.id.rl_item_camera, R.id.rl_item_clock
            , R.id.rl_item_drink, R.id.item_device_ota, R.id.rl_item_longsit, R.id.rl_item_screen_live
            , R.id.ll_device_dial, R.id.ll_dial_list
    })
    void click(View view){
        // Every action in this group sends to or depends on the watch. When isCanSendCommandTip
        // returns false the tap does nothing further.
        if(!isCanSendCommandTip()){
            return;
        }
        switch (view.getId()) {
            case R.id.rl_item_find_dev:
                findDevice();
                break;
            case R.id.rl_item_not_remind:
                startActivity(NotRemindActivity.class);
                break;
            case R.id.rl_item_longsit:
                startActivity(LongSitActivity.class);
                break;
            case R.id.rl_item_unit_set:
                startActivity(UnitSetActivity.class);
                break;
            case R.id.rl_item_clock:
                startActivity(ClockListActivity.class);
                break;
            case R.id.rl_item_reset:
                restoreFactory();
                break;
            case R.id.rl_item_drink:
                startActivity(DrinkActivity.class);
                break;
            case R.id.rl_item_screen_live:
                startActivity(ScreenLiveActivity.class);
                break;
            case R.id.item_device_ota:
                // With no newer firmware cached, the server is asked first. If that call finds
                // one, it only caches it and shows the badge, so OTAActivity opens on a later tap.
                // If it finds none, the "latest version" message is shown.
                if (RAMCache.getInstance().getLastDeviceFirmware()==null) {
                    requestFirmware(true);
                } else {
                    startActivity(OTAActivity.class);
                }
                break;
            case R.id.sv_hr_timing_enable:
                // The switch's current opened state is sent to the watch and cached in RAMCache.
                // The next refreshDeviceInfo reads the value back from the cache.
                setHrTimingEnable(sv_hr_timing_enable.isOpened());
                break;
            case R.id.sv_hand_light_enable:
                setHandScreen(sv_hand_light_enable.isOpened());
                break;
            case R.id.rl_item_camera:
                // The camera needs all three permissions. Only on a grant is the watch told to
                // enter camera mode and the photo screen opened. A refusal does nothing.
                CyPermissionInfo cyPermissionInfo = createPermission(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                );
                cyPermissionInfo.setMessage(getResources().getString(R.string.permission_ble_camera));
                basePermissionService.setPermissionInfo(cyPermissionInfo);
                CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
                    @Override
                    public void onGetPermissionResult(boolean isOk) {
                        if(isOk){
                            CYCommandManager.ctrCamera(new CYCamera(CYCameraEnum.StartUp));
                            startActivity(BaseCameraTakePhotoActivity.class);
                        }
                    }
                    @Override
                    public void onDisagree() {
                    }
                });
                break;
            case R.id.ll_device_dial:
                startActivity(DialCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Device info runs first, then connection state. When the watch is disconnected,
     * refreshConnState forces ll_mask visible again even if refreshDeviceInfo just hid it.
     */
    public void refreshAll() {
        refreshDeviceInfo();
        refreshConnState();
    }

    private void refreshDeviceInfo() {
        CYDevice device = SharedPrefereceDevice.read();
        // A stored device whose MAC is empty is treated the same as no device.
        if (device != null && !TextUtils.isEmpty(device.getMac())) {
            rl_not_device.setVisibility(View.GONE);
            nsv_had_device.setVisibility(View.VISIBLE);
            tv_device_name.setText(device.getName());
            sv_hand_light_enable.setOpened(RAMCache.getInstance().isBrightScreenEnable());
            sv_hr_timing_enable.setOpened(RAMCache.getInstance().isTimHrEnable());
        } else {
            rl_not_device.setVisibility(View.VISIBLE);
            nsv_had_device.setVisibility(View.GONE);
        }

        // The mask covers the controls whenever commands can't be sent.
        if(isCanSendCommand()){
            ll_mask.setVisibility(View.GONE);
        }else{
            ll_mask.setVisibility(View.VISIBLE);
        }
    }

    private void refreshConnState() {
        // The battery row is hidden first and shown again only when connected with a cached
        // battery reading, so a stale percentage never stays on screen while connecting or
        // disconnected.
        ll_device_battery.setVisibility(View.GONE);
        ConnState connState = BtManager.getInstance().getBtConnState();
        if (connState == ConnState.CONNECTING) {
            tv_device_state.setText(R.string.connecting);
            iv_new_firmware.setVisibility(View.GONE);

        } else if (connState == ConnState.CONNECTED) {
            tv_device_state.setText(R.string.connected);
            CYBattery battery = BleHelper.getInstance().wristbandBattery;
            if(battery!=null){
                ll_device_battery.setVisibility(View.VISIBLE);
                // Reuses the onGetData path so the battery text is formatted in one place. It
                // posts again to the UI thread.
                onGetData(battery);
            }
        } else {
            // Every state other than CONNECTING and CONNECTED counts as disconnected. The sync row
            // is hidden here too, in case a sync was cut off before STOP_SYNC_ALL arrived.
            ll_mask.setVisibility(View.VISIBLE);
            ll_state_battery.setVisibility(View.VISIBLE);
            ll_sync_info.setVisibility(View.GONE);
            iv_new_firmware.setVisibility(View.GONE);
            tv_device_state.setText(R.string.not_connected);
        }
    }

    @Override
    public void onObserver(ObjType objType, Object obj) {
        super.onObserver(objType, obj);
        // Events can arrive after the fragment is detached. With no activity the event is dropped,
        // because there is nothing to post to.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (objType) {
                    case REFRESH_DEVICE:
                        refreshAll();
                        break;
                    case START_SYNC_ALL:
                        ll_mask.setVisibility(View.VISIBLE);
                        ll_state_battery.setVisibility(View.GONE);
                        ll_sync_info.setVisibility(View.VISIBLE);
                        break;
                    case PROGRESS_SYNC:
                        // obj must be a Float fraction of the whole sync. For example, 0.427
                        // becomes 42.7, then intValue gives 42 and the text reads "42%". Locale.US
                        // keeps the digits ASCII.
                        Float progress = (Float) obj * 100;
                        tv_device_sync_progress.setText(String.format(Locale.US, "%d%%", progress.intValue()));
                        break;
                    case STOP_SYNC_ALL:
                        ll_state_battery.setVisibility(View.VISIBLE);
                        ll_sync_info.setVisibility(View.GONE);
                        ll_mask.setVisibility(View.GONE);
                        NpLog.log("开始请求表盘数据 = ");
                        // requestDial(true) allows one delayed retry if the catalog fetch fails.
                        // requestFirmware(false) only updates the badge and shows no message.
                        requestDial(true);
                        requestFirmware(false);
                        break;
                    case GET_TIM_BRIGHT_SCREEN_SWITCH:
                        sv_hand_light_enable.setOpened(RAMCache.getInstance().isBrightScreenEnable());
                        break;
                    case GET_TIM_HR_SWITCH:
                        sv_hr_timing_enable.setOpened(RAMCache.getInstance().isTimHrEnable());
                        break;
                    case CHANGE_LAN:
                        // After a language change, the catalog is fetched only when the cache is
                        // empty. Otherwise the previews are redrawn from the cache.
                        requestDial(true);
                        break;
                    case OTA_FINISH:
                        //升级完成
                        iv_new_firmware.setVisibility(View.GONE);
                        new OTAResultDialog(getActivity()).showSuccess();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onConnState(ConnState connState) {
        super.onConnState(connState);
        // A null bound view means the view hierarchy is gone, so the refresh is skipped.
        if (getActivity() == null || rl_not_device == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshConnState();
            }
        });
    }

    @Override
    public void onGetData(CYBaseData wristbandData) {
        super.onGetData(wristbandData);
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wristbandData instanceof CYBattery) {
                    CYBattery battery = (CYBattery) wristbandData;
                    // The raw battery value is shown with a percent sign, so 80 becomes "80%".
                    tv_device_battery.setText(battery.getBattery() + "%");
                    ll_device_battery.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setHrTimingEnable(boolean isEnable) {
        CYTimingHrSwitch cyths = new CYTimingHrSwitch();
        cyths.setEnable(isEnable);
        CYCommandManager.setTimingHrSwitch(cyths);
        RAMCache.getInstance().setTimHrEnable(isEnable);
    }

    private void setHandScreen(boolean isEnable) {
        CYBrightScreen cybs = new CYBrightScreen();
        cybs.setEnable(isEnable);
        CYCommandManager.setBrightScreen(cybs);
        RAMCache.getInstance().setBrightScreenEnable(isEnable);
    }

    /**
     * The command is sent before the dialog appears. Any earlier dialog and its pending dismissal
     * are removed, so repeated taps restart the 4.2 second timer instead of stacking dismissals.
     */
    private void findDevice() {
        CYCommandManager.findDevice();
        if(findDialog!=null){
            findDialog.cancel();
        }
        findDialog = new MsgLoadingDialog(getActivity()).message(R.string.find_device_show);
        findDialog.setCancelable(true);
        findDialog.setCanceledOnTouchOutside(true);
        handler.removeCallbacks(cancelFindDialog);
        handler.postDelayed(cancelFindDialog, 4200);
    }

    private Runnable cancelFindDialog = new Runnable() {
        @Override
        public void run() {
            if(findDialog!=null){
                findDialog.cancel();
            }
        }
    };

    /**
     * On confirm, the watch is told to reset and today's locally stored data is cleared as well.
     */
    private void restoreFactory() {
        new ConfirmDialog(getActivity()) {
            @Override
            protected void onSure() {
                CYCommandManager.restoreFactory();
                DbDataUtils.clearTodayData();
            }
        }.message(R.string.sure_reset);
    }

    @Override
    public void onNetNotAvailable() {
        super.onNetNotAvailable();
        // Drops any pending catalog retry once the network is reported unavailable.
        handler.removeCallbacks(reRequestDial);
    }

    /**
     * The retry calls requestDial(false), and a failure with false schedules nothing. So one
     * requestDial(true) produces at most one retry, one second after its error.
     */
    private Runnable reRequestDial = new Runnable() {
        @Override
        public void run() {
            requestDial(false);
        }
    };
    private void requestDial(boolean needTimingRequest){
        // No request is started while the host activity is gone or finishing.
        if(getActivity()==null||getActivity().isFinishing()) return;
        List<DialEntity> list = RAMCache.getInstance().getDeviceNetAllDial();
        NpLog.log("网络请求表盘 = "+new Gson().toJson(list));
        // A null or empty cached catalog triggers a fetch. A non-empty one is reused as is, so the
        // catalog is fetched at most until it is first cached.
        if(list==null||list.size()<1){
            NetManager.getNetManager().getDialList("", new YCResponseListener<YCRespData<DialPageData>>() {
                @Override
                public void onSuccess(YCRespData<DialPageData> ycRespData) {
                    // Incomplete responses are ignored without scheduling a retry. On a full
                    // response, any pending retry is cancelled before the cache is filled.
                    if(ycRespData==null||ycRespData.getData()==null||ycRespData.getData().getData()==null||getActivity()==null) return;
                    handler.removeCallbacks(reRequestDial);
                    List<DialEntity> list = ycRespData.getData().getData();
                    RAMCache.getInstance().setDeviceNetAllDial(list);
                    NpLog.log("拿到网络表盘数据 = "+list.size());
                    showDialImagePreview();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    handler.removeCallbacks(reRequestDial);
                    // Any earlier pending retry is removed first, so at most one reRequestDial is
                    // ever queued.
                    if(needTimingRequest)handler.postDelayed(reRequestDial, 1000);
                }
            });
        }else{
            showDialImagePreview();
        }
    }

    /**
     * isShowLastVersion is true for the user's OTA tap, which shows the "latest version" message
     * and errors. The background check after sync passes false and only toggles the badge.
     */
    private void requestFirmware(final boolean isShowLastVersion){
        NetManager.getNetManager().getFirmware(new YCResponseListener<YCRespData<FirmwareInfoEntity>>() {
            @Override
            public void onSuccess(final YCRespData<FirmwareInfoEntity> ycRespData) {
                // The tv_device_name check skips the update once the views are no longer bound.
                if(getActivity()==null||tv_device_name==null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ycRespData==null||ycRespData.getData()==null){
                            iv_new_firmware.setVisibility(View.GONE);
                            if(isShowLastVersion) showMsg(R.string.is_last_version);
                            return;
                        }
                        // If either version string is empty, no comparison is made and the result
                        // counts as "no update".
                        String lastFM = ycRespData.getData().getFirVersion();
                        String deviceFM = SpMap.getDeviceFirmware();
                        if(TextUtils.isEmpty(lastFM)||TextUtils.isEmpty(deviceFM)){
                            iv_new_firmware.setVisibility(View.GONE);
                            if(isShowLastVersion) showMsg(R.string.is_last_version);
                            return;
                        }
                        // Only when canOTA accepts the server and device versions is the firmware
                        // cached. The OTA click relies on that cache to open OTAActivity directly.
                        if(FirmwareUtils.canOTA(lastFM, deviceFM)){
                            RAMCache.getInstance().setLastDeviceFirmware(ycRespData.getData());
                            iv_new_firmware.setVisibility(View.VISIBLE);
                        }else{
                            iv_new_firmware.setVisibility(View.GONE);
                            if(isShowLastVersion) showMsg(R.string.is_last_version);
                        }
                    }
                });
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if(isShowLastVersion)super.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Chooses up to three catalog dials to preview. Watch dial codes are taken in the watch's
     * order and matched against catalog codes with "0x" removed, so the catalog code "0x12"
     * matches the watch code "12".
     */
    private void showDialImagePreview(){
        //获取网络表盘
        List<DialEntity> innerAll = RAMCache.getInstance().getDeviceNetAllDial();
        if(innerAll==null||innerAll.size()<1) return;
        NpLog.log("fuck 1 ");
        List<String> dialList = RAMCache.getInstance().getAllDials();
        if(dialList==null||dialList.size()<1) return;
        NpLog.log("fuck 2 ");
        List<String> listTemp = new ArrayList<>();
        // The matching loops run over this copy rather than the cached list itself.
        listTemp.addAll(dialList);
        NpLog.log("dialList = "+new Gson().toJson(listTemp));
        List<DialEntity> resultList = new ArrayList<>();
        // The outer loop follows the watch's order and the inner loop follows the catalog's order.
        // A code that matches several catalog entries adds each one, and both loops stop at three.
        for (String code : listTemp) {
            if(resultList.size()>=3){
                break;
            }
            for (DialEntity dialEntity : innerAll) {
                if(code.equals(dialEntity.getCode().replace("0x", ""))){
                    resultList.add(dialEntity);
                }
                if(resultList.size()>=3) break;
            }
        }
        // Matching runs on the calling thread, and only the view updates are posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no watch code matches, the first catalog entries are shown instead, up to
                // three. A two-entry catalog shows both and hides the third view.
                if(resultList.size()<1){
                    //表示本地没有内置的表盘，应该取前三
                    NpLog.log("net没有内置表盘");
                    int num = innerAll.size();
                    if(num>=3){
                        num = 3;
                    }
                    //显示前三
                    if(num>0) {
                        resultList.addAll(innerAll.subList(0, num));
                    }
                }else{
                    NpLog.log("net有内置表盘");
                }
                int size = resultList.size();
                if(size>=3){
                    size = 3;
                }
                NpLog.log("size = "+size);
                // Each shown view is made visible and loads the cover image of its chosen dial.
                for (int i = 0; i < size; i++) {
                    sketchImageView[i].setVisibility(View.VISIBLE);
                    sketchImageView[i].displayImage(resultList.get(i).getCover());
                }
                // Views past size are hidden, so an earlier, longer list leaves no picture there.
                for (int i = size; i < 3; i++) {
                    sketchImageView[i].setVisibility(View.INVISIBLE);
                }
                // The whole preview row is hidden when there is nothing to show.
                if(size>0) {
                    ll_dial_list.setVisibility(View.VISIBLE);
                }else{
                    ll_dial_list.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbind dialog is cancelled here because its onSure touches the fragment's views and
        // calls refreshAll.
        if(dialog!=null) dialog.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same cancel runs when only the view is destroyed, since the fragment can outlive its
        // views.
        if(dialog!=null) dialog.cancel();
    }
}
