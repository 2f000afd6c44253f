package com.app.cy.GsFit.main.device.activity.clock;

import android.content.res.Resources;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;

/**
 * 闹钟重复周期显示
 */
public class ClockUtils {

    /**
     * The repeat days as text. cycle[i] is day i, Monday first (as WeekRepeatDialog shows them):
     * none gives "Never", all seven "Every day", Monday to Friday "Weekdays", Saturday and Sunday
     * "Weekend", any other choice the short day names, e.g. "Mon Wed Fri".
     */
    public static String getWeekRepeatModeName(boolean[] cycle) {
        Resources resources = MainApplication.getMainApplication().getResources();
        int count = 0;
        int weekdays = 0;
        for (int i = 0; i < 7; i++) {
            if (cycle != null && i < cycle.length && cycle[i]) {
                count++;
                if (i < 5) weekdays++;
            }
        }
        if (count == 0) return resources.getString(R.string.repeat_never);
        if (count == 7) return resources.getString(R.string.repeat_every_day);
        if (count == 5 && weekdays == 5) return resources.getString(R.string.repeat_weekdays);
        if (count == 2 && weekdays == 0) return resources.getString(R.string.repeat_weekend);

        String[] names = resources.getStringArray(R.array.week_short_days);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (i < cycle.length && cycle[i]) {
                if (builder.length() > 0) builder.append(' ');
                builder.append(names[i]);
            }
        }
        return builder.toString();
    }
}
