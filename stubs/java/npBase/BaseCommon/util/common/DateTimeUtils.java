// Stand-in for the maker's npBase library (not obtainable): DateTimeUtils, date arithmetic.
package npBase.BaseCommon.util.common;

import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    /**
     * The date days calendar days after date (before it when days is negative), same time of day.
     */
    public static Date getTheDayAfterDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
