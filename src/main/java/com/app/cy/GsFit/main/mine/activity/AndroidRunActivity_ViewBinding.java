/*
 * Routes taps on AndroidRunActivity's three rows to its click method through debouncing listeners,
 * on top of the title-bar bindings made by the superclass. It binds no fields of its own. Its
 * unbind only guards against a second call, detaches the three listeners and then lets
 * super.unbind release the title views.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class AndroidRunActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    /**
     * Serves only as the once-only flag for unbind, since no activity fields are assigned here.
     */
    private AndroidRunActivity target;

    private View itemAndroidRun1;
    private View itemAndroidRun2;
    private View itemAndroidRun3;

    /**
     * Looks up views in the window's decor view, so the layout must already be set.
     */
    public AndroidRunActivity_ViewBinding(AndroidRunActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first, so the title views are bound before the rows.
     */
    public AndroidRunActivity_ViewBinding(final AndroidRunActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.item_android_run_1, "method 'click'");
        itemAndroidRun1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_android_run_2, "method 'click'");
        itemAndroidRun2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_android_run_3, "method 'click'");
        itemAndroidRun3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws rather than detaching listeners twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The flag is cleared before the listeners, so the bindings count as released from this
        // point on.
        target = null;

        itemAndroidRun1.setOnClickListener(null);
        itemAndroidRun1 = null;
        itemAndroidRun2.setOnClickListener(null);
        itemAndroidRun2 = null;
        itemAndroidRun3.setOnClickListener(null);
        itemAndroidRun3 = null;

        super.unbind();
    }
}
