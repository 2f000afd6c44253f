// Stand-in for the JPTabBar library's JPTabBar: a bottom tab bar built from the host activity's
// @Titles/@SeleIcons/@NorIcons int[] fields, one tab (icon over title) per entry, kept in step with
// a ViewPager.
package com.jpeng.jptabbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JPTabBar extends LinearLayout {
    private static final int SELECTED_COLOR = Color.rgb(0x2E, 0x7D, 0xF6);
    private static final int NORMAL_COLOR = Color.rgb(0x88, 0x88, 0x88);

    private ImageView[] normalIcons = new ImageView[0];
    private ImageView[] selectedIcons = new ImageView[0];
    private TextView[] titles = new TextView[0];
    private int selectPosition;
    private boolean gradientEnable;
    private boolean pageAnimateEnable;
    private ViewPager pager;

    public JPTabBar(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to LinearLayout, so the library's own XML attributes, such as the
     * tab colours, are ignored here and the fixed colours above are used instead.
     */
    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildTabs(context);
    }

    private void buildTabs(Context context) {
        int[] titleIds = null, selectIds = null, normalIds = null;
        Context host = context;
        while (host != null && titleIds == null) {
            for (Field field : host.getClass().getFields()) {
                // getFields lists public fields only, and only int[] fields are kept here. A
                // @Titles String[] array or a private annotated field, both of which the library
                // accepts, therefore leaves the bar without tabs or icons.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int[].class) {
                    continue;
                }
                try {
                    if (field.isAnnotationPresent(Titles.class)) titleIds = (int[]) field.get(null);
                    else if (field.isAnnotationPresent(SeleIcons.class)) selectIds = (int[]) field.get(null);
                    else if (field.isAnnotationPresent(NorIcons.class)) normalIds = (int[]) field.get(null);
                } catch (IllegalAccessException e) {
                    // Not readable: that array is left out.
                }
            }
            host = host instanceof ContextWrapper ? ((ContextWrapper) host).getBaseContext() : null;
        }
        if (titleIds == null) {
            return;
        }
        int count = titleIds.length;
        normalIcons = new ImageView[count];
        selectedIcons = new ImageView[count];
        titles = new TextView[count];
        float density = getResources().getDisplayMetrics().density;
        int iconSize = (int) (24 * density + 0.5f);
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            FrameLayout icon = new FrameLayout(context);
            normalIcons[i] = new ImageView(context);
            selectedIcons[i] = new ImageView(context);
            if (normalIds != null && i < normalIds.length) normalIcons[i].setImageResource(normalIds[i]);
            if (selectIds != null && i < selectIds.length) selectedIcons[i].setImageResource(selectIds[i]);
            icon.addView(normalIcons[i], new FrameLayout.LayoutParams(iconSize, iconSize));
            icon.addView(selectedIcons[i], new FrameLayout.LayoutParams(iconSize, iconSize));
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            titles[i] = new TextView(context);
            titles[i].setText(titleIds[i]);
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            titles[i].setGravity(Gravity.CENTER);
            tab.addView(titles[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(position);
                    if (pager != null) {
                        pager.setCurrentItem(position, pageAnimateEnable);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setSelectTab(0);
    }

    /** Shows tab position as selected. */
    public void setSelectTab(int position) {
        if (position < 0 || position >= titles.length) {
            return;
        }
        selectPosition = position;
        for (int i = 0; i < titles.length; i++) {
            setTabShade(i, i == position ? 1f : 0f);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /** 1 shows the selected look, 0 the normal one; between blends the icons. */
    private void setTabShade(int i, float selected) {
        selectedIcons[i].setAlpha(selected);
        normalIcons[i].setAlpha(1f - selected);
        titles[i].setTextColor(selected >= 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
    }

    /** True blends the icons of the two tabs while the pager is dragged between them. */
    public void setGradientEnable(boolean enable) {
        this.gradientEnable = enable;
    }

    /** True scrolls the pager smoothly when a tab is tapped. */
    public void setPageAnimateEnable(boolean enable) {
        this.pageAnimateEnable = enable;
    }

    public void setTabTypeFace(Typeface typeface) {
        for (TextView title : titles) {
            title.setTypeface(typeface);
        }
    }

    /** Links the bar with the pager: page changes select tabs, and tab taps change the page. */
    public void setContainer(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (gradientEnable && positionOffset > 0 && position + 1 < titles.length) {
                    setTabShade(position, 1f - positionOffset);
                    setTabShade(position + 1, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setSelectTab(selectPosition);
                }
            }
        });
    }
}
