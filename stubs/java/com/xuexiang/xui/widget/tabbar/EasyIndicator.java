// Stand-in for the XUI library's EasyIndicator: a row of text tabs (the tabs are its children) that
// switches a ViewPager and follows it.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Lays out equal-width text tabs and marks the chosen one blue and bold, the rest grey. A click
 * marks that tab, tells the listener, then moves the pager, whose page change marks it again.
 */
public class EasyIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = Color.rgb(0x2E, 0x7D, 0xF6);
    private static final int NORMAL_COLOR = Color.rgb(0x66, 0x66, 0x66);

    public interface OnTabClickListener {
        void onTabClick(String title, int position);
    }

    private TextView[] tabs = new TextView[0];
    private OnTabClickListener onTabClickListener;
    private ViewPager viewPager;

    public EasyIndicator(Context context) {
        this(context, null);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabTitles(String[] titles) {
        removeAllViews();
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final TextView tab = new TextView(getContext());
            final String title = titles[i];
            final int position = i;
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(title, position);
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabs[i] = tab;
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Always marks the first tab, even if the pager already shows another page, so call this
        // before setViewPager.
        select(0);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /** Gives the pager its adapter and keeps the selected tab on the current page. */
    public void setViewPager(ViewPager viewPager, PagerAdapter adapter) {
        this.viewPager = viewPager;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tabs[i].setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
