// Stand-in for the maker's npBase library (not obtainable): ToastHelper, which keeps the screen in front for
// its toasts.
package npBase.BaseCommon.util.toast;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ToastHelper {
    private static final ToastHelper toastHelper = new ToastHelper();

    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    private ToastHelper() {
    }

    public static ToastHelper getToastHelper() {
        return toastHelper;
    }

    /**
     * Held weakly, so a closed screen is not kept alive.
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
