/*
 * Shows and edits the sedentary reminder settings: on/off, start and end time, and the reminder
 * interval. initView loads the saved LongsitBean, or a new one when none is stored, and shows it.
 * Each edit from click or a picker changes that bean, refreshes the views and passes it to
 * setData, which sends it to the device and then saves it. The bean is the one state shared by all
 * handlers and must be set by initView before any click arrives.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.sp.SharedPrefereceLongsit;
import com.app.cy.GsFit.sp.bean.LongsitBean;
import com.app.cy.GsFit.utils.TimeUtils;
import com.app.cy.GsFit.views.dialog.SinglePickerDialog;
import com.app.cy.GsFit.views.dialog.Time12PickerDialog;
import com.app.cy.GsFit.views.dialog.Time24PickerDialog;

import sdk.cywx.Sdk.manager.command.CYCommandManager;

/**
 * 久坐提醒：开关、开始结束时间、提醒间隔
 */
public class LongSitActivity extends TitleSubActivity {

    @BindView(R.id.tv_longsit_start)
    TextView tv_longsit_start;
    @BindView(R.id.tv_longsit_end)
    TextView tv_longsit_end;
    @BindView(R.id.tv_longsit_interval)
    TextView tv_longsit_interval;

    /**
     * Interval choices in minutes: 15 .. 240. The watch takes the interval as one byte.
     */
    private static final String[] INTERVALS = new String[16];

    static {
        // Entry i is 15 × (i + 1): i = 0 gives 15 and i = 15 gives 240, in 15-minute steps.
        for (int i = 0; i < INTERVALS.length; i++) {
            INTERVALS[i] = String.valueOf(15 * (i + 1));
        }
    }

    private LongsitBean longsitBean;

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.long_sit);
        //读取存储的数据
        longsitBean = SharedPrefereceLongsit.read();
        // read returns null when nothing has been stored yet, and the fresh bean's own values are
        // then shown.
        if (longsitBean == null)
            longsitBean = new LongsitBean();
        updateShow();
    }

    @OnClick({R.id.item_longsit_start, R.id.item_longsit_end, R.id.item_longsit_interval, R.id.sv_sub_state})
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_longsit_start://开始
                pickerTime(true);
                break;
            case R.id.item_longsit_end://结束
                pickerTime(false);
                break;
            case R.id.item_longsit_interval://间隔
                pickerInterval();
                break;
            case R.id.sv_sub_state:
                // The switch is read after the tap, so isOpened gives the new state; updateShow is
                // skipped because the switch already shows it.
                longsitBean.setEnable(sv_sub_state.isOpened());
                setData();
                break;
        }
    }

    private void pickerTime(final boolean isStart) {
        // The dialog opens on the stored time of whichever end is being edited.
        int hour = isStart ? longsitBean.getStartHour() : longsitBean.getEndHour();
        int minute = isStart ? longsitBean.getStartMinute() : longsitBean.getEndMinute();
        // Both dialogs report the picked hour and minute through onSelect to the same
        // onTimeSelect.
        if (TimeUtils.isTime24()) {
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    onTimeSelect(isStart, hour, minute);
                }
            }.title("").select(hour, minute);
        } else {
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    onTimeSelect(isStart, hour, minute);
                }
            }.title("").select(hour, minute);
        }
    }

    private void onTimeSelect(boolean isStart, int hour, int minute) {
        if (isStart) {
            longsitBean.setStartHour(hour);
            longsitBean.setStartMinute(minute);
        } else {
            longsitBean.setEndHour(hour);
            longsitBean.setEndMinute(minute);
        }
        // Every change follows the same order: update the bean, refresh the views, then call
        // setData.
        updateShow();
        setData();
    }

    private void pickerInterval() {
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String item) {
                // The picked text is stored as minutes; for example "45" becomes 45.
                longsitBean.setRemindInterval(Integer.parseInt(item));
                updateShow();
                setData();
            }
        }.title(R.string.long_sit_interval).label(R.string.unit_minute)
                .select(INTERVALS, String.valueOf(longsitBean.getRemindInterval()));
    }

    /**
     * 更新显示
     */
    private void updateShow() {
        sv_sub_state.setOpened(longsitBean.isEnable());
        TimeUtils.showTime(tv_longsit_start, longsitBean.getStartHour(), longsitBean.getStartMinute());
        TimeUtils.showTime(tv_longsit_end, longsitBean.getEndHour(), longsitBean.getEndMinute());
        // The number and the unit text are joined with no space between them.
        tv_longsit_interval.setText(longsitBean.getRemindInterval() + getResources().getString(R.string.unit_minute));
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_longsit;
    }

    private void setData() {
        // The device receives the setting first and only then is it saved locally; mapping
        // converts the bean into what the command takes.
        CYCommandManager.setDeviceLongSit(LongsitBean.mapping(longsitBean));
        SharedPrefereceLongsit.save(longsitBean);
    }
}
