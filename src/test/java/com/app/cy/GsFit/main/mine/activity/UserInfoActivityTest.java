/*
 * Checks that gender and height picked on the user info screen reach the watch, the saved height
 * and the label. A second test checks where the imperial height picker starts when no height is
 * set.
 */
package com.app.cy.GsFit.main.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;
import com.app.cy.GsFit.sp.SharedPrefereceUnitUser;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.sp.bean.TimeUnitUserBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.watch.Pump;

public class UserInfoActivityTest extends WatchScreenTestBase {

    @Test
    public void genderAndHeightReachTheWatch() {
        // no weight set: the sync sent the default
        assertEquals(60, watch.unitUser.weightKg);
        UserInfoActivity activity = open(UserInfoActivity.class);

        click(activity, R.id.item_user_gender);
        // Index 1 on the gender wheel makes the watch's user a woman.
        pick(1);
        click(activity, R.id.item_user_height);
        // Height wheel index 150 comes out as 180 cm on the watch, in the saved height and on the
        // label.
        pick(150);

        assertTrue(Pump.until(() -> watch.unitUser.woman && watch.unitUser.heightCm == 180, 3000));
        assertEquals(180f, SpMap.getUserHeight(), 0f);
        assertEquals("180 cm", ((TextView) activity.findViewById(R.id.tv_user_height)).getText().toString());
    }

    @Test
    public void imperialHeightPickerStartsAtTheDefault() {
        TimeUnitUserBean bean = SharedPrefereceUnitUser.read();
        // Turning the metric flag off makes the height dialog use the feet and inches wheels.
        bean.setUnitCN(false);
        SharedPrefereceUnitUser.save(bean);
        UserInfoActivity activity = open(UserInfoActivity.class);

        click(activity, R.id.item_user_height);

        // no height set: 170 cm, 5 ft 6 in (the feet wheel starts at 1 ft)
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 170 cm / 2.54 ≈ 66.9 in, which is 5 ft 6 in. With the feet wheel starting at 1 ft, 5 ft
        // sits at value 5 − 1 = 4.
        assertEquals(4, ((NumberPicker) dialog.findViewById(R.id.np_picker_1)).getValue());
        assertEquals(6, ((NumberPicker) dialog.findViewById(R.id.np_picker_2)).getValue());
    }
}
