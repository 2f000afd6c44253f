/*
 * Edits one alarm clock that arrives as the serializable "clock" extra. The screen shows an enable
 * switch, a repeat-days label and hour and minute wheels. When TimeUtils.isTime24 is false it adds
 * an AM/PM wheel, and the 12-hour wheel uses index = displayed hour − 1. The title bar save icon
 * reads the wheels, converts the time to a 24-hour hour, writes it into the same bean and returns
 * that bean with RESULT_OK. The repeat dialog changes the bean's cycle in place. While open, the
 * activity is registered as a Bluetooth connection callback.
 */
package com.app.cy.GsFit.main.device.activity.clock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.sp.bean.ClockBean;
import com.app.cy.GsFit.utils.TimeUtils;
import com.app.cy.GsFit.views.dialog.WeekRepeatDialog;
import com.github.iielse.switchbutton.SwitchView;

import java.util.Locale;

import sdk.cywx.Sdk.manager.core.BtManager;

public class ClockEditActivity extends TitleActivity {
    /**
     * The pickers are looked up in initView with findViewById rather than Butterknife. npv_ampm is
     * used only in 12-hour mode.
     */
    private NumberPickerView npv_hour, npv_minute, npv_ampm;

    @BindView(R.id.tv_clock_name)
    TextView tv_clock_name;
    @BindView(R.id.sv_clock_enable)
    SwitchView sv_clock_enable;
    @BindView(R.id.tv_clock_repeat)
    TextView tv_clock_repeat;
    private ClockBean clockBean;

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.edit_clock);
        titleBar.setRightImage(R.mipmap.ico_clock_save);
        // The bean is changed in place and returned as the result, so the caller gets every edit
        // made here.
        clockBean = (ClockBean) getIntent().getSerializableExtra("clock");

        titleBar.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is checked again on save and must match the mode used below to lay out
                // the wheels, or the indices would be read with the wrong meaning.
                if (TimeUtils.isTime24()) getSelect24();
                else getSelect12();
            }
        });

        npv_hour = findViewById(R.id.npv_hour);
        npv_minute = findViewById(R.id.npv_minute);
        npv_ampm = findViewById(R.id.npv_ampm);
        // The AM/PM flip listener exists only in 12-hour mode.
        if (!TimeUtils.isTime24()) {
            npv_hour.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // Crossing between 11 and 12 o'clock flips AM/PM
                    if ((oldVal == 10 && newVal == 11) || (oldVal == 11 && newVal == 10)) {
                        // Index 10 shows "11" and index 11 shows "12", so moving either way across
                        // them toggles AM/PM (0 ↔ 1). Wrapping from "12" to "01" (index 11 to 0)
                        // does not toggle.
                        if (npv_ampm.getValue() == 0) npv_ampm.setValue(1);
                        else npv_ampm.setValue(0);
                    }
                }
            });
        }

        sv_clock_enable.setOpened(clockBean.isEnable());
        tv_clock_repeat.setText(ClockUtils.getWeekRepeatModeName(clockBean.getCycle()));

        // The wheels' ranges and labels are set up before the current time is selected, so
        // setValue has a valid range.
        if (TimeUtils.isTime24()) {
            initValue24();
            select24(clockBean.getHour(), clockBean.getMinute());
        } else {
            initValue12();
            select12(clockBean.getHour(), clockBean.getMinute());
        }


    }

    private void getSelect24() {
        // In 24-hour mode the wheel indices equal the hour (0–23) and the minute (0–59).
        int hour = npv_hour.getValue();
        int minute = npv_minute.getValue();

        clockBean.setHour(hour);
        clockBean.setMinute(minute);
        // The switch is read only on save, so toggling it and then leaving without saving changes
        // nothing.
        clockBean.setEnable(sv_clock_enable.isOpened());
        setResult(RESULT_OK, new Intent().putExtra("clock", clockBean));
        finish();
    }

    private void getSelect12() {
        int ampm = npv_ampm.getValue();
        int hour = npv_hour.getValue();
        int minute = npv_minute.getValue();
        int hour24;
        // Hour picker index 11 shows 12 o'clock
        if (hour == 11) hour24 = ampm == 0 ? 0 : 12;
        else {
            // Other indices show index + 1, and PM adds 12. For example, index 2 with PM gives 3,
            // then 15. Index 11 is handled above: AM gives 0 (midnight) and PM gives 12.
            hour++;
            hour24 = ampm == 1 ? hour + 12 : hour;
        }
        clockBean.setHour(hour24);
        clockBean.setMinute(minute);
        clockBean.setEnable(sv_clock_enable.isOpened());
        setResult(RESULT_OK, new Intent().putExtra("clock", clockBean));
        finish();
    }

    public void select12(int hour, int minute) {
        // Inverse of getSelect12. Hour 0 becomes index 11 with AM, hour 12 becomes index 11 with
        // PM, and hours 1–11 become index hour − 1 with AM.
        if (hour == 0) {
            npv_hour.setValue(11);
            npv_ampm.setValue(0);
        } else if (hour == 12) {
            npv_hour.setValue(11);
            npv_ampm.setValue(1);
        } else if (hour < 12) {
            npv_hour.setValue(hour - 1);
            npv_ampm.setValue(0);
        } else {
            // Hours 13–23 map to index hour − 13 with PM. For example, 23 becomes index 10, shown
            // as "11" PM.
            npv_hour.setValue(hour - 12 - 1);
            npv_ampm.setValue(1);
        }
        npv_minute.setValue(minute);
    }

    public void select24(int hour, int minute) {
        // In 24-hour mode the hour and minute are used directly as wheel indices.
        npv_hour.setValue(hour);
        npv_minute.setValue(minute);
    }

    private void initValue12() {
        npv_ampm.setVisibility(View.VISIBLE);
        // The labels run "01" to "12", and Locale.US keeps the digits ASCII on any device locale.
        String[] hours = new String[12];
        for (int i = 0; i < hours.length; i++)
            hours[i] = String.format(Locale.US, "%02d", (i + 1));
        npv_hour.setDisplayedValues(hours);
        npv_hour.setMinValue(0);
        // The hour and minute wheels wrap around, but the AM/PM wheel below does not.
        npv_hour.setWrapSelectorWheel(true);
        npv_hour.setMaxValue(hours.length - 1);

        String[] minutes = new String[60];
        for (int i = 0; i < minutes.length; i++)
            minutes[i] = String.format(Locale.US, "%02d", i);

        npv_minute.setDisplayedValues(minutes);
        npv_minute.setMinValue(0);
        npv_minute.setWrapSelectorWheel(true);
        npv_minute.setMaxValue(minutes.length - 1);

        String[] ampms = new String[]{"AM", "PM"};
        npv_ampm.setDisplayedValues(ampms);
        npv_ampm.setMinValue(0);
        npv_ampm.setWrapSelectorWheel(false);
        npv_ampm.setMaxValue(ampms.length - 1);

    }

    private void initValue24() {
        // The AM/PM wheel is removed from the layout in 24-hour mode.
        npv_ampm.setVisibility(View.GONE);
        // The labels run "00" to "23", so each index equals its hour.
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++)
            hours[i] = String.format(Locale.US, "%02d", i);
        npv_hour.setDisplayedValues(hours);
        npv_hour.setMinValue(0);
        npv_hour.setWrapSelectorWheel(true);
        npv_hour.setMaxValue(hours.length - 1);

        String[] minutes = new String[60];
        for (int i = 0; i < minutes.length; i++)
            minutes[i] = String.format(Locale.US, "%02d", i);

        npv_minute.setDisplayedValues(minutes);
        npv_minute.setMinValue(0);
        npv_minute.setWrapSelectorWheel(true);
        npv_minute.setMaxValue(minutes.length - 1);
    }


    @OnClick({R.id.rl_item_tag, R.id.rl_item_repeat})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_item_tag:
                pickerNickName();
                break;
            case R.id.rl_item_repeat:
                pickerWeekRepeat();
                break;
        }
    }

    private void pickerNickName() {

    }

    private void pickerWeekRepeat() {
        // The dialog opens with the current cycle. Its callback stores the new week array and
        // refreshes the label, and it is kept only in memory until save.
        new WeekRepeatDialog(this) {
            @Override
            protected void onGetWeekRepeat(boolean[] weeks) {
                clockBean.setCycle(weeks);
                tv_clock_repeat.setText(ClockUtils.getWeekRepeatModeName(clockBean.getCycle()));
            }
        }.withWeekRepeat(clockBean.getCycle());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connection callback is registered on every resume and removed only in onDestroy.
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_clock_edit;
    }
}
