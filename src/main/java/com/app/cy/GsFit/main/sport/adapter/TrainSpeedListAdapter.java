/*
 * Shows a list of TrainSpeedBean entries, each as an index label plus a date whose style depends
 * on the entry's flag. The base NpBaseRecycleAdapter inflates item_train_speed_list_layout, builds
 * a ViewHolder for each row and calls handDataAndView to fill it.
 */
package com.app.cy.GsFit.main.sport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.sport.bean.TrainSpeedBean;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

public class TrainSpeedListAdapter extends NpBaseRecycleAdapter<TrainSpeedBean, TrainSpeedListAdapter.ViewHolder> {

    public TrainSpeedListAdapter(Context context, List<TrainSpeedBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void handDataAndView(final ViewHolder holder, TrainSpeedBean trainSpeedBean, final int position) {
        // Reads the entry from dataList by position rather than from the trainSpeedBean parameter.
        holder.indexTxtView.setText(dataList.get(position).getIndex());
        holder.dateTxtView.setText(dataList.get(position).getDateString());
        // Flagged entries get white date text and a visible image, and the others get grey #999999
        // text with the image hidden. Both branches set colour and visibility, so recycled rows
        // never keep a previous row's style.
        if (dataList.get(position).isFlag()) {
            holder.dateTxtView.setTextColor(context.getResources().getColor(R.color.white));
            holder.dateImgView.setVisibility(View.VISIBLE);
        } else {
            holder.dateTxtView.setTextColor(Color.parseColor("#999999"));
            holder.dateImgView.setVisibility(View.GONE);

        }
    }

    @Override
    public int loadItemView() {
        return R.layout.item_train_speed_list_layout;
    }

    static class ViewHolder extends NpBaseRecycleTag {
        TextView indexTxtView;
        TextView dateTxtView;
        ImageView dateImgView;

        /**
         * Finds the three views directly with findViewById, so this holder needs no Butter Knife
         * binding.
         */
        public ViewHolder(View view) {
            super(view);

            indexTxtView = view.findViewById(R.id.item_train_speed_index_txtView);
            dateTxtView = view.findViewById(R.id.item_train_speed_value_txtView);
            dateImgView = view.findViewById(R.id.item_train_speed_value_imgView);

        }
    }

}
