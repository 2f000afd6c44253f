// Stand-in for the maker's npBase library (not obtainable): LogUtil writes to Android's log.
package npBase.BaseCommon.util.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "GsFit";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
