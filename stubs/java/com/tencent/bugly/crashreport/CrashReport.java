// Stand-in for Tencent Bugly's CrashReport (a crash-upload service): records that it was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }

    /** The app id given to initCrashReport, or null before it is called. */
    public static String getAppId() {
        return appId;
    }
}
