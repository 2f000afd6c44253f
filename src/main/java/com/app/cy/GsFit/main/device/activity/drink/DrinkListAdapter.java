/*
 * Binds each reminder bean to its row and turns the three taps of a row into calls to abstract
 * methods, passing the row position and the bean; the subclass decides what changes. The adapter
 * changes no bean itself, so a row shows a new state only after the subclass updates the bean and
 * asks for a redraw.
 */
package com.app.cy.GsFit.main.device.activity.drink;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.clock.ClockUtils;
import com.app.cy.GsFit.sp.bean.DrinkBean;
import com.app.cy.GsFit.utils.TimeUtils;
import com.github.iielse.switchbutton.SwitchView;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

/**
 * 喝水提醒列表：一行一个提醒，时间、重复周期、开关
 */
public abstract class DrinkListAdapter extends NpBaseRecycleAdapter<DrinkBean, DrinkListAdapter.ViewHolder> {

    public DrinkListAdapter(Context context, List<DrinkBean> data) {
        super(context, data);
    }

    @Override
    public int loadItemView() {
        return R.layout.item_device_drink;
    }

    @Override
    public ViewHolder instanceTag(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void handDataAndView(ViewHolder holder, final DrinkBean data, final int position) {
        // The time text uses TimeUtils' formatting, and the repeat text is the name ClockUtils
        // gives the bean's weekday flags.
        TimeUtils.showTime(holder.tv_item_drink_time, data.getHour(), data.getMinute());
        holder.tv_item_drink_repeat.setText(ClockUtils.getWeekRepeatModeName(data.getCycle()));
        // Here the switch only mirrors the bean; toggling goes through onEnableClick.
        holder.sv_item_drink_enable.setOpened(data.isEnable());

        // Listeners are set again on every bind, so a recycled row always reports its current
        // position and bean, not the ones it showed before.
        holder.sv_item_drink_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnableClick(position, data);
            }
        });
        holder.tv_item_drink_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimeClick(position, data);
            }
        });
        holder.tv_item_drink_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRepeatClick(position, data);
            }
        });
    }

    protected abstract void onEnableClick(int index, DrinkBean drink);

    protected abstract void onTimeClick(int index, DrinkBean drink);

    protected abstract void onRepeatClick(int index, DrinkBean drink);


    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.tv_item_drink_time)
        TextView tv_item_drink_time;
        @BindView(R.id.tv_item_drink_repeat)
        TextView tv_item_drink_repeat;
        @BindView(R.id.sv_item_drink_enable)
        SwitchView sv_item_drink_enable;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
