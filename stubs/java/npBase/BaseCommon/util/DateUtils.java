// Stand-in for the maker's npBase library (not obtainable): DateUtils, seconds shown as a duration or a pace.
package npBase.BaseCommon.util;

import java.util.Locale;

public class DateUtils {

    /**
     * A duration: 3725 -> "01:02:05".
     */
    public static String secondToTimeString(int seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A pace (seconds per km or mile): 330 -> "05'30\"".
     */
    public static String secondToTimeString2(int seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d'%02d\"", seconds / 60, seconds % 60);
    }
}
