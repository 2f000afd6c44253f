package com.app.cy.GsFit.main.device.activity.drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;
import com.app.cy.GsFit.sp.SharedPrefereceDrink;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.watch.Pump;

public class DrinkActivityTest extends WatchScreenTestBase {

    @Test
    public void slotSwitchTimeAndDaysReachTheWatch() {
        DrinkActivity activity = open(DrinkActivity.class);
        RecyclerView rows = activity.findViewById(R.id.rv_drink_list);
        assertEquals(8, rows.getAdapter().getItemCount());

        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sv_item_drink_enable));
        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_drink_time));
        pick(10, 15);
        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_drink_repeat));
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout days = dialog.findViewById(R.id.ll_week_days);
        ((CheckBox) days.getChildAt(0)).setChecked(true);
        ((CheckBox) days.getChildAt(2)).setChecked(true);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        assertTrue(Pump.until(() -> watch.drinks[2].dayMask == 0x05, 3000));
        assertTrue(watch.drinks[2].on);
        assertEquals(10, watch.drinks[2].hour);
        assertEquals(15, watch.drinks[2].minute);
        assertTrue(SharedPrefereceDrink.read(2).isEnable());
    }
}
