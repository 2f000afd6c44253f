// Stand-in for the maker's npNotificationListener library (not obtainable): the notification listener that
// hands each posted notification (package, title, text) to the MsgCallback registered with
// NpNotificationUtilHelper. Declared in the manifest with BIND_NOTIFICATION_LISTENER_SERVICE.
package npNotificationListener.nopointer.core;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import npNotificationListener.nopointer.core.callback.MsgCallback;

public class NpNotificationListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        MsgCallback callback = NpNotificationUtilHelper.getMsgCallback();
        if (callback == null || sbn == null || sbn.getNotification() == null) {
            return;
        }
        // Ongoing notifications (players, downloads, running services) are states, not messages.
        if (sbn.isOngoing()) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        String title = null;
        String text = null;
        if (extras != null) {
            title = string(extras.getCharSequence(Notification.EXTRA_TITLE));
            text = string(extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (text == null) {
            text = string(notification.tickerText);
        }
        callback.onAppMsgReceive(sbn.getPackageName(), title, text);
    }

    private static String string(CharSequence cs) {
        return cs == null ? null : cs.toString();
    }
}
