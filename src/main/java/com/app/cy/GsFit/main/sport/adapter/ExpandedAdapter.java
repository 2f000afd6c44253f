/*
 * Shows sport history as an expandable list: each TrainHistoryBean is a parent row, and its
 * SportDataTable records are the child rows beneath it. The base ExpandableAdapter asks for counts
 * and view types, then creates and binds ParentHolder or ChildHolder rows through the overrides
 * here. Parent rows show the group name and its expanded state. Child rows show the date, source
 * icon, sport type and a distance converted to kilometres or miles. The list is shared state that
 * setGroupList replaces.
 */
package com.app.cy.GsFit.main.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.database.sport.SportDataTable;
import com.app.cy.GsFit.main.sport.SportUtils;
import com.app.cy.GsFit.main.sport.bean.TrainHistoryBean;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.yanzhenjie.recyclerview.ExpandableAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Both holder types extend ExpandableAdapter.ViewHolder, so each bind method casts the holder back
 * to the type its create method built.
 */
public class ExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Null until setGroupList is called. parentItemCount then reports 0, so no child or bind
     * callbacks reach it.
     */
    private List<TrainHistoryBean> trainHistoryBeanList;

    public ExpandedAdapter(Context context) {
        super();

        this.mInflater = LayoutInflater.from(context);
    }


    /**
     * Only swaps the reference and does not notify the adapter, so the caller must trigger a
     * refresh afterwards.
     */
    public void setGroupList(List<TrainHistoryBean> trainHistoryBeanList) {
        this.trainHistoryBeanList = trainHistoryBeanList;
    }

    @Override
    public int parentItemCount() {
        return trainHistoryBeanList == null ? 0 : trainHistoryBeanList.size();
    }

    @Override
    public int childItemCount(int parentPosition) {
        // A group whose record list is null counts as having no children instead of failing.
        List<SportDataTable> trainDataTableList = trainHistoryBeanList.get(parentPosition).getTrainDataTableList();
        return trainDataTableList == null ? 0 : trainDataTableList.size();
    }

    @Override
    public ViewHolder createParentHolder(ViewGroup parent, int parentViewType) {
        View view = mInflater.inflate(R.layout.item_expand_parent, parent, false);
        // The adapter is passed in so the base holder can report parent and child positions for
        // this list.
        return new ParentHolder(view, this);
    }

    @Override
    public ViewHolder createChildHolder(ViewGroup parent, int childViewType) {
        View view = mInflater.inflate(R.layout.item_expand_child, parent, false);
        return new ChildHolder(view, this);
    }

    @Override
    public void bindParentHolder(ViewHolder holder, int parentPosition) {
        ParentHolder parentHolder = (ParentHolder) holder;

        parentHolder.setData(trainHistoryBeanList.get(parentPosition));
    }

    @Override
    public int childItemViewType(int parentPosition, int childPosition) {
        // The served ExpandableAdapter rejects its own defaults (1 and 2) as reserved.
        return 4;
    }

    /**
     * Kept different from the child type 4 so the base adapter can tell header rows from record
     * rows.
     */
    @Override
    public int parentItemViewType(int parentPosition) {
        return 3;
    }

    @Override
    public void bindChildHolder(ViewHolder holder, int parentPosition, int childPosition) {
        ChildHolder childHolder = (ChildHolder) holder;
        List<SportDataTable> trainDataTableList = trainHistoryBeanList.get(parentPosition).getTrainDataTableList();
        // Marks the last record of a group so its row can draw the closing background and bottom
        // view. For a group of 3 records, only childPosition 2 is last.
        boolean isLast = trainDataTableList.size() - 1 == childPosition;
        childHolder.setData(trainDataTableList.get(childPosition),isLast);
    }


    /**
     * Header row for one history group. It is bound by Butter Knife through the generated
     * ParentHolder binding.
     */
    static class ParentHolder extends ExpandableAdapter.ViewHolder {

        @BindView(R.id.rl_sport_date)
        RelativeLayout rl_sport_date;
        @BindView(R.id.train_item_parent_date_tv)
        TextView train_item_parent_date_tv;
        @BindView(R.id.train_item_parent_state_iv)
        ImageView train_item_parent_state_iv;
        @BindView(R.id.view_date_expand)
        View view_date_expand;

        public ParentHolder(View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both branches set the background and the divider visibility, so a recycled row never
         * keeps the state of the group it showed before. Expanded groups use the top-shaped
         * background and show view_date_expand so they join their children, and collapsed groups
         * use the fully rounded background.
         */
        public void setData(TrainHistoryBean trainHistoryBean) {
            train_item_parent_date_tv.setText(trainHistoryBean.getName());
            train_item_parent_state_iv.setSelected(trainHistoryBean.isExpanded());
            if(trainHistoryBean.isExpanded()){
                rl_sport_date.setBackgroundResource(R.drawable.sport_history_top_selector);
                view_date_expand.setVisibility(View.VISIBLE);
            }else{
                rl_sport_date.setBackgroundResource(R.drawable.sport_history_round_selector);
                view_date_expand.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Row for one SportDataTable record inside an expanded group.
     */
    static class ChildHolder extends ExpandableAdapter.ViewHolder {
        @BindView(R.id.ll_sport_history_item)
        LinearLayout ll_sport_history_item;

        @BindView(R.id.item_train_history_child_date_txtView)
        TextView item_train_history_child_date_txtView;

        @BindView(R.id.tv_sport_type)
        TextView tv_sport_type;

        @BindView(R.id.item_train_history_child_distance_value_txtView)
        TextView item_train_history_child_distance_value_txtView;

        @BindView(R.id.item_train_history_child_distance_unit_txtView)
        TextView item_train_history_child_distance_unit_txtView;

        @BindView(R.id.iv_sport_datatype)
        ImageView iv_sport_datatype;

        @BindView(R.id.iv_sport_type)
        ImageView iv_sport_type;

        @BindView(R.id.view_item_bottom)
        View view_item_bottom;


        public ChildHolder(View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void setData(SportDataTable bean,boolean isLast) {
            // Drops the first five characters of the stored date, and throws if the date is
            // shorter than that.
            item_train_history_child_date_txtView.setText(bean.getDate().substring(5));
            // The last row closes the group's card with the bottom background and shows the bottom
            // view. The other rows use the plain rectangular background with that view hidden.
            if(isLast){
                view_item_bottom.setVisibility(View.VISIBLE);
                ll_sport_history_item.setBackgroundResource(R.drawable.sport_history_bottom_selector);
            }else{
                view_item_bottom.setVisibility(View.GONE);
                ll_sport_history_item.setBackgroundResource(R.drawable.sport_history_rect_selector);
            }
            // Data type 0 gets the phone-source icon, and every other value gets the device icon.
            if(bean.getDataType() == 0){
                iv_sport_datatype.setImageResource(R.mipmap.ico_sport_from_phone);
            }else{
                iv_sport_datatype.setImageResource(R.mipmap.ico_sport_from_device);
            }
            SportUtils.showSportType(tv_sport_type,bean.getDataType(),bean.getSportType());
            SportUtils.showSportType(iv_sport_type,bean.getDataType(),bean.getSportType());

            // The stored distance is divided by 1000 for kilometres, and Locale.US keeps '.' as
            // the decimal separator. For example, 5230 shows as "5.23" kilometres, or in the other
            // branch as the mile value of 5.23 from km2MileValue, also with two decimals.
            if (UnitChangeHelper.isDlhCN()) {
                item_train_history_child_distance_unit_txtView.setText(R.string.kilometer);
                item_train_history_child_distance_value_txtView.setText(String.format(Locale.US, "%.2f", bean.getDistance() / 1000f));
            } else {
                item_train_history_child_distance_unit_txtView.setText(R.string.mile);
                item_train_history_child_distance_value_txtView.setText(String.format(Locale.US, "%.2f", UnitChangeHelper.km2MileValue(bean.getDistance() / 1000f)));
            }
        }
    }

}
