package com.app.cy.GsFit.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.MessagePushActivity;
import com.app.cy.GsFit.sp.SharedPrefereceMessageHrLightScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import npNotificationListener.nopointer.core.NpNotificationListenerService;
import stubs.watch.Pump;

/** Message push: the switches decide which notifications reach the watch. */
public class MessagePushActivityTest extends DeviceTestBase {

    private StatusBarNotification posted(String pkg, String title, String text) {
        Notification n = new Notification.Builder(app, "msg").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void notificationOfAnEnabledAppReachesTheWatch() {
        connectBoundWatch();
        MessagePushActivity screen = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        screen.findViewById(R.id.sv_msg_wechat).performClick();
        assertFalse(SharedPrefereceMessageHrLightScreen.read().isBoolEnableWecaht());
        assertFalse(screen.isFinishing());

        NpNotificationListenerService listener = Robolectric.setupService(NpNotificationListenerService.class);
        listener.onNotificationPosted(posted("com.tencent.mm", "Ann", "lunch?"));
        listener.onNotificationPosted(posted("com.whatsapp", "Bob", "see you"));

        assertTrue(Pump.until(() -> !watch.messages.isEmpty(), 3000));
        Pump.run(300);
        assertEquals(1, watch.messages.size());
        assertEquals("Bob:see you", watch.messages.get(0).text);
    }
}
