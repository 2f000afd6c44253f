/*
 * Covers the unit helper: the distance flag read from the stored user units, the kg/lb and cm/inch
 * conversions the profile pickers rely on, and mile text that must parse with a dot decimal under
 * any default locale.
 */
package com.app.cy.GsFit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.cy.GsFit.sp.SharedPrefereceUnitUser;
import com.app.cy.GsFit.sp.bean.TimeUnitUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UnitChangeHelperTest {

    @Test
    public void distanceIsMetricUntilImperialIsStored() {
        // With nothing stored yet, the helper reports metric.
        assertTrue(UnitChangeHelper.isDlhCN());
        TimeUnitUserBean bean = new TimeUnitUserBean();
        bean.setUnitCN(false);
        SharedPrefereceUnitUser.save(bean);
        assertFalse(UnitChangeHelper.isDlhCN());
    }

    @Test
    public void imperialPickerValuesMatchTheStoredMetricOnes() {
        // UserInfoActivity: 60 kg preselects 132 lb, and 132 lb stores about 60 kg.
        assertEquals(132, (int) UnitChangeHelper.kg2Lb(60));
        // 132 lb is about 59.87 kg, inside the 0.2 tolerance.
        assertEquals(60f, UnitChangeHelper.lb2Kg(132), 0.2f);
        // 170 cm shows as 5 ft 6 in; 5 ft 10 in (70 in) stores 177.8 cm.
        float in = UnitChangeHelper.cm2InValue(170);
        // 170 cm is about 66.9 in, so the whole feet are 5 (60 in) and the remaining 6.9 in
        // truncates to 6.
        assertEquals(5, (int) (in / 12));
        assertEquals(6, (int) (in - 5 * 12));
        assertEquals(177.8f, UnitChangeHelper.in2Cm(70), 0.01f);
    }

    @Test
    public void mileTextParsesBackWhateverThePhoneLocale() {
        Locale.setDefault(Locale.GERMANY);
        try {
            // 5 km is about 3.107 miles; the 0.001 tolerance around 3.11 means the text is rounded
            // to two places and uses a dot, since German formatting would give a comma that
            // Float.valueOf rejects.
            assertEquals(3.11f, Float.valueOf(UnitChangeHelper.km2Mile(5f)), 0.001f);
        } finally {
            // Resets the JVM-wide default so later tests format with a dot again.
            Locale.setDefault(Locale.US);
        }
    }
}
