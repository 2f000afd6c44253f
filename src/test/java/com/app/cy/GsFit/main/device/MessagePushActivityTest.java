/*
 * Checks that an app switched off on the message push screen gets no push. The sv_msg_wechat
 * switch is tapped, and a notification from package com.tencent.mm is posted to the notification
 * listener service. The watch's count(0x72) must then stay 0. A reopened screen must still show
 * the switch off, and its access row must open the system notification-listener settings.
 */
package com.app.cy.GsFit.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.MessagePushActivity;
import com.github.iielse.switchbutton.SwitchView;

import org.junit.Test;
import org.robolectric.Robolectric;

import npNotificationListener.nopointer.core.NpNotificationListenerService;
import stubs.watch.Pump;

/** Message push settings: an app switched off on the screen no longer reaches the watch. */
public class MessagePushActivityTest extends DeviceTestBase {

    @Test
    public void appSwitchedOffIsNotPushed() {
        connectBoundWatch();
        MessagePushActivity screen = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        // A single tap; the screen opened again below must show this switch off.
        screen.findViewById(R.id.sv_msg_wechat).performClick();

        Notification n = new Notification.Builder(app, "msg").setContentTitle("Ann").setContentText("lunch?").build();
        Robolectric.setupService(NpNotificationListenerService.class).onNotificationPosted(new StatusBarNotification(
                "com.tencent.mm", "com.tencent.mm", 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()));
        // When nothing is sent there is no event to wait for, so 500 ms are run before counting.
        Pump.run(500);
        assertEquals(0, watch.count(0x72));

        // A new screen reads the switch state afresh, so this checks that the choice was stored
        // and not only drawn.
        MessagePushActivity again = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        assertFalse(((SwitchView) again.findViewById(R.id.sv_msg_wechat)).isOpened());
        again.findViewById(R.id.rl_msg_push_access).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }
}
