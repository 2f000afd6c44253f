/*
 * Fills each row of an alarm list from one ClockBean and passes taps on to a subclass.
 * handDataAndView shows the hour and minute through TimeUtils, the repeat days as text from
 * ClockUtils, and the enabled flag on the switch. It then sets two listeners: one calls
 * onEnableClick for the switch, the other calls onItemClick for the row itself, and both pass the
 * row's position and bean.
 */
package com.app.cy.GsFit.main.device.activity.clock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.sp.bean.ClockBean;
import com.app.cy.GsFit.utils.TimeUtils;
import com.github.iielse.switchbutton.SwitchView;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

/**
 * 闹钟列表适配器：一行一个闹钟，显示时间、重复周期和开关
 */
public abstract class ClockListAdapter extends NpBaseRecycleAdapter<ClockBean, ClockListAdapter.ViewHolder> {

    public ClockListAdapter(Context context, List<ClockBean> data) {
        super(context, data);
    }

    @Override
    public int loadItemView() {
        // This layout must contain the three ids that ViewHolder binds.
        return R.layout.item_device_clock;
    }

    @Override
    public ViewHolder instanceTag(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void handDataAndView(ViewHolder holder, final ClockBean data, final int position) {
        TimeUtils.showTime(holder.tv_item_clock_time, data.getHour(), data.getMinute());
        // For example, a cycle with only its first five entries true shows the repeat_weekdays
        // text, and an all-false cycle shows repeat_never.
        holder.tv_item_clock_repeat.setText(ClockUtils.getWeekRepeatModeName(data.getCycle()));
        // The switch is set from the bean on each bind, so a recycled row never keeps the previous
        // alarm's state.
        holder.sv_item_clock_enable.setOpened(data.isEnable());

        // Listeners are set on every bind, so a recycled row calls back with its current alarm.
        holder.sv_item_clock_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnableClick(position, data);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, data);
            }
        });
    }

    /**
     * 开关
     */
    protected abstract void onEnableClick(int index, ClockBean clock);

    /**
     * 编辑时间
     */
    protected abstract void onTimeEdit(int index, ClockBean clock);

    /**
     * 点击条目
     */
    protected abstract void onItemClick(int index, ClockBean clock);


    /**
     * The fields are package-private because ClockListAdapter$ViewHolder_ViewBinding sets them
     * from the same package, which private fields would not allow.
     */
    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.tv_item_clock_time)
        TextView tv_item_clock_time;
        @BindView(R.id.tv_item_clock_repeat)
        TextView tv_item_clock_repeat;
        @BindView(R.id.sv_item_clock_enable)
        SwitchView sv_item_clock_enable;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
