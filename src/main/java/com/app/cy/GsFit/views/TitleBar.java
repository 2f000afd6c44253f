package com.app.cy.GsFit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.cy.GsFit.R;

/**
 * The title bar of TitleActivity screens (res/layout/layout_title_bar.xml): a back icon on the
 * left, the title in the middle and an optional icon on the right.
 */
public class TitleBar extends RelativeLayout {

    private ImageView iv_title_left;
    private TextView tv_title;
    private ImageView iv_title_right;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title = findViewById(R.id.tv_title);
        iv_title_right = findViewById(R.id.iv_title_right);
    }

    public void setTitle(int resId) {
        tv_title.setText(resId);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * -1 hides the right icon; any other value shows that image.
     */
    public void setRightImage(int resId) {
        if (resId == -1) {
            iv_title_right.setVisibility(View.GONE);
            return;
        }
        iv_title_right.setImageResource(resId);
        iv_title_right.setVisibility(View.VISIBLE);
    }

    public void setLeftViewOnClickListener(OnClickListener listener) {
        iv_title_left.setOnClickListener(listener);
    }

    public void setRightViewOnClickListener(OnClickListener listener) {
        iv_title_right.setOnClickListener(listener);
    }
}
