/*
 * Edits a do-not-disturb window (a start time, an end time and an on/off switch) and sends each
 * change to the watch. initView loads the saved NotRemindBean, or a new one, and updateShow copies
 * it into the switch and the two time labels. Each picker confirmation or switch tap changes that
 * one bean in place, redraws it, and calls setData. setData sends the mapped bean through
 * CYCommandManager and then saves it, so the device and the stored copy are written on the same
 * edit. initView reads the inherited subTitleBar and sv_sub_state, so it relies on view binding
 * having already run.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.sp.SharedPrefereceNotRemind;
import com.app.cy.GsFit.sp.bean.NotRemindBean;
import com.app.cy.GsFit.utils.TimeUtils;
import com.app.cy.GsFit.views.dialog.Time12PickerDialog;
import com.app.cy.GsFit.views.dialog.Time24PickerDialog;

import sdk.cywx.Sdk.manager.command.CYCommandManager;

public class NotRemindActivity extends TitleSubActivity {

    /**
     * Shows the window start, formatted by TimeUtils.showTime from the bean's hour and minute.
     */
    @BindView(R.id.tv_not_remind_start)
    TextView tv_not_remind_start;
    @BindView(R.id.tv_not_remind_end)
    TextView tv_not_remind_end;

    /**
     * The one working copy of the setting. Every handler edits it in place, and setData always
     * writes the whole bean, so start, end and enable travel together.
     */
    private NotRemindBean notRemindBean;

    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.not_remind);
        //读取存储的数据
        notRemindBean = SharedPrefereceNotRemind.read();
        // When nothing is stored, as on a first visit, a new bean is used, with whatever defaults
        // its constructor gives.
        if (notRemindBean == null)
            notRemindBean = new NotRemindBean();
        updateShow();
    }

    /**
     * One handler serves all three rows, the switch included. For the switch, setEnable reads the
     * switch's current opened state instead of flipping the bean itself.
     */
    @OnClick({R.id.item_not_remind_start, R.id.item_not_remind_end, R.id.sv_sub_state})
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_not_remind_start://开始
                pickerTimeStart();
                break;
            case R.id.item_not_remind_end://结束
                pickerTimeEnd();
                break;
            case R.id.sv_sub_state:
                setEnable();
                break;
        }
    }

    private void pickerTimeStart() {
        // The clock format only picks which dialog appears. Both get the stored hour and minute,
        // and both hand back an hour and minute to the same setters.
        boolean isTime24 = TimeUtils.isTime24();
        if (isTime24) {
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    notRemindBean.setStartHour(hour);
                    notRemindBean.setStartMinute(minute);
                    updateShow();
                    // Only confirming a time in the dialog reaches onSelect, so closing the picker
                    // any other way leaves the bean, the saved copy and the device unchanged.
                    setData();
                }
            }.title("").select(notRemindBean.getStartHour(), notRemindBean.getStartMinute());
        } else {
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    notRemindBean.setStartHour(hour);
                    notRemindBean.setStartMinute(minute);
                    updateShow();
                    setData();
                }
            }.title("").select(notRemindBean.getStartHour(), notRemindBean.getStartMinute());
        }
    }

    /**
     * Same as pickerTimeStart but for the end fields. Nothing compares end with start, so a window
     * such as 22:00 to 07:00 is stored and sent as given.
     */
    private void pickerTimeEnd() {
        boolean isTime24 = TimeUtils.isTime24();
        if (isTime24) {
            new Time24PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    notRemindBean.setEndHour(hour);
                    notRemindBean.setEndMinute(minute);
                    updateShow();
                    setData();
                }
            }.title("").select(notRemindBean.getEndHour(), notRemindBean.getEndMinute());
        } else {
            new Time12PickerDialog(this) {
                @Override
                protected void onSelect(int hour, int minute) {
                    notRemindBean.setEndHour(hour);
                    notRemindBean.setEndMinute(minute);
                    updateShow();
                    setData();
                }
            }.title("").select(notRemindBean.getEndHour(), notRemindBean.getEndMinute());
        }
    }


    /**
     * 更新显示
     */
    private void updateShow() {
        // Sets the switch from the bean, so on first load it shows the stored enable state.
        sv_sub_state.setOpened(notRemindBean.isEnable());
        TimeUtils.showTime(tv_not_remind_start, notRemindBean.getStartHour(), notRemindBean.getStartMinute());
        TimeUtils.showTime(tv_not_remind_end, notRemindBean.getEndHour(), notRemindBean.getEndMinute());
    }

    /**
     * 设置开关
     */
    private void setEnable() {
        // Copies the switch's state into the bean instead of toggling the bean, which keeps the
        // two in step.
        notRemindBean.setEnable(sv_sub_state.isOpened());
        setData();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_not_remind;
    }

    private void setData() {
        // The device command, built by NotRemindBean.mapping, goes out first; the same bean
        // instance is then saved locally.
        CYCommandManager.setNotRemind(NotRemindBean.mapping(notRemindBean));
        SharedPrefereceNotRemind.save(notRemindBean);
    }
}
