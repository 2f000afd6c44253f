package com.app.cy.GsFit.views;

import android.content.Context;
import android.content.res.Resources;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;

import java.util.Calendar;

/**
 * The lists the picker dialogs offer. Positions matter to the callers: time [12h, 24h], temperature
 * [C, F], distance [metric, imperial], gender [man, woman]; numeric lists hold plain integers.
 */
public class PickerBuilderUtils {

    public static String[] getUnitTime() {
        return texts(R.string.time_12, R.string.time_24);
    }

    public static String[] getUnitTemp() {
        return texts(R.string.temp_c, R.string.temp_f);
    }

    public static String[] getUnitDistance() {
        return texts(R.string.unit_cn, R.string.unit_en);
    }

    /**
     * 1000 .. 50000 steps.
     */
    public static String[] getTargetStep() {
        return range(1000, 50000, 1000);
    }

    /**
     * 1 .. 100 km.
     */
    public static String[] getTargetDistance() {
        return range(1, 100, 1);
    }

    /**
     * 50 .. 3000 kcal.
     */
    public static String[] getTargetCalorie() {
        return range(50, 3000, 50);
    }

    public static String[] getWeightKg() {
        return range(20, 200, 1);
    }

    public static String[] getWeightLb() {
        return range(44, 440, 1);
    }

    /**
     * 30 .. 236 cm, the same span as 1 ft 0 in .. 7 ft 9 in of the imperial picker.
     */
    public static String[] getHeight() {
        return range(30, 236, 1);
    }

    /**
     * 1 .. 7 ft: position 0 is 1 ft.
     */
    public static String[] getHeightFt() {
        return range(1, 7, 1);
    }

    /**
     * 0 .. 11 in.
     */
    public static String[] getHeightIn() {
        return range(0, 11, 1);
    }

    /**
     * The last 100 years, oldest first, up to this year.
     */
    public static String[] getBirthyear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return range(year - 100, year, 1);
    }

    public static String[] getGender(Context context) {
        Resources resources = context.getResources();
        return new String[]{resources.getString(R.string.gander_man), resources.getString(R.string.gander_woman)};
    }

    private static String[] texts(int... resIds) {
        Resources resources = MainApplication.getMainApplication().getResources();
        String[] values = new String[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            values[i] = resources.getString(resIds[i]);
        }
        return values;
    }

    private static String[] range(int from, int to, int step) {
        String[] values = new String[(to - from) / step + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i * step);
        }
        return values;
    }
}
