/*
 * Lists sport type names in a popup and highlights the selected one. The base NpBaseRecycleAdapter
 * inflates loadItemView, wraps each row with instanceTag and calls handDataAndView per position.
 * Clicks go to the subclass through onItemClick.
 */
package com.app.cy.GsFit.main.sport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.GsFit.R;

import java.util.List;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

public abstract class SportTypeAdapter extends NpBaseRecycleAdapter<String, SportTypeAdapter.ViewHolder> {

    /**
     * Position of the highlighted entry, starting at the first one.
     */
    private int sportSelectIndex = 0;

    public SportTypeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Redraws the whole list so the old and the new selection both change colour.
     */
    public void setSportSelectIndex(int selectIndex) {
        this.sportSelectIndex = selectIndex;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void handDataAndView(ViewHolder viewHolder, final String s, final int position) {
        viewHolder.popup_name_tv. setText(s);
        viewHolder.itemView.setBackgroundResource(R.drawable.selector_sport_click);
        // The last row replaces the default background with the bottom-shaped one. Both are set on
        // every bind, so recycled rows reset correctly.
        if(position == dataList.size()-1){
            viewHolder.itemView.setBackgroundResource(R.drawable.selector_sport_bottom_click);
        }

        // The selected row uses the primary colour, and the others use opaque grey 0x666666.
        if (position == sportSelectIndex) {
            viewHolder.popup_name_tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            viewHolder.popup_name_tv.setTextColor(0xFF666666);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click without redrawing, so the highlight only moves once
                // setSportSelectIndex or another refresh rebinds the rows.
                sportSelectIndex = position;
                onItemClick(s,position );
            }
        });
    }

    @Override
    public int loadItemView() {
        return R.layout.item_pop_sport_type_layout;
    }

    /**
     * Receives the clicked name and its list position. The position is passed as id.
     */
    protected abstract void onItemClick(String name,int id);



    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.popup_name_tv)
        TextView popup_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
