/*
 * Checks that the two list-to-string helpers write sport series the readers can parse back: one as
 * bracketed comma-separated integers, the other as a JSON array of numeric strings.
 */
package com.app.cy.GsFit.utils;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YCUtilsTest {

    @Test
    public void sportStringsParseBackAsTheDetailScreenReadsThem() throws Exception {
        // SportHistoryDetailActivity.loadDataToView: strip brackets, split on ',', parseInt.
        String perKm = YCUtils.getStringByList(Arrays.asList("294", "300"));
        // Integer.parseInt rejects surrounding spaces, so the list text must put nothing between a
        // comma and the next value.
        String[] parts = perKm.replaceAll("\\[", "").replaceAll("]", "").split(",");
        assertEquals(294, Integer.parseInt(parts[0]));
        assertEquals(300, Integer.parseInt(parts[1]));

        // ... and the speed chart: JSONArray, Float.valueOf(getString(i)).
        JSONArray perMin = new JSONArray(YCUtils.getStringByList2(Arrays.asList("120", "135")));
        assertEquals(2, perMin.length());
        assertEquals(135f, Float.valueOf(perMin.getString(1)), 0f);
    }
}
