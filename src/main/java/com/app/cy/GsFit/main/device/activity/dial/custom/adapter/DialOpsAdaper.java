/*
 * Shows the editor's tabs as a list of rows and keeps one chosen index inside the adapter. Each
 * bind paints a row as chosen or plain by comparing its position with that index. A tap moves the
 * index, asks the list to redraw every row, then tells the subclass through onItemClick.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.dial.custom.bean.CustomBean;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

/**
 * The tab strip of the dial editor (theme, color, time, top, bottom): icon and name per tab, the
 * chosen tab highlighted. The first tab starts chosen.
 */
public abstract class DialOpsAdaper extends NpBaseRecycleAdapter<CustomBean, DialOpsAdaper.ViewHolder> {

    /**
     * Position of the highlighted row. Only a tap changes it, and it is not reset when the list
     * data changes.
     */
    private int selectIndex = 0;

    public DialOpsAdaper(Context context, List<CustomBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int loadItemView() {
        return R.layout.item_dial_ops;
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void handDataAndView(ViewHolder holder, CustomBean data, final int position) {
        holder.iv_ops_icon.setImageResource(data.getIcon());
        holder.tv_ops_name.setText(data.getName());
        // Rows are recycled, so both the chosen and the plain look are set on every bind; setting
        // only the chosen look would leave stale highlights on reused rows.
        boolean select = position == selectIndex;
        holder.tv_ops_name.setTextColor(context.getResources().getColor(select ? R.color.colorPrimary : R.color.color9));
        holder.itemView.setBackgroundResource(select ? R.drawable.border_custom_bg : R.color.transparent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                // Redrawing all rows clears the old highlight, since only rows bound after this
                // see the new index.
                notifyDataSetChanged();
                onItemClick(position);
            }
        });
    }

    protected abstract void onItemClick(int position);

    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.iv_ops_icon)
        ImageView iv_ops_icon;
        @BindView(R.id.tv_ops_name)
        TextView tv_ops_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
