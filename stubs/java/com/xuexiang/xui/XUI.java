// Stand-in for the XUI library's XUI entry class: keeps the application context and the default font.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public class XUI {
    private static Application context;
    private static boolean debug;

    public static void init(Application application) {
        context = application;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
