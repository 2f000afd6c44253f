/*
 * Pins canOTA(candidate, installed): only a candidate that is numerically greater allows an
 * update, while an equal, older or unreadable installed version refuses.
 */
package com.app.cy.GsFit.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUtilsTest {

    @Test
    public void onlyANumericallyNewerServerVersionUpdates() {
        assertTrue(FirmwareUtils.canOTA("1325", "0.1.324"));
        // As text "1400" sorts before "999", so true here shows the versions are compared as
        // numbers.
        assertTrue(FirmwareUtils.canOTA("1400", "999"));
        assertFalse(FirmwareUtils.canOTA("1325", "V1325"));
        assertFalse(FirmwareUtils.canOTA("1325", "1326"));
        assertFalse(FirmwareUtils.canOTA("1325", "unknown"));
    }
}
