/*
 * Ends the current phone call from app code, and logs the reason when it can't.
 */
package com.app.cy.GsFit.ble;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import npLog.nopointer.core.NpLog;

/**
 * 电话控制
 */
public class PhoneUtils {

    /**
     * Hangs up the ringing or current call through TelecomManager (Android 9+, needs
     * ANSWER_PHONE_CALLS). Without either nothing happens.
     */
    public static void endCall(Context context) {
        // TelecomManager.endCall exists from API 28, so older systems return before it is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            NpLog.log("挂断电话需要 Android 9 以上");
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            NpLog.log("没有挂断电话权限");
            return;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // endCall returns false when there was no call to end; the result is only logged.
        boolean ended = telecomManager.endCall();
        NpLog.log("挂断电话 = " + ended);
    }
}
