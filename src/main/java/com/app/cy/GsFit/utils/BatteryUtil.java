package com.app.cy.GsFit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 后台运行（电池优化）设置
 */
public class BatteryUtil {

    /**
     * Opens the phone's battery-optimisation list, where the app can be allowed to keep running;
     * the app's details page where that list does not exist.
     */
    public static void jumpStartInterface(Context context) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
