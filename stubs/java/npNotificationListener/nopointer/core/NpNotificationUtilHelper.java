// Stand-in for the maker's npNotificationListener library (not obtainable): NpNotificationUtilHelper keeps the
// app's MsgCallback, hands it incoming calls (phone state broadcast) and SMS (SMS_RECEIVED broadcast), and
// opens the notification access settings.
package npNotificationListener.nopointer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import npNotificationListener.nopointer.core.callback.MsgCallback;

public class NpNotificationUtilHelper {
    private static volatile MsgCallback msgCallback;
    private static BroadcastReceiver callSmsReceiver;

    /**
     * True between a reported ring and the report of its end.
     */
    private static boolean ringing = false;
    private static String ringNumber = "";

    /**
     * Opens the system page where the user lets the app read notifications.
     */
    public static void goToSettingNotificationAccess(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets the one callback that gets notifications, calls and SMS, and starts listening for calls and SMS.
     * Calling it again replaces the callback.
     */
    public static synchronized void registerMsgCallback(Context context, MsgCallback callback) {
        msgCallback = callback;
        if (callSmsReceiver != null) {
            return;
        }
        final Context app = context.getApplicationContext();
        callSmsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                    onPhoneState(app, intent);
                } else if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                    onSms(app, intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(callSmsReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(callSmsReceiver, filter);
        }
    }

    static MsgCallback getMsgCallback() {
        return msgCallback;
    }

    private static void onPhoneState(Context context, Intent intent) {
        MsgCallback callback = msgCallback;
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (callback == null || state == null) {
            return;
        }
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            // Since Android 10 an app with the call log permission gets the ring twice, once with the
            // number: wait for that one.
            if (number == null && Build.VERSION.SDK_INT >= 29 && granted(context, "android.permission.READ_CALL_LOG")) {
                return;
            }
            if (!ringing) {
                ringing = true;
                ringNumber = number == null ? "" : number;
                callback.onPhoneInComing(contactName(context, ringNumber), ringNumber, 0);
            }
        } else if (ringing) {
            ringing = false;
            int code = TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) ? 1 : 2;
            callback.onPhoneInComing(contactName(context, ringNumber), ringNumber, code);
        }
    }

    private static void onSms(Context context, Intent intent) {
        MsgCallback callback = msgCallback;
        if (callback == null) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // A long text comes in parts; join them per sender.
        Map<String, StringBuilder> bySender = new LinkedHashMap<>();
        for (SmsMessage message : messages) {
            if (message == null) continue;
            String sender = message.getDisplayOriginatingAddress();
            if (sender == null) sender = "";
            StringBuilder body = bySender.get(sender);
            if (body == null) {
                body = new StringBuilder();
                bySender.put(sender, body);
            }
            if (message.getDisplayMessageBody() != null) {
                body.append(message.getDisplayMessageBody());
            }
        }
        for (Map.Entry<String, StringBuilder> entry : bySender.entrySet()) {
            callback.onMessageReceive(entry.getKey(), contactName(context, entry.getKey()), entry.getValue().toString());
        }
    }

    /**
     * The contact's name for number, else number itself.
     */
    private static String contactName(Context context, String number) {
        if (TextUtils.isEmpty(number) || !granted(context, "android.permission.READ_CONTACTS")) {
            return number;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        } catch (RuntimeException e) {
            // No contacts provider: the number stands for the name.
        }
        return number;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
