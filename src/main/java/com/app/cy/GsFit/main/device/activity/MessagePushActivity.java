/*
 * Shows one on/off switch per message source (calls, SMS, several chat apps and "other") and keeps
 * their state in a MsgPushBean. initView loads the stored bean, or a new one if nothing is stored,
 * and copies each flag onto its switch. click then writes back only the flag of the switch that
 * was tapped and saves the whole bean. Turning on calls or SMS also starts a runtime permission
 * request. A separate row opens the system notification-access settings instead of changing a
 * flag.
 */
package com.app.cy.GsFit.main.device.activity;

import android.Manifest;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.permission.core.CyPermissionInfo;
import com.app.cy.GsFit.permission.core.CyPermissionRequester;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.GsFit.sp.SharedPrefereceMessageHrLightScreen;
import com.app.cy.GsFit.sp.bean.MsgPushBean;
import com.github.iielse.switchbutton.SwitchView;

import npNotificationListener.nopointer.core.NpNotificationUtilHelper;

import sdk.cywx.Sdk.manager.core.BtManager;

/**
 * 消息推送：每个应用一个开关，存到 SharedPrefereceMessageHrLightScreen，MsgPushHelper 每来一条通知都会重新读取。
 * 不给手表发指令，所以不需要连接。
 */
public class MessagePushActivity extends TitleSubActivity {

    @BindView(R.id.sv_msg_call)
    SwitchView sv_msg_call;
    @BindView(R.id.sv_msg_sms)
    SwitchView sv_msg_sms;
    @BindView(R.id.sv_msg_wechat)
    SwitchView sv_msg_wechat;
    @BindView(R.id.sv_msg_qq)
    SwitchView sv_msg_qq;
    @BindView(R.id.sv_msg_facebook)
    SwitchView sv_msg_facebook;
    @BindView(R.id.sv_msg_twitter)
    SwitchView sv_msg_twitter;
    @BindView(R.id.sv_msg_whatsapp)
    SwitchView sv_msg_whatsapp;
    @BindView(R.id.sv_msg_linkedin)
    SwitchView sv_msg_linkedin;
    @BindView(R.id.sv_msg_skype)
    SwitchView sv_msg_skype;
    @BindView(R.id.sv_msg_line)
    SwitchView sv_msg_line;
    @BindView(R.id.sv_msg_kakaotalk)
    SwitchView sv_msg_kakaotalk;
    @BindView(R.id.sv_msg_viber)
    SwitchView sv_msg_viber;
    @BindView(R.id.sv_msg_instagram)
    SwitchView sv_msg_instagram;
    @BindView(R.id.sv_msg_other)
    SwitchView sv_msg_other;

