/*
 * Binds dial entries to grid cells, each with a cover image, a code label, and an action or
 * progress label over a progress bar. Installed dial codes and the current dial name are read from
 * RAMCache when the adapter is built and again in notifyDialChange. Each standard entry's code,
 * with "0x" stripped, is compared against them. Custom dial entries take their own path, which
 * reads saved custom settings and draws a layered preview. Clicks go to four abstract hooks, and
 * the constructor computes the static cell size that each ViewHolder needs.
 */
package com.app.cy.GsFit.main.device.activity.dial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.GsFit.MainApplication;
import com.app.cy.GsFit.R;
import com.app.cy.GsFit.cache.RAMCache;
import com.app.cy.GsFit.main.device.activity.dial.custom.bean.CustomUtils;
import com.app.cy.GsFit.netModule.entity.dial.DialEntity;
import com.app.cy.GsFit.sp.SharedPrefereceCustomDial;
import com.app.cy.GsFit.sp.bean.CustomDialBean;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;
import java.util.Locale;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.process.CircleImageProcessor;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

import npwidget.nopointer.progress.NpRectProgressView;

/**
 * 表盘适配器
 */
public abstract class DialAdapter extends NpBaseRecycleAdapter<DialEntity, DialAdapter.ViewHolder> {

    /**
     * May be null; the install-state check tests for that before calling contains.
     */
    private List<String> allDial = null;
    /**
     * Compared both with stripped standard codes and with the fixed custom dial code.
     */
    private String currentDialNumber = null;

    /**
     * 控件宽高
     */
    private static int imageWH;

    public DialAdapter(Context context, List<DialEntity> data) {
        super(context, data);
        // Splits the screen width less 60dp into three square cells. For example, 1080px at
        // density 3 gives (1080 - 180) / 3 = 300px. The value is static, so the adapter built last
        // sets it for every holder.
        imageWH = (DensityUtils.getScreenMetrics(true).widthPixels - DensityUtils.dp2px(60f)) / 3;

        // These are snapshots; later cache changes show up only after notifyDialChange.
        allDial = RAMCache.getInstance().getAllDials();
        currentDialNumber = RAMCache.getInstance().getCurrentDialName();

    }

    /**
     * 刷新表盘数据变动
     */
    public void notifyDialChange() {
        allDial = RAMCache.getInstance().getAllDials();
        currentDialNumber = RAMCache.getInstance().getCurrentDialName();

        // Redraws every row, because any row's label may depend on the new current or installed
        // dial.
        notifyDataSetChanged();
    }

    @Override
    public int loadItemView() {
        // The layout must contain every id that ViewHolder binds, or the required-view lookups
        // throw.
        return R.layout.item_dial_info;
    }

