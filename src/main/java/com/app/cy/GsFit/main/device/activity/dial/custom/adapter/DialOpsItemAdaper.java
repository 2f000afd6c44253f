/*
 * Renders one list of choices for a dial preview, each row showing a name, a circle-cropped
 * background and a small preview built from a time image plus optional top and bottom content
 * images. All rows read and edit one shared CustomDialBean, and opsIndex picks which of its
 * properties the list edits: 0 theme, 1 colour, 2 time position, 3 top content, 4 bottom content.
 * For each row the other properties are drawn from the bean's current values and the edited one
 * from the row's position, so every row previews the dial as it would look if chosen. Clicking a
 * row writes its position into the bean, redraws all rows and calls the subclass's onChange.
 * setCustomDialBean must run before the first bind, since binding dereferences the bean
 * unconditionally.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.dial.custom.bean.CustomItems;
import com.app.cy.GsFit.main.device.activity.dial.custom.bean.CustomUtils;
import com.app.cy.GsFit.sp.bean.CustomDialBean;
import com.google.gson.Gson;

import java.util.List;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.process.CircleImageProcessor;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

import npLog.nopointer.core.NpLog;

public abstract class DialOpsItemAdaper extends NpBaseRecycleAdapter<CustomItems, DialOpsItemAdaper.ViewHolder> {
    /**
     * Shared state: every bind reads it and clicks change it in place, so whoever passed it in
     * sees each edit through the same reference.
     */
    private CustomDialBean customDialBean = null;
    /**
     * Values outside 0 to 4 make rows show only their name and background, with no preview update
     * and no click handler set.
     */
    private int opsIndex = 0;
    /**
     * All rows are redrawn because each row's preview depends on which property is being edited.
     */
    public void updateShow(int index){
        opsIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the previews pick up the new bean's values.
     */
    public void setCustomDialBean(CustomDialBean customDialBean) {
        this.customDialBean = customDialBean;
        notifyDataSetChanged();
    }

    public CustomDialBean getCustomDialBean() {
        return customDialBean;
    }

    @Override
    public int loadItemView() {
        return R.layout.item_dial_custom_ops_item;
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void handDataAndView(ViewHolder pHolder, CustomItems pT, int position) {
        pHolder.tv_ops_item_name.setText(pT.getName());
        if(customDialBean.isUseDefaultBg()){
            pHolder.siv_ops_item_image.setImageResource(R.mipmap.img_custom_bg_default);
        }else{
            String path=customDialBean.getImagePath();
            if(TextUtils.isEmpty(path)){
                pHolder.siv_ops_item_image.setImageResource(R.mipmap.img_custom_bg_default);
            }else{
                pHolder.siv_ops_item_image.displayImage(path);
            }
        }


        showItemContent(pHolder,pT,position);
    }

    /**
     * Each case first draws the three properties not being edited from the bean, then lets the
     * matching show method draw the edited one from this row's position. Example: opsIndex 1 and
     * row 3 take theme, placement and top and bottom content from the bean, then tint with
     * CustomUtils.color[3].
     */
    private void showItemContent(ViewHolder pHolder, CustomItems pT, int position) {
        switch (opsIndex){
            case 0://主题
                setTime(pHolder);
                setColor(pHolder);
                setTB(pHolder);
                showTheme(pHolder,pT,position);
                break;
            case 1://颜色
                setTheme(pHolder);
                setTime(pHolder);
                setTB(pHolder);
                showColor(pHolder,pT,position);
                break;
            case 2://时间
                setTheme(pHolder);
                setColor(pHolder);
                setTB(pHolder);
                showTime(pHolder,pT,position);
                break;
            case 3://上
                setTheme(pHolder);
                setColor(pHolder);
                setTime(pHolder);
                showTop(pHolder,pT,position);
                break;
            case 4://下
                setTheme(pHolder);
                setColor(pHolder);
                setTime(pHolder);
                showBottom(pHolder,pT,position);
                break;
            default:
                break;
        }

    }

    /**
     * Row position 0 means no top content and hides the image; position n above 0 shows
     * theme_content[theme][n-1], so with theme 2, row 3 shows theme_content[2][2]. The bottom
     * image follows the bean's timeBottom by the same rule.
     */
    private void showTop(ViewHolder pHolder, CustomItems pT, int position) {
        int theme = customDialBean.getTheme();
        if(position==0){
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_top_content.setImageResource(CustomUtils.theme_content[theme][position-1]);
        }
        if(customDialBean.getTimeBottom()==0){
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_bottom_content.setImageResource(CustomUtils.theme_content[theme][customDialBean.getTimeBottom()-1]);
        }

        // The row whose position equals the bean's current value gets the border and the darker
        // text colour; all others get a transparent background, which must be set explicitly
        // because recycled rows keep the previous highlight.
        if(customDialBean.getTimeTop()==position){
            pHolder.rl_select_flag.setBackgroundResource(R.drawable.border_custom_bg);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color3));
        }else{
            pHolder.rl_select_flag.setBackgroundResource(R.color.transparent);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color9));
        }
        // The listener is replaced on every bind because rows are recycled; it captures the
        // position this row had when bound.
        pHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialBean.setTimeTop(position);
                notifyDataSetChanged();
                onChange();
            }
        });
    }

    /**
     * Called after each row click, once the bean holds the new value and the list has been asked
     * to redraw.
     */
    protected abstract void onChange();
    /**
     * Mirror of showTop: row position 0 hides the bottom image and n above 0 shows
     * theme_content[theme][n-1], while the top image follows the bean's timeTop.
     */
    private void showBottom(ViewHolder pHolder, CustomItems pT, int position) {
        int theme = customDialBean.getTheme();
        if(position==0){
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_bottom_content.setImageResource(CustomUtils.theme_content[theme][position-1]);
        }
        if(customDialBean.getTimeTop()==0){
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_top_content.setImageResource(CustomUtils.theme_content[theme][customDialBean.getTimeTop()-1]);
        }

        if(customDialBean.getTimeBottom()==position){
            pHolder.rl_select_flag.setBackgroundResource(R.drawable.border_custom_bg);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color3));
        }else{
            pHolder.rl_select_flag.setBackgroundResource(R.color.transparent);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color9));
        }
        pHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialBean.setTimeBottom(position);
                notifyDataSetChanged();
                onChange();
            }
        });
    }

    /**
     * Row position chooses the preview's placement inside the row: 0 centre, 1 top, 2 bottom, 3
     * start and 4 end, each of the edge cases also centred along the other axis.
     */
    private void showTime(ViewHolder pHolder, CustomItems pT, int position) {
        RelativeLayout.LayoutParams rp =(RelativeLayout.LayoutParams) pHolder.ll_custom_preview.getLayoutParams();
        // Every alignment rule is removed first because the layout params of a recycled row still
        // hold the previous placement; without this a row switching from top to centre would keep
        // ALIGN_PARENT_TOP as well as CENTER_IN_PARENT.
        rp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        rp.removeRule(RelativeLayout.CENTER_VERTICAL);
        // A position above 4 adds no rule, leaving the preview with no alignment at all.
        switch (position){
            case 0://居中
                rp.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 1://居上
                rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2://居下
                rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 3://居左
                rp.addRule(RelativeLayout.ALIGN_PARENT_START);
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 4://居右
                rp.addRule(RelativeLayout.ALIGN_PARENT_END);
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;

        }
        // Setting the params back is what requests a new layout, so the changed rules take effect.
        pHolder.ll_custom_preview.setLayoutParams(rp);
        if(customDialBean.getTimePosition()==position){
            pHolder.rl_select_flag.setBackgroundResource(R.drawable.border_custom_bg);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color3));
        }else{
            pHolder.rl_select_flag.setBackgroundResource(R.color.transparent);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color9));
        }
        pHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialBean.setTimePosition(position);
                notifyDataSetChanged();
                onChange();
            }
        });
    }

    /**
     * The time image uses the bean's theme, and the colour at this row's position is resolved from
     * its resource and applied as a tint to all three preview images, so the whole preview shows
     * that colour.
     */
    private void showColor(ViewHolder pHolder, CustomItems pT, int position) {
        int theme = customDialBean.getTheme();
        // Serialises the whole data list to JSON and logs it on every bind of a row in this mode.
        NpLog.log(" 样式 dateList = "+new Gson().toJson(dataList) +" ,"+position);
        pHolder.iv_dial_custom_time.setImageResource(CustomUtils.theme_time[theme]);
        int color = context.getResources().getColor(CustomUtils.color[position]);
        pHolder.iv_dial_custom_time.setColorFilter(color);
        pHolder.iv_dial_custom_time_top_content.setColorFilter(color);
        pHolder.iv_dial_custom_time_bottom_content.setColorFilter(color);
        if(customDialBean.getColor()==position){
            pHolder.rl_select_flag.setBackgroundResource(R.drawable.border_custom_bg);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color3));
        }else{
            pHolder.rl_select_flag.setBackgroundResource(R.color.transparent);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color9));
        }
        pHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialBean.setColor(position);
                notifyDataSetChanged();
                onChange();
            }
        });
    }

    /**
     * Here the row position is the theme index: the time image is theme_time[position] and the top
     * and bottom images are theme_content[position][value-1] for the bean's timeTop and
     * timeBottom, overriding what setTB drew with the bean's own theme.
     */
    private void showTheme(ViewHolder pHolder, CustomItems pT, int position) {
        NpLog.log(" 样式 dateList = "+new Gson().toJson(dataList) );
        if(customDialBean.getTimeTop()==0){
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_top_content.setImageResource(CustomUtils.theme_content[position][customDialBean.getTimeTop()-1]);
        }
            pHolder.iv_dial_custom_time.setImageResource(CustomUtils.theme_time[position]);
        if(customDialBean.getTimeBottom()==0){
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_bottom_content.setImageResource(CustomUtils.theme_content[position][customDialBean.getTimeBottom()-1]);
        }

        if(customDialBean.getTheme()==position){
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color3));
            pHolder.rl_select_flag.setBackgroundResource(R.drawable.border_custom_bg);
        }else{
            pHolder.rl_select_flag.setBackgroundResource(R.color.transparent);
            pHolder.tv_ops_item_name.setTextColor(context.getResources().getColor(R.color.color9));
        }
        pHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialBean.setTheme(position);
                notifyDataSetChanged();
                onChange();
            }
        });
    }

    /**
     * Time image for the bean's current theme, used whenever theme is not the edited property.
     */
    private void setTheme(ViewHolder pHolder) {
        int theme = customDialBean.getTheme();
        pHolder.iv_dial_custom_time.setImageResource(CustomUtils.theme_time[theme]);
    }

    /**
     * Bean's colour index resolved to a colour and applied to all three preview images, so tinting
     * stays uniform across rows.
     */
    private void setColor(ViewHolder pHolder) {
        int index = customDialBean.getColor();
        int color = context.getResources().getColor(CustomUtils.color[ index]);
        pHolder.iv_dial_custom_time.setColorFilter(color);
        pHolder.iv_dial_custom_time_top_content.setColorFilter(color);
        pHolder.iv_dial_custom_time_bottom_content.setColorFilter(color);
    }

    /**
     * Same placement logic as showTime but driven by the bean's timePosition; the old rules are
     * cleared for the same recycled-row reason.
     */
    private void setTime(ViewHolder pHolder) {
        int time = customDialBean.getTimePosition();
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) pHolder.ll_custom_preview.getLayoutParams();
        rp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        rp.removeRule(RelativeLayout.CENTER_VERTICAL);
        switch (time) {
            case 0://居中
                rp.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 1://居上
                rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2://居下
                rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 3://居左
                rp.addRule(RelativeLayout.ALIGN_PARENT_START);
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 4://居右
                rp.addRule(RelativeLayout.ALIGN_PARENT_END);
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;

        }
        pHolder.ll_custom_preview.setLayoutParams(rp);

    }

    /**
     * Top and bottom content for the bean's theme, where 0 hides an image and n above 0 selects
     * theme_content[theme][n-1].
     */
    private void setTB(ViewHolder pHolder) {
        int theme = customDialBean.getTheme();
        if(customDialBean.getTimeTop()==0){
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_top_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_top_content.setImageResource(CustomUtils.theme_content[theme][customDialBean.getTimeTop()-1]);
        }
        if(customDialBean.getTimeBottom()==0){
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.INVISIBLE);
        }else{
            pHolder.iv_dial_custom_time_bottom_content.setVisibility(View.VISIBLE);
            pHolder.iv_dial_custom_time_bottom_content.setImageResource(CustomUtils.theme_content[theme][customDialBean.getTimeBottom()-1]);
        }
    }




    /**
     * Holds one row's views; its fields are filled by DialOpsItemAdaper$ViewHolder_ViewBinding
     * from the listed ids.
     */
    public static class ViewHolder extends NpBaseRecycleTag{
        @BindView(R.id.rl_select_flag)
        View rl_select_flag;
        @BindView(R.id.siv_ops_item_image)
        SketchImageView siv_ops_item_image;
        @BindView(R.id.ll_custom_preview)
        LinearLayout ll_custom_preview;
        @BindView(R.id.iv_dial_custom_time_top_content)
        ImageView iv_dial_custom_time_top_content;
        @BindView(R.id.iv_dial_custom_time)
        ImageView iv_dial_custom_time;
        @BindView(R.id.iv_dial_custom_time_bottom_content)
        ImageView iv_dial_custom_time_bottom_content;
        @BindView(R.id.tv_ops_item_name)
        TextView tv_ops_item_name;
        public ViewHolder(View itemView) {
            super(itemView);
            // This line needs the fields to be bound by the time super returns, otherwise
            // siv_ops_item_image is still null here. The circle processor is set once per holder,
            // so every image this row later displays is cropped to a circle.
            siv_ops_item_image.getOptions().setProcessor(CircleImageProcessor.getInstance());
        }
    }

    /**
     * No bean is set here, so setCustomDialBean has to be called before the list first binds its
     * rows.
     */
    public DialOpsItemAdaper(Context pContext, List<CustomItems> pDataList) {
        super(pContext, pDataList);
    }
}
