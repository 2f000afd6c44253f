// Stand-in for the XUI library's DensityUtils: dp to px and the screen size, from XUI's context (or
// the system resources before XUI.init).
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.xuexiang.xui.XUI;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    /** isReal true includes the system bars. */
    public static DisplayMetrics getScreenMetrics(boolean isReal) {
        DisplayMetrics out = new DisplayMetrics();
        Context context = XUI.getContext();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            out.setTo(Resources.getSystem().getDisplayMetrics());
        } else if (isReal) {
            wm.getDefaultDisplay().getRealMetrics(out);
        } else {
            wm.getDefaultDisplay().getMetrics(out);
        }
        return out;
    }

    private static DisplayMetrics metrics() {
        Context context = XUI.getContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
