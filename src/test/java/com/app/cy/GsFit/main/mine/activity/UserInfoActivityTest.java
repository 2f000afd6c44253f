package com.app.cy.GsFit.main.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;
import com.app.cy.GsFit.sp.SpMap;

import org.junit.Test;

import stubs.watch.Pump;

public class UserInfoActivityTest extends WatchScreenTestBase {

    @Test
    public void genderAndHeightReachTheWatch() {
        // no weight set: the sync sent the default
        assertEquals(60, watch.unitUser.weightKg);
        UserInfoActivity activity = open(UserInfoActivity.class);

        click(activity, R.id.item_user_gender);
        pick(1);
        click(activity, R.id.item_user_height);
        pick(150);

        assertTrue(Pump.until(() -> watch.unitUser.woman && watch.unitUser.heightCm == 180, 3000));
        assertEquals(180f, SpMap.getUserHeight(), 0f);
        assertEquals("180 cm", ((TextView) activity.findViewById(R.id.tv_user_height)).getText().toString());
    }
}