    @Override
    public ViewHolder instanceTag(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void handDataAndView(ViewHolder holder, final DialEntity data, final int position) {
        //判断是不是自定义表盘
        if (!data.isCustomDial()) {
            // Standard dials hide the custom preview and the current-dial mark.
            holder.ll_custom_preview.setVisibility(View.GONE);
            holder.view_mark.setVisibility(View.GONE);
            holder.siv_image.displayImage(data.getCover());
            // Removes every "0x" occurrence, for example "0x1A" becomes "1A", so the code matches
            // the cached names.
            String code = data.getCode().replace("0x", "");
            holder.tv_dial_code.setText(code);
            // Priority is current dial, then installed dial, then not installed.
            if (code.equals(currentDialNumber)) {//当前
                holder.tv_dial_install.setText(R.string.dial_current);
                holder.tv_dial_install.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else if (null != allDial && allDial.contains(code)) {
                holder.tv_dial_install.setText(R.string.set_dial);
                holder.tv_dial_install.setTextColor(0xff222222);
            } else {
                holder.tv_dial_install.setText(R.string.dial_install);
                holder.tv_dial_install.setTextColor(0xff222222);
            }

            // State 1 replaces the label with the downloading text but does not set a new bar
            // value. The text colour chosen above is kept.
            if (data.getDialState() == 1) {
                holder.tv_dial_install.setVisibility(View.VISIBLE);
                holder.tv_dial_install.setText(R.string.dial_down_ing);
                holder.tv_dial_install.setBackgroundResource(R.color.transparent);
                holder.npRectProgressView.setVisibility(View.VISIBLE);
            } else if (data.getDialState() == 2) {
                holder.tv_dial_install.setBackgroundResource(R.color.transparent);
                holder.tv_dial_install.setVisibility(View.VISIBLE);
                holder.npRectProgressView.setVisibility(View.VISIBLE);
                holder.npRectProgressView.setProgress(data.getProgress());

                // Progress is treated as a fraction: 0.457 * 100 = 45.7, intValue 45, giving
                // "45%". Locale.US keeps the digits ASCII.
                String progressText = String.format(Locale.US, "%d%%", Float.valueOf(data.getProgress() * 100).intValue());
                holder.tv_dial_install.setText(progressText);
            } else {
                // Any other state hides the bar but keeps its space, and restores the rounded
                // label background.
                holder.tv_dial_install.setVisibility(View.VISIBLE);
                holder.npRectProgressView.setVisibility(View.INVISIBLE);
                holder.tv_dial_install.setBackgroundResource(R.drawable.dial_install_bg_radius_300);
            }

            // Listeners are set again on every bind so the captured data and position match this
            // row after recycling.
            holder.siv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialClick(data, position);
                }
            });

            holder.rl_dial_ops.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInstallClick(data, position);
                }
            });

        } else {
            // Custom dial: every view that the standard branch changes is reset here, because a
            // recycled holder may carry another row's state.
            holder.ll_custom_preview.setVisibility(View.VISIBLE);
            // A recycled holder may hold a dial's code, colour and download state.
            holder.tv_dial_code.setText("");
            holder.tv_dial_install.setVisibility(View.VISIBLE);
            holder.npRectProgressView.setVisibility(View.INVISIBLE);
            holder.tv_dial_install.setBackgroundResource(R.drawable.dial_install_bg_radius_300);
            //当前表盘编号为自定义表盘
            if ("800FFFFF".equals(currentDialNumber)) {//当前
                holder.view_mark.setVisibility(View.VISIBLE);
                holder.tv_dial_install.setText(R.string.dial_current);
                holder.tv_dial_install.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.view_mark.setVisibility(View.GONE);
                holder.tv_dial_install.setText(R.string.customm_dial);
                holder.tv_dial_install.setTextColor(0xff222222);
            }

            // Settings are read from preferences on each bind; if nothing is saved, a default bean
            // is used.
            CustomDialBean customDialBean = SharedPrefereceCustomDial.read();
            if (customDialBean == null) {
                customDialBean = new CustomDialBean();
            }


            // The default background is used when it is chosen or when no image path is saved.
            if (customDialBean.isUseDefaultBg()) {
                holder.siv_image.setImageResource(R.mipmap.img_custom_bg_default);
            } else {
                String path = customDialBean.getImagePath();
                if (TextUtils.isEmpty(path)) {
                    holder.siv_image.setImageResource(R.mipmap.img_custom_bg_default);
                } else {
                    holder.siv_image.displayImage(path);
                }
            }

            // Fills the preview row and its three image views from the saved custom settings.
            CustomUtils.updateShowPreview(customDialBean, holder.ll_custom_preview, holder.iv_dial_custom_time_top_content, holder.iv_dial_custom_time, holder.iv_dial_custom_time_bottom_content);

            // Custom dial hooks take no arguments; subclasses work from the saved settings.
            holder.siv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCustomDial();
                }
            });

            holder.rl_dial_ops.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectCustomDial();
                }
            });
        }
    }

    /**
     * 点击自定义表盘操作
     */
    protected abstract void onSelectCustomDial();

    /**
     * 点击自定义表盘
     */
    protected abstract void onCustomDial();

    /**
     * 点击表盘操作
     */
    protected abstract void onInstallClick(DialEntity data, int position);

    /**
     * 点击表盘
     */
    protected abstract void onDialClick(DialEntity data, int position);


    /**
     * Its fields must already be bound when the super constructor returns, since the lines below
     * use them at once.
     */
    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.siv_image)
        SketchImageView siv_image;

        @BindView(R.id.tv_dial_code)
        TextView tv_dial_code;

        @BindView(R.id.rl_dial_ops)
        View rl_dial_ops;

        @BindView(R.id.tv_dial_install)
        TextView tv_dial_install;

        @BindView(R.id.npRectProgressView)
        NpRectProgressView npRectProgressView;

        @BindView(R.id.view_mark)
        View view_mark;

        @BindView(R.id.ll_custom_preview)
        LinearLayout ll_custom_preview;
        @BindView(R.id.iv_dial_custom_time_top_content)
        ImageView iv_dial_custom_time_top_content;
        @BindView(R.id.iv_dial_custom_time)
        ImageView iv_dial_custom_time;
        @BindView(R.id.iv_dial_custom_time_bottom_content)
        ImageView iv_dial_custom_time_bottom_content;

        public ViewHolder(View rootView) {
            super(rootView);
            // Cover images are cropped into circles.
            siv_image.getOptions().setProcessor(CircleImageProcessor.getInstance());
            npRectProgressView.setProgressColor(MainApplication.getMainApplication().getResources().getColor(R.color.colorPrimary));
            npRectProgressView.setBgColor(MainApplication.getMainApplication().getResources().getColor(R.color.white));
            npRectProgressView.setUseRoundMode(true);
            // A new holder starts with an empty bar; only state 2 sets a value on it.
            npRectProgressView.setProgress(0);

            // MATCH_PARENT is at once replaced by the square imageWH size, with 6dp on each side.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Relies on the static size set by the adapter constructor; if no adapter has been
            // built, the size is 0.
            lp.width = imageWH;
            lp.height = imageWH;
            lp.leftMargin = DensityUtils.dp2px(6f);
            lp.rightMargin = DensityUtils.dp2px(6f);
            siv_image.setLayoutParams(lp);
        }
    }
}
