/*
 * Builds the list of drink reminders from stored settings, falling back to a fresh bean for each
 * empty slot, and shows it through an adapter subclass. A tap on a row's switch changes that bean
 * in place; a tap on its time or repeat field opens a picker, and the pick changes the bean in
 * place. Every change then goes through setDrink, which sends the mapped bean to the watch, stores
 * it under the row index and redraws the list.
 */
package com.app.cy.GsFit.main.device.activity.drink;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.sp.SharedPrefereceDrink;
import com.app.cy.GsFit.sp.bean.DrinkBean;
import com.app.cy.GsFit.utils.TimeUtils;
import com.app.cy.GsFit.views.dialog.Time12PickerDialog;
import com.app.cy.GsFit.views.dialog.Time24PickerDialog;
import com.app.cy.GsFit.views.dialog.WeekRepeatDialog;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.Sdk.manager.command.CYCommandManager;

/**
 * 喝水提醒：8个提醒（序号0-7），每个可设开关、时间和重复周期。每次改动都发给手表并保存。
 */
public class DrinkActivity extends TitleSubActivity {

    @BindView(R.id.rv_drink_list)
    RecyclerView rv_drink_list;

    private DrinkListAdapter drinkListAdapter = null;
    private List<DrinkBean> drinkList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.drink_setting);
        // INVISIBLE rather than GONE, so the inherited switch keeps its space in the title bar.
        sv_sub_state.setVisibility(View.INVISIBLE);
        rv_drink_list.setLayoutManager(new LinearLayoutManager(this));

        // Slot i is reminder number i; BleHelper stores what the watch holds at each sync.
        for (int i = 0; i < 8; i++) {
            DrinkBean bean = SharedPrefereceDrink.read(i);
            // Nothing is stored for this slot, so a new bean is made with only its number set and
            // everything else left at DrinkBean's defaults.
            if (bean == null) {
                bean = new DrinkBean();
                bean.setNumber(i);
            }
            drinkList.add(bean);
        }

        drinkListAdapter = new DrinkListAdapter(this, drinkList) {
            @Override
            protected void onEnableClick(int index, DrinkBean drink) {
                // Flips the bean's own flag; the switch shows the new state once setDrink calls
                // notifyDataSetChanged.
                drink.setEnable(!drink.isEnable());
                setDrink(index, drink);
            }

            @Override
            protected void onTimeClick(int index, DrinkBean drink) {
                pickerTime(index, drink);
            }

            @Override
            protected void onRepeatClick(int index, DrinkBean drink) {
                pickerWeekRepeat(index, drink);
            }
        };
        rv_drink_list.setAdapter(drinkListAdapter);
    }

    private void pickerTime(final int index, final DrinkBean drink) {
        // The two branches differ only in the dialog class. Both open with the reminder's current
        // hour and minute and write the pick back the same way.
        if (TimeUtils.isTime24()) {
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    drink.setHour(hour);
                    drink.setMinute(minute);
                    setDrink(index, drink);
                }
            }.title("").select(drink.getHour(), drink.getMinute());
        } else {
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    drink.setHour(hour);
                    drink.setMinute(minute);
                    setDrink(index, drink);
                }
            }.title("").select(drink.getHour(), drink.getMinute());
        }
    }

    private void pickerWeekRepeat(final int index, final DrinkBean drink) {
        new WeekRepeatDialog(this) {
            @Override
            protected void onGetWeekRepeat(boolean[] weeks) {
                // The weekday flags from the dialog replace the bean's cycle.
                drink.setCycle(weeks);
                setDrink(index, drink);
            }
        }.withWeekRepeat(drink.getCycle());
    }

    private void setDrink(int index, DrinkBean drink) {
        // Order: the watch gets the change first, then the same bean is saved under its row index,
        // then every row is redrawn.
        CYCommandManager.setDeviceDrinkWater(DrinkBean.mapping(drink));
        SharedPrefereceDrink.save(index, drink);
        drinkListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_drink_list;
    }
}