    /**
     * Loaded once in initView and kept while the page lives; each save writes all fourteen flags
     * from it, not just the one that changed.
     */
    private MsgPushBean msgPushBean;

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_msg_push;
    }

    @Override
    protected void initView() {
        super.initView();
        // INVISIBLE rather than GONE, so the hidden view still takes up its space in the layout.
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.msg_push_title);
        msgPushBean = SharedPrefereceMessageHrLightScreen.read();
        // With nothing stored, the switches show whatever flags a new MsgPushBean starts with.
        if (msgPushBean == null) {
            msgPushBean = new MsgPushBean();
        }
        sv_msg_call.setOpened(msgPushBean.isBoolEnableCall());
        sv_msg_sms.setOpened(msgPushBean.isBoolEnableMessage());
        sv_msg_wechat.setOpened(msgPushBean.isBoolEnableWecaht());
        sv_msg_qq.setOpened(msgPushBean.isBoolEnableQQ());
        sv_msg_facebook.setOpened(msgPushBean.isBoolEnableFacebook());
        sv_msg_twitter.setOpened(msgPushBean.isBoolEnableTwitter());
        sv_msg_whatsapp.setOpened(msgPushBean.isBoolEnableWhatsApp());
        sv_msg_linkedin.setOpened(msgPushBean.isBoolEnableLinkedin());
        sv_msg_skype.setOpened(msgPushBean.isBoolEnableSkype());
        sv_msg_line.setOpened(msgPushBean.isBoolEnableLine());
        sv_msg_kakaotalk.setOpened(msgPushBean.isBoolEnableKaKaoTalk());
        sv_msg_viber.setOpened(msgPushBean.isBoolEnableViber());
        sv_msg_instagram.setOpened(msgPushBean.isBoolEnableInstagram());
        sv_msg_other.setOpened(msgPushBean.isBoolEnableOther());
    }

    @OnClick({R.id.rl_msg_push_access, R.id.sv_msg_call, R.id.sv_msg_sms, R.id.sv_msg_wechat, R.id.sv_msg_qq
            , R.id.sv_msg_facebook, R.id.sv_msg_twitter, R.id.sv_msg_whatsapp, R.id.sv_msg_linkedin, R.id.sv_msg_skype
            , R.id.sv_msg_line, R.id.sv_msg_kakaotalk, R.id.sv_msg_viber, R.id.sv_msg_instagram, R.id.sv_msg_other})
    void click(View view) {
        // A switch has already toggled when its click arrives, so isOpened() is the new state.
        switch (view.getId()) {
            // This case returns instead of breaking, so opening the settings does not save the
            // bean.
            case R.id.rl_msg_push_access:
                NpNotificationUtilHelper.goToSettingNotificationAccess(this);
                return;
            case R.id.sv_msg_call:
                msgPushBean.setBoolEnableCall(sv_msg_call.isOpened());
                // Permissions are asked for only when the switch turns on; turning it off asks for
                // nothing and leaves any granted permissions in place.
                if (sv_msg_call.isOpened()) {
                    requestPermission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG
                            , Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS);
                }
                break;
            case R.id.sv_msg_sms:
                // READ_CONTACTS is part of both the call request and the SMS request.
                msgPushBean.setBoolEnableMessage(sv_msg_sms.isOpened());
                if (sv_msg_sms.isOpened()) {
                    requestPermission(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS
                            , Manifest.permission.READ_CONTACTS);
                }
                break;
            // The remaining app switches only change their own flag and request no runtime
            // permission here.
            case R.id.sv_msg_wechat:
                msgPushBean.setBoolEnableWecaht(sv_msg_wechat.isOpened());
                break;
            case R.id.sv_msg_qq:
                msgPushBean.setBoolEnableQQ(sv_msg_qq.isOpened());
                break;
            case R.id.sv_msg_facebook:
                msgPushBean.setBoolEnableFacebook(sv_msg_facebook.isOpened());
                break;
            case R.id.sv_msg_twitter:
                msgPushBean.setBoolEnableTwitter(sv_msg_twitter.isOpened());
                break;
            case R.id.sv_msg_whatsapp:
                msgPushBean.setBoolEnableWhatsApp(sv_msg_whatsapp.isOpened());
                break;
            case R.id.sv_msg_linkedin:
                msgPushBean.setBoolEnableLinkedin(sv_msg_linkedin.isOpened());
                break;
            case R.id.sv_msg_skype:
                msgPushBean.setBoolEnableSkype(sv_msg_skype.isOpened());
                break;
            case R.id.sv_msg_line:
                msgPushBean.setBoolEnableLine(sv_msg_line.isOpened());
                break;
            case R.id.sv_msg_kakaotalk:
                msgPushBean.setBoolEnableKaKaoTalk(sv_msg_kakaotalk.isOpened());
                break;
            case R.id.sv_msg_viber:
                msgPushBean.setBoolEnableViber(sv_msg_viber.isOpened());
                break;
            case R.id.sv_msg_instagram:
                msgPushBean.setBoolEnableInstagram(sv_msg_instagram.isOpened());
                break;
            case R.id.sv_msg_other:
                msgPushBean.setBoolEnableOther(sv_msg_other.isOpened());
                break;
        }
        // Every switch case reaches this save, so a toggle is stored at once and leaving the page
        // needs no separate save step.
        SharedPrefereceMessageHrLightScreen.save(msgPushBean);
    }

    /**
     * Calls and SMS reach the app only with these permissions; a refusal leaves the switch as set.
     */
    private void requestPermission(String... permissions) {
        // createPermission and basePermissionService come from the base activity; both the call
        // request and the SMS request show the same message string.
        CyPermissionInfo info = createPermission(permissions);
        info.setMessage(getResources().getString(R.string.permission_call_sms));
        basePermissionService.setPermissionInfo(info);
        // The flag is already set on the bean before this request starts, and the save in click
        // follows whatever the answer is.
        CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
            @Override
            public void onGetPermissionResult(boolean allGranted) {
            }

            @Override
            public void onDisagree() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings are kept on the phone, so the page stays open without a watch.
        BtManager.getInstance().unRegisterConnCallback(this);
    }
}
