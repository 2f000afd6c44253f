/*
 * Receives the notification listener's callbacks for app notifications, phone calls and SMS, and
 * forwards each one to the watch as a CYMessage through CYMsgPushHelper. Each callback re-reads
 * the user's per-category switches from SharedPrefereceMessageHrLightScreen and falls back to a
 * default MsgPushBean when nothing is stored. An app notification passes through a chain of early
 * returns: system packages, the ignore set, a running data sync, the package-to-type mapping, and
 * finally a running dial or OTA push. Only a notification that survives all of these is sent. One
 * shared instance holds the ignore set and the timestamp used to drop near-duplicate
 * notifications.
 */
package com.app.cy.GsFit.ble;

import android.text.TextUtils;

import com.app.cy.GsFit.sp.SharedPrefereceMessageHrLightScreen;
import com.app.cy.GsFit.sp.bean.MsgPushBean;

import java.util.HashSet;

import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

import npNotificationListener.nopointer.core.callback.MsgCallback;

import sdk.cywx.Sdk.manager.syncOrDial.CYDialPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYMsgPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYOtaHelper;
import sdk.cywx.sdkData.data.watch.CYMessage;
import sdk.cywx.sdkData.data.watch.CYMessageType;

/**
 * 消息提醒帮助类
 */
public class MsgPushHelper extends MsgCallback {

    /**
     * Created lazily by getMsgPushHelper and then reused for every call.
     */
    private static MsgPushHelper msgPushHelper;
    /**
     * These packages are rejected before the settings are read. The set starts empty.
     */
    private HashSet<String> ignorePackList;//过滤的包名


    private MsgPushHelper() {
        ignorePackList = new HashSet<>();
        ignorePackList.clear();
    }

    /**
     * The null check and the creation both run while the lock on Void.class is held, so concurrent
     * first callers all receive the same instance.
     */
    public static MsgPushHelper getMsgPushHelper() {
        synchronized (Void.class) {
            if (msgPushHelper == null) {
                synchronized (Void.class) {
                    msgPushHelper = new MsgPushHelper();
                }
            }
        }
        return msgPushHelper;
    }

    /**
     * 来消息了
     *
     * @param msgName     消息
     * @param msgBody     消息体
     * @param packageName 包名
     */
    @Override
    public void onAppMsgReceive(final String packageName, final String msgName, final String msgBody) {
        // Logging happens before any filtering, so notifications that are later dropped still
        // appear in the log.
        NpLog.log(packageName + "/" + msgName + "/" + msgBody);
        //1、如果包名以  android开头，那么过滤掉

        if (packageName.startsWith("android")) return;


        // Stays null unless a switch case matches an enabled category, and null at the end means
        // nothing is pushed.
        CYMessageType type = null;

        //在过滤列表中的包名不提醒
        if (ignorePackList.contains(packageName)) return;

        // Settings are read on every notification, so a changed switch applies to the very next
        // one.
        MsgPushBean msgPushBean = SharedPrefereceMessageHrLightScreen.read();
        if (msgPushBean == null) {
            msgPushBean = new MsgPushBean();
        }
        //如果正在同步数据，不允许来消息
        if (BleHelper.getInstance().isSyncDataing()) {
            // When a sync is running the notification is discarded, not queued.
            NpLog.log("正在同步数据！！！");
            return;
        }

        //消息内容和消息体都不为空才处理
        if (!TextUtils.isEmpty(msgName) && !TextUtils.isEmpty(msgBody)) {
            // Cases stacked without a break share one message type. Any package not listed falls
            // to the default case and is governed by the "other" switch.
            switch (packageName) {
                case "com.tencent.mm": //微信 wechat
                    if (msgPushBean.isBoolEnableWecaht() &&
                            !TextUtils.isEmpty(msgName) && !TextUtils.isEmpty(msgBody)) {
                        type = CYMessageType.MsgTypeWechat;
                    }
                    break;
                case "com.tencent.timTIM":
                case "com.tencent.mobileqq":   //qq
                    if (msgPushBean.isBoolEnableQQ()) {
                        type = CYMessageType.MsgTypeQQ;
                    }
                    break;

                case "com.facebook.katana":   //facebook
                    if (msgPushBean.isBoolEnableFacebook()) {
                        type = CYMessageType.MsgTypeFacebook;
                    }
                    break;
                case "com.twitter.android":   //tw
                    if (msgPushBean.isBoolEnableTwitter()) {
                        type = CYMessageType.MsgTypeTwitter;
                    }
                    break;
                case "com.whatsapp":   //whatapp
                    if (msgPushBean.isBoolEnableWhatsApp()) {
                        if (!TextUtils.isEmpty(msgName)) {
                            // Throttle for this package. Suppose the last accepted notification
                            // came at 1000 ms. One at 1050 gives a diff of 50, which is under 100,
                            // so it is dropped and startTime stays 1000. One at 1120 gives a diff
                            // of 120, so it is accepted and startTime becomes 1120. Because
                            // startTime starts at 0, the first notification always passes.
                            long endTime = System.currentTimeMillis();
                            long diff = endTime - startTime;
                            //100毫秒内的重复消息不提醒
                            if (diff >= 100) {
                                startTime = endTime;
                                type = CYMessageType.MsgTypeWhatsApp;
                            }
                        }
                    }
                    break;
                case "com.linkedin.android":   //领英
                    if (msgPushBean.isBoolEnableLinkedin()) {
                        type = CYMessageType.MsgTypeLinkin;
                    }
                    break;
                case "com.skype.raider":
                case "com.skype.rover":   //skype
                    if (msgPushBean.isBoolEnableSkype()) {
                        type = CYMessageType.MsgTypeSkype;
                    }
                    break;
                case "jp.naver.line.android":   //line
                    if (msgPushBean.isBoolEnableLine()) {
                        type = CYMessageType.MsgTypeLine;
                    }
                    break;
                case "com.kakao.talk":   //kakaoTalk
                    if (msgPushBean.isBoolEnableKaKaoTalk()) {
                        if (!TextUtils.isEmpty(msgBody)) {

                        }
                    }
                    break;
                case "com.viber.voip":   //viber
                    if (msgPushBean.isBoolEnableViber()) {
                        type = CYMessageType.MsgTypeViber;
                    }
                    break;
                case "com.instagram.android":   //ins
                    if (msgPushBean.isBoolEnableInstagram()) {
                        type = CYMessageType.MsgTypeInstagram;
                    }
                    break;

                // Reached for every package name not matched above, including unknown apps.
                default:
                    if (!TextUtils.isEmpty(msgName)
                            && !TextUtils.isEmpty(msgBody)) {
                        if (msgPushBean.isBoolEnableOther()) {
                            type = CYMessageType.MsgTypeOther;
                        }
                    }
                    break;
            }
        }


        //没有匹配到可提醒的类型则不提醒
        if (type == null) {
            return;
        }

        //如果正在推送表盘或者OTA，则不来消息
        boolean isDialPushing = CYDialPushHelper.getInstance().isPushing();
        // This check comes last. A notification that arrives while either transfer is running is
        // dropped, not deferred.
        boolean isOtaPushing = CYOtaHelper.getInstance().isPushing();
        if (isDialPushing || isOtaPushing) return;

        //推送消息
        CYMessage cyMessage = new CYMessage();
        // The name and body are joined with an ASCII colon. For example, name "group" and body
        // "hello" become "group:hello".
        cyMessage.setMessageContent(msgName + ":" + msgBody);
        cyMessage.setWristbandMessageType(type);
        CYMsgPushHelper.getInstance().pushMsg(cyMessage);
    }

