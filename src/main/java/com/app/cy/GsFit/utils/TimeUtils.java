package com.app.cy.GsFit.utils;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.app.cy.GsFit.MainApplication;

import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {

    /**
     * The phone's 12/24-hour setting.
     */
    public static boolean isTime24() {
        return DateFormat.is24HourFormat(MainApplication.getMainApplication());
    }

    /**
     * "HH:mm" on a 24-hour phone, else "hh:mm AM/PM" (0:30 is 12:30 AM, 12:05 is 12:05 PM).
     */
    public static void showTime(TextView textView, int hour, int minute) {
        if (isTime24()) {
            textView.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
        } else {
            int hour12 = hour % 12 == 0 ? 12 : hour % 12;
            textView.setText(String.format(Locale.US, "%02d:%02d %s", hour12, minute, hour < 12 ? "AM" : "PM"));
        }
    }
}