    /**
     * 来电铃声响了
     *
     * @param callName    来电显示名称
     * @param callNum     来电号码
     * @param incomingCPS 来电状态，0 表示响铃
     */
    @Override
    public void onPhoneInComing(final String callName, final String callNum, final int incomingCPS) {

        // Only callNum is sent and callName is unused. A state of 0 pushes a call message, and
        // every other value pushes an end-call message.
        LogUtil.e("debug===来电铃声响了:" + callNum + "///" + incomingCPS);
        MsgPushBean msgPushBean = SharedPrefereceMessageHrLightScreen.read();
        if (msgPushBean == null) {
            msgPushBean = new MsgPushBean();
        }
        // One switch controls both the ringing and the end-call messages.
        if (!msgPushBean.isBoolEnableCall()) return;
        //来电
        if (incomingCPS == 0) {
            //推送消息
            CYMessage cyMessage = new CYMessage();
            cyMessage.setMessageContent(callNum);
            cyMessage.setWristbandMessageType(CYMessageType.MsgTypeCall);
            CYMsgPushHelper.getInstance().pushMsg(cyMessage);
        }
        //挂断
        else {
            //推送消息
            CYMessage cyMessage = new CYMessage();
            cyMessage.setMessageContent(callNum);
            cyMessage.setWristbandMessageType(CYMessageType.MsgTypeEndCall);
            CYMsgPushHelper.getInstance().pushMsg(cyMessage);
        }
    }

    /**
     * 来短信了
     *
     * @param messagePeo  短信联系人
     * @param messageCont 短信内容
     */
    @Override
    public void onMessageReceive(final String callName, final String messagePeo, final String messageCont) {
        // Sender and text are joined with a full-width colon, unlike app notifications. Neither is
        // checked for empty, and a null value is concatenated as the text "null".
        LogUtil.e("debug===接收到短信::" + messagePeo + " messageContent:" + messageCont);

        MsgPushBean msgPushBean = SharedPrefereceMessageHrLightScreen.read();
        if (msgPushBean == null) {
            msgPushBean = new MsgPushBean();
        }
        if (!msgPushBean.isBoolEnableMessage()) return;

        //推送消息
        CYMessage cyMessage = new CYMessage();
        cyMessage.setMessageContent(messagePeo + "：" + messageCont);
        cyMessage.setWristbandMessageType(CYMessageType.MsgTypeSMS);
        CYMsgPushHelper.getInstance().pushMsg(cyMessage);
    }


    /**
     * Time in milliseconds of the last notification accepted by the throttle. It is updated only
     * when a notification passes.
     */
    private long startTime = 0;

}
